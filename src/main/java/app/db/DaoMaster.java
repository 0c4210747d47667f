/*
 * Defines the greenDAO schema, version 18, for the eight entity tables. createAllTables and
 * dropAllTables run each table DAO's static DDL. The constructor registers the same eight DAO
 * classes so that their configs land in daoConfigMap, and newSession hands that map and the
 * database to a DaoSession, which builds the DAOs the rest of the app uses. OpenHelper creates
 * every table when the database file is first made. DevOpenHelper rebuilds all of them from
 * scratch on a version change, and newDevSession wires that helper, a DaoMaster and a session
 * together in one call.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalvelor.fentian.greendao.GiftBeanDao;
import com.jalvelor.fentian.greendao.IMImageInfoBeanDao;
import com.jalvelor.fentian.greendao.IMUserBeanDao;
import com.jalvelor.fentian.greendao.MarkNameDao;
import com.jalvelor.fentian.greendao.MusicBeanDao;
import com.jalvelor.fentian.greendao.UserBeanDao;
import com.jalvelor.fentian.greendao.UserTypeBeanDao;
import com.jalvelor.fentian.greendao.VideoStatusDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both the open helper and the base class. Raising it makes the open helper call
     * onUpgrade on an existing file, passing the file's stored number as oldVersion.
     */
    public static final int SCHEMA_VERSION = 18;


    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // This list, the one in dropAllTables and the registrations in the constructor must name
        // the same DAOs. A DAO that is registered but has no table created here fails with an SQL
        // error on its first query.
        UserTypeBeanDao.createTable(db, ifNotExists);
        GiftBeanDao.createTable(db, ifNotExists);
        IMUserBeanDao.createTable(db, ifNotExists);
        VideoStatusDao.createTable(db, ifNotExists);
        IMImageInfoBeanDao.createTable(db, ifNotExists);
        MarkNameDao.createTable(db, ifNotExists);
        MusicBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists set to true, a rebuild still runs when some of the tables were never
        // created.
        UserTypeBeanDao.dropTable(db, ifExists);
        GiftBeanDao.dropTable(db, ifExists);
        IMUserBeanDao.dropTable(db, ifExists);
        VideoStatusDao.dropTable(db, ifExists);
        IMImageInfoBeanDao.dropTable(db, ifExists);
        MarkNameDao.dropTable(db, ifExists);
        MusicBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before it
        // returns, so the tables exist before the session is made.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface, so both constructors share
        // the registrations below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass builds a DaoConfig from that DAO's entity properties and stores it
        // in daoConfigMap under the DAO class. DaoSession later looks each config up by that same
        // key.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserTypeBeanDao.class);
        registerDaoClass(GiftBeanDao.class);
        registerDaoClass(IMUserBeanDao.class);
        registerDaoClass(VideoStatusDao.class);
        registerDaoClass(IMImageInfoBeanDao.class);
        registerDaoClass(MarkNameDao.class);
        registerDaoClass(MusicBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With session scope, an entity loaded twice by the same key through this session comes
        // back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // This version, compared with the one stored in the file, decides whether opening runs
            // onCreate, onUpgrade or onDowngrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a new file. A table that already
            // existed would make the CREATE statement throw.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is discarded, whatever the two versions are. onCreate then
            // builds empty tables for the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
