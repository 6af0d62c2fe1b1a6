/*
 * Holds picture data grouped by type: each PicEntity has a type code, a display name and a list of
 * PicItem. Each PicItem may carry a StructureInfo, and StructureInfo keeps lists of InnerItem for
 * its video and VR entries. PicEntity and PicItem each base equals and hashCode on one field, type
 * and order respectively, so hash sets and list lookups treat objects as duplicates by that field
 * alone. All fields are public and also have plain getters and setters, so callers can fill them
 * either way.
 */
package com.alrebex.bao.housedetail.domain.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Top-level picture group, keyed for equality by its type code only.
 */
public class PicEntity implements Serializable {
    public String typeName;
    public String type;
    public List<PicItem> picItems;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes instead of using instanceof, so an instance of a subclass never
        // equals a PicEntity, and equality stays symmetric.
        if (o == null || PicEntity.class != o.getClass()) {
            return false;
        }

        PicEntity picEntity = (PicEntity) o;
        // Only type is compared, so two groups with type "a" are equal even when their typeName
        // and picItems differ. This object's type must be set before equals is called, because
        // String.equals runs on it directly; a null type on the other object just gives false.
        return type.equals(picEntity.type);
    }

    public List<PicItem> getPicItems() {
        return picItems;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal groups land in the same hash
        // bucket; Objects.hash also accepts a null type.
        return Objects.hash(type);
    }

    public void setPicItems(List<PicItem> picItems) {
        this.picItems = picItems;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Non-static inner class, so each instance is tied to a PicEntity and is created through one,
     * as in group.new InnerItem().
     */
    public class InnerItem implements Serializable {
        public String coverPisUrl;
        public String id;
        public String name;
        public String subType;
        public String url;

        public String getCoverPisUrl() {
            return coverPisUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubType() {
            return subType;
        }

        public String getUrl() {
            return url;
        }

        public void setCoverPisUrl(String coverPisUrl) {
            this.coverPisUrl = coverPisUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Static nested class, so a PicItem can be created without any PicEntity instance.
     */
    public static class PicItem implements Serializable {
        public String area;
        public String areaType;
        public String coverPisUrl;
        public String descript;
        public String id;
        public String innerType;
        public String name;
        /**
         * Sole key for equality and hashing; a field left unset defaults to 0, so all such items
         * compare equal to each other.
         */
        public int order;
        public String sceneCode;
        public String structure;
        public StructureInfo structureInfo;
        public String subType;
        public String type;
        public String url;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Exact class match, as in PicEntity.equals, keeps the comparison symmetric for
            // subclasses.
            if (o == null || PicItem.class != o.getClass()) {
                return false;
            }

            PicItem picItem = (PicItem) o;
            // Equality ignores every field except order, so items with order 3 but different urls
            // or names are equal, and adding both to a HashSet keeps only the first.
            return order == picItem.order;
        }

        public String getArea() {
            return area;
        }

        public String getAreaType() {
            return areaType;
        }

        public String getCoverPisUrl() {
            return coverPisUrl;
        }

        public String getDescript() {
            return descript;
        }

        public String getId() {
            return id;
        }

        public String getInnerType() {
            return innerType;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public String getSceneCode() {
            return sceneCode;
        }

        public String getStructure() {
            return structure;
        }

        public StructureInfo getStructureInfo() {
            return structureInfo;
        }

        public String getSubType() {
            return subType;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int hashCode() {
            // Boxes order and hashes it, matching equals so that items with the same order share a
            // hash code.
            return Objects.hash(order);
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public void setCoverPisUrl(String coverPisUrl) {
            this.coverPisUrl = coverPisUrl;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInnerType(String innerType) {
            this.innerType = innerType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setSceneCode(String sceneCode) {
            this.sceneCode = sceneCode;
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        public void setStructureInfo(StructureInfo structureInfo) {
            this.structureInfo = structureInfo;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Detailed layout data attached to a picture item. It is Serializable, and its video and VR
     * lists hold InnerItem, which is also Serializable and carries its enclosing PicEntity along.
     */
    public static class StructureInfo implements Serializable {
        public String area;
        public String areaType;
        public String descript;
        public String forward;
        public List<String> hdPics;
        public String housePrice;
        public String id;
        public String name;
        public String pic;
        public String pos;
        public String prodId;
        public String sellState;
        public String structure;
        public String structureType;

        /**
         * Elements are InnerItem, so filling this list requires a PicEntity instance to construct
         * them.
         */
        public List<InnerItem> videosUrls;
        public List<InnerItem> vrUrls;


        public String getArea() {
            return area;
        }

        public String getAreaType() {
            return areaType;
        }

        public String getDescript() {
            return descript;
        }

        public String getForward() {
            return forward;
        }

        public List<String> getHdPics() {
            return hdPics;
        }

        public String getHousePrice() {
            return housePrice;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPos() {
            return pos;
        }

        public String getProdId() {
            return prodId;
        }

        public String getSellState() {
            return sellState;
        }

        public String getStructure() {
            return structure;
        }

        public String getStructureType() {
            return structureType;
        }

        public List<InnerItem> getVideosUrls() {
            return videosUrls;
        }

        public List<InnerItem> getVrUrls() {
            return vrUrls;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public void setForward(String forward) {
            this.forward = forward;
        }

        public void setHdPics(List<String> hdPics) {
            this.hdPics = hdPics;
        }

        public void setHousePrice(String housePrice) {
            this.housePrice = housePrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setSellState(String sellState) {
            this.sellState = sellState;
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        public void setStructureType(String structureType) {
            this.structureType = structureType;
        }

        public void setVideosUrls(List<InnerItem> videosUrls) {
            this.videosUrls = videosUrls;
        }

        public void setVrUrls(List<InnerItem> vrUrls) {
            this.vrUrls = vrUrls;
        }
    }
}
