package app.db;

import static org.junit.Assert.assertEquals;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.main.activity.WelcomeActivity;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {

    /** A signed-in user's store as an install of the given schema left it; the app then starts again. */
    private static Class<?> restartFromSchema(int version) {
        DatabaseManager.reset(); // the store of this test's data directory
        Host.signIn("13800000002", "123456");
        DatabaseManager.getInstance().getDaoSession().getDatabase().execSQL("PRAGMA user_version = " + version);
        DatabaseManager.reset();
        SpUtils.of(RuntimeEnvironment.getApplication()).putBoolean("APP_AGREE", true);
        return Host.follow(Robolectric.buildActivity(WelcomeActivity.class).setup().get()).getClass();
    }

    @Test
    public void upgradeFromTheLastSchemaKeepsTheStoredLogin() {
        assertEquals(MainActivity.class, restartFromSchema(17));
    }

    @Test
    public void upgradeFromAnUnknownSchemaStartsAfresh() {
        assertEquals(LoginActivity.class, restartFromSchema(9));
    }

    @Test
    public void downgradeStartsAfreshAndKeepsTheNextLogin() {
        assertEquals(LoginActivity.class, restartFromSchema(DaoMaster.SCHEMA_VERSION + 1));
        Host.signIn("13800000002", "123456");
        DatabaseManager.reset();
        assertEquals(MainActivity.class, Host.follow(Robolectric.buildActivity(WelcomeActivity.class).setup().get()).getClass());
    }
}
