/*
 * Describes a membership level by name, numeric member type and an equity information URL, with
 * plain getters and setters.
 */
package com.alrebex.bao.consumer.module.mine.bean;

public class MemberLevel {
    public String levelName;
    /**
     * The meaning of each type number is not defined in this class.
     */
    public int memberType;
    public String equityInfoUrl;

    public String getEquityInfoUrl() {
        return equityInfoUrl;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setEquityInfoUrl(String equityInfoUrl) {
        this.equityInfoUrl = equityInfoUrl;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
