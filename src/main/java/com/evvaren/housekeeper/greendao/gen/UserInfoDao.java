/*
 * Maps UserInfo objects to rows of the USER_INFO table through greenDAO's AbstractDao. createTable
 * and dropTable build and remove the schema. The two bindValues overloads write an entity's six
 * fields into statement parameters 1 to 6. readKey and both readEntity methods read them back from
 * a cursor starting at a given column offset. Property indices 0 to 5, the column order in
 * createTable, the bind positions (index + 1) and the cursor offsets all follow one order, so a
 * new column must be added at the same place in every one of them.
 */
package com.evvaren.housekeeper.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvaren.housekeeper.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the server's user id, stored in "_id", so insertOrReplace of a downloaded
         * user replaces that user's row.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        /**
         * Each Property index is its column's position in the table and its offset in readEntity,
         * so these indices must stay in step with createTable.
         */
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property PetName = new Property(2, String.class, "petName", false, "PET_NAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property AvatarAttachUrl = new Property(4, String.class, "avatarAttachUrl", false, "AVATAR_ATTACH_URL");
        public final static Property FirstLetter = new Property(5, String.class, "firstLetter", false, "FIRST_LETTER");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS "USER_INFO" (...),
        // which does not fail when the table already exists; with false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"PET_NAME\" TEXT," + // 2: petName
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"AVATAR_ATTACH_URL\" TEXT," + // 4: avatarAttachUrl
                "\"FIRST_LETTER\" TEXT);"); // 5: firstLetter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is a plain DROP TABLE "USER_INFO", which fails when the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Cleared parameters are NULL, so a field skipped below because it is null goes in as NULL
        // rather than as a value an earlier call bound to this statement.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // A null userId leaves parameter 1 as NULL; for an INTEGER PRIMARY KEY column SQLite
            // then picks the rowid itself, and updateKeyAfterInsert copies it back into the
            // entity.
            stmt.bindLong(1, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String petName = entity.getPetName();
        if (petName != null) {
            stmt.bindString(3, petName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String avatarAttachUrl = entity.getAvatarAttachUrl();
        if (avatarAttachUrl != null) {
            stmt.bindString(5, avatarAttachUrl);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(6, firstLetter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // change together.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String petName = entity.getPetName();
        if (petName != null) {
            stmt.bindString(3, petName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String avatarAttachUrl = entity.getAvatarAttachUrl();
        if (avatarAttachUrl != null) {
            stmt.bindString(5, avatarAttachUrl);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(6, firstLetter);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so offset + 0 is the
        // "_id" column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so SQL NULL becomes a Java null instead of a
        // read value.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // petName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatarAttachUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // firstLetter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor call
        // above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPetName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatarAttachUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFirstLetter(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowId is the key itself, e.g. inserting with a null
        // userId into an empty table gives rowId 1, so userId becomes 1.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so a null entity throws
        // NullPointerException.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
