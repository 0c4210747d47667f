package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.mine.activity.RegisterActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    private static ChangePhoneActivity checkPassword(String current, String password) {
        Intent intent = new Intent().putExtra("phoneNum", current);
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edt_pwd)).setText(password);
        screen.findViewById(R.id.tv_next).performClick();
        return screen;
    }

    @Test
    public void passwordCheckedThenNewPhoneVerifiedAndBound() {
        RegisterActivityTest.register("13900000104", "abc123");
        Activity verify = Host.follow(checkPassword("13900000104", "abc123"));
        assertEquals(VerificationPhoneActivity.class, verify.getClass());
        ((EditText) verify.findViewById(R.id.edt_phone_num)).setText("13900000105");
        verify.findViewById(R.id.tv_get_code).performClick();
        StubState state = HostApplication.backend().state();
        Host.await(() -> state.smsCode("13900000105") != null);
        ((EditText) verify.findViewById(R.id.edt_code)).setText(state.smsCode("13900000105"));
        verify.findViewById(R.id.tv_bing_phone).performClick();
        StubState.User me = state.user(Integer.parseInt(MsApplication.customerId));
        Host.await(() -> "13900000105".equals(me.mobile()));
        assertEquals("13900000105", me.mobile());
    }

    @Test
    public void wrongPasswordStaysOnTheScreen() {
        Host.signIn("13800000003", "123456");
        ShadowToast.reset();
        ChangePhoneActivity screen = checkPassword("13800000003", "999999");
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
