/*
 * Stores and loads HomePriceItem objects in the HOME_PRICE_ITEM table through greenDAO's
 * AbstractDao. bindValues writes eleven columns into statement slots 1 to 11, and readEntity reads
 * them back from cursor columns offset to offset + 10. Both follow the order set by createTable
 * and the Properties ordinals, so changing one means changing all. Integer columns are NOT NULL
 * and always bound; text columns are nullable and bound only when set. There is no primary key,
 * but CITY_CODE is unique, so the table holds at most one row per city code.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "HOME_PRICE_ITEM".
 */
public class HomePriceItemDao extends AbstractDao<HomePriceItem, Void> {

    public static final String TABLENAME = "HOME_PRICE_ITEM";

    /**
     * Properties of entity HomePriceItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 double as column positions; keep them in step with createTable,
         * bindValues and readEntity.
         */
        public final static Property CityCode = new Property(0, int.class, "cityCode", false, "CITY_CODE");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property CreateBy = new Property(2, String.class, "createBy", false, "CREATE_BY");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        /**
         * The column is named ID, but its primary-key flag is false, so greenDAO does not treat it
         * as the key.
         */
        public final static Property Id = new Property(4, int.class, "id", false, "ID");
        public final static Property IsDeleted = new Property(5, int.class, "isDeleted", false, "IS_DELETED");
        public final static Property MonthlyCompare = new Property(6, int.class, "monthlyCompare", false, "MONTHLY_COMPARE");
        public final static Property Price = new Property(7, int.class, "price", false, "PRICE");
        public final static Property ShowDate = new Property(8, String.class, "showDate", false, "SHOW_DATE");
        public final static Property UpdateBy = new Property(9, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property UpdateTime = new Property(10, String.class, "updateTime", false, "UPDATE_TIME");
    }

    public HomePriceItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public HomePriceItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because CITY_CODE is UNIQUE, a plain insert of a second row with the same code fails
        // with a constraint error, while greenDAO's insertOrReplace replaces the earlier row
        // instead.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_PRICE_ITEM\" (" + //
                "\"CITY_CODE\" INTEGER NOT NULL UNIQUE ," + // 0: cityCode
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"CREATE_BY\" TEXT," + // 2: createBy
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"ID\" INTEGER NOT NULL ," + // 4: id
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 5: isDeleted
                "\"MONTHLY_COMPARE\" INTEGER NOT NULL ," + // 6: monthlyCompare
                "\"PRICE\" INTEGER NOT NULL ," + // 7: price
                "\"SHOW_DATE\" TEXT," + // 8: showDate
                "\"UPDATE_BY\" TEXT," + // 9: updateBy
                "\"UPDATE_TIME\" TEXT);"); // 10: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_PRICE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HomePriceItem entity) {
        // Clearing is required because null text fields are skipped. Without it, a reused
        // statement would keep the previous entity's string in those slots. Example: with cityName
        // null, slot 2 stays NULL.
        stmt.clearBindings();
        // Int values widen to long for binding; each slot number is the column ordinal plus one.
        stmt.bindLong(1, entity.getCityCode());

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(3, createBy);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
        // These four ints and cityCode have NOT NULL columns and are never skipped, so an unset
        // field stores 0.
        stmt.bindLong(5, entity.getId());
        stmt.bindLong(6, entity.getIsDeleted());
        stmt.bindLong(7, entity.getMonthlyCompare());
        stmt.bindLong(8, entity.getPrice());

        String showDate = entity.getShowDate();
        if (showDate != null) {
            stmt.bindString(9, showDate);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(10, updateBy);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(11, updateTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HomePriceItem entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; the two
        // must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCityCode());

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(3, createBy);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
        stmt.bindLong(5, entity.getId());
        stmt.bindLong(6, entity.getIsDeleted());
        stmt.bindLong(7, entity.getMonthlyCompare());
        stmt.bindLong(8, entity.getPrice());

        String showDate = entity.getShowDate();
        if (showDate != null) {
            stmt.bindString(9, showDate);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(10, updateBy);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(11, updateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public HomePriceItem readEntity(Cursor cursor, int offset) {
        // getInt on a NOT NULL column needs no null check. Each text column is tested with isNull
        // so a NULL reads back as null. With offset 0, price comes from column 7.
        HomePriceItem entity = new HomePriceItem( //
                cursor.getInt(offset + 0), // cityCode
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createBy
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
                cursor.getInt(offset + 4), // id
                cursor.getInt(offset + 5), // isDeleted
                cursor.getInt(offset + 6), // monthlyCompare
                cursor.getInt(offset + 7), // price
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // showDate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // updateBy
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomePriceItem entity, int offset) {
        // Fills an existing object in place, using the same column mapping as the constructing
        // readEntity.
        entity.setCityCode(cursor.getInt(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateBy(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.getInt(offset + 4));
        entity.setIsDeleted(cursor.getInt(offset + 5));
        entity.setMonthlyCompare(cursor.getInt(offset + 6));
        entity.setPrice(cursor.getInt(offset + 7));
        entity.setShowDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateBy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * The row id from the insert is discarded because the entity has no key field to receive it.
     */
    @Override
    public final Void updateKeyAfterInsert(HomePriceItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(HomePriceItem entity) {
        return null;
    }

    /**
     * Always false, so greenDAO sees no HomePriceItem as keyed and no row can be addressed through
     * a key.
     */
    @Override
    public boolean hasKey(HomePriceItem entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
