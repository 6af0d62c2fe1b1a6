/*
 * Holds the parameters sent as the body of an ad-list request. releasePort is fixed when the
 * object is built from the client type and cannot change afterwards.
 */
package com.alrebex.bao.basebusiness.ad;

import com.alrebex.bao.basebusiness.api.ENV;

/**
 * 广告数据请求参数
 */
public class AdRequest {

    public long regionId;

    public int adType;

    public int adPosition;

    public final int releasePort;


    public AdRequest(int adType) {
        // The C client sends 64 and any other client sends 1. The one-argument constructor leaves
        // regionId and adPosition at 0.
        releasePort = ENV.isClientC() ? 64 : 1;
        this.adType = adType;
    }

    public AdRequest(long regionId, int adType, int adPosition) {
        releasePort = ENV.isClientC() ? 64 : 1;
        this.regionId = regionId;
        this.adType = adType;
        this.adPosition = adPosition;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getAdType() {
        return adType;
    }

    public long getRegionId() {
        return regionId;
    }

    public int getReleasePort() {
        return releasePort;
    }


    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }
}
