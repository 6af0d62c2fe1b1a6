/*
 * One page of sale-policy entries: total, size and current paging numbers plus a records list of
 * SalePolicyBean items. Only records has a getter and setter; the paging fields are accessed
 * directly.
 */
package com.alrebex.bao.consumer.module.mine.bean;

import java.util.List;

public class SalePolicyResponse {


    /**
     * total : 1
     * size : 10
     * current : 1
     */

    public int total;
    public int size;
    public int current;
    public List<SalePolicyBean> records;

    public List<SalePolicyBean> getRecords() {
        return records;
    }

    public void setRecords(List<SalePolicyBean> records) {
        this.records = records;
    }

    /**
     * An inner class that is not static, so creating one in Java code needs an enclosing
     * SalePolicyResponse instance.
     */
    public class SalePolicyBean {
        public int informationId;
        public String title;
        public int releaseUserType;
        public String channelCode;
        public String updateTime;
        public String editTime;

        @Override
        public String toString() {
            // Prints only title and isTop, leaving out every other field.
            return "SalePolicyBean{" +
                    "title='" + title + '\'' +
                    ", isTop=" + isTop +
                    '}';
        }

        public String seoDesc;
        public String source;
        public String editBy;
        public String content;
        public String createBy;
        public String shareLead;
        public String firstReleaseTime;

        public int getInformationId() {
            return informationId;
        }

        /**
         * isRecommend and isTop are ints rather than booleans, and these getters return the raw
         * number.
         */
        public int getIsRecommend() {
            return isRecommend;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getTitle() {
            return title;
        }

        public String auditTime;
        public int informationStyle;
        public String createTime;
        public String informationUrl;
        public int status;
        public int informationType;
        public String updateBy;
        public String recommendSignature;
        public String seoTitle;
        public String seoKeyword;
        public int isRecommend;
        public int releaseTimeType;
        public int isTop;
        public String fileUrl;
        /**
         * Stays null unless set, and nothing here fills in a default.
         */
        public List<String> coverUrlList;


    }
}
