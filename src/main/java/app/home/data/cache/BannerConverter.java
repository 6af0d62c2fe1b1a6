/*
 * Caches banner ads as BannerItem rows and restores them as AdInfo objects. saveBanners converts
 * each entry with toBannerItem, clears the table through deleteAll and inserts the rows.
 * loadBanners maps every row back with toAdInfo. Only six fields are kept, so other AdInfo fields,
 * such as the position or end time, come back unset after a load.
 */
package app.home.data.cache;

import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.storage.greendao.tables.BannerItem;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import app.storage.database.helper.CustomerKongKiDao;

/**
 * 项目名称：calreRia
 * 类的功能描述：Banner转化器
 */

public class BannerConverter {

    public static void saveBanners(List<AdInfo> ads) {

        // The clear runs before the emptiness check, so passing null or an empty list wipes the
        // cached banners; this differs from a save that receives at least one entry.
        CustomerKongKiDao.deleteAll(BannerItem.class, null);
        if (DataUtils.isListNotEmpty(ads)) {
            List<BannerItem> items = new ArrayList<>();
            for (AdInfo entity : ads) {
                BannerItem item = toBannerItem(entity);
                if (item != null) {
                    items.add(item);
                }
            }
            CustomerKongKiDao.insertAll(items, null);
        }
    }

    public static List<AdInfo> loadBanners() {
        List<BannerItem> items = CustomerKongKiDao.queryAll(BannerItem.class);
        if (DataUtils.isListNotEmpty(items)) {
            List<AdInfo> ads = new ArrayList<>();
            for (BannerItem item : items) {
                AdInfo entity = toAdInfo(item);
                if (entity != null) {
                    ads.add(entity);
                }
            }
            return ads;
        }
        // An empty table gives null rather than an empty list.
        return null;
    }

    public static BannerItem toBannerItem(AdInfo entity) {
        if (entity != null) {
            BannerItem item = new BannerItem();
            item.setAdId(entity.getAdId());
            item.setAdName(entity.getAdName());
            item.setSource(entity.getSource());
            item.setSourceId(entity.getSourceId());
            item.setSourceUrl(entity.getSourceUrl());
            item.setImgUrl(entity.getImgUrl());
            return item;
        }
        return null;
    }

    /**
     * Restores the same six fields that toBannerItem stores; a null row gives null.
     */
    public static AdInfo toAdInfo(BannerItem item) {
        if (item != null) {
            AdInfo entity = new AdInfo();
            entity.setAdId(item.getAdId());
            entity.setAdName(item.getAdName());
            entity.setSource(item.getSource());
            entity.setSourceId(item.getSourceId());
            entity.setSourceUrl(item.getSourceUrl());
            entity.setImgUrl(item.getImgUrl());
            return entity;
        }
        return null;
    }
}
