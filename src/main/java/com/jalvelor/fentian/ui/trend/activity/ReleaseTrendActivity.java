/*
 * Lets the user compose and publish a post made of text, up to nine images, an optional topic and
 * a location. On start it takes an optional topic from the intent, resolves the city from a cached
 * preference entry or by asking for location permissions and starting the location client, and
 * loads hot topics into a single-choice tag layout. Images live in albumPaths, whose trailing
 * "default" entry draws the add tile; picking, deleting and the upload check all rewrite that list
 * and hand it back to the adapter. Publishing runs validateAndPublish, then uploadImages, and
 * publishDynamic only when every image passes the check, sharing photos, keyWord, locationCity and
 * locationProvince across these steps.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.ImagePicker;
import app.util.LogUtils2;
import app.util.QrCodeUtils;
import app.util.ToastUtil;
import app.image.upload.ImageUploader;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.rx.RxSchedulers;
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
import com.jalvelor.fentian.module.bean.TrendKeyWord;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;
import com.jalvelor.fentian.ui.mine.adapter.ItemAlbumDragCallback;
import com.jalvelor.fentian.ui.trend.module.DynamicDto;
import com.jalvelor.fentian.ui.trend.widget.AitEditTextView;
import com.jalvelor.fentian.widget.flowlayout.FlowLayout;
import com.jalvelor.fentian.widget.flowlayout.TagAdapter;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;
import com.google.zxing.Result;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 发布动态
 */
public class ReleaseTrendActivity extends SimpleActivity {
    public static final String TAG = "ReleaseTrendActivity";
    /**
     * Request code matched in onActivityResult to send the picker's result to the QR check and
     * then to addAlbumImage.
     */
    private static final int REQUEST_PICK_PHOTO = 1000;

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_relocation)
    public TextView mTvRelocation;
    @BindView(R.id.edt_content)
    public AitEditTextView mEdtContent;
    @BindView(R.id.edt_tv_sum)
    public TextView mEdtTvSum;
    @BindView(R.id.tv_current_city)
    public TextView mTvCurrentCity;
    @BindView(R.id.recycler_tips)
    public RecyclerView mRecyclerTips;
    @BindView(R.id.recycler_pic)
    public RecyclerView mRecyclerPic;
    @BindView(R.id.btn_release)
    public Button mBtnRelease;
    @BindView(R.id.flowLayout)
    public TagFlowLayout mFlowLayout;

    @BindView(R.id.layout_content)
    public LinearLayout mLayoutContent;

    /**
     * Created in initLocation but not started there; it is started only from a granted permission,
     * and stopped once a non-empty city arrives or in onDestroy.
     */
    private LocationClient locationClient; // 定位
    private BaseQuickAdapter<String, BaseViewHolder> tipsAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The same list instance is shared with AlbumAdapter and the drag callback; it holds local
     * image paths plus a single "default" entry at the end while there are fewer than nine images.
     */
    private List<String> albumPaths;
    /**
     * Filled by uploadImages with only the images that passed the server check, and read by
     * publishDynamic as the post's image list.
     */
    private ArrayList<PhotoBean> photos = new ArrayList<>();
    private AlbumAdapter albumAdapter;

    private Dialog progressDialog;

    //定位城市
    private String locationCity = "";
    private String locationProvince;
    /**
     * Built over albumPaths itself, so drags act on the list that uploads and previews later read.
     */
    private ItemAlbumDragCallback dragCallback;
    private static final int REQUEST_KEY_WORD = 10001;
    /**
     * Current topic, set from the intent, a tag click or the search screen; publishDynamic
     * overwrites it with the editor's own topic before sending.
     */
    private TrendKeyWord keyWord;
    private TagAdapter<TrendKeyWord> keyWordAdapter;

    /**
     * Hot topics as returned by the server; null until that request succeeds, and tag positions
     * index straight into it.
     */
    private List<TrendKeyWord> keyWords;
    private static final int MAX_TEXT_LENGTH = 140;

    /**
     * The topic text travels under the "keyWord" extra, which initView2 reads back as the default
     * topic.
     */
    public static void start3(Context context, String keyWord) {
        Intent starter = new Intent(context, ReleaseTrendActivity.class);
        starter.putExtra("keyWord", keyWord);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_trend;
    }

    @OnClick({R.id.iv_return, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_release:
                validateAndPublish();
                break;
            default:
        }
    }

    @Override
    public void initView2() {
        mBtnRelease.setText("发布图文");
        mTvTitle.setText("发布图文");
        // Binds the counter view so the editor can update it as text changes.
        mEdtContent.setCountView(mEdtTvSum);
        // A missing or empty extra leaves keyWord null, so the post starts without a topic.
        final String tempKeyWord = getIntent().getStringExtra("keyWord");
        if (!TextUtils.isEmpty(tempKeyWord)) {
            keyWord = new TrendKeyWord(tempKeyWord);
            //默认话题
            mEdtContent.setKeyWords(keyWord);
        }

        initLocation();
        loadLocation();
        initView();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Configures the client with a listener and address lookup only; nothing is located until
        // requestLocationPermission sees a grant.
        locationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        locationClient.registerLocationListener(new LocationReceiver());
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setNeedNewVersionRgc(true);
        locationClient.setLocOption(option);
    }

    /**
     * Accepts a fix only when it carries a non-empty city: it stores city and province, updates
     * the label and stops the client so later fixes do not overwrite the choice. A fix without a
     * city is logged and the client keeps running.
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    locationCity = bdLocation.getCity();
                    locationProvince = bdLocation.getProvince();
                    Log.d(TAG, "locationCity = " + locationCity + ",mLocationProvince = " + locationProvince);
                    mTvCurrentCity.setText(getString(R.string.trend_location, locationCity));
                    //取消定位
                    locationClient.stop();
                } else {
                    LogUtils2.error("location Error, ErrCode:" + bdLocation.toString());
                }
            } else {
                LogUtils2.debug(TAG, "bdLocation为空");
            }
        }
    }

    /**
     * 权限申请
     */
    private void requestLocationPermission() {
        // requestEach emits one result per permission, and each granted one calls
        // locationClient.start(), so with all three granted start is called up to three times.
        // Denials are only logged, leaving the city as it was; validateAndPublish later fills in
        // the default address.
        String permission[] = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        RxPermissions rxPermissions = new RxPermissions(activity);
        addDisposable(rxPermissions.requestEach(permission)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            locationClient.start();
                            Log.d(TAG, permission.name + " is granted.");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        } else {
                            Log.d(TAG, permission.name + " is denied.");
                        }
                    }
                }));
    }

    private void initView() {
        // The album grid and the hot-topic request are set up before the static tips list.
        initAlbum();
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.trend_tips));
        mRecyclerTips.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        tipsAdapter = new TipsAdapter(R.layout.item_tv, strings);
        mRecyclerTips.setAdapter(tipsAdapter);
    }

    private class TipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TipsAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_tv, item);
            // 最后一条提示高亮
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setTextColor(R.id.item_tv, getResources().getColor(R.color.main_blue));
            }
        }
    }

    private void initAlbum() {
        albumPaths = new ArrayList<>();
        // The grid starts with just the "default" entry, so the user first sees a single add tile.
        albumPaths.add(0, "default");
        // Four columns; with nine entries at most this gives up to three rows.
        mRecyclerPic.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        albumAdapter = new AlbumAdapter(R.layout.item_album, albumPaths);
        mRecyclerPic.setAdapter(albumAdapter);
        dragCallback = new ItemAlbumDragCallback(albumAdapter, albumPaths);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerPic);

        //加载热门话题
        addDisposable(trendApi.getHotTextKeywords()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<List<TrendKeyWord>>() {
                    @Override
                    public void onNext(List<TrendKeyWord> trendKeyWords) {
                        showKeyWords(trendKeyWords);
                    }
                }));

        //重新定位
        mTvRelocation.setOnClickListener(v -> loadLocation());

        // The layout allows one selection, so the set holds at most one position and the loop
        // simply keeps its last element. Example: tapping the third tag gives {2}, and keyWord
        // becomes keyWords.get(2). An empty set clears the editor's topic but leaves the keyWord
        // field as it was.
        mFlowLayout.setOnSelectListener(selectPosSet -> {
            //只能选择一个
            LogUtils2.info(TAG, "selectPosSet = " + selectPosSet);
            if (selectPosSet.size() > 0) {
                int temp = 0;
                for (Integer integer : selectPosSet) {
                    temp = integer;
                }
                keyWord = keyWords.get(temp);
                mEdtContent.setKeyWords(keyWord);
            } else {
                mEdtContent.setKeyWords(null);
            }
        });
    }

    /**
     * Draws each album entry: "default" shows the add icon with no delete button, any other path
     * is loaded as an image with a visible delete button.
     */
    public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AlbumAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String album) {
            ImageView albumIv = helper.getView(R.id.item_album_iv);
            ImageView deleteIv = helper.getView(R.id.item_album_delete);
            // Empty strings get no image and no click handlers.
            if (!TextUtils.isEmpty(album)) {
                if (album.equals("default")) {
                    albumIv.setImageResource(R.drawable.ic_add_iv);
                    deleteIv.setVisibility(View.GONE);
                } else {
                    deleteIv.setVisibility(View.VISIBLE);
                    //加载url
                    final String picUrl30 = ImageUrls.nullToEmptyUrl(album);
                    GlideImageLoader.loadSafely(mContext, picUrl30, albumIv);
                }
                albumIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is found with indexOf at click time rather than at bind
                        // time, so it stays right after drags and deletions; a path listed twice
                        // resolves to its first occurrence.
                        final int position = albumPaths.indexOf(album);
                        if (albumPaths.get(position).equals("default")) {
                            ImagePicker.pickImage((Activity) mContext, REQUEST_PICK_PHOTO);
                        } else {
                            showAlbumOptions(position);
                        }
                    }
                });

                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (album.equals("default")) {
                            return;
                        }
                        removeAlbumImage(albumPaths.indexOf(album));
                    }
                });
            }
        }

        /**
         * 相册图片操作
         */
        private void showAlbumOptions(int position) {
            // Option index 0 deletes and 1 previews; any other index, including the cancel button,
            // does nothing.
            String[] opsArray = getResources().getStringArray(R.array.radio);
            List<String> typesList = Arrays.asList(opsArray);
            DialogUtils.showRadioDialogNoPosition(mContext, typesList, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int which) {
                    switch (which) {
                        case 0:
                            removeAlbumImage(position);
                            break;
                        case 1:
                            previewPhoto(position);
                            break;
                    }
                }
            }, "取消", null);
        }
    }

    /**
     * 图片预览
     *
     * @param position
     */
    private void previewPhoto(int position) {
        //预览相册
        List<String> photoUrls = new ArrayList<>(albumPaths);
        // Because "default" is always last, dropping it leaves image indexes unchanged. Example:
        // albumPaths [a, b, default] with position 1 previews urls [a, b] starting at b.
        photoUrls.remove("default");
        PhotoActivity.PhotoConfig config = new PhotoActivity.PhotoConfig();
        config
                .urls(photoUrls)
                .selectMode(false)
                .position(position)
                .showBanner(false);
        PhotoActivity.launch(activity, config);
    }

    /**
     * 删除相册图片
     *
     * @param position
     */
    private void removeAlbumImage(int position) {
        // When nine images filled the list with no add tile, removing one leaves eight images, the
        // entry at index 7 is an image, and "default" is appended again. If the add tile was
        // present it stays last and nothing is appended.
        albumPaths.remove(position);
        if (albumPaths.size() == 8) {
            if (!albumPaths.get(7).equals("default")) {
                albumPaths.add("default");
            }
        }
        albumAdapter.setNewData(albumPaths);
    }

    /**
     * 增加图片
     *
     * @param url
     */
    private void addAlbumImage(String url) {
        // Replaces the last entry, which is the add tile when the picker was opened from it, with
        // the new path, then re-appends the tile while under nine entries. Example: [a, default]
        // becomes [a, url, default]; with eight images the new one makes nine and no tile comes
        // back, so no further images can be picked.
        Log.d(TAG, "album = " + url);
        albumPaths.remove(albumPaths.size() - 1);
        albumPaths.add(url);
        LogUtils2.info(TAG, "size = " + albumPaths.size());
        if (albumPaths.size() < 9) {
            albumPaths.add("default");
        }
        // True when the eighth image has just been added and the add tile follows it, which is
        // when the tips footer is inflated into the content layout.
        if (albumPaths.size() == 9) {
            if (albumPaths.get(albumPaths.size() - 1).equals("default")) {
                View footerView = View.inflate(activity, R.layout.layout_tips_footer, null);
                mLayoutContent.addView(footerView);
            }
        }
        albumAdapter.setNewData(albumPaths);
    }

    @OnClick(R.id.tv_more_theme)
    public void onViewClicked() {
        // The chosen topic comes back to onActivityResult under REQUEST_KEY_WORD.
        SearchKeyWordActivity.launchForResult(this, REQUEST_KEY_WORD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
                    LogUtils2.debug(TAG, "selectList1 = " + JSON.toJSONString(result));
                    // Only the first selected media item is used.
                    String album = result.get(0).getPath();
                    Result tempResult = QrCodeUtils.decodeQrFromFile(album);
                    // An image that decodes as a QR code with text is rejected with a toast and
                    // never enters the album.
                    if (tempResult == null || TextUtils.isEmpty(tempResult.getText())) {
                        addAlbumImage(album);
                    } else {
                        ToastUtil.showTextShort(getString(R.string.contain_qr_code));
                    }

                    break;
                case REQUEST_KEY_WORD:
                    String keyWordTemp = intent.getStringExtra("keyWord");
                    keyWord = new TrendKeyWord(keyWordTemp);
                    mEdtContent.setKeyWords(keyWord);
                    // Syncs the tag layout with the chosen topic: the last hot topic with equal
                    // text is selected, otherwise the selection is cleared. Example: keyWords [x,
                    // y, z] and a returned "y" select position 1. Nothing is synced while keyWords
                    // is null because hot topics have not loaded.
                    int keyWordIndex = -1;
                    if (keyWords != null) {
                        for (TrendKeyWord trendKeyWord : keyWords) {
                            if (trendKeyWord.keyWord.equals(keyWordTemp)) {
                                keyWordIndex = keyWords.indexOf(trendKeyWord);
                            }
                        }
                        if (keyWordIndex != -1) {
                            keyWordAdapter.setSelectedList(new int[]{keyWordIndex});
                        } else {
                            keyWordAdapter.setSelectedList(new HashSet<Integer>());
                        }
                    }
                    break;
                default:
            }
        }
    }

    /**
     * A null or empty list hides the tag layout and leaves keyWords untouched. Otherwise it is
     * kept for index lookups, limited to one selection and shown with nothing selected, so a topic
     * from the intent is not marked in the tags.
     */
    private void showKeyWords(List<TrendKeyWord> trendKeyWords) {
        if (trendKeyWords != null && trendKeyWords.size() > 0) {
            keyWords = trendKeyWords;
            mFlowLayout.setVisibility(View.VISIBLE);
            Set<Integer> selectPos = new HashSet<>();
            mFlowLayout.setMaxSelectCount(1);
            keyWordAdapter = new TagAdapter<TrendKeyWord>(trendKeyWords) {
                @Override
                public View getView(FlowLayout parent, int position, TrendKeyWord tagPutd) {
                    TextView tv = (TextView) View.inflate(activity, R.layout.layout_flow_key_word, null);
                    tv.setText(getString(R.string.key_word_area, tagPutd.keyWord));
                    return tv;
                }
            };
            keyWordAdapter.setSelectedList(selectPos);
            mFlowLayout.setAdapter(keyWordAdapter);
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears photos first so a retry does not append duplicates, uploads on the io scheduler and
     * handles results on the main thread. A result counts as passed only with an empty qrCode and
     * isCheck equal to 1. publishDynamic runs only when nothing failed; otherwise just the first
     * failure is handled: a QR code, or an isCheck other than -100 with a non-empty url, removes
     * that image, and anything else shows the network retry toast.
     */
    private void uploadImages(ArrayList<OssUploadBean> ossUploadBeans) {
        //上传图片
        photos.clear();
        progressDialog = DialogUtils.createMaterialDialog(activity, "正在上传图片...", false);
        ImageUploader imageUploader = new ImageUploader();
        addDisposable(imageUploader.uploadAndCheck(ossUploadBeans, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> imImageInfoBeans) throws Exception {
                        List<IMImageInfoBean> errList = new ArrayList<>();
                        for (IMImageInfoBean imImageInfoBean : imImageInfoBeans) {
                            PhotoBean photoBean = new PhotoBean(imImageInfoBean.imageMd5, imImageInfoBean.imageUrl);
                            if (TextUtils.isEmpty(imImageInfoBean.qrCode) && imImageInfoBean.isCheck == 1) {
                                photos.add(photoBean);
                            } else {
                                errList.add(imImageInfoBean);
                            }
                        }
                        // The upload dialog is closed before publishing, since publishDynamic
                        // shows its own loading through LoadingSubscriber.
                        DialogUtils.dismissDialog(progressDialog);
                        if (errList.size() == 0) {
                            //发布动态
                            publishDynamic();
                        } else {
                            //发出提示
                            IMImageInfoBean imageInfoBean = errList.get(0);
                            if (!TextUtils.isEmpty(imageInfoBean.qrCode)) {
                                removeDeletedImage(imageInfoBean);
                            } else if (imageInfoBean.isCheck != -100 && !TextUtils.isEmpty(imageInfoBean.imageUrl)) {
                                removeDeletedImage(imageInfoBean);
                            } else {
                                ToastUtil.showTextShort("网络原因上传失败，请重新上传！");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a stream error only the dialog is closed and the exception message
                        // shown; photos keeps whatever was added before.
                        DialogUtils.dismissDialog(progressDialog);
                        ToastUtil.showTextShort(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Checks the post and starts the upload; nothing is sent when content or images are missing or
     * the text is too short.
     */
    private void validateAndPublish() {
        String content = mEdtContent.getText().toString().trim();
        // The topic text inserted into the editor is removed before the length check, so a post
        // made of only the topic counts as empty. The topic string is matched as literal
        // text.
        if (keyWord != null && !TextUtils.isEmpty(keyWord.keyWord)) {
            //去掉话题那段话
            content = content.replaceFirst(Pattern.quote(mEdtContent.getKeyWordString()), "");
        }

        final ArrayList<String> imageUrls = new ArrayList<>(albumPaths);
        // Removes at most one entry, and there is at most one "default".
        imageUrls.remove("default");
        final String tempImages = CommonUtils.joinWithComma(imageUrls);
        //需要发布为非空
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tempImages)) {
            DialogUtils.showCustomDialog(activity, "发布的动态,必须包含文字和图片,请修改之后,再发布",
                    "好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        } else if (content.length() <= 5) {
            DialogUtils.showCustomDialog(activity, "动态消息内容不能少于5个字",
                    "好的", (dialog, which) -> dialog.dismiss());
            return;
        }

        // A city that was never located is replaced by the default address string, so the post
        // always carries a city value.
        if (TextUtils.isEmpty(locationCity)) {
            locationCity = getString(R.string.address_defalut);
        }
        //上传图片并且发布动态
        ArrayList<OssUploadBean> uploadBeans = new ArrayList<>();
        for (String url : imageUrls) {
            // Each local path is wrapped for upload with type 2, in album order.
            uploadBeans.add(new OssUploadBean(url, 2));
        }
        uploadImages(uploadBeans);
    }

    /**
     * 发布动态
     */
    private void publishDynamic() {
        // Rereads the editor rather than reusing the checked text: with a topic, the first literal
        // topic string is removed and the rest trimmed, and the topic constructor is used; without
        // one, the raw untrimmed text is sent. Integer.parseInt needs MsApplication.customerId to
        // be a decimal integer and throws otherwise.
        DynamicDto dynamicDto;
        String content = mEdtContent.getText().toString();
        // The editor's topic wins over the keyWord field, whichever way the topic was set.
        keyWord = mEdtContent.getKeyWords();
        if (keyWord != null) { //话题
            content = content.replaceFirst(Pattern.quote(mEdtContent.getKeyWordString()), "").trim();
            LogUtils2.debug(TAG, "关键词");
            dynamicDto = new DynamicDto(
                    new DynamicDto.ImgUrlEntity(photos),
                    new DynamicDto.AddressEntity(locationProvince, locationCity),
                    1,
                    keyWord.keyWord,
                    Integer.parseInt(MsApplication.customerId),
                    content
            );
        } else {  //普通
            LogUtils2.debug(TAG, "普通");
            dynamicDto = new DynamicDto(
                    new DynamicDto.ImgUrlEntity(photos),
                    new DynamicDto.AddressEntity(locationProvince, locationCity),
                    1,
                    Integer.parseInt(MsApplication.customerId),
                    content
            );
        }
        LogUtils2.debug(TAG, "dynamicDto = " + JSON.toJSONString(dynamicDto));
        addDisposable(trendApi.saveDynamic(dynamicDto)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse>(activity) {
                    @Override
                    public void onNext(HttpResponse baseResponse) {
                        // Shows the server's message, and the activity closes only when the user
                        // confirms the dialog.
                        DialogUtils.showCustomDialog(ReleaseTrendActivity.this.activity, baseResponse.getMessage(), "好的",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }
                        );
                    }
                }));
    }

    /**
     * 1.sp中获取location信息 2.如果为空，或者不是当前账号,则进行定位（检查权限） 3.超过间隔时间后,重新定位（检查权限）
     */
    private void loadLocation() {
        // Uses the cached location only when it exists, belongs to the current customerId and is
        // recent enough; every other case requests permission and locates afresh. The same method
        // runs again from the relocate button.
        String spUpdateLocationBeanStr = MsApplication.getPreferenceHelper().getString("sp_update_location_data", "");
        Log.d(TAG, "sp读取 spUpdateLocationBean = " + spUpdateLocationBeanStr);
        if (!TextUtils.isEmpty(spUpdateLocationBeanStr)) {
            SpUpdateLocationBean spUpdateLocationBean = JSON.parseObject(spUpdateLocationBeanStr, SpUpdateLocationBean.class);
            boolean isZhuobo = MsApplication.customerCenter != null && MsApplication.customerCenter.certification;
            LogUtils2.debug(TAG, "isZhuobo = " + isZhuobo);
            if (spUpdateLocationBean.customerId.equals(MsApplication.customerId)) {
                long current = System.currentTimeMillis();
                long time = spUpdateLocationBean.time;
                // Age is floored twice by integer division, first to minutes and then to hours.
                // Example: 7 h 30 min gives diff 450 and hours 7.
                long diff = (current - time) / 1000 / 60;
                long hours = diff / 60;
                LogUtils2.debug(TAG, "hours = " + hours);
                LogUtils2.debug(TAG, "min = " + diff);
                //本地不为空,且是当前账号
                final int intervalHour = MsApplication.anchorLocationIntervalHour;
                final int intervalHour2 = MsApplication.unAnchorLocationIntervalHour;
                // Certified accounts use the anchor interval and others the non-anchor interval; a
                // configured 0 falls back to 6 and 24 hours. Since the test is strictly greater,
                // with 6 a cache aged 6 h 59 min still counts as fresh (hours 6), while 7 h forces
                // relocation.
                if (isZhuobo) {
                    if (hours > (intervalHour == 0 ? 6 : intervalHour)) {
                        LogUtils2.debug(TAG, "需要定位");
                        //重新定位
                        requestLocationPermission();
                    } else {
                        locationCity = spUpdateLocationBean.currentCity;
                        locationProvince = spUpdateLocationBean.currentProvince;
                        Log.d(TAG, "sp更新 locationCity = " + locationCity + ",mLocationProvince = " + locationProvince);
                        mTvCurrentCity.setText(getString(R.string.trend_location, locationCity));
                        // A cache hit hides the relocate button, so the user cannot force a new
                        // fix on this screen.
                        mTvRelocation.setVisibility(View.GONE);
                    }
                } else {
                    if (hours > (intervalHour2 == 0 ? 24 : intervalHour2)) {
                        LogUtils2.debug(TAG, "需要定位");
                        //重新定位
                        requestLocationPermission();
                    } else {
                        locationCity = spUpdateLocationBean.currentCity;
                        locationProvince = spUpdateLocationBean.currentProvince;
                        Log.d(TAG, "sp更新 locationCity = " + locationCity + ",mLocationProvince = " + locationProvince);
                        mTvCurrentCity.setText(getString(R.string.trend_location, locationCity));
                        mTvRelocation.setVisibility(View.GONE);
                    }
                }
            } else {
                //不是当前账号
                requestLocationPermission();
            }
        } else {
            //为空重新定位
            requestLocationPermission();
        }
    }

    /**
     * 图片被踢出图片库
     *
     * @param imImageInfoBean
     */
    private void removeDeletedImage(IMImageInfoBean imImageInfoBean) {
        // Drops the rejected image from photos by md5 and from albumPaths by its local path,
        // restoring the add tile the same way as removeAlbumImage. The toast is shown even when
        // the path is not found in the album.
        for (PhotoBean photoBean : photos) {
            if (photoBean.md5.equals(imImageInfoBean.imageMd5)) {
                photos.remove(photoBean);
            }
        }
        if (albumPaths.contains(imImageInfoBean.imageLocalPath)) {
            albumPaths.remove(imImageInfoBean.imageLocalPath);
            if (albumPaths.size() == 8) {
                if (!albumPaths.get(7).equals("default")) {
                    albumPaths.add("default");
                }
            }
            albumAdapter.setNewData(albumPaths);
        }
        ToastUtil.showTextShort("违规图片已被删除，请重新选取或提交！");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationClient is created in initView2, so it is non-null here once that has run.
        locationClient.stop();
    }
}
