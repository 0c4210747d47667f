package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    private static LoginPhoneActivity login(String phone, String password) {
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_edt_num)).setText(phone);
        ((EditText) screen.findViewById(R.id.login_edt_pwd)).setText(password);
        screen.findViewById(R.id.tv_login_phone).performClick();
        return screen;
    }

    @Test
    public void phoneAndPasswordLogInToMain() {
        assertEquals(MainActivity.class, Host.follow(login("13800000001", "123456")).getClass());
    }

    @Test
    public void blockedAccountGetsADialogWithTheReason() {
        login("13800000005", "123456");
        Host.await(() -> Host.text(Host.dialog()).contains("封禁"));
        assertTrue(Host.text(Host.dialog()).contains("该账号因违规已被封禁"));
    }
}
