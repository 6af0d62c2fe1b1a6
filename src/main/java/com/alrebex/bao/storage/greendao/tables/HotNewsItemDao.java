/*
 * Maps HotNewsItem objects to the keyless HOT_NEWS_ITEM table through greenDAO's AbstractDao.
 * bindValues copies the nine fields into statement parameters 1 to 9, and the readEntity methods
 * read columns offset to offset+8 back. The Properties ordinals, the CREATE TABLE columns, the
 * bind indices and the cursor offsets use one order, so they must change together. newsId and the
 * four int fields are always written. The four String fields are bound only when non-null;
 * otherwise the column holds NULL and reads back as null.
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
 * DAO for table "HOT_NEWS_ITEM".
*/
public class HotNewsItemDao extends AbstractDao<HotNewsItem, Void> {

    /**
     * Same name as the quoted literal in createTable and dropTable.
     */
    public static final String TABLENAME = "HOT_NEWS_ITEM";

    /**
     * Properties of entity HotNewsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is cursor column offset+0 and bind index 1. No property is flagged as primary
         * key, even though NEWS_ID is UNIQUE in the schema.
         */
        public final static Property NewsId = new Property(0, long.class, "newsId", false, "NEWS_ID");
        public final static Property NewsTitle = new Property(1, String.class, "newsTitle", false, "NEWS_TITLE");
        public final static Property NewsContent = new Property(2, String.class, "newsContent", false, "NEWS_CONTENT");
        public final static Property NewsUrl = new Property(3, String.class, "newsUrl", false, "NEWS_URL");
        public final static Property NewsFrom = new Property(4, String.class, "newsFrom", false, "NEWS_FROM");
        public final static Property NewStyle = new Property(5, int.class, "newStyle", false, "NEW_STYLE");
        public final static Property NewType = new Property(6, int.class, "newType", false, "NEW_TYPE");
        public final static Property IsTop = new Property(7, int.class, "isTop", false, "IS_TOP");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
    }


    /**
     * Passes only the table configuration, with no session.
     */
    public HotNewsItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao.
     */
    public HotNewsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of making the CREATE
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NEWS_ID is UNIQUE NOT NULL, so a plain insert of a second row with the same newsId is
        // rejected by SQLite. The other INTEGER columns only forbid NULL, and the TEXT columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_NEWS_ITEM\" (" + //
                "\"NEWS_ID\" INTEGER NOT NULL UNIQUE ," + // 0: newsId
                "\"NEWS_TITLE\" TEXT," + // 1: newsTitle
                "\"NEWS_CONTENT\" TEXT," + // 2: newsContent
                "\"NEWS_URL\" TEXT," + // 3: newsUrl
                "\"NEWS_FROM\" TEXT," + // 4: newsFrom
                "\"NEW_STYLE\" INTEGER NOT NULL ," + // 5: newStyle
                "\"NEW_TYPE\" INTEGER NOT NULL ," + // 6: newType
                "\"IS_TOP\" INTEGER NOT NULL ," + // 7: isTop
                "\"STATUS\" INTEGER NOT NULL );"); // 8: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL report an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_NEWS_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HotNewsItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNewsId());
 
        String newsTitle = entity.getNewsTitle();
        if (newsTitle != null) {
            stmt.bindString(2, newsTitle);
        }
 
        String newsContent = entity.getNewsContent();
        if (newsContent != null) {
            stmt.bindString(3, newsContent);
        }
 
        String newsUrl = entity.getNewsUrl();
        if (newsUrl != null) {
            stmt.bindString(4, newsUrl);
        }
 
        String newsFrom = entity.getNewsFrom();
        if (newsFrom != null) {
            stmt.bindString(5, newsFrom);
        }
        // The int fields are bound with no null check, because their columns are NOT NULL.
        stmt.bindLong(6, entity.getNewStyle());
        stmt.bindLong(7, entity.getNewType());
        stmt.bindLong(8, entity.getIsTop());
        stmt.bindLong(9, entity.getStatus());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HotNewsItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNewsId());
 
        String newsTitle = entity.getNewsTitle();
        if (newsTitle != null) {
            stmt.bindString(2, newsTitle);
        }
 
        String newsContent = entity.getNewsContent();
        if (newsContent != null) {
            stmt.bindString(3, newsContent);
        }
 
        String newsUrl = entity.getNewsUrl();
        if (newsUrl != null) {
            stmt.bindString(4, newsUrl);
        }
 
        String newsFrom = entity.getNewsFrom();
        if (newsFrom != null) {
            stmt.bindString(5, newsFrom);
        }
        stmt.bindLong(6, entity.getNewStyle());
        stmt.bindLong(7, entity.getNewType());
        stmt.bindLong(8, entity.getIsTop());
        stmt.bindLong(9, entity.getStatus());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public HotNewsItem readEntity(Cursor cursor, int offset) {
        HotNewsItem entity = new HotNewsItem( //
            cursor.getLong(offset + 0), // newsId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // newsTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // newsContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // newsUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // newsFrom
            cursor.getInt(offset + 5), // newStyle
            cursor.getInt(offset + 6), // newType
            cursor.getInt(offset + 7), // isTop
            cursor.getInt(offset + 8) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HotNewsItem entity, int offset) {
        entity.setNewsId(cursor.getLong(offset + 0));
        entity.setNewsTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewsContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNewsUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewsFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNewStyle(cursor.getInt(offset + 5));
        entity.setNewType(cursor.getInt(offset + 6));
        entity.setIsTop(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
     }
    
    @Override
    public final Void updateKeyAfterInsert(HotNewsItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HotNewsItem entity) {
        return null;
    }

    @Override    
    public boolean hasKey(HotNewsItem entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
