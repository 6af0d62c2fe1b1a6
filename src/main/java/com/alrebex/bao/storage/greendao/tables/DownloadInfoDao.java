/*
 * Maps DownloadInfo objects to the DOWNLOAD_INFO table: it creates and drops the table, binds an
 * object's fields into statements, and rebuilds objects from cursor rows. Only key, url, savePath
 * and totalSize are columns, so fileName, downloadPosition and process are never written or read
 * here. The DAO declares no primary key (key type Void), so its key methods return null or false.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;

public class DownloadInfoDao extends org.greenrobot.greendao.AbstractDao<DownloadInfo, Void> {
    
    public static final String TABLENAME = "DOWNLOAD_INFO";

    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable and the cursor offsets in
         * readEntity; the false argument marks each property as not the primary key.
         */
        public final static Property Key = new Property(0, int.class, "key", false, "KEY");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property SavePath = new Property(2, String.class, "savePath", false, "SAVE_PATH");
        public final static Property TotalSize = new Property(3, long.class, "totalSize", false, "TOTAL_SIZE");
    }


    public DownloadInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public DownloadInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY is UNIQUE and NOT NULL, so inserting a second row with the same key fails the
        // constraint. URL and SAVE_PATH accept NULL, which matches the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INFO\" (" + //
                "\"KEY\" INTEGER NOT NULL UNIQUE ," + // 0: key
                "\"URL\" TEXT," + // 1: url
                "\"SAVE_PATH\" TEXT," + // 2: savePath
                "\"TOTAL_SIZE\" INTEGER NOT NULL );"); // 3: totalSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DownloadInfo entity) {
        // Clearing first matters because a null url or savePath is skipped. The skipped parameter
        // then stays unbound and SQLite stores NULL, instead of a value left on the reused
        // statement by the previous entity.
        stmt.clearBindings();
 
        // Statement parameters count from 1, so 1 is KEY and 4 is TOTAL_SIZE, while Property
        // ordinals and cursor offsets count from 0.
        stmt.bindLong(1, entity.getKey());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(3, savePath);
        }
        stmt.bindLong(4, entity.getTotalSize());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row. With offset 0, columns 0 to
        // 3 are key, url, savePath and totalSize, and a NULL text column comes back as null.
        DownloadInfo entity = new DownloadInfo( //
            cursor.getInt(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // savePath
            cursor.getLong(offset + 3) // totalSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        // Overwrites only the four stored fields of an existing object; fileName, downloadPosition
        // and process keep whatever the object already held.
        entity.setKey(cursor.getInt(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSavePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalSize(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DownloadInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownloadInfo entity) {
        return false;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        // Binds the same values as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement. The two overloads must change together, or the two statement paths will
        // write different values.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getKey());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(3, savePath);
        }
        stmt.bindLong(4, entity.getTotalSize());
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
