package com.jalvelor.fentian.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.jalvelor.fentian.module.db.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_BEAN".
 * Accounts stored on this device, one row per customerId (UNIQUE), so insertOrReplace
 * refreshes a stored account.
*/
public class UserBeanDao extends AbstractDao<UserBean, Void> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CustomerId = new Property(0, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property Sex = new Property(1, String.class, "sex", false, "SEX");
        public final static Property Pwd = new Property(2, String.class, "pwd", false, "PWD");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property TokenIm = new Property(4, String.class, "tokenIm", false, "TOKEN_IM");
        public final static Property PhotoUrl = new Property(5, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property PhoneNum = new Property(6, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property NickName = new Property(7, String.class, "nickName", false, "NICK_NAME");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"CUSTOMER_ID\" TEXT UNIQUE ," + // 0: customerId
                "\"SEX\" TEXT," + // 1: sex
                "\"PWD\" TEXT," + // 2: pwd
                "\"TOKEN\" TEXT," + // 3: token
                "\"TOKEN_IM\" TEXT," + // 4: tokenIm
                "\"PHOTO_URL\" TEXT," + // 5: photoUrl
                "\"PHONE_NUM\" TEXT," + // 6: phoneNum
                "\"NICK_NAME\" TEXT," + // 7: nickName
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 8: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserBean entity) {
        stmt.clearBindings();
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(2, sex);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(3, pwd);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
 
        String tokenIm = entity.getTokenIm();
        if (tokenIm != null) {
            stmt.bindString(5, tokenIm);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(6, photoUrl);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(7, phoneNum);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(8, nickName);
        }
        stmt.bindLong(9, entity.getUpdateTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(2, sex);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(3, pwd);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
 
        String tokenIm = entity.getTokenIm();
        if (tokenIm != null) {
            stmt.bindString(5, tokenIm);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(6, photoUrl);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(7, phoneNum);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(8, nickName);
        }
        stmt.bindLong(9, entity.getUpdateTime());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // customerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pwd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // token
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tokenIm
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photoUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phoneNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nickName
            cursor.getLong(offset + 8) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setCustomerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSex(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPwd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTokenIm(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhotoUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoneNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
     }
    
    @Override
    public final Void updateKeyAfterInsert(UserBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
