package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompleteInfoActivityTest {

    @Test
    public void newAccountPicksNicknameAndSexAndLandsOnMain() {
        Activity complete = RegisterActivityTest.register("13900000102", "abc123");
        complete.findViewById(R.id.info_tv_nickname).performClick();
        Activity nick = Host.follow(complete);
        ((EditText) nick.findViewById(R.id.nick_name_edt)).setText("Newbie102");
        nick.findViewById(R.id.tv_right).performClick();
        shadowOf(complete).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("Newbie102", ((TextView) complete.findViewById(R.id.info_tv_nickname)).getText().toString());
        complete.findViewById(R.id.rb_boy).performClick();
        Host.advance(1000); // the random avatar arrives
        // the city picker starts at 广东/深圳: the city is shown and stored with one 市
        complete.findViewById(R.id.tv_city).performClick();
        Host.press(Host.dialog(), "确定");
        assertEquals("深圳市", ((TextView) complete.findViewById(R.id.tv_city)).getText().toString());
        complete.findViewById(R.id.btn_submit).performClick();
        assertEquals(MainActivity.class, Host.follow(complete).getClass());
        assertEquals("Newbie102",
                HostApplication.backend().state().user(Integer.parseInt(MsApplication.customerId)).nickName());
        assertEquals("深圳市", HostApplication.backend().state().user(Integer.parseInt(MsApplication.customerId)).city());
    }
}
