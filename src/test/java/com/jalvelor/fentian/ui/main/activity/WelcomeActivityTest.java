package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

import app.db.DataManager;
import app.util.SpUtils;
import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static WelcomeActivity start(Intent intent, boolean agreed) {
        SpUtils.of(RuntimeEnvironment.getApplication()).putBoolean("APP_AGREE", agreed);
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** No account stored on the device (the DB outlives a test in this JVM). */
    private static void noStoredUser() {
        DataManager.getInstance().getUserDao().deleteAll();
    }

    private static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        Host.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstStartShowsAgreementAndAcceptingLeadsToLogin() {
        noStoredUser();
        WelcomeActivity welcome = start(null, false);
        Host.advance(1500);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(Host.text(agreement.getWindow().getDecorView()).contains("《隐私政策》"));
        agreement.findViewById(R.id.dialog_positive).performClick();
        assertTrue(SpUtils.of(welcome).getBoolean("APP_AGREE", false));
        assertEquals(LoginActivity.class, Host.follow(welcome).getClass());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        WelcomeActivity welcome = start(null, false);
        Host.advance(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(false, SpUtils.of(welcome).getBoolean("APP_AGREE", false));
    }

    @Test
    public void storedUserIsRestoredToMain() {
        Host.signIn("13800000002", "123456");
        assertEquals(MainActivity.class, Host.follow(start(null, true)).getClass());
    }

    @Test
    public void tappedImNotificationOpensMainWithItsSession() {
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(MessageBuilder.createTextMessage("100001", SessionTypeEnum.P2P, "hi"));
        Intent intent = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        Intent next = nextStarted(start(intent, true));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100001", next.getStringExtra("sessionId"));
    }

    @Test
    public void packageMoveHandsTheStoredAccountToTheNewPackage() {
        Host.signIn("13800000004", "123456");
        StubState state = HostApplication.backend().state();
        state.movePackage("", "com.other.app", "");
        // the new package is installed and signed with this app's key
        Signature key = new Signature("0a1b");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{key};
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        other.signatures = new Signature[]{key};
        packages.installPackage(other);
        try {
            Intent next = nextStarted(start(null, true));
            assertEquals("com.other.app.ui.main.activity.WelcomeActivity", next.getComponent().getClassName());
            assertEquals("13800000004", next.getStringExtra("phoneNum"));
            assertEquals("100004", next.getStringExtra("customerId"));
        } finally {
            state.movePackage("", "", "");
        }
    }

    @Test
    public void accountHandedOverFromTheOldPackageFillsTheLoginForm() {
        noStoredUser();
        Intent intent = new Intent().putExtra("phoneNum", "13800000001").putExtra("customerId", "100001")
                .putExtra("pwd", "123456");
        Activity login = Host.follow(start(intent, true));
        assertEquals(LoginActivity.class, login.getClass());
        EditText phone = login.findViewById(R.id.edt_phone_num);
        Host.await(() -> phone.length() > 0);
        assertEquals("13800000001", phone.getText().toString().replace(" ", ""));
    }
}
