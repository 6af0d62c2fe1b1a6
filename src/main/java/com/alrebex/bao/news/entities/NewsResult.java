/*
 * Holds one page of news results: paging counters (total, size, current, pages), two flags and the
 * records list of NewsData items. Each of the seven fields has a plain getter and setter. Nothing
 * is computed or cross-checked, so the counters, flags and list are kept exactly as given and may
 * disagree or be null. Printing a page prints each record through NewsData.toString.
 */
package com.alrebex.bao.news.entities;

import java.util.List;

public class NewsResult {

    public int total;
    public int size;
    public int current;
    public boolean hitCount;
    public boolean searchCount;
    public int pages;
    /**
     * Kept by reference: setRecords stores the caller's list and getRecords returns that same
     * list, so changes made through either side show up in this page.
     */
    public List<NewsData> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<NewsData> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<NewsData> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // records appears as a bracketed list of NewsData{...} entries when filled, or as null
        // when unset.
        return "NewsResult{" +
                "total=" + total +
                ", size=" + size +
                ", current=" + current +
                ", hitCount=" + hitCount +
                ", searchCount=" + searchCount +
                ", pages=" + pages +
                ", records=" + records +
                '}';
    }

    /**
     * One news item. Most fields have a getter and setter. hotMark, nmark, probeMark, tsn,
     * memberCollegeData and linkbuildingList have only getters, but as public fields they can
     * still be assigned directly.
     */
    public static class NewsData {

        /**
         * 公司名称
         */
        public String companyName;
        /**
         * 公司id
         */
        public int companyId;

        /**
         * A primitive long, so it is 0 until set, even though its getter and setter use the boxed
         * Long type.
         */
        public long informationId;
        public String title;
        public String source;
        public int informationType;
        /**
         * 咨询样式
         */
        public int informationStyle;
        /**
         * coverUrlList, labers and pointTerms are stored and returned as the same list objects,
         * not copies.
         */
        public List<String> coverUrlList;
        public String firstReleaseTime;

        public String shareLead;
        public String sharePicture;

        public String editBy;
        public List<String> labers;
        public String informationUrl;
        public String fileUrl;
        public int projectLink;
        public int projectId;
        public String updateTime;
        /**
         * The field name is all lower-case, while its getter, getnMark, and the toString label,
         * nMark, spell it differently. Any renaming has to follow all three.
         */
        public int nmark;
        public String probeMark;
        public int tsn;
        public int hotMark;
        public String channelName;
        /**
         * 会员学堂参数
         */
        public NewsVideoEntity memberCollegeData;
        /**
         * 业务联动信息列表
         */
        public List<NewsLinkBuildingEntity> linkbuildingList;

        /**
         * 热点术语
         */
        public List<String> pointTerms;

        public String getChannelName() {
            return channelName;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }


        public List<String> getCoverUrlList() {
            return coverUrlList;
        }

        public String getEditBy() {
            return editBy;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFirstReleaseTime() {
            return firstReleaseTime;
        }

        public int getHotMark() {
            return hotMark;
        }

        /**
         * Autoboxes the primitive field, so the result is never null; it is 0 when the id was
         * never set.
         */
        public Long getInformationId() {
            return informationId;
        }

        public int getInformationStyle() {
            return informationStyle;
        }

        public int getInformationType() {
            return informationType;
        }

        public String getInformationUrl() {
            return informationUrl;
        }

        public List<String> getLabers() {
            return labers;
        }

        /**
         * Returns the stored list as is; it is null unless the public field was assigned, since
         * there is no setter.
         */
        public List<NewsLinkBuildingEntity> getLinkbuildingList() {
            return linkbuildingList;
        }

        /**
         * Returns the stored object as is; it is null unless the public field was assigned
         * directly.
         */
        public NewsVideoEntity getMemberCollegeData() {
            return memberCollegeData;
        }

        public List<String> getPointTerms() {
            return pointTerms;
        }

        public String getProbeMark() {
            return probeMark;
        }

        public int getProjectId() {
            return projectId;
        }

        public int getProjectLink() {
            return projectLink;
        }

        public String getShareLead() {
            return shareLead;
        }

        public String getSharePicture() {
            return sharePicture;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public int getTsn() {
            return tsn;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Reads the nmark field despite the different capitalisation in the method name.
         */
        public int getnMark() {
            return nmark;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCoverUrlList(List<String> coverUrlList) {
            this.coverUrlList = coverUrlList;
        }

        public void setEditBy(String editBy) {
            this.editBy = editBy;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setFirstReleaseTime(String firstReleaseTime) {
            this.firstReleaseTime = firstReleaseTime;
        }


        /**
         * Unboxes on assignment, so passing null throws NullPointerException; any non-null Long is
         * stored as its primitive value.
         */
        public void setInformationId(Long informationId) {
            this.informationId = informationId;
        }

        public void setInformationStyle(int informationStyle) {
            this.informationStyle = informationStyle;
        }

        public void setInformationType(int informationType) {
            this.informationType = informationType;
        }

        public void setInformationUrl(String informationUrl) {
            this.informationUrl = informationUrl;
        }

        public void setLabers(List<String> labers) {
            this.labers = labers;
        }

        public void setPointTerms(List<String> pointTerms) {
            this.pointTerms = pointTerms;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectLink(int projectLink) {
            this.projectLink = projectLink;
        }

        public void setShareLead(String shareLead) {
            this.shareLead = shareLead;
        }

        public void setSharePicture(String sharePicture) {
            this.sharePicture = sharePicture;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }


        @Override
        public String toString() {
            // Leaves out shareLead and pointTerms, so two items that differ only in those print
            // the same. sharePicture and channelName print without the quotes used for the other
            // strings. memberCollegeData and linkbuildingList print through their own toString.
            return "NewsData{" +
                    "companyName='" + companyName + '\'' +
                    ", companyId=" + companyId +
                    ", informationId=" + informationId +
                    ", title='" + title + '\'' +
                    ", source='" + source + '\'' +
                    ", informationType=" + informationType +
                    ", informationStyle=" + informationStyle +
                    ", coverUrlList=" + coverUrlList +
                    ", firstReleaseTime='" + firstReleaseTime + '\'' +
                    ", editBy='" + editBy + '\'' +
                    ", labers=" + labers +
                    ", informationUrl='" + informationUrl + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", projectLink=" + projectLink +
                    ", projectId=" + projectId +
                    ", updateTime='" + updateTime + '\'' +
                    ", nMark=" + nmark +
                    ", probeMark='" + probeMark + '\'' +
                    ", tsn=" + tsn +
                    ", hotMark=" + hotMark +
                    ", memberCollegeData=" + memberCollegeData +
                    ", linkbuildingList=" + linkbuildingList +
                    ", sharePicture=" + sharePicture +
                    ", channelName=" + channelName +
                    '}';
        }
    }
}
