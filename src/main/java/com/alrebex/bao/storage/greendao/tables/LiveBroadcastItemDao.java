/*
 * Maps LiveBroadcastItem objects to the LIVE_BROADCAST_ITEM SQLite table for greenDAO. Properties
 * lists the fifteen columns with ordinals 0 to 14, and createTable and dropTable manage the
 * schema. The two bindValues methods copy an entity into a prepared statement at parameter index
 * ordinal + 1. The two readEntity methods rebuild or refill an entity from a cursor row starting
 * at a given offset. Every one of these hard-codes the same column order, so a field added or
 * moved in one place must be mirrored in all of them. The entity has no key column, hence the Void
 * key type and the key methods that return null or false.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class LiveBroadcastItemDao extends AbstractDao<LiveBroadcastItem, Void> {
    /**
     * Must match the quoted name used in createTable and dropTable, which spell it out instead of
     * using this constant.
     */
    public static final String TABLENAME = "LIVE_BROADCAST_ITEM";


    public LiveBroadcastItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public LiveBroadcastItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Each ordinal is the column's position in createTable and its cursor offset; for example,
     * EndTime at ordinal 14 is read from offset + 14 and bound at index 15. IsSubscribe is
     * declared boolean.class although its column is INTEGER, and the conversion happens in
     * readEntity and bindValues.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property LiveTopic = new Property(1, String.class, "liveTopic", false, "LIVE_TOPIC");
        public final static Property LiveTopic1 = new Property(2, String.class, "liveTopic1", false, "LIVE_TOPIC1");
        public final static Property CityName = new Property(3, String.class, "cityName", false, "CITY_NAME");
        public final static Property BuildingId = new Property(4, String.class, "buildingId", false, "BUILDING_ID");
        public final static Property LiveImage = new Property(5, String.class, "liveImage", false, "LIVE_IMAGE");
        public final static Property StudioName = new Property(6, String.class, "studioName", false, "STUDIO_NAME");
        public final static Property LiveBackgroundImage = new Property(7, String.class, "liveBackgroundImage", false, "LIVE_BACKGROUND_IMAGE");
        public final static Property AnchorName = new Property(8, String.class, "anchorName", false, "ANCHOR_NAME");
        public final static Property BuildingCity = new Property(9, String.class, "buildingCity", false, "BUILDING_CITY");
        public final static Property LiveStatus = new Property(10, int.class, "liveStatus", false, "LIVE_STATUS");
        public final static Property IsSubscribe = new Property(11, boolean.class, "isSubscribe", false, "IS_SUBSCRIBE");
        public final static Property LiveUrl = new Property(12, String.class, "liveUrl", false, "LIVE_URL");
        public final static Property StartTime = new Property(13, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(14, String.class, "endTime", false, "END_TIME");

    }

    /**
     * No key column exists, so nothing is read and the key is null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Arguments are read in constructor order. The thirteen text columns map SQL NULL to a Java
     * null through isNull, and LIVE_STATUS is read with getInt directly since the table declares
     * it NOT NULL. IS_SUBSCRIBE is read as a short and compared with 0, so a stored 1 gives true
     * and a stored 0 gives false.
     */
    @Override
    public LiveBroadcastItem readEntity(Cursor cursor, int offset) {
        LiveBroadcastItem entity = new LiveBroadcastItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // liveTopic
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // liveTopic1
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // buildingId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // liveImage
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // studioName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // liveBackgroundImage
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // anchorName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // buildingCity
                cursor.getInt(offset + 10), // liveStatus
                cursor.getShort(offset + 11) != 0, // isSubscribe
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // liveUrl
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // startTime
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // endTime
        );
        return entity;
    }

    /**
     * Mirrors the constructing readEntity field for field but sets the values on an existing
     * object, so its offsets and conversions must stay identical to that variant.
     */
    @Override
    public void readEntity(Cursor cursor, LiveBroadcastItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLiveTopic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLiveTopic1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBuildingId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLiveImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStudioName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLiveBackgroundImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAnchorName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuildingCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLiveStatus(cursor.getInt(offset + 10));
        entity.setIsSubscribe(cursor.getShort(offset + 11) != 0);
        entity.setLiveUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStartTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEndTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }


    /**
     * The row id produced by an insert is discarded, because the entity has no key field to
     * receive it.
     */
    @Override
    public final Void updateKeyAfterInsert(LiveBroadcastItem entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(LiveBroadcastItem entity) {
        return null;
    }

    /**
     * Returns false because there is no key column to hold a value.
     */
    @Override
    public boolean hasKey(LiveBroadcastItem entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing when
     * the table exists; with false, running it against an existing table makes execSQL fail. Only
     * LIVE_STATUS and IS_SUBSCRIBE are NOT NULL, matching the primitive int and boolean fields,
     * which can never hold null; every text column accepts NULL.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_BROADCAST_ITEM\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"LIVE_TOPIC\" TEXT," + // 1: liveTopic
                "\"LIVE_TOPIC1\" TEXT," + // 2: liveTopic1
                "\"CITY_NAME\" TEXT," + // 3: cityName
                "\"BUILDING_ID\" TEXT," + // 4: buildingId
                "\"LIVE_IMAGE\" TEXT," + // 5: liveImage
                "\"STUDIO_NAME\" TEXT," + // 6: studioName
                "\"LIVE_BACKGROUND_IMAGE\" TEXT," + // 7: liveBackgroundImage
                "\"ANCHOR_NAME\" TEXT," + // 8: anchorName
                "\"BUILDING_CITY\" TEXT," + // 9: buildingCity
                "\"LIVE_STATUS\" INTEGER NOT NULL ," + // 10: liveStatus
                "\"IS_SUBSCRIBE\" INTEGER NOT NULL ," + // 11: isSubscribe
                "\"LIVE_URL\" TEXT," + // 12: liveUrl
                "\"START_TIME\" TEXT," + // 13: startTime
                "\"END_TIME\" TEXT);"); // 14: endTime
    }

    /**
     * With ifExists false, dropping a table that is not there raises an error; with true the
     * statement is skipped quietly. Any rows in the table are lost either way.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_BROADCAST_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are positional and one higher than the property ordinal, from id at 1 through
     * endTime at 15. clearBindings runs first because a null text field is left unbound, which
     * SQLite treats as NULL; without clearing, a reused statement would carry the previous
     * entity's value into that slot. The boolean is written as 1 or 0 to suit the INTEGER column.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, LiveBroadcastItem entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String liveTopic = entity.getLiveTopic();
        if (liveTopic != null) {
            stmt.bindString(2, liveTopic);
        }

        String liveTopic1 = entity.getLiveTopic1();
        if (liveTopic1 != null) {
            stmt.bindString(3, liveTopic1);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }

        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(5, buildingId);
        }

        String liveImage = entity.getLiveImage();
        if (liveImage != null) {
            stmt.bindString(6, liveImage);
        }

        String studioName = entity.getStudioName();
        if (studioName != null) {
            stmt.bindString(7, studioName);
        }

        String liveBackgroundImage = entity.getLiveBackgroundImage();
        if (liveBackgroundImage != null) {
            stmt.bindString(8, liveBackgroundImage);
        }

        String anchorName = entity.getAnchorName();
        if (anchorName != null) {
            stmt.bindString(9, anchorName);
        }

        String buildingCity = entity.getBuildingCity();
        if (buildingCity != null) {
            stmt.bindString(10, buildingCity);
        }
        // liveStatus and isSubscribe are primitives, so they are bound on every call with no null
        // check; they fill the table's two NOT NULL columns.
        stmt.bindLong(11, entity.getLiveStatus());
        stmt.bindLong(12, entity.getIsSubscribe() ? 1L : 0L);

        String liveUrl = entity.getLiveUrl();
        if (liveUrl != null) {
            stmt.bindString(13, liveUrl);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(14, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(15, endTime);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement variant, for the platform SQLiteStatement
     * type; both overloads must change together when a column changes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LiveBroadcastItem entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String liveTopic = entity.getLiveTopic();
        if (liveTopic != null) {
            stmt.bindString(2, liveTopic);
        }

        String liveTopic1 = entity.getLiveTopic1();
        if (liveTopic1 != null) {
            stmt.bindString(3, liveTopic1);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }

        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(5, buildingId);
        }

        String liveImage = entity.getLiveImage();
        if (liveImage != null) {
            stmt.bindString(6, liveImage);
        }

        String studioName = entity.getStudioName();
        if (studioName != null) {
            stmt.bindString(7, studioName);
        }

        String liveBackgroundImage = entity.getLiveBackgroundImage();
        if (liveBackgroundImage != null) {
            stmt.bindString(8, liveBackgroundImage);
        }

        String anchorName = entity.getAnchorName();
        if (anchorName != null) {
            stmt.bindString(9, anchorName);
        }

        String buildingCity = entity.getBuildingCity();
        if (buildingCity != null) {
            stmt.bindString(10, buildingCity);
        }
        stmt.bindLong(11, entity.getLiveStatus());
        stmt.bindLong(12, entity.getIsSubscribe() ? 1L : 0L);

        String liveUrl = entity.getLiveUrl();
        if (liveUrl != null) {
            stmt.bindString(13, liveUrl);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(14, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(15, endTime);
        }
    }
}
