package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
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
public class FollowListActivityTest {

    @Test
    public void unfollowedUserLeavesMyFollows() {
        StubState.User user = HostApplication.backend().state().addUser("13900000501", "Follower", 1);
        user.follows().add(100002);
        MainActivity main = MineFragmentTest.mine("13900000501");
        main.findViewById(R.id.rl_follow_container).performClick();
        Activity follows = Host.follow(main);
        RecyclerView list = follows.findViewById(R.id.blacklist_recycler);
        assertTrue(Host.await(() -> Host.text(list).contains("Xiaoyu")));
        assertEquals(Host.age("1996-07-01"), Host.beside(list, "Xiaoyu", R.id.item_tv_age));
        Host.row(list, 0).findViewById(R.id.item_tv_follow).performClick();
        assertTrue(Host.await(() -> !user.follows().contains(100002)));
        assertTrue(Host.await(() -> !Host.text(list).contains("Xiaoyu")));
    }
}
