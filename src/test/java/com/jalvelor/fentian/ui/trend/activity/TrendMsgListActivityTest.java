package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.trend.fragment.TrendFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrendMsgListActivityTest {

    @Test
    public void aCommentOnMyTrendShowsAsNewInteraction() {
        Host.signIn("13800000002", "123456");
        TrendDetailActivity detail = TrendDetailActivityTest.open(TrendDetailActivityTest.trend("周末去海边").id());
        detail.mTrendEdit.setText("一起去吧");
        detail.findViewById(R.id.trend_tv_send).performClick();
        Host.await(() -> TrendDetailActivityTest.trend("周末去海边").reviewTexts().contains("一起去吧"));

        MainActivity main = (MainActivity) Host.signIn("13800000001", "123456");
        TrendFragmentTest.feed(main, 0);
        View newMsg = main.findViewById(R.id.btn_new_msg);
        Host.await(() -> newMsg.getVisibility() == View.VISIBLE);
        newMsg.performClick();
        Activity inbox = Host.follow(main);
        assertEquals(TrendMsgListActivity.class, inbox.getClass());
        assertTrue(Host.await(() -> Host.listText(((TrendMsgListActivity) inbox).mTrendMsgRecycler).contains("Xiaoyu")));
    }
}
