/*
 * Runs the main screen's startup work. It stores chat texts in shared preferences, chains the
 * welcome and init requests, shows prompts, checks for full updates and for binary patches,
 * refreshes the stored gifts and reports emulator or Xposed detection. Callbacks share update
 * state through fields: checkPatch records the expected md5, hint and package name that the
 * DownEvent handler uses to verify a rebuilt apk. checkUpdate sets apkPath and updateChecked, and
 * updateChecked stops the init config from being shown. The activity field is injected after
 * construction, so every method assumes members injection has already run.
 */
package app.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.db.DataManager;
import app.mvp.BasePresenter2;
import app.ui.contract.HomeContract;
import app.util.DownloadManager;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.util.SpUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.common.utils.patch.PatchUtils;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ChatConfigBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.module.bean.PatchBean;
import com.jalvelor.fentian.module.bean.TeenStatusBean;
import com.jalvelor.fentian.module.bean.UpdateBean;
import com.jalvelor.fentian.module.bean.WelcomeInitBean;
import com.jalvelor.fentian.module.event.DownEvent;
import com.jalvelor.fentian.service.AniDownService;
import com.jalvelor.fentian.service.MessageManger;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;
import com.lahm.library.SecurityCheckUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter2<HomeContract.MainView> implements HomeContract.MainContract {

    private final ApiRepository dataManager;
    /**
     * Reason text from the emulator callback, sent with both detection reports.
     */
    private String emulatorInfo;
    /**
     * Either a local path set through setLocalApkPath or the remote apkUrl stored by checkUpdate.
     * Whichever was set last is what onStoragePermissionGranted receives.
     */
    private String apkPath;
    /**
     * Expected md5 of the rebuilt apk, set by checkPatch. Until a patch response with a url
     * arrives it is null, and the equals check in the DownEvent handler cannot match.
     */
    private String apkMd5;
    private boolean isEmulator;
    /**
     * Set once a checkUpdate response has been handled without an install prompt. If that happens
     * before fetchInit returns, showInitConfig is skipped.
     */
    private boolean updateChecked;
    public String tag = "";
    /**
     * Guards runStartupChecks, so a second call within the one-second delay returns at once. It is
     * cleared when the delayed value arrives.
     */
    public boolean requesting = false;
    /**
     * updateHint and updatePackageName come from the patch response and are passed along whenever
     * a verified patched apk is shown.
     */
    private String updateHint;
    private String updatePackageName;

    @Inject
    public Activity activity;

    @Inject
    public MainPresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadStartupData() {

        addDisposable(dataManager
                .fetchChatConfig()
                .subscribeWith(new LoadingSubscriber<HttpResponse<ChatConfigBean>>() {
                    @Override
                    public void onNext(HttpResponse<ChatConfigBean> httpResponse) {
                        // Both texts are written even when they are empty, so a blank server value
                        // replaces any earlier stored text with "". Nothing is written when the
                        // code is non-zero or the data is null.
                        if (httpResponse.getCode() == 0) {
                            ChatConfigBean data = httpResponse.getData();
                            if (data != null) {
                                String chatViewHeadText = data.chatViewHeadText;
                                String chatViewSecondHeadText = data.chatViewSecondHeadText;

                                if (TextUtils.isEmpty(chatViewHeadText)) {

                                    SpUtils
                                            .getInstance(activity).put("chat_config", "");

                                } else {
                                    SpUtils.getInstance(activity)
                                            .put("chat_config", chatViewHeadText);

                                }

                                if (TextUtils.isEmpty(chatViewSecondHeadText)) {
                                    SpUtils.getInstance(activity)
                                            .put("chat_config_tips", "");

                                } else {
                                    SpUtils.getInstance(activity)
                                            .put("chat_config_tips",
                                                    chatViewSecondHeadText);

                                }


                            }
                        }

                    }
                }));


        addDisposable(dataManager
                .fetchWelcomeInit()
                .subscribeWith(
                        new LoadingSubscriber<WelcomeInitBean>() {
                            @Override
                            public void onNext(WelcomeInitBean bean) {
                                MsApplication.androidNewPkg = bean.androidNewPkg;
                                // fetchInit is only requested after the welcome response has
                                // arrived, so androidNewPkg is already set when the init bean is
                                // applied.
                                addDisposable(dataManager
                                        .fetchInit()
                                        .subscribeWith(new LoadingSubscriber<InitBean>() {
                                            @Override
                                            public void onNext(InitBean bean) {
                                                MsApplication.popUpCount = bean.checkLocationTime;
                                                MsApplication.applyInitBean(bean);
                                                // Once checkUpdate's response has been processed,
                                                // the init config is no longer shown.
                                                if (!updateChecked) {
                                                    view.showInitConfig(bean);
                                                }
                                            }
                                        }));

                            }
                        }));
        addDisposable(dataManager
                .fetchInitPrompt()
                .subscribeWith(new LoadingSubscriber<InitPromptBean>() {
                    @Override
                    public void onNext(InitPromptBean bean) {

                        // All three views receive the same response, and the popup gets only its
                        // homePopUpConfig part.
                        view.showHomePopup(bean.homePopUpConfig);
                        view.showPrompt(bean);
                        view.showPromptFooter(bean);
                    }
                }));
        // Listens on RxBus for download results, and only events marked successful lead to
        // patching.
        addDisposable(RxBus
                .getInstance()
                .toObservable(DownEvent.class)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new LoadingSubscriber<DownEvent>() {
                    @Override
                    public void onNext(DownEvent event) {
                        if (event.success) {
                            try {
                                // build the full apk from the installed one and the downloaded patch
                                ApplicationInfo info = MsApplication.getInstance().getPackageManager()
                                        .getApplicationInfo("com.jalvelor.fentian", 0);
                                String sourceDir = info.sourceDir;
                                String fileName;
                                // The rebuilt apk is named after the md5 of the download url,
                                // which is the same name checkPatch looks for. A verified file
                                // left from an earlier run can therefore be shown without patching
                                // again. Without a url, a fixed name is used.
                                if (!TextUtils.isEmpty(event.downLoadUrl)) {
                                    fileName = Md5Utils.md5(event.downLoadUrl) + ".apk";
                                } else {
                                    fileName = "patch_apk.apk";
                                }
                                File file = new File(FileUtils.getPatchDir(), fileName);
                                // Earlier output under the same name is removed before patching,
                                // so the new file is written from scratch.
                                if (file.exists()) {
                                    file.delete();
                                }
                                PatchUtils.patch(sourceDir, file.getAbsolutePath(), event.localPath);

                                PackageInfo packageInfo = SystemUtils.getApkPackageInfo(file.getAbsolutePath(), MsApplication.getInstance());
                                LogUtils2.log("========packageInfo" + packageInfo);
                                if (packageInfo != null) {
                                    int code = packageInfo.versionCode;
                                }

                                if (file.exists()) {
                                    // The result is offered for install only when its md5 equals
                                    // the one from the patch response. A mismatch or a missing
                                    // file shows nothing.
                                    if (Md5Utils.fileMd5(file).equals(apkMd5)) {
                                        view
                                                .showDownloadedUpdate(file.getAbsolutePath(), updateHint, updatePackageName);
                                    }
                                }


                            } catch (PackageManager.NameNotFoundException e) {
                            }


                        }
                    }
                }));

    }

    @Override
    public void checkStoragePermission(RxPermissions rxPermissions, final boolean update) {
        // With update false, the permission result is ignored either way. With update true, a
        // grant passes apkPath to the view and a denial shows a toast.
        addDisposable(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            if (update) {
                                view.onStoragePermissionGranted(apkPath);
                            }

                        } else {
                            if (update) {
                                ToastUtil.showTextShort("您没有授权该权限，请在设置中打开授权!");
                            }

                        }

                    }
                }));


    }

    public void runStartupChecks() {
        if (requesting) {
            return;
        }
        requesting = true;
        // A single value delayed by one second triggers the login request and clears requesting.
        // The detection checks below run straight away, without waiting for it.
        addDisposable(Flowable
                .just(1)
                .delay(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        requesting = false;
                        MessageManger.getInstance().requestLogin();
                    }
                }));
        // report emulator and Xposed detection to the server
        isEmulator = EasyProtectorLib.readSysInfo(activity, new EmulatorCheckCallback() {
            @Override
            public void findEmulator(final String Reason) {
                emulatorInfo = Reason;

            }
        });
        // The reason captured by the callback is reported with an emuInfo suffix, and the response
        // is ignored.
        if (isEmulator) {
            addDisposable(dataManager.reportUseInfo(MsApplication.customerId, emulatorInfo + "  emuInfo")
                    .subscribeWith(new LoadingSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                        }
                    }));
        }
        boolean xposedExistByThrow = SecurityCheckUtil.getSingleInstance().isXposedExistByThrow();
        if (xposedExistByThrow) {
            // The Xposed report reuses emulatorInfo with an xxxinfo suffix, so it carries an
            // emulator reason only if that callback ran.
            addDisposable(dataManager.reportUseInfo(MsApplication.customerId, emulatorInfo + "  xxxinfo ")
                    .subscribeWith(new LoadingSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                        }
                    }));

        }


    }

    /**
     * Replaces the apkPath later handed to onStoragePermissionGranted, for example with a file
     * that has already been downloaded.
     */
    public void setLocalApkPath(String localPath) {
        this.apkPath = localPath;
    }

    @Override
    public void checkUpdate() {
        addDisposable(dataManager
                .fetchUpdate()
                .subscribeWith(
                        new LoadingSubscriber<UpdateBean>() {
                            @Override
                            public void onNext(UpdateBean bean) {
                                try {
                                    String version = SystemUtils.getVersionName(activity);
                                    String appver = bean.appver;

                                    if (TextUtils.isDigitsOnly(version.replaceAll("\\.", ""))) {
                                        if (TextUtils.isDigitsOnly(appver.replaceAll("\\.", ""))) {

                                        }
                                    }
                                } catch (Exception ignored) {
                                }

                                // An apk already saved under the md5 of the update url is checked
                                // first. If its versionCode is at least the server's, for example
                                // 12 against 12, the install prompt is shown and the callback
                                // returns before updateChecked is set. Otherwise the update dialog
                                // is shown and apkPath becomes the remote url.
                                if (bean.updateFlag) {

                                    File file = new File(FileUtils.getApkDir(), Md5Utils.md5(bean.apkUrl) + ".apk");
                                    if (file.exists()) {
                                        PackageInfo packageInfo = SystemUtils
                                                .getApkPackageInfo(file.getAbsolutePath(), activity);
                                        if (packageInfo != null) {
                                            if (packageInfo.versionCode >= bean.versionCode) {
                                                view.showInstallPrompt(file.getAbsolutePath());
                                                return;
                                            }
                                        }
                                    }
                                    view.showUpdateDialog(bean);
                                    apkPath = bean.apkUrl;
                                } else {

                                    ((MainActivity) activity).checkLocationPermissionDelayed();
                                }
                                // Reached whenever no install prompt was shown. Without an update
                                // flag the activity is cast to MainActivity and asked to check
                                // location permission, so this path requires activity to be a
                                // MainActivity.
                                updateChecked = true;
                            }
                        }));

        // The patch check starts right away, without waiting for the update response.
        checkPatch();
    }

    public void checkPatch() {
        addDisposable(dataManager.fetchPatch("5c6a1104")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<PatchBean>>() {
                    @Override
                    public void onNext(HttpResponse<PatchBean> o) {
                        PatchBean patchBean = o.getData();
                        // A response without data or without a url leaves the stored md5, hint and
                        // package name unchanged.
                        if (patchBean != null && !TextUtils.isEmpty(patchBean.url)) {
                            String url = patchBean.url;
                            apkMd5 = patchBean.md5;
                            updateHint = patchBean.hint;
                            updatePackageName = patchBean.packageName;
                            if (!TextUtils.isEmpty(url)) {
                                // A patched apk rebuilt earlier under the md5 of this url is shown
                                // directly when its md5 matches, which skips the download.
                                File file = new File(FileUtils.getPatchDir(), Md5Utils.md5(patchBean.url) + ".apk");
                                if (file.exists()) {
                                    if (Md5Utils.fileMd5(file).equals(apkMd5)) {
                                        view.showDownloadedUpdate(file.getAbsolutePath(), patchBean.hint, updatePackageName);
                                        return;
                                    }

                                }
                                // The patch file is stored under the name from getMd5Name and is
                                // downloaded only when that file is absent.
                                String md5Name = SystemUtils.getMd5Name(url);
                                File patchFile = new File(FileUtils.getPatchDir(), md5Name);
                                if (!patchFile.exists()) {
                                    DownloadManager.getInstance().download(url, FileUtils.getPatchDir());
                                }
                            }
                        }
                    }
                }));
    }


    public void loadTeenStatus() {
        // Teen status is requested only when customerCenter is set; otherwise the method does
        // nothing.
        if (MsApplication.customerCenter != null) {
            addDisposable(dataManager
                    .fetchTeenStatus()
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResponse())
                    .subscribeWith(
                            new LoadingSubscriber<TeenStatusBean>() {
                                @Override
                                public void onNext(TeenStatusBean bean) {
                                    view.showTeenStatus(bean);
                                }
                            }));
        }


    }


    @Override
    public void loadGifts() {
        addDisposable(dataManager
                .fetchGiftList()
                .subscribeWith(
                        new LoadingSubscriber<List<GiftBean>>() {
                            @Override
                            public void onNext(List<GiftBean> giftBeans) {
                                // A null or empty list leaves the stored gifts untouched. A
                                // non-empty list replaces all of them, then an animation download
                                // starts for each gift that has an animation url.
                                if (giftBeans != null && giftBeans.size() > 0) {
                                    DataManager.getInstance().getGiftDao().deleteAll();
                                    DataManager.getInstance().saveGifts(giftBeans);
                                    for (GiftBean giftBean : giftBeans) {

                                        if (!TextUtils.isEmpty(giftBean.giftAnimationUrl)) {

                                            AniDownService.startDownload(activity, giftBean.giftAnimationUrl);
                                        }

                                    }


                                }

                            }
                        }));
    }

    public void release() {
    }
}
