package com.jalvelor.fentian.ui.video.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.RequestUtils;

@RunWith(RobolectricTestRunner.class)
public class BeautySettingActivityTest {

    @Test
    public void refusedFaceUnityFallsBackToAgoraBeautySettings() {
        Host.acceptAgreement();
        Host.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(BeautySettingActivity.class).setup();
        BeautySettingActivity2 settings = Host.launch(BeautySettingActivity2.class);
        assertTrue(RequestUtils.debugMode);
        assertTrue(settings.findViewById(R.id.video_set_view).isShown());
        assertTrue(Host.text(settings.getWindow().getDecorView()).contains("美白"));
    }
}
