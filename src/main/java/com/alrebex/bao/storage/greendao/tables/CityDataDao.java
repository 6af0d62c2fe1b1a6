/*
 * Maps CityData objects to the CITY_DATA table through greenDAO, with eight columns and "_id" as
 * the INTEGER primary key. Both bindValues methods bind id to parameter 1 and the seven nullable
 * strings to parameters 2 to 8, leaving a null string as NULL. The readEntity methods read the
 * same order back from cursor columns offset+0 to offset+7. Because id is a primitive long, getKey
 * gives a value for every non-null entity, hasKey throws, and after an insert the rowId is written
 * back into the entity.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CITY_DATA".
*/
public class CityDataDao extends AbstractDao<CityData, Long> {

    public static final String TABLENAME = "CITY_DATA";

    /**
     * Properties of entity CityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The column is named "_id" rather than ID; true marks it as the primary key, and the type
         * is primitive long, so an entity always has some id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Province = new Property(1, String.class, "province", false, "PROVINCE");
        public final static Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
        public final static Property CityCode = new Property(3, String.class, "cityCode", false, "CITY_CODE");
        public final static Property Lng = new Property(4, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(5, String.class, "lat", false, "LAT");
        public final static Property Pinyin = new Property(6, String.class, "pinyin", false, "PINYIN");
        public final static Property ProdIds = new Property(7, String.class, "prodIds", false, "PROD_IDS");
    }


    public CityDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CityDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is an alias of the rowid, so the rowId that an
        // insert returns is the _id value.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"PROVINCE\" TEXT," + // 1: province
                "\"CITY_NAME\" TEXT," + // 2: cityName
                "\"CITY_CODE\" TEXT," + // 3: cityCode
                "\"LNG\" TEXT," + // 4: lng
                "\"LAT\" TEXT," + // 5: lat
                "\"PINYIN\" TEXT," + // 6: pinyin
                "\"PROD_IDS\" TEXT);"); // 7: prodIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, CityData entity) {
        // Clearing first ensures that a skipped null string below is bound as NULL and not a value
        // left from an earlier binding on the same statement.
        stmt.clearBindings();
 
        // The id is always bound, even when it is 0, since a primitive long has no unset state.
        stmt.bindLong(1, entity.getId());
 
        // Each optional string follows the same pattern: bound only when non-null, otherwise left
        // NULL by the clearBindings call above.
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(2, province);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(4, cityCode);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(5, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(7, pinyin);
        }
 
        String prodIds = entity.getProdIds();
        if (prodIds != null) {
            stmt.bindString(8, prodIds);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id column of this entity's block as a boxed Long.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CityData readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from columns 0 to 7 in constructor order; the isNull
        // checks keep SQL NULL as null for the strings.
        CityData entity = new CityData(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // province
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lng
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lat
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pinyin
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // prodIds
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityData entity, int offset) {
        // Refills an existing instance in the same order as the constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setProvince(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLng(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPinyin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProdIds(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CityData entity, long rowId) {
        // Writes the new rowId back as the id; because _id aliases the rowid, inserting an entity
        // with id 42 returns 42 and leaves the id unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CityData entity) {
        // getId is autoboxed, so a non-null entity always has a non-null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CityData entity) {
        // Always throws; since the primitive id cannot be absent, callers of this DAO must not
        // rely on hasKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, CityData entity) {
        // Binds exactly as the DatabaseStatement variant; both must keep the same parameter
        // numbering from 1 to 8.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(2, province);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(4, cityCode);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(5, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(7, pinyin);
        }
 
        String prodIds = entity.getProdIds();
        if (prodIds != null) {
            stmt.bindString(8, prodIds);
        }
    }
    
}
