/*
 * Maps ChatAdDaoEntity objects to rows of the SQLite table QiWuAdInform for greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates and queries. Properties gives each
 * of the 23 columns a 0-based ordinal, and createTable lays the columns out in that order. readKey
 * and both readEntity methods read the cursor at offset plus ordinal, while the two bindValues
 * overloads write statement parameters at ordinal plus one. These orderings must stay aligned,
 * because shifting a column in only some of them puts values into the wrong fields. The key is the
 * nullable Long id, which SQLite assigns on insert when none is bound.
 */
package com.dravavio.database_dravavio.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravavio.database_dravavio.bean.ChatAdDaoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatAdDaoEntityDao extends AbstractDao<ChatAdDaoEntity, Long> {

    /**
     * The same name is also written literally inside createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "QiWuAdInform";

    /**
     * Properties of entity ChatAdDaoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and it maps to column "_id"
         * rather than an upper-case name. Each ordinal is the column's position in createTable and
         * its cursor offset in readEntity, and it is one less than its bind index; for example,
         * Ecpm is ordinal 12, read at offset + 12 and bound at index 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property AdType = new Property(2, String.class, "adType", false, "AD_TYPE");
        public final static Property AdAPPId = new Property(3, String.class, "adAPPId", false, "AD_APPID");
        public final static Property LocalAdAppId = new Property(4, String.class, "localAdAppId", false, "LOCAL_AD_APP_ID");
        public final static Property ThirdAdID = new Property(5, String.class, "thirdAdID", false, "THIRD_AD_ID");
        public final static Property AdPlatform = new Property(6, String.class, "adPlatform", false, "AD_PLATFORM");
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property EndTime = new Property(8, Long.class, "endTime", false, "END_TIME");
        public final static Property Error = new Property(9, String.class, "error", false, "ERROR");
        public final static Property Code = new Property(10, String.class, "code", false, "CODE");
        public final static Property Message = new Property(11, String.class, "message", false, "MESSAGE");
        public final static Property Ecpm = new Property(12, String.class, "ecpm", false, "ECPM");
        public final static Property Ad_title = new Property(13, String.class, "ad_title", false, "AD_TITLE");
        public final static Property Ad_desc = new Property(14, String.class, "ad_desc", false, "AD_DESC");
        public final static Property Ad_content_type = new Property(15, String.class, "ad_content_type", false, "AD_CONTENT_TYPE");
        public final static Property Ad_video_duration = new Property(16, String.class, "ad_video_duration", false, "AD_VIDEO_DURATION");
        /**
         * Ordinals 17 to 22 are primitive ints, so they can never hold null; this matches their
         * NOT NULL columns and the unguarded getInt reads.
         */
        public final static Property IsContains = new Property(17, int.class, "isContains", false, "IS_CONTAINS");
        public final static Property IsLoad = new Property(18, int.class, "isLoad", false, "IS_LOAD");
        public final static Property IsRender = new Property(19, int.class, "isRender", false, "IS_RENDER");
        public final static Property IsExposure = new Property(20, int.class, "isExposure", false, "IS_EXPOSURE");
        public final static Property IsClick = new Property(21, int.class, "isClick", false, "IS_CLICK");
        public final static Property IsPutDown = new Property(22, int.class, "isPutDown", false, "IS_PUT_DOWN");
    };


    /**
     * Builds the DAO from a config alone, without a session.
     */
    public ChatAdDaoEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, passing itself so the DAO is tied to that session.
     */
    public ChatAdDaoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and can run
        // against a database that already has the table; with false, an existing table makes
        // SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Wrapper-typed fields become nullable TEXT or INTEGER columns, and the six int flags
        // become INTEGER NOT NULL. Because "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, an insert
        // that leaves it NULL gets a key generated by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"QiWuAdInform\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"AD_TYPE\" TEXT," + // 2: adType
                "\"AD_APPID\" TEXT," + // 3: adAPPId
                "\"LOCAL_AD_APP_ID\" TEXT," + // 4: localAdAppId
                "\"THIRD_AD_ID\" TEXT," + // 5: thirdAdID
                "\"AD_PLATFORM\" TEXT," + // 6: adPlatform
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"END_TIME\" INTEGER," + // 8: endTime
                "\"ERROR\" TEXT," + // 9: error
                "\"CODE\" TEXT," + // 10: code
                "\"MESSAGE\" TEXT," + // 11: message
                "\"ECPM\" TEXT," + // 12: ecpm
                "\"AD_TITLE\" TEXT," + // 13: ad_title
                "\"AD_DESC\" TEXT," + // 14: ad_desc
                "\"AD_CONTENT_TYPE\" TEXT," + // 15: ad_content_type
                "\"AD_VIDEO_DURATION\" TEXT," + // 16: ad_video_duration
                "\"IS_CONTAINS\" INTEGER NOT NULL ," + // 17: isContains
                "\"IS_LOAD\" INTEGER NOT NULL ," + // 18: isLoad
                "\"IS_RENDER\" INTEGER NOT NULL ," + // 19: isRender
                "\"IS_EXPOSURE\" INTEGER NOT NULL ," + // 20: isExposure
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 21: isClick
                "\"IS_PUT_DOWN\" INTEGER NOT NULL );"); // 22: isPutDown
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QiWuAdInform\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatAdDaoEntity entity) {
        // Statements are reused from row to row, so clearing first resets every parameter to NULL;
        // without it, a field that is null on this entity would keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets the AUTOINCREMENT column pick the key on
        // insert; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable field is bound only when it is non-null; when it is null, the step relies
        // on clearBindings having already left that parameter NULL.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String adType = entity.getAdType();
        if (adType != null) {
            stmt.bindString(3, adType);
        }
 
        String adAPPId = entity.getAdAPPId();
        if (adAPPId != null) {
            stmt.bindString(4, adAPPId);
        }
 
        String localAdAppId = entity.getLocalAdAppId();
        if (localAdAppId != null) {
            stmt.bindString(5, localAdAppId);
        }
 
        String thirdAdID = entity.getThirdAdID();
        if (thirdAdID != null) {
            stmt.bindString(6, thirdAdID);
        }
 
        String adPlatform = entity.getAdPlatform();
        if (adPlatform != null) {
            stmt.bindString(7, adPlatform);
        }
 
        // Timestamps are stored as whatever Long the entity holds, with no conversion, and are
        // bound only when present.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime);
        }
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(10, error);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(11, code);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(12, message);
        }
 
        String ecpm = entity.getEcpm();
        if (ecpm != null) {
            stmt.bindString(13, ecpm);
        }
 
        String ad_title = entity.getAd_title();
        if (ad_title != null) {
            stmt.bindString(14, ad_title);
        }
 
        String ad_desc = entity.getAd_desc();
        if (ad_desc != null) {
            stmt.bindString(15, ad_desc);
        }
 
        String ad_content_type = entity.getAd_content_type();
        if (ad_content_type != null) {
            stmt.bindString(16, ad_content_type);
        }
 
        String ad_video_duration = entity.getAd_video_duration();
        if (ad_video_duration != null) {
            stmt.bindString(17, ad_video_duration);
        }
        // The int flags are bound with no null check, since primitives always have a value; a flag
        // that was never set is stored as 0. Bind index 18 carries ordinal 17 because statement
        // parameters start at 1.
        stmt.bindLong(18, entity.getIsContains());
        stmt.bindLong(19, entity.getIsLoad());
        stmt.bindLong(20, entity.getIsRender());
        stmt.bindLong(21, entity.getIsExposure());
        stmt.bindLong(22, entity.getIsClick());
        stmt.bindLong(23, entity.getIsPutDown());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatAdDaoEntity entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. The two
        // copies must change together whenever a column is added, removed or reordered.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String adType = entity.getAdType();
        if (adType != null) {
            stmt.bindString(3, adType);
        }
 
        String adAPPId = entity.getAdAPPId();
        if (adAPPId != null) {
            stmt.bindString(4, adAPPId);
        }
 
        String localAdAppId = entity.getLocalAdAppId();
        if (localAdAppId != null) {
            stmt.bindString(5, localAdAppId);
        }
 
        String thirdAdID = entity.getThirdAdID();
        if (thirdAdID != null) {
            stmt.bindString(6, thirdAdID);
        }
 
        String adPlatform = entity.getAdPlatform();
        if (adPlatform != null) {
            stmt.bindString(7, adPlatform);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime);
        }
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(10, error);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(11, code);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(12, message);
        }
 
        String ecpm = entity.getEcpm();
        if (ecpm != null) {
            stmt.bindString(13, ecpm);
        }
 
        String ad_title = entity.getAd_title();
        if (ad_title != null) {
            stmt.bindString(14, ad_title);
        }
 
        String ad_desc = entity.getAd_desc();
        if (ad_desc != null) {
            stmt.bindString(15, ad_desc);
        }
 
        String ad_content_type = entity.getAd_content_type();
        if (ad_content_type != null) {
            stmt.bindString(16, ad_content_type);
        }
 
        String ad_video_duration = entity.getAd_video_duration();
        if (ad_video_duration != null) {
            stmt.bindString(17, ad_video_duration);
        }
        stmt.bindLong(18, entity.getIsContains());
        stmt.bindLong(19, entity.getIsLoad());
        stmt.bindLong(20, entity.getIsRender());
        stmt.bindLong(21, entity.getIsExposure());
        stmt.bindLong(22, entity.getIsClick());
        stmt.bindLong(23, entity.getIsPutDown());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, returning null when it is NULL, so a row can be
        // identified without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatAdDaoEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 23-argument constructor, whose parameter order must
        // match the cursor order. Each nullable column is checked with isNull so that NULL stays a
        // null String or Long rather than whatever getString or getLong would return. The six
        // flags are read with plain getInt because their columns are NOT NULL.
        ChatAdDaoEntity entity = new ChatAdDaoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adAPPId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // localAdAppId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thirdAdID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // adPlatform
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // endTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // error
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // code
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // message
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ecpm
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ad_title
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ad_desc
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ad_content_type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ad_video_duration
            cursor.getInt(offset + 17), // isContains
            cursor.getInt(offset + 18), // isLoad
            cursor.getInt(offset + 19), // isRender
            cursor.getInt(offset + 20), // isExposure
            cursor.getInt(offset + 21), // isClick
            cursor.getInt(offset + 22) // isPutDown
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatAdDaoEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor-based
        // overload, so the two readEntity methods must be kept identical in column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdAPPId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalAdAppId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThirdAdID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdPlatform(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setEndTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setError(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMessage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEcpm(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAd_title(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAd_desc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAd_content_type(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAd_video_duration(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The flags skip the isNull guard because the schema forbids NULL in these columns and the
        // setters take primitive ints.
        entity.setIsContains(cursor.getInt(offset + 17));
        entity.setIsLoad(cursor.getInt(offset + 18));
        entity.setIsRender(cursor.getInt(offset + 19));
        entity.setIsExposure(cursor.getInt(offset + 20));
        entity.setIsClick(cursor.getInt(offset + 21));
        entity.setIsPutDown(cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatAdDaoEntity entity, long rowId) {
        // After an insert, rowId is the key SQLite assigned; writing it back makes hasKey true, so
        // later updates and deletes can find the row. For example, inserting an entity with a null
        // id that receives rowId 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatAdDaoEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChatAdDaoEntity entity) {
        // Unlike getKey, this dereferences the entity directly, so the entity must not be null; an
        // entity whose id is still unset reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
