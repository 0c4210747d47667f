/*
 * Guides the user through taking the self-authentication photo. A tap on the capture button
 * requests the camera permission, then opens the camera, which writes a JPEG into the app cache.
 * The photo is cropped to a square with UCrop, and the cropped path goes to a new
 * AuthUploadFragment. That fragment is kept in uploadFragment so later results with request code
 * 14 can be passed on to it. imageFileName is the only state linking openCamera to the camera
 * result.
 */
package com.jalvelor.fentian.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.util.LogUtils2;
import app.util.SystemUtils;
import app.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Date;

public class AuthSampleFragment extends SimpleFragment {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * Name of the file the camera writes into the cache directory; it is null until openCamera
     * runs and is checked before the result is used.
     */
    private String imageFileName;
    private AuthUploadFragment uploadFragment;

    public static AuthSampleFragment newInstance() {
        return new AuthSampleFragment();
    }

    @Override
    public void lazyLoad() {
        mTvTitle.setText(R.string.tx_self_auth);
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragement_auth_sample;
    }

    private void openCamera() {
        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFileName = System.currentTimeMillis() + ".jpg";
        File output = new File(SystemUtils.getCacheDir(activity), imageFileName);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, "com.jalvelor.fentian.FileProvider", output);
        } else {
            imageUri = Uri.fromFile(output);
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // These vendor extras ask for the front camera; camera apps that don't know them open
        // their default lens.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1); // 调用前置摄像头
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1); // 前
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        startActivityForResult(intent, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(imageFileName)) {
                        File output = new File(SystemUtils.getCacheDir(activity), imageFileName);
                        try {
                            startCrop(output.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            uploadFragment = AuthUploadFragment.newInstance(output.getAbsolutePath());
                            startFragment(uploadFragment);
                        }
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    handleCropOutput(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                ToastUtil.showTextShort(cropError.getMessage());
                break;
            // Request code 14 is the crop code AuthUploadFragment uses when the user retakes the
            // photo there.
            case 14:
                if (uploadFragment != null) {
                    uploadFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * Reads the cropped file's URI from the UCrop result and opens the upload screen with its
     * path, replacing uploadFragment.
     */
    private void handleCropOutput(@NonNull Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        String path = resultUri.getPath();
        LogUtils2.debug("path=====" + path);
        uploadFragment = AuthUploadFragment.newInstance(path);
        startFragment(uploadFragment);
    }

    /**
     * Crops to a 1:1 ratio capped at 1080×1080, so a 3000×4000 photo yields a square of at most
     * 1080 pixels a side; the time prefix gives each crop its own file.
     */
    private void startCrop(@NonNull String uri) {
        Uri sourceUri = Uri.fromFile(new File(uri));
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), new Date().getTime() + "SampleCropImage.jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.main_blue));
        options.setStatusBarColor(getResources().getColor(R.color.main_blue));
        options.setHideBottomControls(true);
        //设置源uri及目标uri,并传入UCrop.Options
        UCrop.of(sourceUri, destinationUri).withAspectRatio(16, 16).withOptions(options)
                .withMaxResultSize(1080, 1080).start((Activity) context, UCrop.REQUEST_CROP);
    }

    @OnClick({R.id.iv_capture_auth, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_capture_auth:
                requestCameraPermission();
                break;
            case R.id.iv_return:
                getActivity().finish();
                break;
        }
    }

    /**
     * The camera opens only after the CAMERA permission is granted; a denial just shows a toast.
     */
    private void requestCameraPermission() {
        addDisposable(new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                openCamera();
            } else {
                ToastUtil.showTextShort(getString(R.string.tx_open_camera_fail));
            }
        }));
    }
}
