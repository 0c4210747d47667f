package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.fragment.MainFragment;
import com.jalvelor.fentian.ui.order.activity.RechargeActivity;
import com.jalvelor.fentian.ui.ranking.fragment.RankIndexFragment;
import com.jalvelor.fentian.ui.setting.activity.SecrecySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    /** Signs in and opens the rankings from the home tab's rank banner as a user taps it. */
    static RankActivity rankFromHome(String phone) {
        MainActivity main = (MainActivity) Host.signIn(phone, "123456");
        main.mBottomTable.selectedTable(MainActivity.TAB_MAIN);
        MainFragment[] home = new MainFragment[1];
        Host.await(() -> (home[0] = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("tab2")) != null
                && home[0].mRecyclerRank.getAdapter() != null);
        main.findViewById(R.id.rl_to_rank).performClick();
        return Host.launch(RankActivity.class);
    }

    /** The ranking list shown now (the one page RankFragment doesn't hide). */
    static String shownList(RankActivity rank) {
        for (Fragment f : rank.getSupportFragmentManager().findFragmentById(R.id.rank_container).getChildFragmentManager().getFragments()) {
            if (f instanceof RankIndexFragment && !f.isHidden()) {
                return ((RankIndexFragment) f).mRcvList.getAdapter() == null ? "" : Host.listText(((RankIndexFragment) f).mRcvList);
            }
        }
        return "";
    }

    /** The age on the row of the shown ranking list that names the user. */
    static String ageOnShownList(RankActivity rank, String name) {
        for (Fragment f : rank.getSupportFragmentManager().findFragmentById(R.id.rank_container).getChildFragmentManager().getFragments()) {
            if (f instanceof RankIndexFragment && !f.isHidden()) {
                return Host.besideInList(((RankIndexFragment) f).mRcvList, name, R.id.tv_age);
            }
        }
        return null;
    }

    @Test
    public void homeBannerOpensTycoonRankingOfSeededUsers() {
        HostApplication.backend().state().giveGift(100003, 100001, "2");
        RankActivity rank = rankFromHome("13800000003");
        assertTrue(rank.findViewById(R.id.fl_tuhao).isSelected());
        assertTrue(Host.await(() -> shownList(rank).contains("第1名") && shownList(rank).contains("Lin")));
        // the viewer's own row, with the diamonds of the gift he sent
        assertTrue(shownList(rank).contains("520.00\nAhao\n消费钻石"));
        assertEquals(Host.age("1998-03-12"), ageOnShownList(rank, "Lin"));
    }

    @Test
    public void diamondTabRanksRechargedDiamonds() {
        StubState state = HostApplication.backend().state();
        Host.signIn("13800000004", "123456");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView packages = recharge.findViewById(R.id.rcv_recharge);
        Host.await(() -> packages.getAdapter().getItemCount() == 3);
        int orders = state.orders().size();
        Host.tap(packages, "300");
        Host.await(() -> state.orders().size() > orders);
        state.markPaid(state.orders().get(orders).orderNo);
        RankActivity rank = rankFromHome("13800000004");
        rank.findViewById(R.id.fl_zuanshi).performClick();
        assertTrue(Host.await(() -> shownList(rank).contains("330.00\nZhou\n钻石总额")));
    }

    @Test
    public void guardAndLoveTabsCountCharmsNotDiamonds() {
        StubState state = HostApplication.backend().state();
        int buyer = state.addUser("13660000023", "Qiang", 1).id();
        state.setBalance(buyer, 2000);
        state.giveGift(buyer, 100001, "9"); // a 守护 (1314) for Lin
        state.giveGift(buyer, 100001, "2"); // a 跑车 (520)
        state.giveGift(buyer, 100001, "10"); // a 表白 (99)
        RankActivity rank = rankFromHome("13800000003");
        rank.findViewById(R.id.fl_shouhu).performClick();
        assertTrue(Host.await(() -> shownList(rank).contains("Qiang\n守护符数量")));
        // one charm, first: not the 1314 + 520 + 99 diamonds he spent
        assertTrue(shownList(rank).startsWith("1\nQiang\n守护符数量"));
        rank.findViewById(R.id.fl_biaobai).performClick();
        assertTrue(Host.await(() -> shownList(rank).contains("Lin\n表白符数量")));
        assertTrue(shownList(rank).startsWith("1\nLin\n表白符数量"));
    }

    @Test
    public void charmTabListsUsersButNotThoseHidingFromIt() {
        HostApplication.backend().state().addUser("13660000021", "Shown", 0);
        HostApplication.backend().state().addUser("13660000022", "Hidden", 0).privacy().put("charmPrivateStatus", 1);
        RankActivity rank = rankFromHome("13800000003");
        rank.findViewById(R.id.fl_meili).performClick();
        assertTrue(Host.await(() -> shownList(rank).contains("Shown")));
        assertTrue(shownList(rank).contains("收益的钻石"));
        assertFalse(shownList(rank).contains("Hidden"));
    }

    @Test
    public void settingLinkOpensPrivacySettings() {
        RankActivity rank = rankFromHome("13800000004");
        rank.findViewById(R.id.iv_rank_setting).performClick();
        assertEquals(SecrecySettingActivity.class.getName(), shadowOf(rank).getNextStartedActivity().getComponent().getClassName());
    }
}
