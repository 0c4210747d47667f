/*
 * Runs a two-page trend screen, where each page is a TrendIndexFragment (index 0 and 1) in a
 * ViewPager with a tab indicator. It also has a city picker label shown on page 0 only, a
 * new-message button, and an audio view published through MsApplication.audioTopView. lazyLoad
 * builds the pages and subscribes to two RxBus events: TrendCityEvent rewrites the picker label
 * from currentCity, and DynamicNewsNumberBean shows or hides the message button. Picking a city
 * writes currentCity, a sort type and the city into the page-0 fragment and reloads it, so
 * lazyLoad must have set indexFragment before the picker is used. onResume and
 * onHiddenChanged(false) both re-initialise the audio view and refresh the page-0 list.
 */
package com.jalvelor.fentian.ui.trend.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.rx.observer.LoadingSubscriber;
import app.ui.banner.TabTitleAdapter;
import app.util.StatusBarUtils;
import app.util.CommonUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;
import app.util.LogUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.DynamicNewsNumberBean;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.adapter.RecommendPagerAdapter;
import com.jalvelor.fentian.ui.trend.activity.TrendMsgListActivity;
import com.jalvelor.fentian.ui.trend.module.TrendCityEvent;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;
import com.jalvelor.fentian.widget.AddressPickTask;
import com.jalvelor.fentian.widget.CommonPopupWindow;
import com.jalvelor.fentian.widget.framework.entity.City;
import com.jalvelor.fentian.widget.framework.entity.County;
import com.jalvelor.fentian.widget.framework.entity.Province;
import com.jalvelor.fentian.widget.magicindicator.FragmentContainerHelper;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrendFragment extends SimpleFragment {

    /**
     * Log tag shared by the LogUtils2 and android.util.Log calls below.
     */
    public static final String TAG = "TrendFragment";
    @BindView(R.id.main_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.trend_viewpager)
    public ViewPager mTrendViewpager;
    @BindView(R.id.trend_iv_search)
    public TextView mTrendTvSearch;
    @BindView(R.id.ll_layout)
    public LinearLayout mLinearLayout;
    @BindView(R.id.top_audio_view)
    public AudioTopView mTopAudioView;
    @BindView(R.id.btn_new_msg)
    public Button mBtnNewMsg;
    /**
     * Page list in ViewPager order; a page position indexes straight into it, and the page
     * listener casts every entry to TrendIndexFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page 0 and the only page that city picks and resume refreshes touch; it stays null until
     * lazyLoad runs.
     */
    private TrendIndexFragment indexFragment;
    /**
     * Seeded from customerCenter in lazyLoad, then replaced by each pick; it is the picker's
     * starting city and the source of the label text.
     */
    private String currentCity;
    private CommonPopupWindow popupWindow;
    private CommonPopupWindow.LayoutGravity layoutGravity;

    /**
     * Sets the status bar transparent against mLinearLayout, and from API 23 requests dark icons,
     * because the light-status-bar flag only exists from that level.
     */
    private void setLightStatusBar() {
        StatusBarUtils.setStatusBarColor(activity, Color.TRANSPARENT, mLinearLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @OnClick(R.id.btn_new_msg)
    public void onBtnMsgClicked() {
        Intent intent = new Intent(context, TrendMsgListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.trend_iv_search)
    public void onClicked() {
        // The picker hides the county level and the all-province entry, so the callback only
        // relies on province and city.
        final AddressPickTask task = new AddressPickTask(activity);
        task.setHideCounty(true);
        task.setHiddenAllProvince(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showTextShort("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Other names are normalised through CommonUtils, but "全国" is kept unchanged so
                // the comparison just below still matches it.
                if (!"全国".equals(city.getAreaName())) {
                    currentCity = CommonUtils.normalizeRegionName(city.getAreaName());
                } else {
                    currentCity = city.getAreaName();
                }
                if ("全国".equals(currentCity)) {
                    // "全国" gets sort type 2 and any specific city gets 1; both fields are set
                    // before reloadCityTrend so the reload reads the new values.
                    indexFragment.mSortType = 2;
                } else {
                    indexFragment.mSortType = 1;
                }
                indexFragment.mCurrentCity = currentCity;
                indexFragment.reloadCityTrend();
            }
        });
        // Opens the picker at currentCity with "市" removed; if that throws, for example when
        // currentCity is null, the picker opens at ("全国", "全国") instead.
        try {
            task.execute(currentCity.replace("市", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
            task.execute("全国", "全国");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils2.log(TAG, "hidden = " + hidden);
        // Runs only when the fragment becomes visible: status bar, notification check, then audio
        // view; the index list is refreshed only when the audio view is bound.
        if (!hidden) {
            setLightStatusBar();
            checkCertification();
            if (null != mTopAudioView) {
                Log.d(TAG, "onHiddenChanged: ");
                mTopAudioView.initView();
                if (null != indexFragment) {
                    indexFragment.refreshAdapter();
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_trend;
    }

    @Override
    public void lazyLoad() {

        // Updates the picker label whenever a TrendCityEvent arrives, delivered on the main thread
        // through ioToMain.
        RxBus bus = RxBus.getDefault();
        Disposable disposable = bus.toObservable(TrendCityEvent.class)
                .compose(RxSchedulers.<TrendCityEvent>ioToMain())
                .subscribeWith(new LoadingSubscriber<TrendCityEvent>() {
                    @Override
                    public void onNext(TrendCityEvent trendCiyEvent) {
                        LogUtils2.log(TAG, "trendCiyEvent.mustCityQueryStatus = " + trendCiyEvent.mustCityQueryStatus);
                        LogUtils2.log(TAG, "mCity = " + currentCity);
                        try {
                            // Status 1 shows the current city and any other value shows "全国"; the
                            // catch covers a null currentCity so a bad event cannot stop the
                            // subscription.
                            if (1 == trendCiyEvent.mustCityQueryStatus) {
                                String specialForProvince = currentCity;
                                if (specialForProvince.contains("市")) {
                                    specialForProvince = specialForProvince.replace("市", "");
                                }
                                // Labels longer than three chars are cut, so a five-char name
                                // becomes its first three chars plus "...", while "上海市" becomes
                                // "上海".
                                if (specialForProvince.length() > 3) {
                                    specialForProvince = specialForProvince.substring(0, 3) + "...";
                                }
                                mTrendTvSearch.setText(specialForProvince);
                            } else {
                                mTrendTvSearch.setText("全国");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
        addDisposable(disposable);

        RxBus bus2 = RxBus.getDefault();
        Disposable disposable2 = bus2.toObservable(DynamicNewsNumberBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<DynamicNewsNumberBean>() {
                    @Override
                    public void onNext(DynamicNewsNumberBean dynamicNewsNumberBean) {
                        // A positive count shows the button with the formatted number; zero or a
                        // negative count hides it.
                        if (dynamicNewsNumberBean.newsNumber > 0) {
                            mBtnNewMsg.setVisibility(View.VISIBLE);
                            mBtnNewMsg.setText(getString(R.string.trend_new_msg, dynamicNewsNumberBean.newsNumber));
                        } else {
                            mBtnNewMsg.setVisibility(View.GONE);
                        }
                    }
                });
        addDisposable(disposable2);

        //初始化Indicator控件
        currentCity = MsApplication.customerCenter.currentCity;
        indexFragment = TrendIndexFragment.newInstance(0);
        TrendIndexFragment attentionFragment = TrendIndexFragment.newInstance(1);
        fragments.add(indexFragment);
        fragments.add(attentionFragment);
        // Publishes this fragment's audio view globally so code outside this fragment can reach
        // it.
        MsApplication.audioTopView = mTopAudioView;
        // One title array feeds both the pager adapter and the tab navigator, so the tab count
        // matches the page count.
        final String[] stringArray = context.getResources().getStringArray(R.array.trendTitle);
        RecommendPagerAdapter adapter = new RecommendPagerAdapter(getChildFragmentManager(), stringArray, fragments);
        mTrendViewpager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new TabTitleAdapter(Arrays.asList(stringArray), mTrendViewpager));
        mMagicIndicator.setNavigator(commonNavigator);

        // ViewPager keeps the single listener set here apart from the added ones, so this
        // indicator sync and the listener below both receive page changes.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        mTrendViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

        mTrendViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils2.log(TAG, "position = " + position);
                // The city picker applies only to page 0, so it is hidden on the other page.
                if (0 == position) {
                    mTrendTvSearch.setVisibility(View.VISIBLE);
                } else {
                    mTrendTvSearch.setVisibility(View.GONE);
                }

                // Every selection calls lazyLoad and refreshAdapter on the chosen page, so that
                // page reloads each time it is selected, not only the first time.
                TrendIndexFragment f = (TrendIndexFragment) fragments.get(position);
                f.lazyLoad();
                f.refreshAdapter();
            }
        });
    }

    /**
     * Checks notification permission only when customerCenter exists and its certification flag is
     * true.
     */
    private void checkCertification() {
        if (MsApplication.customerCenter != null) {
            if (MsApplication.customerCenter.certification) {
                SystemUtils.checkNotificationPermission(context, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.log(TAG, "onResume");
        // Repeats the visible-state refresh from onHiddenChanged, without the status bar and
        // permission steps.
        if (mTopAudioView != null) {
            mTopAudioView.initView();
            if (null != indexFragment) {
                indexFragment.refreshAdapter();
            }
        }
    }

    /**
     * Returns 0 while the ViewPager is not bound, before binding or after unbinding.
     */
    public int getCurrentPageIndex() {
        if (mTrendViewpager == null) {
            return 0;
        }
        return mTrendViewpager.getCurrentItem();
    }
}
