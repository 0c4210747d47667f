/*
 * Drives a share dialog for an activity. Constructors store the link, title and content and build
 * the share-target list and its adapter. shareWithListener then stores the URL, type and listener
 * and shows the dialog. Tapping an item copies the link if it is the copy-link entry and otherwise
 * opens the system share sheet through ShareIntentBuilder, reporting start and success to the
 * listener; dismissing reports cancel. requestPermissionAndShare is a separate path that asks for
 * storage permission, fetches a link from the server, copies it and opens the share sheet.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.ShareListBean;
import com.jalvelor.fentian.module.bean.ShareUrlData;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.share.adapter.ShareAdapter;
import com.jalvelor.fentian.widget.dialog.ShareDialog;

import app.rx.observer.LoadingSubscriber;
import app.util.rx.RxSchedulers;
import app.util.share.intent.ShareIntentBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;

public class ShareHelper {
    public static final String TAG = "ShareUtils";
    private SkinActivity activity;
    private ArrayList<ShareListBean> shareItems;
    private String url;
    private int shareType;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareSummary;
    private String shareUrl;//接口返回的分享链接
    private ShareListener listener;
    private ShareDialog shareDialog;
    private ShareAdapter shareAdapter;
    private File imageFile;
    private boolean fullScreen = false;
    /**
     * When true, the dialog is closed as soon as an item is tapped.
     */
    private boolean autoDismiss = false;
    /**
     * Read by initShareItems, so it must be set before that call; only the constructors that take
     * showQrCode change it.
     */
    private boolean showQrCode = true;
    private boolean showProgress;

    /**
     * Every callback receives the shareType passed to shareWithListener.
     */
    public interface ShareListener {
        void onShareStart(int shareType);

        void onShareSuccess(int shareType);

        void onShareCancel(int shareType);

        void onShareFailed(int shareType);
    }


    /**
     * Each constructor casts the activity to SkinActivity, so any other Activity throws
     * ClassCastException.
     */
    public ShareHelper(Activity activity, String url, boolean autoDismiss) {
        this.activity = (SkinActivity) activity;
        this.url = url;
        this.autoDismiss = autoDismiss;
        initShareItems();
    }


    private String getString(int id) {
        return activity.getString(id);
    }

    private void initShareItems() {

        // The list order sets the adapter positions, and the scan-code entry is added last only
        // when showQrCode is true.
        shareItems = new ArrayList<>();
        shareItems.add(new ShareListBean(R.drawable.ic_share_wechat, getString(R.string.wechat)));
        shareItems.add(new ShareListBean(R.drawable.ic_share_qq, getString(R.string.QQ)));
        shareItems.add(new ShareListBean(R.drawable.ic_share_wechat_circle, getString(R.string.wechat_circle)));
        shareItems.add(new ShareListBean(R.drawable.ic_share_qqzone, getString(R.string.QQ_zone)));
        shareItems.add(new ShareListBean(R.drawable.ic_share_link, getString(R.string.copy_link)));
        if(showQrCode){
            shareItems.add(new ShareListBean(R.drawable.ic_share_qr_code, getString(R.string.scan_code)));
        }



        shareAdapter = new ShareAdapter(activity, R.layout.item_share, shareItems);

        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                onItemSelected(position);

            }

        });

    }

    /**
     * Logs the url field set by the constructors, not the shareUrl set by shareWithListener.
     */
    private void logUrl(int position) {
        LogUtils2.debug("ShareUtils", "url = " + url);
    }

    /**
     * Needs shareWithListener to have run first, because listener, shareDialog and shareUrl are
     * set there. Success is reported right after the copy or after the share sheet is launched,
     * not after the target app confirms.
     */
    private void onItemSelected(int position) {
        logUrl(position);
        listener.onShareStart(shareType);
        if (autoDismiss) {
            shareDialog.dismiss();
        }
        // The copy-link item is found by its drawable id rather than its position, so the check
        // holds wherever it sits in the list.
        if (shareItems.get(position).drawable == R.drawable.ic_share_link) {
            ClipboardUtils.getInstance().copyText("shareUrl", shareUrl);
            ToastUtil.show("链接已复制至剪切板！");
        } else {
            // 微信、QQ 等都经系统分享面板
            shareUrl(shareUrl);
        }
        listener.onShareSuccess(shareType);
    }


    public ShareHelper setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ShareHelper setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /**
     * Dismissing the dialog closes it and reports a cancel for the given share type.
     */
    private void onItemDismissed(int shareType) {
        shareDialog.dismiss();
        listener.onShareCancel(shareType);
    }

    public void shareWithListener(String shareUrl, int shareType, ShareListener listener) {
        this.shareUrl = shareUrl;
        this.shareType = shareType;
        this.listener = listener;
        // The dismiss lambda captures the shareType argument passed to this call.
        shareDialog = DialogUtils.showShareDialog(activity, shareAdapter, v -> onItemDismissed(shareType));
    }

    public void requestPermissionAndShare() {

        // Both subscriptions are registered with the activity's disposables. RxPermissions emits
        // true only when every requested permission is granted.
        activity.addDisposable(new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {

                activity.addDisposable(activity.dataManager.getShareCode()
                        .compose(RxSchedulers.schedulerHelper())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<ShareUrlData>(activity){
                            @Override
                            public void onNext(ShareUrlData data) {
                                // The server's link, title and content replace the values from the
                                // constructor before the link is copied and shared.
                                shareUrl = data.url;
                                shareTitle = data.title;
                                shareContent = data.content;

                                ClipboardUtils.getInstance().copyText("shareUrl", shareUrl);

                                ToastUtil.show("邀请链接已复制至剪切板！");

                                // 创建分享内容并调起系统分享
                                new ShareIntentBuilder(activity)
                                        .setContentType("text/plain")
                                        .setTitle(shareTitle)
                                        .setTextContent(shareUrl).build()
                                        .shareBySystem();
                            }

                        }));

            } else {
                ToastUtil.show("开启权限才能分享哦！");
            }
        }));
    }

    /**
     * Uses the current shareTitle as the title; shareContent and shareSummary are not added to the
     * shared text.
     */
    public void shareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        new ShareIntentBuilder(activity)
                .setContentType("text/plain")
                .setTitle(shareTitle)
                .setTextContent(shareUrl).build()
                .shareBySystem();
    }

    /**
     * Unlike the first constructor, this one also sets the title and content.
     */
    public ShareHelper(Activity activity, String url, String shareTitle, String shareContent, boolean autoDismiss) {
        this.activity = (SkinActivity) activity;
        this.url = url;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.autoDismiss = autoDismiss;
        initShareItems();
    }

    /**
     * The shareUrl parameter is stored in url, the field logUrl prints; the shareUrl field stays
     * null until shareWithListener or a share call sets it.
     */
    public ShareHelper(Activity activity, String shareUrl, String shareSummary, String shareTitle, String shareContent, boolean autoDismiss) {
        this.activity = (SkinActivity) activity;
        this.url = shareUrl;
        this.shareSummary = shareSummary;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.autoDismiss = autoDismiss;
        initShareItems();
    }

    // 带是否显示二维码标识
    public ShareHelper(Activity activity, String shareUrl, String shareSummary, String shareTitle, String shareContent, boolean autoDismiss,boolean showQrCode) {
        this.activity = (SkinActivity) activity;
        this.url = shareUrl;
        this.shareSummary = shareSummary;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.autoDismiss = autoDismiss;
        this.showQrCode = showQrCode;
        initShareItems();
    }

    /**
     * autoDismiss stays false and url stays null with this constructor.
     */
    public ShareHelper(Activity activity, File imageFile, String shareTitle, String shareContent,boolean showQrCode) {
        this.activity = (SkinActivity) activity;
        this.imageFile = imageFile;
        this.shareTitle = shareTitle;
        this.showQrCode = showQrCode;
        this.shareContent = shareContent;
        initShareItems();
    }
}
