/*
 * Runs a beauty-filter preview that feeds camera frames through a FaceUnity renderer into an Agora
 * RTC preview and saves the chosen settings on leaving. initView2 wakes the screen and falls back
 * to BeautySettingActivity2 if FURenderer did not initialise. It then restores saved params and
 * requests camera and microphone permission; a grant runs initRtc, which builds the camera manager
 * and renderer, creates the engine and starts preview and capture. The capturing, switchingCamera,
 * releasing and notInitializing flags are shared by UI handlers and camera callbacks.
 * releaseResources saves params and stops capture, and once releasing is set, onCameraClosed
 * finishes the activity.
 */
package com.jalvelor.fentian.ui.video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.rtc.event.CameraSettings;
import app.rtc.event.LocalVideoSource;
import app.util.AgoraManager;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.RequestUtils;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.entity.BeautyParams;
import com.faceunity.nama.ui.BeautyParameterModel;
import com.faceunity.nama.ui.FaceUnityView;
import com.faceunity.nama.utils.CameraUtils;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.event.VideoInitEvent;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.capture.video.camera.VideoCapture;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.functions.Consumer;

import java.util.concurrent.CountDownLatch;

public class BeautySettingActivity extends SimpleActivity {

    @BindView(R.id.faceunity_control)
    public FaceUnityView mBeautyControlView;
    @BindView(R.id.tv_reset)
    public TextView mTvReset;
    @BindView(R.id.iv_bt_switch_cam)
    public ImageView mIvSwtCam;
    @BindView(R.id.tv_back)
    public TextView mTvBack;


    private RtcEngine rtcEngine;
    private CameraVideoManager cameraManager;
    private FURenderer renderer;

    /**
     * Set false when initCamera starts and true after the first captured frame, so it is false
     * only while the first frame of a fresh setup is pending; a release in that window posts
     * VideoInitEvent.
     */
    private boolean notInitializing = true;

    /**
     * Tracked here because the renderer needs the facing on each switch; 1 - value toggles between
     * CAMERA_FACING_BACK (0) and CAMERA_FACING_FRONT (1).
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Time in ms of the last accepted camera switch, used to ignore switch taps that come within
     * 2000 ms of it.
     */
    private long lastSwitchTime;
    /**
     * Once set, releaseResources returns at once on later calls and onCameraClosed finishes the
     * activity.
     */
    private boolean releasing;
    /**
     * Marks that the next onCameraClosed comes from a switch and not a shutdown, so capture must
     * not be torn down.
     */
    private boolean switchingCamera;
    /**
     * True from startCapture until onCameraClosed stops capture; keeps capture from being started
     * twice.
     */
    public boolean capturing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beauty_setting;
    }

    @Override
    public void initView2() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The lock-screen and turn-on flags are skipped on devices whose manufacturer string is
        // "360".
        if (!"360".equals(Build.MANUFACTURER)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquiring a wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on; it is released at
        // once since only the wake-up is needed.
        if (!pm.isScreenOn()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
            wl.acquire();
            wl.release();
        }

        FURenderer.setup(activity.getApplication());
        // When the renderer did not initialise, the debug flag is set, the renderer is torn down
        // and this screen is replaced by BeautySettingActivity2.
        if (!FURenderer.isInit()) {
            RequestUtils.debugMode = true;
            FURenderer.destroy();
            startActivity(new Intent(activity, BeautySettingActivity2.class));
            finish();
            return;
        }

        // Restores the settings that releaseResources saved under this key; malformed JSON is
        // logged and ignored, leaving the defaults.
        String content = preferences.getString("beauty_config", "");
        if (!TextUtils.isEmpty(content)) {
            BeautyParams params;
            try {
                params = new Gson().fromJson(content, BeautyParams.class);
                if (params != null) {
                    mBeautyControlView.beautyControlView.setLocalParam(params);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }


        mTvReset.setOnClickListener(view -> {
            resetBeauty(view);

        });
        mIvSwtCam.setOnClickListener(view -> {
            onSwitchCameraClicked(view);
        });
        mTvBack.setOnClickListener(view -> {
            onBackClicked(view);
        });

        com.tbruyelle.rxpermissions2.RxPermissions rxPermission = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // The subscription is tracked with the activity's disposables; RxPermissions emits true
        // only when both permissions are granted, and only then does RTC setup start.
        addDisposable(rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            LogUtils2.log("  granted  " + granted);

                            startRtcInit(BeautySettingActivity.this);

                        } else {
                            // On denial, the dialog's button opens this app's system settings page
                            // so the user can grant the permissions there.
                            DialogUtils.showCustomDialog(getActivityForDialog(BeautySettingActivity.this), "权限获取失败,请开手机权限!", "去开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", MsApplication.getInstance().getPackageName(), null));
                                    startActivity(intent);
                                    dialogInterface.dismiss();

                                }
                            });
                        }
                    }
                }));
    }

    private void startRtcPreview() {
        // Sets the encoder to 640x360 at 24 fps in fixed portrait before the preview starts.
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        // Local audio is turned off, so the preview carries video only.
        rtcEngine.enableLocalAudio(false);
        rtcEngine.startPreview();
        LogUtils2.log("======================55555");

        // Capture may already be running from onStart, so it is started here only if it is not.
        if (!capturing) {
            startVideoCapture();
        }
    }

    private void startVideoCapture() {
        if (capturing) {
            return;
        }

        // Before initCamera has run there is no manager and nothing starts; the renderer's surface
        // setup is queued on the renderer's own thread.
        if (cameraManager != null) {
            capturing = true;
            cameraManager.startCapture();
            renderer.queueEvent(new Runnable() {
                @Override
                public void run() {
                    getRenderer(BeautySettingActivity.this).onSurfaceCreated();
                }
            });
        }
        LogUtils2.log("======================33333");
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils2.log("======================22222");

        // Restarts capture when the screen returns; before initRtc there is no camera manager, so
        // this call does nothing.
        startVideoCapture();
    }

    private void initRtc() {

        LogUtils2.log("======================111");
        // The camera manager and renderer must exist before startRtcPreview, which starts capture
        // through them.
        initCamera();


        rtcEngine = AgoraManager.getInstance().createRtcEngine(activity.getApplication());
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine.setVideoSource(new LocalVideoSource());

        startRtcPreview();


        LogUtils2.log("======================4444");

    }

    private void initCamera() {
        notInitializing = false;
        cameraManager = AgoraManager.getInstance().getVideoManagerWithCallback(new CameraSettings.CameraCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                LogUtils2.log(" code " + errCode + "   message " + errMsg);
                // Acts only while the debug flag is off: it sends a report through dataManager and
                // sets the flag, so a later visit is sent straight to BeautySettingActivity2. It
                // then releases resources and switches to that screen.
                if (!RequestUtils.debugMode) {

                    addDisposable(dataManager.reportBeautifyIllegal()
                            .compose(RxSchedulers.ioMain())
                            .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                                @Override
                                public void onNext(HttpResponse<Object> value) {

                                }
                            }));
                    RequestUtils.debugMode = true;


                    triggerRelease(BeautySettingActivity.this);
                    startActivity(new Intent(getActivityForIntent(BeautySettingActivity.this), BeautySettingActivity2.class));
                    finish();
                }

            }
        });
        cameraManager.setCameraStateListener(new VideoCapture.VideoCaptureStateListener() {

            @Override
            public void onFirstCapturedFrame(int width, int height) {
                Log.i("SkinActivity", "onFirstCapturedFrame: " + width + "x" + height);

                // The first frame after camera setup applies the orientation and makeup settings
                if (!notInitializing) {
                    // Posted to the UI thread because it updates the renderer and the control
                    // view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            renderer.onCameraChanged(getCameraFacing(BeautySettingActivity.this), CameraUtils.getCameraOrientation(getCameraFacing(BeautySettingActivity.this)));
                            mBeautyControlView.setMakeUpParams(mBeautyControlView.beautyControlView.mCurrentMakeUpPos,
                                    mBeautyControlView.beautyControlView.mCurrentMakeUpLevel);
                        }
                    });
                }
                // Set after every frame, so only the first frame after initCamera applies the
                // orientation and makeup settings.
                notInitializing = true;
            }

            private void finishActivity() {
                finish();
            }

            @Override
            public void onCameraClosed() {
                LogUtils2.log("==========111111111111" + switchingCamera);
                // A close caused by switchCamera only clears the flag, and capture carries on with
                // the other camera.
                if (switchingCamera) {
                    switchingCamera = false;
                    return;
                }

                LogUtils2.log("==========222222222222" + switchingCamera);

                if (capturing) {
                    // Blocks until the renderer has destroyed its surface on its own queue, so
                    // stopCapture runs only after the renderer is done with it.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    renderer.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            renderer.onSurfaceDestroyed();
                            countDownLatch.countDown();
                        }
                    });
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    cameraManager.stopCapture();
                    capturing = false;
                }
                // During a release this close is the last step, and the activity is finished on
                // the UI thread.
                if (releasing) {
                    BeautySettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishActivity();
                        }
                    });
                }
                LogUtils2.log("=onCameraClosed===");
            }

            @Override
            public void onCameraCaptureError(int error, String message) {
                Log.i("SkinActivity", "onCameraCaptureError: error:" + error + " " + message);
                if (getCameraManager(BeautySettingActivity.this) != null) {
                    getCameraManager(BeautySettingActivity.this).stopCapture();
                }
            }
        });

        // The manager's preprocessor is cast to CameraSettings to reach its FaceUnity renderer,
        // which the control view then drives.
        CameraSettings cameraSettings = (CameraSettings) cameraManager.getPreprocessor();
        renderer = cameraSettings.getRenderer();
        mBeautyControlView.setModuleManager(renderer);
        // Capture is set to 1280x720 at 24 fps, facing 0 and mirror mode 0, before the preview
        // surface is attached.
        cameraManager.setPictureSize(1280, 720);
        cameraManager.setFrameRate(24);
        cameraManager.setFacing(0);

        cameraManager.setLocalPreviewMirror(0);

        // Setup local preview
        SurfaceView cameraPreviewView = (SurfaceView) findViewById(R.id.local_video_view);
        cameraManager.setLocalPreview(cameraPreviewView);
    }

    private void resetBeauty(View v) {
        if (mBeautyControlView != null) {
            mBeautyControlView.recoverAll();
        }
    }

    private void onSwitchCameraClicked(View view) {
        if (cameraManager != null) {
            switchCamera();
        }
    }

    private void onBackClicked(View view) {
        releaseResources();
    }

    private void switchCamera() {
        long now = System.currentTimeMillis();
        // Switches are throttled: a tap 1500 ms after the last accepted switch is ignored, while
        // one at 2500 ms goes through.
        if (now - lastSwitchTime > 2000) {
            lastSwitchTime = now;
            // Set before switching, so the onCameraClosed that the switch causes is not treated as
            // a shutdown.
            switchingCamera = true;
            cameraManager.switchCamera();
            // Flips front (1) to back (0) or back to front, and the renderer is told the new
            // facing and its orientation.
            cameraFacing = 1 - cameraFacing;
            renderer.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
        }
    }

    private void releaseResources() {
        // Repeated back presses or onExit calls after the first do nothing.
        if (releasing) {
            return;
        }
        releasing = true;

        // Only a capturing session saves settings and shuts down the engine, leaving
        // onCameraClosed to finish the activity; without capture the activity finishes right away.
        if (capturing) {
            // The current filter and makeup choices are written into the model's params and saved
            // as JSON under the key that initView2 reads.
            BeautyParams params = BeautyParameterModel.getLocalParams();

            if (mBeautyControlView != null && mBeautyControlView.beautyControlView != null) {
                params.setFilter(mBeautyControlView.beautyControlView.mFilterPositionSelect, mBeautyControlView.beautyControlView.getCurrentFilterLevel(), mBeautyControlView.getSelMakeUpPos(), mBeautyControlView.getMakeLevel());
                preferences.putString("beauty_config", new Gson().toJson(params));
            }


            cameraManager.stopCapture();
            rtcEngine.stopPreview();
            LogUtils2.log("=======destory===" + notInitializing);
            // A release before the first frame arrived posts VideoInitEvent on RxBus.
            if (!notInitializing) {
                RxBus.getInstance().post(new VideoInitEvent());
            }
            AgoraManager.getInstance().releaseRtcEngine();
        } else {
            finish();
        }
    }


    @Override
    public void onExit() {
        // Exiting follows the same release path as the back button.
        releaseResources();
    }

    //region Static accessors

    public static void startRtcInit(BeautySettingActivity beautySettingActivity) {
        // Used by the permission callback to start camera and RTC setup on the given activity.
        beautySettingActivity.initRtc();
    }

    public static Activity getActivityForDialog(BeautySettingActivity activity) {
        return activity.activity;
    }

    public static void triggerRelease(BeautySettingActivity activity) {
        activity.releaseResources();
    }

    public static Activity getActivityForIntent(BeautySettingActivity activity) {
        return activity.activity;
    }

    public static boolean isNotInitializing(BeautySettingActivity activity) {
        return activity.notInitializing;
    }

    /**
     * Returns the value it stored, so the call can be used inside an expression.
     */
    public static boolean setNotInitializing(BeautySettingActivity activity, boolean notInitializing) {
        activity.notInitializing = notInitializing;
        return notInitializing;
    }

    public static int getCameraFacing(BeautySettingActivity activity) {
        return activity.cameraFacing;
    }

    public static FURenderer getRenderer(BeautySettingActivity activity) {
        return activity.renderer;
    }

    public static CameraVideoManager getCameraManager(BeautySettingActivity activity) {
        return activity.cameraManager;
    }

    public static boolean isSwitchingCamera(BeautySettingActivity activity) {
        return activity.switchingCamera;
    }

    public static boolean setSwitchingCamera(BeautySettingActivity activity, boolean switchingCamera) {
        activity.switchingCamera = switchingCamera;
        return switchingCamera;
    }

    public static boolean isReleasing(BeautySettingActivity activity) {
        return activity.releasing;
    }
    //endregion
}
