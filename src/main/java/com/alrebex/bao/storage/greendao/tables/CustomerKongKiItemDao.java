/*
 * Maps CustomerKongKiItem objects to and from the CUSTOMER_KONG_KI_ITEM SQLite table through
 * greenDAO's AbstractDao. The static createTable and dropTable methods manage the table itself.
 * Each bindValues overload writes an entity's eight fields into a prepared statement, and each
 * readEntity overload reads the same eight columns back from a cursor. The column ordinals in
 * Properties must match both the statement indexes (ordinal + 1) and the cursor positions (offset
 * + ordinal). The table has no key column, so every key method reports that no key exists.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class CustomerKongKiItemDao extends AbstractDao<CustomerKongKiItem, Void> {

    /**
     * Must stay equal to the quoted table name in the create and drop SQL below.
     */
    public static final String TABLENAME = "CUSTOMER_KONG_KI_ITEM";

    /**
     * Properties of entity CustomerKongKiItem.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the first column. Int-typed properties map to NOT NULL INTEGER columns, and
         * String ones map to nullable TEXT columns.
         */
        public final static Property FuncId = new Property(0, int.class, "funcId", false, "FUNC_ID");
        public final static Property FuncName = new Property(1, String.class, "funcName", false, "FUNC_NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property LinkType = new Property(3, String.class, "linkType", false, "LINK_TYPE");
        public final static Property Link = new Property(4, String.class, "link", false, "LINK");
        public final static Property SortId = new Property(5, int.class, "sortId", false, "SORT_ID");
        public final static Property IsNew = new Property(6, String.class, "isNew", false, "IS_NEW");
        public final static Property Certification = new Property(7, int.class, "certification", false, "CERTIFICATION");
    }

    public CustomerKongKiItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public CustomerKongKiItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With true, the SQL reads CREATE TABLE IF NOT EXISTS "CUSTOMER_KONG_KI_ITEM" (...), so a
        // repeat call is a no-op. With false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FUNC_ID is UNIQUE, so inserting a second row with the same funcId violates the
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_KONG_KI_ITEM\" (" + //
                "\"FUNC_ID\" INTEGER NOT NULL UNIQUE ," + // 0: funcId
                "\"FUNC_NAME\" TEXT," + // 1: funcName
                "\"ICON\" TEXT," + // 2: icon
                "\"LINK_TYPE\" TEXT," + // 3: linkType
                "\"LINK\" TEXT," + // 4: link
                "\"SORT_ID\" INTEGER NOT NULL ," + // 5: sortId
                "\"IS_NEW\" TEXT," + // 6: isNew
                "\"CERTIFICATION\" INTEGER NOT NULL );"); // 7: certification
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_KONG_KI_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CustomerKongKiItem entity) {
        // Clearing first matters when a statement is reused. Any string left unbound below is then
        // NULL, not the previous entity's value.
        stmt.clearBindings();

        // Statement indexes are 1-based, so funcId (ordinal 0) goes to index 1.
        stmt.bindLong(1, entity.getFuncId());

        String funcName = entity.getFuncName();
        // A null string is skipped rather than bound, which leaves the column NULL.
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

        // sortId is a primitive and is always bound, since its column is NOT NULL.
        stmt.bindLong(6, entity.getSortId());

        String isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindString(7, isNew);
        }

        // Index 8 is the last of the eight columns declared in createTable.
        stmt.bindLong(8, entity.getCertification());
    }

    @Override
    public CustomerKongKiItem readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in a wider row. With offset 3,
        // funcId is read from column 3 and certification from column 10. String columns check
        // isNull, so a NULL becomes null in the entity.
        CustomerKongKiItem entity = new CustomerKongKiItem(
                cursor.getInt(offset + 0), // funcId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // funcName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // link
                cursor.getInt(offset + 5), // sortId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isNew
                cursor.getInt(offset + 7) // certification
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CustomerKongKiItem entity, int offset) {
        // Fills an existing entity in place, using the same column order and null handling as the
        // constructor-based overload.
        entity.setFuncId(cursor.getInt(offset + 0));
        entity.setFuncName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortId(cursor.getInt(offset + 5));
        entity.setIsNew(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCertification(cursor.getInt(offset + 7));
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CustomerKongKiItem entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. A column change
        // must be made in both overloads, and in both readEntity methods.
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

        stmt.bindLong(8, entity.getCertification());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is never a key to read from the cursor.
        return null;
    }

    @Override
    public Void getKey(CustomerKongKiItem entity) {
        // An entity of this table never has a key value.
        return null;
    }

    @Override
    public boolean hasKey(CustomerKongKiItem entity) {
        // Returning false marks every entity as having no key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entities of this table can be updated.
        return true;
    }

    @Override
    public final Void updateKeyAfterInsert(CustomerKongKiItem entity, long rowId) {
        // The row id SQLite assigns on insert is ignored, because no entity field holds it.
        return null;
    }

}
