/*
 * Edits a comma-separated list of album images passed in the album extra and returns the edited
 * list under the same key. One list is shared by a four-column grid adapter and a drag callback,
 * and a trailing "default" entry stands for the add tile while there is room, which caps the album
 * at eight images. Tapping the add tile starts an image pick whose result comes back through
 * onActivityResult and is rejected if a QR code is found in it; tapping an image opens
 * PhotoActivity, and its delete icon removes it. The back key, the return icon and the save label
 * all rebuild the string without the placeholder and finish.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.QrCodeUtils;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.ImagePicker;
import app.util.LogUtils2;
import app.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.adapter.ItemAlbumDragCallback;
import com.google.zxing.Result;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumActivity extends SimpleActivity {

    public static final String TAG = "AlbumActivity";
    /**
     * Used both to start the picker and to recognise its result in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1000;


    /**
     * Image entries in display order, plus at most one "default" placeholder kept at the end; the
     * adapter and the drag callback get this same instance.
     */
    private ArrayList<String> albumList;
    private AlbumAdapter albumAdapter;
    private ItemTouchHelper itemTouchHelper;
    private ItemAlbumDragCallback dragCallback;

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_right)
    public TextView mTvRight;

    @BindView(R.id.notice_recycler)
    public RecyclerView mNoticeRecycler;

    @BindView(R.id.pic_recycler)
    public RecyclerView mPicRecycler;

    private String savedAlbum;

    @OnClick({R.id.iv_return, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.tv_right:
                returnAlbumResult();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result before the default back handling runs, so leaving with back also
        // returns the current list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnAlbumResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pic;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.my_album));
        mTvRight.setText(getString(R.string.save));

        savedAlbum = getIntent().getStringExtra("album");

        List<String> list = new ArrayList<>();
        list.add("1.请上传本人照片,勿上传色情图片；");
        list.add("2.禁止上传色情、性感暴露照片（包含但不限于：禁止上传睡衣/内衣/背心/抹胸/丝袜/露乳沟等暴露照片）；");
        mNoticeRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mNoticeRecycler.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tv, list) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_tv, item);
            }
        });

        albumList = CommonUtils.splitToList(savedAlbum);

        // A null split result becomes an empty list, so the placeholder step below always has a
        // list to work on.
        if (albumList == null) albumList = new ArrayList<>();

        // The add tile appears only when fewer than eight entries came in: seven images become
        // seven plus the placeholder, eight images get none.
        if (albumList.size() < 8) albumList.add("default");

        LogUtils2.debug(TAG, "mAlbumList = " + albumList);


        mPicRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager
                .VERTICAL));
        albumAdapter = new AlbumAdapter(R.layout.item_album, albumList);
        mPicRecycler.setAdapter(albumAdapter);

        dragCallback = new ItemAlbumDragCallback(albumAdapter, albumList);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(mPicRecycler);
    }

    /**
     * Builds the same comma-joined string as returnAlbumResult and closes without a result when it
     * matches the saved extra; otherwise asks whether to save, where OK returns the new list and
     * cancel just finishes. A null saved extra never equals the built string, so the question is
     * then always asked.
     */
    private void confirmSaveOrExit() {
        StringBuffer keys = new StringBuffer();
        List<String> strings = new ArrayList<>(albumList);
        strings.remove("default");
        for (int i = 0; i < strings.size(); i++) {
            if (i != strings.size() - 1) {
                keys.append(strings.get(i)).append(",");
            } else {
                keys.append(strings.get(i));
            }
        }
        if (keys.toString().equals(savedAlbum)) {
            finish();
        } else {
            DialogUtils.showCustomDialogTwoButtons(activity, "是否保存修改内容", getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            returnAlbumResult();
                        }
                    }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        }
    }

    private void launchPhotoPicker(int position) {
        // The copy drops the placeholder; because the placeholder is only ever last, an index
        // taken from albumList still points at the same image in the copy.
        ArrayList<String> clone = new ArrayList<>(albumList);
        clone.remove("default");
        PhotoActivity.PhotoConfig config = new PhotoActivity.PhotoConfig();
        config.urls(clone)
                .selectMode(false)
                .position(position)
                .showBanner(false);
        PhotoActivity.launch(activity, config);
    }

    private void removeAlbumItem(int itemPosition) {
        albumList.remove(itemPosition);
        // Restores the add tile after deleting from a full album: eight images minus one leaves
        // seven entries with an image at index 6, so the placeholder is appended; when the
        // placeholder was already there, index 6 holds it and nothing is added.
        if (albumList.size() == 7 && !albumList.get(6).equals("default")) albumList.add("default");
        albumAdapter.setNewData(albumList);
    }

    private void returnAlbumResult() {
        StringBuffer keys = new StringBuffer();
        List<String> clone = new ArrayList<>(albumList);
        // remove(Object) drops the placeholder by value, then the loop joins with commas, so [a,
        // b, default] yields "a,b" and an album with no images yields an empty string.
        clone.remove("default");
        for (int i = 0; i < clone.size(); i++) {
            if (i != clone.size() - 1) {
                keys.append(clone.get(i)).append(",");
            } else {
                keys.append(clone.get(i));
            }
        }
        LogUtils2.debug(TAG, "keys = " + keys);

        Intent result = new Intent();
        result.putExtra("album", keys.toString());
        AlbumActivity.this.setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of this screen's image pick are handled, and only the first selected
        // media's path is used.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            String path = medias.get(0).getPath();
            LogUtils2.debug(TAG, "path = " + path);
            Result qrResult = QrCodeUtils.decodeQrFromFile(path);
            if (qrResult == null || TextUtils.isEmpty(qrResult.getText())) {
                // The trailing entry is the placeholder, since the add tile is the only place the
                // pick starts, so it is swapped for the new path and re-added if room remains: six
                // images plus placeholder become seven plus placeholder, seven become eight with
                // none.
                albumList.remove(albumList.size() - 1);
                albumList.add(path);

                LogUtils2.error(TAG, "size = " + albumList.size());

                if (albumList.size() < 8) albumList.add("default");

                albumAdapter.setNewData(albumList);
            } else {
                // An image whose decoded QR text is non-empty is refused with a toast and the list
                // stays unchanged.
                ToastUtil.showTextShort(getString(R.string.contain_qr_code));
            }
        }
    }

    public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AlbumAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            ImageView iv = (ImageView) helper.getView(R.id.item_album_iv);
            ImageView deleteIv = (ImageView) helper.getView(R.id.item_album_delete);
            // The placeholder shows the add icon with its delete icon hidden; real entries go
            // through ImageUrls.nullToEmptyUrl and are loaded with GlideImageLoader.
            if (item.equals("default")) {
                iv.setImageResource(R.drawable.ic_add_iv);
                deleteIv.setVisibility(View.GONE);
            } else {
                deleteIv.setVisibility(View.VISIBLE);
                String url = ImageUrls.nullToEmptyUrl(item);
                GlideImageLoader.loadSafely(mContext, url, iv);
            }

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions come from indexOf on the live list rather than from the bind
                    // position, so they follow any reordering since binding; with duplicate paths
                    // the first match is used.
                    if (albumList.get(albumList.indexOf(item)).equals("default")) {
                        ImagePicker.pickImage((Activity) mContext, REQUEST_CODE_PICK_IMAGE);
                    } else {
                        launchPhotoPicker(albumList.indexOf(item));
                    }
                }
            });
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guard for the placeholder, whose delete icon is already hidden.
                    if (item.equals("default")) return;
                    removeAlbumItem(albumList.indexOf(item));
                }
            });
        }

        /**
         * Offers the choices from the radio array: the first removes the image at the given
         * position, the second opens it in PhotoActivity, and any other choice does nothing.
         */
        private void showPhotoOptions(int position) {
            String[] options = getResources().getStringArray(R.array.radio);
            List<String> list = Arrays.asList(options);
            DialogUtils.showRadioDialogNoPosition(mContext, list,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                            switch (position1) {
                                case 0:
                                    removeAlbumItem(position);
                                    break;
                                case 1:
                                    launchPhotoPicker(position);
                                    break;
                            }
                        }
                    }, "取消", null);
        }
    }
}
