/*
 * Maps MarketingListItem objects to the MARKETING_LIST_ITEM table for greenDAO. It binds fields
 * into insert statements in column order and rebuilds objects from cursor rows by offset. The
 * table has no primary key, so the key methods report none and rows are found through queries on
 * their columns. _queryMarketingColumnItem_MarketingList returns every row with a given column ID,
 * using a query built once, cached in a public field, then copied per thread on each call. Column
 * order in createTable, Properties ordinals, bind indexes and cursor offsets must stay aligned.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Void as the key type marks the entity as having no primary key column.
 */
public class MarketingListItemDao extends AbstractDao<MarketingListItem, Void> {

    public static final String TABLENAME = "MARKETING_LIST_ITEM";
    /**
     * Cached compiled query. It is null until the first call to
     * _queryMarketingColumnItem_MarketingList, which builds it under a lock on this DAO.
     */
    public Query<MarketingListItem> marketingColumnItem_MarketingListQuery;

    /**
     * Properties of entity MarketingListItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the column's position in the table and its cursor position relative
         * to readEntity's offset. The bind index is the ordinal plus one, so ColumnId (ordinal 9)
         * binds at 10.
         */
        public final static org.greenrobot.greendao.Property MarketingId = new org.greenrobot.greendao.Property(0, int.class, "marketingId", false, "MARKETING_ID");
        public final static org.greenrobot.greendao.Property MarketingName = new org.greenrobot.greendao.Property(1, String.class, "marketingName", false, "MARKETING_NAME");
        public final static org.greenrobot.greendao.Property Source = new org.greenrobot.greendao.Property(2, int.class, "source", false, "SOURCE");
        public final static org.greenrobot.greendao.Property SourceId = new org.greenrobot.greendao.Property(3, String.class, "sourceId", false, "SOURCE_ID");
        public final static org.greenrobot.greendao.Property SourceName = new org.greenrobot.greendao.Property(4, String.class, "sourceName", false, "SOURCE_NAME");
        public final static org.greenrobot.greendao.Property SourceUrl = new org.greenrobot.greendao.Property(5, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static org.greenrobot.greendao.Property ProjectLink = new org.greenrobot.greendao.Property(6, int.class, "projectLink", false, "PROJECT_LINK");
        public final static org.greenrobot.greendao.Property ProjectId = new org.greenrobot.greendao.Property(7, Long.class, "projectId", false, "PROJECT_ID");
        public final static org.greenrobot.greendao.Property ImgUrl = new org.greenrobot.greendao.Property(8, String.class, "imgUrl", false, "IMG_URL");
        public final static org.greenrobot.greendao.Property ColumnId = new org.greenrobot.greendao.Property(9, int.class, "columnId", false, "COLUMN_ID");
    }


    public MarketingListItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class and is not kept in a field here.
     */
    public MarketingListItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared as a key and COLUMN_ID has no UNIQUE constraint. Several rows may
        // share a column ID, and identical rows can be inserted more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKETING_LIST_ITEM\" (" + //
                "\"MARKETING_ID\" INTEGER NOT NULL ," + // 0: marketingId
                "\"MARKETING_NAME\" TEXT," + // 1: marketingName
                "\"SOURCE\" INTEGER NOT NULL ," + // 2: source
                "\"SOURCE_ID\" TEXT," + // 3: sourceId
                "\"SOURCE_NAME\" TEXT," + // 4: sourceName
                "\"SOURCE_URL\" TEXT," + // 5: sourceUrl
                "\"PROJECT_LINK\" INTEGER NOT NULL ," + // 6: projectLink
                "\"PROJECT_ID\" INTEGER," + // 7: projectId
                "\"IMG_URL\" TEXT," + // 8: imgUrl
                "\"COLUMN_ID\" INTEGER NOT NULL );"); // 9: columnId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKETING_LIST_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, MarketingListItem entity) {
        // The statement is reused, so clearing first makes every skipped nullable slot bind as SQL
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Int fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(1, entity.getMarketingId());

        String marketingName = entity.getMarketingName();
        if (marketingName != null) {
            stmt.bindString(2, marketingName);
        }
        stmt.bindLong(3, entity.getSource());

        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(4, sourceId);
        }

        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(5, sourceName);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(6, sourceUrl);
        }
        stmt.bindLong(7, entity.getProjectLink());

        // A null projectId is skipped and left as SQL NULL, whereas a value of 0 is bound as 0, so
        // the two stay distinct in the table.
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(8, projectId);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(9, imgUrl);
        }
        stmt.bindLong(10, entity.getColumnId());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the result is always null.
        return null;
    }    

    /**
     * @inheritdoc
     */
    @Override
    public MarketingListItem readEntity(Cursor cursor, int offset) {
        // SQL NULL in text columns and in PROJECT_ID becomes Java null, and the NOT NULL int
        // columns are read with getInt. With offset 0, columnId comes from cursor column 9.
        MarketingListItem entity = new MarketingListItem( //
                cursor.getInt(offset + 0), // marketingId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // marketingName
                cursor.getInt(offset + 2), // source
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourceId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sourceUrl
                cursor.getInt(offset + 6), // projectLink
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // projectId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imgUrl
                cursor.getInt(offset + 9) // columnId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MarketingListItem entity, int offset) {
        // Fills an existing instance from the row, using the same positions as the constructor
        // form; both must change together.
        entity.setMarketingId(cursor.getInt(offset + 0));
        entity.setMarketingName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.getInt(offset + 2));
        entity.setSourceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSourceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSourceUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProjectLink(cursor.getInt(offset + 6));
        entity.setProjectId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setImgUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setColumnId(cursor.getInt(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Void updateKeyAfterInsert(MarketingListItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(MarketingListItem entity) {
        // Always null, including for a null entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MarketingListItem entity) {
        // Always false, so the base class never sees an instance of this type as having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. Keep
     * both in the same order with the same null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MarketingListItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMarketingId());
 
        String marketingName = entity.getMarketingName();
        if (marketingName != null) {
            stmt.bindString(2, marketingName);
        }
        stmt.bindLong(3, entity.getSource());
 
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(4, sourceId);
        }
 
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(5, sourceName);
        }
 
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(6, sourceUrl);
        }
        stmt.bindLong(7, entity.getProjectLink());
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(8, projectId);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(9, imgUrl);
        }
        stmt.bindLong(10, entity.getColumnId());
    }

    /** Internal query to resolve the "marketingList" to-many relationship of MarketingColumnItem. */
    public List<MarketingListItem> _queryMarketingColumnItem_MarketingList(int columnId) {
        // Locking on the DAO makes concurrent first calls build and store the query only once.
        synchronized (this) {
            if (marketingColumnItem_MarketingListQuery == null) {
                QueryBuilder<MarketingListItem> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot in the WHERE clause. The real value is
                // set on each call below.
                queryBuilder.where(Properties.ColumnId.eq(null));
                marketingColumnItem_MarketingListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting a parameter
        // here does not disturb the same query in use on another thread.
        Query<MarketingListItem> query = marketingColumnItem_MarketingListQuery.forCurrentThread();
        // Parameter 0 is the slot reserved above. For columnId 5 the list holds every row whose
        // COLUMN_ID is 5, or is empty if none match.
        query.setParameter(0, columnId);
        return query.list();
    }

}
