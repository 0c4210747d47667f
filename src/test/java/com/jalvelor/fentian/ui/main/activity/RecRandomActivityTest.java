package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecRandomActivityTest {

    @Test
    public void followAllFollowsTheListedUsers() {
        Host.signIn("13800000003", "123456");
        RecRandomActivity random = Robolectric.buildActivity(RecRandomActivity.class).setup().get();
        Host.await(() -> { Host.advance(50); return Host.text(random.mRcvList).contains("Xiaoyu"); });
        random.mTvFollowAll.performClick();
        assertTrue(Host.await(() -> HostApplication.backend().state().user(100003).follows().contains(100002)));
    }
}
