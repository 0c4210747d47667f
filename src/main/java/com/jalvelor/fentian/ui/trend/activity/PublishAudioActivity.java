/*
 * Publishes a recorded audio post: the activity gets the audio file path, the default cover, the
 * duration and an optional keyword from the extras set by launch. It shows them in the player
 * view, and it lets the user pick one hot keyword or search for one. It also finds the city,
 * either from the cached location in preferences or from a fresh location fix. Submitting first
 * uploads the audio, then sends a DynamicDto to the API. Several fields carry state across these
 * steps: uploadedAudioUrl lets a later submit skip the upload, mUploadingCover blocks submitting
 * while a cover upload is running, mCoverUrl takes the place of photoUrl once a cover is accepted,
 * and mLocationDenied together with an empty mLocationCity stops a submit.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.ImagePicker;
import app.util.LogUtils2;
import app.util.QrCodeUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;
import app.image.upload.ImageUploader;
import app.image.upload.UploadCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import com.luck.picture.lib.PictureSelector;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AudioData;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.OssUploadBean;
import com.jalvelor.fentian.module.bean.SpUpdateLocationBean;
import com.jalvelor.fentian.module.bean.TrendKeyWord;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.trend.module.DynamicDto;
import com.jalvelor.fentian.ui.trend.widget.AitEditTextView;
import com.jalvelor.fentian.ui.trend.widget.audio_play_view.AudioPlayerView;
import com.jalvelor.fentian.widget.flowlayout.FlowLayout;
import com.jalvelor.fentian.widget.flowlayout.TagAdapter;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;
import com.google.zxing.Result;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as its own delete and cover click listener for the player view; both are registered on
 * mApView in initView2.
 */
public class PublishAudioActivity extends SimpleActivity implements AudioPlayerView.OnDeleteListener, AudioPlayerView.OnCoverClickListener {
    @BindView(R.id.ap_view)
    public AudioPlayerView mApView;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    @BindView(R.id.edt_input)
    public AitEditTextView mEdtContent;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_current_city)
    public TextView mTvCurrentCity;
    @BindView(R.id.tv_relocation)
    public TextView mTvRelocation;
    @BindView(R.id.layout_recommend)
    public LinearLayout mLayoutRecommend;
    @BindView(R.id.flowLayout)
    public TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_input_limit)
    public TextView mTvInputLimit;
    /**
     * 最大输入字数
     */
    private final int maxInputLength = 140;

    private String filePath;
    private String photoUrl;
    private int audioDuration;

    /**
     * 已经上传的音频Url
     */
    private String uploadedAudioUrl;
    private TrendKeyWord mSelectedKeyWord;
    private List<TrendKeyWord> mKeyWords;
    private TagAdapter<TrendKeyWord> mKeyWordAdapter;

    private LocationClient mLocationClient;
    private String mLocationCity;
    private String mLocationProvince;
    private boolean mLocationDenied;

    /**
     * 已上传的封面Url
     */
    private String mCoverUrl;
    /**
     * 是否正在上传封面
     */
    private boolean mUploadingCover;

    private Dialog mLocationDialog;
    private Dialog mSubmitDialog;
    /**
     * These codes are the only way onActivityResult tells a picked cover from a searched keyword,
     * so they must stay different.
     */
    private static final int PICK_MEDIA_REQUEST_CODE = 0x23;
    private static final int SEARCH_KEYWORD_REQUEST_CODE = 0x25;

    @Override
    public void onDelete() {
        // Confirming throws the post away by finishing the activity, and cancelling keeps the
        // page. The return icon and the back key both arrive here as well.
        DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_audio_del_tips), getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
                dialog.dismiss();
            }
        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void handleBackPressed() {
        // Back works like the return icon, so leaving always goes through the discard
        // confirmation.
        onDelete();
    }

    @Override
    public void onCoverClick() {
        // The picked image comes back through onActivityResult with PICK_MEDIA_REQUEST_CODE.
        ImagePicker.pickImage(activity, PICK_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored and leaves the
        // cover and keyword as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_MEDIA_REQUEST_CODE) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used as the cover.
                String path = localMedias.get(0).getPath();
                // The chosen picture is scanned for a QR code, and any non-empty decoded text
                // rejects it with a toast, so the previous cover stays.
                Result mQrResult = QrCodeUtils.decodeQrFromFile(path);
                if (mQrResult != null && !TextUtils.isEmpty(mQrResult.getText())) {
                    ToastUtil.showTextShort(getString(R.string.contain_qr_code));
                } else {
                    // The preview shows the local file at once. uploadCover later replaces it with
                    // the uploaded URL, or with photoUrl if the server rejects the image.
                    mApView.setCoverUrl(path);
                    uploadCover(path);
                }
            } else if (requestCode == SEARCH_KEYWORD_REQUEST_CODE) {
                String keyWord = data.getStringExtra("keyWord");
                mSelectedKeyWord = new TrendKeyWord(keyWord);
                mEdtContent.setKeyWords(mSelectedKeyWord);
                // The loop keeps the last matching position. For example, with hot keywords [A, B]
                // a search for B selects tag 1, while a search for C matches none and clears the
                // selection, so no tag stays highlighted for a different keyword.
                int index = -1;
                // mKeyWords is null when the hot keyword list never loaded or came back empty. In
                // that case only the edit text takes the keyword; mKeyWordAdapter is created in
                // showKeyWordFlow at the same time mKeyWords is stored.
                if (mKeyWords != null) {
                    for (TrendKeyWord trend : mKeyWords) {
                        if (trend.keyWord.equals(keyWord)) {
                            index = mKeyWords.indexOf(trend);
                        }
                    }
                    if (index != -1) {
                        mKeyWordAdapter.setSelectedList(new int[]{index});
                    } else {
                        mKeyWordAdapter.setSelectedList(new HashSet<Integer>());
                    }
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared player service so the preview audio does not keep playing after the
        // page closes.
        if (MsApplication.getPlayerService() != null) {
            MsApplication.getPlayerService().stop();
        }
        // Stops the client built most recently by initLocationClient.
        mLocationClient.stop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_audio;
    }

    @OnClick({R.id.iv_return, R.id.tv_relocation, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The first tap uploads the audio and then submits. Once uploadedAudioUrl is set,
                // for example after a save the server refused, later taps send the post again
                // without a second upload.
                if (TextUtils.isEmpty(uploadedAudioUrl)) {
                    uploadAudioAndSubmit();
                } else {
                    submitDynamic();
                }
                break;
            case R.id.iv_return:
                onDelete();
                break;
            case R.id.tv_relocation:
                // A fresh client is built on every relocation request, after the previous one is
                // stopped. Only the newest one is stored and stopped in onDestroy.
                initLocationClient();
                loadCachedLocation();
                break;
        }
    }

    @Override
    public void initView2() {
        // A keyword passed by launch is put only into the edit text; the tag flow still starts
        // with no tag selected.
        String keyWord = getIntent().getStringExtra("keyWord");

        mEdtContent.setSelectable(true);
        mEdtContent.setCountView(mTvInputLimit);
        if (!TextUtils.isEmpty(keyWord)) {
            mSelectedKeyWord = new TrendKeyWord(keyWord);
            mEdtContent.setKeyWords(mSelectedKeyWord);
        }

        mTvTitle.setText(R.string.tx_pulish_audio);
        mTvInputLimit.setText(String.format(getString(R.string.tx_can_input_limit), maxInputLength));
        Intent data = getIntent();
        filePath = data.getStringExtra("filePath");
        photoUrl = data.getStringExtra("photoUrl");
        audioDuration = data.getIntExtra("time", 0);
        AudioData audioData = new AudioData(filePath, photoUrl, audioDuration, true);
        // The cast throws ClassCastException unless activity is a SkinActivity.
        mApView.setAudioData(audioData).setOnDeleteClickListener(this).setOnCoverClickListener(this).setActivity((SkinActivity) activity);

        // 动态标签
        Disposable trendDisposable = trendApi.getHotVoiceKeywords().compose(RxSchedulers.applyIoToMain()).compose(RxSchedulers.applyHttpResult())
                .subscribeWith(new LoadingSubscriber<List<TrendKeyWord>>() {
                    @Override
                    public void onNext(List<TrendKeyWord> keyWords) {
                        showKeyWordFlow(keyWords);
                    }
                });
        addDisposable(trendDisposable);
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils2.info("SkinActivity", "selectPosSet = " + selectPosSet);
                // setMaxSelectCount(1) keeps the set at one index at most, so the loop just picks
                // that index. An empty set means the tag was deselected, and the keyword is
                // removed from the edit text. Tags exist only after showKeyWordFlow has stored
                // mKeyWords.
                if (selectPosSet.size() > 0) {
                    int index = 0;
                    for (Integer i : selectPosSet) {
                        index = i;
                    }
                    mSelectedKeyWord = mKeyWords.get(index);
                    mEdtContent.setKeyWords(mSelectedKeyWord);
                } else {
                    mEdtContent.setKeyWords(null);
                }
            }
        });

        // 定位
        initLocationClient();
        loadCachedLocation();
    }

    private void showKeyWordFlow(List<TrendKeyWord> keyWords) {
        // A null or empty list hides the tags and leaves mKeyWords null, which onActivityResult
        // checks.
        if (keyWords != null && keyWords.size() > 0) {
            mKeyWords = keyWords;
            mFlowLayout.setVisibility(View.VISIBLE);
            final HashSet<Integer> initials = new HashSet<>();
            mFlowLayout.setMaxSelectCount(1);
            mKeyWordAdapter = new TagAdapter<TrendKeyWord>(keyWords) {
                @Override
                public View getView(FlowLayout parent, int position, TrendKeyWord trendKeyWord) {
                    final TextView flowLayout = (TextView) View.inflate(activity, R.layout.layout_flow_key_word, null);
                    flowLayout.setText(getString(R.string.key_word_area, trendKeyWord.keyWord));
                    return flowLayout;
                }
            };
            // Each load starts with no tag selected, whatever keyword came through the intent.
            mKeyWordAdapter.setSelectedList(initials);
            mFlowLayout.setAdapter(mKeyWordAdapter);
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }
    }

    private void initLocationClient() {
        // The old client is stopped before it is replaced, so only one client delivers locations
        // to the activity.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new LocationListener());
        LocationClientOption option = new LocationClientOption();
        // Address output is requested so that getCity and getProvince are filled in the callback.
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * The extra keys must match the ones initView2 reads: filePath, photoUrl, time and keyWord.
     */
    public static void launch(Context context, String filePath, String photoUrl, int time, String keyWord) {
        Intent intent = new Intent(context, PublishAudioActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("photoUrl", photoUrl);
        intent.putExtra("time", time);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    /**
     * An inner class so the callback can write the activity's city fields and views.
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // A fix without a city is only logged, and the client keeps running, so a later
                // callback can still succeed. Only a fix with a city stops the client, hides the
                // relocate link and closes the locating dialog.
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    mLocationCity = bdLocation.getCity();
                    mLocationProvince = bdLocation.getProvince();
                    mTvCurrentCity.setText(getString(R.string.trend_location, mLocationCity));
                    mLocationClient.stop();
                    mTvRelocation.setVisibility(View.GONE);
                    DialogUtils.dismissDialog(mLocationDialog);
                } else {
                    LogUtils2.error("location Error, ErrCode:" + bdLocation.toString());
                }
            } else {
                LogUtils2.debug("SkinActivity", "bdLocation为空");
            }
        }
    }

    private void requestLocation() {
        mLocationDialog = DialogUtils.createMaterialDialog(activity, "定位中...", true);
        RxPermissions permissionRequester = new RxPermissions(activity);
        // requestEach emits one Permission for the single permission asked for. Only a grant
        // starts the client. Both denial branches set mLocationDenied, which submitDynamic checks
        // together with an empty city.
        Disposable disposable = permissionRequester.requestEach("android.permission.ACCESS_FINE_LOCATION").subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    mLocationClient.start();
                    mLocationDenied = false;
                } else if (permission.shouldShowRequestPermissionRationale) {
                    mLocationDenied = true;
                } else {
                    mLocationDenied = true;
                }
            }
        });
        addDisposable(disposable);
    }

    private void showMessageAndFinish(String message) {
        // After OK the dialog closes and the activity finishes; a successful save ends here.
        DialogUtils.showCustomDialog(activity, "" + message, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
    }

    private void loadCachedLocation() {
        // The cache holds a SpUpdateLocationBean as JSON, and an empty string means nothing is
        // cached, so a fresh fix is requested.
        String spUpdateLocationData = MsApplication.getPreferenceHelper().getString("sp_update_location_data", "");
        Log.d("SkinActivity", "sp读取 spUpdateLocationBean = " + spUpdateLocationData);
        if (!TextUtils.isEmpty(spUpdateLocationData)) {
            SpUpdateLocationBean bean = JSON.parseObject(spUpdateLocationData, SpUpdateLocationBean.class);
            boolean isZhuobo = true;
            // isZhuobo stays true only when customerCenter exists and its certification flag is
            // set.
            if (MsApplication.customerCenter == null || !MsApplication.customerCenter.certification) {
                isZhuobo = false;
            }
            LogUtils2.debug("SkinActivity", "isZhuobo = " + isZhuobo);
            // A location cached by a different customer is ignored, and a fresh fix is requested.
            if (bean.customerId.equals(MsApplication.customerId)) {
                // Integer division truncates the age to whole hours, so 150 minutes gives min 150
                // and hour 2.
                long min = ((System.currentTimeMillis() - bean.time) / 1000 / 60);
                long hour = min / 60;
                LogUtils2.debug("SkinActivity", "hours = " + hour);
                LogUtils2.debug("SkinActivity", "min = " + min);
                int anchorInterval = MsApplication.anchorLocationIntervalHour;
                int unAnchorInterval = MsApplication.unAnchorLocationIntervalHour;
                // A configured interval of 0 falls back to 6 hours when isZhuobo is true and to 24
                // hours otherwise. The test is strict: with a 6 hour interval, an age of 6h59m
                // gives hour 6 and reuses the cache, while 7h00m asks for a new fix.
                if ((isZhuobo && (hour > (anchorInterval == 0 ? 6 : anchorInterval))) ||
                        !isZhuobo && (hour > (unAnchorInterval == 0 ? 24 : unAnchorInterval))) {
                    LogUtils2.debug("SkinActivity", "需要定位");
                    requestLocation();
                } else {
                    // A cache that is still fresh fills the city directly, and the location client
                    // is never started.
                    mLocationCity = bean.currentCity;
                    mLocationProvince = bean.currentProvince;
                    Log.d("SkinActivity", "sp更新 locationCity = " + mLocationCity + ",mLocationProvince = " + mLocationProvince);
                    mTvCurrentCity.setText(getString(R.string.trend_location, mLocationCity));
                    mTvRelocation.setVisibility(View.GONE);
                }
            } else {
                requestLocation();
            }
        } else {
            requestLocation();
        }
    }

    private void submitDynamic() {
        // Submitting stops only when there is no city and the permission was denied. A denial with
        // a cached city, or a missing city without a denial, still goes on to the save.
        if (TextUtils.isEmpty(mLocationCity) && mLocationDenied) {
            // The submit dialog may already be open from the upload step, so it is closed before
            // the notice.
            if (mSubmitDialog != null) {
                mSubmitDialog.dismiss();
            }
            DialogUtils.showCustomDialog(activity, getString(R.string.address_trend_tips), "好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return;
        }

        String content = mEdtContent.getText().toString().trim();
        DynamicDto dto;
        // The keyword is read back from the edit text, so a keyword the user deleted from the text
        // wins over the tag selection.
        mSelectedKeyWord = mEdtContent.getKeyWords();
        if (mSelectedKeyWord != null) {
            // The keyword's displayed text is removed from the body, and the keyword goes in its
            // own DTO field.
            content = content.replace(mEdtContent.getKeyWordString(), "").trim();
            LogUtils2.debug("SkinActivity", "关键词");
            // The cover falls back to the photoUrl from the intent when no uploaded cover was
            // accepted. parseInt throws NumberFormatException if customerId is not numeric.
            dto = new DynamicDto(mSelectedKeyWord.keyWord, new DynamicDto.AddressEntity(mLocationProvince, mLocationCity), Integer.parseInt(MsApplication.customerId), 2, content, TextUtils.isEmpty(mCoverUrl) ? photoUrl : mCoverUrl, audioDuration, uploadedAudioUrl);
        } else {
            LogUtils2.debug("SkinActivity", "普通");
            dto = new DynamicDto(new DynamicDto.AddressEntity(mLocationProvince, mLocationCity), Integer.parseInt(MsApplication.customerId), 2, content, TextUtils.isEmpty(mCoverUrl) ? photoUrl : mCoverUrl, audioDuration, uploadedAudioUrl);
        }
        if (TextUtils.isEmpty(mLocationCity)) {
            mLocationCity = getString(R.string.address_defalut);
        }

        if (TextUtils.isEmpty(mLocationProvince)) {
            mLocationProvince = getString(R.string.address_defalut);
        }

        // doOnError closes the submit dialog when the request fails, before LoadingSubscriber
        // handles the error.
        Disposable disposable = MsApplication.getAppComponent().getApiService().saveDynamic(dto).compose(RxSchedulers.applyIoToMain()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mSubmitDialog != null) {
                    mSubmitDialog.dismiss();
                }
            }
        }).subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
            @Override
            public void onNext(HttpResponse<Object> response) {
                mSubmitDialog.dismiss();
                // Code 0 shows the server message and finishes. Any other code only shows a toast
                // and keeps the page; uploadedAudioUrl is kept, so the next tap resends without
                // uploading again.
                if (response.getCode() == 0) {
                    showMessageAndFinish(response.getMessage());
                } else {
                    ToastUtil.showTextShort(response.getMessage());
                }
            }
        });
        addDisposable(disposable);

    }

    private void uploadAudioAndSubmit() {
        // Submitting waits for a running cover upload, so the DTO gets the final mCoverUrl.
        if (mUploadingCover) {
            ToastUtil.showTextShort("正在上传封面,请稍后重试");
            return;
        }
        // One dialog covers both the upload and the save, and every exit path of both steps closes
        // it.
        mSubmitDialog = DialogUtils.createMaterialDialog(activity, "正在提交请稍后.....", false);
        List<OssUploadBean> uploadInfoList = new ArrayList<>();
        // The batch holds only the recording, so successList.get(0) below is its result.
        uploadInfoList.add(new OssUploadBean(filePath, 10));

        new ImageUploader().uploadBatch(uploadInfoList, new UploadCallback() {
            @Override
            public void onComplete(List<OssUploadBean> successList, List<OssUploadBean> errorList) {
                if (successList != null && successList.size() != 0) {
                    // The uploaded path of the first success becomes the audio URL, then the local
                    // recording is deleted and the post is saved. The result of delete is not
                    // checked.
                    uploadedAudioUrl = successList.get(0).ossAbsPath;
                    new File(filePath).delete();
                    submitDynamic();
                } else {
                    mSubmitDialog.dismiss();
                    ToastUtil.showTextShort("上传失败,请重试");
                }
            }

            @Override
            public void onError(ApiException exception) {
                mSubmitDialog.dismiss();
                ToastUtil.showTextShort(exception.getCode() + exception.getDisplayMessage());
            }
        });
    }

    /**
     * 上传封面
     *
     * @param path 图片本地路径
     */
    private void uploadCover(String path) {
        // The flag is cleared in both the success and the error consumer, so an upload failure
        // does not block submitting for good.
        mUploadingCover = true;
        Disposable disposable = new ImageUploader().uploadImage(path, 2, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<IMImageInfoBean>>() {
            @Override
            public void accept(List<IMImageInfoBean> imageInfoBeans) throws Exception {
                mUploadingCover = false;
                LogUtils2.debug("SkinActivity", "上传完成imImageInfoBeans = " + JSON.toJSONString(imageInfoBeans));
                for (IMImageInfoBean bean : imageInfoBeans) {
                    // An image counts as accepted only when the server found no QR code and
                    // isCheck is 1. A rejected image shows its errorMsg and puts photoUrl back in
                    // the preview, while mCoverUrl keeps its earlier value.
                    if (TextUtils.isEmpty(bean.qrCode) && bean.isCheck == 1) {
                        mCoverUrl = bean.imageUrl;
                        mApView.setCoverUrl(mCoverUrl);
                    } else {
                        ToastUtil.showTextShort(bean.errorMsg + " 上传失败");
                        mApView.setCoverUrl(photoUrl);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showTextShort(throwable.getMessage());
                mUploadingCover = false;
            }
        });
        addDisposable(disposable);
    }

    /**
     * Opens the keyword search screen; the chosen keyword comes back through onActivityResult with
     * SEARCH_KEYWORD_REQUEST_CODE.
     */
    @OnClick(2131298416)
    public void onViewClicked() {
        SearchKeyWordActivity.launchForResult(this, SEARCH_KEYWORD_REQUEST_CODE);
    }
}
