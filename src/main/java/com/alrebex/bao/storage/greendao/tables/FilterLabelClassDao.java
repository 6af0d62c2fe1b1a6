/*
 * Maps FilterLabelClass objects to the FILTER_LABEL_CLASS table, whose _id column is the Long
 * primary key and whose LABEL_CLASS column holds a text label. Ids are read back from rows, set on
 * the entity after insert and checked by hasKey, which lets AbstractDao find rows by key. When
 * built with a session, the DAO hands that session to each entity passed to attachEntity. That is
 * what lets the entity load its FilterLabelItem list and call delete, update and refresh on
 * itself.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FILTER_LABEL_CLASS".
*/
public class FilterLabelClassDao extends AbstractDao<FilterLabelClass, Long> {

    public static final String TABLENAME = "FILTER_LABEL_CLASS";

    /**
     * Properties of entity FilterLabelClass.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LabelClass = new Property(1, String.class, "labelClass", false, "LABEL_CLASS");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity then passes null, so the
     * entity's delete, update and refresh, and getFilterLabelItems before its list is loaded, all
     * throw DaoException.
     */
    public DaoSession daoSession;

    public FilterLabelClassDao(DaoConfig config) {
        super(config);
    }
    
    public FilterLabelClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so a row inserted with a
        // null id gets an id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_LABEL_CLASS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LABEL_CLASS\" TEXT);"); // 1: labelClass
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_LABEL_CLASS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, FilterLabelClass entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String labelClass = entity.getLabelClass();
        if (labelClass != null) {
            stmt.bindString(2, labelClass);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FilterLabelClass readEntity(Cursor cursor, int offset) {
        FilterLabelClass entity = new FilterLabelClass( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // labelClass
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FilterLabelClass entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabelClass(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(FilterLabelClass entity, long rowId) {
        // Copies SQLite's rowid into the entity: if an insert with a null id is assigned rowid 7,
        // entity.id becomes 7 and 7 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FilterLabelClass entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FilterLabelClass entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FilterLabelClass entity) {
        // Same bindings as the DatabaseStatement overload above, for Android's SQLiteStatement;
        // the two overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String labelClass = entity.getLabelClass();
        if (labelClass != null) {
            stmt.bindString(2, labelClass);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(FilterLabelClass entity) {
        super.attachEntity(entity);
        // Runs after the base attach so each entity passed here gets the session and its own DAO
        // reference through __setDaoSession.
        entity.__setDaoSession(daoSession);
    }

}
