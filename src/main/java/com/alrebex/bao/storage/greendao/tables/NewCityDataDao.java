/*
 * Maps NewCityData objects to rows of the NEW_CITY_DATA SQLite table for greenDAO, using a key
 * column plus seven nullable text columns. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity into a prepared insert or update statement, and readKey and
 * the two readEntity methods rebuild keys and entities from cursor rows. All of these rely on one
 * fixed column order, the ordinals in Properties, so adding or moving a column means changing
 * every method together.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "NEW_CITY_DATA".
 */
public class NewCityDataDao extends AbstractDao<NewCityData, Long> {

    /**
     * Table name greenDAO uses for this DAO; it must match the quoted name written out in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "NEW_CITY_DATA";

    /**
     * Properties of entity NewCityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads at offset plus this number,
         * and bindValues binds at this number plus one. Only Id is marked as primary key, and it
         * is stored in the column named _id.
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


    public NewCityDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument form, but also hands the DaoSession to the base class.
     */
    public NewCityDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY NOT NULL, so SQLite uses it as the row id; every other column
        // is plain TEXT and accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_CITY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"PROVINCE\" TEXT," + // 1: province
                "\"CITY_NAME\" TEXT," + // 2: cityName
                "\"CITY_CODE\" TEXT," + // 3: cityCode
                "\"LNG\" TEXT," + // 4: lng
                "\"LAT\" TEXT," + // 5: lat
                "\"PINYIN\" TEXT," + // 6: pinyin
                "\"PROD_IDS\" TEXT);"); // 7: prodIds
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_CITY_DATA\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NewCityData entity) {
        // Bindings are cleared first because the statement object is reused between entities; a
        // null field then skips its bind and is written as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        // The id is bound on every call, even when it is 0, so each write carries an explicit key.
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
            // Index 8 is ordinal 7 plus one, because statement parameters count from 1 while
            // Properties ordinals count from 0.
            stmt.bindString(8, prodIds);
        }
    }

    /**
     * Binds exactly the same indices as the SQLiteStatement overload, but through greenDAO's own
     * statement type; the two methods must be changed together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, NewCityData entity) {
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

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, so it sits at the offset itself.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public NewCityData readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull so that SQL NULL comes back as Java null; with
        // offset 3, for example, province is read from cursor column 4 and prodIds from column 10.
        NewCityData entity = new NewCityData( //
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

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, NewCityData entity, int offset) {
        // Refills an existing object instead of creating one, using the same column offsets as the
        // other readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setProvince(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLng(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPinyin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProdIds(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(NewCityData entity, long rowId) {
        // Writes the row id SQLite assigned on insert back into the entity; for an INTEGER PRIMARY
        // KEY column this is the same value as _id.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(NewCityData entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(NewCityData entity) {
        // Every call throws; the key is declared as a primitive long in Properties, so there is no
        // null state that could mark an entity as having no key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this table may be updated in place.
        return true;
    }

}
