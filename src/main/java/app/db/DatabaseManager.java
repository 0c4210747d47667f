/*
 * Opens the database file "my-db" once through UpgradeHelper and keeps one DaoMaster and one
 * session for the whole app, and DataManager asks getInstance for that session on every call.
 * reset drops the singleton and builds a fresh manager, so sessions and cached entities taken
 * before a reset belong to the old one.
 */
package app.db;

import com.jalvelor.fentian.app.MsApplication;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DatabaseManager
{
    private static DatabaseManager instance;
    private DaoSession daoSession;

    private DaoMaster daoMaster;

    public DatabaseManager()
    {
        // getWritableDb runs onCreate or UpgradeHelper's upgrade steps before it returns, so the
        // tables match schema version 18 before the session is built.
        DatabaseOpenHelper helper = new UpgradeHelper(MsApplication.getInstance(), "my-db");
        Database db = helper.getWritableDb();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static DatabaseManager getInstance()
    {
        if (instance == null) instance = new DatabaseManager();
        return instance;
    }

    public DaoMaster getDaoMaster()
    {
        return daoMaster;
    }

    public DaoSession getDaoSession()
    {
        return daoSession;
    }

    /**
     * 数据库初始化
     * Initialized database
     */
    public static void init()
    {
        DatabaseManager.getInstance();
    }

    /**
     * 重置数据库Manager
     */
    public static void reset()
    {
        instance = null;
        DatabaseManager.getInstance();
    }
}
