package com.alrebex.bao.storage.greendao.tables;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 *  营销专栏
 */
public class MarketingColumnItem {
    /**
     * Nullable Long id, separate from columnId; the marketing list lookup uses columnId, not this
     * id.
     */
    public Long id;

    public int columnId; //专栏Id

    public String columnName; //专栏名称

    public int columnType; //专栏类型

    public int columnStyle; //展示类型

    public int columnGroupId; //专栏分组id

    public String columnGroupName; //专栏分组名称

    /**
     * Lazily loaded cache; null means not yet fetched or reset.
     */
    public List<MarketingListItem> marketingList; // 营销列

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient MarketingColumnItemDao myDao;

    /**
     * The lazy marketingList and session fields are not constructor arguments; they start null
     * until attached and first read.
     */
    public MarketingColumnItem(Long id, int columnId, String columnName, int columnType,
            int columnStyle, int columnGroupId, String columnGroupName) {
        this.id = id;
        this.columnId = columnId;
        this.columnName = columnName;
        this.columnType = columnType;
        this.columnStyle = columnStyle;
        this.columnGroupId = columnGroupId;
        this.columnGroupName = columnGroupName;
    }

    public MarketingColumnItem() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getColumnId() {
        return this.columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return this.columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getColumnType() {
        return this.columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public int getColumnStyle() {
        return this.columnStyle;
    }

    public void setColumnStyle(int columnStyle) {
        this.columnStyle = columnStyle;
    }

    public int getColumnGroupId() {
        return this.columnGroupId;
    }

    public void setColumnGroupId(int columnGroupId) {
        this.columnGroupId = columnGroupId;
    }

    public String getColumnGroupName() {
        return this.columnGroupName;
    }

    public void setColumnGroupName(String columnGroupName) {
        this.columnGroupName = columnGroupName;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<MarketingListItem> getMarketingList() {
        // The query runs outside the lock, so two threads may both query; only the first result is
        // kept.
        if (marketingList == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity cannot load its list and throws instead of returning null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MarketingListItemDao targetDao = daoSession.getMarketingListItemDao();
            List<MarketingListItem> marketingListNew = targetDao
                    ._queryMarketingColumnItem_MarketingList(columnId);
            synchronized (this) {
                // Rechecked under the lock so a list another thread has already set is not
                // replaced.
                if (marketingList == null) {
                    marketingList = marketingListNew;
                }
            }
        }
        return marketingList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetMarketingList() {
        // Only clears the cache; the next getMarketingList call runs a fresh query.
        marketingList = null;
    }

    /** Attaches this entity to the given session and its DAO. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getMarketingColumnItemDao() : null;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
