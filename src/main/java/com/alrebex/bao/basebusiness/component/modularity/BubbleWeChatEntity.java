/*
 * Pairs a content string with a head image URL; both public fields start null and the accessors do
 * no checks.
 */
package com.alrebex.bao.basebusiness.component.modularity;

public class BubbleWeChatEntity {

    public String content;
    public String headImgUrl;

    public String getContent() {
        return content;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
