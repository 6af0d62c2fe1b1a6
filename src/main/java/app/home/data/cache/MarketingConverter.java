/*
 * Copies marketing columns and their item lists between the home-page beans and the database table
 * rows, and caches them through CustomerKongKiDao. saveColumns wipes both tables and then writes
 * each column. Converting a column to a row also writes that column's items, tagged with its
 * column ID. loadColumns reads the column rows back and turns each one, with its item list, into
 * beans. The converters return null for null input, and callers drop those nulls rather than
 * storing them.
 */
package app.home.data.cache;

import com.alrebex.bao.calreria.home.bean.MarketingColumnItemEntity;
import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity;
import com.alrebex.bao.storage.greendao.tables.MarketingColumnItem;
import com.alrebex.bao.storage.greendao.tables.MarketingListItem;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import app.storage.database.helper.CustomerKongKiDao;

public class MarketingConverter {

    /**
     * Builds a column bean from a row and converts the row's item list one entry at a time; when
     * that list is null or empty, the bean's list is left unset.
     */
    public static MarketingColumnItemEntity toColumnEntity(MarketingColumnItem item) {
        if (item != null) {
            MarketingColumnItemEntity entity = new MarketingColumnItemEntity();
            entity.setColumnId(item.getColumnId());
            entity.setColumnName(item.getColumnName());
            entity.setColumnType(item.getColumnType());
            entity.setColumnStyle(item.getColumnStyle());
            entity.setColumnGroupId(item.getColumnGroupId());
            entity.setColumnGroupName(item.getColumnGroupName());
            List<MarketingListItem> list = item.getMarketingList();
            if (DataUtils.isListNotEmpty(list)) {
                List<MarketingListItemEntity> entityList = new ArrayList<>();
                for (MarketingListItem listItem : list) {
                    MarketingListItemEntity listItemEntity = toListEntity(listItem);
                    if (listItemEntity != null)
                        entityList.add(listItemEntity);
                }
                entity.setMarketingList(entityList);
            }
            return entity;
        }
        return null;
    }

    /**
     * Copies field by field, and the row's column ID is not carried into the bean.
     */
    public static MarketingListItemEntity toListEntity(MarketingListItem item) {
        if (item != null) {
            MarketingListItemEntity entity = new MarketingListItemEntity();
            entity.setMarketingId(item.getMarketingId());
            entity.setMarketingName(item.getMarketingName());
            entity.setSource(item.getSource());
            entity.setSourceId(item.getSourceId());
            entity.setSourceName(item.getSourceName());
            entity.setSourceUrl(item.getSourceUrl());
            entity.setProjectLink(item.getProjectLink());
            entity.setImgUrl(item.getImgUrl());
            return entity;
        }
        return null;
    }

    /**
     * Besides converting, this inserts the column's items into the database, so calling it outside
     * saveColumns adds item rows without clearing the old ones.
     */
    public static MarketingColumnItem toColumnItem(MarketingColumnItemEntity entity) {
        if (entity != null) {
            MarketingColumnItem item = new MarketingColumnItem();
            item.setColumnId(entity.getColumnId());
            item.setColumnName(entity.getColumnName());
            item.setColumnType(entity.getColumnType());
            item.setColumnStyle(entity.getColumnStyle());
            item.setColumnGroupId(entity.getColumnGroupId());
            item.setColumnGroupName(entity.getColumnGroupName());
            // 栏目下的营销列表单独入库
            saveMarketingList(entity.getMarketingList(), entity.getColumnId());
            return item;
        }
        return null;
    }

    /**
     * The column ID is left unset here, and saveMarketingList fills it in.
     */
    public static MarketingListItem toListItem(MarketingListItemEntity entity) {
        if (entity != null) {
            MarketingListItem item = new MarketingListItem();
            item.setMarketingId(entity.getMarketingId());
            item.setMarketingName(entity.getMarketingName());
            item.setSource(entity.getSource());
            item.setSourceId(entity.getSourceId());
            item.setSourceName(entity.getSourceName());
            item.setSourceUrl(entity.getSourceUrl());
            item.setProjectLink(entity.getProjectLink());
            item.setImgUrl(entity.getImgUrl());
            return item;
        }
        return null;
    }

    public static void saveColumns(List<MarketingColumnItemEntity> entityList) {
        // A null or empty list returns early and leaves the existing cache untouched.
        if (DataUtils.isListNotEmpty(entityList)) {
            CustomerKongKiDao.deleteAll(MarketingColumnItem.class, null);
            // Item rows are deleted before the column conversions below because toColumnItem
            // inserts fresh item rows, and deleting afterwards would remove them.
            CustomerKongKiDao.deleteAll(MarketingListItem.class, null);
            List<MarketingColumnItem> list = new ArrayList<>();
            for (MarketingColumnItemEntity entity : entityList) {
                MarketingColumnItem item = toColumnItem(entity);
                if (item != null)
                    list.add(item);
            }
            // Columns are inserted only after toColumnItem has written all of their items.
            CustomerKongKiDao.insertAll(list, null);
        }
    }

    public static void saveMarketingList(List<MarketingListItemEntity> entityList, int columnId) {
        if (DataUtils.isListNotEmpty(entityList)) {
            List<MarketingListItem> list = new ArrayList<>();
            for (MarketingListItemEntity entity : entityList) {
                MarketingListItem item = toListItem(entity);
                if (item != null) {
                    // Example: every item of column 7 is stored with column ID 7.
                    item.setColumnId(columnId);
                    list.add(item);
                }
            }
            CustomerKongKiDao.insertAll(list, null);
        }
    }

    public static List<MarketingColumnItemEntity> loadColumns() {
        // Returns null, not an empty list, when the table holds no rows, so callers must check for
        // null.
        List<MarketingColumnItem> allList = CustomerKongKiDao.queryAll(MarketingColumnItem.class);
        if (DataUtils.isListNotEmpty(allList)) {
            List<MarketingColumnItemEntity> entityList = new ArrayList<>();
            for (MarketingColumnItem item : allList) {
                MarketingColumnItemEntity entity = toColumnEntity(item);
                if (entity != null)
                    entityList.add(entity);
            }
            return entityList;
        }
        return null;
    }

}
