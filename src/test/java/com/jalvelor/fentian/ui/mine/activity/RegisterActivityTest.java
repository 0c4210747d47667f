package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
public class RegisterActivityTest {

    /**
     * Registers a new phone on the register screen (the SMS code read from the backend stand-in)
     * with the given password and returns the screen it leads to.
     */
    public static Activity register(String phone, String password) {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.register_edt_phone_num)).setText(phone);
        screen.findViewById(R.id.register_tv_get_code).performClick();
        StubState state = HostApplication.backend().state();
        Host.await(() -> state.smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.register_edt_code)).setText(state.smsCode(phone));
        ((EditText) screen.findViewById(R.id.register_edt_set_pwd)).setText(password);
        screen.findViewById(R.id.register_tv_register).performClick();
        return Host.follow(screen);
    }

    @Test
    public void newPhoneRegistersAndGoesOnToCompleteTheProfile() {
        assertEquals(CompleteInfoActivity.class, register("13900000101", "abc123").getClass());
    }

    @Test
    public void registeredPhoneGetsNoCode() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.register_edt_phone_num)).setText("13800000001");
        screen.findViewById(R.id.register_tv_get_code).performClick();
        Host.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }
}
