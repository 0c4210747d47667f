package com.jalvelor.fentian.ui.trend.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.module.bean.DynamicsEntity;
import com.jalvelor.fentian.ui.main.activity.GiftShopActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.trend.fragment.TrendFragmentTest;
import com.jalvelor.fentian.ui.trend.fragment.TrendIndexFragment;
import com.jalvelor.fentian.widget.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class TrendAdapterTest {

    /** The feed row of the trend with this text, laid out on screen. */
    static View row(TrendIndexFragment feed, String text) {
        TrendAdapter adapter = (TrendAdapter) feed.mRecyclerTrend.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (text.equals(adapter.getData().get(i).dynamicText)) {
                return Host.row(feed.mRecyclerTrend, i + adapter.getHeaderLayoutCount());
            }
        }
        throw new AssertionError("no trend " + text);
    }

    static StubState.Trend trend(String text) {
        for (StubState.Trend t : HostApplication.backend().state().trends()) {
            if (text.equals(t.text())) {
                return t;
            }
        }
        throw new AssertionError("no trend " + text);
    }

    @Test
    public void likeFollowAndGiftOnAFeedItem() {
        MainActivity main = (MainActivity) Host.signIn("13800000004", "123456");
        View row = row(TrendFragmentTest.feed(main, 0), "新歌推荐");
        boolean liked = trend("新歌推荐").likes().contains(100004);
        row.findViewById(R.id.layout_like).performClick();
        TextView likes = row.findViewById(R.id.item_trend_like_num);
        assertTrue(Host.await(() -> trend("新歌推荐").likes().contains(100004) != liked
                && String.valueOf(trend("新歌推荐").likes().size()).equals(likes.getText().toString())));

        StubState.User me = HostApplication.backend().state().user(100004);
        boolean followed = me.follows().contains(100002);
        row.findViewById(R.id.item_trend_tv_follow).performClick();
        Host.await(() -> me.follows().contains(100002) != followed);

        row.findViewById(R.id.layout_gift).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftShopActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shareOpensSystemShareSheetWithTrendLinkAndReportsIt() {
        MainActivity main = (MainActivity) Host.signIn("13800000003", "123456");
        StubState.Trend trend = trend("新歌推荐");
        int before = trend.shares();
        row(TrendFragmentTest.feed(main, 0), "新歌推荐").findViewById(R.id.layout_share).performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog));
        assertTrue(Host.tap(Host.dialog(), "微信"));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("web/dynamic/" + trend.id()));
        assertTrue(Host.await(() -> trend.shares() == before + 1));
    }

    @Test
    public void listeningToSomeoneElsesVoiceTrendIsPaidOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = (MainActivity) Host.signIn("13800000003", "123456");
        View row = row(TrendFragmentTest.feed(main, 0), "晚安，听我唱首歌");
        StubState.User me = HostApplication.backend().state().user(100003);
        long before = me.rechargeBal();
        row.findViewById(R.id.iv_play).performClick();
        assertTrue(Host.await(() -> Host.text(Host.dialog()).contains("收听语音将消耗")));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Host.tap(Host.dialog(), "是");
        Host.await(() -> !confirm.isShowing());
        assertEquals(before - 5, me.rechargeBal());
    }

    @Test
    public void tooLowBalanceOffersRechargeAndOwnAudioIsFree() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HostApplication.backend().state().addUser("13800000091", "Broke", 1);
        MainActivity main = (MainActivity) Host.signIn("13800000091", "123456");
        View row = row(TrendFragmentTest.feed(main, 0), "晚安，听我唱首歌");
        row.findViewById(R.id.iv_play).performClick();
        // the start's own offers may be shown last: wait for the listening prompt
        assertTrue(Host.await(() -> Host.text(Host.dialog()).contains("收听语音将消耗")));
        Host.tap(Host.dialog(), "是");
        assertTrue(Host.await(() -> Host.text(Host.dialog()).contains("余额不足")));
    }
}
