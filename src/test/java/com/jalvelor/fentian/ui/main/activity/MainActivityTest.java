package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.ui.main.fragment.MainFragment;
import com.jalvelor.fentian.ui.main.fragment.MainListFragment;
import com.jalvelor.fentian.widget.dialog.HomeBannerDialog;
import com.jalvelor.fentian.widget.dialog.TodayFollowDialog;

import app.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static long shown(Class<?> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void todaysFollowsAreFollowedAndListed() {
        Host.locate("广东省", "广州市", "23.13", "113.26");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("today_follow_time", "0");
        MainActivity main = (MainActivity) Host.signIn("13800000004", "123456");
        for (int i = 0; i < 3 && main.locationCity.isEmpty(); i++) {
            Host.await(() -> !main.locationCity.isEmpty()); // the location is asked for 3 s after the start
        }
        Host.await(() -> shown(TodayFollowDialog.class) > 0);
        Dialog today = ShadowDialog.getShownDialogs().stream().filter(TodayFollowDialog.class::isInstance).findFirst().get();
        Host.advance(50);
        today.findViewById(R.id.tv_follow).performClick();
        assertTrue(Host.await(() -> HostApplication.backend().state().user(100004).follows().contains(100002)));
        main.mBottomTable.selectedTable(MainActivity.TAB_MAIN);
        Host.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        home.mViewPagerContainer.setCurrentItem(MainFragment.TAB_FOLLOW);
        MainListFragment follow = (MainListFragment) home.getChildFragmentManager().getFragments().get(MainFragment.TAB_FOLLOW);
        assertTrue(Host.await(() -> follow.mRcView.getAdapter() != null && ((BaseQuickAdapter<HomeListBean.HomeDataDtosBean, ?>)
                follow.mRcView.getAdapter()).getData().stream().anyMatch(card -> "Xiaoyu".equals(card.nickName))));
    }

    @Test
    public void homePopupShowsOncePerInterval() {
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("home_popup_time", "0");
        Host.signIn("13800000002", "123456");
        assertTrue(Host.await(() -> shown(HomeBannerDialog.class) == 1));
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.await(() -> false);
        assertEquals(1, shown(HomeBannerDialog.class));
    }

    /** The location fix becomes the user's current city on the server and is kept for the publish screens. */
    @Test
    public void locationFixUpdatesTheCurrentCity() {
        Host.locate("四川省", "成都市", "30.66", "104.07");
        int id = HostApplication.backend().state().addUser("13800000071", "Yue", 1).id();
        Host.signIn("13800000071", "123456");
        for (int i = 0; i < 3 && !"成都市".equals(HostApplication.backend().state().user(id).city()); i++) {
            Host.await(() -> "成都市".equals(HostApplication.backend().state().user(id).city()));
        }
        assertEquals("成都市", HostApplication.backend().state().user(id).city());
        assertTrue(Host.await(() -> SpUtils.getInstance(RuntimeEnvironment.getApplication())
                .getString("sp_update_location_data", "").contains("\"currentCity\":\"成都市\"")));
    }
}
