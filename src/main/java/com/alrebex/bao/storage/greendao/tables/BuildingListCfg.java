/*
 * Holds one building-list configuration row of three strings: the configuration, its image URL and
 * a state. The getters turn a null field into "", while equals, hashCode and toString work on the
 * raw fields. BuildingListCfgDao stores and loads it, using configuration as the key.
 */
package com.alrebex.bao.storage.greendao.tables;

import java.util.Objects;

public class BuildingListCfg {

    /**
     * 楼盘列表配置
     */
    public String configuration;
    /**
     * 配置图片url
     */
    public String configurationImgUrl;
    /**
     * 状态
     */
    public String state;

    /**
     * The argument order matches the column order that BuildingListCfgDao.readEntity reads.
     */
    public BuildingListCfg(String configuration, String configurationImgUrl, String state) {
        this.configuration = configuration;
        this.configurationImgUrl = configurationImgUrl;
        this.state = state;
    }

    public BuildingListCfg() {
    }

    /**
     * Never returns null; BuildingListCfgDao binds through this getter, so a null configuration is
     * written to the database as "".
     */
    public String getConfiguration() {
        return configuration == null ? "" : configuration;
    }

    public String getConfigurationImgUrl() {
        return configurationImgUrl == null ? "" : configurationImgUrl;
    }

    public String getState() {
        return state == null ? "" : state;
    }


    /**
     * Built from the same raw fields that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public int hashCode() {

        return Objects.hash(configuration, configurationImgUrl, state);
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public void setConfigurationImgUrl(String configurationImgUrl) {
        this.configurationImgUrl = configurationImgUrl;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "BuildingListCfg{" +
                "configuration='" + configuration + '\'' +
                ", configurationImgUrl='" + configurationImgUrl + '\'' +
                ", state='" + state + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals a BuildingListCfg.
        if (o == null || BuildingListCfg.class != o.getClass()) return false;
        BuildingListCfg that = (BuildingListCfg) o;
        // Objects.equals treats two nulls as equal, but null and "" differ here even though the
        // getters return "" for both.
        return Objects.equals(configuration, that.configuration)
                && Objects.equals(configurationImgUrl, that.configurationImgUrl)
                && Objects.equals(state, that.state);
    }
}
