/*
 * Maps KongKiItem objects to the KONG_KI_ITEM SQLite table for greenDAO. createTable and dropTable
 * manage the schema, the bindValues pair writes an entity into a prepared statement, and the
 * readEntity pair builds or refills an entity from a cursor row. All of them rely on one fixed
 * column order, funcId through isNew, so a field added or moved must be changed in every method
 * together. The table has no key column, which is why the key type is Void.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class KongKiItemDao extends AbstractDao<KongKiItem,Void> {
    public static final String TABLENAME = "KONG_KI_ITEM";


    public KongKiItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public KongKiItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * An ordinal is both the cursor offset and the column position in createTable, and the bind
     * index is one higher because SQL parameters start at 1. For example, SortId at ordinal 5 is
     * read at offset + 5 and bound at index 6.
     */
    public static class Properties {
        public final static Property FuncId = new Property(0, int.class, "funcId", false, "FUNC_ID");
        public final static Property FuncName = new Property(1, String.class, "funcName", false, "FUNC_NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property LinkType = new Property(3, String.class, "linkType", false, "LINK_TYPE");
        public final static Property Link = new Property(4, String.class, "link", false, "LINK");
        public final static Property SortId = new Property(5, int.class, "sortId", false, "SORT_ID");
        public final static Property IsNew = new Property(6, String.class, "isNew", false, "IS_NEW");

    }

    /**
     * With no key column there is nothing to read, so the key is null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * offset is where this entity's columns begin in the row. Text columns turn SQL NULL into a
     * Java null through isNull, while the two int columns are read directly because the table
     * declares them NOT NULL.
     */
    @Override
    public KongKiItem readEntity(Cursor cursor, int offset) {
        KongKiItem entity = new KongKiItem( //
                cursor.getInt(offset + 0), // funcId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // funcName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // link
                cursor.getInt(offset + 5), // sortId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // isNew
        );
        return entity;
    }

    /**
     * Uses the same offsets and conversions as the constructing variant, but writes into an
     * existing object through its setters instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, KongKiItem entity, int offset) {
        entity.setFuncId(cursor.getInt(offset + 0));
        entity.setFuncName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortId(cursor.getInt(offset + 5));
        entity.setIsNew(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }


    @Override
    public final Void updateKeyAfterInsert(KongKiItem entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(KongKiItem entity) {
        return null;
    }

    /**
     * No key exists, so no entity is reported as having one.
     */
    @Override
    public boolean hasKey(KongKiItem entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing when
     * the table is present. With false, running it against an existing table makes execSQL fail.
     * FUNC_ID is UNIQUE, so a duplicate funcId violates the constraint.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KONG_KI_ITEM\" (" + //
                "\"FUNC_ID\" INTEGER NOT NULL UNIQUE ," + // 0: funcId
                "\"FUNC_NAME\" TEXT," + // 1: funcName
                "\"ICON\" TEXT," + // 2: icon
                "\"LINK_TYPE\" TEXT," + // 3: linkType
                "\"LINK\" TEXT," + // 4: link
                "\"SORT_ID\" INTEGER NOT NULL ," + // 5: sortId
                "\"IS_NEW\" TEXT);"); // 6: isNew
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KONG_KI_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first matters because a null string field is simply left unbound, and SQLite treats
     * an unbound parameter as NULL. Without the clear, a reused statement would keep the previous
     * entity's value in that slot.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, KongKiItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFuncId());

        String funcName = entity.getFuncName();
        if (funcName != null) {
            stmt.bindString(2, funcName);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(4, linkType);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(5, link);
        }
        stmt.bindLong(6, entity.getSortId());

        String isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindString(7, isNew);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement variant, for the platform SQLiteStatement
     * type; both must be changed together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, KongKiItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFuncId());

        String funcName = entity.getFuncName();
        if (funcName != null) {
            stmt.bindString(2, funcName);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(4, linkType);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(5, link);
        }
        stmt.bindLong(6, entity.getSortId());

        String isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindString(7, isNew);
        }
    }
}
