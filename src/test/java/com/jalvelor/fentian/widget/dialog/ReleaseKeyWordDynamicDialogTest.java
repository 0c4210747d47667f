package com.jalvelor.fentian.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.trend.activity.ReleaseTrendActivity;
import com.jalvelor.fentian.ui.trend.fragment.TrendFragmentTest;
import com.jalvelor.fentian.ui.trend.fragment.TrendIndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReleaseKeyWordDynamicDialogTest {

    /** Signs in, visits Mine (which loads the customer centre) and opens the release dialog from the feed. */
    private static MainActivity openDialog(String phone) {
        MainActivity main = (MainActivity) Host.signIn(phone, "123456");
        main.mBottomTable.selectedTable(4);
        Host.await(() -> MsApplication.customerCenter.sexType != null);
        TrendIndexFragment feed = TrendFragmentTest.feed(main, 0);
        feed.mIvRelease.performClick();
        Host.dialog().findViewById(R.id.iv_normal_dynamic).performClick();
        return main;
    }

    @Test
    public void maleUserStartsAPictureTrend() {
        MainActivity main = openDialog("13800000003");
        Intent[] next = new Intent[1];
        Host.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ReleaseTrendActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void uncertifiedWomanIsTurnedAway() {
        HostApplication.backend().state().addUser("13800000092", "Newgirl", 0);
        MainActivity main = openDialog("13800000092");
        assertTrue(Host.await(() -> Host.shownDialog(main.getString(R.string.tx_not_auth_dynamic)) != null));
    }
}
