package com.jalvelor.fentian.ui.trend.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.module.bean.DynamicsEntity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrendFragmentTest {

    /** Opens the trends tab after signing in and returns the feed page (0 city, 1 follow) once it has loaded. */
    public static TrendIndexFragment feed(MainActivity main, int page) {
        main.mBottomTable.selectedTable(1);
        Host.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null);
        TrendFragment trends = (TrendFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        trends.mTrendViewpager.setCurrentItem(page);
        Host.advance(100);
        TrendIndexFragment index = (TrendIndexFragment) trends.getChildFragmentManager().getFragments().get(page);
        Host.await(() -> index.mRecyclerTrend.getAdapter() != null && texts(index).size() > 0);
        return index;
    }

    public static List<String> texts(TrendIndexFragment index) {
        List<String> texts = new ArrayList<>();
        if (index.mRecyclerTrend.getAdapter() instanceof TrendAdapter) {
            for (DynamicsEntity e : ((TrendAdapter) index.mRecyclerTrend.getAdapter()).getData()) {
                texts.add(e.dynamicText + "@" + (e.address == null ? "" : e.address.city));
            }
        }
        return texts;
    }

    @Test
    public void cityFeedShowsTrendsAndTheCityPickerReloadsIt() {
        // a user with no city yet: the picker starts at the whole country
        com.jalvelor.fentian.host.HostApplication.backend().state().addUser("13900000611", "Walker", 1);
        MainActivity main = (MainActivity) Host.signIn("13900000611", "123456");
        TrendIndexFragment city = feed(main, 0);
        assertTrue(texts(city).toString(), texts(city).contains("新歌推荐@广州市"));
        assertTrue(Host.text(Host.row(city.mRecyclerTrend, 1)).length() > 0);

        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.trend_iv_search).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() != before);
        Dialog picker = ShadowDialog.getLatestDialog();
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        assertFalse(picker.isShowing());
        assertEquals(2, city.mSortType);
        Host.await(() -> texts(city).contains("周末去海边@深圳市"));
        assertTrue(texts(city).contains("新歌推荐@广州市"));
    }

    private static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
