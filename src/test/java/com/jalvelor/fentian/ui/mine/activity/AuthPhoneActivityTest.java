package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthPhoneActivityTest {

    /** The phone check as the login screen opens it after a social login whose phone must be confirmed. */
    private static AuthPhoneActivity check(String phone) {
        HostApplication.backend().state().addUser(phone, "Social", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthPhoneActivity.class)
                .putExtra("msg", "请验证绑定的手机号").putExtra("isToMain", true);
        AuthPhoneActivity auth = Robolectric.buildActivity(AuthPhoneActivity.class, intent).setup().get();
        assertEquals("请验证绑定的手机号", auth.mTvMsg.getText().toString());
        auth.mEdtPhoneNum.setText(phone);
        auth.mBtnGetCode.performClick();
        Host.await(() -> !auth.mBtnGetCode.isEnabled());
        return auth;
    }

    @Test
    public void smsCodeConfirmsThePhone() {
        AuthPhoneActivity auth = check("13900000851");
        auth.mEdtCodeNum.setText(HostApplication.backend().state().smsCode("13900000851"));
        auth.findViewById(R.id.dialog_positive).performClick();
        assertTrue(Host.await(auth::isFinishing));
    }

    @Test
    public void wrongCodeKeepsTheCheckOpen() {
        AuthPhoneActivity auth = check("13900000852");
        auth.mEdtCodeNum.setText("000000");
        auth.findViewById(R.id.dialog_positive).performClick();
        Host.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
    }
}
