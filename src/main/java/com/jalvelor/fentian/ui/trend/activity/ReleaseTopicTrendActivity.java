/*
 * Provides the screen for composing and publishing a post tied to one fixed topic, whose id and
 * title arrive through the launch intent. Picked images are kept as local paths in albumList,
 * which the grid adapter and the drag callback share. While fewer than nine images are present, a
 * trailing placeholder entry in that list serves as the add button. Location comes from a cached
 * preference entry when it is fresh enough, otherwise from a location client started after the
 * permission is granted. Publishing validates text, images and location, uploads the images, then
 * either sends the post or removes the first flagged image.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.QrCodeUtils;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.image.upload.ImageUploader;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.ImagePicker;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;
import app.util.LogUtils2;
import app.rx.observer.LoadingSubscriber;
import com.luck.picture.lib.PictureSelector;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.OssUploadBean;
import com.jalvelor.fentian.module.bean.PhotoBean;
import com.jalvelor.fentian.module.bean.SpUpdateLocationBean;
import com.jalvelor.fentian.module.bean.TopicRecommendBean;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.module.event.FinishChooseTopicEvent;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;
import com.jalvelor.fentian.ui.mine.adapter.ItemAlbumDragCallback;
import com.jalvelor.fentian.ui.trend.module.DynamicDto;
import com.jalvelor.fentian.ui.trend.widget.AitEditTextView;
import com.google.zxing.Result;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布话题动态页面
 */
public class ReleaseTopicTrendActivity extends SimpleActivity {
    public final static String LOG_TAG = "ReleaseTrendActivity";

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.edt_tv_sum)
    public TextView mEdtTvSum;
    @BindView(R.id.edt_content)
    public AitEditTextView mEdtContent;

    @BindView(R.id.layout_content)
    public LinearLayout mLayoutContent;
    @BindView(R.id.layout_recommend)
    public LinearLayout mLayoutTopics;

    @BindView(R.id.recycler_pic)
    public RecyclerView mRecyclerPic;

    @BindView(R.id.tv_current_city)
    public TextView mTvCurrentCity;
    @BindView(R.id.tv_relocation)
    public TextView mTvRelocation;

    public final static String PLACEHOLDER_ITEM = "default";
    /**
     * Request code passed to the image picker and checked in onActivityResult, so other activity
     * results are ignored.
     */
    private final static int REQUEST_PICK_IMAGE = 1000;

    /**
     * Uploaded images that passed the server check. It is cleared at the start of every upload,
     * filled from the upload result, and read by publishTrend to build the post.
     */
    private ArrayList<PhotoBean> mSelected = new ArrayList<>();

    /**
     * Set from the launch intent, left at 0 when the extra is missing.
     */
    private int topicId;
    private String topicTitle;

    /**
     * The extra keys written here must match the keys read in initView2.
     */
    public static void launch(Context context, String topicTitle, int topicId) {
        Intent intent = new Intent(context, ReleaseTopicTrendActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", topicTitle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_topic;
    }

    @Override
    public void initView2() {
        Intent intent = getIntent();
        // With no intent, topicTitle stays null and topicId stays 0, and both still go to the
        // editor's topic bean.
        if (intent != null) {
            topicTitle = intent.getStringExtra("topicTitle");
            topicId = intent.getIntExtra("topicId", 0);
        }
        mTvTitle.setText(getString(R.string.release_topic_tile));
        // Hands the fixed topic to the editor, whose getTopicString is later stripped from the
        // text before validating and sending.
        TopicRecommendBean.ListBean topicBean = new TopicRecommendBean.ListBean();
        topicBean.title = topicTitle;
        topicBean.topicId = topicId;

        mEdtContent.setCountView(mEdtTvSum);
        mEdtContent.setCurrentTopicBean(topicBean);

        // Must run before refreshLocation, because refreshLocation can reach
        // requestLocationPermission, which calls start on locationClient.
        initLocation();

        // false means no loading dialog on first open; the relocate button passes true instead.
        refreshLocation(false);

        initView();
    }

    private void initView() {
        // The recommended-topics section is hidden because the topic is already fixed by the
        // launch intent.
        mLayoutTopics.setVisibility(View.GONE);

        //图片选择
        setupPicList();

    }

    /**
     * Holds local image paths plus at most one PLACEHOLDER_ITEM kept at the end. The adapter and
     * drag callback are built on this same instance, so every edit is followed by setNewData to
     * refresh the grid.
     */
    private List<String> albumList;
    private AlbumAdapter albumAdapter;

    private ItemAlbumDragCallback dragCallback;
    private ItemTouchHelper itemTouchHelper;

    private void setupPicList() {
        albumList = new ArrayList<>();
        // Starts with only the placeholder, so an empty grid shows a single add cell.
        albumList.add(0, PLACEHOLDER_ITEM);

        mRecyclerPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        albumAdapter = new AlbumAdapter(R.layout.item_trend_pic, albumList);
        mRecyclerPic.setAdapter(albumAdapter);
        // The drag callback receives the same list, so drag reordering changes the order that is
        // later uploaded and published.
        dragCallback = new ItemAlbumDragCallback(albumAdapter, albumList);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerPic);

        //定位
        mTvRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLocation(true);
            }
        });
    }

    /**
     * Binds each album entry to a grid cell: the placeholder shows the add icon with no delete
     * button, and a path loads its image with a visible delete button.
     */
    public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public AlbumAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);

        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            final ImageView imageView = helper.getView(R.id.item_album_iv);
            final ImageView ivDelete = helper.getView(R.id.item_album_delete);
            if (item.equals(PLACEHOLDER_ITEM)) {
                imageView.setImageResource(R.drawable.ic_add_iv);
                ivDelete.setVisibility(View.GONE);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                ivDelete.setVisibility(View.VISIBLE);

                String radomImgUrl = ImageUrls.nullToEmptyUrl(item);

                GlideImageLoader.loadSafely(mContext, radomImgUrl, imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up with indexOf at click time, not at bind time, so
                    // it stays right after drag reordering; a path added twice resolves to its
                    // first occurrence.
                    if (albumList.get(albumList.indexOf(item)).equals(PLACEHOLDER_ITEM)) {
                        int selectedCount = albumList.size();
                        // With the placeholder present, the limit is the number of images still
                        // allowed out of nine. For example, [a, b, default] has size 3, giving 10
                        // − 3 = 7 more picks.
                        int limit = 10 - selectedCount;
                        if (!albumList.contains(PLACEHOLDER_ITEM)) {
                            limit = 9 - selectedCount;
                        }
                        ImagePicker.selectImages((Activity) mContext, REQUEST_PICK_IMAGE, limit);
                    } else {
                        showAlbumMenu(albumList.indexOf(item));
                    }
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.equals(PLACEHOLDER_ITEM)) {
                        return;
                    }
                    removeAlbumAt(albumList.indexOf(item));
                }
            });
        }

        /**
         * Actions follow the order of the R.array.radio entries: index 0 deletes and index 1 opens
         * the viewer; any other index does nothing.
         */
        private void showAlbumMenu(final int position) {
            String[] menu = getResources().getStringArray(R.array.radio);
            List<String> data = Arrays.asList(menu);
            BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int which) {
                    switch (which) {
                        case 0: //删除
                            removeAlbumAt(position);
                            break;
                        case 1: // 查看
                            openPhotoPicker(position);
                            break;
                        default:
                            break;
                    }
                }
            };
            DialogUtils.showRadioDialogNoPosition(mContext, data, listener, "取消", null);
        }
    }

    @OnClick({R.id.btn_release, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                validateAndPublish();
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }


    private String content;

    private Dialog uploadDialog;    //上传图片对话框

    /**
     * Checks in order: text and images present, text longer than five characters, location usable.
     * It then turns each image path into an upload request, and publishing continues from the
     * upload callback.
     */
    private void validateAndPublish() {
        content = mEdtContent.getText().toString().trim();
        // Copied so that removing the placeholder for validation leaves the displayed grid
        // untouched.
        List<String> albumSelected = new ArrayList<>(albumList);
        albumSelected.remove(PLACEHOLDER_ITEM);
        String imagePaths = CommonUtils.joinWithComma(albumSelected);

        String forcedString = TextUtils.isEmpty(content) ? "" : mEdtContent.getTopicString();
        // If the text is only the topic string, noTopicContent is empty and the first dialog
        // blocks publishing, the same as for empty text.
        String noTopicContent = TextUtils.isEmpty(content) ? "" : content.replace(forcedString, "");

        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(noTopicContent) || TextUtils.isEmpty(imagePaths)) {
            DialogUtils.showCustomDialog(activity, "发布的话题,必须包含文字和图片,请修改之后,再发布", "好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (content.length() <= 5) {
            DialogUtils.showCustomDialog(activity, "动态消息内容不能少于5个字", "好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            // Publishing is blocked only when no city is known and the permission was denied. If
            // the permission is granted but no fix has arrived, the default address string is used
            // instead.
            if (TextUtils.isEmpty(locationCity) && locationDenied) {
                DialogUtils.showCustomDialog(activity, getString(R.string.address_trend_tips), "好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                return;
            }

            if (TextUtils.isEmpty(locationCity)) {
                locationCity = getString(R.string.address_defalut);
            }
            if (TextUtils.isEmpty(locationProvince)) {
                locationProvince = getString(R.string.address_defalut);
            }

            ArrayList<OssUploadBean> ossUploadBeans = new ArrayList<>();

            for (String path : (ArrayList<String>) albumSelected) {
                OssUploadBean bean = new OssUploadBean(path, 2);
                ossUploadBeans.add(bean);
            }

            // publishTrend is reached only from the upload success path, once every image has
            // passed the check.
            uploadImages(ossUploadBeans);
        }
    }

    //发送动态
    private void publishTrend() {
        // Removes the topic string so the sent text is the body only; the topic travels separately
        // as topicId.
        content = content.replace(mEdtContent.getTopicString(), "").trim();

        LogUtils2.debug(LOG_TAG, "话题");
        // Integer.parseInt throws NumberFormatException if MsApplication.customerId is null or not
        // numeric.
        DynamicDto dynamicDto = new DynamicDto(
                new DynamicDto.ImgUrlEntity(mSelected),
                new DynamicDto.AddressEntity(locationProvince, locationCity),
                1,
                topicId,
                Integer.parseInt(MsApplication.customerId),
                content);
        LogUtils2.debug(LOG_TAG, "dynamicDto = " + JSON.toJSONString(dynamicDto));
        addDisposable(trendApi.saveDynamic(dynamicDto)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse>(activity) {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // The server message is shown first. Only when the dialog button is
                        // pressed does the finish event go out on the bus and the screen close.
                        DialogUtils.showCustomDialog(ReleaseTopicTrendActivity.this.activity, httpResponse.getMessage(), "好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                RxBus.getDefault().post(new FinishChooseTopicEvent());
                                ReleaseTopicTrendActivity.this.finish();
                            }
                        });
                    }
                }));
    }

    /**
     * The placeholder only ever sits at the end, so stripping it keeps each image's index equal to
     * its grid position, and that index is passed as the viewer's start position.
     */
    private void openPhotoPicker(final int position) {
        ArrayList<String> list = new ArrayList<>(albumList);
        list.remove(PLACEHOLDER_ITEM);

        PhotoActivity.PhotoConfig photoConfig = new PhotoActivity.PhotoConfig();
        photoConfig.urls(list)
                .selectMode(false)
                .position(position)
                .showBanner(false);
        PhotoActivity.launch(activity, photoConfig);
    }

    /**
     * Removing from a full grid of nine images leaves eight images and no placeholder, so the
     * placeholder is added back. For example, [p1..p9] minus p3 gives [p1,p2,p4..p9,default]. If
     * the placeholder was already present, the size is at most eight after removal and nothing is
     * added.
     */
    private void removeAlbumAt(int position) {
        albumList.remove(position);
        if (albumList.size() == 8 && !albumList.get(7).equals(PLACEHOLDER_ITEM)) {
            albumList.add(PLACEHOLDER_ITEM);
        }
        albumAdapter.setNewData(albumList);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the picker's request code are handled; canceled picks change
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            // The dialog covers the decoding below, which runs on the main thread, and is
            // dismissed once all paths are handled.
            Dialog dialog = DialogUtils.createMaterialDialog(activity, "", true);
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);

            // With no multi-selection result, a single path is read from the "path" extra. That
            // image is rejected with a toast if a QR code with non-empty text is decoded from it,
            // and added otherwise.
            if (selected != null) {
                for (LocalMedia media : selected) {
                    addAlbumPath(media.getPath());
                }
            } else {
                String path = data.getStringExtra("path");
                Result qrResult = QrCodeUtils.decodeQrFromFile(path);
                if (qrResult != null && !TextUtils.isEmpty(qrResult.getText())) {
                    ToastUtil.showTextShort(getString(R.string.contain_qr_code));
                } else {
                    addAlbumPath(path);
                }
            }
            DialogUtils.dismissDialog(dialog);
        }
    }

    /**
     * Relies on the last entry being the placeholder, which is removed before appending the path.
     * For example, [a, default] becomes [a, b, default]. Adding the ninth image to [p1..p8,
     * default] gives size 9 before the check, so no placeholder is appended and the grid is full.
     */
    private void addAlbumPath(String path) {
        Log.d(LOG_TAG, "album = " + path);
        //添加新的图片的时候，先移除默认的图片占位符
        albumList.remove(albumList.size() - 1);
        albumList.add(path);
        LogUtils2.log("ReleaseTrendActivity", "size = " + albumList.size());
        if (albumList.size() < 9) { //小于9的时候，都要添加占位符
            albumList.add(PLACEHOLDER_ITEM);
        }
        // By trace, this holds right after the eighth image is added, since [p1..p8] gets a
        // placeholder appended to reach size 9.
        if (albumList.size() == 9 && albumList.get(albumList.size() - 1).equals(PLACEHOLDER_ITEM)) { //满9的时候，最后一张要是默认的占位符则要显示提醒的文字
            View tipView = View.inflate(activity, R.layout.layout_tips_footer, null);
            mLayoutContent.addView(tipView);
        }
        albumAdapter.setNewData(albumList);
    }

    /**
     * Uploads run on the io scheduler and results arrive on the main thread, behind a dialog the
     * user cannot dismiss. mSelected is cleared first so a retry does not keep photos from an
     * earlier attempt.
     */
    private void uploadImages(ArrayList<OssUploadBean> imageFileRequests) {
        mSelected.clear();
        uploadDialog = DialogUtils.createMaterialDialog(activity, "正在上传图片...", false);
        addDisposable(new ImageUploader().uploadAndCheck(imageFileRequests, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> result) throws Exception {
                        ArrayList<IMImageInfoBean> unnormal = new ArrayList<>();
                        for (IMImageInfoBean imImageInfoBean : result) {
                            PhotoBean photoBean = new PhotoBean(imImageInfoBean.imageMd5, imImageInfoBean.imageUrl);
                            // An image is accepted only with no QR text and isCheck equal to 1;
                            // every other result is set aside.
                            if (TextUtils.isEmpty(imImageInfoBean.qrCode) && imImageInfoBean.isCheck == 1) {
                                mSelected.add(photoBean);
                            } else {
                                unnormal.add(imImageInfoBean);
                            }
                        }
                        DialogUtils.dismissDialog(uploadDialog);
                        // Only the first rejected image is acted on per attempt. The user must
                        // press release again, which re-uploads every remaining image.
                        if (unnormal.size() == 0) {
                            publishTrend();
                        } else {
                            IMImageInfoBean bean = unnormal.get(0);
                            // QR images and images failing the check are removed from the grid.
                            // Results with isCheck −100 or an empty URL only show a toast and stay
                            // in the grid for a retry.
                            if (!TextUtils.isEmpty(bean.qrCode)) { //有二维码
                                removeImage(bean);
                            } else {
                                if (bean.isCheck == -100) {
                                    ToastUtil.showTextShort("网络原因上传失败，请重新上传！isCheck == -100");
                                } else if (TextUtils.isEmpty(bean.imageUrl)) {
                                    ToastUtil.showTextShort("网络原因上传失败，请重新上传！imageUrl == null");
                                } else {
                                    removeImage(bean);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any upload error the dialog is closed and the throwable's message is
                        // shown as a toast; nothing is published.
                        DialogUtils.dismissDialog(uploadDialog);
                        ToastUtil.showTextShort(throwable.getMessage());
                    }
                }));
    }

    private static int MAX_CONTENT_LENGTH = 140;
    private static final int MAX_TEXT_LENGTH = 140;

    /**
     * 城市名格式化：末尾不是 州、盟、区、县、国 时补上 市
     */
    private String formatCityName(String address) {
        String dealAddress = address.trim();
        String oneStr = dealAddress.substring(dealAddress.length() - 1, dealAddress.length());
        if (oneStr.equals("州") || oneStr.equals("盟") || oneStr.equals("区") || oneStr.equals("县") || oneStr.equals("国")) {
            dealAddress = address;
        } else {
            dealAddress = dealAddress + "市";
        }
        return dealAddress;
    }

    /**
     * Written by the permission callback and read by validateAndPublish to decide whether a
     * missing city blocks publishing.
     */
    private boolean locationDenied;//是否拒绝了定位权限
    private LocationClient locationClient;
    private Dialog locationDialog; //定位对话框
    /**
     * Filled from the cache or the location listener. validateAndPublish overwrites it with the
     * default address string when empty, as it does locationProvince.
     */
    private String locationCity;  //某某市
    private String locationProvince; //某某省
    /**
     * Only configures the client; it is not started here but in the permission callback once the
     * permission is granted.
     */
    private void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new LocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        locationClient.setLocOption(option);
    }
    /**
     * Callbacks come from the location client. A result with a non-empty city updates the fields
     * and label, hides the relocate button and stops the client; an empty city is only logged and
     * the client keeps running.
     */
    public class LocationListener extends BDAbstractLocationListener {
        private LocationListener() {
            super();
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    locationCity = bdLocation.getCity();
                    locationProvince = bdLocation.getProvince();
                    Log.d(LOG_TAG, "locationCity = " + locationCity + ",mLocationProvince = " + locationProvince);

                    mTvCurrentCity.setText(getString(R.string.trend_location, locationCity));
                    mTvRelocation.setVisibility(View.GONE);

                    locationClient.stop();
                } else {
                    LogUtils2.error("location Error, ErrCode:" + bdLocation.toString());
                }
            } else {
                LogUtils2.debug(LOG_TAG, "bdLocation为空");
            }
        }
    }

    /**
     * Reuses the cached city only when it belongs to the current customer and is not older than
     * the interval in hours. The interval comes from the certification flag, with 0 falling back
     * to 6 hours for certified users and 24 for others. For example, a non-certified user with a
     * cache 24 h 59 min old gets hour 24, which is not above 24, so the cache is used. Otherwise
     * the permission request and a new fix follow.
     */
    private void refreshLocation(boolean showLoading) {
        String sp_update_location_data = MsApplication.getPreferenceHelper().getString("sp_update_location_data", "");
        Log.d(LOG_TAG, "sp读取 spUpdateLocationBean = " + sp_update_location_data);

        if (!TextUtils.isEmpty(sp_update_location_data)) {
            SpUpdateLocationBean spUpdateLocationBean = JSON.parseObject(sp_update_location_data, SpUpdateLocationBean.class);

            boolean isZhuobo = MsApplication.customerCenter != null && MsApplication.customerCenter.certification;

            LogUtils2.debug(LOG_TAG, "isZhuobo = " + isZhuobo);

            if (spUpdateLocationBean.customerId.equals(MsApplication.customerId)) {
                long nowTime = System.currentTimeMillis();
                long time = spUpdateLocationBean.time;
                // The age is truncated to whole hours by integer division, so partial hours never
                // trigger relocation.
                long second = (nowTime - time) / 1000;
                long min = second / 60;
                long hour = min / 60;
                LogUtils2.debug(LOG_TAG, "hours = " + hour);
                LogUtils2.debug(LOG_TAG, "min = " + min);

                int anchorLocationUdpateHourDiff = MsApplication.anchorLocationIntervalHour;
                int unAnchorLocationUdpateHourDiff = MsApplication.unAnchorLocationIntervalHour;
                if ((isZhuobo && hour > (anchorLocationUdpateHourDiff == 0 ? 6 : anchorLocationUdpateHourDiff))
                        || (!isZhuobo && hour > (unAnchorLocationUdpateHourDiff == 0 ? 24 : unAnchorLocationUdpateHourDiff))) {//超过间隔小时数才重新定位
                    LogUtils2.debug(LOG_TAG, "需要定位");
                    requestLocationPermission(showLoading);
                } else {
                    locationCity = spUpdateLocationBean.currentCity;
                    locationProvince = spUpdateLocationBean.currentProvince;
                    Log.d(LOG_TAG, "sp更新 locationCity = " + locationCity + ",mLocationProvince = " + locationProvince);

                    mTvCurrentCity.setText(getString(R.string.trend_location, locationCity));
                    mTvRelocation.setVisibility(View.GONE);
                }
            } else {
                requestLocationPermission(showLoading);
            }
        } else {
            requestLocationPermission(showLoading);
        }
    }

    /**
     * When showLoading is true, a loading dialog opens and is dismissed in every branch once the
     * permission result arrives, not when the location fix comes in.
     */
    private void requestLocationPermission(boolean showLoading) {
        if (showLoading) {
            locationDialog = DialogUtils.createMaterialDialog(ReleaseTopicTrendActivity.this.activity, "定位中...", true);
        }
        addDisposable(new RxPermissions(ReleaseTopicTrendActivity.this.activity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permissionResult) throws Exception {
                        // Only the granted branch starts the location client; both denial branches
                        // set locationDenied, differing only in the toast text.
                        if (permissionResult.granted) {
                            locationDenied = false;
                            locationClient.start();
                            // `permission.name` is granted !
                            Log.d(LOG_TAG, permissionResult.name + " is granted.");
                        } else if (permissionResult.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            locationDenied = true;
                            Log.d(LOG_TAG, permissionResult.name + " is denied. More info should be provided.");
                            ToastUtil.showTextShort("请打开app的定位权限！");

                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            locationDenied = true;
                            Log.d(LOG_TAG, permissionResult.name + " is denied.");
                            ToastUtil.showTextShort("请到应用设置页面打开app的定位权限！");
                        }
                        DialogUtils.dismissDialog(locationDialog);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener, which touches this activity's views, is not
        // called after destroy.
        locationClient.stop();
    }

    /**
     * Finds the flagged image in mSelected by its MD5 and in albumList by its local path. The
     * toast is shown even when the path is no longer in the grid.
     */
    private void removeImage(IMImageInfoBean bean) {
        for (PhotoBean photoBean : mSelected) {
            if (photoBean.md5.equals(bean.imageMd5)) {
                mSelected.remove(photoBean);
            }
        }

        if (albumList.contains(bean.imageLocalPath)) {
            albumList.remove(bean.imageLocalPath);

//                    删除违规图片之后,如果剩8张且末尾不是占位符就再补一个默认图片
            if (albumList.size() == 8 && !albumList.get(7).equals(PLACEHOLDER_ITEM)) {
                albumList.add(PLACEHOLDER_ITEM);
            }
            albumAdapter.setNewData(albumList);
        }
        ToastUtil.showTextShort("违规图片已被删除，请重新选取或提交！");
    }
}
