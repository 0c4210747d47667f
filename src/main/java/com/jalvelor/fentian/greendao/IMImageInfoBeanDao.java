package com.jalvelor.fentian.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.jalvelor.fentian.module.db.IMImageInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMIMAGE_INFO_BEAN".
 * Upload and check results of chat images, one row per imageMd5 (UNIQUE).
*/
public class IMImageInfoBeanDao extends AbstractDao<IMImageInfoBean, Void> {

    public static final String TABLENAME = "IMIMAGE_INFO_BEAN";

    /**
     * Properties of entity IMImageInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ImageLocalPath = new Property(0, String.class, "imageLocalPath", false, "IMAGE_LOCAL_PATH");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property SmallPic = new Property(2, String.class, "smallPic", false, "SMALL_PIC");
        public final static Property ImageMd5 = new Property(3, String.class, "imageMd5", false, "IMAGE_MD5");
        public final static Property IsCheck = new Property(4, int.class, "isCheck", false, "IS_CHECK");
        public final static Property QrCode = new Property(5, String.class, "qrCode", false, "QR_CODE");
        public final static Property ErrorMsg = new Property(6, String.class, "errorMsg", false, "ERROR_MSG");
        public final static Property CheckTime = new Property(7, long.class, "checkTime", false, "CHECK_TIME");
        public final static Property UpLoadType = new Property(8, int.class, "upLoadType", false, "UP_LOAD_TYPE");
    }


    public IMImageInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public IMImageInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMIMAGE_INFO_BEAN\" (" + //
                "\"IMAGE_LOCAL_PATH\" TEXT," + // 0: imageLocalPath
                "\"IMAGE_URL\" TEXT," + // 1: imageUrl
                "\"SMALL_PIC\" TEXT," + // 2: smallPic
                "\"IMAGE_MD5\" TEXT UNIQUE ," + // 3: imageMd5
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 4: isCheck
                "\"QR_CODE\" TEXT," + // 5: qrCode
                "\"ERROR_MSG\" TEXT," + // 6: errorMsg
                "\"CHECK_TIME\" INTEGER NOT NULL ," + // 7: checkTime
                "\"UP_LOAD_TYPE\" INTEGER NOT NULL );"); // 8: upLoadType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMIMAGE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, IMImageInfoBean entity) {
        stmt.clearBindings();
 
        String imageLocalPath = entity.getImageLocalPath();
        if (imageLocalPath != null) {
            stmt.bindString(1, imageLocalPath);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String smallPic = entity.getSmallPic();
        if (smallPic != null) {
            stmt.bindString(3, smallPic);
        }
 
        String imageMd5 = entity.getImageMd5();
        if (imageMd5 != null) {
            stmt.bindString(4, imageMd5);
        }
        stmt.bindLong(5, entity.getIsCheck());
 
        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(6, qrCode);
        }
 
        String errorMsg = entity.getErrorMsg();
        if (errorMsg != null) {
            stmt.bindString(7, errorMsg);
        }
        stmt.bindLong(8, entity.getCheckTime());
        stmt.bindLong(9, entity.getUpLoadType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, IMImageInfoBean entity) {
        stmt.clearBindings();
 
        String imageLocalPath = entity.getImageLocalPath();
        if (imageLocalPath != null) {
            stmt.bindString(1, imageLocalPath);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String smallPic = entity.getSmallPic();
        if (smallPic != null) {
            stmt.bindString(3, smallPic);
        }
 
        String imageMd5 = entity.getImageMd5();
        if (imageMd5 != null) {
            stmt.bindString(4, imageMd5);
        }
        stmt.bindLong(5, entity.getIsCheck());
 
        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(6, qrCode);
        }
 
        String errorMsg = entity.getErrorMsg();
        if (errorMsg != null) {
            stmt.bindString(7, errorMsg);
        }
        stmt.bindLong(8, entity.getCheckTime());
        stmt.bindLong(9, entity.getUpLoadType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public IMImageInfoBean readEntity(Cursor cursor, int offset) {
        IMImageInfoBean entity = new IMImageInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imageLocalPath
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // smallPic
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageMd5
            cursor.getInt(offset + 4), // isCheck
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // qrCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // errorMsg
            cursor.getLong(offset + 7), // checkTime
            cursor.getInt(offset + 8) // upLoadType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IMImageInfoBean entity, int offset) {
        entity.setImageLocalPath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSmallPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageMd5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCheck(cursor.getInt(offset + 4));
        entity.setQrCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorMsg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCheckTime(cursor.getLong(offset + 7));
        entity.setUpLoadType(cursor.getInt(offset + 8));
     }
    
    @Override
    public final Void updateKeyAfterInsert(IMImageInfoBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(IMImageInfoBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(IMImageInfoBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
