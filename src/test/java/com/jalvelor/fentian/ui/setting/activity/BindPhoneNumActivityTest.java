package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertEquals;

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
public class BindPhoneNumActivityTest {

    private static void submit(BindPhoneNumActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.bind_edt_set_pwd)).setText("abc123");
        ((EditText) screen.findViewById(R.id.bind_edt_code)).setText(code);
        screen.findViewById(R.id.tv_bing_phone).performClick();
    }

    private static BindPhoneNumActivity open(String phone) {
        BindPhoneNumActivity screen = Robolectric.buildActivity(BindPhoneNumActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.bind_edt_phone_num)).setText(phone);
        return screen;
    }

    @Test
    public void phoneWithItsCodeIsBoundToTheAccount() {
        RegisterActivityTest.register("13900000106", "abc123");
        BindPhoneNumActivity screen = open("13900000107");
        screen.findViewById(R.id.bind_tv_get_code).performClick();
        StubState state = HostApplication.backend().state();
        Host.await(() -> state.smsCode("13900000107") != null);
        submit(screen, state.smsCode("13900000107"));
        StubState.User me = state.user(Integer.parseInt(MsApplication.customerId));
        Host.await(() -> "13900000107".equals(me.mobile()));
        assertEquals("13900000107", me.mobile());
    }

    @Test
    public void phoneOfAnotherAccountIsRefused() {
        Host.signIn("13800000004", "123456");
        ShadowToast.reset();
        submit(open("13800000001"), "123456");
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
    }
}
