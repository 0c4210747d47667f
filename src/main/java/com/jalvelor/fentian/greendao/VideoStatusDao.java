package com.jalvelor.fentian.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.jalvelor.fentian.module.bean.VideoStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_STATUS".
 * Progress of each video call, one row per callId (UNIQUE), so the repeated
 * insertOrReplace during a call updates its row.
*/
public class VideoStatusDao extends AbstractDao<VideoStatus, Void> {

    public static final String TABLENAME = "VIDEO_STATUS";

    /**
     * Properties of entity VideoStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CustomerId = new Property(0, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property OpCustomerId = new Property(1, String.class, "opCustomerId", false, "OP_CUSTOMER_ID");
        public final static Property CallId = new Property(2, String.class, "callId", false, "CALL_ID");
        public final static Property ChannelKey = new Property(3, String.class, "channelKey", false, "CHANNEL_KEY");
        public final static Property ChannelName = new Property(4, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property StartTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property StartInfo = new Property(6, String.class, "startInfo", false, "START_INFO");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateInfo = new Property(8, String.class, "updateInfo", false, "UPDATE_INFO");
        public final static Property OverTime = new Property(9, long.class, "overTime", false, "OVER_TIME");
        public final static Property OverInfo = new Property(10, String.class, "overInfo", false, "OVER_INFO");
        public final static Property AgoraCode = new Property(11, String.class, "agoraCode", false, "AGORA_CODE");
    }


    public VideoStatusDao(DaoConfig config) {
        super(config);
    }
    
    public VideoStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_STATUS\" (" + //
                "\"CUSTOMER_ID\" TEXT," + // 0: customerId
                "\"OP_CUSTOMER_ID\" TEXT," + // 1: opCustomerId
                "\"CALL_ID\" TEXT UNIQUE ," + // 2: callId
                "\"CHANNEL_KEY\" TEXT," + // 3: channelKey
                "\"CHANNEL_NAME\" TEXT," + // 4: channelName
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"START_INFO\" TEXT," + // 6: startInfo
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 7: updateTime
                "\"UPDATE_INFO\" TEXT," + // 8: updateInfo
                "\"OVER_TIME\" INTEGER NOT NULL ," + // 9: overTime
                "\"OVER_INFO\" TEXT," + // 10: overInfo
                "\"AGORA_CODE\" TEXT);"); // 11: agoraCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoStatus entity) {
        stmt.clearBindings();
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }
 
        String opCustomerId = entity.getOpCustomerId();
        if (opCustomerId != null) {
            stmt.bindString(2, opCustomerId);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(3, callId);
        }
 
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            stmt.bindString(4, channelKey);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(5, channelName);
        }
        stmt.bindLong(6, entity.getStartTime());
 
        String startInfo = entity.getStartInfo();
        if (startInfo != null) {
            stmt.bindString(7, startInfo);
        }
        stmt.bindLong(8, entity.getUpdateTime());
 
        String updateInfo = entity.getUpdateInfo();
        if (updateInfo != null) {
            stmt.bindString(9, updateInfo);
        }
        stmt.bindLong(10, entity.getOverTime());
 
        String overInfo = entity.getOverInfo();
        if (overInfo != null) {
            stmt.bindString(11, overInfo);
        }
 
        String agoraCode = entity.getAgoraCode();
        if (agoraCode != null) {
            stmt.bindString(12, agoraCode);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VideoStatus entity) {
        stmt.clearBindings();
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }
 
        String opCustomerId = entity.getOpCustomerId();
        if (opCustomerId != null) {
            stmt.bindString(2, opCustomerId);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(3, callId);
        }
 
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            stmt.bindString(4, channelKey);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(5, channelName);
        }
        stmt.bindLong(6, entity.getStartTime());
 
        String startInfo = entity.getStartInfo();
        if (startInfo != null) {
            stmt.bindString(7, startInfo);
        }
        stmt.bindLong(8, entity.getUpdateTime());
 
        String updateInfo = entity.getUpdateInfo();
        if (updateInfo != null) {
            stmt.bindString(9, updateInfo);
        }
        stmt.bindLong(10, entity.getOverTime());
 
        String overInfo = entity.getOverInfo();
        if (overInfo != null) {
            stmt.bindString(11, overInfo);
        }
 
        String agoraCode = entity.getAgoraCode();
        if (agoraCode != null) {
            stmt.bindString(12, agoraCode);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public VideoStatus readEntity(Cursor cursor, int offset) {
        VideoStatus entity = new VideoStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // customerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // opCustomerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // callId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // channelKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelName
            cursor.getLong(offset + 5), // startTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startInfo
            cursor.getLong(offset + 7), // updateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateInfo
            cursor.getLong(offset + 9), // overTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // overInfo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // agoraCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoStatus entity, int offset) {
        entity.setCustomerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOpCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCallId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setStartInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
        entity.setUpdateInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOverTime(cursor.getLong(offset + 9));
        entity.setOverInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAgoraCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    public final Void updateKeyAfterInsert(VideoStatus entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(VideoStatus entity) {
        return null;
    }

    @Override
    public boolean hasKey(VideoStatus entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
