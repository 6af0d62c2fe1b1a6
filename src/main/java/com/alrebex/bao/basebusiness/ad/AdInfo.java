/*
 * Holds one ad as sent by the server and carries it between screens as a Parcelable. AdHandler
 * reads source, sourceId, sourceUrl, the project fields, the page fields and share to choose and
 * fill a navigation. Equality and hashing rest on adId alone, so two copies with the same id count
 * as one ad even when other fields differ. writeToParcel and the Parcel constructor must stay in
 * step field by field. Fields are public and also have accessors, so they can be set either way.
 */
package com.alrebex.bao.basebusiness.ad;

import android.os.Parcel;
import android.os.Parcelable;

import app.time.TimeUtils;

import java.util.Objects;

/**
 * 广告信息
 */
public class AdInfo implements Parcelable {

    /**
     * 分享
     */
    public static final int SHARE = 1;

    /**
     * 不分享
     */
    public static final int NOT_SHARE = 0;

    /**
     * equals and hashCode both use only adId.
     */
    public int adId;

    /**
     * AdHandler.handleSearch uses this name as the search keyword.
     */
    public String adName;

    /**
     * 资源位类型
     * {@link com.alrebex.bao.basebusiness.ad.AdSource}
     */
    public int source;

    /**
     * 资源id
     */
    public String sourceId;

    /**
     * For URL ads this is the web or mini-program address, and for live ads it goes into
     * LiveNavInfo with sourceId.
     */
    public String sourceUrl;

    public String imgUrl;

    /**
     * Sent on as key_project_id only when projectLink is 1; otherwise an empty string is sent
     * instead.
     */
    public String projectId;

    public String projectName;

    /**
     * 是否关联项目，1关联 0未关联
     */
    public int projectLink;

    public int adType;

    /**
     * 位置
     */
    public int adPosition;

    /**
     * 失效日期
     */
    public String endTime;

    public int showInterval;

    /**
     * C端跳转页面目标类型
     */
    public String cappPage;

    /**
     * B端跳转页面目标类型
     */
    public String bappPage;

    /**
     * 是否支持分享,1支持 0不支持
     */
    public int share;

    public String bigImgUrl;

    public String smallImgUrl;

    public String shareBigImgUrl;

    public String shareSmallImgUrl;

    /**
     * 分享标题
     */
    public String shareTitle;

    /**
     * 分享描述
     */
    public String shareProfile;

    /**
     * 分享渠道类型
     */
    public String shareChannel;

    /**
     * Every int field starts at 0, so an unfilled ad has source SOURCE_URL, share NOT_SHARE and
     * projectLink 0.
     */
    public AdInfo() {
    }

    /**
     * Only the exact value 1 allows sharing; for example 0 or 2 both give false.
     */
    public boolean canShare() {
        return share == SHARE;
    }

    public boolean isValid() {
        // An ad stays valid only while the parsed end time is strictly later than the current
        // clock in milliseconds.
        return TimeUtils.parseMillis(endTime) > System.currentTimeMillis();
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setBappPage(String bappPage) {
        this.bappPage = bappPage;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setCappPage(String cappPage) {
        this.cappPage = cappPage;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectLink(int projectLink) {
        this.projectLink = projectLink;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setShareBigImgUrl(String shareBigImgUrl) {
        this.shareBigImgUrl = shareBigImgUrl;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setShareSmallImgUrl(String shareSmallImgUrl) {
        this.shareSmallImgUrl = shareSmallImgUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getAdType() {
        return adType;
    }

    public String getBappPage() {
        return bappPage;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getCappPage() {
        return cappPage;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getProjectLink() {
        return projectLink;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getShare() {
        return share;
    }

    public String getShareBigImgUrl() {
        return shareBigImgUrl;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public String getShareProfile() {
        return shareProfile;
    }

    public String getShareSmallImgUrl() {
        return shareSmallImgUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public int getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class must match, so a subclass instance never equals an AdInfo, even with the
        // same adId.
        if (o == null || AdInfo.class != o.getClass()) {
            return false;
        }
        AdInfo adInfo = (AdInfo) o;
        return adId == adInfo.adId;
    }

    @Override
    public int hashCode() {
        // Uses only adId, matching equals().
        return Objects.hash(adId);
    }

    @Override
    public String toString() {
        // Leaves out adType, cappPage, bappPage, share and the share text and image fields, so
        // these do not show in logs.
        return "AdInfo{" +
                "adId=" + adId +
                ", adName='" + adName + '\'' +
                ", source=" + source +
                ", sourceId='" + sourceId + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", bigImgUrl='" + bigImgUrl + '\'' +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                ", projectLink=" + projectLink +
                ", projectId='" + projectId + '\'' +
                ", projectName='" + projectName + '\'' +
                ", adPosition=" + adPosition +
                ", endTime='" + endTime + '\'' +
                ", showInterval=" + showInterval +
                '}';
    }

    /**
     * Android uses this to rebuild an AdInfo from a Parcel through the Parcel constructor, and to
     * create typed arrays.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel source) {
            return new AdInfo(source);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every field is a plain int or string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: ints and strings must be read back in exactly this
        // sequence.
        dest.writeInt(this.adId);
        dest.writeString(this.adName);
        dest.writeInt(this.source);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.projectLink);
        dest.writeString(this.projectId);
        dest.writeString(this.projectName);
        dest.writeInt(this.adType);
        dest.writeInt(this.adPosition);
        dest.writeString(this.endTime);
        dest.writeInt(this.showInterval);
        dest.writeString(this.cappPage);
        dest.writeString(this.bappPage);
        dest.writeString(this.bigImgUrl);
        dest.writeString(this.smallImgUrl);
        dest.writeString(this.shareBigImgUrl);
        dest.writeString(this.shareSmallImgUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareProfile);
        dest.writeString(this.shareChannel);
        dest.writeInt(this.share);
    }

    /**
     * Reads the same 23 values in the same order as writeToParcel. Ints and strings alternate, so
     * a swapped or extra read shifts every later field.
     */
    public AdInfo(Parcel in) {
        this.adId = in.readInt();
        this.adName = in.readString();
        this.source = in.readInt();
        this.sourceId = in.readString();
        this.sourceUrl = in.readString();
        this.imgUrl = in.readString();
        this.projectLink = in.readInt();
        this.projectId = in.readString();
        this.projectName = in.readString();
        this.adType = in.readInt();
        this.adPosition = in.readInt();
        this.endTime = in.readString();
        this.showInterval = in.readInt();
        this.cappPage = in.readString();
        this.bappPage = in.readString();
        this.bigImgUrl = in.readString();
        this.smallImgUrl = in.readString();
        this.shareBigImgUrl = in.readString();
        this.shareSmallImgUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareProfile = in.readString();
        this.shareChannel = in.readString();
        this.share = in.readInt();
    }
}
