package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class FanListActivityTest {

    @Test
    public void followingAFanBackReachesTheServer() {
        StubState state = HostApplication.backend().state();
        StubState.User me = state.addUser("13900000511", "Idol", 0);
        StubState.User fan = state.addUser("13900000512", "Fanny", 1);
        fan.follows().add(me.id());
        RecyclerView list = fans("13900000511");
        assertTrue(Host.await(() -> Host.text(list).contains("Fanny")));
        Host.row(list, 0).findViewById(R.id.item_tv_follow).performClick();
        assertTrue(Host.await(() -> me.follows().contains(fan.id())));
        assertTrue(Host.await(() -> Host.text(list).contains(list.getContext().getString(R.string.tx_cancel_focus))));
    }

    @Test
    public void aFanFollowedBackOffersCancelAndOneTapUnfollows() {
        StubState state = HostApplication.backend().state();
        StubState.User me = state.addUser("13900000513", "Star", 0);
        StubState.User fan = state.addUser("13900000514", "Fenny", 1);
        fan.follows().add(me.id());
        me.follows().add(fan.id());
        RecyclerView list = fans("13900000513");
        assertTrue(Host.await(() -> Host.text(list).contains("Fenny")));
        assertEquals(list.getContext().getString(R.string.tx_cancel_focus), Host.beside(list, "Fenny", R.id.item_tv_follow));
        Host.row(list, 0).findViewById(R.id.item_tv_follow).performClick();
        assertTrue(Host.await(() -> !me.follows().contains(fan.id())));
    }

    /** Mine → the fans count, as the user goes: the fans list. */
    private static RecyclerView fans(String phone) {
        MainActivity main = MineFragmentTest.mine(phone);
        main.findViewById(R.id.rl_fans_container).performClick();
        return Host.follow(main).findViewById(R.id.blacklist_recycler);
    }
}
