package com.jalvelor.fentian.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.activity.AdInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.ConfessionActivity;
import com.jalvelor.fentian.ui.mine.activity.EditInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.FanListActivity;
import com.jalvelor.fentian.ui.mine.activity.FeedbackActivity;
import com.jalvelor.fentian.ui.mine.activity.FollowListActivity;
import com.jalvelor.fentian.ui.mine.activity.GroupIMActivity;
import com.jalvelor.fentian.ui.mine.activity.GuardianActivity;
import com.jalvelor.fentian.ui.mine.activity.MyCarActivity;
import com.jalvelor.fentian.ui.mine.activity.PendantActivity;
import com.jalvelor.fentian.ui.mine.activity.PosterActivity;
import com.jalvelor.fentian.ui.mine.activity.TeenProtectActivity;
import com.jalvelor.fentian.ui.mine.activity.VerifiedActivity;
import com.jalvelor.fentian.ui.mine.activity.WhoVisitedMeActivity;
import com.jalvelor.fentian.ui.order.activity.CashAlipayActivity;
import com.jalvelor.fentian.ui.order.activity.OrderDetailActivity;
import com.jalvelor.fentian.ui.setting.activity.SettingActivity;
import com.jalvelor.fentian.ui.share.activity.ShareForMoneyActivity;
import com.jalvelor.fentian.ui.trend.activity.CustomerTrendActivity;
import com.jalvelor.fentian.ui.video.activity.BeautySettingActivity;
import com.jalvelor.fentian.widget.dialog.RadioDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Signs in and opens the Mine tab once it shows the user. */
    public static MainActivity mine(String phone) {
        MainActivity main = (MainActivity) Host.signIn(phone, "123456");
        main.mBottomTable.selectedTable(MainActivity.TAB_MINE);
        Host.await(() -> Host.text(main.getWindow().getDecorView()).contains("ID:"));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the location permission request of the start
        }
        return main;
    }

    /** A new certified anchor with the video price 60, on her Mine tab. */
    private static MainActivity anchorMine(String phone, StubState.User[] user) {
        StubState state = HostApplication.backend().state();
        user[0] = state.addUser(phone, "Anchor", 0);
        state.certify(user[0].id(), 60);
        return mine(phone);
    }

    @Test
    public void mineShowsNameIdAndBalances() {
        MainActivity main = mine("13800000002");
        String shown = Host.text(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Xiaoyu") && shown.contains("ID:100002") && shown.contains("800.00"));
    }

    @Test
    public void paidMessagesSwitchReachesTheServer() {
        StubState.User[] user = new StubState.User[1];
        MainActivity main = anchorMine("13900000201", user);
        main.findViewById(R.id.rl_paper_container).performClick();
        assertTrue(Host.await(() -> Integer.valueOf(1).equals(user[0].privacy().get("message"))));
        assertTrue(Host.await(() -> "收费".equals(((TextView) main.findViewById(R.id.tv_paper_status)).getText().toString())));
    }

    @Test
    public void videoSwitchAndChosenPriceReachTheServer() {
        StubState.User[] user = new StubState.User[1];
        MainActivity main = anchorMine("13900000202", user);
        main.findViewById(R.id.rl_video_online).performClick();
        assertTrue(Host.await(() -> !user[0].videoOnOff()));
        main.findViewById(R.id.tv_price_show).performClick();
        Dialog prices = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            prices = d instanceof RadioDialog ? d : prices;
        }
        RecyclerView list = prices.findViewById(R.id.dialog_radio_rv);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(4).performClick();
        assertTrue(Host.await(() -> user[0].videoFee() == 100));
        assertTrue(Host.await(() -> "100".equals(((TextView) main.findViewById(R.id.tv_price_show)).getText().toString())));
    }

    @Test
    public void addQqOpensTheOperatorsQqGroup() {
        MainActivity main = mine("13800000003");
        main.findViewById(R.id.rl_add_qq).performClick();
        android.content.Intent[] qq = new android.content.Intent[1];
        assertTrue(Host.await(() -> (qq[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertTrue(qq[0].getDataString(), qq[0].getDataString().startsWith("mqqopensdkapi://") && qq[0].getDataString().endsWith("fentianQQ605511"));
    }

    @Test
    public void anchorSwitchesAreHiddenFromUncertifiedUsers() {
        MainActivity main = mine("13800000004");
        assertEquals(View.GONE, main.findViewById(R.id.layout_channel).getVisibility());
        assertFalse(Host.text(main.getWindow().getDecorView()).contains("价格设置"));
    }

    @Test
    public void everyEntryOpensItsScreen() {
        MainActivity main = mine("13800000003");
        Object[][] entries = {{R.id.ll_share_award, ShareForMoneyActivity.class}, {R.id.tv_edit, EditInfoActivity.class},
                {R.id.one_key_say_hi, GroupIMActivity.class}, {R.id.ll_money_book, AdInfoActivity.class},
                {R.id.rl_feed_back, FeedbackActivity.class}, {R.id.beauty_ll_setting, BeautySettingActivity.class},
                {R.id.ll_confession, ConfessionActivity.class}, {R.id.ll_guardian, GuardianActivity.class},
                {R.id.ll_visited_me, WhoVisitedMeActivity.class}, {R.id.ll_dynamic, CustomerTrendActivity.class},
                {R.id.ll_teen, TeenProtectActivity.class}, {R.id.ll_setting, SettingActivity.class},
                {R.id.rl_income, CashAlipayActivity.class}, {R.id.rl_follow_container, FollowListActivity.class},
                {R.id.rl_fans_container, FanListActivity.class}, {R.id.ll_verity, VerifiedActivity.class},
                {R.id.rl_bill_detail, OrderDetailActivity.class}, {R.id.ll_poster, PosterActivity.class},
                {R.id.ll_car, MyCarActivity.class}, {R.id.ll_mine_pendant, PendantActivity.class}};
        for (Object[] entry : entries) {
            Host.advance(100);
            main.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
