/*
 * Request parameters for fetching news categories: a city id and a source-channel code. Both are
 * set in the constructor and exposed through plain getters and setters with no checks.
 */
package com.alrebex.bao.news.entities;

public class NewsCategoryRequest {
    /**
     * 城市id
     */
    public long regionId;
    /**
     * 来源渠道
     */
    public int releasePort;

    public NewsCategoryRequest(long regionId, int releasePort) {
        this.regionId = regionId;
        this.releasePort = releasePort;
    }

    public long getRegionId() {
        return regionId;
    }

    public int getReleasePort() {
        return releasePort;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setReleasePort(int releasePort) {
        this.releasePort = releasePort;
    }
}
