/*
 * Stores FilterType objects as single-column rows in the FILTER_TYPE table through greenDAO. The
 * nullable TYPE text is bound into statement slot 1 and read back from cursor column offset + 0,
 * so both sides share that position. No primary key column exists, so the key methods return
 * nothing and no row can be addressed by key.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class FilterTypeDao extends AbstractDao<FilterType, Void> {

    public static final String TABLENAME = "FILTER_TYPE";

    /**
     * Properties of entity FilterType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor position and, plus one, the bind slot.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
    }

    public FilterTypeDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public FilterTypeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column is plain TEXT with no NOT NULL or UNIQUE constraint, so both nulls and
        // repeated values are stored.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_TYPE\" (" + //
                "\"TYPE\" TEXT);"); // 0: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FilterType entity) {
        // Clearing leaves slot 1 NULL when type is null, instead of keeping the value from the
        // last entity bound to this statement.
        stmt.clearBindings();

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FilterType entity) {
        // Same binding for the platform statement type; keep both overloads in step.
        stmt.clearBindings();

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public FilterType readEntity(Cursor cursor, int offset) {
        // Reading at offset + 0 keeps this in line with where the caller's cursor places this
        // table's column; a NULL comes back as null.
        FilterType entity = new FilterType( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FilterType entity, int offset) {
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * Nothing to update: no key field exists, so the row id is discarded.
     */
    @Override
    public final Void updateKeyAfterInsert(FilterType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(FilterType entity) {
        return null;
    }

    /**
     * Returning false marks every FilterType as having no key.
     */
    @Override
    public boolean hasKey(FilterType entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
