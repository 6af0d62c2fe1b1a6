/*
 * Maps BuildColumnCfgEntity objects to the BUILD_COLUMN_CFG_ENTITY table through greenDAO's
 * AbstractDao, which has three columns and no primary key, so the key type is Void. createTable
 * and dropTable build the DDL, and the two bindValues methods write columnId, columnName and
 * columnType into statement parameters 1 to 3. The readEntity methods read the same fields back
 * from cursor columns offset+0 to offset+2. The key methods all return null or false, since no
 * property identifies a row.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "BUILD_COLUMN_CFG_ENTITY".
*/
public class BuildColumnCfgEntityDao extends AbstractDao<BuildColumnCfgEntity, Void> {

    public static final String TABLENAME = "BUILD_COLUMN_CFG_ENTITY";

    /**
     * Properties of entity BuildColumnCfgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 2 must match the column order in createTable and the cursor offsets in
         * readEntity; the fourth argument is false for all three, so none of them is a primary
         * key.
         */
        public final static Property ColumnId = new Property(0, long.class, "columnId", false, "COLUMN_ID");
        public final static Property ColumnName = new Property(1, String.class, "columnName", false, "COLUMN_NAME");
        public final static Property ColumnType = new Property(2, int.class, "columnType", false, "COLUMN_TYPE");
    }


    public BuildColumnCfgEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public BuildColumnCfgEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS
        // "BUILD_COLUMN_CFG_ENTITY" (...), which does nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUILD_COLUMN_CFG_ENTITY\" (" +
                "\"COLUMN_ID\" INTEGER NOT NULL ," + // 0: columnId
                "\"COLUMN_NAME\" TEXT," + // 1: columnName
                "\"COLUMN_TYPE\" INTEGER NOT NULL );"); // 2: columnType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUILD_COLUMN_CFG_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, BuildColumnCfgEntity entity) {
        // Clearing first means a parameter skipped below, such as a null columnName, is bound as
        // NULL instead of keeping a value from an earlier binding on the same statement.
        stmt.clearBindings();
 
        // Statement parameters are 1-based while Property ordinals are 0-based, so columnId
        // (ordinal 0) goes to parameter 1.
        stmt.bindLong(1, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        // A null name is left unbound and stored as NULL, which COLUMN_NAME permits because it has
        // no NOT NULL constraint.
        if (columnName != null) {
            stmt.bindString(2, columnName);
        }
        // The int columnType is widened to long for bindLong.
        stmt.bindLong(3, entity.getColumnType());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read and every row gives null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BuildColumnCfgEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 3 the fields come
        // from columns 3, 4 and 5.
        BuildColumnCfgEntity entity = new BuildColumnCfgEntity(
            cursor.getLong(offset + 0), // columnId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // columnName
            cursor.getInt(offset + 2) // columnType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BuildColumnCfgEntity entity, int offset) {
        // Refills an existing instance in the same column order instead of creating a new one.
        entity.setColumnId(cursor.getLong(offset + 0));
        entity.setColumnName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColumnType(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(BuildColumnCfgEntity entity, long rowId) {
        // rowId is ignored because no property holds a key to write it into.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BuildColumnCfgEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BuildColumnCfgEntity entity) {
        return false;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, BuildColumnCfgEntity entity) {
        // Binds exactly as the DatabaseStatement variant above; both must keep the same parameter
        // order.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(2, columnName);
        }
        stmt.bindLong(3, entity.getColumnType());
    }
    
}
