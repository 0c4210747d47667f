package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class TrendDetailActivityTest {

    static StubState.Trend trend(String text) {
        for (StubState.Trend t : HostApplication.backend().state().trends()) {
            if (text.equals(t.text())) {
                return t;
            }
        }
        throw new AssertionError("no trend " + text);
    }

    static TrendDetailActivity open(int dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendDetailActivity.class);
        TrendDetailActivity.startTrendDetail(RuntimeEnvironment.getApplication(), dynamicId, 1);
        intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TrendDetailActivity detail = Robolectric.buildActivity(TrendDetailActivity.class, intent).setup().get();
        Host.await(() -> Host.text(detail.getWindow().getDecorView()).contains(trendText(dynamicId)));
        return detail;
    }

    private static String trendText(int id) {
        for (StubState.Trend t : HostApplication.backend().state().trends()) {
            if (t.id() == id) {
                return t.text();
            }
        }
        return "?";
    }

    @Test
    public void commentShowsInTheDetail() {
        Host.signIn("13800000004", "123456");
        TrendDetailActivity detail = open(trend("周末去海边").id());
        detail.mTrendEdit.setText("好漂亮的海");
        detail.findViewById(R.id.trend_tv_send).performClick();
        Host.await(() -> trend("周末去海边").reviewTexts().contains("好漂亮的海"));
        assertTrue(Host.await(() -> detail.mTrendDetailRecycler.getAdapter() == detail.discussAdapter
                && detail.discussAdapter.getData().stream().anyMatch(r -> "好漂亮的海".equals(r.reviewText))));
    }

    @Test
    public void emptyCommentIsNotSent() {
        Host.signIn("13800000004", "123456");
        TrendDetailActivity detail = open(trend("新歌推荐").id());
        int before = trend("新歌推荐").reviewTexts().size();
        detail.findViewById(R.id.trend_tv_send).performClick();
        Host.await(() -> false);
        assertTrue(before == trend("新歌推荐").reviewTexts().size());
    }

    @Test
    public void secondTapOnFollowUndoesTheFirst() {
        Host.signIn("13800000004", "123456");
        StubState.User me = HostApplication.backend().state().user(100004);
        TrendDetailActivity detail = open(trend("周末去海边").id());
        ImageView follow = detail.findViewById(R.id.trend_detail_tv_follow);
        boolean followed = me.follows().contains(100001);
        int iconAfterTap = followed ? R.drawable.ic_follow : R.drawable.ic_has_followed;
        follow.performClick();
        assertTrue(Host.await(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == iconAfterTap));
        follow.performClick();
        assertTrue(Host.await(() -> me.follows().contains(100001) == followed));
    }

    @Test
    public void likesAndGiftsTabsListEachEntryOnceAndEnd() {
        StubState.Trend sea = trend("周末去海边");
        sea.likes().add(100003);
        HostApplication.backend().state().giveGift(100003, 100001, "2"); // a chat gift to Lin, not on the trend
        HostApplication.backend().state().giveTrendGift(100003, sea.id(), "1");
        Host.signIn("13800000004", "123456");
        TrendDetailActivity detail = open(sea.id());
        detail.findViewById(R.id.layout_like).performClick();
        assertTrue(Host.await(() -> Host.listText(detail.mTrendDetailRecycler).contains("没有更多数据")));
        assertEquals(1, Host.listText(detail.mTrendDetailRecycler).split("Ahao", -1).length - 1);
        detail.findViewById(R.id.layout_gift).performClick();
        assertTrue(Host.await(() -> Host.listText(detail.mTrendDetailRecycler).contains("没有更多数据")));
        String gifts = Host.listText(detail.mTrendDetailRecycler);
        assertEquals(1, gifts.split("Ahao", -1).length - 1);
        assertTrue(gifts.contains("玫瑰") && !gifts.contains("跑车"));
    }
}
