/*
 * Describes a building's discount and its rooms. buildDiscountType is meant to hold one of the
 * four int constants declared here, and rooms holds RoomEntity values.
 */
package com.alrebex.bao.housedetail.domain.entity;

import java.util.List;

public class SalesBuildingEntity {
    /** 无活动 */
    public static final int NONE_FAVOURABLE = 1;
    /** 特殊促销活动 */
    public static final int SALE_FAVOURABLE = 2;
    /** 新房优惠 */
    public static final int NEW_FAVOURABLE = 3;
    /** 普通优惠活动 */
    public static final int NORMAl_FAVOURABLE = 4;

    public String buildDiscountName;
    /**
     * Defaults to 0 when unset, which matches none of the constants 1 to 4, so callers comparing
     * against NONE_FAVOURABLE see no match for an unset value.
     */
    public int buildDiscountType;
    public String discountDes;
    public List<RoomEntity> rooms;

    public String getBuildDiscountName() {
        return buildDiscountName;
    }

    public int getBuildDiscountType() {
        return buildDiscountType;
    }

    public String getDiscountDes() {
        return discountDes;
    }

    public List<RoomEntity> getRooms() {
        return rooms;
    }

    public void setBuildDiscountName(String buildDiscountName) {
        this.buildDiscountName = buildDiscountName;
    }

    public void setBuildDiscountType(int buildDiscountType) {
        this.buildDiscountType = buildDiscountType;
    }

    public void setDiscountDes(String discountDes) {
        this.discountDes = discountDes;
    }

    public void setRooms(List<RoomEntity> rooms) {
        this.rooms = rooms;
    }
}
