/*
 * Holds one LIVE_BROADCAST_ITEM row as public fields with paired getters and setters.
 * LiveBroadcastItemDao builds it through the fifteen-argument constructor when reading a row,
 * refills it through the setters, and reads the getters when binding statements. The constructor
 * parameters follow the table's column order exactly. Because most of them are Strings, reordering
 * them would shift values into the wrong fields without any compile error. None of the fields is a
 * database key.
 */
package com.alrebex.bao.storage.greendao.tables;

public class LiveBroadcastItem {
    /**
     * Stored in a plain nullable TEXT column with no uniqueness, so several rows may share an id
     * or have none at all.
     */
    public String id; //直播ID

    public String liveTopic; //直播主题

    public String liveTopic1; //直播主题2

    /**
     * cityName and buildingCity are separate columns, and nothing here keeps them in step with
     * each other.
     */
    public String cityName; //楼盘所属城市


    public String buildingId; //楼盘ID

    public String liveImage; //直播封面图片

    public String studioName; //直播工作室名


    public String liveBackgroundImage; //直播背景图片

    public String anchorName; //主播名

    public String buildingCity; //城市

    /**
     * Persisted in a NOT NULL INTEGER column and read back unchanged.
     */
    public int liveStatus; //直播状态

    /**
     * Stored as the integer 1 or 0, and read back as true for any nonzero value.
     */
    public boolean isSubscribe; //是否预约


    public String liveUrl; //直播地址

    /**
     * Kept as text; nothing here parses or validates the time format.
     */
    public String startTime; //直播开始时间

    public String endTime; //直播结束时间


    public LiveBroadcastItem(String id, String liveTopic, String liveTopic1, String cityName, String buildingId, String liveImage, String studioName, String liveBackgroundImage, String anchorName, String buildingCity, int liveStatus, boolean isSubscribe, String liveUrl, String startTime, String endTime) {
        this.id = id;
        this.liveTopic = liveTopic;
        this.liveTopic1 = liveTopic1;
        this.cityName = cityName;
        this.buildingId = buildingId;
        this.liveImage = liveImage;
        this.studioName = studioName;
        this.liveBackgroundImage = liveBackgroundImage;
        this.anchorName = anchorName;
        this.buildingCity = buildingCity;
        this.liveStatus = liveStatus;
        this.isSubscribe = isSubscribe;
        this.liveUrl = liveUrl;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public LiveBroadcastItem() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveTopic() {
        return this.liveTopic;
    }

    public void setLiveTopic(String liveTopic) {
        this.liveTopic = liveTopic;
    }

    public String getLiveTopic1() {
        return this.liveTopic1;
    }

    public void setLiveTopic1(String liveTopic1) {
        this.liveTopic1 = liveTopic1;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBuildingId() {
        return this.buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getLiveImage() {
        return this.liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public String getStudioName() {
        return this.studioName;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public String getLiveBackgroundImage() {
        return this.liveBackgroundImage;
    }

    public void setLiveBackgroundImage(String liveBackgroundImage) {
        this.liveBackgroundImage = liveBackgroundImage;
    }

    public String getAnchorName() {
        return this.anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getBuildingCity() {
        return this.buildingCity;
    }

    public void setBuildingCity(String buildingCity) {
        this.buildingCity = buildingCity;
    }

    public int getLiveStatus() {
        return this.liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Named getIsSubscribe rather than isSubscribe, and the DAO's binding code calls it by that
     * name.
     */
    public boolean getIsSubscribe() {
        return this.isSubscribe;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
