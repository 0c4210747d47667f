/*
 * Shows whether location, camera, audio recording, external storage, phone state and overlay
 * permissions are granted, and lets the user tap a row to request one. Each onResume calls
 * updatePermissionViews, which checks every permission again and sets the text and colour of its
 * label, so changes made in system settings show when the user returns. Row taps go from onClick
 * to requestPermission (RxPermissions) or, for the overlay row, to OverlayPermissionHelper. A
 * grant refreshes the rows at once, and a refusal opens this app's details screen.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.main.core.util.permission.OverlayPermissionHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.ui.base.SimpleActivity;

import io.reactivex.disposables.Disposable;

public class SysPermissionActivity extends SimpleActivity {


    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_loc_acc)
    public TextView mTvLocAcc;
    @BindView(R.id.tv_camera_acc)
    public TextView mTvCameraAcc;
    @BindView(R.id.tv_audio_acc)
    public TextView mTvAudioAcc;
    @BindView(R.id.tv_storage_acc)
    public TextView mTvStorageAcc;
    @BindView(R.id.tv_phone_acc)
    public TextView mTvPhoneAcc;
    @BindView(R.id.tv_use_permision_tips)
    public TextView mTvUsePermisionTips;
    /**
     * These flags hold the result of the last updatePermissionViews pass. Each refresh overwrites
     * them, so they are never tracked call by call.
     */
    private boolean locationGranted;
    private boolean cameraGranted;
    private boolean audioGranted;
    private boolean storageGranted;
    private boolean phoneGranted;
    @BindView(R.id.tv_float_acc)
    public TextView mTvFloatAcc;
    private boolean floatGranted;

    /**
     * Static entry point that only forwards to the private updatePermissionViews; the grant
     * callback in requestPermission calls it with this activity.
     */
    public static void refreshStatus(SysPermissionActivity activity) {
        activity.updatePermissionViews();
    }

    /**
     * One handler serves every row, the back icon and the tips link. A new row needs its id in
     * this annotation list and a matching case below, or taps on it do nothing.
     */
    @OnClick({R.id.fl_loc_container, R.id.fl_camera_container, R.id.fl_audio_container, R.id.fl_ex_storage_container, R.id.fl_phone_container, R.id.fl_float_container, R.id.iv_return, R.id.tv_use_permision_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.fl_loc_container:
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case R.id.fl_camera_container:
                requestPermission(Manifest.permission.CAMERA);
                break;
            case R.id.fl_audio_container:
                requestPermission(Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.fl_ex_storage_container:
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.fl_phone_container:
                requestPermission(Manifest.permission.READ_PHONE_STATE);
                break;
            case R.id.fl_float_container:
                //悬浮窗权限
                OverlayPermissionHelper.getInstance().applyPermission(activity);
                // This branch does not refresh the rows itself; the new overlay state appears
                // through the onResume refresh when the user comes back.
                break;
            case R.id.tv_use_permision_tips:
                startActivity(new Intent(activity, PermissionTipsActivity.class));
                break;
        }
    }

    // Requests the permission; if it is refused, opens the app's system settings page
    private void requestPermission(String permission) {
        // RxPermissions emits one boolean for the single permission requested. The subscription is
        // passed to addDisposable like the other subscriptions in these activities.
        Disposable disposable = new RxPermissions(activity)
                .request(permission)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Granted: all six states are read again right away, so the row changes
                        // without waiting for another resume.
                        refreshStatus(this);
                    } else {
                        // Refused: the user is sent to this package's application-details screen,
                        // where the permission can be switched on by hand, and onResume shows the
                        // result on return.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The Uri has the form package:<name>, built from the application's own
                        // package name, which the app-details settings action expects.
                        intent.setData(Uri.fromParts("package", MsApplication.getInstance().getPackageName(), null));
                        startActivity(intent);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume covers changes made outside this screen, in system settings
        // or in the overlay flow.
        updatePermissionViews();
    }

    private void updatePermissionViews() {
        // Each of the five runtime permissions follows the same pattern: granted shows tx_yxfw in
        // main_text_grey, otherwise tx_wyxfw in normal_ali. A new row means copying one block and
        // adding its container id to onClick.
        locationGranted = (PackageManager.PERMISSION_GRANTED == checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        if (locationGranted) {
            mTvLocAcc.setText(R.string.tx_yxfw);
            mTvLocAcc.setTextColor(getResources().getColor(R.color.main_text_grey));
        } else {
            mTvLocAcc.setText(R.string.tx_wyxfw);
            mTvLocAcc.setTextColor(getResources().getColor(R.color.normal_ali));
        }
        cameraGranted = (PackageManager.PERMISSION_GRANTED == checkCallingOrSelfPermission(Manifest.permission.CAMERA));
        if (cameraGranted) {
            mTvCameraAcc.setText(R.string.tx_yxfw);
            mTvCameraAcc.setTextColor(getResources().getColor(R.color.main_text_grey));
        } else {
            mTvCameraAcc.setText(R.string.tx_wyxfw);
            mTvCameraAcc.setTextColor(getResources().getColor(R.color.normal_ali));
        }
        audioGranted = (PackageManager.PERMISSION_GRANTED == checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO));
        if (audioGranted) {
            mTvAudioAcc.setText(R.string.tx_yxfw);
            mTvAudioAcc.setTextColor(getResources().getColor(R.color.main_text_grey));
        } else {
            mTvAudioAcc.setText(R.string.tx_wyxfw);
            mTvAudioAcc.setTextColor(getResources().getColor(R.color.normal_ali));
        }
        storageGranted = (PackageManager.PERMISSION_GRANTED == checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        if (storageGranted) {
            mTvStorageAcc.setText(R.string.tx_yxfw);
            mTvStorageAcc.setTextColor(getResources().getColor(R.color.main_text_grey));
        } else {
            mTvStorageAcc.setText(R.string.tx_wyxfw);
            mTvStorageAcc.setTextColor(getResources().getColor(R.color.normal_ali));
        }
        phoneGranted = (PackageManager.PERMISSION_GRANTED == checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE));
        if (phoneGranted) {
            mTvPhoneAcc.setText(R.string.tx_yxfw);
            mTvPhoneAcc.setTextColor(getResources().getColor(R.color.main_text_grey));
        } else {
            mTvPhoneAcc.setText(R.string.tx_wyxfw);
            mTvPhoneAcc.setTextColor(getResources().getColor(R.color.normal_ali));
        }
        // Overlay state comes from the helper, not from the package manager check used for the
        // five permissions above.
        floatGranted = OverlayPermissionHelper.getInstance().checkPermission(activity);
        if (floatGranted) {
            mTvFloatAcc.setText(R.string.tx_yxfw);
            mTvFloatAcc.setTextColor(getResources().getColor(R.color.main_text_grey));
        } else {
            mTvFloatAcc.setText(R.string.tx_wyxfw);
            mTvFloatAcc.setTextColor(getResources().getColor(R.color.normal_ali));
        }
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_sys_pre_admin);
        // The tips string is parsed as HTML so that markup in the resource renders; the same view
        // is clickable and opens PermissionTipsActivity.
        mTvUsePermisionTips.setText(Html.fromHtml(getString(R.string.tx_use_permision_tips)));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_permission;
    }
}
