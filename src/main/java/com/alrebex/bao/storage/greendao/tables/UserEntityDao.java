/*
 * Maps UserEntity objects to rows of the SQLite table USER_ENTITY for the greenDAO AbstractDao
 * base class, which calls these hooks during queries, inserts and updates. Several parts all
 * describe the same 26-column layout: the Properties ordinals, the column order in createTable,
 * the cursor offsets in both readEntity methods and the 1-based statement slots in both bindValues
 * methods. A change to any one of them must be mirrored in all the others. The key is the text
 * column UNION_ID supplied by the caller, not the SQLite rowid. Null String fields travel as SQL
 * NULL in both directions, and the three int fields are always written and read as integers.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER_ENTITY".
*/
public class UserEntityDao extends AbstractDao<UserEntity, String> {

    /**
     * Names the table for AbstractDao. The SQL strings in createTable and dropTable spell the name
     * out literally, so a rename has to change them as well.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the cursor offset of the column and is one less than its
         * bind slot. Only Union_id has the primary-key flag set, matching the PRIMARY KEY clause
         * in createTable.
         */
        public final static Property Union_id = new Property(0, String.class, "union_id", true, "UNION_ID");
        public final static Property Broker_id = new Property(1, String.class, "broker_id", false, "BROKER_ID");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        /**
         * Gender, Id_card_type and Approve_state are int.class, and their columns are declared
         * INTEGER NOT NULL.
         */
        public final static Property Gender = new Property(5, int.class, "gender", false, "GENDER");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property Id_card_type = new Property(7, int.class, "id_card_type", false, "ID_CARD_TYPE");
        public final static Property Id_card = new Property(8, String.class, "id_card", false, "ID_CARD");
        public final static Property Bank_name = new Property(9, String.class, "bank_name", false, "BANK_NAME");
        public final static Property Bank_card = new Property(10, String.class, "bank_card", false, "BANK_CARD");
        public final static Property Id_image = new Property(11, String.class, "id_image", false, "ID_IMAGE");
        public final static Property Id_neg_image = new Property(12, String.class, "id_neg_image", false, "ID_NEG_IMAGE");
        public final static Property Approve_state = new Property(13, int.class, "approve_state", false, "APPROVE_STATE");
        public final static Property Province_code = new Property(14, String.class, "province_code", false, "PROVINCE_CODE");
        public final static Property City_code = new Property(15, String.class, "city_code", false, "CITY_CODE");
        public final static Property District_code = new Property(16, String.class, "district_code", false, "DISTRICT_CODE");
        public final static Property Zhi_fu_bao = new Property(17, String.class, "zhi_fu_bao", false, "ZHI_FU_BAO");
        public final static Property Province_name = new Property(18, String.class, "province_name", false, "PROVINCE_NAME");
        public final static Property City_name = new Property(19, String.class, "city_name", false, "CITY_NAME");
        public final static Property District_name = new Property(20, String.class, "district_name", false, "DISTRICT_NAME");
        public final static Property User_type = new Property(21, String.class, "user_type", false, "USER_TYPE");
        public final static Property Display_channel = new Property(22, String.class, "display_channel", false, "DISPLAY_CHANNEL");
        public final static Property Brokerage_state = new Property(23, String.class, "brokerage_state", false, "BROKERAGE_STATE");
        public final static Property Set_cert_info = new Property(24, String.class, "set_cert_info", false, "SET_CERT_INFO");
        /**
         * The field name openId and the column name OPEN_ID differ in case and underscores.
         * Queries built from this Property use the column name.
         */
        public final static Property OpenId = new Property(25, String.class, "openId", false, "OPEN_ID");
    }


    /**
     * Both constructors only forward to AbstractDao. The DaoConfig supplies the database the table
     * lives in, and the second form also hands over the DaoSession.
     */
    public UserEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public UserEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "USER_ENTITY" and
        // does nothing when the table already exists. With false, execSQL fails if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNION_ID is TEXT PRIMARY KEY NOT NULL, so a row cannot be stored without a union_id, and
        // a second insert with the same value violates the key. The three INTEGER columns are NOT
        // NULL to match the primitive int fields, while all the other TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"UNION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: union_id
                "\"BROKER_ID\" TEXT," + // 1: broker_id
                "\"PHONE\" TEXT," + // 2: phone
                "\"NAME\" TEXT," + // 3: name
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"GENDER\" INTEGER NOT NULL ," + // 5: gender
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"ID_CARD_TYPE\" INTEGER NOT NULL ," + // 7: id_card_type
                "\"ID_CARD\" TEXT," + // 8: id_card
                "\"BANK_NAME\" TEXT," + // 9: bank_name
                "\"BANK_CARD\" TEXT," + // 10: bank_card
                "\"ID_IMAGE\" TEXT," + // 11: id_image
                "\"ID_NEG_IMAGE\" TEXT," + // 12: id_neg_image
                "\"APPROVE_STATE\" INTEGER NOT NULL ," + // 13: approve_state
                "\"PROVINCE_CODE\" TEXT," + // 14: province_code
                "\"CITY_CODE\" TEXT," + // 15: city_code
                "\"DISTRICT_CODE\" TEXT," + // 16: district_code
                "\"ZHI_FU_BAO\" TEXT," + // 17: zhi_fu_bao
                "\"PROVINCE_NAME\" TEXT," + // 18: province_name
                "\"CITY_NAME\" TEXT," + // 19: city_name
                "\"DISTRICT_NAME\" TEXT," + // 20: district_name
                "\"USER_TYPE\" TEXT," + // 21: user_type
                "\"DISPLAY_CHANNEL\" TEXT," + // 22: display_channel
                "\"BROKERAGE_STATE\" TEXT," + // 23: brokerage_state
                "\"SET_CERT_INFO\" TEXT," + // 24: set_cert_info
                "\"OPEN_ID\" TEXT);"); // 25: openId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "USER_ENTITY", which does nothing when the
        // table is missing. With false, execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // An entity counts as keyed as soon as union_id is non-null, whether or not a row with
        // that id exists yet.
        return entity.getUnion_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing UserEntity in place through the
        // three-argument readEntity, instead of creating a new object.
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so it sits at offset + 0. A NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Arguments go to the 26-parameter constructor by position, so their order must match its
        // parameter list exactly. offset is where this entity's columns start in the row, which
        // lets the same code read a cursor whose earlier columns belong to something else; with
        // offset 3, for example, phone is read from column 5. TEXT columns are null-checked first
        // so that SQL NULL becomes Java null. INTEGER columns are read with getInt directly
        // because they are NOT NULL.
        UserEntity entity = new UserEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // union_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // broker_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
            cursor.getInt(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
            cursor.getInt(offset + 7), // id_card_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // id_card
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bank_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bank_card
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // id_image
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // id_neg_image
            cursor.getInt(offset + 13), // approve_state
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // province_code
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // city_code
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // district_code
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // zhi_fu_bao
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // province_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // city_name
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // district_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // user_type
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // display_channel
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // brokerage_state
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // set_cert_info
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // openId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Uses the same offsets as the constructor path, but passes the values through the setters
        // of an existing object, overwriting every field including union_id.
        entity.setUnion_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBroker_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.getInt(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId_card_type(cursor.getInt(offset + 7));
        entity.setId_card(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBank_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBank_card(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setId_image(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setId_neg_image(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setApprove_state(cursor.getInt(offset + 13));
        entity.setProvince_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCity_code(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDistrict_code(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setZhi_fu_bao(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProvince_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCity_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDistrict_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUser_type(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDisplay_channel(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBrokerage_state(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSet_cert_info(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOpenId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(UserEntity entity, long rowId) {
        // rowId is ignored. The key is the caller-supplied union_id, which the insert does not
        // change, so it is returned as is.
        return entity.getUnion_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUnion_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Statements are reused, and null String fields are skipped rather than bound. Clearing
        // first is what makes a skipped slot NULL instead of keeping the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        // Slots are 1-based: slot = property ordinal + 1. So union_id (ordinal 0) goes to slot 1
        // and openId (ordinal 25) goes to slot 26. If union_id is null its slot stays NULL, which
        // the NOT NULL primary key rejects on insert.
        String union_id = entity.getUnion_id();
        if (union_id != null) {
            stmt.bindString(1, union_id);
        }
 
        String broker_id = entity.getBroker_id();
        if (broker_id != null) {
            stmt.bindString(2, broker_id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
        // int fields are always bound with bindLong, which widens the value. 0 is stored as 0,
        // never as NULL.
        stmt.bindLong(6, entity.getGender());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
        stmt.bindLong(8, entity.getId_card_type());
 
        String id_card = entity.getId_card();
        if (id_card != null) {
            stmt.bindString(9, id_card);
        }
 
        String bank_name = entity.getBank_name();
        if (bank_name != null) {
            stmt.bindString(10, bank_name);
        }
 
        String bank_card = entity.getBank_card();
        if (bank_card != null) {
            stmt.bindString(11, bank_card);
        }
 
        String id_image = entity.getId_image();
        if (id_image != null) {
            stmt.bindString(12, id_image);
        }
 
        String id_neg_image = entity.getId_neg_image();
        if (id_neg_image != null) {
            stmt.bindString(13, id_neg_image);
        }
        // approve_state, at ordinal 13, is bound unconditionally to slot 14.
        stmt.bindLong(14, entity.getApprove_state());
 
        String province_code = entity.getProvince_code();
        if (province_code != null) {
            stmt.bindString(15, province_code);
        }
 
        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(16, city_code);
        }
 
        String district_code = entity.getDistrict_code();
        if (district_code != null) {
            stmt.bindString(17, district_code);
        }
 
        String zhi_fu_bao = entity.getZhi_fu_bao();
        if (zhi_fu_bao != null) {
            stmt.bindString(18, zhi_fu_bao);
        }
 
        String province_name = entity.getProvince_name();
        if (province_name != null) {
            stmt.bindString(19, province_name);
        }
 
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(20, city_name);
        }
 
        String district_name = entity.getDistrict_name();
        if (district_name != null) {
            stmt.bindString(21, district_name);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(22, user_type);
        }
 
        String display_channel = entity.getDisplay_channel();
        if (display_channel != null) {
            stmt.bindString(23, display_channel);
        }
 
        String brokerage_state = entity.getBrokerage_state();
        if (brokerage_state != null) {
            stmt.bindString(24, brokerage_state);
        }
 
        String set_cert_info = entity.getSet_cert_info();
        if (set_cert_info != null) {
            stmt.bindString(25, set_cert_info);
        }
 
        // openId is the last binding. Slot 26 matches the 26 columns, so the statement's column
        // list must hold exactly these columns in this order.
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(26, openId);
        }
    }
    
    /**
     * Makes the same bindings as the DatabaseStatement version, but for the platform
     * SQLiteStatement type. The two bodies must stay identical in slots and null handling, or rows
     * written through one path would differ from rows written through the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Cleared first for the same reason: a null field left unbound must not inherit the
        // previous entity's value.
        stmt.clearBindings();
 
        String union_id = entity.getUnion_id();
        if (union_id != null) {
            stmt.bindString(1, union_id);
        }
 
        String broker_id = entity.getBroker_id();
        if (broker_id != null) {
            stmt.bindString(2, broker_id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
        // gender at slot 6 and id_card_type at slot 8 are bound unconditionally, as in the other
        // overload.
        stmt.bindLong(6, entity.getGender());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
        stmt.bindLong(8, entity.getId_card_type());
 
        String id_card = entity.getId_card();
        if (id_card != null) {
            stmt.bindString(9, id_card);
        }
 
        String bank_name = entity.getBank_name();
        if (bank_name != null) {
            stmt.bindString(10, bank_name);
        }
 
        String bank_card = entity.getBank_card();
        if (bank_card != null) {
            stmt.bindString(11, bank_card);
        }
 
        String id_image = entity.getId_image();
        if (id_image != null) {
            stmt.bindString(12, id_image);
        }
 
        String id_neg_image = entity.getId_neg_image();
        if (id_neg_image != null) {
            stmt.bindString(13, id_neg_image);
        }
        // approve_state goes to slot 14, matching ordinal 13.
        stmt.bindLong(14, entity.getApprove_state());
 
        String province_code = entity.getProvince_code();
        if (province_code != null) {
            stmt.bindString(15, province_code);
        }
 
        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(16, city_code);
        }
 
        String district_code = entity.getDistrict_code();
        if (district_code != null) {
            stmt.bindString(17, district_code);
        }
 
        String zhi_fu_bao = entity.getZhi_fu_bao();
        if (zhi_fu_bao != null) {
            stmt.bindString(18, zhi_fu_bao);
        }
 
        String province_name = entity.getProvince_name();
        if (province_name != null) {
            stmt.bindString(19, province_name);
        }
 
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(20, city_name);
        }
 
        String district_name = entity.getDistrict_name();
        if (district_name != null) {
            stmt.bindString(21, district_name);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(22, user_type);
        }
 
        String display_channel = entity.getDisplay_channel();
        if (display_channel != null) {
            stmt.bindString(23, display_channel);
        }
 
        String brokerage_state = entity.getBrokerage_state();
        if (brokerage_state != null) {
            stmt.bindString(24, brokerage_state);
        }
 
        String set_cert_info = entity.getSet_cert_info();
        if (set_cert_info != null) {
            stmt.bindString(25, set_cert_info);
        }
 
        // openId in slot 26 is the final binding. A new column would need slot 27 here and in the
        // other overload, plus matching changes in createTable and both readEntity methods.
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(26, openId);
        }
    }
        
}
