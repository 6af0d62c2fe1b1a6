/*
 * Maps MarketingColumnItem objects to rows of the MARKETING_COLUMN_ITEM SQLite table for greenDAO,
 * whose AbstractDao base class calls these methods during inserts, loads and queries. Writing goes
 * through either bindValues overload, which fills an insert statement in column order. Reading
 * goes through readKey and the two readEntity variants, which pull values back by cursor position.
 * After an insert, updateKeyAfterInsert copies the database-assigned row id into the entity, and
 * attachEntity hands each managed entity the shared DaoSession. The column order in createTable,
 * the Properties ordinals, the bind indexes and the cursor offsets must all agree.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is a nullable Long, so a new entity with no id lets SQLite choose one on insert.
 */
public class MarketingColumnItemDao extends AbstractDao<MarketingColumnItem, Long> {

    public static final String TABLENAME = "MARKETING_COLUMN_ITEM";

    /**
     * Properties of entity MarketingColumnItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in cursor rows, and its bind
         * index is the ordinal plus one. For example, ColumnName has ordinal 2 and is bound at
         * index 3. Only Id is flagged as the primary key, in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ColumnId = new Property(1, Integer.TYPE, "columnId", false, "COLUMN_ID");
        public final static Property ColumnName = new Property(2, String.class, "columnName", false, "COLUMN_NAME");
        public final static Property ColumnType = new Property(3, Integer.TYPE, "columnType", false, "COLUMN_TYPE");
        public final static Property ColumnStyle = new Property(4, Integer.TYPE, "columnStyle", false, "COLUMN_STYLE");
        public final static Property ColumnGroupId = new Property(5, Integer.TYPE, "columnGroupId", false, "COLUMN_GROUP_ID");
        public final static Property ColumnGroupName = new Property(6, String.class, "columnGroupName", false, "COLUMN_GROUP_NAME");
    }

    /**
     * Set only by the two-argument constructor. When the DAO is built from a config alone this
     * stays null, and attachEntity then passes null to each entity.
     */
    public DaoSession daoSession;

    public MarketingColumnItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public MarketingColumnItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COLUMN_ID is UNIQUE, so a plain insert of a second item with an existing columnId fails
        // with a constraint error. Because _id is AUTOINCREMENT, SQLite does not reuse ids of
        // deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKETING_COLUMN_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLUMN_ID\" INTEGER NOT NULL UNIQUE ," + // 1: columnId
                "\"COLUMN_NAME\" TEXT," + // 2: columnName
                "\"COLUMN_TYPE\" INTEGER NOT NULL ," + // 3: columnType
                "\"COLUMN_STYLE\" INTEGER NOT NULL ," + // 4: columnStyle
                "\"COLUMN_GROUP_ID\" INTEGER NOT NULL ," + // 5: columnGroupId
                "\"COLUMN_GROUP_NAME\" TEXT);"); // 6: columnGroupName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKETING_COLUMN_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, MarketingColumnItem entity) {
        // The statement is reused across entities. Clearing first makes every slot skipped below
        // (a null id or null strings) bind as SQL NULL rather than keep the previous entity's
        // value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, and SQLite turns that into a fresh row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getColumnId());

        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(3, columnName);
        }
        stmt.bindLong(4, entity.getColumnType());
        stmt.bindLong(5, entity.getColumnStyle());
        stmt.bindLong(6, entity.getColumnGroupId());

        String columnGroupName = entity.getColumnGroupName();
        if (columnGroupName != null) {
            stmt.bindString(7, columnGroupName);
        }
    }

    /**
     * Runs when the base class starts managing an entity. After super registers it, the stored
     * session is set on the entity.
     */
    @Override
    public final void attachEntity(MarketingColumnItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. It is 0 for a plain table
        // query and higher when another table's columns come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public MarketingColumnItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row. Nullable columns are checked with isNull so SQL NULL
        // becomes Java null, while int columns are read directly. With offset 3, columnName comes
        // from cursor column 5 and columnGroupName from column 9.
        MarketingColumnItem entity = new MarketingColumnItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // columnId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // columnName
                cursor.getInt(offset + 3), // columnType
                cursor.getInt(offset + 4), // columnStyle
                cursor.getInt(offset + 5), // columnGroupId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // columnGroupName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MarketingColumnItem entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same positions as the
        // constructor form, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColumnId(cursor.getInt(offset + 1));
        entity.setColumnName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColumnType(cursor.getInt(offset + 3));
        entity.setColumnStyle(cursor.getInt(offset + 4));
        entity.setColumnGroupId(cursor.getInt(offset + 5));
        entity.setColumnGroupName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(MarketingColumnItem entity, long rowId) {
        // rowId is the id SQLite reported for the insert. Copying it into the entity lets later
        // updates and deletes of that object target the same row. For example, the first insert
        // into a newly created table gets rowId 1, so getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MarketingColumnItem entity) {
        // A null entity yields null rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MarketingColumnItem entity) {
        // A fresh object whose id is still null returns false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must stay identical in order and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MarketingColumnItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(3, columnName);
        }
        stmt.bindLong(4, entity.getColumnType());
        stmt.bindLong(5, entity.getColumnStyle());
        stmt.bindLong(6, entity.getColumnGroupId());
 
        String columnGroupName = entity.getColumnGroupName();
        if (columnGroupName != null) {
            stmt.bindString(7, columnGroupName);
        }
    }

}
