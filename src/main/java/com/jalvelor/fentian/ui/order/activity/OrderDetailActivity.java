/*
 * Shows order records in nine titled tabs over a LazyViewPager, with one OrderFragment per tab.
 * initView2 fills titles, reads an optional index extra as the starting tab, calls initTabs, and
 * switches the pager to that tab 500 ms later. initTabs attaches the pager adapter, a
 * MagicIndicator navigator whose titles move the pager, and a page listener. That listener
 * animates the indicator through FragmentContainerHelper and makes the selected fragment load its
 * data. The adapter and the listener share the fragments cache through createFragment, and
 * toFragmentType maps tab positions to fragment types.
 */
package com.jalvelor.fentian.ui.order.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.DeviceUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.order.fragment.OrderFragment;
import com.jalvelor.fentian.widget.LazyViewPager;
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

/**
 * @des 订单详情
 */
public class OrderDetailActivity extends SimpleActivity {

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.comment_tab)
    public MagicIndicator mCommentTab;
    @BindView(R.id.order_viewpager)
    public LazyViewPager mOrderViewpager;
    /**
     * Fragment cache keyed by tab position. It is filled by createFragment and by instantiateItem,
     * with the instance actually attached to the pager.
     */
    public SparseArray<SimpleFragment> fragments = new SparseArray<>();
    private CommonNavigator navigator;
    /**
     * Tab labels in display order. Their count sets the number of tabs for the navigator and the
     * adapter, and bounds the start index.
     */
    private ArrayList<String> titles;
    /**
     * Tab to open first. It stays 0 unless the index extra parses to a value below the tab count.
     */
    private int startIndex;


    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void initView2() {

        mTvTitle.setText(getString(R.string.order_detail));
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("视频");
        titles.add("礼物");
        titles.add("充值");
        titles.add("提现");
        titles.add("私信");
        titles.add("邀请提成");
        titles.add("群发");
        titles.add("语音");

        // The index arrives as a string. Example: "4" opens the 提现 tab, "12" is reset to 0, and
        // non-numeric text is logged and leaves 0.
        String index = getIntent().getStringExtra("index");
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
        initTabs();

        // The jump is delivered on the main thread 500 ms later, after initTabs has set the
        // adapter.
        addDisposable(Observable.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mOrderViewpager.setCurrentItem(startIndex);
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    private void initTabs() {
        final FragmentContainerHelper helper = new FragmentContainerHelper(mCommentTab);
        mOrderViewpager.setOffscreenPageLimit(titles.size());
        mOrderViewpager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        navigator = new CommonNavigator(this);
        navigator.setSkimOver(true);
        // Title views and the indicator are built per tab from titles. getCount must agree with
        // the pager adapter's count; both read titles.size().
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(DeviceUtil.dpToPx(2));
                indicator.setColors(getResources().getColor(R.color.main_text_black));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.main_text_black));
                titleView.setSelectTypeBold(true);
                titleView.setSelectedColor(context.getResources().getColor(R.color.main_text_black));
                titleView.setText(titles.get(i));
                titleView.setTextSize(14);
                // i is final, so each title's listener moves the pager to its own tab.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderViewpager.setCurrentItem(i);
                    }
                });
                return titleView;
            }
        });
        mCommentTab.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color draws nothing. Overriding its intrinsic width turns it
        // into an 8dp gap, and SHOW_DIVIDER_MIDDLE places it only between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 8);
            }
        });

        // Indicator moves triggered by handlePageSelected take 300 ms and overshoot with a tension
        // of 2.0.
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);

        mOrderViewpager.setOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                // Goes through the cache, so it reaches the fragment the adapter attached. The
                // cast holds because createFragment only ever creates OrderFragment instances.
                SimpleFragment fragment = createFragment(position);
                ((OrderFragment) fragment).loadData();
            }
        });
    }

    /**
     * Pages come from createFragment, and the page count follows titles.
     */
    public class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public SimpleFragment getItem(int i) {
            return createFragment(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment the FragmentManager already holds instead
            // of calling getItem. The cache is therefore updated with whatever instance is really
            // shown.
            Object item = super.instantiateItem(container, position);
            fragments.put(position, (SimpleFragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

    }

    /**
     * Returns the cached fragment for a position. On first use it creates an OrderFragment with
     * the mapped type and caches it.
     */
    private SimpleFragment createFragment(int position) {
        SimpleFragment simpleFragment = fragments.get(position);
        if (simpleFragment == null) {
            simpleFragment = OrderFragment.newInstance(toFragmentType(position));
            fragments.put(position, simpleFragment);
        }
        return simpleFragment;
    }

    /**
     * Positions 0 to 6 pass through unchanged; 7 (群发) becomes 8 and 8 (语音) becomes 9, so no tab
     * asks for type 7.
     */
    private int toFragmentType(int position) {
        if (position == 7) {
            position = 8;
        } else if (position == 8) {
            position = 9;
        }
        return position;
    }

    /**
     * Current pager index, which is the same number as the selected tab position.
     */
    public int getCurrentPosition() {
        return mOrderViewpager.getCurrentItem();
    }

}
