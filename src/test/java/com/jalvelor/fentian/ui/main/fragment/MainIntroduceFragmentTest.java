package com.jalvelor.fentian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.main.activity.RecRandomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** B1: pulling Discover to refresh loads it again (a newly certified anchor shows). */
    @Test
    public void pullToRefreshReloadsTheTab() {
        MainIntroduceFragment tab = discoverTab(Host.signIn("13800000003", "123456"));
        Host.await(() -> Host.text(tab.mRcvList).contains("Lin"));
        StubState state = HostApplication.backend().state();
        state.certify(state.addUser("13900000131", "Newcomer", 2).id(), 60);
        tab.onRefresh(); // what the swipe layout calls on a pull
        assertTrue(Host.await(() -> Host.text(tab.mRcvList).contains("Newcomer")));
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
