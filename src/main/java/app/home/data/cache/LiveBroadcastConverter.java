/*
 * Caches live-stream entries as LiveBroadcastItem rows and restores them as
 * LiveBroadcastItemEntity objects. saveLiveBroadcasts clears the table, maps each entity with
 * toLiveBroadcastItem and inserts the rows. loadLiveBroadcasts reads every row and maps it back
 * with toLiveBroadcastItemEntity. Both mappings carry the same fourteen fields, the id included.
 */
package app.home.data.cache;

import com.alrebex.bao.calreria.home.bean.LiveBroadcastItemEntity;
import com.alrebex.bao.storage.greendao.tables.LiveBroadcastItem;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import app.storage.database.helper.CustomerKongKiDao;

/**
 * 项目名称：calreRia
 * 类的功能描述：直播转换器
 */

public class LiveBroadcastConverter {

    public static void saveLiveBroadcasts(List<LiveBroadcastItemEntity> items) {
        // The clear runs before the emptiness check, so null or an empty list leaves the table
        // with no entries.
        CustomerKongKiDao.deleteAll(LiveBroadcastItem.class, null);
        if (DataUtils.isListNotEmpty(items)) {
            List<LiveBroadcastItem> dbItems = new ArrayList<>();
            for (LiveBroadcastItemEntity entity : items) {
                LiveBroadcastItem item = toLiveBroadcastItem(entity);
                if (item != null) {
                    dbItems.add(item);
                }
            }
            // Entries that convert to null are left out; with four entries and one null, three
            // rows are inserted.
            CustomerKongKiDao.insertAll(dbItems, null);
        }
    }

    public static List<LiveBroadcastItemEntity> loadLiveBroadcasts() {
        List<LiveBroadcastItem> dbItems = CustomerKongKiDao.queryAll(LiveBroadcastItem.class);
        if (DataUtils.isListNotEmpty(dbItems)) {
            List<LiveBroadcastItemEntity> items = new ArrayList<>();
            for (LiveBroadcastItem item : dbItems) {
                LiveBroadcastItemEntity entity = toLiveBroadcastItemEntity(item);
                if (entity != null) {
                    items.add(entity);
                }
            }
            return items;
        }
        // An empty table gives null rather than an empty list.
        return null;
    }

    /**
     * A null entity gives null, which saveLiveBroadcasts skips.
     */
    public static LiveBroadcastItem toLiveBroadcastItem(LiveBroadcastItemEntity entity) {
        if (entity != null) {
            LiveBroadcastItem item = new LiveBroadcastItem();
            // The row id comes from the entity's building id, not from its own id, so the stored
            // id always equals buildingId.
            item.setId(entity.getBuildingId());
            item.setLiveTopic(entity.getLiveTopic());
            item.setBuildingId(entity.getBuildingId());
            item.setLiveTopic1(entity.getLiveTopic1());
            item.setCityName(entity.getCityName());
            item.setLiveImage(entity.getLiveImage());
            item.setStudioName(entity.getStudioName());
            item.setLiveBackgroundImage(entity.getLiveBackgroundImage());
            item.setAnchorName(entity.getAnchorName());
            item.setBuildingCity(entity.getBuildingCity());
            item.setLiveStatus(entity.getLiveStatus());
            item.setLiveUrl(entity.getLiveUrl());
            item.setStartTime(entity.getStartTime());
            item.setEndTime(entity.getEndTime());
            return item;
        }
        return null;
    }

    public static LiveBroadcastItemEntity toLiveBroadcastItemEntity(LiveBroadcastItem item) {
        if (item != null) {
            LiveBroadcastItemEntity entity = new LiveBroadcastItemEntity();
            // The id read back here is the building id that toLiveBroadcastItem stored, whatever
            // id the entity had before saving.
            entity.setId(item.getId());
            entity.setLiveTopic(item.getLiveTopic());
            entity.setLiveTopic1(item.getLiveTopic1());
            entity.setCityName(item.getCityName());
            entity.setBuildingId(item.getBuildingId());
            entity.setLiveImage(item.getLiveImage());
            entity.setStudioName(item.getStudioName());
            entity.setLiveBackgroundImage(item.getLiveBackgroundImage());
            entity.setAnchorName(item.getAnchorName());
            entity.setBuildingCity(item.getBuildingCity());
            entity.setLiveStatus(item.getLiveStatus());
            entity.setLiveUrl(item.getLiveUrl());
            entity.setStartTime(item.getStartTime());
            entity.setEndTime(item.getEndTime());
            return entity;
        }
        return null;
    }
}
