package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        MainActivity main = MineFragmentTest.mine("13900000511");
        main.findViewById(R.id.rl_fans_container).performClick();
        Activity fans = Host.follow(main);
        RecyclerView list = fans.findViewById(R.id.blacklist_recycler);
        assertTrue(Host.await(() -> Host.text(list).contains("Fanny")));
        Host.row(list, 0).findViewById(R.id.item_tv_follow).performClick();
        assertTrue(Host.await(() -> me.follows().contains(fan.id())));
        assertTrue(Host.await(() -> Host.text(list).contains(fans.getString(R.string.tx_cancel_focus))));
    }
}
