/*
 * Maps TouchEventInfo objects to rows of the SQLite table TOUCH_EVENT_INFO for greenDAO's
 * AbstractDao, which runs the queries and calls these methods. bindValues writes the twelve fields
 * to statement parameters 1 to 12, and readEntity reads cursor columns offset+0 to offset+11 in
 * the same order. updateKeyAfterInsert records the generated row id, which getKey and hasKey then
 * report.
 */
package com.belrara.tuitui.greendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrara.tuitui.db.TouchEventInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOUCH_EVENT_INFO".
 */
public class TouchEventInfoDao extends AbstractDao<TouchEventInfo, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name literally.
     */
    public static final String TABLENAME = "TOUCH_EVENT_INFO";

    /**
     * Properties of entity TouchEventInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset used in readEntity and the bind index minus one.
         * Touch_X has ordinal 4, is read at offset + 4 and is bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Touch_type = new Property(3, int.class, "touch_type", false, "TOUCH_TYPE");
        /**
         * The column name has a double underscore ("TOUCH__X"), so raw SQL must use
         * Touch_X.columnName rather than a hand-typed name.
         */
        public final static Property Touch_X = new Property(4, float.class, "touch_X", false, "TOUCH__X");
        public final static Property Touch_Y = new Property(5, float.class, "touch_Y", false, "TOUCH__Y");
        public final static Property Touch_up_X = new Property(6, float.class, "touch_up_X", false, "TOUCH_UP__X");
        public final static Property Touch_up_Y = new Property(7, float.class, "touch_up_Y", false, "TOUCH_UP__Y");
        public final static Property Speed_X = new Property(8, float.class, "speed_X", false, "SPEED__X");
        public final static Property Speed_Y = new Property(9, float.class, "speed_Y", false, "SPEED__Y");
        public final static Property Class_name = new Property(10, String.class, "class_name", false, "CLASS_NAME");
        public final static Property Date = new Property(11, long.class, "date", false, "DATE");
    }

    public TouchEventInfoDao(DaoConfig config) {
        super(config);
    }

    public TouchEventInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so running this against an existing table is not an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id, UID and CLASS_NAME accept NULL. Every other column is NOT NULL and holds a
        // primitive field. _id uses AUTOINCREMENT, so a NULL key on insert yields a new,
        // never-reused row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TOUCH_EVENT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"TOUCH_TYPE\" INTEGER NOT NULL ," + // 3: touch_type
                "\"TOUCH__X\" REAL NOT NULL ," + // 4: touch_X
                "\"TOUCH__Y\" REAL NOT NULL ," + // 5: touch_Y
                "\"TOUCH_UP__X\" REAL NOT NULL ," + // 6: touch_up_X
                "\"TOUCH_UP__Y\" REAL NOT NULL ," + // 7: touch_up_Y
                "\"SPEED__X\" REAL NOT NULL ," + // 8: speed_X
                "\"SPEED__Y\" REAL NOT NULL ," + // 9: speed_Y
                "\"CLASS_NAME\" TEXT," + // 10: class_name
                "\"DATE\" INTEGER NOT NULL);"); // 11: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true. Without it, dropping a missing table
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOUCH_EVENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TouchEventInfo entity) {
        // Clearing first makes parameters skipped for a null id, uid or class_name go to SQLite as
        // NULL instead of keeping values from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getTouch_type());
        // Float coordinates and speeds are widened to double for binding into REAL columns.
        // readEntity narrows them back with getFloat, so a stored value returns as the same float.
        stmt.bindDouble(5, entity.getTouch_X());
        stmt.bindDouble(6, entity.getTouch_Y());
        stmt.bindDouble(7, entity.getTouch_up_X());
        stmt.bindDouble(8, entity.getTouch_up_Y());
        stmt.bindDouble(9, entity.getSpeed_X());
        stmt.bindDouble(10, entity.getSpeed_Y());

        String class_name = entity.getClass_name();
        if (class_name != null) {
            stmt.bindString(11, class_name);
        }
        // The date is bound last, at index 12, matching ordinal 11.
        stmt.bindLong(12, entity.getDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TouchEventInfo entity) {
        // Wraps the platform statement so both bind paths share a single mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of the entity's block; a NULL there returns null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TouchEventInfo readEntity(Cursor cursor, int offset) {
        // The constructor's arguments follow the column order exactly. For example, with offset 0
        // class_name comes from column 10 and date from column 11.
        TouchEventInfo entity = new TouchEventInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // touch_type
            cursor.getFloat(offset + 4), // touch_X
            cursor.getFloat(offset + 5), // touch_Y
            cursor.getFloat(offset + 6), // touch_up_X
            cursor.getFloat(offset + 7), // touch_up_Y
            cursor.getFloat(offset + 8), // speed_X
            cursor.getFloat(offset + 9), // speed_Y
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // class_name
            cursor.getLong(offset + 11) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TouchEventInfo entity, int offset) {
        // Refills an existing object in place, covering every field, from the same column layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTouch_type(cursor.getInt(offset + 3));
        entity.setTouch_X(cursor.getFloat(offset + 4));
        entity.setTouch_Y(cursor.getFloat(offset + 5));
        entity.setTouch_up_X(cursor.getFloat(offset + 6));
        entity.setTouch_up_Y(cursor.getFloat(offset + 7));
        entity.setSpeed_X(cursor.getFloat(offset + 8));
        entity.setSpeed_Y(cursor.getFloat(offset + 9));
        entity.setClass_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDate(cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(TouchEventInfo entity, long rowId) {
        // Stores the id SQLite generated so later updates and deletes can locate the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TouchEventInfo entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TouchEventInfo entity) {
        // Reports whether an id has been assigned, either by the caller or after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update and refresh this entity.
        return true;
    }

}
