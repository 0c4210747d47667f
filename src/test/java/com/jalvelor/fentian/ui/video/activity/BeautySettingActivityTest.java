package com.jalvelor.fentian.ui.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.RequestUtils;

@RunWith(RobolectricTestRunner.class)
public class BeautySettingActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the start runner's window
    public void refusedFaceUnityFallsBackToAgoraBeautySettings() {
        Host.acceptAgreement();
        Host.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(BeautySettingActivity.class).setup();
        BeautySettingActivity2 settings = Host.launch(BeautySettingActivity2.class);
        assertTrue(RequestUtils.debugMode);
        assertTrue(settings.findViewById(R.id.video_set_view).isShown());
        View window = settings.getWindow().getDecorView();
        assertTrue(Host.text(window).contains("美白"));
        Host.tap(window, "磨皮"); // a choice shows the level bar and the switch
        Host.advance(100);
        // the preview fills the window behind the controls, each of which shows inside it
        for (int id : new int[]{R.id.iv_bt_switch_cam, R.id.tv_back, R.id.tv_reset, R.id.cb_ruddy, R.id.cb_sharpen,
                R.id.cb_smooth, R.id.cb_whiten, R.id.dis_seek_bar, R.id.switch_compat}) {
            Rect shown = new Rect();
            assertTrue(settings.getResources().getResourceEntryName(id), settings.findViewById(id).getGlobalVisibleRect(shown)
                    && shown.bottom <= window.getHeight() && shown.right <= window.getWidth());
        }
        // the user drags the level to the bar's middle
        View bar = settings.findViewById(R.id.dis_seek_bar);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        }
        assertEquals(0.5f, settings.mVideoSetView.getBeautyOptions().smoothnessLevel, 0.02f);
    }
}
