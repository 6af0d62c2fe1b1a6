/*
 * Describes one card of a list by its layout type, column span, title, icon and a typed list of
 * entries. Every constructor hands off to the five-argument one, and only the entries can change
 * afterwards, through setContents.
 */
package com.alrebex.bao.consumer.module.mine.bean;

import java.util.List;

/**
 * One card of the mine tab's list: type picks the card layout (1 title, 2 services, 4 tools,
 * 5 sales policy, 11 dual cards, 12 tabs card, 13 ad banner), span the columns it takes, name its
 * title, img its icon, contents its entries.
 */
public class MineItemTypeBean<T> {
    /**
     * No constructor here assigns id, so a card built through them reports 0.
     */
    private int id;
    private int type;
    private int span;
    private String name;
    private String img;
    private List<T> contents;

    /**
     * A title-style shortcut with span 1, no icon and no entries, so getContents returns null
     * until setContents is called.
     */
    public MineItemTypeBean(int type, String name) {
        this(type, 1, name, null, null);
    }

    public MineItemTypeBean(int type, int span, String name, String img) {
        this(type, span, name, img, null);
    }

    public MineItemTypeBean(int type, int span, String name, String img, List<T> contents) {
        this.type = type;
        this.span = span;
        this.name = name;
        this.img = img;
        this.contents = contents;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSpan() {
        return span;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public List<T> getContents() {
        return contents;
    }

    public void setContents(List<T> contents) {
        this.contents = contents;
    }
}
