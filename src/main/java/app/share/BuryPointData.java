/*
 * Plain data holder for share content and share tracking values. Only title, icon, channel, link,
 * qrUrl, imageUrl, desc, wxPath and extras have both a getter and a setter, and miniId has only a
 * getter. The share*, prodId, unionId, lpType, prePage, eventName and pageName fields can only be
 * reached as public fields.
 */
package app.share;

import java.util.Map;

public class BuryPointData {

    public String title;
    public String icon;
    public String channel;
    public String link;
    public String qrUrl;
    public String imageUrl;
    public String miniId;
    public String desc;
    public String wxPath;
    /**
     * Extra key/value pairs. setExtras stores the caller's map itself, so later changes to that
     * map show here.
     */
    public Map<String, Object> extras;
    public String shareType, shareContent, shareChannel, shareUserId, shareResult, shareContentId, lpType, prePage, eventName;
    public String shareKind, prodId, unionId, shareMethod;
    public String pageName;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getChannel() {
        return channel;
    }

    public String getLink() {
        return link;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMiniId() {
        return miniId;
    }

    public String getDesc() {
        return desc;
    }

    public String getWxPath() {
        return wxPath;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
