/*
 * Maps SecondHandHouseItem objects to rows of one 60-column SQLite table through greenDAO's
 * AbstractDao. Properties fixes each field's 0-based ordinal and column name, and createTable lays
 * the columns out in that same order. bindValues writes an entity into 1-based statement
 * parameters (ordinal plus one), and both readEntity methods read each column back at cursor
 * offset plus ordinal. Four list-valued fields pass through their own LabelsConverter, which turns
 * a List<String> into one TEXT value on write and back on read. The key type is Void and no
 * property is marked primary, so the DAO never reads or assigns a key. A column change must be
 * made at the same position in Properties, the CREATE TABLE string, both bindValues methods and
 * both readEntity methods.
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
 * Uses Void as the key type, so every key-related override below returns null or false, and rows
 * are handled without identity. All mapping work is in the bind and read methods, which depend on
 * one fixed column order.
 */
public class SecondHandHouseItemDao extends AbstractDao<SecondHandHouseItem, Void> {

    /**
     * Same name as the quoted table in createTable and dropTable. Those methods spell it out
     * rather than use this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "SECOND_HAND_HOUSE_ITEM";
    /**
     * Converts labels (ordinal 15, column LABELS) between the entity's List<String> and the TEXT
     * value stored in the row. It is used by both bindValues methods and both readEntity methods,
     * so a write and a later read of the same column go through the same instance.
     */
    public final LabelsConverter labelsConverter = new LabelsConverter();
    /**
     * Converter for relationIds, ordinal 57, bound at parameter 58. It is kept apart from the
     * others so each list column has its own instance.
     */
    public final LabelsConverter relationIdsConverter = new LabelsConverter();
    /**
     * Converter for houseLabel, ordinal 58, bound at parameter 59.
     */
    public final LabelsConverter houseLabelConverter = new LabelsConverter();
    /**
     * Converter for houseStructures, ordinal 59, bound at the last parameter, 60.
     */
    public final LabelsConverter houseStructuresConverter = new LabelsConverter();

    /**
     * Properties of entity SecondHandHouseItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, the Java type, the field name, a primary-key flag and
         * the column name. The ordinal is the column's position in the CREATE TABLE list and the
         * offset that readEntity adds to its start offset. bindValues uses ordinal + 1 because
         * statement parameters start at 1, so SelectCityCode at ordinal 0 binds at parameter 1.
         * The key flag is false for all 60 entries, so the table has no primary key.
         */
        public final static Property SelectCityCode = new Property(0, String.class, "selectCityCode", false, "SELECT_CITY_CODE");
        public final static Property ProdId = new Property(1, String.class, "prodId", false, "PROD_ID");
        public final static Property ProdAddress = new Property(2, String.class, "prodAddress", false, "PROD_ADDRESS");
        public final static Property ProvinceCode = new Property(3, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property CityName = new Property(4, String.class, "cityName", false, "CITY_NAME");
        public final static Property AreaName = new Property(5, String.class, "areaName", false, "AREA_NAME");
        public final static Property ProdName = new Property(6, String.class, "prodName", false, "PROD_NAME");
        public final static Property ProdShortName = new Property(7, String.class, "prodShortName", false, "PROD_SHORT_NAME");
        public final static Property ProdDetailPicUrl = new Property(8, String.class, "prodDetailPicUrl", false, "PROD_DETAIL_PIC_URL");
        /**
         * int properties such as IsNew map to INTEGER NOT NULL columns. They are always bound and
         * read with getInt, with no null handling anywhere in this class.
         */
        public final static Property IsNew = new Property(9, int.class, "isNew", false, "IS_NEW");
        public final static Property LiveStatus = new Property(10, int.class, "liveStatus", false, "LIVE_STATUS");
        public final static Property ProdPrice = new Property(11, String.class, "prodPrice", false, "PROD_PRICE");
        public final static Property BuildArea = new Property(12, String.class, "buildArea", false, "BUILD_AREA");
        public final static Property ProdSellPoint = new Property(13, String.class, "prodSellPoint", false, "PROD_SELL_POINT");
        public final static Property HasVr = new Property(14, int.class, "hasVr", false, "HAS_VR");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field is a List<String>. A query condition built on this property compares against that
         * stored text.
         */
        public final static Property Labels = new Property(15, String.class, "labels", false, "LABELS");
        public final static Property SharingCount = new Property(16, int.class, "sharingCount", false, "SHARING_COUNT");
        public final static Property RecommendedCount = new Property(17, int.class, "recommendedCount", false, "RECOMMENDED_COUNT");
        public final static Property IsHot = new Property(18, int.class, "isHot", false, "IS_HOT");
        public final static Property CityCode = new Property(19, String.class, "cityCode", false, "CITY_CODE");
        public final static Property BuildDevType = new Property(20, String.class, "buildDevType", false, "BUILD_DEV_TYPE");
        public final static Property BuildDevTypeName = new Property(21, String.class, "buildDevTypeName", false, "BUILD_DEV_TYPE_NAME");
        public final static Property BuildDevName = new Property(22, String.class, "buildDevName", false, "BUILD_DEV_NAME");
        public final static Property BuildSalesStatus = new Property(23, int.class, "buildSalesStatus", false, "BUILD_SALES_STATUS");
        public final static Property BuildSalesStatusName = new Property(24, String.class, "buildSalesStatusName", false, "BUILD_SALES_STATUS_NAME");
        public final static Property IsSpecialAisle = new Property(25, int.class, "isSpecialAisle", false, "IS_SPECIAL_AISLE");
        public final static Property IsRecommend = new Property(26, int.class, "isRecommend", false, "IS_RECOMMEND");
        /**
         * Tag is a plain int column like the other NOT NULL integers. It is stored and read back
         * as is, with no conversion.
         */
        public final static Property Tag = new Property(27, int.class, "tag", false, "TAG");
        public final static Property BuildOnlineStatus = new Property(28, int.class, "buildOnlineStatus", false, "BUILD_ONLINE_STATUS");
        public final static Property IsSubscribe = new Property(29, int.class, "isSubscribe", false, "IS_SUBSCRIBE");
        public final static Property AreaCode = new Property(30, String.class, "areaCode", false, "AREA_CODE");
        public final static Property BuildCount = new Property(31, String.class, "buildCount", false, "BUILD_COUNT");
        public final static Property BuildOpenDate = new Property(32, String.class, "buildOpenDate", false, "BUILD_OPEN_DATE");
        public final static Property BuildPriceStr = new Property(33, String.class, "buildPriceStr", false, "BUILD_PRICE_STR");
        public final static Property BuildPriceTypeName = new Property(34, String.class, "buildPriceTypeName", false, "BUILD_PRICE_TYPE_NAME");
        public final static Property BuildSubDate = new Property(35, String.class, "buildSubDate", false, "BUILD_SUB_DATE");
        public final static Property BuildTel = new Property(36, String.class, "buildTel", false, "BUILD_TEL");
        public final static Property BuildTypePrice = new Property(37, String.class, "buildTypePrice", false, "BUILD_TYPE_PRICE");
        public final static Property CoverImage = new Property(38, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property GardenCode = new Property(39, String.class, "gardenCode", false, "GARDEN_CODE");
        public final static Property GardenName = new Property(40, String.class, "gardenName", false, "GARDEN_NAME");
        public final static Property HftBuildId = new Property(41, String.class, "hftBuildId", false, "HFT_BUILD_ID");
        public final static Property HouseArea = new Property(42, String.class, "houseArea", false, "HOUSE_AREA");
        public final static Property HouseConstructionArea = new Property(43, String.class, "houseConstructionArea", false, "HOUSE_CONSTRUCTION_AREA");
        public final static Property HouseId = new Property(44, String.class, "houseId", false, "HOUSE_ID");
        public final static Property DjHouseId = new Property(45, String.class, "djHouseId", false, "DJ_HOUSE_ID");
        public final static Property HouseInnerArea = new Property(46, String.class, "houseInnerArea", false, "HOUSE_INNER_AREA");
        public final static Property HouseTitle = new Property(47, String.class, "houseTitle", false, "HOUSE_TITLE");
        public final static Property HouseType = new Property(48, String.class, "houseType", false, "HOUSE_TYPE");
        /**
         * Despite its name, Id is an ordinary nullable TEXT column: its key flag is false, and
         * getKey never reads it.
         */
        public final static Property Id = new Property(49, String.class, "id", false, "ID");
        public final static Property Lat = new Property(50, String.class, "lat", false, "LAT");
        public final static Property LiveUrl = new Property(51, String.class, "liveUrl", false, "LIVE_URL");
        public final static Property Lng = new Property(52, String.class, "lng", false, "LNG");
        public final static Property SellPrice = new Property(53, String.class, "sellPrice", false, "SELL_PRICE");
        public final static Property SortNumber = new Property(54, String.class, "sortNumber", false, "SORT_NUMBER");
        public final static Property ReferencePrice = new Property(55, String.class, "referencePrice", false, "REFERENCE_PRICE");
        public final static Property TotalReferencePrice = new Property(56, String.class, "totalReferencePrice", false, "TOTAL_REFERENCE_PRICE");
        /**
         * RelationIds, HouseLabel and HouseStructures, like Labels, hold converted lists as TEXT.
         * Ordinals 57, 58 and 59 bind at parameters 58, 59 and 60.
         */
        public final static Property RelationIds = new Property(57, String.class, "relationIds", false, "RELATION_IDS");
        public final static Property HouseLabel = new Property(58, String.class, "houseLabel", false, "HOUSE_LABEL");
        public final static Property HouseStructures = new Property(59, String.class, "houseStructures", false, "HOUSE_STRUCTURES");
    }


    /**
     * Builds the DAO without a session. The DaoConfig passed to AbstractDao carries this table's
     * setup.
     */
    public SecondHandHouseItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-aware form, which also hands AbstractDao the DaoSession that owns this DAO.
     */
    public SecondHandHouseItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing. With false, SQLite reports an error if the table
        // is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must equal the Properties ordinals, because binding and reading go
        // by position, not by name. SELECT_CITY_CODE carries the only UNIQUE constraint: two rows
        // with the same non-null code are rejected, while SQLite lets any number of rows hold NULL
        // there. The INTEGER columns are NOT NULL to match the primitive int fields. Every TEXT
        // column accepts NULL, and that is how null strings and null lists are stored.
        db.execSQL("CREATE TABLE " + constraint + "\"SECOND_HAND_HOUSE_ITEM\" (" +
                "\"SELECT_CITY_CODE\" TEXT UNIQUE ," +
                "\"PROD_ID\" TEXT," +
                "\"PROD_ADDRESS\" TEXT," +
                "\"PROVINCE_CODE\" TEXT," +
                "\"CITY_NAME\" TEXT," +
                "\"AREA_NAME\" TEXT," +
                "\"PROD_NAME\" TEXT," +
                "\"PROD_SHORT_NAME\" TEXT," +
                "\"PROD_DETAIL_PIC_URL\" TEXT," +
                "\"IS_NEW\" INTEGER NOT NULL ," +
                "\"LIVE_STATUS\" INTEGER NOT NULL ," +
                "\"PROD_PRICE\" TEXT," +
                "\"BUILD_AREA\" TEXT," +
                "\"PROD_SELL_POINT\" TEXT," +
                "\"HAS_VR\" INTEGER NOT NULL ," +
                "\"LABELS\" TEXT," +
                "\"SHARING_COUNT\" INTEGER NOT NULL ," +
                "\"RECOMMENDED_COUNT\" INTEGER NOT NULL ," +
                "\"IS_HOT\" INTEGER NOT NULL ," +
                "\"CITY_CODE\" TEXT," +
                "\"BUILD_DEV_TYPE\" TEXT," +
                "\"BUILD_DEV_TYPE_NAME\" TEXT," +
                "\"BUILD_DEV_NAME\" TEXT," +
                "\"BUILD_SALES_STATUS\" INTEGER NOT NULL ," +
                "\"BUILD_SALES_STATUS_NAME\" TEXT," +
                "\"IS_SPECIAL_AISLE\" INTEGER NOT NULL ," +
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," +
                "\"TAG\" INTEGER NOT NULL ," +
                "\"BUILD_ONLINE_STATUS\" INTEGER NOT NULL ," +
                "\"IS_SUBSCRIBE\" INTEGER NOT NULL ," +
                "\"AREA_CODE\" TEXT," +
                "\"BUILD_COUNT\" TEXT," +
                "\"BUILD_OPEN_DATE\" TEXT," +
                "\"BUILD_PRICE_STR\" TEXT," +
                "\"BUILD_PRICE_TYPE_NAME\" TEXT," +
                "\"BUILD_SUB_DATE\" TEXT," +
                "\"BUILD_TEL\" TEXT," +
                "\"BUILD_TYPE_PRICE\" TEXT," +
                "\"COVER_IMAGE\" TEXT," +
                "\"GARDEN_CODE\" TEXT," +
                "\"GARDEN_NAME\" TEXT," +
                "\"HFT_BUILD_ID\" TEXT," +
                "\"HOUSE_AREA\" TEXT," +
                "\"HOUSE_CONSTRUCTION_AREA\" TEXT," +
                "\"HOUSE_ID\" TEXT," +
                "\"DJ_HOUSE_ID\" TEXT," +
                "\"HOUSE_INNER_AREA\" TEXT," +
                "\"HOUSE_TITLE\" TEXT," +
                "\"HOUSE_TYPE\" TEXT," +
                "\"ID\" TEXT," +
                "\"LAT\" TEXT," +
                "\"LIVE_URL\" TEXT," +
                "\"LNG\" TEXT," +
                "\"SELL_PRICE\" TEXT," +
                "\"SORT_NUMBER\" TEXT," +
                "\"REFERENCE_PRICE\" TEXT," +
                "\"TOTAL_REFERENCE_PRICE\" TEXT," +
                "\"RELATION_IDS\" TEXT," +
                "\"HOUSE_LABEL\" TEXT," +
                "\"HOUSE_STRUCTURES\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, so dropping a missing table is not an error;
        // false makes it one. Either way, the table and all its rows are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECOND_HAND_HOUSE_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity's 60 fields into the parameters of a 60-placeholder statement, in column
     * order. AbstractDao calls this form or the SQLiteStatement form below depending on which
     * statement type it holds, so the two must stay identical.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SecondHandHouseItem entity) {
        // Statements are reused from one entity to the next, and null fields are skipped rather
        // than bound. Without clearing, a skipped parameter would keep the previous entity's
        // value. For example, insert one item with prodId "A" and then one with a null prodId, and
        // the second row would also get "A". Clearing first resets every parameter to NULL.
        stmt.clearBindings();

        // Every String field follows one pattern: bind it when non-null, otherwise leave the
        // parameter at the NULL that clearBindings set. Here ordinal 0 goes to parameter 1.
        String selectCityCode = entity.getSelectCityCode();
        if (selectCityCode != null) {
            stmt.bindString(1, selectCityCode);
        }

        String prodId = entity.getProdId();
        if (prodId != null) {
            stmt.bindString(2, prodId);
        }

        String prodAddress = entity.getProdAddress();
        if (prodAddress != null) {
            stmt.bindString(3, prodAddress);
        }

        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(4, provinceCode);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(5, cityName);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(6, areaName);
        }

        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(7, prodName);
        }

        String prodShortName = entity.getProdShortName();
        if (prodShortName != null) {
            stmt.bindString(8, prodShortName);
        }

        String prodDetailPicUrl = entity.getProdDetailPicUrl();
        if (prodDetailPicUrl != null) {
            stmt.bindString(9, prodDetailPicUrl);
        }
        // The int getters are bound with no check, since a primitive can't be null. Their columns
        // are NOT NULL, so a value is always present. isNew (ordinal 9) lands at parameter 10.
        stmt.bindLong(10, entity.getIsNew());
        stmt.bindLong(11, entity.getLiveStatus());

        String prodPrice = entity.getProdPrice();
        if (prodPrice != null) {
            stmt.bindString(12, prodPrice);
        }

        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(13, buildArea);
        }

        String prodSellPoint = entity.getProdSellPoint();
        if (prodSellPoint != null) {
            stmt.bindString(14, prodSellPoint);
        }
        stmt.bindLong(15, entity.getHasVr());

        // A null list leaves LABELS NULL. A non-null list, an empty one included, goes to the
        // converter, and whatever text it returns is stored.
        List<String> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(16, labelsConverter.convertToDatabaseValue(labels));
        }
        stmt.bindLong(17, entity.getSharingCount());
        stmt.bindLong(18, entity.getRecommendedCount());
        stmt.bindLong(19, entity.getIsHot());

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(20, cityCode);
        }

        String buildDevType = entity.getBuildDevType();
        if (buildDevType != null) {
            stmt.bindString(21, buildDevType);
        }

        String buildDevTypeName = entity.getBuildDevTypeName();
        if (buildDevTypeName != null) {
            stmt.bindString(22, buildDevTypeName);
        }

        String buildDevName = entity.getBuildDevName();
        if (buildDevName != null) {
            stmt.bindString(23, buildDevName);
        }
        // buildSalesStatus is an int at parameter 24, and buildSalesStatusName, the String at
        // parameter 25, is stored independently. Neither is derived from the other here.
        stmt.bindLong(24, entity.getBuildSalesStatus());

        String buildSalesStatusName = entity.getBuildSalesStatusName();
        if (buildSalesStatusName != null) {
            stmt.bindString(25, buildSalesStatusName);
        }
        // Five int fields in a row fill parameters 26 to 30, ordinals 25 to 29. All are bound on
        // every call.
        stmt.bindLong(26, entity.getIsSpecialAisle());
        stmt.bindLong(27, entity.getIsRecommend());
        stmt.bindLong(28, entity.getTag());
        stmt.bindLong(29, entity.getBuildOnlineStatus());
        stmt.bindLong(30, entity.getIsSubscribe());

        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(31, areaCode);
        }

        String buildCount = entity.getBuildCount();
        if (buildCount != null) {
            stmt.bindString(32, buildCount);
        }

        String buildOpenDate = entity.getBuildOpenDate();
        if (buildOpenDate != null) {
            stmt.bindString(33, buildOpenDate);
        }

        String buildPriceStr = entity.getBuildPriceStr();
        if (buildPriceStr != null) {
            stmt.bindString(34, buildPriceStr);
        }

        String buildPriceTypeName = entity.getBuildPriceTypeName();
        if (buildPriceTypeName != null) {
            stmt.bindString(35, buildPriceTypeName);
        }

        String buildSubDate = entity.getBuildSubDate();
        if (buildSubDate != null) {
            stmt.bindString(36, buildSubDate);
        }

        String buildTel = entity.getBuildTel();
        if (buildTel != null) {
            stmt.bindString(37, buildTel);
        }

        String buildTypePrice = entity.getBuildTypePrice();
        if (buildTypePrice != null) {
            stmt.bindString(38, buildTypePrice);
        }

        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(39, coverImage);
        }

        String gardenCode = entity.getGardenCode();
        if (gardenCode != null) {
            stmt.bindString(40, gardenCode);
        }

        String gardenName = entity.getGardenName();
        if (gardenName != null) {
            stmt.bindString(41, gardenName);
        }

        String hftBuildId = entity.getHftBuildId();
        if (hftBuildId != null) {
            stmt.bindString(42, hftBuildId);
        }

        String houseArea = entity.getHouseArea();
        if (houseArea != null) {
            stmt.bindString(43, houseArea);
        }

        String houseConstructionArea = entity.getHouseConstructionArea();
        if (houseConstructionArea != null) {
            stmt.bindString(44, houseConstructionArea);
        }

        // houseId and djHouseId are separate nullable columns at parameters 45 and 46. Either can
        // be NULL without affecting the other.
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(45, houseId);
        }

        String djHouseId = entity.getDjHouseId();
        if (djHouseId != null) {
            stmt.bindString(46, djHouseId);
        }

        String houseInnerArea = entity.getHouseInnerArea();
        if (houseInnerArea != null) {
            stmt.bindString(47, houseInnerArea);
        }

        String houseTitle = entity.getHouseTitle();
        if (houseTitle != null) {
            stmt.bindString(48, houseTitle);
        }

        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(49, houseType);
        }

        // id is bound at parameter 50 like any other text field. Nothing in this class treats it
        // as the row's key.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(50, id);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(51, lat);
        }

        String liveUrl = entity.getLiveUrl();
        if (liveUrl != null) {
            stmt.bindString(52, liveUrl);
        }

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(53, lng);
        }

        String sellPrice = entity.getSellPrice();
        if (sellPrice != null) {
            stmt.bindString(54, sellPrice);
        }

        String sortNumber = entity.getSortNumber();
        if (sortNumber != null) {
            stmt.bindString(55, sortNumber);
        }

        String referencePrice = entity.getReferencePrice();
        if (referencePrice != null) {
            stmt.bindString(56, referencePrice);
        }

        String totalReferencePrice = entity.getTotalReferencePrice();
        if (totalReferencePrice != null) {
            stmt.bindString(57, totalReferencePrice);
        }

        // Each list column goes through its own converter instance, the same one readEntity uses
        // for that column. A null list is skipped and stays NULL.
        List<String> relationIds = entity.getRelationIds();
        if (relationIds != null) {
            stmt.bindString(58, relationIdsConverter.convertToDatabaseValue(relationIds));
        }

        List<String> houseLabel = entity.getHouseLabel();
        if (houseLabel != null) {
            stmt.bindString(59, houseLabelConverter.convertToDatabaseValue(houseLabel));
        }

        // houseStructures takes the last parameter, 60. After this every placeholder is either
        // bound or NULL from clearBindings.
        List<String> houseStructures = entity.getHouseStructures();
        if (houseStructures != null) {
            stmt.bindString(60, houseStructuresConverter.convertToDatabaseValue(houseStructures));
        }
    }

    /**
     * Same mapping as the DatabaseStatement form, but against Android's SQLiteStatement directly.
     * A column added to one method and not the other would write different rows depending on which
     * path AbstractDao takes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SecondHandHouseItem entity) {
        // Cleared for the same reason as in the other form: skipped null fields must become NULL,
        // not stay as the last entity's values.
        stmt.clearBindings();

        String selectCityCode = entity.getSelectCityCode();
        if (selectCityCode != null) {
            stmt.bindString(1, selectCityCode);
        }

        String prodId = entity.getProdId();
        if (prodId != null) {
            stmt.bindString(2, prodId);
        }

        String prodAddress = entity.getProdAddress();
        if (prodAddress != null) {
            stmt.bindString(3, prodAddress);
        }

        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(4, provinceCode);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(5, cityName);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(6, areaName);
        }

        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(7, prodName);
        }

        String prodShortName = entity.getProdShortName();
        if (prodShortName != null) {
            stmt.bindString(8, prodShortName);
        }

        String prodDetailPicUrl = entity.getProdDetailPicUrl();
        if (prodDetailPicUrl != null) {
            stmt.bindString(9, prodDetailPicUrl);
        }
        // isNew and liveStatus, ordinals 9 and 10, go to parameters 10 and 11 with no null check,
        // as in the other form.
        stmt.bindLong(10, entity.getIsNew());
        stmt.bindLong(11, entity.getLiveStatus());

        String prodPrice = entity.getProdPrice();
        if (prodPrice != null) {
            stmt.bindString(12, prodPrice);
        }

        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(13, buildArea);
        }

        String prodSellPoint = entity.getProdSellPoint();
        if (prodSellPoint != null) {
            stmt.bindString(14, prodSellPoint);
        }
        stmt.bindLong(15, entity.getHasVr());

        // The list goes through labelsConverter only when non-null, matching how readEntity
        // converts LABELS only when it is not NULL.
        List<String> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(16, labelsConverter.convertToDatabaseValue(labels));
        }
        stmt.bindLong(17, entity.getSharingCount());
        stmt.bindLong(18, entity.getRecommendedCount());
        stmt.bindLong(19, entity.getIsHot());

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(20, cityCode);
        }

        String buildDevType = entity.getBuildDevType();
        if (buildDevType != null) {
            stmt.bindString(21, buildDevType);
        }

        String buildDevTypeName = entity.getBuildDevTypeName();
        if (buildDevTypeName != null) {
            stmt.bindString(22, buildDevTypeName);
        }

        String buildDevName = entity.getBuildDevName();
        if (buildDevName != null) {
            stmt.bindString(23, buildDevName);
        }
        stmt.bindLong(24, entity.getBuildSalesStatus());

        String buildSalesStatusName = entity.getBuildSalesStatusName();
        if (buildSalesStatusName != null) {
            stmt.bindString(25, buildSalesStatusName);
        }
        stmt.bindLong(26, entity.getIsSpecialAisle());
        stmt.bindLong(27, entity.getIsRecommend());
        stmt.bindLong(28, entity.getTag());
        stmt.bindLong(29, entity.getBuildOnlineStatus());
        // isSubscribe closes the run of int parameters at 30. The String fields resume at
        // parameter 31 with areaCode.
        stmt.bindLong(30, entity.getIsSubscribe());

        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(31, areaCode);
        }

        String buildCount = entity.getBuildCount();
        if (buildCount != null) {
            stmt.bindString(32, buildCount);
        }

        String buildOpenDate = entity.getBuildOpenDate();
        if (buildOpenDate != null) {
            stmt.bindString(33, buildOpenDate);
        }

        String buildPriceStr = entity.getBuildPriceStr();
        if (buildPriceStr != null) {
            stmt.bindString(34, buildPriceStr);
        }

        String buildPriceTypeName = entity.getBuildPriceTypeName();
        if (buildPriceTypeName != null) {
            stmt.bindString(35, buildPriceTypeName);
        }

        String buildSubDate = entity.getBuildSubDate();
        if (buildSubDate != null) {
            stmt.bindString(36, buildSubDate);
        }

        String buildTel = entity.getBuildTel();
        if (buildTel != null) {
            stmt.bindString(37, buildTel);
        }

        String buildTypePrice = entity.getBuildTypePrice();
        if (buildTypePrice != null) {
            stmt.bindString(38, buildTypePrice);
        }

        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(39, coverImage);
        }

        String gardenCode = entity.getGardenCode();
        if (gardenCode != null) {
            stmt.bindString(40, gardenCode);
        }

        String gardenName = entity.getGardenName();
        if (gardenName != null) {
            stmt.bindString(41, gardenName);
        }

        String hftBuildId = entity.getHftBuildId();
        if (hftBuildId != null) {
            stmt.bindString(42, hftBuildId);
        }

        String houseArea = entity.getHouseArea();
        if (houseArea != null) {
            stmt.bindString(43, houseArea);
        }

        String houseConstructionArea = entity.getHouseConstructionArea();
        if (houseConstructionArea != null) {
            stmt.bindString(44, houseConstructionArea);
        }

        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(45, houseId);
        }

        String djHouseId = entity.getDjHouseId();
        if (djHouseId != null) {
            stmt.bindString(46, djHouseId);
        }

        String houseInnerArea = entity.getHouseInnerArea();
        if (houseInnerArea != null) {
            stmt.bindString(47, houseInnerArea);
        }

        String houseTitle = entity.getHouseTitle();
        if (houseTitle != null) {
            stmt.bindString(48, houseTitle);
        }

        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(49, houseType);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(50, id);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(51, lat);
        }

        String liveUrl = entity.getLiveUrl();
        if (liveUrl != null) {
            stmt.bindString(52, liveUrl);
        }

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(53, lng);
        }

        String sellPrice = entity.getSellPrice();
        if (sellPrice != null) {
            stmt.bindString(54, sellPrice);
        }

        String sortNumber = entity.getSortNumber();
        if (sortNumber != null) {
            stmt.bindString(55, sortNumber);
        }

        String referencePrice = entity.getReferencePrice();
        if (referencePrice != null) {
            stmt.bindString(56, referencePrice);
        }

        String totalReferencePrice = entity.getTotalReferencePrice();
        if (totalReferencePrice != null) {
            stmt.bindString(57, totalReferencePrice);
        }

        // Parameters 58 to 60 are the last three. The statement therefore needs exactly 60
        // placeholders, one per Properties entry.
        List<String> relationIds = entity.getRelationIds();
        if (relationIds != null) {
            stmt.bindString(58, relationIdsConverter.convertToDatabaseValue(relationIds));
        }

        List<String> houseLabel = entity.getHouseLabel();
        if (houseLabel != null) {
            stmt.bindString(59, houseLabelConverter.convertToDatabaseValue(houseLabel));
        }

        List<String> houseStructures = entity.getHouseStructures();
        if (houseStructures != null) {
            stmt.bindString(60, houseStructuresConverter.convertToDatabaseValue(houseStructures));
        }
    }

    /**
     * There is no key column, so nothing is read and null is returned for every row. The cursor
     * and offset are not used.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Always null: entities of this type carry no key for AbstractDao to track or look up.
     */
    @Override
    public Void getKey(SecondHandHouseItem entity) {
        return null;
    }

    /**
     * Builds a new entity from 60 consecutive columns beginning at offset, which is where this
     * table's columns start in the cursor (0 for a plain query on this table). The arguments go to
     * the constructor in ordinal order. A NULL TEXT column yields null, and list columns go
     * through their converter only when not NULL. The int columns are read with getInt and no null
     * test, which the NOT NULL schema allows. Example: with offset 0, column 15 becomes labels via
     * labelsConverter, and column 16 becomes sharingCount.
     */
    @Override
    public SecondHandHouseItem readEntity(Cursor cursor, int offset) {
        SecondHandHouseItem entity = new SecondHandHouseItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // selectCityCode
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // prodId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // prodAddress
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // provinceCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cityName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // areaName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // prodName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // prodShortName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // prodDetailPicUrl
                cursor.getInt(offset + 9), // isNew
                cursor.getInt(offset + 10), // liveStatus
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // prodPrice
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // buildArea
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // prodSellPoint
                cursor.getInt(offset + 14), // hasVr
                cursor.isNull(offset + 15) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 15)), // labels
                cursor.getInt(offset + 16), // sharingCount
                cursor.getInt(offset + 17), // recommendedCount
                cursor.getInt(offset + 18), // isHot
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cityCode
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // buildDevType
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // buildDevTypeName
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // buildDevName
                cursor.getInt(offset + 23), // buildSalesStatus
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // buildSalesStatusName
                cursor.getInt(offset + 25), // isSpecialAisle
                cursor.getInt(offset + 26), // isRecommend
                cursor.getInt(offset + 27), // tag
                cursor.getInt(offset + 28), // buildOnlineStatus
                cursor.getInt(offset + 29), // isSubscribe
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // areaCode
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // buildCount
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // buildOpenDate
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // buildPriceStr
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // buildPriceTypeName
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // buildSubDate
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // buildTel
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // buildTypePrice
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // coverImage
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // gardenCode
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // gardenName
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // hftBuildId
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // houseArea
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // houseConstructionArea
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // houseId
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // djHouseId
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // houseInnerArea
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // houseTitle
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // houseType
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // id
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // lat
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // liveUrl
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // lng
                cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // sellPrice
                cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // sortNumber
                cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // referencePrice
                cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // totalReferencePrice
                cursor.isNull(offset + 57) ? null : relationIdsConverter.convertToEntityProperty(cursor.getString(offset + 57)), // relationIds
                cursor.isNull(offset + 58) ? null : houseLabelConverter.convertToEntityProperty(cursor.getString(offset + 58)), // houseLabel
                cursor.isNull(offset + 59) ? null : houseStructuresConverter.convertToEntityProperty(cursor.getString(offset + 59)) // houseStructures
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, with the same mapping
     * as the constructor form. An object can therefore be refreshed in place instead of replaced.
     */
    @Override
    public void readEntity(Cursor cursor, SecondHandHouseItem entity, int offset) {
        // The setters run in ordinal order, each with the same null test as the constructor form.
        // A NULL column therefore sets the field to null rather than keeping its old value.
        entity.setSelectCityCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProdId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProdAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvinceCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAreaName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProdName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProdShortName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProdDetailPicUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // int fields are set straight from getInt. No previous value survives, since there is no
        // null branch.
        entity.setIsNew(cursor.getInt(offset + 9));
        entity.setLiveStatus(cursor.getInt(offset + 10));
        entity.setProdPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBuildArea(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProdSellPoint(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHasVr(cursor.getInt(offset + 14));
        // labels is rebuilt through labelsConverter only when the column is not NULL. A NULL
        // column sets the field to null, not to an empty list.
        entity.setLabels(cursor.isNull(offset + 15) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setSharingCount(cursor.getInt(offset + 16));
        entity.setRecommendedCount(cursor.getInt(offset + 17));
        entity.setIsHot(cursor.getInt(offset + 18));
        entity.setCityCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBuildDevType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBuildDevTypeName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBuildDevName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBuildSalesStatus(cursor.getInt(offset + 23));
        entity.setBuildSalesStatusName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsSpecialAisle(cursor.getInt(offset + 25));
        entity.setIsRecommend(cursor.getInt(offset + 26));
        entity.setTag(cursor.getInt(offset + 27));
        entity.setBuildOnlineStatus(cursor.getInt(offset + 28));
        entity.setIsSubscribe(cursor.getInt(offset + 29));
        entity.setAreaCode(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBuildCount(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBuildOpenDate(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBuildPriceStr(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setBuildPriceTypeName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBuildSubDate(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setBuildTel(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBuildTypePrice(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCoverImage(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setGardenCode(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setGardenName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setHftBuildId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setHouseArea(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setHouseConstructionArea(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setHouseId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setDjHouseId(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setHouseInnerArea(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setHouseTitle(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setHouseType(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        // id is refilled like any other text column, from position offset + 49.
        entity.setId(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setLat(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setLiveUrl(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setLng(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setSellPrice(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setSortNumber(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setReferencePrice(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setTotalReferencePrice(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // The three trailing list columns, at offset + 57 to + 59, use the same converter
        // instances that bindValues wrote them with. This keeps the stored text and the rebuilt
        // list in step.
        entity.setRelationIds(cursor.isNull(offset + 57) ? null : relationIdsConverter.convertToEntityProperty(cursor.getString(offset + 57)));
        entity.setHouseLabel(cursor.isNull(offset + 58) ? null : houseLabelConverter.convertToEntityProperty(cursor.getString(offset + 58)));
        entity.setHouseStructures(cursor.isNull(offset + 59) ? null : houseStructuresConverter.convertToEntityProperty(cursor.getString(offset + 59)));
    }

    /**
     * The SQLite row id from the insert is ignored and the entity is left unchanged, because there
     * is no field to receive it.
     */
    @Override
    public final Void updateKeyAfterInsert(SecondHandHouseItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Reports no key for any entity. AbstractDao's save() picks update or insert from this result,
     * so save() here always inserts. Saving the same item twice with a non-null selectCityCode
     * therefore runs into the UNIQUE constraint on SELECT_CITY_CODE.
     */
    @Override
    public boolean hasKey(SecondHandHouseItem entity) {
        return false;
    }

    /**
     * Returns true for the whole type, independent of any entity. AbstractDao reads it as a
     * property of the DAO, not of a row.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
