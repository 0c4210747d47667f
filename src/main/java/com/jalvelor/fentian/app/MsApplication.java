/*
 * Holds process-wide state for the app in public static fields and starts its SDKs when the
 * process is created. onCreate sets the static instance and clears the "application_init" flag. It
 * then sets up the database and preference helper, reads the channel and base URL, and calls
 * initSdks only if the stored "APP_AGREE" flag is true; otherwise initSdks has to be called later.
 * initSdks starts the IM client in every process, but the UI kit, crash reporting, support chat,
 * animation and HTTP cache only in the main process. applyUserBean, setCustomerCenter and
 * applyInitBean copy stored or server data into the static fields that other code reads.
 */
package com.jalvelor.fentian.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import app.db.DataManager;
import app.db.DatabaseManager;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.AppModule;
import app.di.module.HttpModule;
import app.chat.nim.session.CachedUserInfoProvider;
import account.session.ForegroundChecker;
import base.common.app.ui.msg.nim.config.StorageDirs;
import base.common.app.util.ChatInitializer;
import app.util.CommonUtils;
import app.util.LogUtils2;
import app.util.SpUtils;
import app.util.SystemUtils;
import app.pay.PayListener;
import base.vendor.sdk.startup.StartupHelper;

import com.aliyun.aliyunface.api.ZIMFacade;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.CustomerPermissionBean;
import com.jalvelor.fentian.module.bean.HomePhoneBindBean;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.InitHttpBean;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.module.db.UserBean;
import com.jalvelor.fentian.service.PlayerService;
import com.jalvelor.fentian.ui.msg.nim.SessionHelper;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;
import com.jalvelor.fentian.util.MsNativeUtils;
import com.lahm.library.EasyProtectorLib;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.opensource.svgaplayer.SVGAParser;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class MsApplication extends Application {
    public static final String TAG = "MsApplication";

    /**
     * Set in onCreate from getApplicationContext; the lazy getters and helpers below pass it on as
     * a Context, so they need onCreate to have run.
     */
    private static MsApplication instance;
    /**
     * Built on the first getAppComponent call and then kept for the life of the process.
     */
    private static AppComponent appComponent;
    private static SpUtils preferenceHelper;

    public static CustomerCenterBean customerCenter = new CustomerCenterBean();

    public static String chatRoomId = "";

    public static UserBean userBean;

    /**
     * Empty strings mark the logged-out state; applyUserBean sets them back to empty when given a
     * null user.
     */
    public static String customerId = "";
    public static String token = "";
    public static String networkType = "4g";
    public static String imToken;

    public static boolean isMale;
    public static boolean isDebug;

    public static String appKey;

    public static PayListener httpClient;
    public static InitPromptBean.JuvenileModeBean juvenileModeConfig;

    public static String appChannel;
    
    public static String baseUrl = "https://api.service.example/";

    /**
     * Host that replaces baseUrl in every request when set; empty means baseUrl is used.
     */
    public static String alternateBaseUrl = "";

    public static boolean isLoggedIn = false;

    public static String appChannelName = "default";

    public static String lastOpenId = "";
    public static String shortDeviceId;
    public static HomePhoneBindBean homePhoneBind;

    public static int auditState;
    public static String guardId;
    public static String loveId;

    //audio
    private static PlayerService playerService;
    public static AudioTopView audioTopView;
    private static boolean playerBound = false;

    public static long imHistoricalPointInTime;
    public static long otherHistoricalPointInTime;
    public static int anchorLocationIntervalHour;
    public static int unAnchorLocationIntervalHour;

    public static long popUpCount;
    public static InitHttpBean appInitHttpItem;
    public static String versionName;
    /**
     * Teen-mode state (juvenile/status); 2 means the teen protection is on and screens show its
     * dialog.
     */
    public static int pushStatus;

    public static boolean privacyAgreed;

    public static CustomerPermissionBean customerPermission;
    public static String cachedValue = "";

    // call state: the account being called, the current channel, call id and session number
    public static String callAccount;
    public static String currentChannelId;
    public static String currentCallId = "";
    public static String currentSession = "";

    /**
     * Path of the last downloaded patch, and the package of the app's new edition (init data).
     */
    public static String patchPath;
    public static String androidNewPkg;

    /**
     * Bound-service callbacks: on connect the binder must be a PlayerService.LocalBinder, whose
     * service is stored and playerBound set true; on disconnect the service is set to null and
     * playerBound to false.
     */
    private static ServiceConnection playerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            PlayerService.LocalBinder myBinder = (PlayerService.LocalBinder) binder;
            playerService = setPlayerService(myBinder.getService());
            playerBound = setPlayerBound(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            resetPlayerService(null);
            playerBound = setPlayerBound(false);
        }
    };

    /**
     * Stores the service in the static field and returns the same value, so the callback can
     * assign and store in one expression.
     */
    public static PlayerService setPlayerService(PlayerService playerService) {
        MsApplication.playerService = playerService;
        return playerService;
    }

    public static boolean setPlayerBound(boolean playerBound) {
        MsApplication.playerBound = playerBound;
        return playerBound;
    }

    /**
     * Builds the UI kit options that initSdks passes in; only the cache directory is set, as the
     * app cache dir with "/app" appended.
     */
    private UIKitOptions createUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app缓存目录
        options.appCacheDir = StorageDirs.getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * Lazily builds the dependency graph with an AppModule over instance; a call before onCreate
     * would hand the module a null instance.
     */
    public static AppComponent getAppComponent() {
        if (null == appComponent) {
            appComponent = DaggerAppComponent.builder().appModule(new AppModule(instance)).httpModule(
                    new HttpModule()).build();
        }
        return appComponent;
    }

    public static MsApplication getInstance() {
        return instance;
    }

    public static PlayerService getPlayerService() {
        return playerService;
    }

    /**
     * Finds this process's name by matching the current pid against the running app processes;
     * returns null for a null context or when no entry matches.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Lazily wraps instance in SpUtils, so it also depends on onCreate having set instance.
     */
    public static SpUtils getPreferenceHelper() {
        if (preferenceHelper == null) {
            preferenceHelper = new SpUtils(instance);
        }
        return preferenceHelper;
    }

    /**
     * The app's preferences file, the same one SpUtils wraps.
     */
    public SharedPreferences getAppPreferences() {
        return getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ServiceConnection getPlayerConnection() {
        return playerConnection;
    }

    /**
     * Must run after preferenceHelper is assigned, since baseUrl is read from it. If nothing is
     * stored under "url", baseUrl keeps its default endpoint.
     */
    public static void initChannelAndUrl() {
        // Both channel fields get the same value read under "app_channel", replacing the "default"
        // name.
        appChannelName = appChannel = SystemUtils.getMetaDataString(instance, "app_channel");
        // A value stored under "url" wins; the current baseUrl is passed as the fallback.
        baseUrl = preferenceHelper.getString("url", baseUrl);
    }

    /**
     * Copies init data into static fields; initBean and its homePopUpConfig must be non-null,
     * since both are dereferenced.
     */
    public static void applyInitBean(InitBean initBean) {
        auditState = initBean.goAudit;
        guardId = initBean.guardId;
        loveId = initBean.loveId;
        // 历史时间点不早于该下限
        imHistoricalPointInTime = NimUIKitImpl.imHistoricalPointInTime = Math.max(initBean.imHistoricalPointInTime, 1609257600000L);
        otherHistoricalPointInTime = NimUIKitImpl.otherHistoricalPointInTime = Math.max(initBean.otherHistoricalPointInTime, 1609257600000L);
        appInitHttpItem = initBean.appInitHttpItemVO;
        InitBean.HomePopUpConfigBean config = initBean.homePopUpConfig;
        anchorLocationIntervalHour = config.anchorLocationIntervalHour;
        unAnchorLocationIntervalHour = config.unAnchorLocationIntervalHour;
    }

    /**
     * Unlike setPlayerService it returns nothing; the disconnect callback passes null here.
     */
    public static void resetPlayerService(PlayerService playerService) {
        MsApplication.playerService = playerService;
    }

    /**
     * A null bean resets everything to logged-out defaults: an empty UserBean, an empty id and
     * tokens, isLoggedIn false and a fresh CustomerCenterBean.
     */
    public static void applyUserBean(UserBean userBean) {
        if (userBean == null) {
            MsApplication.userBean = new UserBean();
            customerId = "";
            isLoggedIn = false;
            token = "";
            imToken = "";
            customerCenter = new CustomerCenterBean();
        } else {
            // For a real user the id is also handed to the IM UI kit and the crash reporter, and
            // isMale is true only when sex equals "1"; isLoggedIn is left as it was.
            MsApplication.userBean = userBean;
            customerId = userBean.customerId;
            NimUIKit.setAccount(customerId);
            isMale = "1".equals(userBean.sex);
            token = userBean.token;
            imToken = userBean.tokenIm;
            CrashReport.setUserId(customerId);
            LogUtils2.debug(TAG, "mUserBean = " + MsApplication.userBean);
        }
    }

    /**
     * A null bean is ignored and the previous one kept; otherwise isMale is recomputed from
     * sexType, so whichever of this and applyUserBean runs last decides isMale.
     */
    public static void setCustomerCenter(CustomerCenterBean bean) {
        if (bean == null) {
            return;
        }
        customerCenter = bean;
        isMale = "1".equals(customerCenter.sexType);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex support as soon as the base context is attached, before onCreate runs.
        MultiDex.install(this);
        // From Android P on, WebView will not share one data directory across processes, so every
        // process whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Guarded by the "application_init" flag: onCreate sets it false, the first call sets it true
     * and does the work, and later calls return at once until the next onCreate.
     */
    public void initSdks() {
        if (!SpUtils.getInstance(instance).getBoolean("application_init")) {
            SpUtils.getInstance(instance).put("application_init", true);
            String deviceId = SystemUtils.getDeviceId(MsApplication.getInstance());
            // Ids longer than 35 characters are cut to their first 35; for example, a 40-character
            // id keeps 35. Null, empty or shorter ids are kept as they are.
            shortDeviceId = !TextUtils.isEmpty(deviceId) && deviceId.length() > 35 ? deviceId.substring(0, 35) : deviceId;
            EasyProtectorLib.checkXposedExistAndDisableIt();
            // The IM client is started in every process with the stored login info, while the
            // block below runs only in the main process.
            NIMClient.init(this, CommonUtils.getLoginInfo(), StorageDirs.getSdkOptions(this));
            if (NIMUtil.isMainProcess(this)) {
                NimUIKit.init(this, createUIKitOptions());
                SessionHelper.j();
                NIMClient.toggleRevokeMessageNotification(false);
                NimUIKit.init(this, new CachedUserInfoProvider(), null);
                NIMClient.toggleNotification(ForegroundChecker.isNotificationOn());
                ZIMFacade.install(this);
                StartupHelper.init(this);
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
                strategy.setAppChannel(appChannelName);
                CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
                ChatInitializer.getInstance().init(this);
                SobotBaseUrl.setApi_Host("https://www.soboten.com");
                ZCSobotApi.initSobotSDK(this, MsNativeUtils.zhiChiAppKey(), "");
                SVGAParser.Companion.shareParser().init(instance);
                try {
                    File myDir = new File(getCacheDir(), "faceunity");
                    // 1024 * 1024 * 128 = 134,217,728 bytes, a 128 MiB cap for the HTTP response
                    // cache in the "faceunity" cache folder; a failed install only prints the
                    // stack trace.
                    long maxSize = 1024 * 1024 * 128;
                    HttpResponseCache.install(myDir, maxSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs in every process after the IM client starts: the saved user from DataManager is
            // applied, and a null result gives the logged-out defaults.
            applyUserBean(DataManager.getInstance().getUserBean());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, since SpUtils.getInstance, getPreferenceHelper and initSdks below all
        // read instance.
        instance = (MsApplication) getApplicationContext();

        // Clearing the flag here makes the next initSdks call do its work for this process start.
        SpUtils.getInstance(instance).put("application_init", false);

        chatRoomId = "";

        userBean = new UserBean();
        // The placeholder user starts with the current time in milliseconds as its update time.
        userBean.updateTime = new Date().getTime();

        DatabaseManager.init();

        // Assigned before initChannelAndUrl, which reads preferenceHelper directly rather than
        // through the getter.
        preferenceHelper = getPreferenceHelper();

        initChannelAndUrl();
        // SDKs start only once the stored agreement flag is true; the default of false leaves them
        // for a later initSdks call.
        if (SpUtils.getInstance(instance).getBoolean("APP_AGREE", false)) {
            initSdks();
        }
    }
}
