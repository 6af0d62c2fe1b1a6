/*
 * Caches hot building recommendations as HotEstateItem rows and reads them back in two shapes.
 * saveHotEstates maps each HotEstateItemEntity with toHotEstateItem and writes the rows.
 * loadHotEstates restores them as HotEstateItemEntity objects through toHotEstateItemEntity.
 * loadHotBuildings reads the same rows and turns them into BuildingEntity objects through
 * toBuildingEntity, so one cached list feeds both shapes. Field names differ between the shapes:
 * the row stores the show labels as labels, and the building shape renames several build fields to
 * prod fields.
 */
package app.home.data.cache;

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity;
import com.alrebex.bao.calreria.home.bean.HotEstateItemEntity;
import com.alrebex.bao.storage.greendao.tables.HotEstateItem;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import app.storage.database.helper.CustomerKongKiDao;

/**
 * 项目名称：calreRia
 * 类的功能描述：热门楼盘的转换器
 */

public class HotEstateConverter {
    /**
     * 保存热门推荐
     * @param items
     */
    public static void saveHotEstates(List<HotEstateItemEntity> items) {
        // The clear runs before the emptiness check, so null or an empty list leaves no hot
        // estates cached.
        CustomerKongKiDao.deleteAll(HotEstateItem.class, null);
        if (DataUtils.isListNotEmpty(items)) {
            List<HotEstateItem> list = new ArrayList<>();
            for (HotEstateItemEntity entity : items) {
                HotEstateItem item = toHotEstateItem(entity);
                if (item != null) {
                    list.add(item);
                }
            }
            // Only converted, non-null items are inserted; with five entries of which one is null,
            // four rows are written.
            CustomerKongKiDao.insertAll(list, null);
        }
    }

    /**
     * 获取热门推荐
     * @return
     */
    public static List<HotEstateItemEntity> loadHotEstates() {
        // Reads every row with no filter and maps each one back with toHotEstateItemEntity.
        List<HotEstateItem> items = CustomerKongKiDao.queryAll(HotEstateItem.class);
        if (DataUtils.isListNotEmpty(items)) {
            List<HotEstateItemEntity> entities = new ArrayList<>();
            for (HotEstateItem item : items) {
                HotEstateItemEntity entity = toHotEstateItemEntity(item);
                if (entity != null) {
                    entities.add(entity);
                }
            }
            return entities;
        }
        // An empty table gives null, so callers must handle null as well as a filled list.
        return null;
    }

    /**
     * 获取BuildingEntity列表
     * @return
     */
    public static List<BuildingEntity> loadHotBuildings() {
        // Reads the same table as loadHotEstates; neither load changes the stored rows.
        List<HotEstateItem> items = CustomerKongKiDao.queryAll(HotEstateItem.class);
        if (DataUtils.isListNotEmpty(items)) {
            List<BuildingEntity> entities = new ArrayList<>();
            for (HotEstateItem item : items) {
                BuildingEntity entity = toBuildingEntity(item);
                if (entity != null) {
                    entities.add(entity);
                }
            }
            return entities;
        }
        // Returns null on an empty table, like loadHotEstates.
        return null;
    }

    /**
     * 将HotEstateItemEntity转化为 HotEstateItem
     * @param entity
     * @return
     */
    public static HotEstateItem toHotEstateItem(HotEstateItemEntity entity) {
        // A null entity gives null, which saveHotEstates drops before inserting.
        if (entity != null) {
            HotEstateItem item = new HotEstateItem();
            item.setProdId(entity.getProdId());
            item.setProvinceCode(entity.getProvinceCode());
            // areaName is assigned as a field instead of through a setter; toHotEstateItemEntity
            // and toBuildingEntity read it the same way.
            item.areaName = entity.getAreaName();
            item.setBuildIsNew(entity.getBuildIsNew());
            item.setBuildDetailPicUrl(entity.getBuildDetailPicUrl());
            item.setLiveStatus(entity.getLiveStatus());
            item.setBuildName(entity.getBuildName());
            item.setCity(entity.getCity());
            item.setProvince(entity.getProvince());
            item.setBuildPrice(entity.getBuildPrice());
            item.setBuildArea(entity.getBuildArea());
            item.setBuildSellPoint(entity.getBuildSellPoint());
            item.setHasVr(entity.getHasVr());
            // The entity's buildShowLabels are kept in the row's labels field, and
            // toHotEstateItemEntity maps them back to buildShowLabels.
            item.setLabels(entity.getBuildShowLabels());
            item.setSharingCount(entity.getSharingCount());
            item.setRecommendedCount(entity.getRecommendedCount());
            item.setBuildDevType(entity.getBuildDevType());
            item.setBuildDevName(entity.getBuildDevName());
            item.setBuildDevTypeName(entity.getBuildDevTypeName());
            item.setBuildSalesStatus(entity.getBuildSalesStatus());
            item.setBuildSalesStatusName(entity.getBuildSalesStatusName());
            item.setIsSpecialAisle(entity.getIsSpecialAisle());
            item.setIsRecommend(entity.getIsRecommend());
            item.setBuildEstates(entity.getBuildEstates());
            return item;
        }
        return null;
    }

    /**
     * 将HotEstateItem转化为HotEstateItemEntity
     * @param item
     * @return
     */
    public static HotEstateItemEntity toHotEstateItemEntity(HotEstateItem item) {
        // Reads back the same twenty-four fields that toHotEstateItem writes, with labels returned
        // to buildShowLabels; a null row gives null.
        if (item != null) {
            HotEstateItemEntity entity = new HotEstateItemEntity();
            entity.setProdId(item.getProdId());
            entity.setProvinceCode(item.getProvinceCode());
            entity.areaName = item.areaName;
            entity.setBuildIsNew(item.getBuildIsNew());
            entity.setBuildDetailPicUrl(item.getBuildDetailPicUrl());
            entity.setLiveStatus(item.getLiveStatus());
            entity.setBuildName(item.getBuildName());
            entity.setCity(item.getCity());
            entity.setProvince(item.getProvince());
            entity.setBuildPrice(item.getBuildPrice());
            entity.setBuildArea(item.getBuildArea());
            entity.setBuildSellPoint(item.getBuildSellPoint());
            entity.setHasVr(item.getHasVr());
            entity.setBuildShowLabels(item.getLabels());
            entity.setSharingCount(item.getSharingCount());
            entity.setRecommendedCount(item.getRecommendedCount());
            entity.setBuildDevType(item.getBuildDevType());
            entity.setBuildDevName(item.getBuildDevName());
            entity.setBuildDevTypeName(item.getBuildDevTypeName());
            entity.setBuildSalesStatus(item.getBuildSalesStatus());
            entity.setBuildSalesStatusName(item.getBuildSalesStatusName());
            entity.setIsSpecialAisle(item.getIsSpecialAisle());
            entity.setIsRecommend(item.getIsRecommend());
            entity.setBuildEstates(item.getBuildEstates());
            return entity;
        }
        return null;
    }

    /**
     * 将HotEstateItem转化为BuildingEntity
     * @param item
     * @return
     */
    public static BuildingEntity toBuildingEntity(HotEstateItem item) {
        // Builds a BuildingEntity from a cached row by renaming fields: buildIsNew becomes isNew,
        // buildDetailPicUrl becomes prodDetailPicUrl, buildName becomes prodName, city becomes
        // cityName, buildPrice becomes prodPrice and buildSellPoint becomes prodSellPoint. The
        // province name is not set, and a null row gives null.
        if (item != null) {
            BuildingEntity entity = new BuildingEntity();
            entity.setProdId(item.getProdId());
            entity.setProvinceCode(item.getProvinceCode());
            entity.setIsNew(item.getBuildIsNew());
            entity.setProdDetailPicUrl(item.getBuildDetailPicUrl());
            entity.setAreaName(item.areaName);
            entity.setLiveStatus(item.getLiveStatus());
            entity.setProdName(item.getBuildName());
            entity.setCityName(item.getCity());
            entity.setProdName(item.getBuildName());
            entity.setProdPrice(item.getBuildPrice());
            // The row's buildArea goes into areaScope, not into the entity's buildArea.
            entity.setAreaScope(item.getBuildArea());
            entity.setProdSellPoint(item.getBuildSellPoint());
            entity.setHasVr(item.getHasVr());
            entity.setLabels(item.getLabels());
            entity.setSharingCount(item.getSharingCount());
            entity.setRecommendedCount(item.getRecommendedCount());
            entity.setBuildDevType(item.getBuildDevType());
            entity.setBuildDevName(item.getBuildDevName());
            entity.setBuildDevTypeName(item.getBuildDevTypeName());
            entity.setBuildSalesStatus(item.getBuildSalesStatus());
            entity.setBuildSalesStatusName(item.getBuildSalesStatusName());
            entity.setIsSpecialAisle(item.getIsSpecialAisle());
            entity.setIsRecommend(item.getIsRecommend());
            entity.setBuildEstates(item.getBuildEstates());
            return entity;
        }
        return null;
    }
}
