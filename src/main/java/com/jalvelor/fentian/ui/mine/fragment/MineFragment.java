package com.jalvelor.fentian.ui.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.image.GlideImageLoader;
import app.presenter.HomePresenter2;
import app.rx.observer.LoadingSubscriber;
import app.ui.banner.BannerHolder;
import app.ui.contract.CustomerCenterContract;
import app.util.ClipboardUtils;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.IntentRouter;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ApplyGoddessBean;
import com.jalvelor.fentian.module.bean.BannerListBean;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.DynamicNewsNumberBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.NewConfessionNumberBean;
import com.jalvelor.fentian.module.bean.NewWatchNumberBean;
import com.jalvelor.fentian.module.bean.VideoFeeBean;
import com.jalvelor.fentian.module.bean.VisitCountBean;
import com.jalvelor.fentian.ui.base.BaseFragment;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.AdInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.ApplyGirlGodActivity;
import com.jalvelor.fentian.ui.mine.activity.ConfessionActivity;
import com.jalvelor.fentian.ui.mine.activity.EditInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.FanListActivity;
import com.jalvelor.fentian.ui.mine.activity.FeedbackActivity;
import com.jalvelor.fentian.ui.mine.activity.FollowListActivity;
import com.jalvelor.fentian.ui.mine.activity.GroupIMActivity;
import com.jalvelor.fentian.ui.mine.activity.GuardianActivity;
import com.jalvelor.fentian.ui.mine.activity.MyCarActivity;
import com.jalvelor.fentian.ui.mine.activity.PendantActivity;
import com.jalvelor.fentian.ui.mine.activity.PosterActivity;
import com.jalvelor.fentian.ui.mine.activity.TeenProtectActivity;
import com.jalvelor.fentian.ui.mine.activity.VerifiedActivity;
import com.jalvelor.fentian.ui.mine.activity.WhoVisitedMeActivity;
import com.jalvelor.fentian.ui.order.activity.CashAlipayActivity;
import com.jalvelor.fentian.ui.order.activity.OrderDetailActivity;
import com.jalvelor.fentian.ui.setting.activity.GuanWActivity;
import com.jalvelor.fentian.ui.setting.activity.SettingActivity;
import com.jalvelor.fentian.ui.share.activity.ShareForMoneyActivity;
import com.jalvelor.fentian.ui.trend.activity.CustomerTrendActivity;
import com.jalvelor.fentian.ui.video.activity.BeautySettingActivity;
import com.jalvelor.fentian.widget.convenientbanner.ConvenientBanner;
import com.jalvelor.fentian.widget.convenientbanner.holder.CBViewHolderCreator;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

/**
 * 我的: the user's header (avatar, name, ID, follow and fan counts), balances, new visitors,
 * guardians, confessions and trends, the banners, the anchor switches (video calls, paid
 * messages) and the entries to the other screens. The data is reloaded each time the tab is shown.
 */
public class MineFragment extends BaseFragment<HomePresenter2> implements CustomerCenterContract.HomeView {

    public static final String TAG = "MineFragment";

    @BindView(R.id.coll_title)
    public CollapsingToolbarLayout mCollapsibleActionView;
    @BindView(R.id.nsc_container)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_header_bottom)
    public LinearLayout mHeaderBottomLayout;
    @BindView(R.id.cood_root_container)
    public CoordinatorLayout mCoordinatorRoot;
    @BindView(R.id.appbar_container)
    public AppBarLayout appBarLayout;
    @BindView(R.id.iv_mine_header)
    public ImageView mIvMineHeader;
    @BindView(R.id.svga_pd)
    public SVGAImageView mSVGAImageView;
    @BindView(R.id.tv_mine_name)
    public TextView mTvMineName;
    @BindView(R.id.tv_mine_customid)
    public TextView mTvMineCustomid;
    @BindView(R.id.tv_focus_cnt)
    public TextView mTvFocusCnt;
    @BindView(R.id.tv_fans_cnt)
    public TextView mTvFansCnt;
    @BindView(R.id.tv_paper_name)
    public TextView mTvNotesCnt;
    @BindView(R.id.iv_mine_plate)
    public ImageView mIvPlate;
    @BindView(R.id.tv_total_bal)
    public TextView mTvTotalBal;
    @BindView(R.id.tv_recharge_bal)
    public TextView mTvRechargeBal;
    @BindView(R.id.tv_gain_bal)
    public TextView mTvGainBal;
    @BindView(R.id.sbtn_online)
    public SwitchButton mScMineVideoStatus;
    @BindView(R.id.tv_price_show)
    public TextView mTvPriceShow;
    @BindView(R.id.mine_fragment_banner)
    public ConvenientBanner mBanner;
    @BindView(R.id.ll_share_award)
    public RelativeLayout mLayoutShareAwara;
    @BindView(R.id.layout_edit)
    public LinearLayout mLayoutEdit;
    @BindView(R.id.tv_edit)
    public TextView mTvEdit;
    @BindView(R.id.tv_paper)
    public TextView mTvPaper;
    @BindView(R.id.tv_paper_status)
    public TextView mTvStatusPaper;
    @BindView(R.id.tv_new_watch_me_num)
    public TextView mTvNewWatchNum;
    @BindView(R.id.tv_new_guardian)
    public TextView mTvNewGuardian;
    @BindView(R.id.tv_new_dynamic)
    public TextView mTvNewTrendNum;
    @BindView(R.id.sbtn_paper)
    public SwitchButton mSbtnPaper;
    @BindView(R.id.layout_channel)
    public LinearLayout mLayoutChannel;
    @BindView(R.id.rl_paper_container)
    public View mPaperContianer;
    @BindView(R.id.layout_coin_setting)
    public LinearLayout mLayoutCoinSetting;
    @BindView(R.id.rl_add_qq)
    public RelativeLayout mLayoutAddQQ;
    @BindView(R.id.one_key_say_hi)
    public RelativeLayout mLayoutGroupIM;
    @BindView(R.id.tv_money_book)
    public TextView mTvMoneyBook;
    @BindView(R.id.ll_money_book)
    public RelativeLayout mLLMoneyBook;
    @BindView(R.id.ll_common_problems)
    public RelativeLayout mRlCommonProblems;
    @BindView(R.id.rl_feed_back)
    public RelativeLayout mRlFeedBack;
    @BindView(R.id.beauty_ll_setting)
    public RelativeLayout mRlBeauty;
    @BindView(R.id.layout_age_sex)
    public LinearLayout mLayoutSexAndAge;
    @BindView(R.id.tv_age)
    public TextView mTvAge;
    @BindView(R.id.iv_sex)
    public ImageView mIvGender;
    @BindView(R.id.tv_new_confession)
    public TextView mTvNewConfession;
    @BindView(R.id.ll_confession)
    public RelativeLayout mLlConfession;
    @BindView(R.id.ll_teen)
    public RelativeLayout mLlTeen;
    @BindView(R.id.iv_vip_hot)
    public ImageView mIvVipHot;
    @BindView(R.id.iv_car_hot)
    public ImageView mIvCarHot;

    /**
     * The init data, loaded on the first tap that needs it (QQ group, official site).
     */
    private InitBean initBean;
    /**
     * The video prices (diamonds per minute) an anchor can choose from.
     */
    private static final String[] VIDEO_PRICES = {"20", "40", "60", "80", "100", "150", "200"};
    private int newTrendNumber;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        buildFragmentComponent().injectMineFragment(this);
        mScMineVideoStatus.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.toggleVideo(isChecked));
        mSbtnPaper.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.toggleMessageFee(isChecked, mTvStatusPaper));
        addDisposable(RxBus.getDefault().toFlowable(DynamicNewsNumberBean.class)
                .compose(RxSchedulers.<DynamicNewsNumberBean>ioToMain())
                .subscribeWith(new LoadingSubscriber<DynamicNewsNumberBean>() {
                    @Override
                    public void onNext(DynamicNewsNumberBean bean) {
                        newTrendNumber = bean.newsNumber;
                        showBadge(mTvNewTrendNum, newTrendNumber);
                    }
                }));
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && presenter != null && mTvMineName != null) {
            loadData();
        }
    }

    private void loadData() {
        presenter.loadUserData(MsApplication.customerId);
    }

    private static void showBadge(TextView badge, int count) {
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    private static String orZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    private static double parse(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void showCustomerCenter(CustomerCenterBean it) {
        if (it == null || mTvMineName == null) {
            return;
        }
        boolean isBoy = "1".equals(it.sexType);
        mTvMineName.setText(it.nickName);
        mTvMineCustomid.setText("ID:" + it.customerId);
        GlideImageLoader.loadCircleWithError(context, it.headUrl, isBoy ? R.drawable.ic_boy : R.drawable.ic_girl, mIvMineHeader);
        int age = CommonUtils.calculateAgeFromString(it.birthday);
        mTvAge.setText(age > 18 ? String.valueOf(age) : "18");
        mLayoutSexAndAge.setBackgroundResource(isBoy ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        mIvGender.setImageResource(isBoy ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        mTvFocusCnt.setText(orZero(it.attentionCount));
        mTvFansCnt.setText(orZero(it.fanCount));
        mTvNotesCnt.setText(orZero(it.noteCount));
        mTvRechargeBal.setText(orZero(it.rechargeBal));
        mTvGainBal.setText(orZero(it.gainsBal));
        mTvTotalBal.setText(CommonUtils.formatTwoDecimals(parse(it.rechargeBal) + parse(it.gainsBal)));
        // The anchor settings (video calls and their price, paid messages) are for certified users.
        mLayoutChannel.setVisibility(it.certification ? View.VISIBLE : View.GONE);
        mLayoutCoinSetting.setVisibility(it.certification ? View.VISIBLE : View.GONE);
        mLayoutGroupIM.setVisibility(it.certification ? View.VISIBLE : View.GONE);
        mScMineVideoStatus.setCheckedNoEvent(it.videoOnOff);
        mTvPriceShow.setText(TextUtils.isEmpty(it.videoCollectFees) ? "" : it.videoCollectFees);
        mTvEdit.setText(it.customerInfoCheckIng ? "资料审核中" : "编辑资料");
    }

    @Override
    public void showApplyGoddess(ApplyGoddessBean it) {
        Intent intent = new Intent(context, ApplyGirlGodActivity.class);
        intent.putExtra("status", it.status);
        startActivity(intent);
    }

    @Override
    public void showVisitCount(VisitCountBean it) {
        showBadge(mTvNewWatchNum, it.newVisitCount);
    }

    @Override
    public void showVideoFee(HttpResponse<VideoFeeBean> it) {
        if (it.getCode() == 0 && it.getData() != null) {
            mTvPriceShow.setText(it.getData().price);
        } else {
            ToastUtil.showTextShort(it.getMessage());
        }
    }

    /**
     * The server refused a fee switch: it goes back to where it was.
     */
    @Override
    public void onFeeSwitchFailed(String it) {
        if ("video".equals(it)) {
            mScMineVideoStatus.setCheckedNoEvent(!mScMineVideoStatus.isChecked());
        } else if ("message".equals(it)) {
            mSbtnPaper.setCheckedNoEvent(!mSbtnPaper.isChecked());
        }
    }

    @Override
    public void showBanners(final List<BannerListBean.BannerItemsBean> banner) {
        if (banner == null || banner.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        mBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, banner).setOnItemClickListener(new com.jalvelor.fentian.widget.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same click types as the discover banners: 3 a local screen, 4 a link, 6 the
                // WeChat dialog.
                BannerListBean.BannerItemsBean item = banner.get(position);
                if ("3".equals(item.clickEventType)) {
                    IntentRouter.routeWithParams(context, item.localClass, item.localParams);
                } else if ("4".equals(item.clickEventType)) {
                    IntentRouter.openUri(context, item.jumpUrl);
                } else if ("6".equals(item.clickEventType)) {
                    IntentRouter.showWechatDialogFromBanner(context, item.localParams);
                }
            }
        });
    }

    @Override
    public void showNewConfessionNumber(NewConfessionNumberBean it) {
        showBadge(mTvNewConfession, it.newLoveNumber);
    }

    @Override
    public void showNewWatchNumber(NewWatchNumberBean it) {
        showBadge(mTvNewGuardian, it.watchNumber);
    }

    @Override
    public void showCountsEmpty() {
        showBadge(mTvNewWatchNum, 0);
        showBadge(mTvNewGuardian, 0);
        showBadge(mTvNewConfession, 0);
    }

    private String sex() {
        return MsApplication.customerCenter == null ? "" : MsApplication.customerCenter.sexType;
    }

    @OnClick({R.id.iv_mine_header, R.id.tv_mine_customid, R.id.ll_share_award, R.id.tv_edit, R.id.rl_paper_container,
            R.id.rl_add_qq, R.id.one_key_say_hi, R.id.ll_money_book, R.id.ll_common_problems, R.id.rl_feed_back,
            R.id.beauty_ll_setting, R.id.ll_confession, R.id.ll_teen, R.id.ll_setting, R.id.rl_income, R.id.rl_buy,
            R.id.rl_follow_container, R.id.rl_fans_container, R.id.ll_verity, R.id.ll_share_gw, R.id.ll_dynamic,
            R.id.ll_guardian, R.id.ll_visited_me, R.id.tv_recharge_btn, R.id.tv_excharge_rmb, R.id.rl_bill_detail,
            R.id.rl_video_online, R.id.tv_price_show, R.id.ll_poster, R.id.ll_car, R.id.ll_mine_vip, R.id.ll_mine_pendant})
    public void onViewClicked(View view) {
        String customerId = MsApplication.customerId;
        switch (view.getId()) {
            case R.id.iv_mine_header:
                CustomerInfoActivity.startFromMine(context, customerId, false, true);
                break;
            case R.id.tv_mine_customid:
                ClipboardUtils.getInstance().copyText("customerId", customerId);
                ToastUtil.showTextShort("ID已复制");
                break;
            case R.id.ll_share_award:
                startActivity(new Intent(context, ShareForMoneyActivity.class));
                break;
            case R.id.tv_edit:
                startActivity(new Intent(context, EditInfoActivity.class));
                break;
            case R.id.rl_paper_container:
                mSbtnPaper.setChecked(!mSbtnPaper.isChecked());
                break;
            case R.id.rl_video_online:
                mScMineVideoStatus.setChecked(!mScMineVideoStatus.isChecked());
                break;
            case R.id.tv_price_show:
                chooseVideoPrice();
                break;
            case R.id.rl_add_qq:
            case R.id.ll_share_gw:
                withInitBean(view.getId());
                break;
            case R.id.one_key_say_hi:
                startActivity(new Intent(context, GroupIMActivity.class));
                break;
            case R.id.ll_money_book:
                startActivity(new Intent(context, AdInfoActivity.class));
                break;
            case R.id.ll_common_problems:
                if (MsApplication.appInitHttpItem != null && !TextUtils.isEmpty(MsApplication.appInitHttpItem.commonProblem)) {
                    WebViewActivity.startWebView(context, MsApplication.appInitHttpItem.commonProblem);
                } else {
                    withInitBean(view.getId());
                }
                break;
            case R.id.rl_feed_back:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.beauty_ll_setting:
                startActivity(new Intent(context, BeautySettingActivity.class));
                break;
            case R.id.ll_confession: {
                Intent intent = new Intent(context, ConfessionActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("sex", sex());
                intent.putExtra("title", "我的表白");
                startActivity(intent);
                break;
            }
            case R.id.ll_guardian: {
                Intent intent = new Intent(context, GuardianActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("sex", sex());
                intent.putExtra("title", "我的守护");
                startActivity(intent);
                break;
            }
            case R.id.ll_visited_me: {
                Intent intent = new Intent(context, WhoVisitedMeActivity.class);
                intent.putExtra("targetId", customerId);
                intent.putExtra("title", "谁看过我");
                startActivity(intent);
                break;
            }
            case R.id.ll_dynamic: {
                Intent intent = new Intent(context, CustomerTrendActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("isOwn", true);
                intent.putExtra("title", "我的动态");
                intent.putExtra("newsNum", newTrendNumber);
                startActivity(intent);
                break;
            }
            case R.id.ll_teen:
                startActivity(new Intent(context, TeenProtectActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.rl_income:
            case R.id.tv_excharge_rmb:
                startActivity(new Intent(context, CashAlipayActivity.class));
                break;
            case R.id.rl_buy:
            case R.id.tv_recharge_btn:
                SystemUtils.openRecharge(context);
                break;
            case R.id.rl_follow_container:
                startActivity(new Intent(context, FollowListActivity.class));
                break;
            case R.id.rl_fans_container:
                startActivity(new Intent(context, FanListActivity.class));
                break;
            case R.id.ll_verity:
                // A woman who is not certified yet sees her anchor application; anyone else goes to
                // the real-name verification.
                if (!"1".equals(sex()) && MsApplication.customerCenter != null && !MsApplication.customerCenter.certification) {
                    presenter.loadGoddessApply();
                } else {
                    startActivity(new Intent(context, VerifiedActivity.class));
                }
                break;
            case R.id.rl_bill_detail:
                startActivity(new Intent(context, OrderDetailActivity.class));
                break;
            case R.id.ll_poster:
                startActivity(new Intent(context, PosterActivity.class));
                break;
            case R.id.ll_car:
                startActivity(new Intent(context, MyCarActivity.class));
                break;
            case R.id.ll_mine_vip:
                if (MsApplication.appInitHttpItem != null && !TextUtils.isEmpty(MsApplication.appInitHttpItem.vipH5Url)) {
                    WebViewActivity.startWebView(context, MsApplication.appInitHttpItem.vipH5Url);
                } else {
                    withInitBean(view.getId());
                }
                break;
            case R.id.ll_mine_pendant:
                startActivity(new Intent(context, PendantActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The anchor picks her price per minute of a video call; the chosen price is sent.
     */
    private void chooseVideoPrice() {
        final List<String> prices = java.util.Arrays.asList(VIDEO_PRICES);
        final Dialog[] shown = new Dialog[1];
        shown[0] = DialogUtils.showRadioDialog(context, prices, prices.indexOf(mTvPriceShow.getText().toString()),
                (adapter, itemView, position) -> {
                    shown[0].dismiss();
                    presenter.loadVideoFee(prices.get(position));
                }, getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    /**
     * A long press on the avatar or the name copies the user's ID.
     */
    @OnLongClick({R.id.iv_mine_header, R.id.tv_mine_name})
    public boolean onViewLongClicked(View view) {
        ClipboardUtils.getInstance().copyText("customerId", MsApplication.customerId);
        ToastUtil.showTextShort("ID已复制");
        return true;
    }

    /**
     * Runs the entry once the init data is there, loading it first when needed.
     */
    private void withInitBean(final int viewId) {
        if (initBean != null) {
            openWithInitBean(viewId);
            return;
        }
        addDisposable(dataManager.initApp()
                .compose(RxSchedulers.<HttpResponse<InitBean>>applySchedulers())
                .compose(RxSchedulers.<InitBean>handleResult())
                .subscribeWith(new LoadingSubscriber<InitBean>(activity) {
                    @Override
                    public void onNext(InitBean bean) {
                        initBean = bean;
                        MsApplication.applyInitBean(bean);
                        openWithInitBean(viewId);
                    }
                }));
    }

    private void openWithInitBean(int viewId) {
        switch (viewId) {
            case R.id.rl_add_qq:
                if (TextUtils.isEmpty(initBean.qqGroupKey) || !IntentRouter.openQqChat(context, initBean.qqGroupKey)) {
                    ToastUtil.showTextShort("请先安装QQ");
                }
                break;
            case R.id.ll_share_gw: {
                Intent intent = new Intent(context, GuanWActivity.class);
                intent.putExtra("url", initBean.officialWebsiteUrl);
                startActivity(intent);
                break;
            }
            case R.id.ll_common_problems:
                if (initBean.appInitHttpItemVO != null && !TextUtils.isEmpty(initBean.appInitHttpItemVO.commonProblem)) {
                    WebViewActivity.startWebView(context, initBean.appInitHttpItemVO.commonProblem);
                }
                break;
            case R.id.ll_mine_vip:
                if (initBean.appInitHttpItemVO != null && !TextUtils.isEmpty(initBean.appInitHttpItemVO.vipH5Url)) {
                    WebViewActivity.startWebView(context, initBean.appInitHttpItemVO.vipH5Url);
                }
                break;
            default:
                break;
        }
    }
}
