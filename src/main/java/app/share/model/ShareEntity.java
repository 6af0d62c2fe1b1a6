/*
 * Mutable data object describing one item to share. It holds text, a destination link, source and
 * thumbnail images as URLs or raw bytes, mini-program details and an app id. Every field is public
 * and has a getter; each field except number also has a setter. ShareManager passes appId to the
 * channel factory. It checks thumbBitmap, thumbUrl and sourceBitmap to decide whether a thumbnail
 * must be downloaded before sharing, and it writes the compressed result back into this same
 * object.
 */
package app.share.model;

import androidx.annotation.NonNull;

public class ShareEntity {

    public String title;// 标题
    public String description;// 内容
    public String destinationUrl; // 要分享的链接
    public String sourceUrl;
    /**
     * Raw image bytes; shareToWeixinUrl shares straight away with these when there are no
     * thumbnail bytes and thumbUrl is null.
     */
    public byte[] sourceBitmap;
    public int msgType; //分享类型
    /**
     * ShareManager can fill this with compressed PNG bytes from a downloaded image when it is
     * null, so sharing may change the entity.
     */
    public byte[] thumbBitmap;

    //小程序环境类型
    public int miniEnv;
    //小程序页面路径
    public String miniPath;

    public String appletId;
    public String appId;
    //缩略图Url
    public String thumbUrl;
    /**
     * There is no setter for number; it is assigned only through the public field.
     */
    public String number;

    public String getAppId() {
        return appId;
    }

    public String getDescription() {

        return description;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }

    public int getMiniEnv() {
        return miniEnv;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this entity.
     */
    public byte[] getSourceBitmap() {
        return sourceBitmap;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public byte[] getThumbBitmap() {
        return thumbBitmap;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {

        return title;
    }

    public String getAppletId() {
        return appletId;
    }

    public String getNumber() {
        return number;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinationUrl(String destinationUrl) {
        this.destinationUrl = destinationUrl;
    }

    public void setMiniEnv(int miniEnv) {
        this.miniEnv = miniEnv;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSourceBitmap(byte[] sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    @NonNull
    @Override
    public String toString() {
        // The byte arrays are concatenated as Java's default object text (type and hash code), not
        // as their contents.
        return "ShareEntity{" +
                "appId=" + appId +
                ", mTitle='" + title + '\'' +
                ", mDescription='" + description + '\'' +
                ", mDestinationUrl='" + destinationUrl + '\'' +
                ", mSourceUrl='" + sourceUrl + '\'' +
                ", mSourceBmp='" + sourceBitmap + '\'' +
                ", mMsgType='" + msgType + '\'' +
                ", mThumbBmp='" + thumbBitmap + '\'' +
                ", mThumbBmpUrl='" + thumbUrl + '\'' +
                ", mNumber='" + number + '\'' +
                ", mAppletId='" + appletId + '\'' +
                ", miniPath='" + miniPath + '\'' +
                ", miniEvn=" + miniEnv +
                '}';
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setThumbBitmap(byte[] thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public ShareEntity() {

    }

    /**
     * Other fields keep their defaults: null for references and 0 for msgType and miniEnv.
     */
    public ShareEntity(String title, String description, String destinationUrl) {
        this.title = title;
        this.description = description;
        this.destinationUrl = destinationUrl;
    }
}
