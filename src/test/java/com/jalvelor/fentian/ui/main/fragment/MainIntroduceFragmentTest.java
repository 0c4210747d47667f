package com.jalvelor.fentian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.module.bean.HotDynamicList;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.main.activity.RecRandomActivity;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class MainIntroduceFragmentTest {

    static MainIntroduceFragment discoverTab(Activity main) {
        return (MainIntroduceFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("tab0");
    }

    @Test
    public void discoverTabShowsRecommendedAnchorsTopicsAndRanking() {
        MainIntroduceFragment tab = discoverTab(Host.signIn("13800000003", "123456"));
        Host.await(() -> Host.text(tab.getView()).contains("Lin") && Host.text(tab.getView()).contains("#旅行"));
        assertTrue(Host.text(tab.mRcvList).contains("Xiaoyu"));
        assertTrue(tab.mRecyclerRank.getAdapter().getItemCount() > 0);
    }

    /** Pulling Discover to refresh loads it again (a newly certified anchor shows). */
    @Test
    public void pullToRefreshReloadsTheTab() {
        MainIntroduceFragment tab = discoverTab(Host.signIn("13800000003", "123456"));
        Host.await(() -> Host.text(tab.mRcvList).contains("Lin"));
        StubState state = HostApplication.backend().state();
        state.certify(state.addUser("13900000131", "Newcomer", 0).id(), 60);
        tab.onRefresh(); // what the swipe layout calls on a pull
        assertTrue(Host.await(() -> Host.text(tab.mRcvList).contains("Newcomer")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hotTrendOpensWithTheLatestTrendGiftOnItsBoard() {
        StubState state = HostApplication.backend().state();
        int trend = state.trends().stream().filter(t -> "周末去海边".equals(t.text())).findFirst().get().id();
        state.giveTrendGift(100003, trend, "1");
        MainIntroduceFragment tab = discoverTab(Host.signIn("13800000004", "123456"));
        int[] at = {-1};
        Host.await(() -> {
            List<HotDynamicList.DynamicHotListBean> hot = ((BaseQuickAdapter<HotDynamicList.DynamicHotListBean, ?>)
                    tab.mRecyclerHotTrend.getAdapter()).getData();
            for (int i = 0; i < hot.size(); i++) {
                at[0] = hot.get(i).dynamicId == trend ? i : at[0];
            }
            return at[0] >= 0;
        });
        Host.row(tab.mRecyclerHotTrend, at[0]).performClick();
        TrendDetailActivity detail = Host.launch(TrendDetailActivity.class);
        assertTrue(Host.await(() -> Host.text(detail.mSimpleMarqueeView).contains("Ahao 送给 Lin 一个玫瑰")));
    }

    @Test
    public void bannerWithLocalClassOpensThatScreen() {
        Activity main = Host.signIn("13800000003", "123456");
        MainIntroduceFragment tab = discoverTab(main);
        Host.await(() -> tab.mMainFragmentBanner.getViewPager().getChildCount() > 1);
        tab.mMainFragmentBanner.getViewPager().getChildAt(1).performClick();
        assertEquals(RecRandomActivity.class, Host.follow(main).getClass());
    }
}
