/*
 * Runs an identity check screen in one of two modes, chosen by intent extras read in initView2. In
 * photo mode the user enters a name and ID number, picks front and back card images, and each pick
 * is re-saved from a layout after a delay. complete() then validates the input, uploadImages()
 * uploads both images and maps the returned URLs by type, and submitCertify() sends them with
 * validDate through the submit or update endpoint. In face mode complete() fetches a certify id,
 * startFaceVerify() runs the Aliyun ZIM face check, and the result is reported with
 * describeFaceVerify. realName, idCardNo, validDate and the path and URL fields are state shared
 * between input handlers and the submit step, and the submit step only runs after an upload in
 * which every image got a URL.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.PickerFactory;
import app.util.BitmapUtils;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.util.ImagePicker;
import app.util.LogUtils2;
import app.image.upload.ImageUploader;
import app.image.GlideImageLoader;
import app.util.rx.RxSchedulers;
import com.luck.picture.lib.PictureSelector;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.AliVerityPostBean;
import com.jalvelor.fentian.module.bean.FaceCertGetTokenBean;
import com.jalvelor.fentian.module.bean.NormalCertify;
import com.jalvelor.fentian.module.bean.NormalCertifyRequest;
import com.jalvelor.fentian.module.bean.OssUploadBean;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditTextWithDel;
import com.jalvelor.fentian.widget.framework.picker.DatePicker;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 实名认证
 */

public class VertifiedNormalActivity extends SimpleActivity {

    /**
     * Request codes passed to ImagePicker.pickImage and matched in onActivityResult to tell which
     * side of the card was picked.
     */
    private static final int REQUEST_POSITIVE_IMAGE = 1001;
    private static final int REQUEST_NEGATIVE_IMAGE = 1002;

    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.iv_title)
    public ImageView mIvTitle;
    @BindView(R.id.tv_account)
    public TextView mTvAccount;
    @BindView(R.id.edt_alipay_account)
    public EditTextWithDel mEdtAlipayAccount;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.edt_alipay_name)
    public EditTextWithDel mEdtAlipayName;
    @BindView(R.id.iv_idcard_positive)
    public ImageView mIvIdcardPositive;
    @BindView(R.id.tv_click_tips_pos)
    public TextView mTvClickTipsPos;
    @BindView(R.id.ll_positive)
    public LinearLayout mLlPositive;
    @BindView(R.id.layout_positive)
    public FrameLayout mLayoutPositive;
    @BindView(R.id.iv_idcard_negative)
    public ImageView mIvIdcardNegative;
    @BindView(R.id.tv_click_tips_neg)
    public TextView mTvClickTipsNeg;
    @BindView(R.id.layout_negative)
    public FrameLayout mLayoutNegative;
    @BindView(R.id.tv_neg)
    public TextView mTvNeg;
    @BindView(R.id.tv_tips)
    public TextView mTvTips;
    @BindView(R.id.iv_idcard_positive_gone)
    public ImageView mIvIdcardPositiveGone;
    @BindView(R.id.tv_choose_idcard_time1)
    public TextView mTvChooseIdcardTime1;
    @BindView(R.id.layout_photo)
    public FrameLayout mLayoutPhoto;
    @BindView(R.id.rl_layout)
    public RelativeLayout mRlLayout;
    @BindView(R.id.iv_watermark_positive)
    public ImageView mIvWatermarkPositive;
    @BindView(R.id.tv_click_preview_pos)
    public TextView mTvClickPreviewPos;
    @BindView(R.id.iv_watermark_nagetive)
    public ImageView mIvWatermarkNagetive;
    @BindView(R.id.tv_click_preview_neg)
    public TextView mTvClickPreviewNeg;
    @BindView(R.id.layout_positive_gone)
    public FrameLayout mLayoutPositiveGone;
    @BindView(R.id.layout_neg_gone)
    public FrameLayout mLayoutNegGone;
    @BindView(R.id.iv_pos_water_gone)
    public ImageView mIvPosWaterGone;
    @BindView(R.id.iv_neg_water_gone)
    public ImageView mIvNegWaterGone;
    @BindView(R.id.iv_idcard_neg_gone)
    public ImageView mIvIdcardNegGone;
    @BindView(R.id.idcard_tv)
    public TextView mIdcardTv;
    @BindView(R.id.tv_account_time)
    public TextView mTvAccountTime;
    @BindView(R.id.ll_tips_container)
    public LinearLayout mLlTipsContainer;
    @BindView(R.id.tv_chat_tips)
    public TextView mTvChatTips;
    @BindView(R.id.btn_complete)
    public Button mBtnComplete;
    /**
     * Read from the "update" extra in initView2; submitCertify uses it to call updateNormalCertify
     * instead of submitNormalCertify.
     */
    private boolean isUpdate;


    /**
     * Set by uploadImages from the result whose upLoadType is 11; starts empty and is sent as it
     * stands in the request.
     */
    public String positiveImageUrl = "";
    public String negativeImageUrl = "";
    /**
     * Holds the path of the copy saved in onActivityResult, not the picked file. It is null until
     * a pick completes and is reset to "" by resetDeletedImage; complete() treats both as missing.
     */
    private String positiveImagePath;
    private String negativeImagePath;
    private Dialog loadingDialog;

    private String realName;
    private String idCardNo;
    /**
     * Comes from the "ali" extra. When true, the photo section is hidden and complete() runs face
     * verification instead of uploading images.
     */
    private boolean isAliVerify;

    /**
     * Matches one character in the basic CJK range. complete() strips matches from the ID number
     * and rejects the number if anything was removed.
     */
    private String chineseRegex = "[\u4E00-\u9FA5]";

    @Override
    public int getLayoutId() {
        return R.layout.activity_verified_normal;
    }


    /**
     * Opens a date picker and pre-selects the date shown in mTvChooseIdcardTime1 when that text is
     * a dash-separated year-month-day. On pick, it writes the same string into both validDate and
     * the label.
     */
    private void showDatePicker() {
        int[] startDate = new int[]{2019, 1, 1};
        DatePicker picker = PickerFactory.createDatePickerInRange(activity, startDate, new int[]{2048, 12, 30});
        // If the label still holds the prompt text, nothing was chosen yet, so the picker starts
        // at the first day of its range.
        if ("请选择".equals(mTvChooseIdcardTime1.getText())) {
            picker.setSelectedItem(2019, 1, 1);
        } else {
            String cardTime = mTvChooseIdcardTime1.getText().toString();
            String[] array = cardTime.split("-");
            // Text such as 长期, set for long-term validity, has no dashes, so array[1] throws. The
            // catch keeps the picker at its initial selection instead of crashing.
            try {
                picker.setSelectedItem(Integer.parseInt(array[0]),
                        Integer.parseInt(array[1]),
                        Integer.parseInt(array[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Year, month and day are joined exactly as the listener supplies them, and this
                // string is what submitCertify sends.
                validDate = year + "-" + month + "-" + day;
                mTvChooseIdcardTime1.setText(validDate);
                mTvChooseIdcardTime1.setTextColor(getResources().getColor(R.color.main_text_black));
            }
        });
        picker.show();
    }

    /**
     * Used when the user never opens the validity choice; the long-term option writes this same
     * value.
     */
    private String validDate = "2088-08-08";

    /**
     * Called when the upload check returned an empty URL for an image. It clears whichever stored
     * path equals the rejected image's local path, restores that side's placeholder and hides its
     * watermark, so complete() will ask for a new pick. imageLocalPath is dereferenced, so it must
     * not be null.
     */
    private void resetDeletedImage(IMImageInfoBean deletedImage) {
        if (deletedImage.imageLocalPath.equals(negativeImagePath)) {
            negativeImagePath = "";
            mIvIdcardNegative.setImageResource(R.drawable.ic_idcard_negative);
            mIvWatermarkNagetive.setVisibility(View.GONE);
        }

        if (deletedImage.imageLocalPath.equals(positiveImagePath)) {
            positiveImagePath = "";
            mIvIdcardPositive.setImageResource(R.drawable.ic_idcard_positive);
            mIvWatermarkPositive.setVisibility(View.GONE);
        }

        ToastUtil.showTextShort("违规图片已被删除，请重新选取或提交！");
    }


    /**
     * Uploads the image list and maps results back by upLoadType: 11 fills positiveImageUrl and 12
     * fills negativeImageUrl. An empty imageUrl marks an image removed by the check. If no URL is
     * empty the certification is submitted; otherwise only the first removed image is reset and
     * nothing is sent.
     */
    private void uploadImages(ArrayList<OssUploadBean> imFileInfoBeans) {
        loadingDialog = DialogUtils.createMaterialDialog(activity, "正在上传图片...", false);
        // subscribeOn io keeps the upload off the main thread. observeOn main is needed because
        // both callbacks touch views and dialogs.
        addDisposable(new ImageUploader().uploadAndCheck(imFileInfoBeans, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> imImageInfoBeans) throws Exception {
                        ArrayList<IMImageInfoBean> deleteBeans = new ArrayList<>();
                        for (IMImageInfoBean imImageInfoBean : imImageInfoBeans) {
                            if (imImageInfoBean.upLoadType == 11) {
                                positiveImageUrl = imImageInfoBean.imageUrl;
                            }
                            if (imImageInfoBean.upLoadType == 12) {
                                negativeImageUrl = imImageInfoBean.imageUrl;
                            }
                            if (TextUtils.isEmpty(imImageInfoBean.imageUrl)) {
                                deleteBeans.add(imImageInfoBean);
                            }
                        }
                        // The dialog is closed before branching, so it is gone whether the submit
                        // starts or the user is asked to pick again.
                        DialogUtils.dismissDialog(loadingDialog);
                        if (deleteBeans.size() == 0) {
                            submitCertify();
                        } else {
                            resetDeletedImage(deleteBeans.get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure no URLs are checked and nothing is submitted; the user only
                        // sees the error message.
                        DialogUtils.dismissDialog(loadingDialog);
                        ToastUtil.showTextShort(throwable.getMessage());
                    }
                }));
    }


    /**
     * Runs the ZIM face check for the certifyId returned by getCertifyId. Whatever the outcome,
     * the callback reports to the server through describeFaceVerify with the same token bean. The
     * activity finishes only when that call succeeds; on error a dialog is shown and the screen
     * stays open.
     */
    private void startFaceVerify(FaceCertGetTokenBean data) {
        ZIMFacade zimFacade = ZIMFacadeBuilder.create(this);
        zimFacade.verify(data.certifyId, true, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse zimResponse) {

                LogUtils2.debug("SkinActivity", "response = " + JSON.toJSONString(zimResponse));

                // Code 1000 is treated as success here. A null response or any other code shows
                // the failure toast, but the server report below still runs.
                if (null != zimResponse && zimResponse.code == 1000) {
                    ToastUtil.showTextCenter("成功");
                } else {
                    ToastUtil.showTextCenter("失败");
                }

                addDisposable(dataManager.describeFaceVerify(data)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<Object>(activity) {
                            @Override
                            public void onError(ApiException apiException) {
                                closeDialog();
                                DialogUtils.showCustomDialog(VertifiedNormalActivity.this.activity, apiException.getDisplayMessage(), getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onNext(Object data) {
                                finish();
                            }
                        }));
                return true;
            }
        });


    }

    /**
     * Sends the name, ID number, validDate and both uploaded URLs; the constructor order is ID,
     * date, back URL, front URL, name. isUpdate picks the update call, otherwise the submit call.
     * Both finish the activity on success and show the server message in a dialog on error.
     */
    private void submitCertify() {
        if (isUpdate) {
            dataManager.updateNormalCertify(new NormalCertifyRequest(idCardNo, validDate, negativeImageUrl, positiveImageUrl, realName))
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribe(new LoadingSubscriber<NormalCertify>(activity, true) {
                        @Override
                        public void onNext(NormalCertify data) {
                            ToastUtil.showTextShort("上传成功");
                            finish();
                        }

                        @Override
                        public void onError(ApiException apiException) {
                            closeDialog();
                            DialogUtils.showCustomDialog(VertifiedNormalActivity.this.activity, apiException.getDisplayMessage(), getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
        } else {
            dataManager.submitNormalCertify(new NormalCertifyRequest(idCardNo, validDate, negativeImageUrl, positiveImageUrl, realName))
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribe(new LoadingSubscriber<NormalCertify>(activity, true) {
                        @Override
                        public void onNext(NormalCertify data) {
                            ToastUtil.showTextShort("上传成功");
                            finish();
                        }

                        @Override
                        public void onError(ApiException apiException) {
                            closeDialog();
                            DialogUtils.showCustomDialog(VertifiedNormalActivity.this.activity, apiException.getDisplayMessage(), getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
        }
    }


    /**
     * Handles the complete button. The name and ID number are required in both modes and are
     * stored in fields for later steps. Face mode requests a certify id and continues in
     * startFaceVerify. Photo mode needs both images, rejects an ID number containing Chinese
     * characters, then uploads.
     */
    private void complete() {
        realName = mEdtAlipayName.getText().toString();
        idCardNo = mEdtAlipayAccount.getText().toString();

        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showTextShort("姓名不能为空!");
            return;
        }

        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtil.showTextShort("身份证号不能为空");
            return;
        }
        if (isAliVerify) {
            AliVerityPostBean param = new AliVerityPostBean();
            // The meta info is sent with the name and ID number in the request whose reply carries
            // the certifyId that startFaceVerify consumes.
            param.metaInfo = ZIMFacade.getMetaInfos(activity);
            param.certName = realName;
            param.certNo = idCardNo;
            addDisposable(dataManager.getCertifyId(param)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<FaceCertGetTokenBean>(activity) {
                        @Override
                        public void onNext(FaceCertGetTokenBean data) {
                            startFaceVerify(data);
                        }
                    }));


        } else {
            if (TextUtils.isEmpty(positiveImagePath)) {
                ToastUtil.showTextShort("请选择身份证正面照");
                return;
            }
            if (TextUtils.isEmpty(negativeImagePath)) {
                ToastUtil.showTextShort("请选择身份证反面照");
                return;
            }

            LogUtils2.debug("SkinActivity", "S = " + realName.replaceAll(chineseRegex, ""));
            // For example, "11010X" has no matches and stays equal, so it passes; "110号" becomes
            // "110", differs from the input and is rejected.
            String S1 = (idCardNo.replaceAll(chineseRegex, ""));
            LogUtils2.debug("SkinActivity", "S1 = " + S1);
            if (!S1.equals(idCardNo)) {
                ToastUtil.showTextShort("你输入的身份证号可能不正确请检查");
                return;
            }
            ArrayList<OssUploadBean> fileInfoBeans = new ArrayList<>();
            // The list holds the back image first, then the front. uploadImages does not depend on
            // this order because it maps results by types 12 and 11.
            fileInfoBeans.add(new OssUploadBean(negativeImagePath, 12));
            fileInfoBeans.add(new OssUploadBean(positiveImagePath, 11));

            uploadImages(fileInfoBeans);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NEGATIVE_IMAGE:
                    // Only the first entry of the returned list is used.
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    String negImg = localMedia.get(0).getPath();

                    LogUtils2.debug("SkinActivity", "negImg = " + negImg);
                    mTvClickTipsNeg.setVisibility(View.GONE);
                    mTvClickPreviewNeg.setVisibility(View.GONE);
                    GlideImageLoader.loadWithCrossFade(activity, negImg, mIvIdcardNegative);
                    GlideImageLoader.loadWithCrossFade(activity, negImg, mIvIdcardNegGone);
                    mIvWatermarkNagetive.setVisibility(View.VISIBLE);

                    // Save the watermarked copy once the image has had time to load
                    mIvIdcardNegative.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Until this runs, negativeImagePath still holds its earlier value. If
                            // complete is tapped within the delay, it uses that earlier path or
                            // fails the empty check.
                            negativeImagePath = BitmapUtils.saveViewToFile(mLayoutNegGone);
                            mTvClickTipsNeg.setVisibility(View.VISIBLE);
                            mTvClickPreviewNeg.setVisibility(View.VISIBLE);
                            LogUtils2.debug("SkinActivity", "negImg_water = " + negativeImagePath);
                        }
                    }, 800);
                    break;
                case REQUEST_POSITIVE_IMAGE:
                    LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                    String posImg = media.getPath();
                    LogUtils2.debug("SkinActivity", "posImg = " + posImg);

                    mTvClickTipsPos.setVisibility(View.GONE);
                    mTvClickPreviewPos.setVisibility(View.GONE);
                    mIvWatermarkPositive.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadWithCrossFade(activity, posImg, mIvIdcardPositive);
                    GlideImageLoader.loadWithCrossFade(activity, posImg, mIvIdcardPositiveGone);


                    // Same delayed save as the back side: after 800 ms mLayoutPositiveGone is
                    // written to a file and that path replaces positiveImagePath.
                    mIvIdcardPositive.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            positiveImagePath = BitmapUtils.saveViewToFile(mLayoutPositiveGone);

                            mTvClickPreviewPos.setVisibility(View.VISIBLE);
                            mTvClickTipsPos.setVisibility(View.VISIBLE);
                            LogUtils2.debug("SkinActivity", "posImg_water = " + positiveImagePath);
                        }
                    }, 800);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The back arrow closes the screen without submitting anything.
     */
    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView2() {
        mTvTitle.setText("实名认证");
        Intent intent = getIntent();
        String tips = intent.getStringExtra("tips");
        isAliVerify = intent.getBooleanExtra("ali", false);
        isUpdate = intent.getBooleanExtra("update", false);
        if (!TextUtils.isEmpty(tips)) {
            mTvTips.setText(tips);
        }
        if (isAliVerify) {
            mLayoutPhoto.setVisibility(View.GONE);
            mTvTips.setVisibility(View.GONE);
        } else {
            mIvPosWaterGone.setAlpha(100);
            mIvNegWaterGone.setAlpha(100);
            mIvWatermarkNagetive.setAlpha(100);
            mIvWatermarkPositive.setAlpha(100);
        }

    }


    @OnClick({R.id.tv_choose_idcard_time1, R.id.layout_negative, R.id.layout_positive, R.id.btn_complete, R.id.tv_click_preview_pos, R.id.tv_click_preview_neg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_idcard_time1:
                String[] idCardTime = getResources().getStringArray(R.array.id_card_time);
                DialogUtils.showRadioDialog(activity, Arrays.asList(idCardTime), 1, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (position) {
                            case 0:
                                validDate = "2088-08-08";
                                mTvChooseIdcardTime1.setText("长期");
                                mTvChooseIdcardTime1.setTextColor(getResources().getColor(R.color.main_text_black));
                                break;
                            case 1:
                                showDatePicker();
                                break;
                        }
                    }
                }, getString(R.string.cancel), null);
                break;
            case R.id.layout_positive:
                ImagePicker.pickImage(activity, REQUEST_POSITIVE_IMAGE);
                break;
            case R.id.layout_negative:
                ImagePicker.pickImage(activity, REQUEST_NEGATIVE_IMAGE);
                break;
            case R.id.tv_click_preview_pos:

                // The preview shows the saved copy at positiveImagePath, not the file originally
                // picked.
                ArrayList<String> strings = new ArrayList<>();
                strings.add(positiveImagePath);

                PhotoActivity.PhotoConfig config = new PhotoActivity.PhotoConfig().selectMode(true).showBanner(false).urls(strings);
                PhotoActivity.launch(activity, config);
                break;
            case R.id.tv_click_preview_neg:

                ArrayList<String> strings2 = new ArrayList<>();
                strings2.add(negativeImagePath);

                PhotoActivity.PhotoConfig config2 = new PhotoActivity.PhotoConfig().selectMode(true).showBanner(false).urls(strings2);
                PhotoActivity.launch(activity, config2);
                break;
            case R.id.btn_complete:
                complete();
                break;
        }
    }
}
