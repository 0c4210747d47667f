/*
 * Shows three channel fragments ("rec", "act", "new") in a ViewPager with a tab indicator above
 * it. initView2 builds the shared fragment list, then the pager adapter, the navigator that draws
 * the tabs, and the page listener, and finally posts a switch to the page in currentPage. Tab
 * clicks move the pager. Each page change moves the indicator through FragmentContainerHelper and
 * calls loadWhenVisible on the selected fragment. The pager counts titles while the navigator
 * counts fragments, and each indexes the other's array, so the channel_tabTitle array must have as
 * many entries as fragments are added.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.LogUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.fragment.MainChannelFragment;
import com.jalvelor.fentian.widget.magicindicator.FragmentContainerHelper;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.UIUtil;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表
 */

public class MainListActivity extends SimpleActivity {

    public static final String TAG = "MainListActivity";
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.main_indicator)
    public MagicIndicator mMainIndicator;
    /**
     * Index of the page selected once the pager is ready: 1 is the second tab, "act", so the
     * screen does not open on "rec".
     */
    private int currentPage = 1;
    @BindView(R.id.vp_container)
    public ViewPager mViewPagerContainer;
    /**
     * Built once in initView2 and shared by the pager adapter, the navigator adapter and the page
     * listener, so all three see the same order and count.
     */
    private ArrayList<MainChannelFragment> channelFragments;
    private String[] titles;


    @Override
    public void initView2() {
        mTvTitle.setText("海外聊主");
        channelFragments = new ArrayList<>();

        channelFragments.add(MainChannelFragment.newInstance("rec"));
        channelFragments.add(MainChannelFragment.newInstance("act"));
        channelFragments.add(MainChannelFragment.newInstance("new"));
        // Titles are matched to fragments by position, so the array order must follow the rec,
        // act, new order above.
        titles = activity.getResources().getStringArray(R.array.channel_tabTitle);
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), titles, channelFragments);
        mViewPagerContainer.setAdapter(mainPagerAdapter);
        //设置预加载
        mViewPagerContainer.setOffscreenPageLimit(mainPagerAdapter.getCount());
        mMainIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check keeps the navigator at zero tabs if it asks for a count before
                // the list exists.
                return channelFragments == null ? 0 : channelFragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // dip2px turns dp into pixels, so the underline is 3dp high and 10dp wide with 3dp
                // rounded corners on any screen density.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.main_text_black));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(titles[index]);
                scaleTransitionPagerTitleView.setUnSelectTypeBold(true);
                scaleTransitionPagerTitleView.setTextSize(20);
                scaleTransitionPagerTitleView.setPadding(10);
                scaleTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.main_text_grey));
                scaleTransitionPagerTitleView.setSelectTypeBold(true);
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_text_black));
                // Only the pager is moved here; the indicator follows through onPageSelected, so
                // the tab highlight and the page stay in step.
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPagerContainer.setCurrentItem(index);
                    }
                });
                LogUtils2.debug(TAG, "index = " + index);
                return scaleTransitionPagerTitleView;
            }
        });
        mMainIndicator.setNavigator(commonNavigator);

        // The helper keeps the indicator in step with pages changed by swiping as well as by tab
        // clicks.
        final FragmentContainerHelper containerHelper = new FragmentContainerHelper(mMainIndicator);

        mViewPagerContainer.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                LogUtils2.debug(TAG, "onPageSelected position = " + i);
                containerHelper.handlePageSelected(i);
                // Called on every page change, so a fragment is told to load each time it becomes
                // the selected page.
                channelFragments.get(i).loadWhenVisible();
            }
        });
        // Posted so it runs after initView2 returns. The page listener is already set by then, so
        // moving from page 0 to 1 fires onPageSelected, which moves the indicator and loads the
        // "act" fragment.
        mViewPagerContainer.post(new Runnable() {
            @Override
            public void run() {
                selectCurrentPage();
            }
        });
    }

    private void selectCurrentPage() {
        mViewPagerContainer.setCurrentItem(currentPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    /**
     * Returns the prebuilt fragment instances from the list by position rather than creating new
     * ones; the count comes from the titles array.
     */
    public class MainPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * 每个Fragment对应的标题
         */
        public String[] titles;
        private List<MainChannelFragment> fragments;

        public MainPagerAdapter(FragmentManager fm, String[] titles, List<MainChannelFragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
