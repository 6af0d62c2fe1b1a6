/*
 * Holds discount entries in three separate lists, one for card display, one for tag display and
 * one for all of them, each starting as an empty list.
 */
package com.alrebex.bao.housedetail.domain.entity;

import java.util.ArrayList;
import java.util.List;

import com.alrebex.bao.basebusiness.component.modularity.BaseDiscount;

/**
 * 优惠券集合
 */
public class CouponBean {
    /**
     * The initialisers mean a fresh instance returns empty lists rather than null, until a setter
     * stores null or another list by reference.
     */
    public List<BaseDiscount> cardShowList = new ArrayList<>();
    public List<BaseDiscount> tagsShowList = new ArrayList<>();
    public List<BaseDiscount> allList = new ArrayList<>();

    public List<BaseDiscount> getAllList() {
        return allList;
    }

    public void setAllList(List<BaseDiscount> allList) {
        this.allList = allList;
    }

    public List<BaseDiscount> getCardShowList() {
        return cardShowList;
    }

    public void setCardShowList(List<BaseDiscount> cardShowList) {
        this.cardShowList = cardShowList;
    }

    public List<BaseDiscount> getTagsShowList() {
        return tagsShowList;
    }

    public void setTagsShowList(List<BaseDiscount> tagsShowList) {
        this.tagsShowList = tagsShowList;
    }

}
