/*
 * Maps HotEstateItem objects to rows of the HOT_ESTATE_ITEM table through greenDAO's AbstractDao,
 * with no key property. createTable and dropTable manage the schema. bindValues writes the
 * entity's 24 fields into statement parameters 1 to 24, and the two readEntity methods read them
 * back from cursor columns offset to offset+23. The Properties ordinals, the CREATE TABLE column
 * order, the bind indices and the cursor offsets must therefore change together. The two
 * List<String> fields, labels and buildEstates, pass through LabelsConverter instances held by
 * this DAO: they become one TEXT value on write and a list again on read.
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
 * DAO for table "HOT_ESTATE_ITEM".
*/
public class HotEstateItemDao extends AbstractDao<HotEstateItem, Void> {

    /**
     * Same table name as the quoted literal in createTable and dropTable; renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "HOT_ESTATE_ITEM";

    /**
     * Turns the labels list into the text stored in LABELS and back again; both bindValues
     * overloads and both readEntity methods use this same instance.
     */
    public final LabelsConverter labelsConverter = new LabelsConverter();
    /**
     * A second instance of the same converter class, used only for the BUILD_ESTATES column, so
     * the two list columns are encoded the same way.
     */
    public final LabelsConverter buildEstatesConverter = new LabelsConverter();

    /**
     * Properties of entity HotEstateItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is the cursor column relative to offset and one
         * less than the bind index: PROD_ID is ordinal 0, bound at index 1 and read at offset+0.
         * The fourth argument, false on every property here, means none is a primary key.
         */
        public final static Property ProdId = new Property(0, String.class, "prodId", false, "PROD_ID");
        public final static Property BuildIsNew = new Property(1, int.class, "buildIsNew", false, "BUILD_IS_NEW");
        public final static Property BuildDetailPicUrl = new Property(2, String.class, "buildDetailPicUrl", false, "BUILD_DETAIL_PIC_URL");
        public final static Property LiveStatus = new Property(3, int.class, "liveStatus", false, "LIVE_STATUS");
        public final static Property BuildName = new Property(4, String.class, "buildName", false, "BUILD_NAME");
        public final static Property BuildPrice = new Property(5, String.class, "buildPrice", false, "BUILD_PRICE");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property Province = new Property(7, String.class, "province", false, "PROVINCE");
        public final static Property BuildArea = new Property(8, String.class, "buildArea", false, "BUILD_AREA");
        public final static Property BuildSellPoint = new Property(9, String.class, "buildSellPoint", false, "BUILD_SELL_POINT");
        public final static Property SharingCount = new Property(10, int.class, "sharingCount", false, "SHARING_COUNT");
        public final static Property RecommendedCount = new Property(11, int.class, "recommendedCount", false, "RECOMMENDED_COUNT");
        public final static Property HasVr = new Property(12, int.class, "hasVr", false, "HAS_VR");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field is a List<String>.
         */
        public final static Property Labels = new Property(13, String.class, "labels", false, "LABELS");
        public final static Property BuildDevType = new Property(14, String.class, "buildDevType", false, "BUILD_DEV_TYPE");
        public final static Property BuildDevTypeName = new Property(15, String.class, "buildDevTypeName", false, "BUILD_DEV_TYPE_NAME");
        public final static Property BuildDevName = new Property(16, String.class, "buildDevName", false, "BUILD_DEV_NAME");
        public final static Property BuildSalesStatus = new Property(17, int.class, "buildSalesStatus", false, "BUILD_SALES_STATUS");
        public final static Property BuildSalesStatusName = new Property(18, String.class, "buildSalesStatusName", false, "BUILD_SALES_STATUS_NAME");
        public final static Property IsSpecialAisle = new Property(19, int.class, "isSpecialAisle", false, "IS_SPECIAL_AISLE");
        public final static Property IsRecommend = new Property(20, int.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property ProvinceCode = new Property(21, String.class, "provinceCode", false, "PROVINCE_CODE");
        /**
         * Like LABELS, this column stores converter text for a List<String> field.
         */
        public final static Property BuildEstates = new Property(22, String.class, "buildEstates", false, "BUILD_ESTATES");
        /**
         * Last ordinal, 23, so AREA_NAME is bound at index 24 and read at offset+23.
         */
        public final static Property AreaName = new Property(23, String.class, "areaName", false, "AREA_NAME");
    }


    /**
     * Passes only the table configuration to AbstractDao, without a session.
     */
    public HotEstateItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao.
     */
    public HotEstateItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing; with false, the
        // CREATE fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must appear in Properties ordinal order. Every int field maps to INTEGER NOT
        // NULL, and the String and list fields map to nullable TEXT. No PRIMARY KEY is declared,
        // so rows have no key column for greenDAO.
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_ESTATE_ITEM\" (" + //
                "\"PROD_ID\" TEXT," + // 0: prodId
                "\"BUILD_IS_NEW\" INTEGER NOT NULL ," + // 1: buildIsNew
                "\"BUILD_DETAIL_PIC_URL\" TEXT," + // 2: buildDetailPicUrl
                "\"LIVE_STATUS\" INTEGER NOT NULL ," + // 3: liveStatus
                "\"BUILD_NAME\" TEXT," + // 4: buildName
                "\"BUILD_PRICE\" TEXT," + // 5: buildPrice
                "\"CITY\" TEXT," + // 6: city
                "\"PROVINCE\" TEXT," + // 7: province
                "\"BUILD_AREA\" TEXT," + // 8: buildArea
                "\"BUILD_SELL_POINT\" TEXT," + // 9: buildSellPoint
                "\"SHARING_COUNT\" INTEGER NOT NULL ," + // 10: sharingCount
                "\"RECOMMENDED_COUNT\" INTEGER NOT NULL ," + // 11: recommendedCount
                "\"HAS_VR\" INTEGER NOT NULL ," + // 12: hasVr
                "\"LABELS\" TEXT," + // 13: labels
                "\"BUILD_DEV_TYPE\" TEXT," + // 14: buildDevType
                "\"BUILD_DEV_TYPE_NAME\" TEXT," + // 15: buildDevTypeName
                "\"BUILD_DEV_NAME\" TEXT," + // 16: buildDevName
                "\"BUILD_SALES_STATUS\" INTEGER NOT NULL ," + // 17: buildSalesStatus
                "\"BUILD_SALES_STATUS_NAME\" TEXT," + // 18: buildSalesStatusName
                "\"IS_SPECIAL_AISLE\" INTEGER NOT NULL ," + // 19: isSpecialAisle
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 20: isRecommend
                "\"PROVINCE_CODE\" TEXT," + // 21: provinceCode
                "\"BUILD_ESTATES\" TEXT," + // 22: buildEstates
                "\"AREA_NAME\" TEXT);"); // 23: areaName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL report an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_ESTATE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HotEstateItem entity) {
        stmt.clearBindings();
 
        String prodId = entity.getProdId();
        if (prodId != null) {
            stmt.bindString(1, prodId);
        }
        // int fields are bound every time, with no null check, because their columns are NOT NULL;
        // bindLong widens the int to a long.
        stmt.bindLong(2, entity.getBuildIsNew());
 
        String buildDetailPicUrl = entity.getBuildDetailPicUrl();
        if (buildDetailPicUrl != null) {
            stmt.bindString(3, buildDetailPicUrl);
        }
        stmt.bindLong(4, entity.getLiveStatus());
 
        String buildName = entity.getBuildName();
        if (buildName != null) {
            stmt.bindString(5, buildName);
        }
 
        String buildPrice = entity.getBuildPrice();
        if (buildPrice != null) {
            stmt.bindString(6, buildPrice);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(9, buildArea);
        }
 
        String buildSellPoint = entity.getBuildSellPoint();
        if (buildSellPoint != null) {
            stmt.bindString(10, buildSellPoint);
        }
        stmt.bindLong(11, entity.getSharingCount());
        stmt.bindLong(12, entity.getRecommendedCount());
        stmt.bindLong(13, entity.getHasVr());
 
        // A null list leaves parameter 14 as NULL. Any non-null list, even an empty one, goes
        // through labelsConverter and is stored as its text result.
        List<String> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(14, labelsConverter.convertToDatabaseValue(labels));
        }
 
        String buildDevType = entity.getBuildDevType();
        if (buildDevType != null) {
            stmt.bindString(15, buildDevType);
        }
 
        String buildDevTypeName = entity.getBuildDevTypeName();
        if (buildDevTypeName != null) {
            stmt.bindString(16, buildDevTypeName);
        }
 
        String buildDevName = entity.getBuildDevName();
        if (buildDevName != null) {
            stmt.bindString(17, buildDevName);
        }
        stmt.bindLong(18, entity.getBuildSalesStatus());
 
        String buildSalesStatusName = entity.getBuildSalesStatusName();
        if (buildSalesStatusName != null) {
            stmt.bindString(19, buildSalesStatusName);
        }
        stmt.bindLong(20, entity.getIsSpecialAisle());
        stmt.bindLong(21, entity.getIsRecommend());
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(22, provinceCode);
        }
 
        // Same rule as labels: a null list leaves parameter 23 NULL, and a non-null list is stored
        // as the buildEstatesConverter text.
        List<String> buildEstates = entity.getBuildEstates();
        if (buildEstates != null) {
            stmt.bindString(23, buildEstatesConverter.convertToDatabaseValue(buildEstates));
        }
        // areaName is read from the public field rather than through a getter and goes to
        // parameter 24, the AREA_NAME column.
        if (entity.areaName != null) {
            stmt.bindString(24, entity.areaName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HotEstateItem entity) {
        stmt.clearBindings();
 
        String prodId = entity.getProdId();
        if (prodId != null) {
            stmt.bindString(1, prodId);
        }
        stmt.bindLong(2, entity.getBuildIsNew());
 
        String buildDetailPicUrl = entity.getBuildDetailPicUrl();
        if (buildDetailPicUrl != null) {
            stmt.bindString(3, buildDetailPicUrl);
        }
        stmt.bindLong(4, entity.getLiveStatus());
 
        String buildName = entity.getBuildName();
        if (buildName != null) {
            stmt.bindString(5, buildName);
        }
 
        String buildPrice = entity.getBuildPrice();
        if (buildPrice != null) {
            stmt.bindString(6, buildPrice);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(9, buildArea);
        }
 
        String buildSellPoint = entity.getBuildSellPoint();
        if (buildSellPoint != null) {
            stmt.bindString(10, buildSellPoint);
        }
        stmt.bindLong(11, entity.getSharingCount());
        stmt.bindLong(12, entity.getRecommendedCount());
        stmt.bindLong(13, entity.getHasVr());
 
        List<String> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(14, labelsConverter.convertToDatabaseValue(labels));
        }
 
        String buildDevType = entity.getBuildDevType();
        if (buildDevType != null) {
            stmt.bindString(15, buildDevType);
        }
 
        String buildDevTypeName = entity.getBuildDevTypeName();
        if (buildDevTypeName != null) {
            stmt.bindString(16, buildDevTypeName);
        }
 
        String buildDevName = entity.getBuildDevName();
        if (buildDevName != null) {
            stmt.bindString(17, buildDevName);
        }
        stmt.bindLong(18, entity.getBuildSalesStatus());
 
        String buildSalesStatusName = entity.getBuildSalesStatusName();
        if (buildSalesStatusName != null) {
            stmt.bindString(19, buildSalesStatusName);
        }
        stmt.bindLong(20, entity.getIsSpecialAisle());
        stmt.bindLong(21, entity.getIsRecommend());
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(22, provinceCode);
        }
 
        List<String> buildEstates = entity.getBuildEstates();
        if (buildEstates != null) {
            stmt.bindString(23, buildEstatesConverter.convertToDatabaseValue(buildEstates));
        }
        if (entity.areaName != null) {
            stmt.bindString(24, entity.areaName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public HotEstateItem readEntity(Cursor cursor, int offset) {
        // The 23 values run from prodId through buildEstates and must follow the entity
        // constructor's parameter order. NULL list columns give a null list, and the converter is
        // not called for them.
        HotEstateItem entity = new HotEstateItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // prodId
            cursor.getInt(offset + 1), // buildIsNew
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // buildDetailPicUrl
            cursor.getInt(offset + 3), // liveStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // buildName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // buildPrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // province
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // buildArea
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // buildSellPoint
            cursor.getInt(offset + 10), // sharingCount
            cursor.getInt(offset + 11), // recommendedCount
            cursor.getInt(offset + 12), // hasVr
            cursor.isNull(offset + 13) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 13)), // labels
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // buildDevType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // buildDevTypeName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // buildDevName
            cursor.getInt(offset + 17), // buildSalesStatus
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // buildSalesStatusName
            cursor.getInt(offset + 19), // isSpecialAisle
            cursor.getInt(offset + 20), // isRecommend
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // provinceCode
            cursor.isNull(offset + 22) ? null : buildEstatesConverter.convertToEntityProperty(cursor.getString(offset + 22)) // buildEstates
        );
        // areaName is not a constructor argument, so it is set on the public field after
        // construction.
        entity.areaName = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HotEstateItem entity, int offset) {
        entity.setProdId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBuildIsNew(cursor.getInt(offset + 1));
        entity.setBuildDetailPicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLiveStatus(cursor.getInt(offset + 3));
        entity.setBuildName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBuildPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProvince(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBuildArea(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuildSellPoint(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSharingCount(cursor.getInt(offset + 10));
        entity.setRecommendedCount(cursor.getInt(offset + 11));
        entity.setHasVr(cursor.getInt(offset + 12));
        // The LABELS text goes back through labelsConverter; NULL sets a null list, not an empty
        // one.
        entity.setLabels(cursor.isNull(offset + 13) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setBuildDevType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBuildDevTypeName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBuildDevName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBuildSalesStatus(cursor.getInt(offset + 17));
        entity.setBuildSalesStatusName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsSpecialAisle(cursor.getInt(offset + 19));
        entity.setIsRecommend(cursor.getInt(offset + 20));
        entity.setProvinceCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBuildEstates(cursor.isNull(offset + 22) ? null : buildEstatesConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        // areaName is assigned directly, like in the other readEntity, because it is handled as a
        // public field.
        entity.areaName = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
     }
    
    @Override
    public final Void updateKeyAfterInsert(HotEstateItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HotEstateItem entity) {
        return null;
    }

    @Override    
    public boolean hasKey(HotEstateItem entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
