/*
 * Holds a building's surrounding-facility texts and its coordinates. The two emptiness checks work
 * on separate field groups, so a building can have facility text and no location, or the reverse.
 */
package com.alrebex.bao.housedetail.domain.entity;

import android.text.TextUtils;

public class SupportEntity {
    public String buildEdu;
    public String buildMedical;
    public String buildOtherInfo;
    public String buildShop;
    public String buildTransportation;

    /** 纬度 */
    public String latitude;
    /** 经度 */
    public String longitude;

    public String getBuildEdu() {
        return buildEdu;
    }

    public String getBuildMedical() {
        return buildMedical;
    }

    public String getBuildOtherInfo() {
        return buildOtherInfo;
    }

    public String getBuildShop() {
        return buildShop;
    }

    public String getBuildTransportation() {
        return buildTransportation;
    }

    /**
     * True only when all five facility texts are null or empty; one filled field, such as
     * buildShop, makes it false. The coordinates play no part.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(buildTransportation)
                && TextUtils.isEmpty(buildEdu)
                && TextUtils.isEmpty(buildShop)
                && TextUtils.isEmpty(buildOtherInfo)
                && TextUtils.isEmpty(buildMedical);
    }

    public void setBuildEdu(String buildEdu) {
        this.buildEdu = buildEdu;
    }

    public void setBuildMedical(String buildMedical) {
        this.buildMedical = buildMedical;
    }

    public void setBuildOtherInfo(String buildOtherInfo) {
        this.buildOtherInfo = buildOtherInfo;
    }

    public void setBuildShop(String buildShop) {
        this.buildShop = buildShop;
    }

    public void setBuildTransportation(String buildTransportation) {
        this.buildTransportation = buildTransportation;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * True only when both coordinates are null or empty. If only latitude is set, this returns
     * false even though the location cannot be used without a longitude.
     */
    public boolean isLocationEmpty() {
        return TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude);
    }
}
