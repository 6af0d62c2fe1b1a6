/*
 * Holds five recommendation counts by status (not visited, visited, signed, sold, expired) as
 * strings, with getters and setters.
 */
package com.alrebex.bao.consumer.module.mine.bean;

public class RecommendCountBean {

    /**
     * notVisited : 8
     * visited : 12
     * signed : 6
     * saled : 30
     * expired : 10
     */

    public String notVisited;
    public String visited;
    public String signed;
    public String saled;
    public String expired;

    /**
     * The getters return raw text, so numbers must be parsed before they are summed or compared.
     */
    public String getExpired() {
        return expired;
    }

    public String getNotVisited() {
        return notVisited;
    }

    public String getSaled() {
        return saled;
    }

    public String getSigned() {
        return signed;
    }

    public String getVisited() {
        return visited;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setNotVisited(String notVisited) {
        this.notVisited = notVisited;
    }

    public void setSaled(String saled) {
        this.saled = saled;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public void setVisited(String visited) {
        this.visited = visited;
    }
}
