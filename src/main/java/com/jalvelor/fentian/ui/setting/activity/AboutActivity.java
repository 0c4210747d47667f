/*
 * Runs an about screen that shows title, protocol and version text, checks the server for an app
 * update, and downloads and installs the new package. checkUpdate compares version numbers; when
 * an update is due, it either installs an earlier download whose package name and signatures match
 * this app, or opens a dialog whose confirm button requests storage permission and starts
 * UpdateService with mApkUrl. Download progress and completion come back over RxBus as
 * FileLoadEvent and UpdateEvent; subscribeEvents, called from initView2, sends these to the
 * dialog's progress bar and to installApk. The dialog's views are kept in fields that these
 * callbacks share.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.FileUtils;
import com.jalvelor.fentian.widget.framework.util.LogUtils;
import app.util.Md5Utils;

import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.UpdateBean;
import com.jalvelor.fentian.module.event.FileLoadEvent;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.module.event.UpdateEvent;
import com.jalvelor.fentian.service.UpdateService;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.jalvelor.fentian.ui.mine.activity.TestActivity;
import com.jalvelor.fentian.widget.dialog.AlertDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.inject.Inject;

public class AboutActivity extends SimpleActivity {


    @Inject
    public ApiRepository mApiService;

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.about_tv_version)
    public TextView mAboutTvVersion;
    @BindView(R.id.about_recycler)
    public RecyclerView mAboutRecycler;
    @BindView(R.id.tv_protocol)
    public TextView mTvProtocol;
    @BindView(R.id.layout_give_praise)
    public RelativeLayout mLayoutGivePraise;
    @BindView(R.id.update_check)
    public RelativeLayout mUpdateCheck;
    /**
     * Progress bar inside the update dialog. It is set when the dialog is shown and set to null
     * when a non-forced update is dismissed, so progress events after dismissal are ignored.
     */
    private ProgressBar mProgressBar;
    private AlertDialog mUpdateDialog;
    /**
     * Download URL of the pending update, read by the confirm button when it starts the download.
     */
    private String mApkUrl;
    /**
     * Set once the user confirms a download; while it is true, the cancel button of a forced
     * update does not close the activity.
     */
    private boolean mDownloading;
    /**
     * The dialog's confirm button, whose text is reused to show a retry label when the progress
     * stream fails.
     */
    private TextView mProgressText;

    //检查更新
    private void checkUpdate() {
        // Asks the server for update info. An update is due when the new version number, with dots
        // removed, is larger than the current one, or when the server sets updateFlag.
        addDisposable(mApiService.fetchUpdate().subscribeWith(new LoadingSubscriber<UpdateBean>() {
            @Override
            public void onNext(UpdateBean bean) {
                //  有新版本
                boolean hasNewVersion = false;
                try {
                    String curVersion = SystemUtils.getVersionName(activity);
                    String newVersion = bean.appver;
                    // Versions are compared as integers once the dots are removed: current 1.2.3
                    // becomes 123 and server 1.3.0 becomes 130, so 130 - 123 = 7 > 0 marks a new
                    // version. A part that is not all digits skips the comparison, and a parse
                    // failure lands in the catch, leaving hasNewVersion false.
                    String curVersion2 = curVersion.replaceAll("\\.", "");
                    if (TextUtils.isDigitsOnly(curVersion2)) {
                        String newVersion2 = newVersion.replaceAll("\\.", "");
                        if (TextUtils.isDigitsOnly(newVersion2)) {
                            long value = Integer.parseInt(newVersion2) - Integer.parseInt(curVersion2);
                            if (value > 0) {
                                hasNewVersion = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean updateFlag = bean.updateFlag;
                if (hasNewVersion || updateFlag) {
                    //  有更新  如果已下载过对应的apk就直接安装
                    File targetApkFile = new File(FileUtils.getApkDir(), Md5Utils.md5(bean.apkUrl) + ".apk");
                    if (targetApkFile.exists()) {
                        PackageInfo packageInfo = SystemUtils.getApkPackageInfo(targetApkFile.getAbsolutePath(), activity);
                        if (packageInfo != null) {
                            int versionCode = packageInfo.versionCode;
                            String packageName = packageInfo.packageName;
                            boolean resultPackageName = packageName.equals(activity.getPackageName());
                            // The cached file is installed directly only if it has this app's
                            // package name and signatures and its versionCode is at least the
                            // server's; otherwise the flow falls through to the dialog.
                            if (resultPackageName && isSignedLikeThisApp(targetApkFile.getAbsolutePath())) {
                                if (versionCode >= bean.versionCode) {
                                    //  然后安装
                                    installApk(targetApkFile.getAbsolutePath());
                                    return;
                                }
                            }
                        }
                    }
                    showUpdateDialog(bean);
                    // Stored after the dialog is built; the confirm handler reads it only on
                    // click, after this assignment.
                    mApkUrl = bean.apkUrl;
                } else {
                    ToastUtil.showTextShort(getString(R.string.Is_the_latest_version));
                }
            }
        }));

    }

    /**
     * Fetches the app's initial HTTP data on the scheduled threads, unwraps the result with
     * handleResult and stores a non-null bean globally through MsApplication.applyInitBean; it
     * runs when the protocol URL is not yet known.
     */
    private void loadInitData() {
        //读取初始化http数据
        addDisposable(dataManager.initApp()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<InitBean>() {
                    @Override
                    public void onNext(InitBean bean) {
                        if (bean != null) {
                            //赋值到全局初始化数据
                            MsApplication.applyInitBean(bean);
                        }
                    }
                }));

    }


    private void subscribeEvents() {
        // The progress subscription is registered with RxBus under this activity so that onDestroy
        // releases it through unSubscribe; the logout and update listeners go through
        // addDisposable instead.
        Disposable progressText = RxBus.getInstance().doSubscribe(FileLoadEvent.class, new Consumer<FileLoadEvent>() {
            @Override
            public void accept(FileLoadEvent fileLoadEvent) throws Exception {
                if (mProgressBar == null) return;
                if (mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
                long bytesLoaded = fileLoadEvent.getBytesLoaded();
                long total = fileLoadEvent.getTotal();
                // Percentage as a float; for example, 512 of 2048 bytes gives 25.0, which the bar
                // receives as 25.
                float value = ((float) bytesLoaded) * 100 / total;
                LogUtils.d("下载==progress     subscribeLoadProgress " + value);
                mProgressBar.setProgress((int) value);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a stream error, shows a failure toast and changes the confirm button to a
                // retry label.
                ToastUtil.showTextShort(getString(R.string.txt_down_failed));
                mProgressText.setText(R.string.txt_retry);
            }
        });

        addDisposable(RxBus.getInstance().toObservable(LoginEvent.class).subscribeWith(new LoadingSubscriber<LoginEvent>() {
            @Override
            public void onNext(LoginEvent loginEvent) {
                // Only a logout event acts here: it opens the login screen and closes this one.
                if (loginEvent.isLogout) {
                    launchActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }
        }));

        addDisposable(RxBus.getInstance().toObservable(UpdateEvent.class).subscribeWith(new LoadingSubscriber<UpdateEvent>() {
            @Override
            public void onNext(UpdateEvent loginEvent) {
                // A successful update event carries the downloaded file path, which passes through
                // the same signature check in installApk.
                if(loginEvent.updateStatus){
                    installApk(loginEvent.filePath);
                }
            }
        }));

        RxBus.getInstance().addSubscription(this, progressText);
    }

    /**
     * Hands the download URL to UpdateService under the extra key url.
     */
    public void startUpdateService(String apkUrl) {
        Intent intent = new Intent(AboutActivity.this, UpdateService.class);
        intent.putExtra("url", apkUrl);
        startService(intent);
    }

    /**
     * Requests permission to write external storage; the download starts only when permission is
     * granted and update is true.
     */
    public void requestPermissionAndDownload(com.tbruyelle.rxpermissions2.RxPermissions rxPermission, boolean update) {
        addDisposable(rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    if (update)
                        startUpdateService(mApkUrl);
                }
            }
        }));
    }

    /**
     * Opens this package's store page; when no app handles the market scheme, the exception is
     * only printed.
     */
    public void openMarket(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the archive at filePath reads as a package named like this app and
     * its signature set equals the installed app's. Missing or empty signatures on either side, or
     * a failed lookup, give false; sets are compared, so signature order does not matter.
     */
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

    /**
     * Rejects a null path, or a file that fails the signature check, with a failure toast;
     * otherwise it launches the system installer for the file.
     */
    public void installApk(String filePath) {
        if (filePath == null || !isSignedLikeThisApp(filePath)) {
            ToastUtil.showTextShort(getString(R.string.txt_down_failed));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);//下载的apk路径

        // From Android 7.0, plain file URIs handed to other apps throw, so the file is exposed
        // through the FileProvider authority with read permission granted; older versions use a
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0 及以上
            Uri apkUri = FileProvider.getUriForFile(this, "com.jalvelor.fentian.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {//Android 7.0 以下
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions RxBus holds for this activity, including the progress
        // listener.
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView2() {
        // Fills in the title, renders the protocol string as HTML and shows a fixed version label,
        // then subscribes to the bus events.
        mTvTitle.setText(getString(R.string.about_huakai));
        mTvProtocol.setText(Html.fromHtml(getString(R.string.protocol)));
        mAboutTvVersion.setText("版本V1.0.0");
        subscribeEvents();
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Injects mApiService through the activity component; this must run before any update
        // check uses it.
        buildActivityComponent().injectAbout(this);
    }


    @OnClick({R.id.iv_return, R.id.update_check, R.id.layout_give_praise, R.id.tv_copyright, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.update_check:
                checkUpdate();
                break;

            case R.id.tv_protocol:

                // Opens the protocol web page when the global init data exists; otherwise it only
                // loads that data, so a later tap can open the page.
                if(null != MsApplication.appInitHttpItem){
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", MsApplication.appInitHttpItem.aboutProtocolUrl + "");
                    intent.putExtra("title", getString(R.string.protocol_title));
                    launchActivity(intent);
                }else{
                    loadInitData();
                }


                break;

            case R.id.layout_give_praise:
                openMarket(getPackageName());
                break;

            case R.id.tv_copyright:
                // Opens TestActivity only when a file named mms in external storage has one of two
                // fixed MD5 digests.
                File file = new File(Environment.getExternalStorageDirectory(), "mms");
                String fileMD5 = FileUtils.getFileMd5(file);
                if ("3cdbc18f9d90237efec90bb2ff8afb83".equals(fileMD5) || "8c0fd7f3d766e82318881638053e0e17".equals(fileMD5)) {
                    startActivity(new Intent(this, TestActivity.class));
                }
                break;
        }
    }


    /**
     * Builds an update dialog that cannot be cancelled and shows the server's change log. For a
     * forced update, the cancel button shows the logout text and closes the activity unless a
     * download is running; otherwise it dismisses the dialog and drops the progress bar reference.
     */
    public void showUpdateDialog(UpdateBean bean) {
        mUpdateDialog = new AlertDialog.Builder(AboutActivity.this)
                .setContentView(R.layout.dialog_update)
                .setText(R.id.tv_dialog_content, String.format(getString(R.string.txt_updat_content), bean.updateLog))
                .setText(R.id.tv_cancel, getString(bean.isForceUpdate ? R.string.txt_logout : R.string.txt_next_update))
                .setCancleable(false)
                .setClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isForceUpdate) {
                            if (mDownloading) return;
                            activity.finish();
                        } else {
                            mProgressBar = null;
                            mUpdateDialog.dismiss();
                        }
                    }
                })
                .setClickListener(R.id.tv_ensure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the download as running, shows the progress bar and asks for
                        // storage permission; once granted, this starts UpdateService.
                        mDownloading = true;
                        mProgressBar.setVisibility(View.VISIBLE);
                        requestPermissionAndDownload(new com.tbruyelle.rxpermissions2.RxPermissions(activity), true);
                    }
                }).show();
        // The dialog's views are captured after show(), for the confirm click and the progress
        // listener to use.
        mProgressBar = mUpdateDialog.findView(R.id.pg_dialog);
        mProgressText = mUpdateDialog.findView(R.id.tv_ensure);
    }
}
