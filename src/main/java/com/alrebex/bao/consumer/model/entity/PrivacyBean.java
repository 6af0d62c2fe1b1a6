/*
 * Immutable holder: the constructor sets the three values once, and they are exposed both as
 * public final fields and through getters that return the same values.
 */
package com.alrebex.bao.consumer.model.entity;

/**
 * One permission item of the splash privacy panel (PrivacyView): icon, title, what it is used for.
 */
public class PrivacyBean {
    public final int icon;
    public final String title;
    public final String content;

    public PrivacyBean(int icon, String title, String content) {
        this.icon = icon;
        this.title = title;
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
