package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.netease.nimlib.InProcessNim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HideSettingActivityTest {

    @Test
    public void switchesReachServerAndSilenceNotifications() {
        Host.signIn("13800000004", "123456");
        Host.awaitIm();
        HideSettingActivity screen = Robolectric.buildActivity(HideSettingActivity.class).setup().get();
        screen.mSbtnGroupNotice.setChecked(!screen.mSbtnGroupNotice.isChecked());
        String wanted = screen.mSbtnGroupNotice.isChecked() ? "OPEN" : "OFF";
        Host.await(() -> wanted.equals(HostApplication.backend().state().user(100004).harassSwitch()));
        assertEquals(wanted, HostApplication.backend().state().user(100004).harassSwitch());

        screen.mSbtnMsgTip.setChecked(false);
        assertFalse(InProcessNim.notificationOn);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).getAllNotifications().size();
        InProcessNim.receive(InProcessNim.newIncomingMessage("100001", "静音时来的消息", null));
        Host.advance(100);
        assertEquals(before, shadowOf(nm).getAllNotifications().size());
        screen.mSbtnMsgTip.setChecked(true);
        assertTrue(InProcessNim.notificationOn);
    }
}
