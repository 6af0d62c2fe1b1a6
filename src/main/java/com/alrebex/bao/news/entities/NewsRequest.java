/*
 * Paging request for a news list, built with page size, page number, category and city. A single
 * column code or a list of codes can be set afterwards. Fields are public, and every setter stores
 * its value without checks.
 */
package com.alrebex.bao.news.entities;

import java.util.List;

/**
 * @describe ：列表请求实体类
 */

public class NewsRequest {
    
    public int size; // 请求页资讯数量
    public int current; // 请求页码
    public int channelId; // 资讯分类编码
    public long regionId; // 城市id
    /**
     * Neither column field is set by the constructor, so channelCode stays 0 and channelCodes
     * stays null until their setters run; neither has a getter.
     */
    public int channelCode; // 栏目分类编码
    public List<Integer> channelCodes; // 资讯分类编码集合(多个分类)
    
    public NewsRequest(int size, int current, int channelId, long regionId) {
        this.size = size;
        this.current = current;
        this.channelId = channelId;
        this.regionId = regionId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCurrent() {
        return current;
    }

    public long getRegionId() {
        return regionId;
    }

    public int getSize() {
        return size;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelCodes(List<Integer> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setSize(int size) {
        this.size = size;
    }


    @Override
    public String toString() {
        // channelCodes prints through List.toString, for example as [1, 2], or as null when unset.
        return "NewsRequest{" +
                "size=" + size +
                ", current=" + current +
                ", channelId=" + channelId +
                ", regionId=" + regionId +
                ", channelCode=" + channelCode +
                ", channelCodes=" + channelCodes +
                '}';
    }
}
