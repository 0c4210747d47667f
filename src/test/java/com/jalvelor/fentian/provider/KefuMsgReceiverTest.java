package com.jalvelor.fentian.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.jalvelor.fentian.app.MsApplication;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KefuMsgReceiverTest {

    @Test
    public void loggedOutUserIsAskedToLogInInsteadOfChatting() {
        MsApplication.applyUserBean(null);
        Information before = ZCSobotApi.getOpenedChat();
        new KefuMsgReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals("请登录APP查看", ShadowToast.getTextOfLatestToast());
        assertSame(before, ZCSobotApi.getOpenedChat());
    }
}
