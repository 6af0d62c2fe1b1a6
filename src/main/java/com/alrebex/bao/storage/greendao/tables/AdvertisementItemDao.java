/*
 * Maps AdvertisementItem objects to and from the ADVERTISEMENT_ITEM SQLite table through greenDAO.
 * Properties gives each field an ordinal k equal to its column position. createTable declares the
 * columns in that order, both bindValues overloads write field k to statement parameter k+1, and
 * both readEntity methods read column offset+k back into the same field. The entity has no key:
 * the key type is Void and every key method returns null or false. Adding or moving a field means
 * changing Properties, the CREATE statement, both bindValues overloads and both readEntity methods
 * together.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdvertisementItemDao extends AbstractDao<AdvertisementItem, Void> {
    /**
     * Table name used unquoted here; the SQL strings below quote it directly rather than reading
     * this constant.
     */
    public static final String TABLENAME = "ADVERTISEMENT_ITEM";

    /**
     * greenDAO property descriptors, usable for building queries on this table.
     */
    public static class Properties {
        public static final Property AdId;
        public static final Property AdName;
        public static final Property AdPosition;
        public static final Property EndTime;
        public static final Property ImgUrl;
        public static final Property ProjectId;
        public static final Property ProjectLink;
        public static final Property ProjectName;
        public static final Property RotationTime;
        public static final Property ShowInterval;
        public static final Property Source;
        public static final Property SourceId;
        public static final Property SourceUrl;

        static {
            // Each Property takes an ordinal, a Java type, the field name, a primary-key flag
            // (false for every column here) and the column name. The ordinal must equal the
            // column's position in createTable.
            AdId = new Property(0, Integer.TYPE, "adId", false, "AD_ID");
            AdName = new Property(1, String.class, "adName", false, "AD_NAME");
            Source = new Property(2, Integer.TYPE, "source", false, "SOURCE");
            SourceId = new Property(3, String.class, "sourceId", false, "SOURCE_ID");
            SourceUrl = new Property(4, String.class, "sourceUrl", false, "SOURCE_URL");
            ImgUrl = new Property(5, String.class, "imgUrl", false, "IMG_URL");
            RotationTime = new Property(6, Integer.TYPE, "rotationTime", false, "ROTATION_TIME");
            ProjectLink = new Property(7, Integer.TYPE, "projectLink", false, "PROJECT_LINK");
            ProjectId = new Property(8, String.class, "projectId", false, "PROJECT_ID");
            ProjectName = new Property(9, String.class, "projectName", false, "PROJECT_NAME");
            AdPosition = new Property(10, Integer.TYPE, "adPosition", false, "AD_POSITION");
            EndTime = new Property(11, String.class, "endTime", false, "END_TIME");
            ShowInterval = new Property(12, Integer.TYPE, "showInterval", false, "SHOW_INTERVAL");
        }
    }

    public AdvertisementItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * AD_ID is NOT NULL UNIQUE but not a primary key, so inserting a second row with the same adId
     * fails on the constraint. Integer columns are NOT NULL, while text columns accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ADVERTISEMENT_ITEM\" (\"AD_ID\" INTEGER NOT NULL UNIQUE ,\"AD_NAME\" TEXT,\"SOURCE\" INTEGER NOT NULL ,\"SOURCE_ID\" TEXT,\"SOURCE_URL\" TEXT,\"IMG_URL\" TEXT,\"ROTATION_TIME\" INTEGER NOT NULL ,\"PROJECT_LINK\" INTEGER NOT NULL ,\"PROJECT_ID\" TEXT,\"PROJECT_NAME\" TEXT,\"AD_POSITION\" INTEGER NOT NULL ,\"END_TIME\" TEXT,\"SHOW_INTERVAL\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, the statement fails if the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISEMENT_ITEM\"");
    }

    /**
     * Binds the item's fields to parameters 1 through 13 in Properties order, so parameter =
     * ordinal + 1; for example, endTime at ordinal 11 goes to parameter 12.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AdvertisementItem advertisementItem) {
        // Statements are reused. A null string skips its bind call, so clearing first makes that
        // parameter NULL instead of leaving the previous row's value.
        stmt.clearBindings();
        stmt.bindLong(1, advertisementItem.getAdId());
        String adName = advertisementItem.getAdName();
        if (adName != null) {
            stmt.bindString(2, adName);
        }
        stmt.bindLong(3, advertisementItem.getSource());
        String sourceId = advertisementItem.getSourceId();
        if (sourceId != null) {
            stmt.bindString(4, sourceId);
        }
        String sourceUrl = advertisementItem.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(5, sourceUrl);
        }
        String imgUrl = advertisementItem.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
        stmt.bindLong(7, advertisementItem.getRotationTime());
        stmt.bindLong(8, advertisementItem.getProjectLink());
        String projectId = advertisementItem.getProjectId();
        if (projectId != null) {
            stmt.bindString(9, projectId);
        }
        String projectName = advertisementItem.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
        stmt.bindLong(11, advertisementItem.getAdPosition());
        String endTime = advertisementItem.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
        stmt.bindLong(13, advertisementItem.getShowInterval());
    }

    /**
     * There is no key property, so no key value exists for any item.
     */
    @Override
    public Void getKey(AdvertisementItem advertisementItem) {
        return null;
    }

    @Override
    public boolean hasKey(AdvertisementItem advertisementItem) {
        return false;
    }

    /**
     * Tells greenDAO it may run updates on these entities, even though no key identifies a row.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new item from the cursor row, where offset is the index of this entity's first
     * column. With offset 0, AD_NAME is column 1; with offset 5, it is column 6. Text columns go
     * through isNull so that a NULL stays null. Integer columns are read directly with getInt,
     * which the NOT NULL constraints in createTable allow.
     */
    @Override
    public AdvertisementItem readEntity(Cursor cursor, int offset) {
        int adIdIndex = offset + 0;
        int adNameIndex = offset + 1;
        int sourceIdIndex = offset + 3;
        int sourceUrlIndex = offset + 4;
        int imgUrlIndex = offset + 5;
        int projectIdIndex = offset + 8;
        int projectNameIndex = offset + 9;
        int endTimeIndex = offset + 11;
        return new AdvertisementItem(cursor.getInt(adIdIndex), cursor.isNull(adNameIndex) ? null : cursor.getString(adNameIndex), cursor.getInt(offset + 2), cursor.isNull(sourceIdIndex) ? null : cursor.getString(sourceIdIndex), cursor.isNull(sourceUrlIndex) ? null : cursor.getString(sourceUrlIndex), cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex), cursor.getInt(offset + 6), cursor.getInt(offset + 7), cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex), cursor.isNull(projectNameIndex) ? null : cursor.getString(projectNameIndex), cursor.getInt(offset + 10), !cursor.isNull(endTimeIndex) ? cursor.getString(endTimeIndex) : null, cursor.getInt(offset + 12));
    }

    /**
     * Returns no key because the key type is Void.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * The SQLite rowId is not stored, because the entity has no field to receive it.
     */
    @Override
    public final Void updateKeyAfterInsert(AdvertisementItem advertisementItem, long rowId) {
        return null;
    }

    /**
     * Session-aware constructor used when the DAO is created within a DaoSession.
     */
    public AdvertisementItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Overwrites every field of an existing item from the row, using the same offset+ordinal
     * scheme as the readEntity that creates an item.
     */
    @Override
    public void readEntity(Cursor cursor, AdvertisementItem advertisementItem, int offset) {
        advertisementItem.setAdId(cursor.getInt(offset + 0));
        int adNameIndex = offset + 1;
        // Stays null unless END_TIME holds a value, so a NULL column clears any earlier endTime on
        // the item.
        String endTime = null;
        advertisementItem.setAdName(cursor.isNull(adNameIndex) ? null : cursor.getString(adNameIndex));
        advertisementItem.setSource(cursor.getInt(offset + 2));
        int sourceIdIndex = offset + 3;
        advertisementItem.setSourceId(cursor.isNull(sourceIdIndex) ? null : cursor.getString(sourceIdIndex));
        int sourceUrlIndex = offset + 4;
        advertisementItem.setSourceUrl(cursor.isNull(sourceUrlIndex) ? null : cursor.getString(sourceUrlIndex));
        int imgUrlIndex = offset + 5;
        advertisementItem.setImgUrl(cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex));
        advertisementItem.setRotationTime(cursor.getInt(offset + 6));
        advertisementItem.setProjectLink(cursor.getInt(offset + 7));
        int projectIdIndex = offset + 8;
        advertisementItem.setProjectId(cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex));
        int projectNameIndex = offset + 9;
        advertisementItem.setProjectName(cursor.isNull(projectNameIndex) ? null : cursor.getString(projectNameIndex));
        advertisementItem.setAdPosition(cursor.getInt(offset + 10));
        int endTimeIndex = offset + 11;
        if (!cursor.isNull(endTimeIndex)) {
            endTime = cursor.getString(endTimeIndex);
        }
        advertisementItem.setEndTime(endTime);
        advertisementItem.setShowInterval(cursor.getInt(offset + 12));
    }

    /**
     * Overload for the platform SQLiteStatement. It binds the same positions as the
     * DatabaseStatement overload, so any change to the column order must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AdvertisementItem advertisementItem) {
        stmt.clearBindings();
        stmt.bindLong(1, advertisementItem.getAdId());
        String adName = advertisementItem.getAdName();
        if (adName != null) {
            stmt.bindString(2, adName);
        }
        stmt.bindLong(3, advertisementItem.getSource());
        String sourceId = advertisementItem.getSourceId();
        if (sourceId != null) {
            stmt.bindString(4, sourceId);
        }
        String sourceUrl = advertisementItem.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(5, sourceUrl);
        }
        String imgUrl = advertisementItem.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
        stmt.bindLong(7, advertisementItem.getRotationTime());
        stmt.bindLong(8, advertisementItem.getProjectLink());
        String projectId = advertisementItem.getProjectId();
        if (projectId != null) {
            stmt.bindString(9, projectId);
        }
        String projectName = advertisementItem.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
        stmt.bindLong(11, advertisementItem.getAdPosition());
        String endTime = advertisementItem.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
        stmt.bindLong(13, advertisementItem.getShowInterval());
    }
}
