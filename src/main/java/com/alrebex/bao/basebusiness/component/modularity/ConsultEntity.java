package com.alrebex.bao.basebusiness.component.modularity;

import java.io.Serializable;

public class ConsultEntity implements Serializable {

    public String buildDevType;
    public String description;
    public long id;
    public String isDisplay;
    public int isRecommend;
    public String orgId;
    public String photoUrl;
    public String prodId;
    public String projectGuid;
    public int showLocation;
    public int showLocationPage;
    public int sortId;
    public int type;
    public String wechatCode;
    public String wechatUrl;
    public String zygwId;
    public int zygwLoginStatus;
    public String zygwName;
    public String zygwOrgName;
    public String zygwPhone;
    public int zygwRole; // 1. 置业顾问, 2. 置业领导, 3. 渠道经销商, 4. 认筹人员, 5. 用户联盟经理, 6. 置业人员
    public String zygwRoleName;
    public String zygwTag;
    public int zygwWorkStatus;
    public String getBuildDevType() {
        return buildDevType;
    }

    public void setBuildDevType(String buildDevType) {
        this.buildDevType = buildDevType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProjectGuid() {
        return projectGuid;
    }

    public void setProjectGuid(String projectGuid) {
        this.projectGuid = projectGuid;
    }

    public int getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(int showLocation) {
        this.showLocation = showLocation;
    }

    public int getShowLocationPage() {
        return showLocationPage;
    }

    public void setShowLocationPage(int showLocationPage) {
        this.showLocationPage = showLocationPage;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getZygwId() {
        return zygwId;
    }

    public void setZygwId(String zygwId) {
        this.zygwId = zygwId;
    }

    public int getZygwLoginStatus() {
        return zygwLoginStatus;
    }

    public void setZygwLoginStatus(int zygwLoginStatus) {
        this.zygwLoginStatus = zygwLoginStatus;
    }

    public String getZygwName() {
        return zygwName;
    }

    public void setZygwName(String zygwName) {
        this.zygwName = zygwName;
    }

    public String getZygwOrgName() {
        return zygwOrgName;
    }

    public void setZygwOrgName(String zygwOrgName) {
        this.zygwOrgName = zygwOrgName;
    }

    public String getZygwPhone() {
        return zygwPhone;
    }

    public void setZygwPhone(String zygwPhone) {
        this.zygwPhone = zygwPhone;
    }

    public int getZygwRole() {
        return zygwRole;
    }

    public void setZygwRole(int zygwRole) {
        this.zygwRole = zygwRole;
    }

    public String getZygwRoleName() {
        return zygwRoleName;
    }

    public void setZygwRoleName(String zygwRoleName) {
        this.zygwRoleName = zygwRoleName;
    }

    public String getZygwTag() {
        return zygwTag;
    }

    public void setZygwTag(String zygwTag) {
        this.zygwTag = zygwTag;
    }

    public int getZygwWorkStatus() {
        return zygwWorkStatus;
    }

    public void setZygwWorkStatus(int zygwWorkStatus) {
        this.zygwWorkStatus = zygwWorkStatus;
    }
}
