package com.jalvelor.fentian.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.jalvelor.fentian.module.bean.IMUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMUSER_BEAN".
 * Profiles of IM contacts, one row per customerId (UNIQUE).
*/
public class IMUserBeanDao extends AbstractDao<IMUserBean, Void> {

    public static final String TABLENAME = "IMUSER_BEAN";

    /**
     * Properties of entity IMUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CustomerId = new Property(0, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property Photo = new Property(1, String.class, "photo", false, "PHOTO");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Sex = new Property(3, String.class, "sex", false, "SEX");
        public final static Property Age = new Property(4, String.class, "age", false, "AGE");
        public final static Property VipLevel = new Property(5, int.class, "vipLevel", false, "VIP_LEVEL");
        public final static Property AvatarPendantUrl = new Property(6, String.class, "avatarPendantUrl", false, "AVATAR_PENDANT_URL");
        public final static Property VipStatus = new Property(7, int.class, "vipStatus", false, "VIP_STATUS");
    }


    public IMUserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public IMUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER_BEAN\" (" + //
                "\"CUSTOMER_ID\" TEXT UNIQUE ," + // 0: customerId
                "\"PHOTO\" TEXT," + // 1: photo
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"SEX\" TEXT," + // 3: sex
                "\"AGE\" TEXT," + // 4: age
                "\"VIP_LEVEL\" INTEGER NOT NULL ," + // 5: vipLevel
                "\"AVATAR_PENDANT_URL\" TEXT," + // 6: avatarPendantUrl
                "\"VIP_STATUS\" INTEGER NOT NULL );"); // 7: vipStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, IMUserBean entity) {
        stmt.clearBindings();
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(2, photo);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
        stmt.bindLong(6, entity.getVipLevel());
 
        String avatarPendantUrl = entity.getAvatarPendantUrl();
        if (avatarPendantUrl != null) {
            stmt.bindString(7, avatarPendantUrl);
        }
        stmt.bindLong(8, entity.getVipStatus());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, IMUserBean entity) {
        stmt.clearBindings();
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(2, photo);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
        stmt.bindLong(6, entity.getVipLevel());
 
        String avatarPendantUrl = entity.getAvatarPendantUrl();
        if (avatarPendantUrl != null) {
            stmt.bindString(7, avatarPendantUrl);
        }
        stmt.bindLong(8, entity.getVipStatus());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public IMUserBean readEntity(Cursor cursor, int offset) {
        IMUserBean entity = new IMUserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // customerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // photo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // age
            cursor.getInt(offset + 5), // vipLevel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatarPendantUrl
            cursor.getInt(offset + 7) // vipStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IMUserBean entity, int offset) {
        entity.setCustomerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhoto(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVipLevel(cursor.getInt(offset + 5));
        entity.setAvatarPendantUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVipStatus(cursor.getInt(offset + 7));
     }
    
    @Override
    public final Void updateKeyAfterInsert(IMUserBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(IMUserBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(IMUserBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
