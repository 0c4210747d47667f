package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelor.fentian.R;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void registeredUserLogsInToMain() {
        Activity next = Host.signIn("13800000003", "123456");
        assertEquals(MainActivity.class, next.getClass());
    }

    @Test
    public void typedPasswordIsHiddenUntilShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.edt_print_pwd);
        password.setText("123456");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.checkbox_pwd).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** Fills the login form, ticks the agreement if asked, taps log in and lets the request answer. */
    private static LoginActivity tryLogin(String phone, String password, boolean tick) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_print_pwd)).setText(password);
        TextView protocol = login.findViewById(R.id.tv_login_protocol);
        Host.await(() -> protocol.getText().toString().contains("隐私条款"));
        CheckBox agree = login.findViewById(R.id.checkbox_agree);
        if (agree.isChecked() != tick) {
            agree.performClick();
        }
        ShadowToast.reset();
        login.findViewById(R.id.tv_login_phone).performClick();
        return login;
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = tryLogin("13800000001", "654321", true);
        Host.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void blockedAccountGetsADialogWithTheReason() {
        tryLogin("13800000005", "123456", true);
        Host.await(() -> ShadowDialog.getLatestDialog() != null
                && Host.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("封禁"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.text(dialog.getWindow().getDecorView()).contains("该账号因违规已被封禁"));
    }

    @Test
    public void loginWithoutTickingTheAgreementSendsNothing() {
        LoginActivity login = tryLogin("13800000001", "123456", false);
        Host.advance(500);
        assertEquals(login.getString(R.string.login_agree_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
