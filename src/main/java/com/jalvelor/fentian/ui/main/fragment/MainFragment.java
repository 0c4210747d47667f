/*
 * Hosts the home screen: a five-page ViewPager of MainListFragment lists under a custom tab strip,
 * a vertically auto-scrolling ranking banner, and buttons whose visibility follows server
 * permissions. lazyLoad builds the pages and tab strip, then posts a MaleRefresh event that its
 * own subscriber turns into a permission fetch. The result is stored in
 * MsApplication.customerPermission, which updateTopButton later reads. Page changes, city picks,
 * location updates and button taps all reach the list pages through the shared fragments list,
 * whose positions match the TAB_ constants. The city tab at position 4 also opens an address
 * picker, and its title view is kept in titleViews so it can be rewritten with the chosen place.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DrawableClickHelper;
import app.util.LogUtils2;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerPermissionBean;
import com.jalvelor.fentian.module.bean.MainRankBannerBean;
import com.jalvelor.fentian.module.bean.MaleRefresh;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.MainListActivity;
import com.jalvelor.fentian.ui.main.activity.RankActivity;
import com.jalvelor.fentian.ui.main.adapter.MainPagerAdapter;
import com.jalvelor.fentian.ui.main.adapter.MainRankBannerAdapter;
import com.jalvelor.fentian.widget.AddressPickTask;
import com.jalvelor.fentian.widget.AutoPollRecyclerView;
import com.jalvelor.fentian.widget.framework.entity.City;
import com.jalvelor.fentian.widget.framework.entity.County;
import com.jalvelor.fentian.widget.framework.entity.Province;
import com.jalvelor.fentian.widget.magicindicator.FragmentContainerHelper;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.UIUtil;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainFragment extends SimpleFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 推荐
     */
    public static final int TAB_RECOMMEND = 0;

    /**
     * 活动
     */
    public static final int TAB_ACTIVITY = 1;
    /**
     * 新人
     */
    public static final int TAB_NEW_PEOPLE = 2;

    /**
     * 关注
     */
    public static final int TAB_FOLLOW = 3;

    /**
     * 同城
     */
    public static final int TAB_CITY = 4;
    /**
     * 默认选中
     */
    public static final int DEFAULT_TAB = 1;
    public static final String TAG = "MainFragment";
    @BindView(R.id.fl_root_container)
    public FrameLayout mFrameLayout;
    @BindView(R.id.vp_container)
    public ViewPager mViewPagerContainer;
    @BindView(R.id.main_indicator)
    public
    MagicIndicator mMainIndicator;

    @BindView(R.id.main_tv_haiwai)
    public TextView mTvHaiwai;
    @BindView(R.id.main_iv_filter)
    public ImageView mIvFilter;

    @Inject
    public ApiRepository presenter;
    /**
     * Built in lazyLoad with exactly five pages in TAB_ order; it is null before then, which the
     * guarded methods check.
     */
    private List<MainListFragment> fragments;
    /**
     * Loaded from R.array.tabTitle; getTitleView indexes it by page position, so it needs at least
     * as many entries as fragments.
     */
    private String[] tabTitles;
    @BindView(R.id.recycler_rank)
    public AutoPollRecyclerView mRecyclerRank;
    private MainRankBannerAdapter rankAdapter;
    /**
     * Appended by getTitleView each time the navigator creates a title and never cleared, so index
     * 4 holds the first city title created.
     */
    private List<SimplePagerTitleView> titleViews = new ArrayList<>();
    /**
     * "全国" (nationwide) is the no-city state: refreshCityTab does nothing while it holds this
     * value.
     */
    private String cityName = "全国";
    /**
     * Set by the address picker and by updateLocation, then passed to the city page filter.
     */
    private String provinceName = "";
    @BindView(R.id.rl_to_top)
    public RelativeLayout mRelTop;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        buildFragmentComponent().injectMainFragment(this);
    }


    @Override
    public void lazyLoad() {
        applyImmersiveStatusBar();
        loadRankBanner();
        // Each page gets its own type key; the add order below must match the TAB_ constants,
        // because every lookup uses fragments.get(position).
        MainListFragment firstFragment = MainListFragment.newInstance("recommend");
        MainListFragment secondFragment = MainListFragment.newInstance("activity");
        MainListFragment thirdFragment = MainListFragment.newInstance("newPeople");
        MainListFragment fouth = MainListFragment.newInstance("follow");
        MainListFragment five = MainListFragment.newInstance("city");
        fragments = new ArrayList<>();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fouth);
        fragments.add(five);
        tabTitles = context.getResources().getStringArray(R.array.tabTitle);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        mViewPagerContainer.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all five pages in memory when off screen, so no
        // page is destroyed when swiped away.
        mViewPagerContainer.setOffscreenPageLimit(pagerAdapter.getCount());
        mMainIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count follows fragments, so titles and pages stay in step.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_red));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setText(tabTitles[index]);
                clipPagerTitleView.setUnSelectTypeBold(true);
                clipPagerTitleView.setTextSize(18);
                clipPagerTitleView.setPadding(3);
                clipPagerTitleView.setNormalColor(context.getResources().getColor(R.color.main_text_grey));
                clipPagerTitleView.setSelectTypeBold(true);
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_blue));
                // 设置图片
                if (index == 4){
                    // The city icon goes on the right of the city title only; index 4 is TAB_CITY.
                    clipPagerTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_select_city ),null);
                    clipPagerTitleView.setCompoundDrawablePadding(10);
                    //根据点击事件位置做对应处理
                    new DrawableClickHelper(clipPagerTitleView, new DrawableClickHelper.DrawableTouchCallback() {
                        @Override
                        public void onLeftDrawableTouch(View view, Drawable leftDrawable) {
                            //左侧图片点击
                            showAddressPicker();
                        }
                        @Override
                        public void onRightDrawableTouch(View view, Drawable rightDrawable) {
                        }
                    });
                }
                // Tapping the city tab while it is already showing opens the address picker
                // instead; any other tap just switches page.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 4) {
                            if (mViewPagerContainer.getCurrentItem() == 4) {
                                //选择地址
                                showAddressPicker();
                            } else {
                                mViewPagerContainer.setCurrentItem(index);
                            }
                        } else {
                            mViewPagerContainer.setCurrentItem(index);
                        }
                    }
                });
                LogUtils2.debug(TAG, "index = " + index);
                titleViews.add(clipPagerTitleView);
                return clipPagerTitleView;
            }

        });
        mMainIndicator.setNavigator(commonNavigator);
        final FragmentContainerHelper helper = new FragmentContainerHelper(mMainIndicator);
        mViewPagerContainer.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtils2.debug(TAG, "onPageSelected position = " + position);
                if (position == TAB_FOLLOW) {
                    mIvFilter.setVisibility(View.GONE);
                } else {
                    mIvFilter.setVisibility(View.VISIBLE);

                }
                helper.handlePageSelected(position);
                updateTopButton();
                MainListFragment fragment = fragments.get(position);
                fragment.refreshIfNeeded();
            }
        });
        // Set after the listener is attached; the adapter starts at page 0, so moving to
        // DEFAULT_TAB (1, the activity tab) fires onPageSelected for it.
        mViewPagerContainer.setCurrentItem(DEFAULT_TAB);
        // Each MaleRefresh event starts a fresh home permission fetch; the end of lazyLoad and
        // onHiddenChanged post this event.
        addDisposable(RxBus.getDefault()
                .toFlowable(MaleRefresh.class)
                .subscribeWith(new LoadingSubscriber<MaleRefresh>() {
                    @Override
                    public void onNext(MaleRefresh maleRefresh) {
                        addDisposable(dataManager.getHomePermission()
                                .compose(RxSchedulers.ioMain())
                                .compose(RxSchedulers.handleResult())
                                .subscribeWith(new LoadingSubscriber<CustomerPermissionBean>() {
                                    @Override
                                    public void onNext(CustomerPermissionBean bean) {
                                        try {
                                            // Stored globally first because updateTopButton reads
                                            // MsApplication.customerPermission and not this bean.
                                            MsApplication.customerPermission = bean;
                                            //显示隐藏海外入口
                                            mTvHaiwai.setVisibility(bean.ableToViewChannelAnchorList ? View.VISIBLE : View.GONE);
                                            //显示隐藏置顶按钮
                                            updateTopButton();
                                        } catch (Exception e) {
                                            // Any exception from the view updates is printed and
                                            // dropped, and the permission stays stored because it
                                            // was assigned first.
                                            e.printStackTrace();
                                        }
                                    }
                                }));
                    }
                }));
        // Applies a city set through updateLocation before the pages existed; titleViews may still
        // be empty here, which refreshCityTab guards.
        refreshCityTab();
        onPostInit();
        // Posted after the subscription above, so this fragment's own subscriber receives it and
        // fetches permissions.
        RxBus.getDefault().post(new MaleRefresh());
    }

    //地址选择器
    private void showAddressPicker() {
        AddressPickTask task = new AddressPickTask(activity);
        // Only province and city are picked; the county step is hidden.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.show("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The normalized city name picks the filter: "全省" (whole province) gives type "2"
                // and a province title, "全国" gives "3", and any other city gives "1".
                cityName = city.getAreaName();
                cityName = CommonUtils.normalizeRegionName(cityName);
                provinceName = province.getAreaName();
                SimplePagerTitleView citytitle = titleViews.get(4);
                String filterType = "";
                String tab = "";
                if (!cityName.equals("全省")) {
                    tab = cityName.replace("市", "");
                    // A name over three characters is cut to its first three characters plus
                    // "...", taken from the full name; shorter names keep the version without "市".
                    if (cityName.length() > 3) {
                        tab = cityName.substring(0, 3) + "...";
                    }
                    //地区还是全国，筛选
                    filterType = cityName.equals("全国") ? "3" : "1";
                } else {
                    //筛选全省频道
                    filterType = "2";
                    // Province titles follow the same rule: a five-character province becomes its
                    // first three characters plus "...".
                    tab = provinceName;
                    if (provinceName.length() > 3) {
                        tab = provinceName.substring(0, 3) + "...";
                    }
                }
                citytitle.setText(tab);
                // Filters the city page first, then switches to it.
                fragments.get(TAB_CITY).applyFilter(cityName, provinceName, filterType, true);
                mViewPagerContainer.setCurrentItem(TAB_CITY);
            }
        });
        // Passes a fixed province and city pair as the task's starting arguments.
        task.execute("广东", "深圳");

    }

    //获取当前频道
    private int getCurrentPlateType() {
        // Maps pages 0, 1 and 2 to plate types 1, 2 and 3; the follow and city pages give 0.
        int position = mViewPagerContainer.getCurrentItem();
        int plateType = 0;
        switch (position) {
            case 0:
                plateType = 1;
                break;
            case 1:
                plateType = 2;
                break;
            case 2:
                plateType = 3;
                break;
        }
        return plateType;
    }

    private void loadRankBanner() {
        // Each response resets the layout manager. The adapter is replaced only when the list is
        // present, with auto-scroll stopped first and restarted after, so rankAdapter stays null
        // until the first such response.
        addDisposable(dataManager.getRankingBanner()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<MainRankBannerBean>() {
                    @Override
                    public void onNext(MainRankBannerBean rankBannerBean) {
                        mRecyclerRank.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        if (rankBannerBean != null && rankBannerBean.rankingBannerList != null) {
                            mRecyclerRank.stop();
                            rankAdapter = new MainRankBannerAdapter(rankBannerBean.rankingBannerList);
                            mRecyclerRank.setAdapter(rankAdapter);
                            mRecyclerRank.start();
                        }
                    }
                }));
    }

    /**
     * 更新置顶按钮显示状态
     */
    public void updateTopButton() {
        LogUtils2.debug(TAG, "MsApplication.mIsCanTop " + MsApplication.customerPermission);
        // The top button shows only with a certified customerCenter, a stored permission,
        // ableToStick set, and a plateType equal to the current page's. Example: plateType 2 shows
        // it on the activity tab (page 1). Pages 3 and 4 map to 0, so they show it only for a
        // plateType of 0.
        if (MsApplication.customerCenter == null || !MsApplication.customerCenter.certification) {
            mRelTop.setVisibility(View.GONE);
        } else {
            CustomerPermissionBean bean = MsApplication.customerPermission;
            if (bean != null) {
                if (bean.ableToStick && bean.plateType == getCurrentPlateType()) {
                    mRelTop.setVisibility(View.VISIBLE);
                } else {
                    mRelTop.setVisibility(View.GONE);

                }
            } else {
                mRelTop.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 更新地址信息
     *
     * @param locationCityName 最新的地址信息
     */
    public void updateLocation(String provinceName, String locationCityName) {
        this.provinceName = provinceName;
        // The province is stored even when the city is blank, but a blank city returns before the
        // tab refresh; locationCityName must be non-null because trim is called on it.
        if (TextUtils.isEmpty(locationCityName.trim())) {
            return;
        } else {
            this.cityName = locationCityName;
        }
        refreshCityTab();
    }

    private void refreshCityTab() {
        // Nothing happens for the nationwide value.
        if (!"全国".equals(cityName)) {
            // The title drops "市" and keeps at most three characters plus an ellipsis. Example: a
            // five-character name ending in "市" becomes four characters, then its first three and
            // "...".
            String text = cityName.replace("市", "");
            if (text.length() > 3) {
                text = text.substring(0,3) + "...";
            }
            // Title views exist only after the navigator has built them; before that only the
            // filter is applied.
            if (titleViews.size() > 4) {
                titleViews.get(4).setText(text);
                LogUtils2.debug(TAG, "mTitleViews = ");
            }
            // Tells the city page whether it is on screen; the filter type here is always "1" (a
            // single city).
            boolean isCurrentPage = mViewPagerContainer != null && mViewPagerContainer.getCurrentItem() == 4;
            // Guards calls made before lazyLoad has built the pages.
            if (fragments != null && fragments.get(4) != null) {
                fragments.get(4).applyFilter(cityName, provinceName, "1", isCurrentPage);
            }
        }
    }

    public void applyImmersiveStatusBar() {
        // Above API 19 the status bar is made translucent over mFrameLayout. From API 23 the light
        // flag asks for dark status bar icons. setSystemUiVisibility replaces the whole flag set
        // with this one flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setTranslucentForView(activity, 0, mFrameLayout);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 当前页回到顶部
     */
    public void refreshCurrentPage() {
        LogUtils2.debug(TAG, "mCurrentPosition = " + mViewPagerContainer.getCurrentItem());
        // Does nothing before lazyLoad has built the pages.
        if (fragments != null) {
            MainListFragment currenFragment = fragments.get(mViewPagerContainer.getCurrentItem());
            if (currenFragment != null) {
                currenFragment.scrollToTop();
            }
        }

    }

    @OnClick({2131297262, 2131297267, 2131297601, 2131297268})
    public void onViewClicked(View view) {

        // Each case acts on the page currently showing, so fragments must already be built: the
        // top button refreshes through that page's presenter, the filter icon opens its time
        // picker.
        switch (view.getId()) {
            case R.id.rl_to_top:
                fragments.get(mViewPagerContainer.getCurrentItem()).presenter.checkLoginAndRefresh();
                break;

            case R.id.main_tv_haiwai:
                startActivity(new Intent(context, MainListActivity.class));
                break;
            case R.id.main_iv_filter:
                fragments.get(mViewPagerContainer.getCurrentItem()).showTimePicker();
                break;
        }
    }

    private void onPostInit() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils2.debug(TAG,"hidden = " + hidden);
        // On becoming visible again, it reapplies the status bar style to the shared activity
        // window, refetches permissions through the MaleRefresh event, and restarts the banner
        // scroll.
        if (!hidden) {
            applyImmersiveStatusBar();
            RxBus.getDefault().post(new MaleRefresh());
            if (mRecyclerRank != null) {
                mRecyclerRank.start();
            }
            onPostInit();
        }
    }

    @Override
    public void onRefresh() {
        // Refreshes only the page on screen, then reloads the banner.
        fragments.get(mViewPagerContainer.getCurrentItem()).onRefresh();
        loadRankBanner();
    }

    @OnClick(R.id.rl_to_rank)
    public void onViewClicked() {
        // Opens the ranking screen for the banner item now shown, passing its rankingType. It does
        // nothing before the banner has loaded or when no item is found at that position.
        if (rankAdapter == null) return;
        int position = mRecyclerRank.getCurrentPosition();
        Intent intent = new Intent(context, RankActivity.class);
        MainRankBannerBean.RankingBannerListBean bean = rankAdapter.getItem(position);
        if (bean == null) return;
        intent.putExtra("type", bean.rankingType);
        startActivity(intent);
    }
}
