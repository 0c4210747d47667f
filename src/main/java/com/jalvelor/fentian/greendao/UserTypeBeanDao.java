package com.jalvelor.fentian.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;
import app.db.UserTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_TYPE_BEAN".
 * The customer type per customerId (UNIQUE), so a saved bean replaces the stored row.
*/
public class UserTypeBeanDao extends AbstractDao<UserTypeBean, Void> {

    public static final String TABLENAME = "USER_TYPE_BEAN";

    /**
     * Properties of entity UserTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CustomerId = new Property(0, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property CustomerType = new Property(1, String.class, "customerType", false, "CUSTOMER_TYPE");
        public final static Property Count = new Property(2, int.class, "count", false, "COUNT");
    }


    public UserTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TYPE_BEAN\" (" + //
                "\"CUSTOMER_ID\" TEXT UNIQUE ," + // 0: customerId
                "\"CUSTOMER_TYPE\" TEXT," + // 1: customerType
                "\"COUNT\" INTEGER NOT NULL );"); // 2: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserTypeBean entity) {
        stmt.clearBindings();
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }
 
        String customerType = entity.getCustomerType();
        if (customerType != null) {
            stmt.bindString(2, customerType);
        }
        stmt.bindLong(3, entity.getCount());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserTypeBean entity) {
        stmt.clearBindings();
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }
 
        String customerType = entity.getCustomerType();
        if (customerType != null) {
            stmt.bindString(2, customerType);
        }
        stmt.bindLong(3, entity.getCount());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public UserTypeBean readEntity(Cursor cursor, int offset) {
        UserTypeBean entity = new UserTypeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // customerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerType
            cursor.getInt(offset + 2) // count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserTypeBean entity, int offset) {
        entity.setCustomerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
     }
    
    @Override
    public final Void updateKeyAfterInsert(UserTypeBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserTypeBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserTypeBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
