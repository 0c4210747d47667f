package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdCloseTeenActivityTest {

    @After
    public void teenOff() {
        MsApplication.pushStatus = 0;
    }

    @Test
    public void smsCodeResetsAndTurnsTeenModeOff() {
        String phone = "13900000161";
        MainActivity main = CloseTeenSecretActivityTest.signInWithTeenOn(phone);
        CloseTeenSecretActivityTest.teenDialog().findViewById(R.id.tv_forget_pwd).performClick();
        Activity forget = Host.follow(main);
        StubState state = HostApplication.backend().state();
        ((EditText) forget.findViewById(R.id.edt_phone_num)).setText(phone);
        forget.findViewById(R.id.tv_get_code).performClick();
        Host.await(() -> state.smsCode(phone) != null);
        ((EditText) forget.findViewById(R.id.edt_code)).setText(state.smsCode(phone));
        forget.findViewById(R.id.btn_next).performClick();
        Activity next = Host.follow(forget);
        assertEquals(MainActivity.class, next.getClass());
        assertEquals(0, state.user(Integer.parseInt(MsApplication.customerId)).teenMode());
    }
}
