/*
 * Maps Articles objects to rows of the ARTICLES table and back for greenDAO. Properties fixes each
 * field's ordinal and column name; createTable and dropTable build the SQL, bindValues writes an
 * entity into a statement by 1-based position, and the readEntity methods rebuild one from a
 * cursor starting at a column offset. The id column is the key: it is null until insert, after
 * which updateKeyAfterInsert stores the SQLite row id back into the entity.
 */
package com.belrara.tuitui.greendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrara.tuitui.db.Articles;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLES".
 */
public class ArticlesDao extends AbstractDao<Articles, Long> {

    public static final String TABLENAME = "ARTICLES";

    /**
     * Properties of entity Articles.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's index within a row: bindValues binds at ordinal plus 1 and
         * readEntity reads at offset plus ordinal, so reordering these without both methods breaks
         * the mapping.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property ArticlesId = new Property(3, int.class, "articlesId", false, "ARTICLES_ID");
        public final static Property ArticlesTitleName = new Property(4, String.class, "articlesTitleName", false, "ARTICLES_TITLE_NAME");
        public final static Property Jsoncontent = new Property(5, String.class, "jsoncontent", false, "JSONCONTENT");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Rec_time = new Property(7, long.class, "rec_time", false, "REC_TIME");
    }

    public ArticlesDao(DaoConfig config) {
        super(config);
    }

    public ArticlesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so a second call
        // does nothing instead of failing; TYPE, ARTICLES_ID and REC_TIME are NOT NULL because
        // their fields are primitives that are always bound, while the text columns accept NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"ARTICLES_ID\" INTEGER NOT NULL ," + // 3: articlesId
                "\"ARTICLES_TITLE_NAME\" TEXT," + // 4: articlesTitleName
                "\"JSONCONTENT\" TEXT," + // 5: jsoncontent
                "\"URL\" TEXT," + // 6: url
                "\"REC_TIME\" INTEGER NOT NULL);"); // 7: rec_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Articles entity) {
        // The statement is reused between entities, and null fields below are skipped rather than
        // bound, so without clearing a skipped column would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the column gets NULL and AUTOINCREMENT assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Primitive ints always bind, so these NOT NULL columns never receive NULL from this DAO.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getArticlesId());

        String articlesTitleName = entity.getArticlesTitleName();
        if (articlesTitleName != null) {
            stmt.bindString(5, articlesTitleName);
        }

        String jsoncontent = entity.getJsoncontent();
        if (jsoncontent != null) {
            stmt.bindString(6, jsoncontent);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        // REC_TIME is the last column, position 8, matching ordinal 7 in Properties.
        stmt.bindLong(8, entity.getRec_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Articles entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Articles readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway into a row: with offset 3 the id is read
        // from column 3 and rec_time from column 10; nullable columns become null, primitive ones
        // are read directly.
        Articles entity = new Articles( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // articlesId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // articlesTitleName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jsoncontent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.getLong(offset + 7) // rec_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Articles entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order as the
        // constructor call above, so the two must change together when a column is added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setArticlesId(cursor.getInt(offset + 3));
        entity.setArticlesTitleName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJsoncontent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRec_time(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Articles entity, long rowId) {
        // Writes the new row id into the entity so later update or delete calls can find the row
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Articles entity) {
        // A null entity gives a null key, whereas hasKey below dereferences its argument and so
        // needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Articles entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update existing rows of this table by key.
        return true;
    }

}
