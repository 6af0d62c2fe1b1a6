/*
 * Caches a list of building projects as EstateProjectItem rows tagged with a city code, and reads
 * back the rows for one city as BuildingEntity objects. saveEstates maps each entity with
 * toEstateProjectItem, which stamps every row with the given code, then calls deleteAll and
 * insertAll. loadEstates queries the rows whose CityCode equals the code and maps them back with
 * toBuildingEntity. The two mappings copy the same twenty-five fields, but the city code lives
 * only on the row and is not copied back.
 */
package app.home.data.cache;

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity;
import com.alrebex.bao.storage.greendao.tables.EstateProjectItem;
import com.alrebex.bao.storage.greendao.tables.EstateProjectItemDao;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import app.storage.database.helper.CustomerKongKiDao;

/**
 * 项目名称：calreRia
 * 类的功能描述：楼盘列表转换
 */
public class EstateProjectConverter {

    public static void saveEstates(List<BuildingEntity> entities, String cityCode) {
        // A null or empty list returns without touching the table, so whatever was cached before
        // is kept.
        if (DataUtils.isListNotEmpty(entities)) {
            // deleteAll receives only the row class and no city condition, so this clear is not
            // limited to cityCode; rows saved earlier for another city are removed as well.
            CustomerKongKiDao.deleteAll(EstateProjectItem.class, null);
            List<EstateProjectItem> items = new ArrayList<>();
            for (BuildingEntity entity : entities) {
                EstateProjectItem item = toEstateProjectItem(entity, cityCode);
                if (item != null) {
                    items.add(item);
                }
            }
            // All rows go in through one insertAll call after the loop, with null entries already
            // dropped.
            CustomerKongKiDao.insertAll(items, null);
        }
    }

    public static List<BuildingEntity> loadEstates(String cityCode) {
        // Only rows whose stored city code equals cityCode are read.
        List<EstateProjectItem> items = CustomerKongKiDao.queryWhere(EstateProjectItem.class, EstateProjectItemDao.Properties.CityCode.eq(cityCode));
        if (DataUtils.isListNotEmpty(items)) {
            List<BuildingEntity> entities = new ArrayList<>();
            for (EstateProjectItem item : items) {
                BuildingEntity entity = toBuildingEntity(item);
                if (item != null) {
                    entities.add(entity);
                }
            }
            return entities;
        }
        // No matching rows gives null, not an empty list.
        return null;
    }

    /**
     * A null entity gives null, which saveEstates skips.
     */
    public static EstateProjectItem toEstateProjectItem(BuildingEntity entity, String cityCode) {
        if (entity != null) {
            EstateProjectItem item = new EstateProjectItem();
            item.setBuildArea(entity.getBuildArea());
            item.setProvinceCode(entity.getProvinceCode());
            item.setCityName(entity.getCityName());
            item.setAreaName(entity.getAreaName());
            item.setIsNew(entity.getIsNew());
            item.setLiveStatus(entity.getLiveStatus());
            item.setProdAddress(entity.getProdAddress());
            item.setProdDetailPicUrl(entity.getProdDetailPicUrl());
            item.setProdId(entity.getProdId());
            item.setProdName(entity.getProdName());
            item.setProdPrice(entity.getProdPrice());
            item.setProdSellPoint(entity.getProdSellPoint());
            item.setHasVr(entity.getHasVr());
            item.setLabels(entity.getLabels());
            item.setIsHot(entity.getIsHot());
            item.setProdShortName(entity.getProdShortName());
            item.setRecommendedCount(entity.getRecommendedCount());
            item.setSharingCount(entity.getSharingCount());
            item.setBuildDevType(entity.getBuildDevType());
            item.setBuildDevName(entity.getBuildDevName());
            item.setBuildDevTypeName(entity.getBuildDevTypeName());
            item.setBuildSalesStatus(entity.getBuildSalesStatus());
            item.setBuildSalesStatusName(entity.getBuildSalesStatusName());
            item.setIsSpecialAisle(entity.getIsSpecialAisle());
            item.setIsRecommend(entity.getIsRecommend());
            // The code passed by the caller, not the entity's city name, is the value that
            // loadEstates later matches on.
            item.setCityCode(cityCode);
            return item;
        }

        return null;
    }

    /**
     * Copies the stored fields onto a new BuildingEntity but leaves out the city code, which only
     * the query uses.
     */
    public static BuildingEntity toBuildingEntity(EstateProjectItem item) {
        if (item != null) {
            BuildingEntity entity = new BuildingEntity();
            entity.setBuildArea(item.getBuildArea());
            entity.setProvinceCode(item.getProvinceCode());
            entity.setCityName(item.getCityName());
            entity.setAreaName(item.getAreaName());
            entity.setIsNew(item.getIsNew());
            entity.setLiveStatus(item.getLiveStatus());
            entity.setProdAddress(item.getProdAddress());
            entity.setProdDetailPicUrl(item.getProdDetailPicUrl());
            entity.setProdId(item.getProdId());
            entity.setProdName(item.getProdName());
            entity.setProdPrice(item.getProdPrice());
            entity.setProdSellPoint(item.getProdSellPoint());
            entity.setHasVr(item.getHasVr());
            entity.setLabels(item.getLabels());
            entity.setIsHot(item.getIsHot());
            entity.setProdShortName(item.getProdShortName());
            entity.setRecommendedCount(item.getRecommendedCount());
            entity.setSharingCount(item.getSharingCount());
            entity.setBuildDevType(item.getBuildDevType());
            entity.setBuildDevName(item.getBuildDevName());
            entity.setBuildDevTypeName(item.getBuildDevTypeName());
            entity.setBuildSalesStatus(item.getBuildSalesStatus());
            entity.setBuildSalesStatusName(item.getBuildSalesStatusName());
            entity.setIsSpecialAisle(item.getIsSpecialAisle());
            entity.setIsRecommend(item.getIsRecommend());
            return entity;
        }
        return null;
    }
}
