/*
 * Maps GiftBean objects to rows of the GIFT_BEAN table for greenDAO, with no primary key.
 * Properties fixes each field's ordinal and column, and createTable declares the columns in that
 * same order. bindValues writes a bean into a statement at index ordinal + 1, and both readEntity
 * methods read column offset + ordinal back. The key hooks all return null or false to match the
 * Void key type. Changing a column means changing all of these places together.
 */
package com.jalvelor.fentian.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.jalvelor.fentian.module.bean.GiftBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GIFT_BEAN".
*/
public class GiftBeanDao extends AbstractDao<GiftBean, Void> {

    /**
     * Table name; the SQL in createTable and dropTable repeats it literally rather than reading
     * this constant.
     */
    public static final String TABLENAME = "GIFT_BEAN";

    /**
     * Properties of entity GiftBean.
     */
    public static class Properties {
        public final static Property GiftName = new Property(0, String.class, "giftName", false, "GIFT_NAME");
        public final static Property GiftId = new Property(1, String.class, "giftId", false, "GIFT_ID");
        public final static Property GiftPrice = new Property(2, String.class, "giftPrice", false, "GIFT_PRICE");
        public final static Property GiftStatus = new Property(3, String.class, "giftStatus", false, "GIFT_STATUS");
        public final static Property GiftUrl = new Property(4, String.class, "giftUrl", false, "GIFT_URL");
        public final static Property GiftAnimationUrl = new Property(5, String.class, "giftAnimationUrl", false, "GIFT_ANIMATION_URL");
        public final static Property IsSelected = new Property(6, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property EnglishName = new Property(7, String.class, "englishName", false, "ENGLISH_NAME");
        public final static Property UnionGiftId = new Property(8, String.class, "unionGiftId", false, "UNION_GIFT_ID");
        public final static Property EnglishImage = new Property(9, String.class, "englishImage", false, "ENGLISH_IMAGE");
    }


    public GiftBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GiftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GIFT_ID is UNIQUE, so inserting a second row with an existing non-null giftId breaks the
        // constraint, while SQLite allows many NULL giftIds; IS_SELECTED is the only NOT NULL
        // column.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_BEAN\" (" + //
                "\"GIFT_NAME\" TEXT," + // 0: giftName
                "\"GIFT_ID\" TEXT UNIQUE ," + // 1: giftId
                "\"GIFT_PRICE\" TEXT," + // 2: giftPrice
                "\"GIFT_STATUS\" TEXT," + // 3: giftStatus
                "\"GIFT_URL\" TEXT," + // 4: giftUrl
                "\"GIFT_ANIMATION_URL\" TEXT," + // 5: giftAnimationUrl
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 6: isSelected
                "\"ENGLISH_NAME\" TEXT," + // 7: englishName
                "\"UNION_GIFT_ID\" TEXT," + // 8: unionGiftId
                "\"ENGLISH_IMAGE\" TEXT);"); // 9: englishImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GiftBean entity) {
        // Statements are reused between rows, so clearing first makes every skipped null field
        // bind as SQL NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        // Binding indices are 1-based, one above the Property ordinal: giftName, ordinal 0, goes
        // to index 1, and englishImage, ordinal 9, to index 10.
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(1, giftName);
        }
 
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(2, giftId);
        }
 
        String giftPrice = entity.getGiftPrice();
        if (giftPrice != null) {
            stmt.bindString(3, giftPrice);
        }
 
        String giftStatus = entity.getGiftStatus();
        if (giftStatus != null) {
            stmt.bindString(4, giftStatus);
        }
 
        String giftUrl = entity.getGiftUrl();
        if (giftUrl != null) {
            stmt.bindString(5, giftUrl);
        }
 
        String giftAnimationUrl = entity.getGiftAnimationUrl();
        if (giftAnimationUrl != null) {
            stmt.bindString(6, giftAnimationUrl);
        }
        // isSelected is stored as 1 or 0 in the NOT NULL integer column, so it is always bound,
        // unlike the string fields.
        stmt.bindLong(7, entity.getIsSelected() ? 1L: 0L);
 
        String englishName = entity.getEnglishName();
        if (englishName != null) {
            stmt.bindString(8, englishName);
        }
 
        String unionGiftId = entity.getUnionGiftId();
        if (unionGiftId != null) {
            stmt.bindString(9, unionGiftId);
        }
 
        String englishImage = entity.getEnglishImage();
        if (englishImage != null) {
            stmt.bindString(10, englishImage);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GiftBean entity) {
        stmt.clearBindings();
 
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(1, giftName);
        }
 
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(2, giftId);
        }
 
        String giftPrice = entity.getGiftPrice();
        if (giftPrice != null) {
            stmt.bindString(3, giftPrice);
        }
 
        String giftStatus = entity.getGiftStatus();
        if (giftStatus != null) {
            stmt.bindString(4, giftStatus);
        }
 
        String giftUrl = entity.getGiftUrl();
        if (giftUrl != null) {
            stmt.bindString(5, giftUrl);
        }
 
        String giftAnimationUrl = entity.getGiftAnimationUrl();
        if (giftAnimationUrl != null) {
            stmt.bindString(6, giftAnimationUrl);
        }
        stmt.bindLong(7, entity.getIsSelected() ? 1L: 0L);
 
        String englishName = entity.getEnglishName();
        if (englishName != null) {
            stmt.bindString(8, englishName);
        }
 
        String unionGiftId = entity.getUnionGiftId();
        if (unionGiftId != null) {
            stmt.bindString(9, unionGiftId);
        }
 
        String englishImage = entity.getEnglishImage();
        if (englishImage != null) {
            stmt.bindString(10, englishImage);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public GiftBean readEntity(Cursor cursor, int offset) {
        GiftBean entity = new GiftBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // giftName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // giftId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // giftPrice
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // giftStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // giftUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // giftAnimationUrl
            cursor.getShort(offset + 6) != 0, // isSelected
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // englishName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unionGiftId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // englishImage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GiftBean entity, int offset) {
        entity.setGiftName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGiftId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGiftStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGiftUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGiftAnimationUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero stored value reads as true; the column is NOT NULL, so there is no null
        // check.
        entity.setIsSelected(cursor.getShort(offset + 6) != 0);
        entity.setEnglishName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnionGiftId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnglishImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    public final Void updateKeyAfterInsert(GiftBean entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(GiftBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(GiftBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
