/*
 * Collects a new account's profile (nickname, sex, avatar, birthday, city and an optional referral
 * code) and submits it in one initCustomerInfo request. On start it requires a customer id,
 * fetches a random avatar as the default head image and looks up a referral code in preferences or
 * the clipboard. An avatar the user picks is checked for QR codes, then uploaded, and the result
 * replaces the default. submitInfo validates the fields, chooses the head image, sends the request
 * and, on success, stores the user, opens MainActivity and posts a LoginEvent. That event also
 * closes this screen through the subscription made at start. The isSubmitting flag keeps only one
 * submission in flight.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.ClipboardUtils;
import app.util.DeviceUtil;
import app.util.DialogUtils;
import app.util.ImagePicker;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.util.PickerFactory;
import app.util.QrCodeUtils;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.image.upload.ImageUploader;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.InitCustomerInfoRequest;
import com.jalvelor.fentian.module.bean.RandomBean;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.module.db.UserBean;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.widget.AddressPickTask;
import com.jalvelor.fentian.widget.framework.entity.City;
import com.jalvelor.fentian.widget.framework.entity.County;
import com.jalvelor.fentian.widget.framework.entity.Province;
import com.jalvelor.fentian.widget.framework.picker.DatePicker;
import com.google.zxing.Result;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompleteInfoActivity extends SimpleActivity {
    public static final String TAG = "CompleteInfoActivity";
    @BindView(R.id.info_tv_nickname)
    public TextView mInfoTvNickname;
    @BindView(R.id.iv_camera)
    public ImageView mIvCamera;
    @BindView(R.id.iv_pic)
    public ImageView mIvPic;
    @BindView(R.id.layout_choose_pic)
    public FrameLayout mFlHeaderContainer;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    @BindView(R.id.edt_share_code)
    public EditText mShareCodeEdit;
    /**
     * Referral code found at start-up, from preferences or the clipboard. It is empty when none
     * was found, in which case the user may type one into mShareCodeEdit.
     */
    private String shareCode;


    /**
     * Set while the choose-sex tip is on screen, so the two radio listeners, which can both fire
     * on one toggle, show it only once.
     */
    private boolean sexTipShown;


    @BindView(R.id.rb_boy)
    public RadioButton mRbBoy;
    @BindView(R.id.rb_girl)
    public RadioButton mRbGirl;

    @BindView(R.id.tv_city)
    public TextView mTvCity;
    @BindView(R.id.tv_birthday)
    public TextView mTvBirthday;

    /**
     * Holds 1 for boy and 0 for girl. It stays at -1 until a radio button is checked, and
     * submitInfo refuses to send while it is -1.
     */
    private int sex = -1;
    /**
     * Random avatar URL from loadRandomAvatar. It is used as the head image unless an upload has
     * filled headImageInfo.
     */
    private String headUrl;
    /**
     * birthday is set by the date picker as year-month-day, and city by the city picker. Each is
     * sent as an empty string if it was never picked.
     */
    private String birthday = "";
    private String city = "";
    /**
     * Result of the last successful upload. Its imageUrl holds the marker "empty" when the upload
     * returned no URL, and the whole field is reset to null when an upload fails.
     */
    private IMImageInfoBean headImageInfo;
    private boolean isFirstShow = true;
    private Dialog loadingDialog;
    /**
     * Blocks double submission. It is set in onClick and cleared on every early return in
     * submitInfo and on each outcome of the request.
     */
    private boolean isSubmitting = false;
    private static final int REQUEST_NICKNAME = 11;
    private static final int REQUEST_CHOOSE_PIC = 22;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    public void initView2() {
        // Nothing can be submitted without a customer id. The user is therefore sent to login, and
        // this screen closes before any view is set up.
        if (TextUtils.isEmpty(MsApplication.customerId)) {
            launchActivity(new Intent(activity, LoginActivity.class));
            finish();
            return;
        }
        DeviceUtil.setLightStatusBar(activity, true);
        shareCode = getShareCode();
        Log.d("install", "complete mShareCode = " + shareCode);
        // The referral field appears only when no code was found. For example, a clipboard holding
        // 12345678 hides the field, and that code is the one sent.
        mShareCodeEdit.setVisibility(TextUtils.isEmpty(shareCode) ? View.VISIBLE : View.GONE);
        //监听登陆成功的事件，然后关闭当前页面
        addDisposable(RxBus.getDefault().toFlowable(LoginEvent.class)
                .subscribeWith(new LoadingSubscriber<LoginEvent>() {
                    @Override
                    public void onNext(LoginEvent loginEvent) {
                        finish();
                    }
                }));
        // The avatar is fetched up front so that a user who never picks a picture still has a head
        // image to submit.
        loadRandomAvatar();
    }

    @Override
    public void initBinding() {
        buildActivityComponent().injectCompleteInfo(this);
    }

    @Override
    public void initExtra() {

        // Both listeners show the tip whether their button was checked or unchecked, but only a
        // check changes sex.
        mRbBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showChooseSexDialog();
                if (isChecked) {
                    sex = 1;
                    Log.d(TAG, "mSex = " + sex);
                }
            }
        });

        mRbGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showChooseSexDialog();
                if (isChecked) {
                    sex = 0;
                    Log.d(TAG, "mSex = " + sex);
                }
            }
        });

        mShareCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every non-digit, so "a1b2" becomes "12". setText calls this method
                // again, but the new text is digits only, so the second pass changes nothing.
                String string = s.toString();
                String result = "";
                if (!TextUtils.isEmpty(string)) {
                    if (!TextUtils.isDigitsOnly(string)) {
                        for (int i = 0; i < string.length(); i++) {
                            int it = (int) string.charAt(i);
                            if (it >= 48 && it <= 57) { // 48是0，57是9
                                result += string.charAt(i);
                            }
                        }
                        mShareCodeEdit.setText(result);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * There is no handleResult step here, so the raw HttpResponse arrives. A null data body leaves
     * headUrl unchanged.
     */
    private void loadRandomAvatar() {
        addDisposable(apiHelper.getRandomHeadKey()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<RandomBean>>() {
                    @Override
                    public void onNext(HttpResponse<RandomBean> res) {
                        RandomBean bean = res.getData();
                        if (bean != null) {
                            headUrl = bean.headUrl;
                            GlideImageLoader.loadSafely(CompleteInfoActivity.this.activity, headUrl, mIvPic);
                        }
                    }
                }));
    }

    /**
     * Fills MsApplication's init data, which holds the default boy and girl photos used by
     * submitInfo. It is called only from submitInfo, when that data is missing.
     */
    private void loadInitConfig() {
        addDisposable(apiHelper.initApp()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<InitBean>() {
                    @Override
                    public void onNext(InitBean initBean) {
                        if (initBean != null) {
                            MsApplication.applyInitBean(initBean);
                        }
                    }
                }));
    }

    @OnClick({R.id.layout_choose_pic, R.id.tv_birthday, R.id.tv_city, R.id.info_tv_nickname, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;

            case R.id.info_tv_nickname:
                // The current nickname is handed to the nickname screen, and the edited name comes
                // back through onActivityResult under REQUEST_NICKNAME.
                Intent intent = new Intent(activity, NickNameActivity.class);
                intent.putExtra("nickName", mInfoTvNickname.getText().toString());
                launchActivityForResult(intent, REQUEST_NICKNAME);
                break;

            case R.id.layout_choose_pic:
                com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
                // The picker opens only if both storage permissions are granted. If either is
                // denied, nothing happens.
                addDisposable(rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    ImagePicker.pickImage(activity, REQUEST_CHOOSE_PIC);
                                }
                            }
                        }));
                break;
            case R.id.tv_birthday:
                showBirthdayPicker();
                break;
            case R.id.tv_city:
                showCityPicker();
                break;
            case R.id.btn_submit:
                // Repeats the login check from initView2, because the customer id is read again at
                // submit time.
                if (TextUtils.isEmpty(MsApplication.customerId)) {
                    launchActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    return;
                }
                if (isSubmitting) {
                    return;
                }
                isSubmitting = true;
                submitInfo();
                break;
        }
    }

    private void showBirthdayPicker() {
        DatePicker picker = PickerFactory.createDatePicker(activity);
        // With no birthday chosen yet, the picker opens on 1995-1-1. Otherwise the shown text is
        // split on "-" to preselect that date, and a parse failure only leaves the picker's own
        // default in place.
        if (TextUtils.isEmpty(mTvBirthday.getText())) {
            picker.setSelectedItem(1995, 1, 1);
        } else {
            String[] ymd = mTvBirthday.getText().toString().split("-");// 年月日
            try {
                picker.setSelectedItem(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                birthday = year + "-" + month + "-" + day;
                mTvBirthday.setText(birthday);
            }
        });
        picker.show();

    }

    private void showCityPicker() {
        // The county column and the all-province entry are hidden. execute receives the province
        // and city to preselect.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);
        task.setHiddenAllProvince(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city1, County county) {
                // Only the city is kept, since county is hidden; the name goes through
                // normalizeCityName before display and submission.
                city = CommonUtils.normalizeCityName(city1.getAreaName());
                mTvCity.setText(city);
            }
        });
        task.execute("广东", "深圳");
    }


    private void showChooseSexDialog() {
        // Only one tip can be open at a time: the flag stays set until OK is pressed.
        if (sexTipShown) {
            return;
        }
        sexTipShown = true;
        DialogUtils.showCustomDialog(activity, getString(R.string.choose_sex_message),
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sexTipShown = false;
                    }
                });
    }

    private void submitInfo() {
        String name = mInfoTvNickname.getText().toString();
        if (CommonUtils.isNotEmptyString(name)) {
            // Every space is removed from the nickname, so a name of only spaces counts as empty
            // and is rejected just below.
            name = name.replace(" ", "");
        }
        if (TextUtils.isEmpty(name)) {
            DialogUtils.showCustomDialogCancelable(activity, "请输入昵称", getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, true);
            isSubmitting = false;
            return;
        }
        if (sex == -1) {

            DialogUtils.showCustomDialogCancelable(activity, "请选择性别", getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, true);
            isSubmitting = false;
            return;
        }
        // The head image defaults to the random avatar, and an uploaded image overrides it. An
        // upload with no URL ("empty") is replaced by the default photo for the chosen sex from
        // the init data. If that data is missing, it is requested and this submit stops at the
        // check below, so pressing submit again after the data arrives goes through.
        String logo = headUrl;
        String imageLogoMd5 = "";
        if (headImageInfo != null) {
            logo = headImageInfo.imageUrl;
            imageLogoMd5 = headImageInfo.imageMd5;
            if (logo.equals("empty")) {
                if (MsApplication.appInitHttpItem != null) {
                    if (sex == 1) {
                        logo = MsApplication.appInitHttpItem.defaultBoyPhoto;
                        headImageInfo.imageUrl = logo;
                    } else {
                        logo = MsApplication.appInitHttpItem.defaultGirlPhoto;
                        headImageInfo.imageUrl = logo;
                    }
                } else {
                    loadInitConfig();
                }
            }
        }
        // Reached when there is no usable image. A new random avatar is requested, and the
        // dialog's OK clicks the avatar container to open the picker.
        if (TextUtils.isEmpty(logo) || logo.equals("empty")) {
            loadRandomAvatar();
            DialogUtils.showCustomDialog(activity, "去相册选择头像", getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mFlHeaderContainer.performClick();
                    dialog.dismiss();
                }
            });
            isSubmitting = false;
            return;
        }
        // Preferences are read again in case a code was stored after start-up.
        if (TextUtils.isEmpty(shareCode)) {
            shareCode = MsApplication.getPreferenceHelper().getString("app_share_id", "");
        }
        // When the upload gave no MD5, or only the random avatar is used, the MD5 of the URL
        // string itself is sent.
        if (TextUtils.isEmpty(imageLogoMd5)) {
            imageLogoMd5 = Md5Utils.md5(logo);
        }
        // The typed referral code is used only when neither start-up nor preferences supplied one.
        InitCustomerInfoRequest request = new InitCustomerInfoRequest(
                birthday, city, MsApplication.customerId, logo, imageLogoMd5, name + "",
                sex, TextUtils.isEmpty(shareCode) ? mShareCodeEdit.getText().toString() : shareCode);
        LogUtils2.debug(TAG, "json:" + JSON.toJSONString(request));
        addDisposable(apiHelper.initCustomerInfo(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<Object>(activity) {

                    // onComplete, onError and onNext each clear isSubmitting, so the button works
                    // again after any outcome.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isSubmitting = false;
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        isSubmitting = false;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cached userBean is saved to the local database before MainActivity
                        // opens. The LoginEvent posted next finishes this screen.
                        UserBean userBean = MsApplication.userBean;
                        DataManager.getInstance().getDaoSession().insertOrReplace(userBean);
                        launchActivity(new Intent(CompleteInfoActivity.this.activity, MainActivity.class));
                        RxBus.getDefault().post(new LoginEvent());
                        isSubmitting = false;
                    }
                }));
    }


    private void processHeadImage(final String filePath) {
        // Any image that holds a decodable QR code is rejected before it is uploaded.
        Result result = QrCodeUtils.decode(filePath);
        if (result != null && !TextUtils.isEmpty(result.getText())) {
            ToastUtil.showToast(getString(R.string.contain_qr_code));
            return;
        }
        loadingDialog = DialogUtils.createMaterialDialog(activity, "", true);
        // Uploads a single image on the io scheduler and handles the result on the main thread.
        // Only the first returned item is used.
        addDisposable(new ImageUploader().uploadImage(filePath, 1, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> list) throws Exception {
                        if (list != null && list.size() > 0) {
                            loadingDialog.dismiss();
                            headImageInfo = list.get(0);
                            String url = headImageInfo.imageUrl;
                            // When the upload returns no URL, the local file stays on screen and
                            // imageUrl is marked "empty" for submitInfo to handle.
                            if (TextUtils.isEmpty(url)) {
                                headImageInfo.imageUrl = "empty";
                                GlideImageLoader.loadSafely(activity, headImageInfo.imageLocalPath,
                                        mIvPic);
                            } else {
                                GlideImageLoader.loadSafely(activity, url, mIvPic);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure headImageInfo is cleared, so submitInfo falls back to
                        // headUrl.
                        loadingDialog.dismiss();
                        headImageInfo = null;
                        ToastUtil.showToast("头像上传失败:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Preferences take priority over the clipboard. Clipboard text counts only if it is all digits
     * and 7 to 10 characters long: "1234567" passes, while "123456" and "A1234567" do not.
     */
    public String getShareCode() {
        //通过sp
        String shareId = MsApplication.getPreferenceHelper().getString("app_share_id", "");
        if (!TextUtils.isEmpty(shareId)) {
            return shareId;
        }
        //如果sp没有，通过剪切内容
        ClipboardUtils cu = ClipboardUtils.getInstance();
        String clip = cu.getClipText(); //取出剪切板的消息
        if (CommonUtils.isNotEmptyString(clip)) {
            //既是整数，长度大于6，小于11
            if (TextUtils.isDigitsOnly(clip) && clip.length() > 6 && clip.length() < 11) {
                return clip;
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NICKNAME:
                    mInfoTvNickname.setText(data.getStringExtra("nickname"));
                    break;
                case REQUEST_CHOOSE_PIC:
                    List<LocalMedia> localMediaList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    // Only the first picked media item is processed and uploaded.
                    LocalMedia localMedia = localMediaList.get(0);
                    String filePath = localMedia.getPath();
                    processHeadImage(filePath);
                    break;
            }
        }
    }
}
