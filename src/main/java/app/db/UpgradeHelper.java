/*
 * Upgrades the database in place for some old versions and rebuilds it for all others. onUpgrade
 * switches on oldVersion: version 14 creates the user-type table and then falls through to
 * rebuilding the IM user table, versions 15 to 17 only rebuild that table, and any other version
 * drops and recreates every table. A downgrade always rebuilds everything.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalvelor.fentian.greendao.IMUserBeanDao;
import com.jalvelor.fentian.greendao.UserTypeBeanDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class UpgradeHelper extends DaoMaster.OpenHelper {

    private Context context;
    private String dbName;

    public UpgradeHelper(Context context, String name) {
        super(context, name);
        this.context = context;
        this.dbName = name;
    }

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // For example, a file at version 16 opened by schema 18 loses only its IM user rows, while
        // a file at version 13 loses the rows of every table.
        switch (oldVersion) {
            case 14:
                // ifNotExists is true, so this step does nothing if the table is already there.
                UserTypeBeanDao.createTable(db, true);
                // falls through: the IM user table is rebuilt too
            case 15:
            case 16:
            case 17:
                IMUserBeanDao.dropTable(db, true);
                IMUserBeanDao.createTable(db, true);
                break;
            default:
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
                break;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade drops and recreates all tables in the open database, discarding its data.
        DaoMaster.dropAllTables(new StandardDatabase(db), true);
        onCreate(db);
    }

}
