/*
 * Caches ad records in a local table and reads them back, converting between the AdInfo objects
 * used elsewhere and AdvertisementItem rows. saveAds turns each AdInfo into a row with
 * toAdvertisementItem, calls deleteAll for the row class and then inserts the new rows. loadAds
 * reads every row and maps each one back with toAdInfo. The two converters copy the same twelve
 * fields in both directions, so a field added to one must also be added to the other to survive a
 * save and load.
 */
package ad.manager;

import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.storage.greendao.tables.AdvertisementItem;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import app.storage.database.helper.CustomerKongKiDao;

/**
 * 项目名称：calreRia
 * 类的功能描述：广告类型转换
 */

public class AdvertisementConverter {

    public static void saveAds(List<AdInfo> ads) {
        // A null or empty list returns before anything is deleted, so the ads cached earlier stay
        // in place.
        if (DataUtils.isListNotEmpty(ads)) {
            // The clear runs before the insert, so only the new non-null entries are written; with
            // three ads, one of them null, two rows go in.
            CustomerKongKiDao.deleteAll(AdvertisementItem.class, null);
            List<AdvertisementItem> items = new ArrayList<>();
            for (AdInfo entity : ads) {
                AdvertisementItem item = toAdvertisementItem(entity);
                if (item != null) {
                    items.add(item);
                }
            }
            CustomerKongKiDao.insertAll(items, null);
        }
    }

    public static List<AdInfo> loadAds() {
        List<AdvertisementItem> items = CustomerKongKiDao.queryAll(AdvertisementItem.class);
        if (DataUtils.isListNotEmpty(items)) {
            List<AdInfo> ads = new ArrayList<>();
            for (AdvertisementItem item : items) {
                AdInfo entity = toAdInfo(item);
                if (entity != null) {
                    ads.add(entity);
                }
            }
            return ads;
        }
        // Returns null rather than an empty list when the table has no rows, so callers must check
        // for null.
        return null;
    }

    /**
     * A null input gives null, which saveAds drops before inserting.
     */
    public static AdvertisementItem toAdvertisementItem(AdInfo entity) {
        if (entity != null) {
            AdvertisementItem item = new AdvertisementItem();
            item.setAdId(entity.getAdId());
            item.setAdName(entity.getAdName());
            item.setSource(entity.getSource());
            item.setSourceId(entity.getSourceId());
            item.setSourceUrl(entity.getSourceUrl());
            item.setImgUrl(entity.getImgUrl());
            item.setProjectLink(entity.getProjectLink());
            item.setProjectId(entity.getProjectId());
            item.setProjectName(entity.getProjectName());
            item.setAdPosition(entity.getAdPosition());
            item.setEndTime(entity.getEndTime());
            item.setShowInterval(entity.getShowInterval());
            return item;
        }
        return null;
    }

    public static AdInfo toAdInfo(AdvertisementItem item) {
        if (item != null) {
            AdInfo entity = new AdInfo();
            entity.setAdId(item.getAdId());
            entity.setAdName(item.getAdName());
            entity.setSource(item.getSource());
            entity.setSourceId(item.getSourceId());
            entity.setSourceUrl(item.getSourceUrl());
            entity.setImgUrl(item.getImgUrl());
            entity.setProjectLink(item.getProjectLink());
            entity.setProjectId(item.getProjectId());
            entity.setProjectName(item.getProjectName());
            entity.setAdPosition(item.getAdPosition());
            entity.setEndTime(item.getEndTime());
            entity.setShowInterval(item.getShowInterval());
            return entity;
        }
        return null;
    }
}
