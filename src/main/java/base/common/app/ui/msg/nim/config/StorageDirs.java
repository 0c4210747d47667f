package base.common.app.ui.msg.nim.config;

import android.content.Context;

import account.session.ForegroundChecker;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/** Where the IM SDK and kit keep their files, and the options NIMClient.init gets. */
public class StorageDirs {

    /** The app's external cache folder, or the internal one when there is no external storage. */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * SDK files under <cache>/nim; notifications use the stored settings and open the launcher
     * (no entrance set), which reads the tapped messages from the notification.
     */
    public static SDKOptions getSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        StatusBarNotificationConfig config = ForegroundChecker.getStatusConfig();
        options.statusBarNotificationConfig = config;
        return options;
    }
}
