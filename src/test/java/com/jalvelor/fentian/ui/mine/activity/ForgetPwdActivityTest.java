package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private static ForgetPwdActivity fill(String phone, String password, String again) {
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_phone_num)).setText(phone);
        screen.findViewById(R.id.tv_get_code).performClick();
        StubState state = HostApplication.backend().state();
        Host.await(() -> state.smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.edt_code)).setText(state.smsCode(phone));
        ((EditText) screen.findViewById(R.id.edt_set_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.edt_ensure_pwd)).setText(again);
        screen.findViewById(R.id.tv_submit).performClick();
        return screen;
    }

    @Test
    public void resetPasswordLogsIn() {
        RegisterActivityTest.register("13900000103", "abc123");
        ForgetPwdActivity screen = fill("13900000103", "xyz789", "xyz789");
        Host.await(screen::isFinishing);
        assertEquals(CompleteInfoActivity.class, Host.signIn("13900000103", "xyz789").getClass());
    }

    @Test
    public void passwordsThatDifferAreRefusedBeforeAnyRequest() {
        fill("13800000001", "xyz789", "xyz788");
        assertTrue(Host.text(Host.dialog()).contains(
                org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.pwd_not_equals)));
    }

    @Test
    public void passwordEditedAfterItsConfirmationIsRefused() {
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_phone_num)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.edt_code)).setText("123456");
        ((EditText) screen.findViewById(R.id.edt_set_pwd)).setText("xyz789");
        ((EditText) screen.findViewById(R.id.edt_ensure_pwd)).setText("xyz789");
        ((EditText) screen.findViewById(R.id.edt_set_pwd)).setText("xyz780");
        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.text(Host.dialog()).contains(screen.getString(R.string.pwd_not_equals)));
    }

    /** A mistyped code is refused by the server without a crash, and a code that begins with 0 resets the password. */
    @Test
    public void codeIsSentAsTyped() {
        RegisterActivityTest.register("13900000191", "abc123");
        StubState state = HostApplication.backend().state();
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_phone_num)).setText("13900000191");
        screen.findViewById(R.id.tv_get_code).performClick();
        Host.await(() -> state.smsCode("13900000191") != null);
        while (!state.smsCode("13900000191").startsWith("0")) {
            state.issueSmsCode("13900000191"); // asked again until the code begins with 0
        }
        ((EditText) screen.findViewById(R.id.edt_set_pwd)).setText("xyz789");
        ((EditText) screen.findViewById(R.id.edt_ensure_pwd)).setText("xyz789");
        ((EditText) screen.findViewById(R.id.edt_code)).setText("12a4567");
        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) screen.findViewById(R.id.edt_code)).setText(state.smsCode("13900000191"));
        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.await(screen::isFinishing));
        assertEquals(CompleteInfoActivity.class, Host.signIn("13900000191", "xyz789").getClass());
    }
}
