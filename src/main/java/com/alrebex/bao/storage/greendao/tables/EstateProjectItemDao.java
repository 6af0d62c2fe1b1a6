/*
 * Maps EstateProjectItem objects to rows of the ESTATE_PROJECT_ITEM SQLite table for greenDAO's
 * AbstractDao. AbstractDao calls createTable and dropTable for schema changes, bindValues to fill
 * insert and update statements, and readEntity to rebuild objects from query cursors. All 26
 * columns share one fixed order: Property ordinal n is cursor column offset+n and statement
 * parameter n+1. So createTable, Properties, both bindValues overloads and both readEntity
 * overloads must change together. The table has no primary key, so the key type is Void and every
 * key method returns null or false.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import app.storage.LabelsConverter;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ESTATE_PROJECT_ITEM".
*/
public class EstateProjectItemDao extends AbstractDao<EstateProjectItem, Void> {

    /**
     * This same name is written out literally in the createTable and dropTable SQL, so renaming
     * the table means editing all three places.
     */
    public static final String TABLENAME = "ESTATE_PROJECT_ITEM";

    /**
     * Properties of entity EstateProjectItem.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag (false for all
         * 26 here) and column name. Ordinal 4 (prodId), for example, is read from cursor column
         * offset+4 and bound as statement parameter 5.
         */
        public final static Property ProdAddress = new Property(0, String.class, "prodAddress", false, "PROD_ADDRESS");
        public final static Property ProvinceCode = new Property(1, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
        public final static Property AreaName = new Property(3, String.class, "areaName", false, "AREA_NAME");
        public final static Property ProdId = new Property(4, String.class, "prodId", false, "PROD_ID");
        public final static Property ProdName = new Property(5, String.class, "prodName", false, "PROD_NAME");
        public final static Property ProdShortName = new Property(6, String.class, "prodShortName", false, "PROD_SHORT_NAME");
        public final static Property ProdDetailPicUrl = new Property(7, String.class, "prodDetailPicUrl", false, "PROD_DETAIL_PIC_URL");
        /**
         * The int-typed properties (isNew, liveStatus, hasVr, sharingCount, recommendedCount,
         * isHot, buildSalesStatus, isSpecialAisle, isRecommend) are exactly the NOT NULL INTEGER
         * columns. They are bound with bindLong and read with getInt without a null check.
         */
        public final static Property IsNew = new Property(8, int.class, "isNew", false, "IS_NEW");
        public final static Property LiveStatus = new Property(9, int.class, "liveStatus", false, "LIVE_STATUS");
        public final static Property ProdPrice = new Property(10, String.class, "prodPrice", false, "PROD_PRICE");
        public final static Property BuildArea = new Property(11, String.class, "buildArea", false, "BUILD_AREA");
        public final static Property ProdSellPoint = new Property(12, String.class, "prodSellPoint", false, "PROD_SELL_POINT");
        public final static Property HasVr = new Property(13, int.class, "hasVr", false, "HAS_VR");
        /**
         * Declared as String because the column holds text, while the entity holds a List<String>
         * that goes through labelsConverter in both directions.
         */
        public final static Property Labels = new Property(14, String.class, "labels", false, "LABELS");
        public final static Property SharingCount = new Property(15, int.class, "sharingCount", false, "SHARING_COUNT");
        public final static Property RecommendedCount = new Property(16, int.class, "recommendedCount", false, "RECOMMENDED_COUNT");
        public final static Property IsHot = new Property(17, int.class, "isHot", false, "IS_HOT");
        public final static Property CityCode = new Property(18, String.class, "cityCode", false, "CITY_CODE");
        public final static Property BuildDevType = new Property(19, String.class, "buildDevType", false, "BUILD_DEV_TYPE");
        public final static Property BuildDevTypeName = new Property(20, String.class, "buildDevTypeName", false, "BUILD_DEV_TYPE_NAME");
        public final static Property BuildDevName = new Property(21, String.class, "buildDevName", false, "BUILD_DEV_NAME");
        public final static Property BuildSalesStatus = new Property(22, int.class, "buildSalesStatus", false, "BUILD_SALES_STATUS");
        public final static Property BuildSalesStatusName = new Property(23, String.class, "buildSalesStatusName", false, "BUILD_SALES_STATUS_NAME");
        public final static Property IsSpecialAisle = new Property(24, int.class, "isSpecialAisle", false, "IS_SPECIAL_AISLE");
        public final static Property IsRecommend = new Property(25, int.class, "isRecommend", false, "IS_RECOMMEND");
    }

    /**
     * One converter per DAO. Both bindValues overloads use it to turn the labels list into column
     * text, and both readEntity overloads use it to turn that text back into a list.
     */
    public final LabelsConverter labelsConverter = new LabelsConverter();

    public EstateProjectItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao only; unlike FilterLabelClassDao, this DAO keeps no
     * session field and attaches nothing to its entities.
     */
    public EstateProjectItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PROD_ID is the only constrained text column. UNIQUE makes SQLite reject a second row
        // with the same non-null prodId, while several rows with a null prodId are still allowed.
        // The column order here is the ordinal order used everywhere else in the class.
        db.execSQL("CREATE TABLE " + constraint + "\"ESTATE_PROJECT_ITEM\" (" + //
                "\"PROD_ADDRESS\" TEXT," + // 0: prodAddress
                "\"PROVINCE_CODE\" TEXT," + // 1: provinceCode
                "\"CITY_NAME\" TEXT," + // 2: cityName
                "\"AREA_NAME\" TEXT," + // 3: areaName
                "\"PROD_ID\" TEXT UNIQUE ," + // 4: prodId
                "\"PROD_NAME\" TEXT," + // 5: prodName
                "\"PROD_SHORT_NAME\" TEXT," + // 6: prodShortName
                "\"PROD_DETAIL_PIC_URL\" TEXT," + // 7: prodDetailPicUrl
                "\"IS_NEW\" INTEGER NOT NULL ," + // 8: isNew
                "\"LIVE_STATUS\" INTEGER NOT NULL ," + // 9: liveStatus
                "\"PROD_PRICE\" TEXT," + // 10: prodPrice
                "\"BUILD_AREA\" TEXT," + // 11: buildArea
                "\"PROD_SELL_POINT\" TEXT," + // 12: prodSellPoint
                "\"HAS_VR\" INTEGER NOT NULL ," + // 13: hasVr
                "\"LABELS\" TEXT," + // 14: labels
                "\"SHARING_COUNT\" INTEGER NOT NULL ," + // 15: sharingCount
                "\"RECOMMENDED_COUNT\" INTEGER NOT NULL ," + // 16: recommendedCount
                "\"IS_HOT\" INTEGER NOT NULL ," + // 17: isHot
                "\"CITY_CODE\" TEXT," + // 18: cityCode
                "\"BUILD_DEV_TYPE\" TEXT," + // 19: buildDevType
                "\"BUILD_DEV_TYPE_NAME\" TEXT," + // 20: buildDevTypeName
                "\"BUILD_DEV_NAME\" TEXT," + // 21: buildDevName
                "\"BUILD_SALES_STATUS\" INTEGER NOT NULL ," + // 22: buildSalesStatus
                "\"BUILD_SALES_STATUS_NAME\" TEXT," + // 23: buildSalesStatusName
                "\"IS_SPECIAL_AISLE\" INTEGER NOT NULL ," + // 24: isSpecialAisle
                "\"IS_RECOMMEND\" INTEGER NOT NULL );"); // 25: isRecommend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ESTATE_PROJECT_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, EstateProjectItem entity) {
        // Resets every parameter to NULL first, because null fields below are skipped rather than
        // bound. Without this, a reused statement would keep the previous entity's value in any
        // slot left unbound.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one above the Property ordinal: prodAddress is ordinal 0
        // and parameter 1.
        String prodAddress = entity.getProdAddress();
        if (prodAddress != null) {
            stmt.bindString(1, prodAddress);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(2, provinceCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(4, areaName);
        }
 
        // prodId goes into the UNIQUE column, so binding a value already stored makes the insert
        // fail unless the statement uses a conflict clause such as OR REPLACE.
        String prodId = entity.getProdId();
        if (prodId != null) {
            stmt.bindString(5, prodId);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(6, prodName);
        }
 
        String prodShortName = entity.getProdShortName();
        if (prodShortName != null) {
            stmt.bindString(7, prodShortName);
        }
 
        String prodDetailPicUrl = entity.getProdDetailPicUrl();
        if (prodDetailPicUrl != null) {
            stmt.bindString(8, prodDetailPicUrl);
        }
        // Primitive int getters cannot return null, so these values go straight to bindLong,
        // widened to long, and always fill their NOT NULL columns.
        stmt.bindLong(9, entity.getIsNew());
        stmt.bindLong(10, entity.getLiveStatus());
 
        String prodPrice = entity.getProdPrice();
        if (prodPrice != null) {
            stmt.bindString(11, prodPrice);
        }
 
        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(12, buildArea);
        }
 
        String prodSellPoint = entity.getProdSellPoint();
        if (prodSellPoint != null) {
            stmt.bindString(13, prodSellPoint);
        }
        stmt.bindLong(14, entity.getHasVr());
 
        // A null list leaves parameter 15 NULL; a non-null list is stored as the single string
        // that labelsConverter produces.
        List<String> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(15, labelsConverter.convertToDatabaseValue(labels));
        }
        stmt.bindLong(16, entity.getSharingCount());
        stmt.bindLong(17, entity.getRecommendedCount());
        stmt.bindLong(18, entity.getIsHot());
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(19, cityCode);
        }
 
        String buildDevType = entity.getBuildDevType();
        if (buildDevType != null) {
            stmt.bindString(20, buildDevType);
        }
 
        String buildDevTypeName = entity.getBuildDevTypeName();
        if (buildDevTypeName != null) {
            stmt.bindString(21, buildDevTypeName);
        }
 
        String buildDevName = entity.getBuildDevName();
        if (buildDevName != null) {
            stmt.bindString(22, buildDevName);
        }
        stmt.bindLong(23, entity.getBuildSalesStatus());
 
        String buildSalesStatusName = entity.getBuildSalesStatusName();
        if (buildSalesStatusName != null) {
            stmt.bindString(24, buildSalesStatusName);
        }
        stmt.bindLong(25, entity.getIsSpecialAisle());
        stmt.bindLong(26, entity.getIsRecommend());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read and every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EstateProjectItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 26-argument constructor in ordinal order. offset is the
        // cursor column where this entity's columns begin; with offset 3, prodId is read from
        // column 7. NULL text columns become null fields and a NULL LABELS column becomes a null
        // list. Int columns are read directly because the schema forbids NULL there.
        EstateProjectItem entity = new EstateProjectItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // prodAddress
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // provinceCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areaName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // prodId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // prodName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // prodShortName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // prodDetailPicUrl
            cursor.getInt(offset + 8), // isNew
            cursor.getInt(offset + 9), // liveStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // prodPrice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // buildArea
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // prodSellPoint
            cursor.getInt(offset + 13), // hasVr
            cursor.isNull(offset + 14) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 14)), // labels
            cursor.getInt(offset + 15), // sharingCount
            cursor.getInt(offset + 16), // recommendedCount
            cursor.getInt(offset + 17), // isHot
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cityCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // buildDevType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // buildDevTypeName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // buildDevName
            cursor.getInt(offset + 22), // buildSalesStatus
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // buildSalesStatusName
            cursor.getInt(offset + 24), // isSpecialAisle
            cursor.getInt(offset + 25) // isRecommend
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EstateProjectItem entity, int offset) {
        // Overwrites every field of an existing entity using the same column mapping as the
        // constructor path, so a NULL column sets the matching field back to null.
        entity.setProdAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProvinceCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreaName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProdId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProdName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProdShortName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProdDetailPicUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsNew(cursor.getInt(offset + 8));
        entity.setLiveStatus(cursor.getInt(offset + 9));
        entity.setProdPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBuildArea(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProdSellPoint(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHasVr(cursor.getInt(offset + 13));
        // A non-null LABELS string is parsed back into a list by the same converter that wrote it,
        // so the stored text format is whatever labelsConverter defines for both directions.
        entity.setLabels(cursor.isNull(offset + 14) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setSharingCount(cursor.getInt(offset + 15));
        entity.setRecommendedCount(cursor.getInt(offset + 16));
        entity.setIsHot(cursor.getInt(offset + 17));
        entity.setCityCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBuildDevType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBuildDevTypeName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBuildDevName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBuildSalesStatus(cursor.getInt(offset + 22));
        entity.setBuildSalesStatusName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsSpecialAisle(cursor.getInt(offset + 24));
        entity.setIsRecommend(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(EstateProjectItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EstateProjectItem entity) {
        // Always null because the table has no key, so no entity can be identified by key through
        // this DAO.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EstateProjectItem entity) {
        // Returns false for every entity, since there is no key field to check.
        return false;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, EstateProjectItem entity) {
        // Android SQLiteStatement form of the bindValues above, binding the same values to the
        // same 1-based parameters. A change to one overload has to be copied to the other, or the
        // two statement paths will write different rows.
        stmt.clearBindings();
 
        String prodAddress = entity.getProdAddress();
        if (prodAddress != null) {
            stmt.bindString(1, prodAddress);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(2, provinceCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(4, areaName);
        }
 
        String prodId = entity.getProdId();
        if (prodId != null) {
            stmt.bindString(5, prodId);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(6, prodName);
        }
 
        String prodShortName = entity.getProdShortName();
        if (prodShortName != null) {
            stmt.bindString(7, prodShortName);
        }
 
        String prodDetailPicUrl = entity.getProdDetailPicUrl();
        if (prodDetailPicUrl != null) {
            stmt.bindString(8, prodDetailPicUrl);
        }
        stmt.bindLong(9, entity.getIsNew());
        stmt.bindLong(10, entity.getLiveStatus());
 
        String prodPrice = entity.getProdPrice();
        if (prodPrice != null) {
            stmt.bindString(11, prodPrice);
        }
 
        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(12, buildArea);
        }
 
        String prodSellPoint = entity.getProdSellPoint();
        if (prodSellPoint != null) {
            stmt.bindString(13, prodSellPoint);
        }
        stmt.bindLong(14, entity.getHasVr());
 
        // Same null rule as the other overload: a null list leaves parameter 15 NULL after
        // clearBindings.
        List<String> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(15, labelsConverter.convertToDatabaseValue(labels));
        }
        stmt.bindLong(16, entity.getSharingCount());
        stmt.bindLong(17, entity.getRecommendedCount());
        stmt.bindLong(18, entity.getIsHot());
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(19, cityCode);
        }
 
        String buildDevType = entity.getBuildDevType();
        if (buildDevType != null) {
            stmt.bindString(20, buildDevType);
        }
 
        String buildDevTypeName = entity.getBuildDevTypeName();
        if (buildDevTypeName != null) {
            stmt.bindString(21, buildDevTypeName);
        }
 
        String buildDevName = entity.getBuildDevName();
        if (buildDevName != null) {
            stmt.bindString(22, buildDevName);
        }
        stmt.bindLong(23, entity.getBuildSalesStatus());
 
        String buildSalesStatusName = entity.getBuildSalesStatusName();
        if (buildSalesStatusName != null) {
            stmt.bindString(24, buildSalesStatusName);
        }
        stmt.bindLong(25, entity.getIsSpecialAisle());
        stmt.bindLong(26, entity.getIsRecommend());
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that readEntity(cursor, entity, offset) may fill an
        // existing object, not only construct new ones.
        return true;
    }

}
