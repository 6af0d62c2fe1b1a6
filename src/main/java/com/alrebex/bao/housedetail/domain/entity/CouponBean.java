package com.alrebex.bao.housedetail.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券集合
 */
public class CouponBean {
    /**
     * The three lists start empty rather than null, so getters return an empty list until a setter
     * replaces one; setters accept null and then getters return null.
     */
    public List cardShowList = new ArrayList();
    public List tagsShowList = new ArrayList();
    public List allList = new ArrayList();

    public List getAllList() {
        return allList;
    }

    public void setAllList(List allList) {
        this.allList = allList;
    }

    public List getCardShowList() {
        return cardShowList;
    }

    public void setCardShowList(List cardShowList) {
        this.cardShowList = cardShowList;
    }

    public List getTagsShowList() {
        return tagsShowList;
    }

    public void setTagsShowList(List tagsShowList) {
        this.tagsShowList = tagsShowList;
    }

}
