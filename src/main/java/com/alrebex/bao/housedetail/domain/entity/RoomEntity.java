/*
 * Plain holder for one room's data: house, room number, position, structure type, picture URL and
 * two prices. Prices are kept as Strings and never parsed here, so any number formatting or
 * comparison is left to callers. The id is a primitive long that defaults to 0 when unset, so it
 * cannot be null.
 */
package com.alrebex.bao.housedetail.domain.entity;

public class RoomEntity {
    public String house;
    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    public long id;
    public String originalPrice;
    public String picUrl;
    public String pos;
    public String prodId;
    public String roomNo;
    /**
     * Both prices are plain text; nothing here checks that specialPrice is lower than
     * originalPrice.
     */
    public String specialPrice;
    public String structureType;

    public String getHouse() {
        return house;
    }

    public long getId() {
        return id;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPos() {
        return pos;
    }

    public String getProdId() {
        return prodId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public String getStructureType() {
        return structureType;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setStructureType(String structureType) {
        this.structureType = structureType;
    }
}
