package com.jalvelor.fentian.ui.main.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.presenter.MainPresenter;
import app.rx.observer.LoadingSubscriber;
import app.ui.contract.HomeContract;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.CustomerExtInfoBean;
import com.jalvelor.fentian.module.bean.DynamicNewsNumberBean;
import com.jalvelor.fentian.module.bean.HomePhoneBindBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.module.bean.SpUpdateLocationBean;
import com.jalvelor.fentian.module.bean.TeenStatusBean;
import com.jalvelor.fentian.module.bean.TodayFollowList;
import com.jalvelor.fentian.module.bean.UpdateBean;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.module.event.UpdateEvent;
import com.jalvelor.fentian.provider.NetWorkStateReceiver;
import com.jalvelor.fentian.service.UpdateService;
import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.main.fragment.MainFragment;
import com.jalvelor.fentian.ui.main.fragment.MainIntroduceFragment;
import com.jalvelor.fentian.ui.main.fragment.MainMessageFragment;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragment;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;
import com.jalvelor.fentian.ui.trend.fragment.TrendFragment;
import com.jalvelor.fentian.widget.BottomTableView;
import com.jalvelor.fentian.widget.dialog.TeenProtectDialog;
import com.jalvelor.fentian.widget.dialog.TodayFollowDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页: hosts the five tabs of the bottom bar (0 discover, 1 trends, 2 home lists, 3 messages,
 * 4 mine) and runs the start work of MainPresenter: chat config, init data, prompts and the home
 * pop-up, update and patch checks, teen status, the gift catalogue and the IM login. A tab's
 * fragment is added the first time it is selected and only shown or hidden afterwards.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements HomeContract.MainView {

    public static final String TAG = "MainActivity";
    public static final int TAB_INTRODUCE = 0;
    public static final int TAB_TREND = 1;
    public static final int TAB_MAIN = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_MINE = 4;
    /**
     * Delay before the location permission is asked for, so it does not cover the start dialogs.
     */
    private static final long LOCATION_DELAY_SECONDS = 3;
    private static final long HOUR_MS = 60 * 60 * 1000L;

    @BindView(R.id.bottom_table)
    public BottomTableView mBottomTable;

    /**
     * The city of the last location fix; empty until one arrives.
     */
    public String locationCity = "";
    public String locationProvince = "";

    private final Fragment[] tabFragments = new Fragment[5];
    private int currentTab = -1;
    private NetWorkStateReceiver netWorkStateReceiver;
    private LocationClient locationClient;
    private TeenProtectDialog teenProtectDialog;
    private boolean locationRequested;

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            refreshUnreadCount();
        }
    };

    /**
     * The screen that hosts the patch dialog with a cancel button.
     */
    public static BaseActivity getDialogHost(MainActivity mainActivity) {
        return mainActivity.activity;
    }

    /**
     * The screen that hosts the patch dialog with the install button only.
     */
    public static BaseActivity getLoginHost(MainActivity mainActivity) {
        return mainActivity.activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initExtra() {
        buildActivityComponent().injectMain(this);
    }

    @Override
    public void initData2() {
        // every login path leads here; crash reports carry the signed-in customer
        com.tencent.bugly.crashreport.CrashReport.setUserId(MsApplication.customerId);
        netWorkStateReceiver = new NetWorkStateReceiver();
        registerReceiver(netWorkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        mBottomTable.setOnTableSelectedListener(new BottomTableView.OnTableSelectedListener() {
            @Override
            public void selectedTable(int prePos, int curPos) {
                showTab(curPos);
            }
        });
        mBottomTable.setOnTopClickListener(new BottomTableView.OnTopClickListener() {
            @Override
            public void top() {
                // A second tap on the home tab takes its current list back to the top.
                if (tabFragments[TAB_MAIN] instanceof MainFragment) {
                    ((MainFragment) tabFragments[TAB_MAIN]).refreshCurrentPage();
                }
            }
        });
        showTab(TAB_INTRODUCE);

        addDisposable(RxBus.getDefault().toFlowable(DynamicNewsNumberBean.class)
                .compose(RxSchedulers.<DynamicNewsNumberBean>ioToMain())
                .subscribeWith(new LoadingSubscriber<DynamicNewsNumberBean>() {
                    @Override
                    public void onNext(DynamicNewsNumberBean bean) {
                        mBottomTable.setDynamicNewsNum(bean.newsNumber);
                    }
                }));
        addDisposable(RxBus.getDefault().toFlowable(UpdateEvent.class)
                .compose(RxSchedulers.<UpdateEvent>ioToMain())
                .subscribeWith(new LoadingSubscriber<UpdateEvent>() {
                    @Override
                    public void onNext(UpdateEvent event) {
                        if (event.updateStatus) {
                            installPatch(event.filePath);
                        }
                    }
                }));
        // signed out from a screen above (deregistering): the hub leads to the login screen
        addDisposable(RxBus.getDefault().toFlowable(LoginEvent.class)
                .compose(RxSchedulers.<LoginEvent>ioToMain())
                .subscribeWith(new LoadingSubscriber<LoginEvent>() {
                    @Override
                    public void onNext(LoginEvent event) {
                        if (event.isLogout) {
                            launchActivity(new Intent(activity, LoginActivity.class));
                            finish();
                        }
                    }
                }));
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);

        presenter.loadStartupData();
        presenter.checkUpdate();
        presenter.loadTeenStatus();
        presenter.loadGifts();
        presenter.runStartupChecks();
        loadCustomerCenter();
        loadPhoneBinding();
        openNotifiedSession(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openNotifiedSession(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadCount();
    }

    /**
     * A notification tap brings the session id: "1" stands for several sessions and opens the
     * messages tab, any other id opens that chat.
     */
    private void openNotifiedSession(Intent intent) {
        String sessionId = intent == null ? null : intent.getStringExtra("sessionId");
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        intent.removeExtra("sessionId");
        if ("1".equals(sessionId)) {
            mBottomTable.selectedTable(TAB_MESSAGE);
        } else {
            NIMConversationActivity.start(activity, sessionId);
        }
    }

    private Fragment createTab(int position) {
        switch (position) {
            case TAB_TREND:
                return new TrendFragment();
            case TAB_MAIN:
                return new MainFragment();
            case TAB_MESSAGE:
                return new MainMessageFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                return new MainIntroduceFragment();
        }
    }

    private void showTab(int position) {
        if (position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && tabFragments[currentTab] != null) {
            transaction.hide(tabFragments[currentTab]);
        }
        Fragment fragment = tabFragments[position];
        if (fragment == null) {
            fragment = createTab(position);
            tabFragments[position] = fragment;
            transaction.add(R.id.main_container, fragment, "tab" + position);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    /**
     * The page shown in the trends tab (0 city, 1 follow); a trend page loads only while it is the
     * one shown.
     */
    public int getSettingValue() {
        if (tabFragments[TAB_TREND] instanceof TrendFragment) {
            return ((TrendFragment) tabFragments[TAB_TREND]).getCurrentPageIndex();
        }
        return 0;
    }

    private void refreshUnreadCount() {
        if (mBottomTable != null) {
            mBottomTable.setTvUnredCnt(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        }
    }

    /**
     * Loads the signed-in user's centre (sex, certification...) that the tabs read from
     * MsApplication; after a login nothing else has loaded it yet.
     */
    private void loadCustomerCenter() {
        if (TextUtils.isEmpty(MsApplication.customerId)) {
            return;
        }
        addDisposable(dataManager.getCustomerCenter()
                .compose(RxSchedulers.<HttpResponse<CustomerCenterBean>>applySchedulers())
                .compose(RxSchedulers.<CustomerCenterBean>handleResult())
                .subscribeWith(new LoadingSubscriber<CustomerCenterBean>() {
                    @Override
                    public void onNext(CustomerCenterBean bean) {
                        MsApplication.setCustomerCenter(bean);
                        if (tabFragments[TAB_MAIN] instanceof MainFragment && tabFragments[TAB_MAIN].getView() != null) {
                            ((MainFragment) tabFragments[TAB_MAIN]).updateTopButton();
                        }
                    }
                }));
    }

    /**
     * Fills MsApplication.homePhoneBind, which the call screens read before a call; when the answer
     * asks for a binding, the next call screen shows the binding prompt (once: it clears the flag).
     */
    private void loadPhoneBinding() {
        if (TextUtils.isEmpty(MsApplication.customerId)) {
            return;
        }
        addDisposable(dataManager.getPhoneBindingRemind()
                .compose(RxSchedulers.<HttpResponse<HomePhoneBindBean>>applySchedulers())
                .compose(RxSchedulers.<HomePhoneBindBean>handleResult())
                .subscribeWith(new LoadingSubscriber<HomePhoneBindBean>() {
                    @Override
                    public void onNext(HomePhoneBindBean bean) {
                        MsApplication.homePhoneBind = bean;
                        MsApplication.privacyAgreed = bean.phoneBindingEnable;
                    }
                }));
    }

    /**
     * Asks for the location permission after a short delay, then takes one location fix.
     */
    public void checkLocationPermissionDelayed() {
        if (locationRequested) {
            return;
        }
        locationRequested = true;
        addDisposable(Flowable.timer(LOCATION_DELAY_SECONDS, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>ioToMain())
                .subscribeWith(new LoadingSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (isFinishing()) {
                            return;
                        }
                        addDisposable(new RxPermissions(MainActivity.this)
                                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                .subscribe(granted -> {
                                    if (granted) {
                                        startLocation();
                                    } else {
                                        reportLocation(false);
                                    }
                                }));
                    }
                }));
    }

    private void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity())) {
                        locationCity = bdLocation.getCity();
                        locationProvince = bdLocation.getProvince();
                        locationClient.stop();
                        LogUtils2.debug(TAG, "locationCity = " + locationCity);
                        reportLocation(true);
                        updateCurrentCity(bdLocation);
                        loadTodayFollows(bdLocation);
                        if (tabFragments[TAB_MAIN] instanceof MainFragment) {
                            ((MainFragment) tabFragments[TAB_MAIN]).updateLocation(locationProvince, locationCity);
                        }
                    }
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
        }
        locationClient.start();
    }

    /**
     * Once a day, after a location fix, offers up to six anchors of the city not yet followed
     * (TodayFollowDialog); the checked ones are followed in one request.
     */
    private void loadTodayFollows(BDLocation location) {
        if (TextUtils.isEmpty(MsApplication.customerId) || !isIntervalPassed("today_follow_time", 24)) {
            return;
        }
        addDisposable(dataManager.pullNotConcernedAnchors(locationCity, String.valueOf(location.getLongitude()),
                        String.valueOf(location.getLatitude()))
                .compose(RxSchedulers.<HttpResponse<TodayFollowList>>applySchedulers())
                .compose(RxSchedulers.<TodayFollowList>handleResult())
                .subscribeWith(new LoadingSubscriber<TodayFollowList>() {
                    @Override
                    public void onNext(TodayFollowList list) {
                        if (!isFinishing() && list.nearbyList != null && !list.nearbyList.isEmpty()) {
                            new TodayFollowDialog.Builder(MainActivity.this).setDataList(list).show();
                        }
                    }
                }));
    }

    /**
     * Sends the fix as the user's current city and keeps it (sp_update_location_data) for the
     * publish screens, which reuse it until it is older than their interval.
     */
    private void updateCurrentCity(BDLocation location) {
        if (TextUtils.isEmpty(MsApplication.customerId)) {
            return;
        }
        final String longitude = String.valueOf(location.getLongitude());
        final String latitude = String.valueOf(location.getLatitude());
        final String country = location.getCountry();
        addDisposable(dataManager.updateCurrentCity(locationProvince, locationCity, country, longitude, latitude)
                .compose(RxSchedulers.<HttpResponse<CustomerExtInfoBean>>applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<CustomerExtInfoBean>>() {
                    @Override
                    public void onNext(HttpResponse<CustomerExtInfoBean> response) {
                        if (response.getCode() == 0) {
                            SpUtils.of(activity).putString("sp_update_location_data", JSON.toJSONString(new SpUpdateLocationBean(
                                    locationCity, latitude, longitude, country, locationProvince, MsApplication.customerId,
                                    System.currentTimeMillis())));
                        }
                    }
                }));
    }

    private void reportLocation(boolean locationPower) {
        if (TextUtils.isEmpty(MsApplication.customerId)) {
            return;
        }
        addDisposable(dataManager.checkLocation(locationPower, locationCity, locationProvince)
                .compose(RxSchedulers.<HttpResponse<Object>>applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                    }
                }));
    }

    @Override
    public void showInitConfig(InitBean it) {
        // MainPresenter has already applied the init data; with no update pending, the location
        // permission comes next.
        checkLocationPermissionDelayed();
    }

    @Override
    public void showUpdateDialog(final UpdateBean it) {
        String content = TextUtils.isEmpty(it.updateLog) ? "发现新版本 " + it.appver : it.updateLog;
        if (it.isForceUpdate) {
            DialogUtils.showCustomDialogCancelable(activity, content, "立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.checkStoragePermission(new RxPermissions(MainActivity.this), true);
                }
            }, false);
        } else {
            DialogUtils.showCustomDialogTwoButtonsCancelable(activity, content, "立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    presenter.checkStoragePermission(new RxPermissions(MainActivity.this), true);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    checkLocationPermissionDelayed();
                }
            }, true);
        }
    }

    @Override
    public void showDownloadedUpdate(String apkPath, String hint, String packageName) {
        runOnUiThread(new PatchInstallTask(this, TextUtils.isEmpty(hint) ? "" : hint, apkPath, apkPath));
    }

    @Override
    public void showAdUrl(String weixinFriendsFootUrl) {
    }

    @Override
    public void showSplash(String picUrl) {
    }

    /**
     * Keeps the teen-mode texts for the teen screens and dialogs.
     */
    @Override
    public void showPrompt(InitPromptBean it) {
        MsApplication.juvenileModeConfig = it.juvenileMode;
    }

    /**
     * Reminds of teen mode at most once per showPopUpIntervalHour, unless it is already on.
     */
    @Override
    public void showPromptFooter(InitPromptBean it) {
        InitPromptBean.JuvenileModeBean config = it.juvenileMode;
        if (config == null || !config.showPopUp || MsApplication.pushStatus == 2) {
            return;
        }
        if (isIntervalPassed("teen_popup_time", config.showPopUpIntervalHour)) {
            DialogUtils.showTeenProtectDialog(activity, false);
        }
    }

    @Override
    public void showHomePopup(InitPromptBean.HomePopUpConfigBean homePopupConfig) {
        if (homePopupConfig == null || !homePopupConfig.isShow || homePopupConfig.popUpImages == null
                || homePopupConfig.popUpImages.isEmpty()) {
            return;
        }
        if (isIntervalPassed("home_popup_time", homePopupConfig.showIntervalHour)) {
            DialogUtils.showHomeBannerDialog(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, homePopupConfig.popUpImages);
        }
    }

    /**
     * True when the pop-up stored under key was last shown at least intervalHour ago (or never);
     * the time is then stored as now.
     */
    private boolean isIntervalPassed(String key, double intervalHour) {
        SpUtils sp = SpUtils.of(activity);
        long now = System.currentTimeMillis();
        long last = 0;
        try {
            last = Long.parseLong(sp.getString(key, "0"));
        } catch (NumberFormatException ignored) {
        }
        if (last != 0 && now - last < intervalHour * HOUR_MS) {
            return false;
        }
        sp.putString(key, String.valueOf(now));
        return true;
    }

    @Override
    public void showInstallPrompt(final String apkPath) {
        DialogUtils.showCustomDialogTwoButtonsCancelable(activity, "新版本已下载完成，是否安装？",
                getString(R.string.tx_install_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        installPatch(apkPath);
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true);
    }

    @Override
    public void onStoragePermissionGranted(String apkPath) {
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("url", apkPath);
        startService(intent);
        ToastUtil.showTextShort("开始下载新版本");
    }

    /**
     * 2 means teen mode is on: the blocking teen dialog stays over the screen until it is turned
     * off.
     */
    @Override
    public void showTeenStatus(TeenStatusBean it) {
        MsApplication.pushStatus = it.juvenileModeType;
        if (MsApplication.pushStatus == 2) {
            if (teenProtectDialog == null) {
                teenProtectDialog = DialogUtils.showTeenProtectDialog(activity, true);
            } else if (!teenProtectDialog.isShowing()) {
                teenProtectDialog.show();
            }
        } else if (teenProtectDialog != null) {
            teenProtectDialog.cancel();
            teenProtectDialog = null;
        }
    }

    /**
     * Installs a downloaded apk or patched apk; only an apk of this app signed like this app is
     * installed.
     */
    public void installPatch(String file) {
        if (file == null || !isSignedLikeThisApp(file)) {
            ToastUtil.showTextShort(getString(R.string.txt_down_failed));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apk = new File(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.jalvelor.fentian.FileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private boolean isSignedLikeThisApp(String filePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo apkInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            PackageInfo appInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (apkInfo == null || apkInfo.signatures == null || apkInfo.signatures.length == 0
                    || appInfo.signatures == null || appInfo.signatures.length == 0) {
                return false;
            }
            return getPackageName().equals(apkInfo.packageName)
                    && new HashSet<>(Arrays.asList(apkInfo.signatures)).equals(new HashSet<>(Arrays.asList(appInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }
}
