/*
 * Pairs a house id with a timestamp, both strings, set through the constructor, the public fields
 * or the setters.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean;

public class HrBrowseHistoryBean {


    /**
     * houseId : 房源ID
     * timestamp : 时间戳
     */
    public HrBrowseHistoryBean(String houseId, String timestamp) {
        this.houseId = houseId;
        this.timestamp = timestamp;
    }

    public String houseId;

    /**
     * Kept as a String, so no parsing or range check happens here.
     */
    public String timestamp;


    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
