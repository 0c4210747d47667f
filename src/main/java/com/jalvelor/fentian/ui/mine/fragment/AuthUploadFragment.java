/*
 * Shows the photo path it was created with, lets the user retake and recrop it, and uploads the
 * current image. newInstance stores the path under "img_path", and lazyLoad reads and previews it.
 * A crop result or onNewBundle replaces it, so imagePath is the file the next upload sends.
 * Retaking runs openCamera, then request code 11, startCrop, request code 14 and handleCropOutput.
 * An upload that passes every check opens EditInfoActivity with the returned image URL and MD5.
 */
package com.jalvelor.fentian.ui.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.api.ApiRepository;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.image.upload.ImageUploader;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.mine.activity.EditInfoActivity;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

public class AuthUploadFragment extends SimpleFragment {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_self)
    public ImageView mIvSelf;
    @BindView(R.id.iv_sample)
    public ImageView mIvSample;
    @Inject
    public ApiRepository presenter;

    /**
     * Camera output name set by openCamera and read back when request code 11 returns.
     */
    private String imageFileName;
    private String imagePath;
    private Dialog progressDialog;

    public static AuthUploadFragment newInstance(String imgPath) {
        AuthUploadFragment fragment = new AuthUploadFragment();
        Bundle args = new Bundle();
        args.putString("img_path", imgPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
        imagePath = bundle.getString("img_path", "");
    }

    @Override
    public void lazyLoad() {
        imagePath = getArguments().getString("img_path");

        mTvTitle.setText(R.string.tx_upload_auth);
        Glide.with(context).load(imagePath).into(mIvSelf);

        LogUtils2.debug("mImagePath====" + imagePath);
    }

    @Override
    public void initView() {
        // Fills the @Inject fields through the fragment component.
        buildFragmentComponent().injectAuthUploadFragment(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_upload;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    // Rebuilds the same cache path openCamera handed to the camera.
                    File output = new File(SystemUtils.getCacheDir(activity), imageFileName);
                    startCrop(output.getAbsolutePath());
                }
                break;
            case 14:
                // 14 is the request code startCrop passes to UCrop here.
                if (resultCode == Activity.RESULT_OK) {
                    handleCropOutput(data);
                }
                break;
        }
    }

    /**
     * Makes the cropped file the image to upload and previews it; the previous imagePath is
     * dropped.
     */
    private void handleCropOutput(@NonNull Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        imagePath = resultUri.getPath();
        GlideImageLoader.loadSafely(context, imagePath, mIvSelf);
        LogUtils2.debug("path=====" + imagePath);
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
        // Asks for the front camera through a vendor extra; camera apps that ignore it open their
        // default lens.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1); // 调用前置摄像头
        startActivityForResult(intent, 11);
    }

    private void startCrop(@NonNull String uri) {
        Uri sourceUri = Uri.fromFile(new File(uri));
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), new Date().getTime() + "SampleCropImage.jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.main_blue));
        options.setHideBottomControls(true);
        // Uses the same 1:1 crop with a 1080-pixel cap as the sample screen, launched from the
        // host activity with request code 14.
        UCrop.of(sourceUri, destinationUri).withAspectRatio(16, 16).withOptions(options).withMaxResultSize(1080, 1080).start((Activity) context, 14);
    }

    @OnClick({R.id.iv_return, R.id.iv_upload_auth, R.id.btn_re_capture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_auth:
                // 上传图片
                uploadImage();
                break;
            case R.id.btn_re_capture:
                // 重新拍摄
                openCamera();
                break;
            case R.id.iv_return:
                pop();
                break;
        }
    }

    /**
     * Uploads imagePath on an IO thread and handles the result on the main thread, where toasts
     * and startActivity must run. The dialog is dismissed first on both success and error. Only
     * the first returned item is checked, in this order: a detected QR code, an empty image URL
     * (-101), isCheck of -100 (-100), then any isCheck other than 1 (-103). Each failed check
     * shows its toast and stops. For example, isCheck 0 with a URL and no QR code gives the -103
     * toast, and only isCheck 1 reaches EditInfoActivity.
     */
    private void uploadImage() {
        progressDialog = DialogUtils.createMaterialDialog(context, "正在上传图片...", false);
        addDisposable(new ImageUploader().uploadImage(imagePath, 0, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            DialogUtils.dismissDialog(progressDialog);
            // A null or empty list counts as a failed upload.
            if (list != null && list.size() > 0) {
                IMImageInfoBean bean = list.get(0);
                if (!TextUtils.isEmpty(bean.qrCode)) {
                    ToastUtil.showTextShort("图片包含二维码，请重新上传！");
                    return;
                }
                if (TextUtils.isEmpty(bean.imageUrl)) {
                    ToastUtil.showTextShort("上传失败，请重新上传！-101");
                    return;
                }
                if (bean.isCheck == -100) {
                    ToastUtil.showTextShort("上传失败，请重新上传！-100");
                    return;
                } else if (bean.isCheck != 1) {
                    ToastUtil.showTextShort("上传图片违规，请重新上传！-103");
                    return;
                }
                // Passes the URL and MD5 from the server response, not the local path.
                Intent intent = new Intent(context, EditInfoActivity.class);
                intent.putExtra("imageUrl", bean.imageUrl);
                intent.putExtra("imageMD5", bean.imageMd5);
                intent.putExtra("isBozhu", true);
                startActivity(intent);
            } else {
                ToastUtil.showTextShort("上传失败，请重新上传！");
            }
        }, throwable -> {
            DialogUtils.dismissDialog(progressDialog);
            ToastUtil.showTextShort(throwable.getMessage());
        }));
    }
}
