/*
 * Maps BannerItem objects to and from the BANNER_ITEM SQLite table through greenDAO. Each
 * Properties ordinal k is both the column position in createTable and the cursor index offset+k in
 * readEntity, and bindValues writes the field to parameter k+1. The entity has no key (Void), so
 * the key methods return null or false and AD_ID is only UNIQUE. Any field change must be made in
 * Properties, createTable, both bindValues overloads and both readEntity methods together.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BannerItemDao extends AbstractDao<BannerItem, Void> {
    public static final String TABLENAME = "BANNER_ITEM";

    public static class Properties {
        public static final Property AdId;
        public static final Property AdName;
        public static final Property ImgUrl;
        public static final Property Source;
        public static final Property SourceId;
        public static final Property SourceUrl;

        static {
            // The arguments are ordinal, Java type, field name, primary-key flag (false for all
            // six) and column name; the ordinal must match the column's place in createTable.
            AdId = new Property(0, Integer.TYPE, "adId", false, "AD_ID");
            AdName = new Property(1, String.class, "adName", false, "AD_NAME");
            Source = new Property(2, Integer.TYPE, "source", false, "SOURCE");
            SourceId = new Property(3, String.class, "sourceId", false, "SOURCE_ID");
            SourceUrl = new Property(4, String.class, "sourceUrl", false, "SOURCE_URL");
            ImgUrl = new Property(5, String.class, "imgUrl", false, "IMG_URL");
        }
    }

    public BannerItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * AD_ID is NOT NULL UNIQUE, so a second insert with the same adId fails. SOURCE is NOT NULL,
     * and the four text columns accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BANNER_ITEM\" (\"AD_ID\" INTEGER NOT NULL UNIQUE ,\"AD_NAME\" TEXT,\"SOURCE\" INTEGER NOT NULL ,\"SOURCE_ID\" TEXT,\"SOURCE_URL\" TEXT,\"IMG_URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_ITEM\"");
    }

    /**
     * Binds parameters 1 to 6 as ordinal + 1; for example, imgUrl at ordinal 5 is bound to
     * parameter 6.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BannerItem bannerItem) {
        // A null string skips its bind, so clearing first makes that column NULL rather than
        // reusing the previous row's binding.
        stmt.clearBindings();
        stmt.bindLong(1, bannerItem.getAdId());
        String adName = bannerItem.getAdName();
        if (adName != null) {
            stmt.bindString(2, adName);
        }
        stmt.bindLong(3, bannerItem.getSource());
        String sourceId = bannerItem.getSourceId();
        if (sourceId != null) {
            stmt.bindString(4, sourceId);
        }
        String sourceUrl = bannerItem.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(5, sourceUrl);
        }
        String imgUrl = bannerItem.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
    }

    /**
     * BannerItem has no key property, so there is no key to return.
     */
    @Override
    public Void getKey(BannerItem bannerItem) {
        return null;
    }

    @Override
    public boolean hasKey(BannerItem bannerItem) {
        return false;
    }

    /**
     * Allows greenDAO to run updates on banner entities.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Creates a banner from the row, starting at column offset. With offset 0, IMG_URL is read
     * from column 5. Text columns keep NULL as null, and integer columns are read with getInt
     * because they are declared NOT NULL.
     */
    @Override
    public BannerItem readEntity(Cursor cursor, int offset) {
        int adIdIndex = offset + 0;
        int adNameIndex = offset + 1;
        int sourceIdIndex = offset + 3;
        int sourceUrlIndex = offset + 4;
        int imgUrlIndex = offset + 5;
        return new BannerItem(cursor.getInt(adIdIndex), cursor.isNull(adNameIndex) ? null : cursor.getString(adNameIndex), cursor.getInt(offset + 2), cursor.isNull(sourceIdIndex) ? null : cursor.getString(sourceIdIndex), cursor.isNull(sourceUrlIndex) ? null : cursor.getString(sourceUrlIndex), cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex));
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Ignores rowId, because no field stores a key.
     */
    @Override
    public final Void updateKeyAfterInsert(BannerItem bannerItem, long rowId) {
        return null;
    }

    public BannerItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Refreshes every field of an existing banner from the row, using the same offset+ordinal
     * indices.
     */
    @Override
    public void readEntity(Cursor cursor, BannerItem bannerItem, int offset) {
        bannerItem.setAdId(cursor.getInt(offset + 0));
        int adNameIndex = offset + 1;
        // Stays null when IMG_URL is NULL, which clears any earlier imgUrl on the banner.
        String imgUrl = null;
        bannerItem.setAdName(cursor.isNull(adNameIndex) ? null : cursor.getString(adNameIndex));
        bannerItem.setSource(cursor.getInt(offset + 2));
        int sourceIdIndex = offset + 3;
        bannerItem.setSourceId(cursor.isNull(sourceIdIndex) ? null : cursor.getString(sourceIdIndex));
        int sourceUrlIndex = offset + 4;
        bannerItem.setSourceUrl(cursor.isNull(sourceUrlIndex) ? null : cursor.getString(sourceUrlIndex));
        int imgUrlIndex = offset + 5;
        if (!cursor.isNull(imgUrlIndex)) {
            imgUrl = cursor.getString(imgUrlIndex);
        }
        bannerItem.setImgUrl(imgUrl);
    }

    /**
     * Same bindings as the DatabaseStatement overload, written for the platform SQLiteStatement;
     * keep the two in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BannerItem bannerItem) {
        stmt.clearBindings();
        stmt.bindLong(1, bannerItem.getAdId());
        String adName = bannerItem.getAdName();
        if (adName != null) {
            stmt.bindString(2, adName);
        }
        stmt.bindLong(3, bannerItem.getSource());
        String sourceId = bannerItem.getSourceId();
        if (sourceId != null) {
            stmt.bindString(4, sourceId);
        }
        String sourceUrl = bannerItem.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(5, sourceUrl);
        }
        String imgUrl = bannerItem.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
    }
}
