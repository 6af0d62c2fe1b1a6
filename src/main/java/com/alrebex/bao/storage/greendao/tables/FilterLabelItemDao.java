/*
 * Maps FilterLabelItem objects to rows of the FILTER_LABEL_ITEM table through greenDAO's
 * AbstractDao. Each row holds a non-null class id and two nullable texts. bindValues writes these
 * into statement slots 1 to 3, and readEntity reads them back in the same column order, so the two
 * must change together. The table has no primary key, so the key methods report none. A lazily
 * built, cached query lists the items whose LABEL_CLASS_ID equals a given value.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class FilterLabelItemDao extends AbstractDao<FilterLabelItem, Void> {

    public static final String TABLENAME = "FILTER_LABEL_ITEM";

    /**
     * Properties of entity FilterLabelItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 2 must match the column positions used by createTable, bindValues
         * and readEntity.
         */
        public final static org.greenrobot.greendao.Property LabelClassId = new org.greenrobot.greendao.Property(0, long.class, "labelClassId", false, "LABEL_CLASS_ID");
        public final static org.greenrobot.greendao.Property LabelId = new org.greenrobot.greendao.Property(1, String.class, "labelId", false, "LABEL_ID");
        public final static org.greenrobot.greendao.Property LabelName = new org.greenrobot.greendao.Property(2, String.class, "labelName", false, "LABEL_NAME");
    }

    /**
     * Shared template query, created on first use by _queryFilterLabelClass_FilterLabelItems and
     * null until then.
     */
    public Query<FilterLabelItem> filterLabelClass_FilterLabelItemsQuery;

    public FilterLabelItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public FilterLabelItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the cursor positions that readEntity reads (offset + 0 to
        // offset + 2).
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_LABEL_ITEM\" (" + //
                "\"LABEL_CLASS_ID\" INTEGER NOT NULL ," + // 0: labelClassId
                "\"LABEL_ID\" TEXT," + // 1: labelId
                "\"LABEL_NAME\" TEXT);"); // 2: labelName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_LABEL_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FilterLabelItem entity) {
        // Clearing first matters because the statement is reused. A null labelId skips bindString,
        // so its slot must read as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        // SQLite parameter indexes start at 1, so column ordinal 0 binds to slot 1.
        stmt.bindLong(1, entity.getLabelClassId());

        String labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindString(2, labelId);
        }

        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(3, labelName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FilterLabelItem entity) {
        // Same mapping as the DatabaseStatement overload; the two must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLabelClassId());

        String labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindString(2, labelId);
        }

        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(3, labelName);
        }
    }

    /**
     * There is no key column, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public FilterLabelItem readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor; with offset 3, labelName is
        // read from column 5.
        FilterLabelItem entity = new FilterLabelItem( //
                cursor.getLong(offset + 0), // labelClassId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // labelId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // labelName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FilterLabelItem entity, int offset) {
        entity.setLabelClassId(cursor.getLong(offset + 0));
        entity.setLabelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * The insert's row id is dropped because there is no key field to store it in.
     */
    @Override
    public final Void updateKeyAfterInsert(FilterLabelItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(FilterLabelItem entity) {
        return null;
    }

    /**
     * Always false, so greenDAO treats every FilterLabelItem as having no key.
     */
    @Override
    public boolean hasKey(FilterLabelItem entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns the items of the given label class; the query is built once and reused.
     */
    public List<FilterLabelItem> _queryFilterLabelClass_FilterLabelItems(long labelClassId) {
        // Locking on the DAO makes concurrent first callers build the query only once.
        synchronized (this) {
            if (filterLabelClass_FilterLabelItemsQuery == null) {
                QueryBuilder<FilterLabelItem> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real class id is set on each call below.
                queryBuilder.where(Properties.LabelClassId.eq(null));
                filterLabelClass_FilterLabelItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setParameter does not disturb other
        // threads using the same template. Example: labelClassId 7 lists the rows with
        // LABEL_CLASS_ID = 7, or returns an empty list if none match.
        Query<FilterLabelItem> query = filterLabelClass_FilterLabelItemsQuery.forCurrentThread();
        query.setParameter(0, labelClassId);
        return query.list();
    }

}
