package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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
public class BlacklistActivityTest {

    /** Mine → Settings, as the user goes. */
    static Activity settings(String phone) {
        MainActivity main = MineFragmentTest.mine(phone);
        main.findViewById(R.id.ll_setting).performClick();
        return Host.follow(main);
    }

    @Test
    public void unblockedUserLeavesTheBlacklist() {
        StubState.User user = HostApplication.backend().state().addUser("13900000401", "Blocker", 1);
        user.blacks().add(100002);
        Activity setting = settings("13900000401");
        setting.findViewById(R.id.rl_black_list).performClick();
        Activity black = Host.follow(setting);
        RecyclerView list = black.findViewById(R.id.blacklist_recycler);
        assertTrue(Host.await(() -> Host.text(list).contains("Xiaoyu")));
        assertEquals(Host.age("1996-07-01"), Host.beside(list, "Xiaoyu", R.id.item_tv_age));
        View remove = list.getChildAt(0).findViewById(R.id.item_remove_black);
        remove.performClick();
        assertTrue(Host.await(() -> !user.blacks().contains(100002)));
        assertTrue(Host.await(() -> !Host.text(list).contains("Xiaoyu")));
        assertFalse(user.blacks().contains(100002));
    }
}
