package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    @Test
    public void showsTheBoundPhoneAndOffersToChangeIt() {
        Host.signIn("13800000002", "123456");
        Activity screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        TextView mobile = screen.findViewById(R.id.tv_mobile);
        Host.await(() -> mobile.getText().toString().equals("13800000002"));
        assertEquals("13800000002", mobile.getText().toString());
        screen.findViewById(R.id.tv_phone_bind).performClick();
        Activity change = Host.follow(screen);
        assertEquals(ChangePhoneActivity.class, change.getClass());
        assertEquals("13800000002", change.getIntent().getStringExtra("phoneNum"));
    }
}
