package com.alrebex.bao.basebusiness.component.modularity;

public class CollectHouseBean {
    public String chineseName;
    public String createDateStr;   // 创建时间
    public int buildOnlineStatus;
    public int managementState;
    public String mpId;            // 楼盘Id
    public String picUrl; // 楼盘图片地址
    public String storeId;
    public String storeName;

    public boolean isUnCollect;       // 是否是取消收藏状态
    public int favoriteCount;
    public static class ProductInfoExtVOBean {

        /**
         * buildingNo : 10
         * buildingUnit : 11
         * decorationStandard : 精装修
         * floorArea : 480
         * houseType : 瞬复楼
         * roomName : 201
         * roomNo : 工程
         * standardFloorUnitPrice : 7780000
         * standardTotalPrice : 531035000
         */

        public String buildingNo;             // 楼号
        public String buildingUnit;           // 单元
        public String decorationStandard;          // 房源装修情况
        public float floorArea;                    // 建筑面积
        public String houseType;                   // 户型
        public String roomName;                    // 房间名
        public String roomNo;                      // 房源编号
        public double standardFloorUnitPrice;      // 每平米标准售价
        public double standardTotalPrice;          // 标准总价
        public int stockStatus;                    // 房源状态  1:初始 2:未售 3:锁定 4:认购 5:签约 6:销存
        public int whetherSpecialOffer;            // 是否是特价房


        public String getBuildingNo() {
            return buildingNo;
        }

        public String getBuildingUnit() {
            return buildingUnit;
        }

        public String getDecorationStandard() {
            return decorationStandard;
        }

        public float getFloorArea() {
            return floorArea;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public double getStandardFloorUnitPrice() {
            return standardFloorUnitPrice;
        }

        public double getStandardTotalPrice() {
            return standardTotalPrice;
        }

        public int getStockStatus() {
            return stockStatus;
        }

        public int getWhetherSpecialOffer() {
            return whetherSpecialOffer;
        }

        @Override
        public String toString() {
            return "ProductInfoExtVOBean{" +
                    "roomName='" + roomName + '\'' +
                    "buildingNo='" + buildingNo + '\'' +
                    ", buildingUnit='" + buildingUnit + '\'' +
                    ", roomNo='" + roomNo + '\'' +
                    ", decorationStandard='" + decorationStandard + '\'' +
                    ", floorArea=" + floorArea +
                    ", houseType='" + houseType + '\'' +
                    ", standardFloorUnitPrice=" + standardFloorUnitPrice +
                    ", standardTotalPrice=" + standardTotalPrice +
                    ", stockStatus=" + stockStatus +
                    ", whetherSpecialOffer=" + whetherSpecialOffer +
                    '}';
        }
    }

    public ProductInfoExtVOBean productInfoExtVO; // 房源信息

    public boolean isUnCollect() {
        return isUnCollect;
    }

    public void setUnCollect(boolean unCollect) {
        isUnCollect = unCollect;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public int getBuildOnlineStatus() {
        return buildOnlineStatus;
    }


    public int getManagementState() {
        return managementState;
    }

    public void setManagementState(int managementState) {
        this.managementState = managementState;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public ProductInfoExtVOBean getProductInfoExtVO() {
        return productInfoExtVO;
    }

    public void setProductInfoExtVO(ProductInfoExtVOBean productInfoExtVO) {
        this.productInfoExtVO = productInfoExtVO;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    @Override
    public String toString() {
        return "CollectHouseBean{" +
                "isUnCollect=" + isUnCollect +
                ", chineseName='" + chineseName + '\'' +
                ", createDateStr='" + createDateStr + '\'' +
                ", buildOnlineStatus=" + buildOnlineStatus +
                ", managementState=" + managementState +
                ", mpId=" + mpId +
                ", picUrl='" + picUrl + '\'' +
                ", storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", productInfoExtVO=" + productInfoExtVO +
                '}';
    }
}
