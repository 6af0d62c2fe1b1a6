/*
 * Maps BuildingListCfg objects to the BUILDING_LIST_CFG table, where the configuration text is the
 * primary key. Both bindValues methods read the entity through its getters, which return "" for
 * null, so in practice every parameter gets bound and a null field is stored as "". The readEntity
 * methods read SQL NULL back as null, so a stored "" returns as "". The key methods all take the
 * key from getConfiguration, and the rowId of an insert is ignored.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "BUILDING_LIST_CFG".
*/
public class BuildingListCfgDao extends AbstractDao<BuildingListCfg, String> {

    public static final String TABLENAME = "BUILDING_LIST_CFG";

    /**
     * Properties of entity BuildingListCfg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * true marks configuration as the primary key; its ordinal 0 matches the first column in
         * createTable and the key column that readKey reads at offset+0.
         */
        public final static Property Configuration = new Property(0, String.class, "configuration", true, "CONFIGURATION");
        public final static Property ConfigurationImgUrl = new Property(1, String.class, "configurationImgUrl", false, "CONFIGURATION_IMG_URL");
        public final static Property State = new Property(2, String.class, "state", false, "STATE");
    }


    public BuildingListCfgDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public BuildingListCfgDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CONFIGURATION is TEXT PRIMARY KEY NOT NULL, so two rows cannot share a configuration
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"BUILDING_LIST_CFG\" (" +
                "\"CONFIGURATION\" TEXT PRIMARY KEY NOT NULL ," + // 0: configuration
                "\"CONFIGURATION_IMG_URL\" TEXT," + // 1: configurationImgUrl
                "\"STATE\" TEXT);"); // 2: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUILDING_LIST_CFG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, BuildingListCfg entity) {
        // Clearing first makes any parameter that is not bound afterwards NULL rather than a value
        // left over from earlier use of the statement.
        stmt.clearBindings();
 
        // getConfiguration never returns null, so this check always passes; an entity with a null
        // configuration is stored under the key "" and meets the NOT NULL constraint.
        String configuration = entity.getConfiguration();
        if (configuration != null) {
            stmt.bindString(1, configuration);
        }
 
        // Because of the getter, a null image URL is written as "" rather than NULL.
        String configurationImgUrl = entity.getConfigurationImgUrl();
        if (configurationImgUrl != null) {
            stmt.bindString(2, configurationImgUrl);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(3, state);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; a SQL NULL gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BuildingListCfg readEntity(Cursor cursor, int offset) {
        // Builds a new entity from three consecutive columns; with offset 0 it reads columns 0, 1
        // and 2, keeping NULL as null.
        BuildingListCfg entity = new BuildingListCfg(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // configuration
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // configurationImgUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BuildingListCfg entity, int offset) {
        // Refills an existing instance in the same column order as the constructor call above.
        entity.setConfiguration(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setConfigurationImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(BuildingListCfg entity, long rowId) {
        // The key is the configuration text, so the numeric rowId is not used; the entity's
        // current configuration is returned.
        return entity.getConfiguration();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BuildingListCfg entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getConfiguration();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BuildingListCfg entity) {
        // Because getConfiguration maps null to "", this is true for every non-null entity.
        return entity.getConfiguration() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, BuildingListCfg entity) {
        // Binds exactly as the DatabaseStatement variant; both must keep parameters 1 to 3 in the
        // same order.
        stmt.clearBindings();
 
        String configuration = entity.getConfiguration();
        if (configuration != null) {
            stmt.bindString(1, configuration);
        }
 
        String configurationImgUrl = entity.getConfigurationImgUrl();
        if (configurationImgUrl != null) {
            stmt.bindString(2, configurationImgUrl);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(3, state);
        }
    }
    
}
