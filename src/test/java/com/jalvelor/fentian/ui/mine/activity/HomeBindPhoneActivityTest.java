package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class HomeBindPhoneActivityTest {

    @Test
    public void promptedPhoneIsVerifiedAndBound() {
        RegisterActivityTest.register("13900000109", "abc123");
        Intent intent = new Intent().putExtra("phone", "13900000110");
        HomeBindPhoneActivity screen = Robolectric.buildActivity(HomeBindPhoneActivity.class, intent).setup().get();
        screen.findViewById(R.id.tv_get_code).performClick();
        StubState state = HostApplication.backend().state();
        Host.await(() -> state.smsCode("13900000110") != null);
        ((EditText) screen.findViewById(R.id.edt_code)).setText(state.smsCode("13900000110"));
        ((EditText) screen.findViewById(R.id.edt_set_pwd)).setText("abc123");
        ((EditText) screen.findViewById(R.id.edt_ensure_pwd)).setText("abc123");
        screen.findViewById(R.id.tv_submit).performClick();
        StubState.User me = state.user(Integer.parseInt(MsApplication.customerId));
        Host.await(() -> "13900000110".equals(me.mobile()));
        assertEquals("13900000110", me.mobile());
    }
}
