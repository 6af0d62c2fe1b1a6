/*
 * Data holder for one tab: a title, an int type, and the count argument stored as bannerItemCount.
 */
package com.alrebex.bao.housedetail.wideget.banner.bean;

public class TabItemBean {
    public String title;
    public int type;
    public int bannerItemCount;

    public TabItemBean(String title, int type, int count) {
        this.title = title;
        this.type = type;
        this.bannerItemCount = count;
    }
}
