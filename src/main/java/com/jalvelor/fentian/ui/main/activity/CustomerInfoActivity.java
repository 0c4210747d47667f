/*
 * Shows a user's profile page for the customer id passed in the launching intent. initData2 reads
 * the extras and starts the load with presenter.loadCustomerType. The results come back through
 * the MyHomeView callbacks this class implements: showCustomerHome, showWatchData,
 * showConfessionList, and the error and success hooks. customerHome is set in showCustomerHome and
 * shared by the click handlers and menus, which ignore input until it exists. The follow,
 * unfollow, block and unblock callbacks rewrite customerHome.relation so the next tap chooses the
 * right action. When opened with isFromMain, the content layout plays an enter and exit
 * transition, and a preliminary banner shows the passed photo before the data arrives.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DataManager;
import app.db.UserTypeBean;
import app.presenter.CustomPresenter;
import app.ui.contract.MyHomeContract;
import app.rx.observer.LoadingSubscriber;
import app.config.ui.main.fragment.GiftPanel;
import app.util.ClipboardUtils;
import app.util.CommonUtils;
import app.util.DeviceUtil;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.RequestUtils;
import app.util.ShareHelper;
import app.util.StatusBarUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import lib.core.app.util.TransitionUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;
import app.ui.car.SvgaLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CarBean;
import com.jalvelor.fentian.module.bean.ConfessionList;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.CustomerGuardianBean;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.IMUserBean;
import com.jalvelor.fentian.module.bean.ReceiveGiftsBean;
import com.jalvelor.fentian.module.bean.ShareUrlData;
import com.jalvelor.fentian.module.bean.VisitedBean;
import com.jalvelor.fentian.module.bean.WatchListBean;
import com.jalvelor.fentian.module.event.GuardianRefreshEvent;
import com.jalvelor.fentian.module.event.IMRelogIn;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.main.adapter.ChatThemeAdapter;
import com.jalvelor.fentian.ui.main.adapter.CustomerGiftReceiveAdapter;
import com.jalvelor.fentian.ui.main.adapter.VisitedMainAdapter;
import com.jalvelor.fentian.ui.mine.activity.BuyCarActivity;
import com.jalvelor.fentian.ui.mine.activity.ConfessionActivity;
import com.jalvelor.fentian.ui.mine.activity.EditInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.GuardianActivity;
import com.jalvelor.fentian.ui.mine.activity.MarkNameActivity;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;
import com.jalvelor.fentian.ui.mine.activity.WhoVisitedMeActivity;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;
import com.jalvelor.fentian.ui.trend.activity.CustomerTrendActivity;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity2;
import com.jalvelor.fentian.util.SpanUtils;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.ConfessionView;
import com.jalvelor.fentian.widget.GuardianView;
import com.jalvelor.fentian.widget.PhotoWithPendantView;
import com.jalvelor.fentian.widget.WindowChangedRecyclerView;
import com.jalvelor.fentian.widget.convenientbanner.ConvenientBanner;
import com.jalvelor.fentian.widget.convenientbanner.holder.CBViewHolderCreator;
import com.jalvelor.fentian.widget.convenientbanner.holder.Holder;
import com.jalvelor.fentian.widget.convenientbanner.listener.OnItemClickListener;
import com.jalvelor.fentian.widget.dialog.AlertDialog;
import com.jalvelor.fentian.widget.dialog.VideoChatDialog;
import com.jalvelor.fentian.widget.dialog.VideoQmdDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户信息主页（个人主页）
 */
public class CustomerInfoActivity extends BaseActivity<CustomPresenter> implements MyHomeContract.MyHomeView {
    @BindView(R.id.iv_photo)
    public ImageView mIvPhoto;
    @BindView(R.id.iv_add_follow)
    public ImageView mIvAdd;
    @BindView(R.id.iv_right_more)
    public ImageView mIvMore;
    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    /**
     * The tv_gender id is bound as an ImageView; showCustomerHome sets a male or female icon on
     * it.
     */
    @BindView(R.id.tv_gender)
    public ImageView mIvGender;
    @BindView(R.id.tv_age)
    public TextView mTvAge;
    @BindView(R.id.layout_age_and_male)
    public LinearLayout mLayoutAge;
    @BindView(R.id.tv_follow_count)
    public TextView mTvFollowCount;
    @BindView(R.id.tv_fans_count)
    public TextView mTvFansCount;
    @BindView(R.id.tv_current_city)
    public TextView mTvCity;
    @BindView(R.id.tv_confession)
    public TextView mTvConfession;
    @BindView(R.id.tv_guardian)
    public TextView mTvGuardian;
    @BindView(R.id.tv_visited)
    public TextView mTvVisited;
    @BindView(R.id.tv_custom_id)
    public TextView mTvCustomId;
    @BindView(R.id.tv_price)
    public TextView mTvPrice;
    @BindView(R.id.layout_send_gift)
    public LinearLayout mLayoutSendGift;
    @BindView(R.id.tv_send_gift)
    public TextView mTvSendGift;
    @BindView(R.id.tv_send_gift_tip)
    public TextView mTvSendGiftTip;
    @BindView(R.id.rv_send_gift)
    public RecyclerView mRvSendGift;
    @BindView(R.id.rv_chat_theme)
    public RecyclerView mRvChatTheme;
    @BindView(R.id.tv_chat_theme)
    public TextView mTvChatTheme;
    @BindView(R.id.tv_customer_chat_theme)
    public TextView mTvTipsChatTheme;
    @BindView(R.id.tv_trend)
    public TextView mTvTrend;
    @BindView(R.id.tv_trend_tip)
    public TextView mTvTrendTip;
    @BindView(R.id.tv_trend_time)
    public TextView mTvTrendTime;
    @BindView(R.id.tv_trend_content)
    public TextView mTvTrendContent;
    @BindView(R.id.iv_trend)
    public ImageView mIvTrend;
    @BindView(R.id.tv_rec_gift)
    public TextView mTvRecGift;
    @BindView(R.id.tv_rec_gift_tip)
    public TextView mTvRecGiftTip;
    @BindView(R.id.rv_rec_gift)
    public RecyclerView mRvRecGift;
    @BindView(R.id.layout_rec_gift)
    public LinearLayout mLayoutRecGift;
    @BindView(R.id.rl_rec_gift)
    public RelativeLayout mRlRecGift;
    @BindView(R.id.tv_edit)
    public TextView mTvEdit;
    @BindView(R.id.rv_confession)
    public RecyclerView mRvConfession;
    @BindView(R.id.rv_guardian)
    public RecyclerView mRvGuardian;
    @BindView(R.id.tv_guardian_tip)
    public TextView mTvGuardianTip;
    @BindView(R.id.tv_confession_tip)
    public TextView mTvConfessionTip;
    @BindView(R.id.rl_bottom_container)
    public LinearLayout mRlBottomContainer;
    @BindView(R.id.ll_relation_container)
    public LinearLayout mLlRelationContainer;
    @BindView(R.id.customer_banner)
    public ConvenientBanner mBanner;
    @BindView(R.id.layout_confession)
    public LinearLayout mLayoutConfession;
    @BindView(R.id.iv_confession_arrow)
    public ImageView mIvConfessionArrow;
    @BindView(R.id.iv_confession)
    public GuardianView mIvConfession;
    @BindView(R.id.rl_confession)
    public RelativeLayout mRlConfession;
    @BindView(R.id.rl_guardian)
    public RelativeLayout mRlGuardian;
    @BindView(R.id.iv_guardian)
    public GuardianView mIvGuardian;
    @BindView(R.id.ll_send_gift)
    public LinearLayout mLlSendGift;
    @BindView(R.id.rl_send_gift)
    public RelativeLayout mRlSendGift;
    @BindView(R.id.iv_send_gift)
    public ImageView mIvSendGift;
    @BindView(R.id.iv_send_right_arrow)
    public ImageView mIvSendRightArrow;
    @BindView(R.id.view_divider)
    public View mViewDivider;
    /**
     * Row of visitor avatars; showCustomerHome gives it a horizontal LinearLayoutManager and a
     * VisitedMainAdapter.
     */
    @BindView(R.id.rv_visited)
    public WindowChangedRecyclerView mRvVisited;
    @BindView(R.id.rl_visited)
    public RelativeLayout mRlVisited;
    @BindView(R.id.iv_visited_arrow)
    public ImageView mIvVisitedArrow;
    @BindView(R.id.ll_chat_video)
    public LinearLayout mLlChatVideo;
    @BindView(R.id.ll_chat_im)
    public LinearLayout mLlChatIm;
    @BindView(R.id.iv_chat_im)
    public ImageView mIvChatIm;
    @BindView(R.id.iv_right_arrow)
    public ImageView mIvRightArrow;
    @BindView(R.id.iv_car)
    public ImageView mIvCar;
    @BindView(R.id.layout_car_ani)
    public FrameLayout mFlCarAni;

    @BindView(R.id.iv_chat_video)
    public ImageView mIvChatVideo;
    /**
     * Bound as a plain View; showCustomerHome shows it only when baseInfo.anchorType is true.
     */
    @BindView(R.id.tv_renzheng)
    public View mIvRezheng;
    @BindView(R.id.fl_visited)
    public FrameLayout mFlVisited;
    @BindView(R.id.fl_guardian)
    public FrameLayout mFlGuardian;
    @BindView(R.id.fl_confession)
    public FrameLayout mFlConfession;
    @BindView(R.id.fl_send_gift)
    public FrameLayout mFlSendGift;
    @BindView(R.id.fl_gift)
    public FrameLayout mFlGift;
    @BindView(R.id.fl_trend)
    public FrameLayout mFlTrend;
    @BindView(R.id.rl_trend)
    public RelativeLayout mRlTrend;
    /**
     * Tag for the LogUtils2 and Log debug lines in this class.
     */
    public static final String TAG = "CustomerInfoActivity";

    @BindView(R.id.svga_show)
    public SVGAImageView mSVGAImageView;
    @BindView(R.id.svga_pd)
    public SVGAImageView mSVGAImageViewPd;
    /**
     * Root scroll container; initData2 attaches a one-shot layout listener to it to start the
     * enter transition.
     */
    @BindView(R.id.cood_root_container)
    public ScrollView mCoordinatorRoot;
    /**
     * Online indicator; visible only when the viewer's own vipInfoVO.vipStatus is 3, with the busy
     * icon replacing online/offline when callBusyStatus is "2".
     */
    @BindView(R.id.tv_custom_online)
    public ImageView mIvOnline;
    @BindView(R.id.tv_signature_title)
    public TextView mTvSignatureTitle;
    @BindView(R.id.tv_signature)
    public TextView mTvSignature;
    /**
     * Container animated by TransitionUtils on entry in initData2 and on exit in finish when
     * isFromMain is set.
     */
    @BindView(R.id.fl_layout)
    public FrameLayout mFlLayout;

    /**
     * Request code passed to MarkNameActivity.startForResult; onActivityResult reacts only to this
     * code with RESULT_OK.
     */
    private static final int REQUEST_MARK_NAME = 51;
    private static final int DEFAULT_MAX_ITEMS = 5;
    /**
     * Cap on avatars shown in the guardian and confession preview rows, e.g. a list of 7 entries
     * shows only the first 4.
     */
    private static final int PREVIEW_COUNT = 4;


    /**
     * Guard against starting two calls. It is set before presenter.requestCallPermissions and
     * cleared only in onCallEnded, so while it is true further taps on the video button do
     * nothing.
     */
    private boolean isCalling = false;
    /**
     * Ids read from the kefu_list string array; a profile whose id is in this list gets the
     * ic_guanfang drawable to the right of the nickname.
     */
    private List<String> kefuIds;
    private String customerId;
    /**
     * Both flags are true only when the matching status field equals 2; showCustomerHome sets
     * them, and the gift click handlers read them.
     */
    private boolean receiveGiftOpen;// 接受礼物是否公开
    private boolean sendGiftOpen;//送出礼物是否公开

    /**
     * Null until showCustomerHome runs; onViewClicked and showMoreMenu return early while it is
     * null.
     */
    private CustomerHomeBean customerHome;
    /**
     * Ticket from showCustomerHome, passed to the call activities and stored with UserTypeBean
     * before the IM conversation opens.
     */
    private String chatToken;
    /**
     * Holds the profile nickname, or the mark name returned by MarkNameActivity; both paths fall
     * back to customerId when the text is empty.
     */
    private String nickName;// 备注名
    private boolean isFromIm; // 来自IM的对话
    /**
     * True only when baseInfo.sexType is "1"; it stays false until showCustomerHome assigns it.
     */
    private boolean isMale;
    private boolean isFromMain; // 来自主页
    private boolean isFromMine = false; // 来自我的个人信息主页
    /**
     * Header photo from the "photo" extra, used only for the preliminary banner when isFromMain is
     * set.
     */
    private String photoUrl;

    private int screenWidth;
    private int screenHeight;
    /**
     * Derived in initData2 by Pythagoras, e.g. 1080 x 1920 gives sqrt(1166400 + 3686400) ≈ 2202.9
     * px.
     */
    private double screenDiagonal; // 屏幕对角线长度

    /**
     * Backs both the banner and PhotoActivity; showCustomerHome replaces it, so a banner position
     * always indexes the list last passed to setupBanner.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_info;
    }

    @Override
    public void initData2() {
        // Forces price, received gifts, video button and send-gift row visible before any data
        // arrives; showCustomerHome later recomputes the price visibility.
        DeviceUtil.setViewsVisible(true, mTvPrice, mLayoutRecGift, mLlChatVideo, mLlSendGift);
        // Arrays.asList gives a fixed-size view that is only searched with contains in
        // showCustomerHome.
        kefuIds = Arrays.asList(getResources().getStringArray(R.array.kefu_list));
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        isFromIm = intent.getBooleanExtra("isFromIm", false);
        // Only startFromMine sets isFromMine; with start it defaults to false.
        isFromMine = intent.getBooleanExtra("isFromMine", false);

        // Neither start helper in this class sets isFromMain or photo, so through them these are
        // false and null.
        isFromMain = intent.getBooleanExtra("isFromMain", false);
        photoUrl = intent.getStringExtra("photo");

        WindowManager manager = getWindowManager();
        screenWidth = manager.getDefaultDisplay().getWidth();
        screenHeight = manager.getDefaultDisplay().getHeight();
        // The display size is read here from getDefaultDisplay, before any layout pass.
        screenDiagonal = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));

        // For entries from the main screen, the transition waits for the first layout so mFlLayout
        // has its real size, and the banner shows the passed photo immediately.
        if (isFromMain) {
            //监听视图变化
            mCoordinatorRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removing the listener first keeps the enter animation to a single run;
                    // without it every later layout change, such as the banner turning, would
                    // replay it.
                    v.removeOnLayoutChangeListener(this);
                    // The transition runs only on API 21 and above; older devices show the content
                    // without it.
                    if (Build.VERSION.SDK_INT >= 21) {
                        TransitionUtils.runEnterAnimation(mFlLayout);
                    }

                }
            });

            GlideImageLoader.loadCircleWithError(activity, photoUrl, R.drawable.ic_no_choose, mIvPhoto);
            // isMale is only assigned in showCustomerHome, and the load starts below, so it is
            // still false here and the pink background is used. showCustomerHome sets the
            // background again once the sex is known.
            mIvPhoto.setBackgroundResource(isMale ? R.drawable.sp_round_blue_bg : R.drawable.sp_round_pink_bg);
            // An empty photo extra is skipped, so the banner starts with an empty page list.
            if (!TextUtils.isEmpty(photoUrl)) {
                imageUrls.add(0, photoUrl);
            }
            setupBanner(imageUrls);
        }

        // Starts the profile load; the data arrives later through showCustomerHome and the other
        // view callbacks.
        presenter.loadCustomerType(customerId);

        // Subscription kept through addDisposable. A GuardianRefreshEvent reloads the watch list
        // only when its customerId equals this page's id; events for other users are ignored.
        addDisposable(RxBus.getInstance().toObservable(GuardianRefreshEvent.class)
                .subscribeWith(new LoadingSubscriber<GuardianRefreshEvent>() {
                    @Override
                    public void onNext(GuardianRefreshEvent guardianRefreshEvent) {
                        if (guardianRefreshEvent.customerId.equals(customerId)) {
                            presenter.loadWatchList(customerId);
                        }
                    }
                }));

    }

    /**
     * Page holder for the banner. createView builds a centre-cropped ImageView and keeps it in
     * imageView, and UpdateUI then loads the page URL into that view, so createView must run
     * before UpdateUI.
     */
    public class BannerImageHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            GlideImageLoader.loadSafely(activity, data, imageView);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return imageView;
        }
    }

    /**
     * Rebinds the banner to the given list, turns pages every 3000 ms, uses dot indicators and
     * opens the photo viewer on click. With isFromMain it runs twice: first with the passed photo,
     * then with the full list from showCustomerHome.
     */
    private void setupBanner(List<String> imageUrls) {

        mBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, imageUrls)
                .setPageIndicator(new int[]{R.drawable.sp_dot_normal, R.drawable.sp_dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000)
                .setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                // Clicks are ignored until profile data exists, e.g.
                                                // on the preliminary banner shown from the main
                                                // screen.
                                                if (null != customerHome) {
                                                    openPhotoViewer(position);
                                                }
                                            }
                                        }
                );

        ViewGroup indicator = mBanner.getIndicator();
        // The indicator's layout params are cast to RelativeLayout.LayoutParams, so its parent
        // must be a RelativeLayout or the cast throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        // Lifts the dots 20 dp above the bottom edge, e.g. 60 px at a density of 3.
        params.bottomMargin = (int) DeviceUtil.dpToPx(20);
        indicator.setLayoutParams(params);

    }

    @Override
    public void initExtra() {
        StatusBarUtils.setTitleBarPadding(this, 88, findViewById(R.id.rl_title_container));
        buildActivityComponent().injectCustomerInfo(this);
    }

    /**
     * Opens PhotoActivity in view-only mode at the tapped banner index, without its own banner,
     * over the current imageUrls.
     */
    private void openPhotoViewer(int position) {

        PhotoActivity.PhotoConfig photoConfig = new PhotoActivity.PhotoConfig();
        photoConfig.urls(imageUrls).selectMode(false)
                .position(position).showBanner(false);
        PhotoActivity.launch(activity, photoConfig);
    }

    /**
     * Requests only the watch list for this customer.
     */
    private void loadCustomerInfo() {
        presenter.loadWatchList(customerId);

    }


    /**
     * Opens the system details page for this app's package so the user can grant permissions, then
     * dismisses the dialog; showVideoPermissionTips calls it from the "open" button.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", MsApplication.getInstance().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        dialog.dismiss();
    }


    /**
     * Plain entry point; the page opens without isFromMine or isFromMain.
     */
    public static void start(Context context, String customerId, boolean isFromIm) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("isFromIm", isFromIm);
        context.startActivity(intent);
    }

    /**
     * Same as start but also passes isFromMine; when true, showCustomerHome hides the bottom bar
     * and shows the edit button.
     */
    public static void startFromMine(Context context, String customerId, boolean isFromIm, boolean isFromMine) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("isFromIm", isFromIm);
        intent.putExtra("isFromMine", isFromMine);
        context.startActivity(intent);
    }

    /**
     * Slides a view into place with a Rebound spring: translationY starts at 200 px and settles to
     * 0. val is the tension and 7 the friction of the SpringConfig; each call builds its own
     * SpringSystem and Spring, and a null view is skipped.
     */
    private void animateSpring(View view, double val) {
        if (view == null) {
            return;
        }
        Spring spring = SpringSystem.create().createSpring();
        spring.setCurrentValue(200);
        spring.setSpringConfig(new SpringConfig(val, 7));

        // Made visible before the spring starts so the whole slide from 200 px is seen.
        view.setVisibility(View.VISIBLE);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // 当前弹簧值作为纵向偏移
                float value = (float) spring.getCurrentValue();
                view.setTranslationY(value);
            }
        });

        // Setting the end value to 0 starts the motion; each update copies the current spring
        // value into translationY.
        spring.setEndValue(0);
    }

    /**
     * Shows the overflow menu once profile data exists. The labels come from custom_more_black
     * when relation is 3 and from custom_more otherwise. The handler maps positions 0 to 3 to
     * share, report, block or unblock, and mark name, so both arrays must keep that order.
     */
    private void showMoreMenu() {

        if (customerHome == null) {
            return;
        }

        // Relation 3 is the blacklisted state set by onBlackSuccess.
        String[] moreMeuns = 3 == customerHome.relation ? getResources().getStringArray(R.array.custom_more_black)
                : getResources().getStringArray(R.array.custom_more);
        DialogUtils.showRadioDialog(activity, Arrays.asList(moreMeuns), 1, new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                switch (position) {
                    case 0:
                        shareCustomer();
                        break;
                    case 1:
                        // A report against one's own id is rejected with a toast before
                        // ComplainForMainActivity opens.
                        if (customerId.equals(MsApplication.customerId)) {
                            ToastUtil.showTextShort("自己不可举报自己");
                            return;
                        }
                        Intent intent = new Intent(activity, ComplainForMainActivity.class);
                        intent.putExtra("customId", customerId);
                        activity.startActivity(intent);
                        break;
                    case 2:
                        // The same menu slot toggles: with relation 3 it unblocks, otherwise it
                        // blocks.
                        if (3 == customerHome.relation) {
                            presenter.unblock(customerId, activity);
                        } else {
                            presenter.block(customerId, activity);
                        }
                        break;
                    case 3:
                        if (customerId.equals(MsApplication.customerId)) {
                            ToastUtil.showTextShort("自己不可设置备注");
                            return;
                        }
                        // The chosen name comes back in onActivityResult under REQUEST_MARK_NAME,
                        // seeded here with the current nickName.
                        MarkNameActivity.startForResult(activity, customerId, nickName, REQUEST_MARK_NAME);
                        break;
                }
            }
        }, getString(R.string.cancel), null);
    }


    /**
     * The gift panel and its listener are built on first use and reused for later openings.
     */
    private GiftPanel giftDialog;
    private GiftPanel.GiftPanelListener giftSelectListener;

    /**
     * Opens the gift panel from the cached gift list. When that list is null or empty it only asks
     * the presenter to load the gifts, and this call shows no panel.
     */
    private void showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftPanel();
            giftSelectListener = new GiftPanel.GiftPanelListener() {
                @Override
                public void onRecharge() {
                    SystemUtils.openRecharge(activity);
                }

                @Override
                public void onSendGift(GiftBean info, String text, AlertDialog alertDialog) {
                    // Sends the chosen gift to this profile's user, then closes the panel's
                    // dialog.
                    presenter.sendGift(customerId, info);
                    alertDialog.dismiss();
                }
            };
        }
        List<GiftBean> gifts = DataManager.getInstance().getGiftList();

        if (gifts != null && gifts.size() > 0) {
            giftDialog.show(activity, gifts, giftSelectListener);
        } else {
            presenter.loadGiftList();
        }
    }

    // 分享
    private void shareCustomer() {
        // customerId must be numeric text: Integer.parseInt throws NumberFormatException
        // otherwise. The request runs on the IO scheduler and delivers on the main thread, and the
        // share reuses the profile head URL, which needs customerHome; showMoreMenu only reaches
        // here after checking it.
        presenter.addSubscription(apiService.getOtherShareCode(Integer.parseInt(customerId))
                .compose(RxSchedulers.applyIoSchedulers())
                .compose(RxSchedulers.applyMain())
                .subscribeWith(new LoadingSubscriber<ShareUrlData>() {
                    @Override
                    public void onNext(final ShareUrlData shareUrlData) {
                        LogUtils2.debug(TAG, "URL = " + shareUrlData.url);
                        ShareHelper shareHelper = new ShareHelper(activity, shareUrlData.url, customerHome.baseInfo.headUrl,
                                shareUrlData.title, shareUrlData.content, true);
                        shareHelper.shareUrl(shareUrlData.url);
                    }
                }));
    }

    @Override
    public void finish() {
        if (isFromMain) {
            TransitionUtils.runExitAnimation(mFlLayout, new TransitionUtils.EndListener() {
                @Override
                public void onEnd() {
                    // The qualified super call reaches Activity.finish, not this override, so the
                    // exit animation is not started again.
                    CustomerInfoActivity.super.finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        } else {
            super.finish();
        }
    }

    /**
     * Opens the visitor list for this user, titled with nickName, or with customerId while
     * nickName is empty.
     */
    private void openVisitedList() {
        Intent visitedIntent = new Intent(activity, WhoVisitedMeActivity.class);
        visitedIntent.putExtra("targetId", customerId);
        visitedIntent.putExtra("title", TextUtils.isEmpty(nickName) ? customerId : nickName);
        activity.startActivity(visitedIntent);

    }

    @Override
    public void onMessageSent(String msgType) {

    }

    @Override
    public void showWatchData(WatchListBean guardianList) {
        String title = getString(isMale ? R.string.tx_he_watch : R.string.tx_she_watch);
        mTvGuardian.setText(title + "(" + guardianList.total + ")");

        List<WatchListBean.BeWatchDtoListBean> beWatchDtoList = guardianList.beWatchDtoList;
        if (beWatchDtoList == null || beWatchDtoList.size() == 0) {
            mTvGuardianTip.setText(isMale ? R.string.tx_he_guardian_none : R.string.tx_she_guardian_none);
            mTvGuardianTip.setVisibility(View.VISIBLE);
            return;
        }

        mTvGuardianTip.setVisibility(View.GONE);

        List<CustomerGuardianBean> userSendGifts = new ArrayList<>();

        // The loop visits every entry but only the first PREVIEW_COUNT are added.
        for (int i = 0; i < guardianList.beWatchDtoList.size(); i++) {
            if (i < PREVIEW_COUNT) {
                WatchListBean.BeWatchDtoListBean beWatchDtoListBean = guardianList.beWatchDtoList.get(i);
                WatchListBean.CustomerCommonViewDtoBean customerCommonViewDto = beWatchDtoListBean.customerCommonViewDto;
                userSendGifts.add(new CustomerGuardianBean(customerCommonViewDto.photo, beWatchDtoListBean.watchNum,
                        customerCommonViewDto.vipInfoVO));
            }
        }
        // A new layout manager and adapter are set on each call, replacing any earlier row.
        mRvGuardian.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        mRvGuardian.setAdapter(new BaseQuickAdapter<CustomerGuardianBean, BaseViewHolder>(R.layout.item_customer_gift_receive, userSendGifts) {

            @Override
            public void convert(BaseViewHolder helper, CustomerGuardianBean item) {
                PhotoWithPendantView giftIv = helper.getView(R.id.iv_gift);
                // The adapter position indexes the original list; this works because the preview
                // items are list entries 0 to 3 in the same order. A sex of "1" picks the boy
                // placeholder, anything else the girl placeholder.
                int sexDefaultImg = "1".equals(guardianList.beWatchDtoList.get(helper.getAdapterPosition()).customerCommonViewDto.sex) ?
                        R.drawable.ic_boy : R.drawable.ic_girl;
                GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.photo), sexDefaultImg, giftIv.getIvPhoto());
                giftIv.setPhotoPendant(item.vipInfoVO.avatarPendantUrl);
                // The count is shown with an x prefix, e.g. 12 becomes "x12".
                helper.setText(R.id.tv_gift_num, String.valueOf("x" + item.num));
            }
        });
    }


    // 显示取关成功
    @Override
    public void onUnfollowSuccess() {
        customerHome.relation = 0;
        mIvAdd.setImageResource(R.drawable.ic_home_follow);
        ToastUtil.showTextShort(getString(R.string.txt_follow_can_celsuc));

    }

    @Override
    public void showCustomerHome(CustomerHomeBean customerInfoBean, String ticket) {
        this.chatToken = ticket;
        this.customerHome = customerInfoBean;
        this.isMale = "1".equals(customerInfoBean.baseInfo.sexType);
        CustomerCenterBean centerBean = MsApplication.customerCenter;
        // The online state is only shown to viewers whose own vipStatus is 3, and a callBusyStatus
        // of "2" replaces online or offline with the busy icon.
        if (centerBean != null && centerBean.vipInfoVO != null && centerBean.vipInfoVO.vipStatus == 3) {
            mIvOnline.setVisibility(View.VISIBLE);
            mIvOnline.setImageResource(customerInfoBean.isOnline ? R.drawable.ic_user_online : R.drawable.ic_user_offline);
            if ("2".equals(customerInfoBean.baseInfo.callBusyStatus)) {
                mIvOnline.setImageResource(R.drawable.ic_user_bussy);
            }
        } else {
            mIvOnline.setVisibility(View.GONE);
        }

        // When photoUrls is present, its imgUrls list is used directly, so inserting the head URL
        // at index 0 changes that list. For example, [a, b] with head h becomes [h, a, b].
        imageUrls = new ArrayList<>();

        if (customerInfoBean.baseInfo.photoUrls != null) {
            List<String> imgUrls = customerInfoBean.baseInfo.photoUrls.imgUrls;
            imageUrls = imgUrls;
        }
        if (!TextUtils.isEmpty(customerInfoBean.baseInfo.headUrl)) {
            imageUrls.add(0, customerInfoBean.baseInfo.headUrl);
        }
        // The page is the viewer's own when the logged-in id equals the page id.
        boolean isSelf = MsApplication.customerId.equals(customerId);
        setupBanner(imageUrls);

        nickName = customerInfoBean.baseInfo.nickName;
        if (TextUtils.isEmpty(nickName)) {
            nickName = customerId;
        }

        // Defaults of level 0, an empty pendant and status 1 apply when vipInfoVO is null; they
        // also feed the IMUserBean below.
        VipInfoVO vipInfoVO = customerInfoBean.vipInfoVO;
        LogUtils2.debug(TAG, "vipInfoVO = " + JSON.toJSONString(vipInfoVO));
        int vipLevel = 0;
        String avatarPendantUrl = "";
        int vipStatus = 1;
        if (vipInfoVO != null) {
            vipLevel = vipInfoVO.vipLevel;
            avatarPendantUrl = vipInfoVO.avatarPendantUrl;
            vipStatus = vipInfoVO.vipStatus;
            // An avatar animation takes precedence over the static pendant image; with neither,
            // the pendant view is left as it is.
            if (!TextUtils.isEmpty(vipInfoVO.avatarAnimationUrl)) {
                SvgaLoader.playSvga(vipInfoVO.avatarAnimationUrl, mSVGAImageViewPd);
            } else if (!TextUtils.isEmpty(avatarPendantUrl)) {
                GlideImageLoader.loadSafely(activity, avatarPendantUrl, mSVGAImageViewPd);
            }
        }

        if (kefuIds.contains(customerId)) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_guanfang);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvNickName.setCompoundDrawables(null, null, drawable, null);
        }

        mTvNickName.setText(nickName);

        LogUtils2.debug(TAG, "mNickName = " + nickName);

        // vipStatus can only be 3 when vipInfoVO is non-null, since it is copied from it, so
        // reading vipInfoVO.vipLevel here cannot hit null.
        if (vipStatus == 3) {
            VipUtils.showVipBadge(activity, mTvNickName, vipInfoVO.vipLevel);
        } else {
            VipUtils.resetVipBadge(activity, mTvNickName, R.color.main_text_black);
        }

        IMUserBean userBean = new IMUserBean(customerId, customerInfoBean.baseInfo.headUrl,
                customerInfoBean.baseInfo.nickName, customerInfoBean.baseInfo.sexType, String.valueOf(customerInfoBean.baseInfo.age),
                vipLevel, avatarPendantUrl, vipStatus);
        // Caches the user for the IM layer; insertOrReplace overwrites the row from an earlier
        // visit.
        DataManager.getInstance().getIMUserDao().insertOrReplace(userBean);


        GlideImageLoader.loadCircleWithError(activity, customerHome.baseInfo.headUrl, R.drawable.ic_no_choose, mIvPhoto);

        mIvPhoto.setBackgroundResource(isMale ? R.drawable.sp_round_blue_bg : R.drawable.sp_round_pink_bg);

        // An empty city shows "未知".
        mTvCity.setText(TextUtils.isEmpty(customerHome.baseInfo.currentCity) ? "未知" : customerHome.baseInfo.currentCity);
        mLayoutAge.setBackgroundResource(isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        if (isSelf) {
            mTvVisited.setText("我的访客");
        } else {
            mTvVisited.setText(isMale ? R.string.tx_visited_he : R.string.tx_visited_she);
        }

        mIvGender.setImageResource(isMale ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        int age = customerInfoBean.baseInfo.age;
        // Ages of 18 or less display as "18", e.g. 17 shows "18" and 25 shows "25".
        if (age > 18) {
            mTvAge.setText(String.valueOf(age));
        } else {
            mTvAge.setText("18");
        }
        // Each count is built as a bold 14 sp black number followed by a 13 sp grey label.
        SpannableStringBuilder builder1 = new SpanUtils()
                .append(customerHome.followCount)
                .foregroundColor(activity.getResources().getColor(R.color.main_text_black))
                .bold().setFontSize(14, true)
                .append(" 关注").setFontSize(13, true).foregroundColor(activity.getResources().getColor(R.color.main_text_grey))
                .create();
        mTvFollowCount.setText(builder1);

        SpannableStringBuilder builder2 = new SpanUtils()
                .append(customerHome.fanCount)
                .bold()
                .setFontSize(14, true)
                .foregroundColor(activity.getResources().getColor(R.color.main_text_black))
                .append(" 粉丝").setFontSize(13, true).foregroundColor(activity.getResources().getColor(R.color.main_text_grey))
                .create();
        mTvFansCount.setText(builder2);
        mIvGuardian.setImageResource(R.drawable.ic_guardian_png);
        mIvConfession.setImageResource(R.drawable.ic_confession_png);


        // rateOfCall must be numeric text: parseDouble throws NumberFormatException on other text
        // and NullPointerException on null, which stops the rest of the binding.
        Double rateOfCall = Double.parseDouble(customerInfoBean.baseInfo.rateOfCall);
        int relation = customerHome.relation;

        // Relations 1 and 4 show the followed icon. Relation 3 hides the follow control and the
        // bottom bar. Any other value keeps the layout's default icon.
        if (1 == relation || 4 == relation) {
            mIvAdd.setImageResource(R.drawable.ic_home_has_followed);
        } else if (3 == relation) {
            mLlRelationContainer.setVisibility(View.GONE);
            mRlBottomContainer.setVisibility(View.GONE);
        }

        Log.d(TAG, "(customerInfoBean.videoOnOff = " + customerInfoBean.baseInfo.videoOnOff);
        // The video button springs in only when videoOnOff and callBusyStatus are both "1", the
        // profile is not male, and anchorType is true.
        boolean showVideoState = "1".equals(customerInfoBean.baseInfo.videoOnOff) && "1".equals(customerInfoBean.baseInfo.callBusyStatus)
                && !isMale && customerInfoBean.baseInfo.anchorType;
        // isFromMine takes precedence: the bottom bar is hidden and the edit button shown even if
        // isSelf is false.
        if (isFromMine) {
            mRlBottomContainer.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
        } else {
            if (isSelf) {
                mRlBottomContainer.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                mViewDivider.setVisibility(View.GONE);
            } else {
                mRlBottomContainer.setVisibility(View.VISIBLE);

                if (showVideoState) {
                    animateSpring(mLlChatVideo, 100);
                }

                // The chat button springs in 100 ms after the video button, so the two slide up
                // one after the other.
                mLlChatIm.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateSpring(mLlChatIm, 100);
                    }
                }, 100);
                mTvEdit.setVisibility(View.GONE);
                mViewDivider.setVisibility(View.GONE);
            }
        }

        mTvCustomId.setText(getString(R.string.msid, customerId));
        // Makes the displayed id selectable; tapping it also copies it, through the tv_custom_id
        // click case.
        mTvCustomId.setTextIsSelectable(true);

        // The fee is truncated to a whole number, e.g. "35.9" shows 35; the same parse rules as
        // rateOfCall apply.
        int charges = (int) Double.parseDouble(customerInfoBean.baseInfo.videoCollectFees);
        mTvPrice.setText(getString(R.string.txt_fee_customer, charges));
        // Male profiles never show a price; female profiles show it on one's own page or when
        // supportPriceView is true.
        if (isMale) {
            mTvPrice.setVisibility(View.GONE);
        } else {
            if (isSelf || customerHome.supportPriceView) {
                mTvPrice.setVisibility(View.VISIBLE);
            } else {
                mTvPrice.setVisibility(View.GONE);
            }
        }

        List<String> chatThemes;
        // A missing chatTheme object is treated as an empty list so the tip text branch is used.
        if (customerInfoBean.baseInfo.chatTheme != null) {
            chatThemes = customerInfoBean.baseInfo.chatTheme.chatTheme;
        } else {
            chatThemes = new ArrayList<>();
        }

        if (chatThemes != null && chatThemes.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvChatTheme.setLayoutManager(manager);
            ChatThemeAdapter chatThemeAdapter = new ChatThemeAdapter(chatThemes);
            mRvChatTheme.setAdapter(chatThemeAdapter);
        } else {
            mTvTipsChatTheme.setText(isMale ? "他还未设置聊天能力.." : "她还未设置聊天能力..");
        }


        // Received gifts are public only when receiveGiftPrivateStatus is 2, which also enables
        // the fl_gift click.
        receiveGiftOpen = customerHome.baseInfo.receiveGiftPrivateStatus == 2;
        mIvRezheng.setVisibility(customerInfoBean.baseInfo.anchorType ? View.VISIBLE : View.GONE);
        mLayoutRecGift.setVisibility(View.VISIBLE);
        if (receiveGiftOpen) {

            String formatString = activity.getString(R.string.tx_rec_gift_cnt);
            LogUtils2.debug(TAG, "mCustomerInfoBean.customerGiftList = " + customerHome.giftInfo.receiveGiftCount);
            mTvRecGift.setText(String.format(formatString, customerHome.giftInfo.receiveGiftCount));
            // The count is compared as text, so only the exact string "0" selects the empty tip.
            // Other counts hide the tip, and the row gets an adapter only when the receiveGifts
            // list is non-empty.
            if ("0".equals(customerHome.giftInfo.receiveGiftCount)) {
                if (isSelf) {
                    mTvRecGiftTip.setText("你还没有收到礼物");
                } else {
                    mTvRecGiftTip.setText("1".equals(customerHome.baseInfo.sexType) ? "他还未收到礼物" : "她还未收到礼物");
                }
            } else {
                mTvRecGiftTip.setVisibility(View.GONE);
                mRvRecGift.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                List<ReceiveGiftsBean> receiveGiftsBeanList = customerHome.giftInfo.receiveGifts; // 收到的
                if (receiveGiftsBeanList != null && receiveGiftsBeanList.size() > 0) {
                    CustomerGiftReceiveAdapter giftReceiveAdapter = new CustomerGiftReceiveAdapter(R.layout.item_customer_gift_receive,
                            customerHome.giftInfo.receiveGifts);
                    mRvRecGift.setAdapter(giftReceiveAdapter);
                }
            }
        } else {
            // For hidden gifts the header drops the count and the arrow is hidden; fl_gift clicks
            // then do nothing because receiveGiftOpen is false.
            mTvRecGift.setText("收到礼物");
            if (isSelf) {
                mTvRecGiftTip.setText("你隐藏了收到的礼物");
            } else {
                mTvRecGiftTip.setText("对方隐藏了收到的礼物");
            }
            mIvRightArrow.setVisibility(View.GONE);
        }


        // Sent gifts follow the same rule: public only when privateStatus is 2.
        sendGiftOpen = customerHome.baseInfo.privateStatus == 2;
        mLayoutSendGift.setVisibility(View.VISIBLE);
        if (sendGiftOpen) {
            mTvSendGift.setText(activity.getString(R.string.tx_send_gift_cus, customerHome.giftInfo.sendGiftCount));
            // Same text comparison as for received gifts: "0" shows the empty tip, anything else
            // the list.
            if ("0".equals(customerHome.giftInfo.sendGiftCount)) {
                if (isSelf) {
                    mTvSendGiftTip.setText(getString(R.string.tx_you_send_none));
                } else {
                    mTvSendGiftTip.setText(isMale ? R.string.tx_he_send_none : R.string.tx_she_send_none);
                }
            } else {
                mTvSendGiftTip.setVisibility(View.GONE);
                mRvSendGift.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

                List<ReceiveGiftsBean> sendGifts = customerHome.giftInfo.sendGift; // 送出的
                if (sendGifts != null && sendGifts.size() > 0) {
                    CustomerGiftReceiveAdapter giftSendAdapter = new CustomerGiftReceiveAdapter(R.layout.item_customer_gift_receive, customerHome.giftInfo.sendGift);

                    mRvSendGift.setAdapter(giftSendAdapter);
                }
            }
        } else {
            mTvSendGift.setText("送出礼物");
            if (isSelf) {
                mTvSendGiftTip.setText("你隐藏了送出的礼物");
            } else {
                mTvSendGiftTip.setText("对方隐藏了送出的礼物");
            }
            // With the arrow hidden and sendGiftOpen false, fl_send_gift clicks do nothing.
            mIvSendRightArrow.setVisibility(View.GONE);
        }

        // A positive dynamicCount shows the newest dynamic's image, text and relative time, which
        // requires newDynamic to be present; zero or less shows the "none" tip worded for you, he
        // or she.
        if (customerHome.dynamicCount > 0) {
            mTvTrendTip.setVisibility(View.GONE);
            mTvTrendContent.setVisibility(View.VISIBLE);
            mIvTrend.setVisibility(View.VISIBLE);
            mTvTrendTime.setVisibility(View.VISIBLE);

            GlideImageLoader.loadWithError(activity, customerHome.newDynamic.imgUrl, R.drawable.ic_load_none, mIvTrend);
            mTvTrendContent.setText(customerHome.newDynamic.text);
            mTvTrendTime.setText(CommonUtils.formatTimeAgo(customerHome.newDynamic.createTime));
        } else {
            mTvTrendTip.setVisibility(View.VISIBLE);
            if (isSelf) {
                mTvTrendTip.setText(getString(R.string.trend_none_tips, "你"));
            } else {
                mTvTrendTip.setText(getString(R.string.trend_none_tips, isMale ? "他" : "她"));
            }
        }
        // The section title shows the count, including 0.
        mTvTrend.setText(getString(R.string.customer_trend_title, customerHome.dynamicCount));


        // 访客列表
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The visitor arrow shows only on one's own page, but the fl_visited click opens the list
        // on any page.
        mRvVisited.setLayoutManager(manager);
        if (isSelf) {
            mIvVisitedArrow.setVisibility(View.VISIBLE);
        } else {
            mIvVisitedArrow.setVisibility(View.GONE);
        }
        // The adapter reads visitList.imgUrls, so visitList must be present in the response.
        VisitedMainAdapter visitedMainAdapter = new VisitedMainAdapter(customerHome.visitList.imgUrls);
        mRvVisited.setAdapter(visitedMainAdapter);

        // This repeats the forced visibility from initData2 for the received gifts, video button
        // and send button. The price keeps the visibility chosen above.
        DeviceUtil.setViewsVisible(true, mLayoutRecGift, mLlChatVideo, mLlSendGift);

        // 设置座驾
        CarBean carDriveDTO = customerHome.baseInfo.carDriveDTO;
        // A car counts as set only when its animation URL is non-empty. Then its image loads, the
        // animation plays in mSVGAImageView, and SvgaLoader.show adds the entrance overlay with
        // the nickname, head and car name; otherwise the placeholder is shown.
        if (carDriveDTO != null && !TextUtils.isEmpty(carDriveDTO.carAnimationUrl)) {
            GlideImageLoader.loadSafely(activity, carDriveDTO.carImageUrl, mIvCar);
            SvgaLoader.playSvgaLooped(carDriveDTO.carAnimationUrl, mSVGAImageView, 1);
            SvgaLoader.show(activity, mFlCarAni, customerHome.baseInfo.nickName, customerHome.baseInfo.headUrl,
                    carDriveDTO.carName);
        } else {
            mIvCar.setImageResource(R.drawable.ic_car_unset);
        }
    }

    @Override
    public void onRequestError(ApiException e) {
        int code = e.getCode();
        if (code == 10015 || code == 10020) {
            DialogUtils.showCustomDialogCancelable(activity, e.getDisplayMessage(), activity.getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }, false);
        } else {
            ToastUtil.showTextShort(e.getDisplayMessage());
        }
    }

    @Override
    public void onVisitedLoaded(VisitedBean visitedBean) {

    }

    @Override
    public void onRemoveBlackSuccess() {
        customerHome.relation = 0;
        mRlBottomContainer.setVisibility(View.VISIBLE);
        mLlRelationContainer.setVisibility(View.VISIBLE);
        ToastUtil.showTextShort(getString(R.string.txt_cancel_black_suc));
    }

    @Override
    public void startVideoCall(String toAccount, String nickName, String sex, String age) {
        if (RequestUtils.debugMode) {
            CallLiveActivity2.startWithOtherType(this, customerId, toAccount, nickName, sex, age, 1, false, 1, chatToken);
        } else {
            CallLiveActivity.startCallActivityWithOtherType(this, customerId, toAccount, nickName, sex, age, 1, false, 1, chatToken);
        }
    }

    @Override
    public void onCallEnded() {
        isCalling = false;
    }

    @Override
    public void onFollowSuccess() {
        customerHome.relation = 1; // 关注
        mIvAdd.setImageResource(R.drawable.ic_home_has_followed);
        ToastUtil.showTextShort(getString(R.string.txt_follow_suc));
    }

    @Override
    public void triggerChatClick() {
        mLlChatIm.performClick();
    }

    @Override
    public void showConfessionList(ConfessionList confessionList) {

        String title = getString(isMale ? R.string.tx_he_confession : R.string.tx_she_confession);
        mTvConfession.setText(title + "(" + confessionList.total + ")");

        List<ConfessionList.BeLoveDtoListBean> beLoveDtoList = confessionList.beLoveDtoList;
        if (beLoveDtoList == null || beLoveDtoList.size() == 0) {
            mTvConfessionTip.setText(isMale ? R.string.tx_he_confession_none : R.string.tx_she_confession_none);
            mTvConfessionTip.setVisibility(View.VISIBLE);
            return;
        }

        mTvConfessionTip.setVisibility(View.GONE);

        List<CustomerGuardianBean> userSendGifts = new ArrayList<>();

        // Only the first PREVIEW_COUNT entries are kept, as in showWatchData.
        for (int i = 0; i < confessionList.beLoveDtoList.size(); i++) {

            if (i < PREVIEW_COUNT) {
                ConfessionList.BeLoveDtoListBean beLoveDtoListBean = confessionList.beLoveDtoList.get(i);
                ConfessionList.CustomerCommonViewDtoBean customerCommonViewDto = beLoveDtoListBean.customerCommonViewDto;
                userSendGifts.add(new CustomerGuardianBean(customerCommonViewDto.photo,
                        beLoveDtoListBean.loveNum, customerCommonViewDto.vipInfoVO));
            }
        }

        mRvConfession.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvConfession.setAdapter(new BaseQuickAdapter<CustomerGuardianBean, BaseViewHolder>(R.layout.item_customer_gift_receive, userSendGifts) {

            @Override
            public void convert(BaseViewHolder helper, CustomerGuardianBean item) {
                PhotoWithPendantView giftIv = helper.getView(R.id.iv_gift);
                // The adapter position maps onto the original list because the preview keeps
                // entries 0 to 3 in order.
                int sexDefaultImg = "1".equals(confessionList.beLoveDtoList.get(helper.getAdapterPosition()).customerCommonViewDto.sex) ?
                        R.drawable.ic_boy : R.drawable.ic_girl;
                GlideImageLoader.loadCircleWithError(mContext,  ImageUrls.resize200Url(item.photo), sexDefaultImg, giftIv.getIvPhoto());
                giftIv.setPhotoPendant(item.vipInfoVO.avatarPendantUrl);
                helper.setText(R.id.tv_gift_num, String.valueOf("x" + item.num));
            }
        });
    }

    @Override
    public void showErrorDialog(int errorCode, String message) {
        if (errorCode == 5001) {
            DialogUtils.showCustomDialogTwoButtons(activity, message, activity.getString(R.string.txt_to_pay),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SystemUtils.openRecharge(activity);
                            dialog.dismiss();
                        }
                    }, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

        } else {
            DialogUtils.showCustomDialog(activity, message, activity.getText(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }


    @Override
    public void onLoadingFinished() {

    }

    @Override
    public void onApiError(ApiException e) {
        if (e.getCode() == 5001) {
            DialogUtils.showCustomDialogTwoButtons(activity, e.getDisplayMessage(), getString(R.string.txt_to_pay),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SystemUtils.openRecharge(activity);
                            dialog.dismiss();
                        }
                    }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else if (e.getCode() == 10060) {
            new VideoQmdDialog().showQmdTips(activity, e.getDisplayMessage(), new VideoQmdDialog.IQmdListener() {
                @Override
                public void qmdCallback(boolean isBack) {
                    if (isBack) {
                        mLlChatIm.performClick();
                    } else {
                        showGiftDialog();
                    }
                }
            });
        } else {
            ToastUtil.showTextShort(e.getDisplayMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MARK_NAME) {
            nickName = data.getStringExtra("markName");

            if (TextUtils.isEmpty(nickName)) {
                nickName = customerId;
            }

            mTvNickName.setText(nickName);
        }
    }

    @Override
    public void showVideoPermissionTips() {
        DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.open_permission_video_tips), getString(R.string.open),
                (dialog, which) -> openAppSettings(dialog, which),
                getString(R.string.not_open), (dialog, which) -> dialog.cancel());
    }

    @OnClick({R.id.ll_chat_video, R.id.ll_chat_im, R.id.ll_send_gift,
            R.id.ll_relation_container, R.id.iv_left_back, R.id.tv_custom_id, R.id.fl_trend, R.id.iv_right_more,
            R.id.fl_visited, R.id.fl_guardian, R.id.fl_confession, R.id.fl_gift, R.id.fl_send_gift, R.id.tv_edit, R.id.iv_car,
            R.id.iv_confession, R.id.iv_guardian})
    public void onViewClicked(View view) {
        // Before the profile data arrives, only the back button responds.
        if (customerHome == null) {
            if (view.getId() == R.id.iv_left_back) {
                finish();
            }
            return;
        }
        switch (view.getId()) {
            case R.id.fl_gift:
                // 收到礼物
                if (receiveGiftOpen) {
                    Intent itGift = new Intent(activity, GiftReceiveActivity.class);
                    itGift.putExtra("title", "收到礼物");
                    itGift.putExtra("customerId", customerId);
                    launchActivity(itGift);
                }
                break;
            case R.id.fl_send_gift:
                // 送出礼物
                if (sendGiftOpen && Integer.parseInt(customerHome.giftInfo.sendGiftCount) > 0) {
                    Intent itGift = new Intent(activity, GiftReceiveActivity.class);
                    itGift.putExtra("title", "送出礼物");
                    itGift.putExtra("customerId", customerId);
                    launchActivity(itGift);
                }
                break;
            case R.id.fl_trend:
                Intent trendIntent = new Intent(activity, CustomerTrendActivity.class);
                // Titled with the current nickName, e.g. a nickName of A gives "A的动态".
                trendIntent.putExtra("title", nickName + "的" + "动态");
                trendIntent.putExtra("isOwn", false);
                trendIntent.putExtra("customerId", customerId);
                activity.launchActivity(trendIntent);
                break;
            case R.id.tv_edit:
                launchActivity(new Intent(activity, EditInfoActivity.class));
                break;
            case R.id.fl_confession:
                Intent confession = new Intent(activity, ConfessionActivity.class);
                confession.putExtra("customerId", customerId);
                // customerHome is already non-null here, so only an empty sexType falls back to
                // "0".
                confession.putExtra("sex", customerHome != null && !TextUtils.isEmpty(customerHome.baseInfo.sexType)
                        ? customerHome.baseInfo.sexType : "0");
                confession.putExtra("title", getString(isMale ? R.string.tx_he_confession : R.string.tx_she_confession));
                launchActivity(confession);
                break;
            case R.id.iv_confession:
                //求爱列表
                ConfessionView.showConfession(activity, customerId, customerHome.baseInfo.sexType);

                break;
            case R.id.fl_guardian:
                Intent guardian = new Intent(activity, GuardianActivity.class);
                guardian.putExtra("customerId", customerId);
                guardian.putExtra("sex", customerHome != null && !TextUtils.isEmpty(customerHome.baseInfo.sexType)
                        ? customerHome.baseInfo.sexType : "0");
                guardian.putExtra("title", getString(isMale ? R.string.tx_he_watch : R.string.tx_she_watch));
                launchActivity(guardian);
                break;
            case R.id.iv_guardian:
                //守护列表
                GuardianView.showGuardian(activity, customerId, customerHome.baseInfo.sexType);

                break;
            case R.id.fl_visited:
                openVisitedList();
                break;
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.ll_chat_video:
                if (customerHome != null) {
                    // When supportPriceView is true the call permissions are requested directly.
                    // Otherwise a dialog first shows the truncated fee and the warning text,
                    // falling back to tx_jc_tips, and its callNow does the request. Both paths
                    // respect isCalling.
                    if (customerHome.supportPriceView) {
                        if (!isCalling) {
                            isCalling = true;
                            presenter.requestCallPermissions(new RxPermissions(this), customerId);
                        }
                    } else {
                        int charges = (int) Double.parseDouble(customerHome.baseInfo.videoCollectFees);
                        String othersHomeSecurityWarnMsg = customerHome.othersHomeSecurityWarnMsg;
                        String showTips = TextUtils.isEmpty(othersHomeSecurityWarnMsg) ? getString(R.string.tx_jc_tips)
                                : othersHomeSecurityWarnMsg;
                        new VideoChatDialog().showDialog(activity, charges + "", showTips, new VideoChatDialog.ICallListener() {
                            @Override
                            public void callNow() {
                                if (!isCalling) {
                                    isCalling = true;
                                    presenter.requestCallPermissions(new RxPermissions(activity), customerId);
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.ll_chat_im:
                // Opened from an IM conversation, the chat button closes this page instead of
                // opening a second conversation.
                if (isFromIm) {
                    finish();
                    return;
                }

                if (customerHome == null) {
                    return;
                }

                // Without an app token the conversation does not open; an IMRelogIn event is
                // posted on the bus instead.
                if (TextUtils.isEmpty(MsApplication.token)) {
                    ToastUtil.showTextShort(getString(R.string.tx_relog_in));
                    RxBus.getInstance().post(new IMRelogIn());
                    return;
                }

                // 存储用户状态
                if (!TextUtils.isEmpty(chatToken)) {
                    DataManager.getInstance().saveUserType(new UserTypeBean(customerId, chatToken, 0));
                }
                NIMConversationActivity.start(this, customerId);
                break;
            case R.id.tv_custom_id:
                ClipboardUtils.getInstance().copy("QQ_group_num", customerId);
                ToastUtil.showTextShort("分甜号已复制至剪切板！");
                break;
            case R.id.ll_relation_container:
                // Relations 1 and 4 unfollow; any other value follows. Relation 3 cannot reach
                // here because showCustomerHome and onBlackSuccess hide this container.
                int relation = customerHome.relation;
                if (1 == relation || 4 == relation) {
                    presenter.unfollow(customerId, activity);
                } else {
                    presenter.follow(customerId, activity);
                }
                break;
            case R.id.ll_send_gift:
                if (customerHome != null) {
                    showGiftDialog();
                }
                break;
            case R.id.iv_right_more:
                showMoreMenu();
                break;
            case R.id.iv_car:
                // Opens BuyCarActivity on any profile, not only one's own.
                startActivity(new Intent(activity, BuyCarActivity.class));
                break;
        }
    }

    @Override
    public void onBlackSuccess() {
        customerHome.relation = 3; // 黑名单
        mRlBottomContainer.setVisibility(View.GONE);
        mLlRelationContainer.setVisibility(View.GONE);
        ToastUtil.showTextShort(getString(R.string.txt_black_suc));
        finish();
    }


}
