/*
 * Maps MessageEntity objects to the MESSAGE_ENTITY table for greenDAO. It binds fields into insert
 * statements by column position and rebuilds objects from cursor rows. The key m_id is a primitive
 * long stored in _id, so it is always bound and always read, with no null case. After an insert
 * the row id is copied back into m_id. Column order in createTable, Properties ordinals, bind
 * indexes and cursor offsets must stay aligned.
 */
package com.alrebex.bao.storage.greendao.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is Long, while the entity's id accessors pass a primitive long.
 */
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "MESSAGE_ENTITY";

    /**
     * Properties of entity MessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * M_id has ordinal 0 and is the primary key in column _id. The other columns follow in
         * ordinal order and bind at their ordinal plus one.
         */
        public final static Property M_id = new Property(0, long.class, "m_id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }


    public MessageEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public MessageEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's row id and
        // takes whatever value bindValues supplies. A plain insert of a second row with an
        // existing m_id fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: m_id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"TITLE\" TEXT," + // 3: title
                "\"TIME\" TEXT," + // 4: time
                "\"CONTENT\" TEXT);"); // 5: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    /**     
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Clearing first makes skipped null strings bind as SQL NULL on the reused statement
        // rather than keep a previous entity's value.
        stmt.clearBindings();
        // m_id is bound even when it is 0, so the stored id is the entity's own value rather than
        // one chosen by SQLite.
        stmt.bindLong(1, entity.getM_id());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getState());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key with getLong and no null check. The NOT NULL primary key gives every
        // stored row a value.
        return cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // Text columns turn SQL NULL into Java null, while id, type and state are read directly.
        // With offset 2, content comes from cursor column 7.
        MessageEntity entity = new MessageEntity( //
                cursor.getLong(offset + 0), // m_id
                cursor.getInt(offset + 1), // type
                cursor.getInt(offset + 2), // state
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // content
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Overwrites an existing instance field by field, using the same column positions as the
        // constructor form.
        entity.setM_id(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Because _id is the row id and was bound from m_id, rowId equals the bound value.
        // Inserting an entity with m_id 42 returns 42 and sets 42 again.
        entity.setM_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MessageEntity entity) {
        // A null entity yields null; otherwise the primitive id is boxed.
        if (entity != null) {
            return entity.getM_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MessageEntity entity) {
        // Always throws, so any base-class path that asks hasKey for this entity type ends in
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both must stay
     * identical in order and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getM_id());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getState());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

}
