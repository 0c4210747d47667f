package com.jalvelor.fentian.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.jalvelor.fentian.module.db.MarkName;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MARK_NAME".
 * Remarks one customer set for others; the key is the owner and target ids, so a remark from the
 * server or a new save replaces the stored row of the same pair.
*/
public class MarkNameDao extends AbstractDao<MarkName, String> {

    public static final String TABLENAME = "MARK_NAME";

    /**
     * Properties of entity MarkName.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CustomerId = new Property(1, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property MarkCustomerId = new Property(2, String.class, "markCustomerId", false, "MARK_CUSTOMER_ID");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "UPDATE_TIME");
    }


    public MarkNameDao(DaoConfig config) {
        super(config);
    }
    
    public MarkNameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_NAME\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CUSTOMER_ID\" TEXT," + // 1: customerId
                "\"MARK_CUSTOMER_ID\" TEXT," + // 2: markCustomerId
                "\"REMARK\" TEXT," + // 3: remark
                "\"UPDATE_TIME\" TEXT);"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_NAME\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MarkName entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, key(entity));
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String markCustomerId = entity.getMarkCustomerId();
        if (markCustomerId != null) {
            stmt.bindString(3, markCustomerId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MarkName entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, key(entity));
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String markCustomerId = entity.getMarkCustomerId();
        if (markCustomerId != null) {
            stmt.bindString(3, markCustomerId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MarkName readEntity(Cursor cursor, int offset) {
        MarkName entity = new MarkName( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // markCustomerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkName entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMarkCustomerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public final String updateKeyAfterInsert(MarkName entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(MarkName entity) {
        return entity == null ? null : key(entity);
    }

    @Override
    public boolean hasKey(MarkName entity) {
        return entity.getId() != null;
    }

    /** The key is derived from the pair, so a save of a new remark replaces a stored row of that pair. */
    @Override
    public void save(MarkName entity) {
        insertOrReplace(entity);
    }

    /** A row is keyed by owner and target: a new remark for the same pair replaces the old one. */
    private static String key(MarkName entity) {
        if (entity.getId() == null) {
            entity.setId(entity.getCustomerId() + "_" + entity.getMarkCustomerId());
        }
        return entity.getId();
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
