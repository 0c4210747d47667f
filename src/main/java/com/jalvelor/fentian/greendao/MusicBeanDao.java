package com.jalvelor.fentian.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.jalvelor.fentian.module.db.MusicBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MUSIC_BEAN".
 * Background music entries.
*/
public class MusicBeanDao extends AbstractDao<MusicBean, Void> {

    public static final String TABLENAME = "MUSIC_BEAN";

    /**
     * Properties of entity MusicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MusicUrl = new Property(0, String.class, "musicUrl", false, "MUSIC_URL");
        public final static Property MusicName = new Property(1, String.class, "musicName", false, "MUSIC_NAME");
        public final static Property MusicLocal = new Property(2, String.class, "musicLocal", false, "MUSIC_LOCAL");
        public final static Property MusicType = new Property(3, String.class, "musicType", false, "MUSIC_TYPE");
        public final static Property ImgUrl = new Property(4, String.class, "imgUrl", false, "IMG_URL");
        public final static Property MusicTime = new Property(5, int.class, "musicTime", false, "MUSIC_TIME");
        public final static Property SortId = new Property(6, int.class, "sortId", false, "SORT_ID");
    }


    public MusicBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MusicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_BEAN\" (" + //
                "\"MUSIC_URL\" TEXT," + // 0: musicUrl
                "\"MUSIC_NAME\" TEXT," + // 1: musicName
                "\"MUSIC_LOCAL\" TEXT," + // 2: musicLocal
                "\"MUSIC_TYPE\" TEXT," + // 3: musicType
                "\"IMG_URL\" TEXT," + // 4: imgUrl
                "\"MUSIC_TIME\" INTEGER NOT NULL ," + // 5: musicTime
                "\"SORT_ID\" INTEGER NOT NULL );"); // 6: sortId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MusicBean entity) {
        stmt.clearBindings();
 
        String musicUrl = entity.getMusicUrl();
        if (musicUrl != null) {
            stmt.bindString(1, musicUrl);
        }
 
        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(2, musicName);
        }
 
        String musicLocal = entity.getMusicLocal();
        if (musicLocal != null) {
            stmt.bindString(3, musicLocal);
        }
 
        String musicType = entity.getMusicType();
        if (musicType != null) {
            stmt.bindString(4, musicType);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
        stmt.bindLong(6, entity.getMusicTime());
        stmt.bindLong(7, entity.getSortId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MusicBean entity) {
        stmt.clearBindings();
 
        String musicUrl = entity.getMusicUrl();
        if (musicUrl != null) {
            stmt.bindString(1, musicUrl);
        }
 
        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(2, musicName);
        }
 
        String musicLocal = entity.getMusicLocal();
        if (musicLocal != null) {
            stmt.bindString(3, musicLocal);
        }
 
        String musicType = entity.getMusicType();
        if (musicType != null) {
            stmt.bindString(4, musicType);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
        stmt.bindLong(6, entity.getMusicTime());
        stmt.bindLong(7, entity.getSortId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public MusicBean readEntity(Cursor cursor, int offset) {
        MusicBean entity = new MusicBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // musicUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // musicName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // musicLocal
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // musicType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgUrl
            cursor.getInt(offset + 5), // musicTime
            cursor.getInt(offset + 6) // sortId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MusicBean entity, int offset) {
        entity.setMusicUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMusicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMusicLocal(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMusicType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMusicTime(cursor.getInt(offset + 5));
        entity.setSortId(cursor.getInt(offset + 6));
     }
    
    @Override
    public final Void updateKeyAfterInsert(MusicBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MusicBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(MusicBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
