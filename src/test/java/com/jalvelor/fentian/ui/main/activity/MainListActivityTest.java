package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainListActivityTest {

    @Test
    public void channelListsShowCertifiedAnchors() {
        MainActivity main = (MainActivity) Host.signIn("13800000003", "123456");
        main.mBottomTable.selectedTable(MainActivity.TAB_MAIN);
        Host.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        Host.await(() -> home.mTvHaiwai.getVisibility() == View.VISIBLE);
        home.mTvHaiwai.performClick();
        MainListActivity list = (MainListActivity) Host.follow(main);
        assertTrue(Host.await(() -> { Host.advance(50); return Host.text(list.mViewPagerContainer).contains("Lin"); }));
    }
}
