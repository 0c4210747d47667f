package com.jalvelor.fentian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /** Signs in and opens the home-lists tab; the "active" page is the one shown first. */
    static MainFragment homeTab(String phone) {
        MainActivity main = (MainActivity) Host.signIn(phone, "123456");
        main.mBottomTable.selectedTable(MainActivity.TAB_MAIN);
        Host.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null);
        return (MainFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    static String page(MainFragment home) {
        Host.advance(50);
        return Host.text(home.mViewPagerContainer.getChildAt(home.mViewPagerContainer.getCurrentItem()));
    }

    @Test
    public void activeTabListsOnlineUsers() {
        MainFragment home = homeTab("13800000003");
        assertTrue(Host.await(() -> page(home).contains("Lin")));
        assertEquals(Host.age("1998-03-12"), Host.beside(home.mViewPagerContainer, "Lin", R.id.tv_age));
        // her age sits on her sex badge, which the list paints in the girls' colour
        ArrayList<View> names = new ArrayList<>();
        home.mViewPagerContainer.findViewsWithText(names, "Lin", View.FIND_VIEWS_WITH_TEXT);
        View badge = (View) ((View) names.get(0).getParent()).findViewById(R.id.tv_age).getParent();
        assertEquals(R.id.layout_age_sex, badge.getId());
        assertEquals(R.drawable.sp_tv_age_bg, shadowOf(badge.getBackground()).getCreatedFromResId());
    }

    @Test
    public void feeFilterNarrowsTheList() {
        MainFragment home = homeTab("13800000003");
        Host.await(() -> page(home).contains("Lin"));
        home.mIvFilter.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_coin201_300).performClick();
        filter.findViewById(R.id.btn_ensure).performClick();
        assertTrue(Host.await(() -> !page(home).contains("Lin")));
    }

    @Test
    public void sameCityTabListsOnlyTheLocatedCity() {
        Host.locate("广东省", "广州市", "23.13", "113.26");
        MainFragment home = homeTab("13800000003");
        MainActivity main = (MainActivity) home.getActivity();
        for (int i = 0; i < 3 && main.locationCity.isEmpty(); i++) {
            Host.await(() -> !main.locationCity.isEmpty()); // the location is asked for 3 s after the start
        }
        home.mViewPagerContainer.setCurrentItem(MainFragment.TAB_CITY);
        MainListFragment city = (MainListFragment) home.getChildFragmentManager().getFragments().get(MainFragment.TAB_CITY);
        assertTrue(Host.await(() -> Host.listText(city.mRcView).contains("Xiaoyu")));
        assertFalse(Host.listText(city.mRcView).contains("Lin"));
    }

    @Test
    public void certifiedUserPinsOwnCardToTop() {
        MainFragment home = homeTab("13800000001");
        Host.await(() -> home.mRelTop.getVisibility() == View.VISIBLE);
        home.mRelTop.performClick();
        assertTrue(Host.await(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void rankBannerRollsThroughTheBackendsRankings() {
        MainFragment home = homeTab("13800000003");
        Host.await(() -> home.mRecyclerRank.getAdapter() != null);
        assertEquals(6, home.mRecyclerRank.getAdapter().getItemCount());
        Host.advance(4500);
        assertEquals(1, home.mRecyclerRank.getCurrentPosition());
    }

    @Test
    public void uncertifiedUserHasNoPinButton() {
        MainFragment home = homeTab("13800000003");
        Host.await(() -> page(home).contains("Lin"));
        assertEquals(View.GONE, home.mRelTop.getVisibility());
    }
}
