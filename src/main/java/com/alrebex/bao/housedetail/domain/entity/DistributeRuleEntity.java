/*
 * Holds one project's distribution and commission rules as strings, with a getter and setter per
 * field and no logic of its own. Every value is kept as text, including day counts and commission
 * points, so callers parse numbers themselves and handle null for fields that were never set.
 */
package com.alrebex.bao.housedetail.domain.entity;

/**
 * @Description: 项目分销规则
 */
public class DistributeRuleEntity {
    public String buildId; /* 楼盘id */
    public String commissionPlan; /* 佣金说明 */
    public String commissionPoints; /* 佣金点位 */
    /**
     * commissionPointsStart and commissionPointsEnd form a range beside the single
     * commissionPoints value, and nothing here checks that start is not above end or that the
     * three agree.
     */
    public String commissionPointsEnd; /* 佣金点位结束 */
    public String commissionPointsStart; /* 佣金点位开始 */
    /**
     * Using durationVisit as a number of days needs parsing, for example "30" to 30, and must cope
     * with null or non-numeric text.
     */
    public String durationVisit; /* 保护期天数，带看有效期 */
    /**
     * isShow is a string, so a check compares against the text "1" rather than a number, and null
     * reads as not the show value.
     */
    public String isShow; /* 0表示不显示，1表示要要显示 */
    public String recommendProtect; /* 推荐保护 */
    public String recommendRule; /* 推荐结佣规则 */
    public String recommendVisitInterval; /* 推荐带看间隔 */
    public String visitRule; /* 到访带看规则 */

    public String getBuildId() {
        return buildId;
    }

    public String getCommissionPlan() {
        return commissionPlan;
    }

    public String getCommissionPoints() {
        return commissionPoints;
    }

    public String getCommissionPointsEnd() {
        return commissionPointsEnd;
    }

    public String getCommissionPointsStart() {
        return commissionPointsStart;
    }

    public String getDurationVisit() {
        return durationVisit;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getRecommendProtect() {
        return recommendProtect;
    }

    public String getRecommendRule() {
        return recommendRule;
    }

    public String getRecommendVisitInterval() {
        return recommendVisitInterval;
    }

    public String getVisitRule() {
        return visitRule;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setCommissionPlan(String commissionPlan) {
        this.commissionPlan = commissionPlan;
    }

    public void setCommissionPoints(String commissionPoints) {
        this.commissionPoints = commissionPoints;
    }

    public void setCommissionPointsEnd(String commissionPointsEnd) {
        this.commissionPointsEnd = commissionPointsEnd;
    }

    public void setCommissionPointsStart(String commissionPointsStart) {
        this.commissionPointsStart = commissionPointsStart;
    }

    public void setDurationVisit(String durationVisit) {
        this.durationVisit = durationVisit;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setRecommendProtect(String recommendProtect) {
        this.recommendProtect = recommendProtect;
    }

    public void setRecommendRule(String recommendRule) {
        this.recommendRule = recommendRule;
    }

    public void setRecommendVisitInterval(String recommendVisitInterval) {
        this.recommendVisitInterval = recommendVisitInterval;
    }

    public void setVisitRule(String visitRule) {
        this.visitRule = visitRule;
    }
}
