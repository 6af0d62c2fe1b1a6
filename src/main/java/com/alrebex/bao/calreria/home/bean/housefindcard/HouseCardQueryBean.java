/*
 * Groups a city code with a list of QueryFindHouseCardInfos entries, each pairing an int buy type
 * with label groups. Fields are public and also reachable through plain getters and setters; the
 * list is kept by reference and is null until set.
 */
package com.alrebex.bao.calreria.home.bean.housefindcard;

import java.util.List;

public class HouseCardQueryBean {

    public String                        lbsCityCode;
    public List<QueryFindHouseCardInfos> queryFindHouseCardInfos;

    public String getLbsCityCode() {
        return lbsCityCode;
    }
    public List<QueryFindHouseCardInfos> getQueryFindHouseCardInfos() {
        return queryFindHouseCardInfos;
    }

    public void setLbsCityCode(String lbsCityCode) {
        this.lbsCityCode = lbsCityCode;
    }
    public void setQueryFindHouseCardInfos(List<QueryFindHouseCardInfos> queryFindHouseCardInfos) {
        this.queryFindHouseCardInfos = queryFindHouseCardInfos;
    }
}
