package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SysPermissionActivityTest {

    @Test
    public void grantedCameraShowsAllowedAndTipsOpen() {
        HostApplication.backend().state().addUser("13900000541", "Careful", 1);
        Activity setting = BlacklistActivityTest.settings("13900000541");
        setting.findViewById(R.id.rl_open_permission).performClick();
        Activity permissions = Host.follow(setting);
        assertEquals("未允许访问", Host.text(permissions.findViewById(R.id.tv_camera_acc)).trim());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permissions.findViewById(R.id.fl_camera_container).performClick();
        assertTrue(Host.await(() -> "已允许访问".equals(Host.text(permissions.findViewById(R.id.tv_camera_acc)).trim())));
        permissions.findViewById(R.id.tv_use_permision_tips).performClick();
        assertEquals(PermissionTipsActivity.class, Host.follow(permissions).getClass());
    }
}
