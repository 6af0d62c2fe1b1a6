/*
 * Describes one live broadcast entry as parsed from JSON: its anchor, building and city, its start
 * and end times, images, topics, mode and status, a subscribe flag and a live URL. Every field
 * maps to a JSON key of the same name, because none carries a SerializedName. The class holds data
 * only, with getters and setters and no other logic.
 */
package com.alrebex.bao.calreria.home.bean;

import java.util.List;

public class LiveBroadcastItemEntity {

    public String anchorName;
    public String buildDevType;
    public String buildingCity;
    public String buildingId;
    public String cityName;
    /**
     * startTime and endTime are plain strings in whatever form the data uses. Nothing here parses
     * or compares them, so any ordering by time needs parsing first.
     */
    public String endTime;
    public String id;
    public String liveBackgroundImage;
    public String liveImage;
    /**
     * liveMode and liveStatus are ints that default to 0 when absent. No constants for their
     * values are defined in this class.
     */
    public int liveMode;
    public int liveStatus;
    public String liveTopic;
    /**
     * liveTopic1 is a separate field next to liveTopic, read from the key liveTopic1, and the two
     * are not linked.
     */
    public String liveTopic1;
    public String startTime;
    public String studioName;

    /**
     * Gson reads this from the key isSubscribe, which is the field name. The accessors are named
     * isSubscribe and setSubscribe.
     */
    public boolean isSubscribe;
    public String liveUrl;
    /**
     * Null, not empty, when the key is missing.
     */
    public List<String> buildEstates;

    public String getAnchorName() {
        return anchorName;
    }

    public String getBuildDevType() {
        return buildDevType;
    }

    public List<String> getBuildEstates() {
        return buildEstates;
    }

    public String getBuildingCity() {
        return buildingCity;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public String getLiveBackgroundImage() {
        return liveBackgroundImage;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public int getLiveMode() {
        return liveMode;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTopic() {
        return liveTopic;
    }

    public String getLiveTopic1() {
        return liveTopic1;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStudioName() {
        return studioName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setBuildDevType(String buildDevType) {
        this.buildDevType = buildDevType;
    }

    public void setBuildEstates(List<String> buildEstates) {
        this.buildEstates = buildEstates;
    }

    public void setBuildingCity(String buildingCity) {
        this.buildingCity = buildingCity;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the isSubscribe field. The parameter drops the is prefix, but the stored field and
     * the JSON key keep it.
     */
    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public void setLiveBackgroundImage(String liveBackgroundImage) {
        this.liveBackgroundImage = liveBackgroundImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTopic(String liveTopic) {
        this.liveTopic = liveTopic;
    }

    public void setLiveTopic1(String liveTopic1) {
        this.liveTopic1 = liveTopic1;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }
}
