/*
 * Maps TemporaryAwardInfo objects to rows of the SQLite table TEMPORARY_AWARD_INFO for greenDAO's
 * AbstractDao, which runs the inserts, queries, updates and deletes and calls back into these
 * methods. Writes go through bindValues, which copies the eighteen fields into statement
 * parameters 1 to 18. Reads go through readEntity, which copies cursor columns offset+0 to
 * offset+17 back in the same order. After an insert, updateKeyAfterInsert stores the SQLite row id
 * in the entity, and getKey and hasKey read it for later updates and deletes.
 */
package com.belrara.tuitui.greendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrara.tuitui.db.TemporaryAwardInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMPORARY_AWARD_INFO".
 */
public class TemporaryAwardInfoDao extends AbstractDao<TemporaryAwardInfo, Long> {

    /**
     * createTable and dropTable spell this name out literally, so renaming the table means
     * changing those strings as well.
     */
    public static final String TABLENAME = "TEMPORARY_AWARD_INFO";

    /**
     * Properties of entity TemporaryAwardInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It equals the cursor offset in readEntity and
         * is one less than the 1-based parameter index in bindValues. For example, Time has
         * ordinal 4, is read at offset + 4 and is bound at index 5. The column order here, in
         * createTable, in bindValues and in both readEntity methods must stay identical.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Circle_id = new Property(1, String.class, "circle_id", false, "CIRCLE_ID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Encode = new Property(3, String.class, "encode", false, "ENCODE");
        /**
         * Primitive types (long, int) line up with the NOT NULL columns in createTable, while Long
         * and String line up with columns that may hold NULL.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Info_from = new Property(6, int.class, "info_from", false, "INFO_FROM");
        public final static Property Article_from = new Property(7, int.class, "article_from", false, "ARTICLE_FROM");
        public final static Property Article_type = new Property(8, int.class, "article_type", false, "ARTICLE_TYPE");
        public final static Property Date = new Property(9, long.class, "date", false, "DATE");
        public final static Property Is_egg = new Property(10, int.class, "is_egg", false, "IS_EGG");
        public final static Property Look_type = new Property(11, int.class, "look_type", false, "LOOK_TYPE");
        public final static Property Chat_room_uid = new Property(12, int.class, "chat_room_uid", false, "CHAT_ROOM_UID");
        public final static Property Chat_room_id = new Property(13, int.class, "chat_room_id", false, "CHAT_ROOM_ID");
        public final static Property Raw_x = new Property(14, String.class, "raw_x", false, "RAW_X");
        public final static Property Raw_y = new Property(15, String.class, "raw_y", false, "RAW_Y");
        public final static Property Raw_p = new Property(16, int.class, "raw_p", false, "RAW_P");
        public final static Property Video_length = new Property(17, String.class, "video_length", false, "VIDEO_LENGTH");
    }

    public TemporaryAwardInfoDao(DaoConfig config) {
        super(config);
    }

    public TemporaryAwardInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "TEMPORARY_AWARD_INFO"
        // (...), which does nothing when the table already exists. With false, SQLite raises an
        // error in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite generates the key when an
        // insert leaves it NULL and never reuses ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPORARY_AWARD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CIRCLE_ID\" TEXT," + // 1: circle_id
                "\"UID\" TEXT," + // 2: uid
                "\"ENCODE\" TEXT," + // 3: encode
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"INFO_FROM\" INTEGER NOT NULL ," + // 6: info_from
                "\"ARTICLE_FROM\" INTEGER NOT NULL ," + // 7: article_from
                "\"ARTICLE_TYPE\" INTEGER NOT NULL ," + // 8: article_type
                "\"DATE\" INTEGER NOT NULL ," + // 9: date
                "\"IS_EGG\" INTEGER NOT NULL ," + // 10: is_egg
                "\"LOOK_TYPE\" INTEGER NOT NULL ," + // 11: look_type
                "\"CHAT_ROOM_UID\" INTEGER NOT NULL ," + // 12: chat_room_uid
                "\"CHAT_ROOM_ID\" INTEGER NOT NULL ," + // 13: chat_room_id
                "\"RAW_X\" TEXT," + // 14: raw_x
                "\"RAW_Y\" TEXT," + // 15: raw_y
                "\"RAW_P\" INTEGER NOT NULL ," + // 16: raw_p
                "\"VIDEO_LENGTH\" TEXT);"); // 17: video_length
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS, which skips a missing table instead of
        // failing. Either way all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPORARY_AWARD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemporaryAwardInfo entity) {
        // Statements can be reused for several entities. Clearing first means any parameter
        // skipped below for a null field reaches SQLite as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so the insert receives a freshly generated row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String circle_id = entity.getCircle_id();
        if (circle_id != null) {
            stmt.bindString(2, circle_id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }

        String encode = entity.getEncode();
        if (encode != null) {
            stmt.bindString(4, encode);
        }
        // Primitive getters cannot return null, so these fields are bound unconditionally. The int
        // values are widened to long for bindLong, and readEntity narrows them back with getInt.
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getInfo_from());
        stmt.bindLong(8, entity.getArticle_from());
        stmt.bindLong(9, entity.getArticle_type());
        stmt.bindLong(10, entity.getDate());
        stmt.bindLong(11, entity.getIs_egg());
        stmt.bindLong(12, entity.getLook_type());
        stmt.bindLong(13, entity.getChat_room_uid());
        stmt.bindLong(14, entity.getChat_room_id());

        String raw_x = entity.getRaw_x();
        if (raw_x != null) {
            stmt.bindString(15, raw_x);
        }

        String raw_y = entity.getRaw_y();
        if (raw_y != null) {
            stmt.bindString(16, raw_y);
        }
        stmt.bindLong(17, entity.getRaw_p());

        String video_length = entity.getVideo_length();
        if (video_length != null) {
            stmt.bindString(18, video_length);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemporaryAwardInfo entity) {
        // Wraps a plain Android SQLiteStatement and delegates, so the field-to-index mapping
        // exists only once.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts the whole column block when the entity does not start at cursor column 0.
        // For example, offset 5 reads the key from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TemporaryAwardInfo readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must match the column order. Nullable columns go
        // through isNull so a NULL id stays null instead of becoming 0, while NOT NULL columns are
        // read directly. With offset 0, video_length comes from column 17.
        TemporaryAwardInfo entity = new TemporaryAwardInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // circle_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // encode
            cursor.getLong(offset + 4), // time
            cursor.getInt(offset + 5), // type
            cursor.getInt(offset + 6), // info_from
            cursor.getInt(offset + 7), // article_from
            cursor.getInt(offset + 8), // article_type
            cursor.getLong(offset + 9), // date
            cursor.getInt(offset + 10), // is_egg
            cursor.getInt(offset + 11), // look_type
            cursor.getInt(offset + 12), // chat_room_uid
            cursor.getInt(offset + 13), // chat_room_id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // raw_x
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // raw_y
            cursor.getInt(offset + 16), // raw_p
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // video_length
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TemporaryAwardInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, so an instance already held
        // elsewhere picks up the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCircle_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEncode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setInfo_from(cursor.getInt(offset + 6));
        entity.setArticle_from(cursor.getInt(offset + 7));
        entity.setArticle_type(cursor.getInt(offset + 8));
        entity.setDate(cursor.getLong(offset + 9));
        entity.setIs_egg(cursor.getInt(offset + 10));
        entity.setLook_type(cursor.getInt(offset + 11));
        entity.setChat_room_uid(cursor.getInt(offset + 12));
        entity.setChat_room_id(cursor.getInt(offset + 13));
        entity.setRaw_x(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRaw_y(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRaw_p(cursor.getInt(offset + 16));
        entity.setVideo_length(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(TemporaryAwardInfo entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Storing it makes hasKey true and gives
        // later update and delete calls the key they need.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TemporaryAwardInfo entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemporaryAwardInfo entity) {
        // True once an id is present, whether set by the caller or written back after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this entity may be updated and refreshed in place.
        return true;
    }

}
