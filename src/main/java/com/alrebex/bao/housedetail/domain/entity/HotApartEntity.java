/*
 * Describes one apartment layout with its area, price, orientation, structure, labels, and its
 * picture, VR and video lists. It and its nested label type implement Serializable, so an instance
 * can go through Java serialization as long as the PicEntity.PicItem elements in the VR and video
 * lists are serializable as well. canToGallery is the only logic, deciding from the media lists
 * whether there is anything to show.
 */
package com.alrebex.bao.housedetail.domain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one applies and adding or removing a field
 * changes it, which stops older serialized forms from deserializing.
 */
public class HotApartEntity implements Serializable {

    /**
     * Values for areaType, which is a string, so comparisons use equals with these constants;
     * TYPE_BUILD_AREA.equals(areaType) gives false rather than throwing when areaType is null.
     */
    public static final String TYPE_BUILD_AREA = "1";
    public static final String TYPE_INNER_AREA = "2";

    public String area; /* 面积范围，可拓展（前端应当确认该值是否为区间值，如果是独立数字，应提供面积单位） */
    public String areaType; /* 面积类型 1建面，2内建面 */
    public String descript; /* 户型描述 */
    public String forward; /* 朝向（可拓展）, 可能有多个朝向，暂时采用字符串 */
    public List<String> hdPics; /* 户型图 */
    public String housePrice; /* 总价范围，可拓展（前端应当确认该值是否为区间值，如果不是独立数字，须提供单位） */
    public String id;
    public List<LabelsBean> labels; /* 户型标签 */
    public String layoutDefects; /* 户房，缺陷（比如次卧窗有6cm空缝），列表唯一标签 */
    public String layoutType; /* 户房，户型，如3房 */
    public List<String> modelPics; /* 模型图 */
    public String name; /* 平面布局名称，在列表作为户型名展示按钮 */
    public String pic;
    public String purposeType; /* 用途类型 1住宅，2商业 */
    /**
     * sellState is text, "0" or "1" per its comment, so callers compare strings and must allow
     * null.
     */
    public String sellState; /*发售状态，0,否，1，是*/
    public String structure; /* 内部布局，可拓展（后续可能由1个变n个，前端须确保展示逻辑采用分隔符等，比如 1厨1客） */
    public String structureType; /* 结构类型 1板楼，2塔楼 */
    public String totalReferencePrice; /* 总价参考值 */
    public List<PicEntity.PicItem> vrUrls; //全景
    public List<PicEntity.PicItem> videosUrls; //视频

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public List<String> getHdPics() {
        return hdPics;
    }

    public void setHdPics(List<String> hdPics) {
        this.hdPics = hdPics;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public String getLayoutDefects() {
        return layoutDefects;
    }

    public void setLayoutDefects(String layoutDefects) {
        this.layoutDefects = layoutDefects;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public List<String> getModelPics() {
        return modelPics;
    }

    public void setModelPics(List<String> modelPics) {
        this.modelPics = modelPics;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPurposeType() {
        return purposeType;
    }

    public String getSellState() {
        return sellState;
    }

    public void setSellState(String sellState) {
        this.sellState = sellState;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getStructureType() {
        return structureType;
    }

    public void setStructureType(String structureType) {
        this.structureType = structureType;
    }

    public String getTotalReferencePrice() {
        return totalReferencePrice;
    }

    public void setTotalReferencePrice(String totalReferencePrice) {
        this.totalReferencePrice = totalReferencePrice;
    }

    public List<PicEntity.PicItem> getVrUrls() {
        return vrUrls;
    }

    public void setVrUrls(List<PicEntity.PicItem> vrUrls) {
        this.vrUrls = vrUrls;
    }

    public List<PicEntity.PicItem> getVideosUrls() {
        return videosUrls;
    }

    public void setVideosUrls(List<PicEntity.PicItem> videosUrls) {
        this.videosUrls = videosUrls;
    }

    /**
     * 是否有内容需要展示
     */
    public boolean canToGallery() {
        // The checks run videos, then VR, then HD pictures, returning on the first non-empty list;
        // modelPics and pic are never consulted, so a layout with only model pictures or a single
        // pic returns false.
        if (videosUrls != null && videosUrls.size() > 0) {
            return true;
        }
        if (vrUrls != null && vrUrls.size() > 0) {
            return true;
        }
        if (hdPics != null && hdPics.size() > 0) {
            return true;
        }
        // Reached when all three lists are null or empty, for example videosUrls null, vrUrls
        // empty and hdPics null.
        return false;
    }

    /**
     * Nested label with an id and a display name; being Serializable lets a HotApartEntity holding
     * a labels list serialize along with it.
     */
    public static class LabelsBean implements Serializable {

        /**
         * labelId : 87538df14568474ba9f2ea446b01021d
         * labelName : 赠送约8平方米露台
         */

        public String labelId;
        public String labelName;

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
