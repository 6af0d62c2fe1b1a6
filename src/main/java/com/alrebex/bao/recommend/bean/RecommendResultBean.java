/*
 * Plain holder for a recommendation result, made of a type string, a message and a recommendId.
 * All three are public with matching getters and setters, and this class does not implement
 * Serializable.
 */
package com.alrebex.bao.recommend.bean;

public class RecommendResultBean {

    public String type;

    public String message;

    public String recommendId;

    public String getMessage() {
        return message;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
