/*
 * Maps EstateCityData objects to rows of the SQLite table ESTATE_CITY_DATA through greenDAO's
 * AbstractDao, keyed by a long id. Properties, the CREATE TABLE text, the bind positions and the
 * cursor offsets all describe the same eight columns in the same order: a property's ordinal is
 * its cursor offset, and its bind index is that ordinal plus one. A column added or moved must
 * change in all four places together. The id is handled as a primitive long, so it is always
 * written and read, while the seven text columns may be NULL.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "ESTATE_CITY_DATA".
*/
public class EstateCityDataDao extends AbstractDao<EstateCityData, Long> {

    public static final String TABLENAME = "ESTATE_CITY_DATA";

    /**
     * Properties of entity EstateCityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true mark "_id" as the key column, so readKey and
         * readEntity read it at offset + 0.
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


    public EstateCityDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession through to AbstractDao; the one-argument constructor above leaves it
     * out.
     */
    public EstateCityDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "ESTATE_CITY_DATA", so running it against an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, which is why the rowId passed to
        // updateKeyAfterInsert is the row's _id.
        db.execSQL("CREATE TABLE " + constraint + "\"ESTATE_CITY_DATA\" (" + //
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
        // With ifExists false this is DROP TABLE "ESTATE_CITY_DATA", which raises an SQL error
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ESTATE_CITY_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, EstateCityData entity) {
        // Null text fields are skipped below instead of bound, so clearing first keeps a reused
        // statement from carrying over the previous entity's value at that position; a cleared
        // parameter goes to SQLite as NULL.
        stmt.clearBindings();
 
        // The id is bound unconditionally, unlike the text columns, so every insert writes an
        // explicit _id.
        stmt.bindLong(1, entity.getId());
 
        // Bind index is property ordinal + 1: province has ordinal 1, so it goes to parameter 2.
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

    /**
     * Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement; the two
     * must stay identical or rows would differ by statement type.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, EstateCityData entity) {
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a cursor row; offset + 0 is
        // always the _id column.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EstateCityData readEntity(Cursor cursor, int offset) {
        // Each isNull check turns SQL NULL back into Java null, mirroring bindValues, which leaves
        // nulls unbound.
        EstateCityData entity = new EstateCityData( //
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
    public void readEntity(Cursor cursor, EstateCityData entity, int offset) {
        // Refreshes an existing object in place with the same column-to-field mapping as the
        // constructing readEntity above, overwriting every field including the id.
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
    public final Long updateKeyAfterInsert(EstateCityData entity, long rowId) {
        // Writes the rowid of the new row back into the entity, so after insert its id equals the
        // stored _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EstateCityData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(EstateCityData entity) {
        // Any call throws UnsupportedOperationException: with a primitive long id there is no null
        // value that could show the key is absent.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
