package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void registeredUserLogsInToMain() {
        Activity next = Host.signIn("13800000003", "123456");
        assertEquals(MainActivity.class, next.getClass());
    }
}
