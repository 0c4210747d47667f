/*
 * Shows the invite-for-reward screen: weekly share counts, reward percentages, totals, the user's
 * invite code and a three-tab pager of ShareFragment pages. initView2 runs the setup in order. It
 * fills titles, builds the tabs and pager, requests the invitation data, and then reads the
 * optional "index" extra to pick the starting tab, which the pager moves to after a 500 ms delay.
 * The fragments SparseArray is shared by the pager adapter and the page listener, and only
 * getFragment fills it. The loaded ShareBean is kept so the rule and notice clicks can open its
 * links.
 */
package com.jalvelor.fentian.ui.share.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import app.rx.observer.LoadingSubscriber;
import app.util.ClipboardUtils;
import app.util.CommonUtils;
import app.util.DeviceUtil;
import app.util.ShareHelper;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ShareBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.widget.magicindicator.FragmentContainerHelper;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.UIUtil;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ShareForMoneyActivity extends SimpleActivity {

    public static final String TAG = "ShareForMoneyActivity";

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.rl_layout)
    public RelativeLayout mRlLayout;
    @BindView(R.id.share_tv_boy_count)
    public TextView mShareTvBoyCount;
    @BindView(R.id.share_tv_girl_count)
    public TextView mShareTvGirlCount;
    @BindView(R.id.tv_share_notice)
    public TextView mTvShareNotice;
    @BindView(R.id.tv_boy_one_divided)
    public TextView mTvBoyOneDivided;
    @BindView(R.id.tv_boy_two_divided)
    public TextView mTvBoyTwoDivided;
    @BindView(R.id.tv_girl_one_divided)
    public TextView mTvGirlOneDivided;
    @BindView(R.id.tv_girl_two_divided)
    public TextView mTvGirlTwoDivided;
    @BindView(R.id.share_tv_bal)
    public TextView mShareTvBal;
    @BindView(R.id.share_tv_person)
    public TextView mShareTvPerson;
    @BindView(R.id.share_comment_tab)
    public MagicIndicator mShareCommentTab;
    @BindView(R.id.share_viewpager)
    public ViewPager mShareViewpager;
    @BindView(R.id.tv_custom_id)
    public TextView mTvCustom;
    @BindView(R.id.tv_copy)
    public TextView mTvCopy;

    /**
     * Fragment cache keyed by tab position. Readers use get() and never create entries, so a
     * position without a cached fragment yields null.
     */
    public SparseArray<ShareFragment> fragments = new SparseArray<>();
    private ShareBean shareBean;
    private CommonNavigator navigator;
    /**
     * Tab to open first. It stays 0 unless a valid "index" extra replaces it.
     */
    private int startIndex;

    /**
     * Its size is the page count for both the pager adapter and the tab navigator, so it must be
     * filled before setupViewPagerAndTabs runs.
     */
    private ArrayList<String> titles;

    /**
     * Returns the cached fragment for a position, or creates one with newInstance(position) and
     * stores it. Repeated calls for the same position therefore return the same instance.
     */
    private ShareFragment getFragment(int position) {
        ShareFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        } else {
            ShareFragment newFragment = ShareFragment.newInstance(position);
            fragments.put(position, newFragment);
            return newFragment;
        }
    }

    //适配器类
    public class SharePagerAdapter extends FragmentStatePagerAdapter {
        public SharePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public SimpleFragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    /**
     * 初始化适配器
     */
    private void setupViewPagerAndTabs() {
        // The three tabs are created up front because getItem and the page listener below only
        // read the cache.
        getFragment(0);
        getFragment(1);
        getFragment(2);
        mShareViewpager.setAdapter(new SharePagerAdapter(getSupportFragmentManager()));
        // A limit of 3 on either side of the current page covers all three pages, so none of them
        // is destroyed while swiping.
        mShareViewpager.setOffscreenPageLimit(3);
        //创建CommonNavigator
        this.navigator = new CommonNavigator(this);
        //设置是否自动填充
        navigator.setAdjustMode(true);
        //为navigator初始化适配器
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            //自己定义指示器（此处以下划线为例）
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置指示器模式
                indicator.setMode(1);
                // The 2dp underline thickness is converted to pixels.
                indicator.setLineHeight(DeviceUtil.dpToPx(2.0F));
                //设置指示器颜色
                indicator.setColors(getResources().getColor(R.color.main_blue));

                return indicator;
            }

            //自定义title
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);

                //设置正常状态title的颜色
                titleView.setNormalColor(getResources().getColor(R.color.main_text_black));
                //设置选中状态的颜色
                titleView.setSelectedColor(getResources().getColor(R.color.main_blue));

                // Title index and pager position are the same number, so a click can pass position
                // straight to setCurrentItem.
                titleView.setText(titles.get(position));
                titleView.setTextSize(14.0F);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mShareViewpager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        //如此就实现对navigator的适配后，就可以直接将创建的navigator绑定到
        //MagicIndicator
        mShareCommentTab.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        // The empty ColorDrawable is used only for spacing: its intrinsic width of 8dp, converted
        // to pixels, becomes the gap between adjacent titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 8.0);
            }
        });

        //手动实现滑动联动的效果
        final FragmentContainerHelper containerHelper = new FragmentContainerHelper(mShareCommentTab);
        // 设置切换动画
        containerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        containerHelper.setDuration(300);
        // Forwards page selections to the helper, so the tab indicator follows both swipes and
        // title clicks.
        mShareViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                containerHelper.handlePageSelected(i);
            }
        });
        mShareViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils2.debug(TAG, "position = " + position);
                // The fragment is taken from the cache, which setupViewPagerAndTabs filled for
                // positions 0 to 2. lazyLoad runs each time a page becomes selected.
                ShareFragment fragment = fragments.get(position);
                fragment.lazyLoad();
            }
        });
    }

    @SuppressLint("StringFormatInvalid")
    private void showShareInfo(ShareBean shareBean) {
        this.shareBean = shareBean;

        //每周分享人数
        mShareTvBoyCount.setText(getString(R.string.boy_count, shareBean.weeklyShareMale));
        mShareTvGirlCount.setText(getString(R.string.girl_count, shareBean.weeklyShareFemale));
        mTvShareNotice.setText(shareBean.shareScaleNotice);

        //男生的比例
        mTvBoyOneDivided.setText(getString(R.string.one_divided, (int) (shareBean.shareMaleFirstLevelScale * 100.0)) + "%");
        mTvBoyTwoDivided.setText(getString(R.string.two_divided, (int) (shareBean.shareMaleSecondLevelScale * 100.0)) + "%");

        //女生的比例
        mTvGirlOneDivided.setText(getString(R.string.one_divided, (int) (shareBean.shareFemaleFirstLevelScale * 100.0)) + "%");
        mTvGirlTwoDivided.setText(getString(R.string.two_divided, (int) (shareBean.shareFemaleSecondLevelScale * 100.0)) + "%");

        //累计的金额
        mShareTvBal.setText(shareBean.countMoney);

        //邀请人数
        mShareTvPerson.setText(shareBean.countPeople);

        // Besides filling the views, a successful load starts the same permission-and-share flow
        // as the invite button.
        new ShareHelper(activity, null, true).requestPermissionAndShare();
    }

    /**
     * 请求邀请信息
     */
    private void requestData() {
        // Invitation data passes through the shared scheduler and result-handling transformers,
        // and the subscription is registered with addDisposable. Only onNext is overridden, so the
        // single result reaches showShareInfo.
        addDisposable(dataManager.getMyInvitedData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<ShareBean>() {
                    @Override
                    public void onNext(ShareBean shareBean) {
                        showShareInfo(shareBean);
                    }
                }));
    }

    /**
     * 获取当前位置
     *
     * @return 当前fragment位置
     */
    public int getCurrentPosition() {
        // Position of the page currently shown, in the range 0 to 2 for the three tabs.
        int currentItem = mShareViewpager.getCurrentItem();
        return currentItem;
    }

    @OnClick({R.id.iv_return, R.id.tv_right, R.id.btn_recommend, R.id.tv_copy, R.id.tv_share_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return://返回
                finish();
                break;
            case R.id.tv_right://规则说明
                // ruleUrl comes from the loaded bean, so tapping before the data arrives does
                // nothing.
                if (shareBean != null) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", shareBean.ruleUrl);
                    intent.putExtra("title", getString(R.string.share_rule));
                    launchActivity(intent);
                }
                break;
            case R.id.btn_recommend://立即邀请
                new ShareHelper(activity, null, true).requestPermissionAndShare();
                break;
            case R.id.tv_copy:
                // Copies the same customerId that initView2 shows as the invite code, under the
                // clip label "share_code".
                ClipboardUtils.getInstance().copyText("share_code", MsApplication.customerId);
                ToastUtil.showTextShort("您的邀请码已复制至剪切板！");
                break;
            case R.id.tv_share_notice:
                // Opens only after the bean has loaded and only when noticeUrl is non-empty.
                // Unlike the rule page, no title extra is passed.
                if (shareBean != null && CommonUtils.isNotEmptyString(shareBean.noticeUrl)) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", shareBean.noticeUrl);
                    launchActivity(intent);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_for_money;
    }

    @Override
    public void initExtra() {
        super.initExtra();

    }

    @Override
    public void initView2() {
        mTvRight.setVisibility(View.VISIBLE);
        // The right-hand header text serves as the entry to the rules page.
        mTvRight.setText(getString(R.string.share_rule));
        //初始化集合对象
        titles = new ArrayList<>();
        titles.add("奖励排行");
        titles.add("人数排行");
        titles.add("我邀请的人");
        LogUtils2.debug(TAG, "photo = " + MsApplication.customerCenter.headUrl);
        //初始化TAB
        setupViewPagerAndTabs();
        //请求邀请信息
        requestData();
        setStatusBarEnabled(false);
        StatusBarUtils.setColor(activity, getResources().getColor(R.color.main_blue));
        //开始的配置信息
        String index = getIntent().getStringExtra("index");
        // A missing or empty extra keeps tab 0, and a non-numeric value is caught so startIndex
        // keeps its previous value. A number at or past the tab count is reset: "2" opens the
        // third tab, while "5" falls back to 0.
        if (!TextUtils.isEmpty(index)) {
            try {
                startIndex = Integer.parseInt(index);
                if (startIndex >= titles.size()) {
                    startIndex = 0;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }


        // The 500 ms timer runs on the io scheduler and switches to the main thread before moving
        // the pager, since setCurrentItem touches views. The subscription is registered with
        // addDisposable.
        addDisposable(Observable.just(1).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mShareViewpager.setCurrentItem(startIndex);
                    }
                }));
        //显示邀请码
        mTvCustom.setText("我的邀请码: " + MsApplication.customerId);
        //默认显示第一个，传入index时显示对应的页面
        mShareCommentTab.onPageSelected(startIndex);
    }
}
