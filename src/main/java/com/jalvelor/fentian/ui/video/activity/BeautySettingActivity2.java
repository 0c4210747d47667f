/*
 * Shows a live local camera preview with beauty filtering so the user can tune the beauty
 * settings. After initView2 wakes the screen and camera and microphone permissions are granted,
 * setupLocalPreview gets the shared RtcEngine from AgoraManager, attaches a renderer surface to
 * the container and starts the preview. From then on, each change reported by the VideoSetView
 * listener is passed straight to the engine. The engine field stays null until permission is
 * granted, which is why the camera-switch handler checks it. Leaving releases the engine through
 * the same manager.
 */
package com.jalvelor.fentian.ui.video.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.util.AgoraManager;
import app.util.DialogUtils;
import app.util.LogUtils2;

import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.VideoSetView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.functions.Consumer;

public class BeautySettingActivity2 extends SimpleActivity {

    /**
     * Engine callback handler that only logs: error codes, and the channel name and uid on a
     * successful join.
     */
    public IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onError(int err) {
            super.onError(err);
            LogUtils2.info("on err " + err);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            LogUtils2.info("on join " + channel + " uid" + uid);
        }
    };

    /**
     * Runs only after camera and audio permission is granted. The engine is set to 840x480 video
     * at 10 fps in fixed portrait before the renderer is attached. The view's current beauty state
     * is applied before startPreview, so the first frames already carry it.
     */
    private void setupLocalPreview() {
        mVideoSetView.setVisibility(View.VISIBLE);
        rtcEngine = AgoraManager.getInstance().createRtcEngine(activity.getApplication());
        rtcEngine.enableVideo();
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_840x480,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ));

        SurfaceView surface = RtcEngine.CreateRendererView(activity);
        // Places this SurfaceView's surface above other surface views in the window, so the
        // preview is not hidden behind them.
        surface.setZOrderMediaOverlay(true);
        mFlContainer.addView(surface);
        // Hidden render mode fills the surface and crops any overflow; uid 0 binds the canvas to
        // the local user's video.
        VideoCanvas canvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        rtcEngine.setBeautyEffectOptions(mVideoSetView.isOpenConfig(), mVideoSetView.getBeautyOptions());
        rtcEngine.setupLocalVideo(canvas);
        rtcEngine.startPreview();
        // The listener is registered last, after rtcEngine is assigned, so applyBeautyOptions
        // never runs against a null engine.
        mVideoSetView.setConfigListener((isOpen, options) -> applyBeautyOptions(isOpen, options));
    }

    /**
     * Passes a beauty change from the settings view to the engine: the flag turns the effect on or
     * off and the options carry the levels.
     */
    private void applyBeautyOptions(boolean isOpen, BeautyOptions options) {
        rtcEngine.setBeautyEffectOptions(isOpen, options);
    }

    /**
     * Releases the shared engine through AgoraManager after the base class's own leave handling;
     * the back button also goes through here.
     */
    @Override
    public void leave() {
        super.leave();
        AgoraManager agora = AgoraManager.getInstance();
        agora.releaseRtcEngine();
    }

    /**
     * Time of the last accepted camera switch in milliseconds. It starts at 0, so the first tap is
     * always accepted.
     */
    private long lastSwitchTime;

    @OnClick({R.id.iv_bt_switch_cam, R.id.tv_back, R.id.tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bt_switch_cam:
                // ignore camera switches within 3 seconds of the previous one
                long cur = System.currentTimeMillis();
                // A switch is accepted only if more than 3000 ms have passed. For example, with
                // the last switch at 10000, a tap at 12500 is ignored and one at 13001 is
                // accepted. The timestamp is updated even while the engine is still null.
                if ((cur - lastSwitchTime) > 3000) {
                    lastSwitchTime = cur;
                    if (rtcEngine != null) {
                        rtcEngine.switchCamera();
                    }
                }
                break;
            case R.id.tv_back:
                leave();
                break;
            case R.id.tv_reset:
                mVideoSetView.resetOptions();
                break;
        }
    }

    @Override
    public void initView2() {
        //保持屏幕唤醒
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Turning the screen on and showing over the lock screen are skipped on devices whose
        // manufacturer string is "360"; keep-screen-on still applies there.
        if (!("360".equals(Build.MANUFACTURER))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        //点亮屏幕
        PowerManager pM = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // If the screen is off, a wake lock with ACQUIRE_CAUSES_WAKEUP turns it on. The lock is
        // released at once, and the keep-screen-on flag set above keeps the screen on while this
        // window is visible.
        if (!pM.isScreenOn()) {
            PowerManager.WakeLock wL = pM.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
            wL.acquire();
            wL.release();
        }
        // RxPermissions emits a single true only when both camera and audio are granted, and only
        // then does the preview start. On denial, a dialog offers to open the system settings.
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            LogUtils2.info("  granted " + " " + granted);
                            setupLocalPreview();
                        } else {
                            DialogUtils.showCustomDialog(activity, "权限获取失败,请开手机权限!", "去开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's details page in system settings, found by a
                                    // package URI, so the user can grant the permissions by hand.
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.fromParts("package", MsApplication.getInstance().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * Stays null until permission is granted and setupLocalPreview runs.
     */
    private RtcEngine rtcEngine;

    /**
     * Supplies the beauty on/off flag and options, reports changes through its config listener,
     * and is reset from the reset button.
     */
    @BindView(R.id.video_set_view)
    public VideoSetView mVideoSetView;

    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beauty_setting2;
    }
}
