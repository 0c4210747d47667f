package base.vendor.sdk.startup;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fm.openinstall.OpenInstall;

/**
 * Starts the vendor SDKs that must be set up in Application.onCreate of the main process: the
 * OpenInstall attribution SDK, with the app key from the manifest's "com.openinstall.APP_KEY"
 * meta-data. Without a key the SDK stays off, and its report calls return early.
 */
public class StartupHelper {

    public static final String OPENINSTALL_KEY = "com.openinstall.APP_KEY";

    private StartupHelper() {
    }

    public static void init(Application application) {
        String appKey = readMetaData(application, OPENINSTALL_KEY);
        if (!TextUtils.isEmpty(appKey)) {
            OpenInstall.init(application, appKey);
        }
    }

    private static String readMetaData(Application application, String name) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object value = info.metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
