/*
 * Response for hot recommendations: a code and message plus a list of RecommendData items. Each
 * item describes one news entry with its image URL, title, ids, link, company, editor, source and
 * type. All fields are public and unchecked, and any of them may be null.
 */
package com.alrebex.bao.news.entities;

import java.util.List;

/**
 * 热门推荐实体类
 */
public class NewsRecommendEntity {

    public String code;
    public String message;
    public List<RecommendData> data;

    public static class RecommendData {

        /**
         * 专题地图URL
         */
        public String thematicMap;

        /**
         * 主题
         */
        public String title;

        /**
         * 资讯id
         */
        public long informationId;

        /**
         * 跳转地址
         */
        public String informationUrl;

        /**
         * 公司名称
         */
        public String companyName;

        /**
         * 公司id
         */
        public int companyId;

        /**
         * 编辑者
         */
        public String editBy;

        /**
         * 来源
         */
        public String source;

        /**
         * 资讯类型
         */
        public int informationType;

        /**
         * Strings are printed inside single quotes and numbers bare, so an unset string shows as
         * 'null' and an unset number as 0.
         */
        @Override
        public String toString() {
            return "RecommendData{" +
                    "thematicMap='" + thematicMap + '\'' +
                    ", title='" + title + '\'' +
                    ", informationId=" + informationId +
                    ", informationUrl='" + informationUrl + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", companyId=" + companyId +
                    ", editBy='" + editBy + '\'' +
                    ", source='" + source + '\'' +
                    ", informationType=" + informationType +
                    '}';
        }
    }
}
