/*
 * Lists the device's JPEG and PNG images, grouped by parent folder name, in a four-column grid
 * with a camera tile first, and hands one chosen or captured image back to the caller. Loading
 * runs in order: initView2 checks storage permissions, loadImages starts LoadImagesTask, the task
 * fills folderImages and folders in the background, and onPostExecute calls initAdapters on the
 * main thread. Every folder's image list begins with a "camera" entry, so a grid position is also
 * the index into that list. A tap, or a finished photo, either goes through UCrop cropping or
 * PhotoActivity preview, depending on cropEnabled. The chosen file path is returned under "path".
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.image.GlideImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.ImageFolder;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 图片选择界面
 */
public class ImageSelectActivity extends SimpleActivity {
    public static final String TAG = "ImageSelectActivity";

    /**
     * 拍照入口的占位项
     */
    public static final String CAMERA_ITEM = "camera";

    /**
     * crop:裁剪模式
     * pick:选择模式
     */
    public static final int REQUEST_CODE_DEFAULT = 0X58;
    /**
     * These equal the "inActivity" codes that launch writes and initView2 reads: 1 turns cropping
     * on, 2 turns it off.
     */
    public static final int MODE_CROP = 1;
    public static final int MODE_PICK = 2;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Four-column grid showing the image list of the folder at selectedFolderIndex.
     */
    @BindView(R.id.rv_img)
    public RecyclerView mRvImg;

    /**
     * Dropdown list of folders; its visibility is the open or closed state that handleBack and
     * toggleFolderList both test.
     */
    @BindView(R.id.rv_folder)
    public RecyclerView mRvFolder;

    /**
     * Arrow icon swapped to show whether the folder list is open.
     */
    @BindView(R.id.iv_select)
    public ImageView mIvSelect;

    @BindView(R.id.tv_right)
    public TextView mTvRight;

    @BindView(R.id.tv_back)
    public TextView mTvBack;

    /**
     * 显示文件夹列表的动画
     */
    private TranslateAnimation slideInAnimation;

    /**
     * 隐藏文件夹列表的动画
     */
    private TranslateAnimation slideOutAnimation;

    /**
     * 无文件夹的目录
     */
    private static final String IMAGE_DIR = AppConstants.baseDir + "/chatApp/kw_img";


    /**
     * Shown just before LoadImagesTask starts and dismissed in its onPostExecute, whatever the
     * task returned.
     */
    private Dialog loadingDialog;
    private ArrayList<String> selectedImages;
    /**
     * Built in initAdapters; its data is the very list object stored in folderImages for the
     * selected folder, not a copy.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Backed directly by the folders list, so its row positions match indexes into folders.
     */
    private BaseQuickAdapter<ImageFolder, BaseViewHolder> folderAdapter;
    /**
     * Maps a parent folder's name to its image paths, with "camera" always at index 0; keyed by
     * name only, so same-named folders in different directories share one entry.
     */
    public HashMap<String, List<String>> folderImages = new HashMap<>();
    /**
     * One ImageFolder per distinct folder name, in the order the query first meets them; because
     * rows arrive newest-modified first, firstImagePath is each folder's most recent image.
     */
    public List<ImageFolder> folders = new ArrayList<>();

    /**
     * 选中的文件夹
     */
    private int selectedFolderIndex = 0;
    /**
     * Request code for PhotoActivity; its result is matched in onActivityResult.
     */
    private final static int REQUEST_PREVIEW = 0x3E9;


    /**
     * Request code for the system camera; the photo's file is the one named by cameraImagePath.
     */
    private static final int REQUEST_CAPTURE = 0x3EA;//拍照
    /**
     * Set when a camera URI is built and read back when the capture result arrives; being static,
     * it is shared by all instances of this screen.
     */
    private static String cameraImagePath;
    /**
     * Stays 0 when the extra is missing, which leaves cropEnabled at its default of true.
     */
    private int fromActivity = 0;

    /**
     * 是否需要裁剪
     */
    private boolean cropEnabled = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_image_select;
    }

    @Override
    public void initExtra() {
    }


    /**
     * 选择的配置类
     */
    public static class ImageSelectOptions {
        public boolean needCrop;    //是否需要裁剪
        public int selectNum;   //可选择的照片的数量

        public ImageSelectOptions(boolean needCrop, int selectNum) {
            this.needCrop = needCrop;
            this.selectNum = selectNum;
        }
    }

    /**
     * 调用相册
     *
     * @param options  需要的参数
     */
    public static void launch(Activity activity, ImageSelectOptions options, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        // initView2 reads "inActivity" (1 crops, 2 does not), so needCrop is passed under that key
        // as well; selectNum is not read on this screen.
        intent.putExtra("isNeedCrop", options.needCrop);
        intent.putExtra("inActivity", options.needCrop ? 1 : 2);
        intent.putExtra("selectNum", options.selectNum);
        // The caller receives the picked file path under "path" in its onActivityResult with this
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 通过onkeydown来实现返回按键的监听。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to handleBack, which closes an open folder list before it closes the
        // screen; other keys are not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return false;
    }

    /**
     * Back works in two stages: the first press only closes the folder list and restores the
     * title, and a second press finishes.
     */
    private void handleBack() {

        if (mRvFolder.getVisibility() == View.VISIBLE) {
            //隐藏文件夹列表
            mRvFolder.startAnimation(slideOutAnimation);
            mRvFolder.setVisibility(View.GONE);
            mIvSelect.setImageResource(R.drawable.dropdown_arrow_icon);
            //设置文件夹标题name
            if (folders.size() > selectedFolderIndex) {
                mTvTitle.setText(folders.get(selectedFolderIndex).folderName);
            } else {
                // Reached when folders is still empty, for example before loading finishes, so
                // there is no name to show.
                mTvTitle.setText("");
            }
        } else {
            this.finish();
        }
    }


    @Override
    public void initView2() {
        // If the activity was started without extras, this is null and getInt throws; the catch
        // keeps fromActivity at 0, so cropping stays on.
        Bundle extras = this.getIntent().getExtras();
        try {
            fromActivity = extras.getInt("inActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fromActivity == 1) {
            cropEnabled = true;
        } else if (fromActivity == 2) {
            cropEnabled = false;
        }

        // Four vertical columns; the item decoration below depends on this count of 4.
        mRvImg.setLayoutManager(new GridLayoutManager(activity, 4, OrientationHelper.VERTICAL, false));

        mRvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 1 px left and 3 px bottom spacing; positions 0, 4, 8 and so on
                // start a row and lose the left gap, so the grid sits flush with the left edge.
                outRect.left = 1;
                outRect.bottom = 3;

                int i = parent.getChildLayoutPosition(view);

                //每行第一列的左边距为0
                if (i % 4 == 0) {
                    outRect.left = 0;
                }
            }
        });

        mRvFolder.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));

        //向下滑动的动画
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );

        // Slide-in moves the list from one full own height above its place (-1.0) down to its
        // place (0.0) over 500 ms.
        slideInAnimation.setDuration(500);

        //向上滑动的动画
        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        // Slide-out is the reverse, from its place up to one own height above, also 500 ms.
        slideOutAnimation.setDuration(500);

        // Both read and write storage permissions must already be granted to load now; otherwise
        // they are requested with code 10005, and onRequestPermissionsResult resumes loading.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            //申请权限

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10005);

        }

    }

    @OnClick({R.id.tv_back, R.id.tv_title, R.id.tv_right, R.id.iv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // The on-screen back label always finishes at once, unlike the hardware back key,
                // which closes an open folder list first.
                this.finish();
                break;
            case R.id.tv_title:
            case R.id.iv_select:
                //显示或隐藏文件夹列表
                toggleFolderList();
                break;
            case R.id.tv_right:
                complete();
                break;
        }
    }

    /**
     * 显示或隐藏文件夹列表
     */
    private void toggleFolderList() {
        if (mRvFolder.getVisibility() == View.VISIBLE) {
            //隐藏文件夹列表
            mRvFolder.startAnimation(slideOutAnimation);
            mRvFolder.setVisibility(View.GONE);
            mIvSelect.setImageResource(R.drawable.ic_down_arrow);
            //设置文件夹标题name
            if (folders.size() != 0) {
                // Guarded because folders is empty until loading has found at least one image.
                mTvTitle.setText(folders.get(selectedFolderIndex).folderName);
            }
        } else {
            //显示文件夹列表
            mRvFolder.startAnimation(slideInAnimation);
            mRvFolder.setVisibility(View.VISIBLE);
            mIvSelect.setImageResource(R.drawable.ic_up_arrow);
        }

    }

    /**
     * 加载所有的图片
     */
    private void loadImages() {

        // Makes sure this app directory exists before the media scan runs.
        File file = new File(IMAGE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        //判断是否有内存卡
        boolean isSdCanRead = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        // Without mounted external storage the method returns before the dialog or the task
        // starts, so the grid never gets an adapter.
        if (!isSdCanRead) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }


        //开启对话框，并加载图片
        loadingDialog = DialogUtils.createMaterialDialog(activity, "正在加载中...", true);
        //加载图片
        new LoadImagesTask().execute(null, null, null);
    }

    /**
     * 初始化数据
     */
    private void initAdapters() {
        // This single-tile list is used only when no folders were found; otherwise it is replaced
        // by the selected folder's own list.
        List<String> data = new ArrayList<>();
        data.add("camera");
        if (folders.size() != 0) {
            data = folderImages.get(folders.get(selectedFolderIndex).folderName);
        }
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_select, data) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                int position = helper.getAdapterPosition();
                ImageView viewById = helper.getView(R.id.iv_image);
                CheckBox checkbox_select_album = helper.getView(R.id.checkbox_select_album);
                // The selection checkbox in the item layout is hidden for every item.
                helper.setVisible(R.id.checkbox_select_album, false);
                // The placeholder entry shows the camera icon centred on a light background
                // instead of loading a file.
                if ("camera".equals(item)) {
                    viewById.setScaleType(ImageView.ScaleType.CENTER);
                    viewById.setBackgroundColor(Color.parseColor("#f6f6f6"));
                    Glide.with(mContext).load(R.drawable.ic_choose_camera).into(viewById);
                } else {
                    GlideImageLoader.loadCenterCrop(mContext, new File(item).getAbsolutePath(), viewById, 180);
                }
            }
        };

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Position 0 is always the "camera" entry, because both the default list and every
                // folder list begin with it; camera permission is requested with 0X2711 when it is
                // missing.
                if (position == 0) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0X2711);
                    } else {
                        openCamera();
                    }
                } else {
                    //裁剪或预览所选图片
                    String path = folderImages.get(folders.get(selectedFolderIndex).folderName).get(position);

                    // The path above is read from the same list the adapter shows, so the position
                    // maps straight to it: position 3 is the third image, since index 0 is the
                    // camera tile.
                    if (cropEnabled) {
                        startCrop(path);
                    } else {
                        openPreview(path);
                    }
                }

            }
        });

        // If the grid view reference is null, the screen finishes instead of binding adapters.
        if (mRvImg == null) {
            finish();
            return;
        }
        mRvImg.setAdapter(imageAdapter);

        if (folders != null && folders.size() > 0) {
            mTvTitle.setText(folders.get(selectedFolderIndex).folderName);
        }

        //设置选择文件夹的adapter
        folderAdapter = new BaseQuickAdapter<ImageFolder, BaseViewHolder>(R.layout.item_folder_select, folders) {
            @Override
            public void convert(BaseViewHolder helper, ImageFolder item) {
                helper.setText(R.id.tv_folder_name, item.folderName);
                // count includes the "camera" entry, so 1 is taken off: a folder with 5 photos has
                // a list of size 6 and shows "(5)".
                helper.setText(R.id.tv_count, "(" + (item.count - 1) + ")");
                ImageView iv_first_img = helper.getView(R.id.iv_first_img);
                GlideImageLoader.loadCenterCrop(mContext, new File(item.firstImagePath).getAbsolutePath(), iv_first_img, 180);
                // Highlights the row of the current folder; 0 clears the background on every other
                // row, because recycled rows keep old colours.
                if (selectedFolderIndex == helper.getAdapterPosition()) {
                    helper.convertView.setBackgroundColor(Color.parseColor("#e8e8e8"));
                } else {
                    helper.convertView.setBackgroundColor(0);
                }
            }
        };
        folderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored first, because the row highlight and the image lookup below both read it.
                selectedFolderIndex = position;
                //刷新适配器
                folderAdapter.setNewData(folders);
                // Re-setting the folder data redraws the rows so the highlight moves, and the grid
                // switches to the chosen folder's list.
                imageAdapter.setNewData(folderImages.get(folders.get(selectedFolderIndex).folderName));
                //隐藏文件夹
                toggleFolderList();

            }
        });

        mRvFolder.setAdapter(folderAdapter);
    }

    /**
     * 异步读取图片
     */
    public class LoadImagesTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... params) {

            //从ContentProvider中读取
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            ContentResolver mContentResolver = activity.getContentResolver();

            // Only rows whose MIME type is image/jpeg or image/png are returned, newest
            // modification first, which decides both folder order and each folder's first image.
            Cursor cursor = mContentResolver.query(uri, null, MediaStore.Images.ImageColumns.MIME_TYPE + " in (?,?) ", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");
            // On a null cursor, onPostExecute only dismisses the dialog and builds no adapters.
            if (cursor == null) {
                return "fail";
            }

            while (cursor.moveToNext()) {
                try {
                    //获取图片的path
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    //获取图片的文件夹名字
                    String folderName = new File(path).getParentFile().getName();
                    // The directory part of the path, used to skip images in the app's own
                    // original and print directories.
                    String substring = path.substring(0, path.lastIndexOf("/"));
                    String originalDir = AppConstants.baseDir + "/chatApp/original_img";
                    String printDir = AppConstants.baseDir + "/chatApp/print";
                    //过滤掉应用自己的原图和打印目录下的图片
                    if (substring.equals(originalDir) || substring.equals(printDir)) {
                        continue;
                    }
                    //查看是否已有目录
                    if (folderImages.containsKey(folderName)) {
                        // The folder is already known, so the image goes after the ones before it,
                        // keeping newest-first order.
                        folderImages.get(folderName).add(path);

                    } else {
                        // A new folder's list starts with the "camera" entry, then its first,
                        // newest image.
                        List<String> images = new ArrayList<>();
                        images.add("camera");

                        images.add(path);

                        folderImages.put(folderName, images);
                        ImageFolder imageFolder = new ImageFolder();
                        imageFolder.folderName = folderName;
                        imageFolder.firstImagePath = path;
                        folders.add(imageFolder);
                    }
                } catch (Exception e) {
                    // A row that throws, for example one with a null path or a path with no
                    // parent, is skipped and the scan goes on.
                    e.printStackTrace();
                }
            }

            for (ImageFolder imageFolder : folders) {
                // Counts are set only after every row has been read; each includes the "camera"
                // entry.
                imageFolder.count = folderImages.get(imageFolder.folderName).size();
            }

            // Closed only after the loop finishes; the "fail" return above happens before any
            // cursor exists.
            cursor.close();
            return "ok";
        }

        @Override
        public void onPostExecute(String aVoid) {
            // Runs on the main thread, so building adapters and touching views from here is
            // allowed.
            super.onPostExecute(aVoid);
            //关闭进度条
            DialogUtils.dismissDialog(loadingDialog);

            // Only a finished scan builds the adapters.
            if ("ok".equals(aVoid)) {

                //如果文件夹被清空，则加载默认的目录
                if (folderImages == null) {

                    String substring = IMAGE_DIR.substring(IMAGE_DIR.lastIndexOf("/") + 1);
                    List<String> images = new ArrayList<>();
                    images.add("");
                    folderImages.put(IMAGE_DIR, images);
                    ImageFolder imageFolder = new ImageFolder();
                    imageFolder.firstImagePath = "";
                    imageFolder.folderName = substring;
                    imageFolder.count = 0;
                    folders.add(imageFolder);
                }

                //初始化适配器
                initAdapters();
            }
        }
    }


    /**
     * 打开预览图片
     */
    private void openPreview(String path) {
        // Previews just this one image, opened at index 0; PhotoActivity returns the kept path
        // under "img".
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(path);
        PhotoActivity.PhotoConfig cfg = new PhotoActivity.PhotoConfig();
        cfg.urls(arrayList).selectMode(true).position(0);
        PhotoActivity.launchForResult(activity, cfg, REQUEST_PREVIEW);
    }


    /**
     * 完成
     */
    private void complete() {
        Intent intent = new Intent();
        intent.putExtra("album", selectedImages);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selectedImages != null) {
            selectedImages.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled camera, preview or crop leaves this screen open.
        if (resultCode == Activity.RESULT_OK) { // 处理结果
            switch (requestCode) {
                case REQUEST_PREVIEW: //图片预览界面，跳过点选照片这个页面
                    // The preview's "img" path is passed on under "path", the same key
                    // saveCroppedImage uses, so callers read one key in both modes.
                    String path = data.getStringExtra("img");
                    Intent intent1 = new Intent();
                    intent1.putExtra("path", path);
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                    break;
                case REQUEST_CAPTURE://拍照
                    // With no recorded camera path the screen finishes without setting a result,
                    // so the caller gets RESULT_CANCELED.
                    if (TextUtils.isEmpty(cameraImagePath)) {
                        finish();
                    } else {
                        File file = new File(cameraImagePath);
                        // A captured photo takes the same crop-or-preview branch as a tapped grid
                        // image.
                        if (cropEnabled) {
                            startCrop(file.getAbsolutePath());
                        } else {
                            openPreview(file.getAbsolutePath());
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP://裁剪完成后的操作
                    saveCroppedImage(data);
                    break;
                case UCrop.RESULT_ERROR://裁剪异常
                    Toast.makeText(this, "裁切图片失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 保存裁剪过的图片
     */
    private void saveCroppedImage(Intent data) {
        // The output is the fixed cache file that startCrop named as UCrop's destination.
        Uri resultUrl = UCrop.getOutput(data);
        String cropImgDir = FileUtils.getExternalAppDir() + "chatApp/crop_img";
        File cropFile = new File(cropImgDir);
        if (!cropFile.exists()) {
            cropFile.mkdirs();
        }
        // A millisecond prefix makes each copy unique, for example
        // "1700000000000_SampleCropImage.jpeg", so the next crop's reuse of the cache file does
        // not touch earlier results.
        String filename = String.format("%d_%s", Calendar.getInstance().getTimeInMillis(), resultUrl.getLastPathSegment());
        File mOutputFile = new File(cropImgDir, filename);
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel fci = null;
        FileChannel fco = null;
        try {
            fis = new FileInputStream(new File(resultUrl.getPath()));
            fos = new FileOutputStream(mOutputFile);
            fci = fis.getChannel();
            fco = fos.getChannel();
            // Copies the whole cropped file, from offset 0 through its size, into the crop_img
            // directory.
            fci.transferTo(0, fci.size(), fco);
            Intent intent = new Intent();
            intent.putExtra("path", mOutputFile.getAbsolutePath());
            // The result is set and the screen closed only after the copy succeeds; if it throws,
            // the screen stays open with no result.
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fco.close();
                fos.close();
                fci.close();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开拍照页面
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //获取拍摄的原图的Uri地址
        Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getCameraUriForProvider() : getCameraUri();
        //设置拍照后图片保存到指定路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The camera writes the full-size photo to the EXTRA_OUTPUT URI; onActivityResult then
        // finds it through cameraImagePath.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 获取相机Uri 7.0之后
     */
    public Uri getCameraUriForProvider() {
        // Photos go to a fixed subfolder of the public Pictures directory; if it can't be created,
        // null is returned and cameraImagePath is left unchanged.
        File outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "相册名字");
        if (!outputImage.exists()) {
            if (!outputImage.mkdirs()) {
                return null;
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = sdf.format(new Date());
        // The name comes from the current time to the second, such as IMG_<yyyyMMdd_HHmmss>.jpg,
        // and is kept for the capture result.
        cameraImagePath = outputImage.getPath() + File.separator + "IMG_" + date + ".jpg";
        File mediaFile = new File(cameraImagePath);
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // configured to cover this directory.
        Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", mediaFile);

        return uriForFile;
    }

    /**
     * 获取相机Uri 7.0之前
     */
    public Uri getCameraUri() {
        File outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "相册名字");
        if (!outputImage.exists()) {
            if (!outputImage.mkdirs()) {
                return null;
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = sdf.format(new Date());
        cameraImagePath = outputImage.getPath() + File.separator + "IMG_" + date + ".jpg";
        // Same path rule as getCameraUriForProvider, returned as a plain file URI for versions
        // before N.
        Uri uri = Uri.fromFile(new File(cameraImagePath));
        return uri;
    }


    /**
     * 申请权限后的回调
     *
     * @param requestCode  请求码
     * @param permissions  权限名
     * @param grantResults 权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0X2711:
                // Only the first result is checked; on denial nothing happens and the camera does
                // not open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;

            case 10005:

                // Index 0 is READ_EXTERNAL_STORAGE, so loading goes ahead once read access is
                // granted, even if write access was denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //加载图片
                    loadImages();
                }
                break;
        }
    }

    /**
     * 开始裁剪图片
     */
    private void startCrop(String source) {
        Uri imageUri = Uri.fromFile(new File(source));
        String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage.jpeg";
        // Every crop writes to this same cache file, which saveCroppedImage copies out to a
        // uniquely named file.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.main_blue));
        options.setStatusBarColor(getResources().getColor(R.color.main_blue));
        options.setHideBottomControls(true);
        options.setActiveWidgetColor(getResources().getColor(R.color.main_blue));
        // A 16:16 ratio locks the crop to a square, and the output is capped at 1080 by 1080; the
        // result returns to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(imageUri, destinationUri).withAspectRatio(16, 16)
                .withOptions(options)
                .withMaxResultSize(1080, 1080)
                .start((AppCompatActivity) activity);
    }
}
