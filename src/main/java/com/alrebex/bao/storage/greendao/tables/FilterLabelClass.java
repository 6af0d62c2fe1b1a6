package com.alrebex.bao.storage.greendao.tables;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/** 
 * Entity mapped to table "FILTER_LABEL_CLASS".
 */
public class FilterLabelClass {

    /**
     * Maps to the "_id" primary key. It stays null until an insert assigns the row id.
     */
    public Long id;
    public String labelClass;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient FilterLabelClassDao myDao;

    /**
     * Null means the relation has not been loaded yet, not that there are no items. Loading
     * happens lazily in getFilterLabelItems.
     */
    public List<FilterLabelItem> filterLabelItems;

    public FilterLabelClass() {
    }

    public FilterLabelClass(Long id, String labelClass) {
        this.id = id;
        this.labelClass = labelClass;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Caching the DAO lets delete, update and refresh work without looking it up again.
        // Passing null detaches the entity, and those calls then throw.
        myDao = daoSession != null ? daoSession.getFilterLabelClassDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLabelClass() {
        return labelClass;
    }

    public void setLabelClass(String labelClass) {
        this.labelClass = labelClass;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<FilterLabelItem> getFilterLabelItems() {
        // Detached entities throw only while the list is unloaded. A list that is already cached
        // is still returned after detaching.
        if (filterLabelItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock. If two threads race, the first result to be stored
            // wins, and the other thread's list is discarded.
            List<FilterLabelItem> filterLabelItemsNew = daoSession.getFilterLabelItemDao()._queryFilterLabelClass_FilterLabelItems(id);
            synchronized (this) {
                if(filterLabelItems == null) {
                    filterLabelItems = filterLabelItemsNew;
                }
            }
        }
        return filterLabelItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFilterLabelItems() {
        // The next get call will query again, so items added to the database after the first load
        // become visible.
        filterLabelItems = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)} on the loaded entity. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Requires an attached entity, one that was loaded or inserted through a session.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)} on the loaded entity. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)} on the loaded entity. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
