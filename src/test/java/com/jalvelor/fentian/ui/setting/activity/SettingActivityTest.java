package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.mine.activity.FeedbackActivity;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.jalvelor.fentian.ui.mine.activity.MarkListActivity;
import com.jalvelor.fentian.ui.order.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutAfterConfirmGoesBackToLogin() {
        HostApplication.backend().state().addUser("13900000421", "Leaver", 1);
        Activity setting = BlacklistActivityTest.settings("13900000421");
        setting.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.text(confirm.getWindow().getDecorView()).contains("确定退出登录吗？"));
        confirm.findViewById(R.id.dialog_positive).performClick();
        Activity next = Host.follow(setting);
        assertEquals(LoginActivity.class, next.getClass());
        assertTrue(TextUtils.isEmpty(MsApplication.customerId));
    }

    @Test
    public void antiHarassmentSwitchReachesTheServerAndStaysOn() {
        stub.server.StubState.User user = HostApplication.backend().state().addUser("13900000561", "Shy", 0);
        Activity setting = BlacklistActivityTest.settings("13900000561");
        android.widget.CompoundButton harass = setting.findViewById(R.id.sbtn_group_notice);
        harass.performClick();
        assertTrue(Host.await(() -> "OPEN".equals(user.harassSwitch())));
        setting.finish();
        android.widget.CompoundButton again = BlacklistActivityTest.settings("13900000561").findViewById(R.id.sbtn_group_notice);
        assertTrue(again.isChecked());
    }

    @Test
    public void everyEntryOpensItsScreen() {
        Activity setting = BlacklistActivityTest.settings("13800000004");
        Object[][] entries = {{R.id.rl_account_safe, AccountSecurityActivity.class},
                {R.id.rl_black_list, BlacklistActivity.class}, {R.id.rl_one_step_gone, OneKeyStealthActivity.class},
                {R.id.rl_about_hk, AboutActivity.class}, {R.id.rl_feed_back, FeedbackActivity.class},
                {R.id.rl_open_permission, SysPermissionActivity.class}, {R.id.rl_secrecy_setting, SecrecySettingActivity.class},
                {R.id.rl_mark_list, MarkListActivity.class}, {R.id.rl_order, OrderDetailActivity.class}};
        for (Object[] entry : entries) {
            Host.advance(100);
            setting.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
