package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class HomeBindPhoneActivityTest {

    /** The backend asks him to bind his phone; the call screen prompts, and the prompt's screen binds a new one. */
    @Test
    public void callPromptOpensTheBindScreenAndThePhoneIsBound() {
        StubState state = HostApplication.backend().state();
        Host.ringing("13900000107", "13900000108", 1000, man -> state.remindPhoneBinding(man.id()));
        assertTrue(Host.await(() -> Host.press(Host.shownDialog("立即绑定"), "更换绑定")));
        HomeBindPhoneActivity screen = Host.launch(HomeBindPhoneActivity.class);
        ((EditText) screen.findViewById(R.id.edt_phone_num)).setText("13900000110");
        screen.findViewById(R.id.tv_get_code).performClick();
        Host.await(() -> state.smsCode("13900000110") != null);
        ((EditText) screen.findViewById(R.id.edt_code)).setText(state.smsCode("13900000110"));
        ((EditText) screen.findViewById(R.id.edt_set_pwd)).setText("abc123");
        ((EditText) screen.findViewById(R.id.edt_ensure_pwd)).setText("abc123");
        screen.findViewById(R.id.tv_submit).performClick();
        StubState.User me = state.user(Integer.parseInt(MsApplication.customerId));
        Host.await(() -> "13900000110".equals(me.mobile()));
        assertEquals("13900000110", me.mobile());
        // bound: the call screen's prompt closes
        assertTrue(Host.await(() -> Host.shownDialog("立即绑定") == null));
    }
}
