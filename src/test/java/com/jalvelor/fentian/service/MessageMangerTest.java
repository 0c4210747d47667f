package com.jalvelor.fentian.service;

import static org.junit.Assert.assertEquals;

import com.jalvelor.fentian.host.Host;
import com.netease.nimlib.InProcessNim;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageMangerTest {

    @Test
    public void loggedInUserIsLoggedInToImWithTheBackendsToken() {
        Host.signIn("13800000004", "123456");
        Host.await(() -> "100004".equals(InProcessNim.getAccount()));
        assertEquals("100004", InProcessNim.getAccount());
        assertEquals(StatusCode.LOGINED, InProcessNim.getStatus());
    }
}
