/*
 * Holds one consultant record as public fields, with a get/set pair for each of its twelve fields.
 * Unlike the other beans in this package, it does not implement Serializable. It contains no
 * logic; numeric fields read 0 and strings read null until set.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean;

public class ConsultDetailBean {

    /**
     * A long, so ids beyond the int range fit.
     */
    public long id;
    public String photoUrl;// 经纪人头像
    public String zygwId;// 置业顾问id
    public String zygwName;// 置业顾问名称
    public String zygwPhone;// 置业顾问手机号
    /**
     * projectGuid is a plain String; no format is checked here.
     */
    public String projectGuid;
    /**
     * Only the number is stored; no constants for its values appear here.
     */
    public int type;//类型
    public int sortId;//轮询顺序
    public String wechatCode;//微信二维码
    public String wechatUrl;//微信二维码图片链接
    public String description; //置业顾问描述
    /**
     * An int flag that reads 0 until set.
     */
    public int zygwLoginStatus;//置业顾问在线状态

    /**
     * The accessors for the last two fields come before the others.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getZygwLoginStatus() {
        return zygwLoginStatus;
    }

    public void setZygwLoginStatus(int zygwLoginStatus) {
        this.zygwLoginStatus = zygwLoginStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getZygwId() {
        return zygwId;
    }

    public void setZygwId(String zygwId) {
        this.zygwId = zygwId;
    }

    public String getZygwName() {
        return zygwName;
    }

    public void setZygwName(String zygwName) {
        this.zygwName = zygwName;
    }

    public String getZygwPhone() {
        return zygwPhone;
    }

    public void setZygwPhone(String zygwPhone) {
        this.zygwPhone = zygwPhone;
    }

    public String getProjectGuid() {
        return projectGuid;
    }

    public void setProjectGuid(String projectGuid) {
        this.projectGuid = projectGuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getWechatCode() {
        return wechatCode;
    }

    public void setWechatCode(String wechatCode) {
        this.wechatCode = wechatCode;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }
}
