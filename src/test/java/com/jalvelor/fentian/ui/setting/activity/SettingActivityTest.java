package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;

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
}
