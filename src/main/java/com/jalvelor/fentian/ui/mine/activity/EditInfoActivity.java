/*
 * Lets the user edit their profile (avatar, nickname, album, birthday, home city and chat themes)
 * and submit it to the server. initView2 fetches the stored profile, and bindCustomerInfo pushes
 * each value through an update method. Each update method compares the value with that server copy
 * to set isEdited and stores it in a field. The pickers and child activities feed new values back
 * through the same update methods. updateEditFlags recomputes which required fields are present.
 * submit validates those fields, uploads and checks any new local images, merges the checked URLs
 * into avatarPhoto and album, and then sends one of three request bodies.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DeviceUtil;
import app.util.DialogUtils;
import app.util.ImagePicker;
import app.util.LogUtils2;
import app.util.PickerFactory;
import app.util.QrCodeUtils;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.util.rx.RxSchedulers;
import app.image.upload.ImageUploader;
import com.luck.picture.lib.PictureSelector;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ChatThemeListBean;
import com.jalvelor.fentian.module.bean.CustomerBaseExamineInfoEntity;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.CustomerInfoAnchor;
import com.jalvelor.fentian.module.bean.CustomerInfoAuthentication;
import com.jalvelor.fentian.module.bean.CustomerInfoUpdateDto;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitCustomerInfoBean;
import com.jalvelor.fentian.module.bean.OssUploadBean;
import com.jalvelor.fentian.module.bean.PhotoBean;
import com.jalvelor.fentian.module.bean.PhotoUrlsBean;
import com.jalvelor.fentian.module.bean.UpdateUserInfo;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.adapter.EditAlbumAdapter;
import com.jalvelor.fentian.widget.AddressPickTask;
import com.jalvelor.fentian.widget.flowlayout.FlowLayout;
import com.jalvelor.fentian.widget.flowlayout.TagAdapter;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;
import com.jalvelor.fentian.widget.framework.entity.City;
import com.jalvelor.fentian.widget.framework.entity.County;
import com.jalvelor.fentian.widget.framework.entity.Province;
import com.jalvelor.fentian.widget.framework.picker.DatePicker;
import com.google.zxing.Result;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditInfoActivity extends SimpleActivity {

    public static final String TAG = "EditInfoActivity";
    /**
     * Placeholder string inserted at index 0 of every list handed to EditAlbumAdapter by
     * updateAlbum and updateAlbumList, so the real photos start at adapter position 1.
     */
    public static final String DEFAULT_ALBUM_ITEM = "default";
    /**
     * ButterKnife fills these fields from R.id values. The ones read in this class include mIvPic
     * for the avatar, mInfoTvNickname, mTvBirthday, mTvCity, the mTvTagNone/mTagLayout pair for
     * chat themes, the album RecyclerView, mCheckbox, and mLayoutChoosePic and mViewChat, which
     * serve as click targets for required-field dialogs.
     */
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    @BindView(R.id.layout_choose_pic)
    public FrameLayout mLayoutChoosePic;
    @BindView(R.id.iv_pic)
    public ImageView mIvPic;
    @BindView(R.id.tv_tag_none)
    public TextView mTvTagNone;
    @BindView(R.id.tag_layout)
    public TagFlowLayout mTagLayout;
    @BindView(R.id.tv_place_often_none)
    public TextView mTvPlaceOftenNone;
    @BindView(R.id.tag_layout_place)
    public TagFlowLayout mTagLayoutPlace;
    @BindView(R.id.iv_place_often)
    public ImageView mIvPlaceOften;
    @BindView(R.id.tag_layout_character)
    public TagFlowLayout mTagLayoutCharacter;
    @BindView(R.id.iv_character)
    public ImageView mIvCharacter;
    @BindView(R.id.tv_signature_none)
    public TextView mTvSignatureNone;
    @BindView(R.id.edit_info_recycler)
    public RecyclerView mEditInfoRecycler;
    @BindView(R.id.iv_camera)
    public ImageView mIvCamera;
    @BindView(R.id.tv_photo_tips)
    public TextView mTvPhotoTips;
    @BindView(R.id.tv_album_tips)
    public TextView mTvAlbumTips;
    @BindView(R.id.tv_height)
    public TextView mTvHeight;
    @BindView(R.id.tv_weight)
    public TextView mTvWeight;
    @BindView(R.id.tv_emotion)
    public TextView mTvEmotion;
    @BindView(R.id.tv_constellation)
    public TextView mTvConstellation;
    @BindView(R.id.tv_city)
    public TextView mTvCity;
    @BindView(R.id.tv_job)
    public TextView mTvJob;
    @BindView(R.id.tv_apply_god)
    public TextView mTvApplyGod;
    @BindView(R.id.tv_birthday)
    public TextView mTvBirthday;
    @BindView(R.id.info_tv_nickname)
    public TextView mInfoTvNickname;
    @BindView(R.id.tv_name_tips)
    public TextView mTvNameTips;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.checkbox_god)
    public CheckBox mCheckbox;
    @BindView(R.id.ll_tobe_god)
    public LinearLayout mLlTobeGod;
    @BindView(R.id.rl_height)
    public RelativeLayout mRlHeight;
    @BindView(R.id.rl_weight)
    public RelativeLayout mRlWeight;
    @BindView(R.id.rl_emotion)
    public RelativeLayout mRlEmotion;
    @BindView(R.id.rl_constellation)
    public RelativeLayout mRlConstellation;
    @BindView(R.id.tv_blood_type)
    public TextView mTvBloodType;
    @BindView(R.id.rl_blood_type)
    public RelativeLayout mRlBloodType;
    @BindView(R.id.rl_bust)
    public RelativeLayout mRlBust;
    @BindView(R.id.rl_Hip)
    public RelativeLayout mRlHip;
    @BindView(R.id.rl_waistline)
    public RelativeLayout mRlWaistline;
    @BindView(R.id.tv_bust)
    public TextView mTvBust;
    @BindView(R.id.tv_Hip)
    public TextView mTvHip;
    @BindView(R.id.tv_waistline)
    public TextView mTvWaistline;
    @BindView(R.id.tv_count)
    public TextView mEditInfoTvCount;
    @BindView(R.id.rl_character)
    public RelativeLayout mRlCharacter;
    @BindView(R.id.rl_signature)
    public RelativeLayout mRlSignature;
    @BindView(R.id.rl_received_date)
    public RelativeLayout mRlReceivedDate;
    @BindView(R.id.tv_received_date)
    public TextView mTvReceivedDate;
    @BindView(R.id.fl_chat_click_view)
    public View mViewChat;
    @BindView(R.id.layout_sanwei)
    public LinearLayout mLayoutSanwei;
    @BindView(R.id.layout_content)
    public LinearLayout mLinearLayout;
    @BindView(R.id.rl_places_often)
    public RelativeLayout mRlPlacesOften;


    /**
     * Request codes matched in onActivityResult: 22 is passed to ImagePicker for the avatar, 44 to
     * NickNameActivity and 55 to TagActivity. REQUEST_CODE_PICK_ALBUM is public, and its result is
     * expected to carry an "album" string extra.
     */
    private static final int REQUEST_CODE_PICK_AVATAR = 22;
    public static final int REQUEST_CODE_PICK_ALBUM = 33;
    private static final int REQUEST_CODE_NICKNAME = 44;
    private static final int REQUEST_CODE_CHAT_TAGS = 55;
    private static final int REQUEST_CODE_66 = 66;
    private static final int REQUEST_CODE_77 = 77;
    private static final int REQUEST_CODE_88 = 88;


    /**
     * Replaced with a new EditAlbumAdapter every time the album row is redrawn.
     */
    private BaseQuickAdapter<String, BaseViewHolder> albumAdapter;
    /**
     * Created in uploadImagesThenSubmit; both the success and the error consumer dismiss it.
     */
    private Dialog loadingDialog;

    /**
     * 是否有新头像
     */

    private boolean hasNewAvatar = false;
    /**
     * 头像路径
     */
    private String avatarPath;
    /**
     * Required-field flags; only updateEditFlags writes them, and submit reads them, so they are
     * stale until updateEditFlags runs again after a value changes.
     */
    private boolean hasAvatar;
    private boolean hasNickname;
    private boolean hasAlbum;
    private boolean hasBirthday;
    private boolean hasCity;
    private boolean hasChatTheme;

    /**
     * Working album. updateAlbum, updateAlbumList and splitExistingAlbum replace it wholesale,
     * accepted uploads append to its urls, and submitUserInfo sends every url it holds.
     */
    private CustomerBaseExamineInfoEntity.AlbumBean album = new CustomerBaseExamineInfoEntity.AlbumBean();//初始相册
    /**
     * Current edited values. The update methods turn null into "" for birthday, city and
     * chatTheme, but nickname is stored exactly as given.
     */
    private String nickname = "";
    private String birthday = "";
    private String city = "";
    private String chatTheme = "";
    /**
     * Comma-joined mix of remote URLs and local file paths; splitExistingAlbum separates them by
     * whether an entry starts with "http".
     */
    private String albumUrls = "";
    private PhotoBean avatarPhoto = new PhotoBean();//头像
    /**
     * Server snapshot used as the baseline by markEditedIfChanged. bindCustomerInfo also mutates
     * it: it may clear headUrl and it replaces null theme or album lists with empty ones.
     */
    private InitCustomerInfoBean customerInfo;

    /**
     * 必填项是否已填
     */

    private boolean isAllEdit;
    /**
     * 信息是否已编辑过
     */
    private boolean isEdited;


    //认证头像
    private String authImageUrl;
    /**
     * authImageUrl, set from the "imageUrl" extra, selects the authentication branch of
     * submitUserInfo when it is non-empty.
     */
    private PhotoBean authImage;
    /**
     * Starts true and is one operand of the isAllEdit conjunction in updateEditFlags.
     */
    private boolean isReady = true;
    /**
     * Read from the "isBozhu" extra; when true, submitUserInfo never uses the plain
     * updateCustomerInfo endpoint, whatever the sexType.
     */
    private boolean isBozhuMode;


    /**
     * Opens a date picker preselected from the birthday text. The picked date goes through
     * updateBirthday, and the required-field flags are then refreshed.
     */
    private void showBirthdayPicker() {
        DatePicker picker = PickerFactory.createDatePicker(activity);
        if (TextUtils.isEmpty(mTvBirthday.getText())) {
            // With no text shown, the picker starts at 1995-1-1.
            picker.setSelectedItem(1995, 1, 1);
        } else {
            String birthday = mTvBirthday.getText().toString();
            String[] split = birthday.split("-");
            // The text is expected to be year-month-day joined by dashes. Anything that does not
            // split into three integers throws, and the catch leaves the picker on its own default
            // selection.
            try {
                picker.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // This assigns the activity field, not the local in the else branch. The picker's
                // strings are joined as given; for example "1995", "03", "07" become "1995-03-07".
                birthday = year + "-" + month + "-" + day;

                updateBirthday(birthday);
                // updateBirthday does not refresh the flags itself, so hasBirthday would stay
                // stale without this call.
                updateEditFlags();

            }
        });

        picker.show();
    }

    /**
     * Shows a province/city picker with the county column hidden and the "全国" entry suppressed.
     * Only the chosen city is used.
     */
    private void showCityPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);
        task.setHiddenAllProvince(true);
        task.setHideProvince("全国");
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showTextShort("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                String cityName = city.getAreaName();
                // The city field is set here and then set again inside updateCity, which also
                // compares the value against the server city to mark the form edited.
                EditInfoActivity.this.city = CommonUtils.normalizeRegionName(cityName);
                updateCity(EditInfoActivity.this.city);

                // updateCity does not recompute the flags, so this call keeps hasCity in step.
                updateEditFlags();

            }
        });

        // The picker opens with 广东/深圳 preselected; only the city name is kept, after
        // normalizeRegionName.
        task.execute("广东", "深圳");
    }

    /**
     * 处理删除的图片
     *
     * @param imImageInfoBean
     */
    private void handleDeletedImage(IMImageInfoBean imImageInfoBean) {

        // upLoadType uses the same codes submit gives OssUploadBean: 1 for the avatar and 3 for an
        // album image.
        switch (imImageInfoBean.upLoadType) {
            case 1:

                //头像
                hasNewAvatar = false;
                // Clearing the local path and hasNewAvatar means the next submit will not try to
                // upload the rejected file again. The avatar view is reset to the server's
                // headUrl.
                avatarPath = "";
                updateAvatar(customerInfo.headUrl);

                ToastUtil.showTextShort("头像违规已被删除，请重新选取或提交！");

                break;
            case 3:

                //相册
                Iterator<PhotoBean> iterator = album.urls.iterator();
                // Drops every album entry whose md5 equals the reported image's md5. Entries
                // rebuilt from URLs carry an empty md5, so only entries created from upload
                // results can carry a real one to match.
                while (iterator.hasNext()) {
                    PhotoBean item = iterator.next();
                    if (item.md5.equals(imImageInfoBean.imageMd5)) {
                        iterator.remove();
                    }
                }

                // updateAlbumList adopts this same filtered list object as album.urls and redraws
                // the row.
                updateAlbumList(album.urls);
                ArrayList<String> keptUrls = new ArrayList<>();
                for (PhotoBean photo : album.urls) {
                    keptUrls.add(photo.url);
                }
                // albumUrls is rebuilt from the URLs now in album, so it no longer holds the
                // batch's local paths. The next submit therefore finds no new album images from
                // that batch.
                albumUrls = CommonUtils.joinWithComma(keptUrls);
                ToastUtil.showTextShort("相册违规图片已被删除，请重新选取或提交！");


                break;

            default:
                break;
        }

    }

    /**
     * 绑定用户信息
     *
     * @param customerInfoBean
     */
    private void bindCustomerInfo(InitCustomerInfoBean customerInfoBean) {
        // Stored before the update calls below so that each call compares a value with itself. As
        // a result, binding leaves isEdited false.
        customerInfo = customerInfoBean;
        if (customerInfo == null) {
            finish();
            return;
        }
        LogUtils2.print(TAG, "mCustomerInfoBean = " + customerInfo);

        // The checkbox is never re-enabled in this class.
        mCheckbox.setEnabled(false);

        if (!MsApplication.isMale && !TextUtils.isEmpty(customerInfo.headUrl)) {
            // For non-male users, a head URL containing "user_other_header" is cleared, so the
            // avatar shows the ic_no_choose fallback and counts as missing.
            if (customerInfo.headUrl.contains("user_other_header")) {
                customerInfo.headUrl = "";
            }
        }
        updateAvatar(customerInfo.headUrl);
        updateNickname(customerInfo.nickName);
        // The same conversion is used as the baseline in updateBirthday, so an unchanged birthday
        // compares equal.
        String birthdayStr = CommonUtils.convertDateFormat(customerInfo.birthdayStr, "yyyy-MM-dd");

        updateBirthday(birthdayStr);
        updateCity(customerInfo.city);

        String chatThemeStr = "";

        // Null lists are replaced before updateChatTheme and updateAlbum run, because both read
        // customerInfo's lists to build their baselines.
        if (customerInfo.chatThemeList == null) {
            customerInfo.chatThemeList = new ChatThemeListBean(new ArrayList<>());
        } else {
            chatThemeStr = CommonUtils.joinWithComma(customerInfo.chatThemeList.chatTheme);
        }

        updateChatTheme(chatThemeStr);


        String albumStr = "";
        if (customerInfo.albumUrls == null) {
            customerInfo.albumUrls = new PhotoUrlsBean(new ArrayList<>());
        } else {
            albumStr = CommonUtils.joinWithComma(customerInfo.albumUrls.imgUrls);
        }
        updateAlbum(albumStr);

        // When the server disallows editing, its message is shown, and OK opens MainActivity
        // without finishing this screen.
        if(customerInfoBean.editCustomerInfo == false){
            //显示提示
            showMessageDialog(customerInfoBean.editCustomerInfoMsg,true);
        }
    }

    /**
     * 处理有处已编辑
     *
     * @param oldStr
     * @param newStr
     */
    private void markEditedIfChanged(String oldStr, String newStr) {

        // A one-way latch: isEdited can be set here but is never cleared. An empty old value
        // counts as changed only if the new one is non-empty; a non-empty old value counts as
        // changed on any difference. For example, old "" with new null leaves the flag alone,
        // while old "a" with new null sets it.
        if (TextUtils.isEmpty(oldStr)) {
            if (!TextUtils.isEmpty(newStr)) {
                isEdited = true;
            }
        } else {
            if (!oldStr.equals(newStr)) {
                isEdited = true;
            }
        }

    }

    /**
     * 显示修改结果
     *
     * @param updateResponse
     */
    private void showUpdateResponse(HttpResponse<UpdateUserInfo> updateResponse) {

        // On code 0 the dialog shows data.msg, or a fixed placeholder text if that is empty.
        // Otherwise it shows the response message. Either way, showUpdateResult leaves for
        // MainActivity on OK.
        if (updateResponse.getCode() == 0) {
            String msg = "提示msg为空";
            if (!TextUtils.isEmpty(updateResponse.getData().msg)) {
                msg = updateResponse.getData().msg;
            }
            showUpdateResult(msg);

        } else {
            showUpdateResult(updateResponse.getMessage());
        }
    }

    /**
     * 更新提交状态
     */
    private void updateEditFlags() {

        // Before the profile has loaded, this starts loadCustomerInfo and returns with every flag
        // unchanged. That fetch only stores the result, so the flags update on the next call.
        if (customerInfo == null) {
            loadCustomerInfo();
            return;
        }
        hasNickname = CommonUtils.isNotEmptyString(nickname);

        // With no server avatar, only a locally picked file (avatarPath) counts as an avatar.
        if (TextUtils.isEmpty(customerInfo.headUrl)) {
            hasAvatar = CommonUtils.isNotEmptyString(avatarPath);
        } else {

            // A server avatar counts unless its URL contains "user_other_header". If no local file
            // is picked, a URL ending in "ic_default_girl.png" or containing "random" also fails;
            // for example, ".../random_3.png" gives false. Picking a local file forces true.
            hasAvatar = CommonUtils.isNotEmptyString(avatarPhoto.url) && !avatarPhoto.url.contains("user_other_header");

            if (CommonUtils.isEmptyOrNull(avatarPath)) {
                if (!TextUtils.isEmpty(avatarPhoto.url) && (avatarPhoto.url.endsWith("ic_default_girl.png") || avatarPhoto.url.contains("random"))) {
                    hasAvatar = false;
                }
            } else {
                hasAvatar = true;
            }

        }

        // Local paths that are not yet uploaded also count here, since updateAlbum adds them to
        // album.urls.
        hasAlbum = album.urls.size() != 0;

        hasBirthday = CommonUtils.isNotEmptyString(birthday);

        hasCity = CommonUtils.isNotEmptyString(city);

        hasChatTheme = CommonUtils.isNotEmptyString(chatTheme);
        // Every required flag plus isReady must hold; one missing field makes isAllEdit false.
        isAllEdit = hasNickname && hasAvatar && hasCity && hasAlbum && isReady && hasBirthday && hasChatTheme;
        Log.d(TAG, "isAllEdit = " + isAllEdit);
    }

    /**
     * 更新相册显示
     *
     * @param uploadedUrls
     */
    private void updateAlbum(String uploadedUrls) {
        // The baseline is the server album joined with commas, the same form the album activity
        // returns, so an unchanged album is not marked edited.
        if (customerInfo != null) {
            String s = CommonUtils.joinWithComma(customerInfo.albumUrls.imgUrls);

            markEditedIfChanged(s, uploadedUrls);
        }
        albumUrls = uploadedUrls;
        album = new CustomerBaseExamineInfoEntity.AlbumBean();
        if (CommonUtils.isNotEmptyString(albumUrls)) {


            // Each entry, remote or local, becomes a PhotoBean with an empty md5;
            // splitExistingAlbum later sorts them at submit time.
            ArrayList<String> strings = CommonUtils.splitToList(albumUrls);
            album.urls.clear();

            for (String item : strings) {
                album.urls.add(new PhotoBean("", item));
            }
        }

        updateEditFlags();

        Log.d(TAG, "mAlbumBean = " + album.urls);

        List<String> albumList = CommonUtils.splitToList(uploadedUrls);
        // A null split result is replaced with an empty list, so the placeholder can still be
        // inserted and the row shows only the add item.
        if (albumList == null) {
            albumList = new ArrayList<>();
        }

        LogUtils2.print(TAG, "albumList = " + albumList);

        albumList.add(0, DEFAULT_ALBUM_ITEM);

        // A new layout manager and adapter are installed on each call instead of the old adapter
        // being updated.
        mEditInfoRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        albumAdapter = new EditAlbumAdapter(activity, R.layout.item_album, albumList);
        mEditInfoRecycler.setAdapter(albumAdapter);


    }

    /**
     * 更新相册显示
     *
     * @param photos
     */
    private void updateAlbumList(List<PhotoBean> photos) {

        // Adopts the given list object itself as album.urls. Coming from handleDeletedImage, that
        // is the list just filtered.
        album = new CustomerBaseExamineInfoEntity.AlbumBean();
        album.urls = photos;
        updateEditFlags();

        Log.d(TAG, "mAlbumBean = " + album.urls);

        List<String> albumList = new ArrayList<>();
        for (PhotoBean photo : album.urls) {
            albumList.add(photo.url);
        }

        LogUtils2.print(TAG, "albumList = " + albumList);

        albumList.add(0, DEFAULT_ALBUM_ITEM);

        mEditInfoRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        albumAdapter = new EditAlbumAdapter(activity, R.layout.item_album, albumList);
        mEditInfoRecycler.setAdapter(albumAdapter);

    }

    /**
     * 更新生日显示
     *
     * @param birthday
     */
    private void updateBirthday(String birthday) {

        // Unlike the other update methods, this one does not call updateEditFlags; its callers do
        // that.
        if (customerInfo != null) {
            String s = CommonUtils.convertDateFormat(customerInfo.birthdayStr, "yyyy-MM-dd");

            markEditedIfChanged(s, birthday);
        }
        // An empty or null birthday is stored as "", and the view shows the please_choose text in
        // grey.
        this.birthday = TextUtils.isEmpty(birthday) ? "" : birthday;
        if (!TextUtils.isEmpty(birthday)) {
            mTvBirthday.setText(birthday);
            mTvBirthday.setTextColor(getResources().getColor(R.color.main_text_black));

        } else {
            mTvBirthday.setText(getString(R.string.please_choose));
            mTvBirthday.setTextColor(getResources().getColor(R.color.main_text_grey));

        }

    }

    /**
     * 更新聊天能力显示
     *
     * @param chatTheme
     */
    private void updateChatTheme(String chatTheme) {

        // Guarded on chatThemeList too, because this may run before bindCustomerInfo has replaced
        // a null list.
        if (customerInfo != null && customerInfo.chatThemeList != null) {
            String beforeStr = CommonUtils.joinWithComma(customerInfo.chatThemeList.chatTheme);
            markEditedIfChanged(beforeStr, chatTheme);
        }

        this.chatTheme = TextUtils.isEmpty(chatTheme) ? "" : chatTheme;

        updateEditFlags();
        if (TextUtils.isEmpty(chatTheme)) {

            mTvTagNone.setVisibility(View.VISIBLE);
            mTagLayout.setVisibility(View.GONE);
        } else {
            mTvTagNone.setVisibility(View.GONE);
            mTagLayout.setVisibility(View.VISIBLE);

            // The comma-separated theme string is split into one tag view per entry, each inflated
            // from layout_flow_edit.
            List<String> tagList = CommonUtils.splitToList(chatTheme);

            mTagLayout.setAdapter(new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {

                    TextView tv = (TextView) View.inflate(activity, R.layout.layout_flow_edit, null);
                    tv.setText(s);
                    return tv;
                }
            });
        }


    }

    /**
     * 更新城市显示
     *
     * @param city
     */
    private void updateCity(String city) {

        if (customerInfo != null) {

            // The raw server city is the baseline, so a city changed by normalizeRegionName counts
            // as an edit.
            markEditedIfChanged(customerInfo.city, city);
        }
        // No flag refresh happens here; showCityPicker calls updateEditFlags afterwards.
        this.city = TextUtils.isEmpty(city) ? "" : city;
        if (!TextUtils.isEmpty(city)) {
            mTvCity.setText(city);
            mTvCity.setTextColor(getResources().getColor(R.color.main_text_black));

        } else {
            mTvCity.setText(getString(R.string.please_choose));
            mTvCity.setTextColor(getResources().getColor(R.color.main_text_grey));

        }
    }

    /**
     * 更新昵称显示
     *
     * @param nickname
     */
    private void updateNickname(String nickname) {

        if (customerInfo != null) {

            markEditedIfChanged(customerInfo.nickName, nickname);
        }
        // Stored as received, even if null; hasNickname then comes out false through
        // isNotEmptyString.
        this.nickname = nickname;
        mInfoTvNickname.setText(nickname);
        updateEditFlags();
    }

    /**
     * 更新头像显示
     *
     * @param avatar
     */
    private void updateAvatar(String avatar) {

        if (customerInfo != null) {

            markEditedIfChanged(customerInfo.headUrl, avatar);
        }
        // A fresh PhotoBean replaces the old one, so any md5 from an earlier upload is dropped.
        // avatarPath and hasNewAvatar are not touched, and the flags are not recomputed here.
        avatarPhoto = new PhotoBean();
        avatarPhoto.url = avatar;

        LogUtils2.e(TAG, "photo = " + avatar);

        // A load failure shows ic_no_choose in the circular avatar view.
        GlideImageLoader.loadCircleWithError(activity, avatarPhoto.url, R.drawable.ic_no_choose, mIvPic);
    }

    /**
     * 显示必填项未填提示
     *
     * @param msg
     * @param clickView
     */
    private void showRequiredFieldDialog(String msg, View clickView) {
        // On OK, performClick on the given view reopens the editor for the missing field. For
        // example, mTvBirthday leads to showBirthdayPicker through onClick.
        DialogUtils.showCustomDialog(activity, msg, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (clickView != null) {
                    clickView.performClick();
                }
            }
        });

    }

    /**
     * 显示简单信息
     * @param msg
     * @param redirect 是否重定向
     */
    private void showMessageDialog(String msg, boolean redirect) {
        DialogUtils.showCustomDialog(activity, msg, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // With redirect set, MainActivity is started but this activity is not finished.
                if (redirect) {
                    //进入主页面
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * 显示修改结果
     *
     * @param msg
     */
    private void showUpdateResult(String msg) {
        try {
            // On OK, this always opens MainActivity and finishes this screen, whether the submit
            // succeeded or failed. If showing the dialog throws, only a toast with the exception
            // message appears.
            DialogUtils.showCustomDialog(activity, "" + msg, getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    //进入主页面
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showTextShort(e.getMessage());
        }

    }

    /**
     * 处理返回
     */
    private void handleBackPress() {
        // Only a change detected by markEditedIfChanged triggers the confirmation. "Exit" finishes
        // and "continue editing" just dismisses the dialog.
        if (isEdited) {
            DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.ensure_edit_back),
                    getString(R.string.exit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }, getString(R.string.continue_edit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

        } else {
            finish();
        }
    }

    /**
     * 上传图片后提交用户信息
     *
     * @param uploadList
     */
    private void uploadImagesThenSubmit(ArrayList<OssUploadBean> uploadList) {
        loadingDialog = DialogUtils.createMaterialDialog(activity, "正在上传图片...", false);
        // Uploads and checks the images on the io scheduler and handles results on the main
        // thread. The subscription is registered through addDisposable.
        addDisposable(new ImageUploader()
                .uploadAndCheck(uploadList, true)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                               @Override
                               public void accept(List<IMImageInfoBean> imImageInfoBeans) throws Exception {
                                   LogUtils2.print(TAG, "上传完成imImageInfoBeans = " + JSON.toJSONString(imImageInfoBeans));

                                   //审核失败的图片
                                   ArrayList<IMImageInfoBean> ffList = new ArrayList<>();

                                   for (IMImageInfoBean item : imImageInfoBeans) {
                                       PhotoBean photoBean = new PhotoBean(item.imageMd5, item.imageUrl);
                                       // An image is rejected if it has a QR-code result, or if
                                       // its check status is anything other than 1. Rejected items
                                       // skip the merge below.
                                       if (!TextUtils.isEmpty(item.qrCode) || "null".equals(item.qrCode) || item.isCheck != 1) {
                                           ffList.add(item);
                                           continue;
                                       }


                                       switch (item.upLoadType) {
                                           case 1:
                                               //头像
                                               avatarPhoto.url = item.imageUrl;
                                               avatarPhoto.md5 = item.imageMd5;
                                               updateEditFlags();
                                               break;
                                           case 3:
                                               //相册
                                               album.urls.add(photoBean);
                                               break;

                                           default:
                                               break;
                                       }
                                   }


                                   DialogUtils.dismissDialog(loadingDialog);
                                   // Submission goes ahead only if every image passed. Accepted
                                   // images from a failed batch remain merged into avatarPhoto and
                                   // album.
                                   if (ffList.size() == 0) {
                                       //所有图片都成功时，提交用户信息
                                       submitUserInfo();
                                   } else {
                                       // Only the first rejected image is reported. A QR hit or a
                                       // failed check removes it through handleDeletedImage. A
                                       // check status of -100 or a missing URL is reported as a
                                       // network failure, and nothing is removed.
                                       IMImageInfoBean imImageInfoBean = ffList.get(0);
                                       if (!TextUtils.isEmpty(imImageInfoBean.qrCode)) {

                                           handleDeletedImage(imImageInfoBean);
                                       } else {
                                           //处理返回失败
                                           if (imImageInfoBean.isCheck == -100 || TextUtils.isEmpty(imImageInfoBean.imageUrl)) {

                                               ToastUtil.showTextShort("网络原因上传失败，请重新上传！");

                                           } else {
                                               handleDeletedImage(imImageInfoBean);
                                           }

                                       }

                                   }

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On error, the loading dialog is closed and the throwable's
                                   // message is shown as a toast; nothing is submitted.
                                   DialogUtils.dismissDialog(loadingDialog);

                                   ToastUtil.showTextShort(throwable.getMessage());

                               }
                           }


                ));


    }

    /**
     * 提交用户信息
     */
    private void submitUserInfo() {


        // The chat-theme string is sent as a list, and the album as the URLs in album, which by
        // this point hold no local paths if the upload step ran.
        ChatThemeListBean chatThemeListBean = new ChatThemeListBean(CommonUtils.splitToList(chatTheme));


        List<String> urls = new ArrayList<>();
        for (PhotoBean item : album.urls) {
            urls.add(item.url);
        }
        PhotoUrlsBean albumUrlsBean = new PhotoUrlsBean(urls);


        // A sexType other than "0" outside bozhu mode uses the plain update. Otherwise, the
        // absence of an auth image selects updateAnchorInfo, and its presence selects
        // submitAnchorAuthentication. customerCenter is read here without a null check; submit has
        // already returned if it was null.
        if (!"0".equals(MsApplication.customerCenter.sexType) && !isBozhuMode) {
            CustomerInfoUpdateDto dto = new CustomerInfoUpdateDto(birthday, chatThemeListBean, city, avatarPhoto.url, nickname, albumUrlsBean);
            LogUtils2.print(TAG, "普通用户资料 = " + JSON.toJSONString(dto));
            addDisposable(apiService.updateCustomerInfo(dto)
                    .compose(RxSchedulers.<HttpResponse<UpdateUserInfo>>applySchedulers())

                    .subscribeWith(new LoadingSubscriber<HttpResponse<UpdateUserInfo>>(activity) {

                        @Override
                        public void onNext(HttpResponse<UpdateUserInfo> httpResponse) {

                            showUpdateResponse(httpResponse);
                        }
                    }));
        } else if (TextUtils.isEmpty(authImageUrl)) {
            CustomerInfoAnchor anchor = new CustomerInfoAnchor(birthday, chatThemeListBean, city, avatarPhoto.url, nickname, albumUrlsBean);
            LogUtils2.print(TAG, "聊主修改资料 = " + JSON.toJSONString(anchor));
            addDisposable(apiService.updateAnchorInfo(anchor)
                    .compose(RxSchedulers.<HttpResponse<UpdateUserInfo>>applySchedulers())

                    .subscribeWith(new LoadingSubscriber<HttpResponse<UpdateUserInfo>>(activity) {

                        @Override
                        public void onNext(HttpResponse<UpdateUserInfo> httpResponse) {

                            showUpdateResponse(httpResponse);
                        }
                    }));

        } else {
            // Same fields as the other bodies, plus authImageUrl in the second constructor
            // position.
            CustomerInfoAuthentication dto = new CustomerInfoAuthentication(birthday, authImageUrl, chatThemeListBean, city, avatarPhoto.url, nickname, albumUrlsBean);
            LogUtils2.print(TAG, "聊主认证加修改资料 = " + JSON.toJSONString(dto));
            addDisposable(apiService.submitAnchorAuthentication(dto)
                    .compose(RxSchedulers.<HttpResponse<UpdateUserInfo>>applySchedulers())

                    .subscribeWith(new LoadingSubscriber<HttpResponse<UpdateUserInfo>>(activity) {
                        @Override
                        public void onError(ApiException t) {
                            super.onError(t);
                        }

                        @Override
                        public void onNext(HttpResponse<UpdateUserInfo> httpResponse) {

                            // After a successful authentication submit, the shared customerCenter
                            // is flagged as having self-certification in progress before the
                            // result dialog opens.
                            if (httpResponse.getCode() == 0
                                    && MsApplication.customerCenter != null) {
                                //将CustomerCenter里的自己认证值true
                                MsApplication.customerCenter.selfCertificationIng = true;
                            }
                            showUpdateResponse(httpResponse);
                        }

                    }));

        }

    }


    /**
     * 提交
     */
    private void submit() {

        // Refreshes the flags first so that the checks below use the current values.
        updateEditFlags();

        CustomerCenterBean customerCenterBean = MsApplication.customerCenter;

        // Without the shared customer center, nothing is validated or sent: the user is taken to
        // MainActivity, this screen finishes, and an error toast is shown.
        if (customerCenterBean == null) {
            //进入主页面
            launchActivity(new Intent(activity, MainActivity.class));
            finish();
            ToastUtil.showTextShort("服务器出了点小差。。。");
            return;
        }

        ArrayList<OssUploadBean> uploadList = new ArrayList<>();
        // Required fields are enforced only when sexType is "0", in this order: avatar, nickname,
        // album, birthday, chat theme, city. The first missing one shows its dialog and stops the
        // submit.
        if ("0".equals(customerCenterBean.sexType)) {
            if (!hasAvatar) {
                showRequiredFieldDialog("请设置头像!", mLayoutChoosePic);
                return;

            }

            if (!hasNickname) {
                showRequiredFieldDialog("请设置昵称!", mInfoTvNickname);
                return;

            }

            // The album check uses a plain message dialog without redirect, so OK only dismisses
            // it and does not open the album editor.
            if (!hasAlbum) {
                showMessageDialog("请至少上传一张本人相册", false);
                return;

            }
            if (!hasBirthday) {
                showRequiredFieldDialog("请选择生日", mTvBirthday);
                return;

            }
            if (!hasChatTheme) {

                showRequiredFieldDialog("请设置聊天能力", mViewChat);
                return;
            }
            if (!hasCity) {
                showRequiredFieldDialog("请选择家乡", mTvCity);
                return;
            }


        }


        //有新上传的头像
        if (hasNewAvatar) {
            Log.d(TAG, "有新头像");

            // Type 1 marks the avatar; uploadImagesThenSubmit and handleDeletedImage switch on
            // this code.
            uploadList.add(new OssUploadBean(avatarPath, 1));
            Log.d(TAG, "mAvatarPath = " + avatarPath);
        }

        //有新上传的相册图片
        if (CommonUtils.isNotEmptyString(albumUrls)) {

            // This call also resets album to the remote URLs only, which the upload step then
            // appends to. It must run before uploading, or local paths would be sent as album
            // URLs.
            ArrayList<String> newAlbumPaths = splitExistingAlbum(albumUrls);
            if (newAlbumPaths.size() != 0) {
                Log.d(TAG, "有新相册");
                for (String path : newAlbumPaths) {

                    uploadList.add(new OssUploadBean(path, 3));
                    Log.d(TAG, "path = " + path);
                }
            }
        }


        Log.d(TAG, "上传list = " + uploadList);


        // With nothing new to upload, the profile is submitted straight away.
        if (uploadList.size() != 0) {


            uploadImagesThenSubmit(uploadList);
        } else {
            submitUserInfo();

        }


    }


    /**
     * 客户信息
     */
    public void loadCustomerInfo() {
        // Fetches the profile and only stores it; unlike initView2, it does not bind the values to
        // the views. On error it shows the message, and OK opens MainActivity.
        addDisposable(apiService.getInitCustomerInfo().compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<InitCustomerInfoBean>(activity, false) {
                    @Override
                    public void onNext(InitCustomerInfoBean bean) {

                        customerInfo = bean;
                    }

                    @Override
                    public void onError(ApiException t) {

                        super.onError(t);
                        showMessageDialog(t.getDisplayMessage(),true);
                    }
                }));
    }

    /**
     * 将相册地址拆分成网络地址和本地地址
     *
     * @param albumUrls
     * @return
     */
    public ArrayList splitExistingAlbum(String albumUrls) {
        // Entries starting with "http" go back into a fresh album with empty md5; all other
        // entries are returned as local paths to upload. For example, with two entries, one
        // starting with "http" and one local file path, album keeps the first and the returned
        // list holds only the second.
        ArrayList<String> albumPaths = CommonUtils.splitToList(albumUrls);

        ArrayList<String> newAlbumPaths = new ArrayList<>();

        album = new CustomerBaseExamineInfoEntity.AlbumBean();
        for (int i = 0; i < albumPaths.size(); i++) {
            String path = albumPaths.get(i);
            if (path.indexOf("http") != 0) {

                //不是网络项
                newAlbumPaths.add(path);
            } else {

                album.urls.add(new PhotoBean("", path));
            }
        }

        Log.d(TAG, "原本存在的相册url = " + album.urls);
        return newAlbumPaths;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, so cancelling a picker leaves every value as
        // it was.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_PICK_AVATAR:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected media item is used as the avatar.
                    String path = localMedias.get(0).getPath();
                    Log.d(TAG, "avatarPath = " + path);

                    Result result = QrCodeUtils.decodeQrFromFile(path);

                    // An image whose QR decode yields text is refused with a toast, and the
                    // previous avatar state stays in place.
                    if (result != null && !TextUtils.isEmpty(result.getText())) {

                        ToastUtil.showTextShort(getString(R.string.contain_qr_code));

                    } else {
                        // Only the local path and preview change here. The image is uploaded at
                        // submit time, and hasNewAvatar marks it for that upload.
                        avatarPath = path;

                        GlideImageLoader.loadCircleWithError(activity, path,
                                R.drawable.ic_no_choose, mIvPic);
                        hasNewAvatar = true;

                        updateEditFlags();

                    }

                    break;
                case REQUEST_CODE_PICK_ALBUM:

                    // The album screen returns the whole album as one comma-separated string,
                    // which replaces the current album.
                    updateAlbum(data.getStringExtra("album"));

                    break;
                case REQUEST_CODE_NICKNAME:

                    String nickname = data.getStringExtra("nickname");

                    updateNickname(nickname);

                    break;
                case REQUEST_CODE_CHAT_TAGS:

                    // TagActivity returns the chosen themes as one comma-separated string under
                    // "selectedTags".
                    String chatTag = data.getStringExtra("selectedTags");

                    updateChatTheme(chatTag);

                    break;


                default:
                    break;

            }


        }
    }


    @OnClick({R.id.iv_return, R.id.layout_choose_pic, R.id.info_tv_nickname, R.id.fl_chat_click_view, R.id.tv_birthday, R.id.tv_city, 2131297552, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.layout_choose_pic: // 选择图片
                ImagePicker.pickImage(activity, REQUEST_CODE_PICK_AVATAR);
                break;
            case R.id.fl_chat_click_view:

                // The current theme string and the chat_ability array are passed to TagActivity
                // along with the number 5. The result comes back under REQUEST_CODE_CHAT_TAGS.
                String[] strings = getResources().getStringArray(R.array.chat_ability);
                TagActivity.startTagActivity(activity, getString(R.string.chat_ability), chatTheme, strings, 5, REQUEST_CODE_CHAT_TAGS);

                break;

            case R.id.info_tv_nickname:

                Intent nickNameIntent = new Intent(activity, NickNameActivity.class);
                launchActivityForResult(nickNameIntent, REQUEST_CODE_NICKNAME);
                break;

            case R.id.tv_birthday:

                showBirthdayPicker();
                break;

            case R.id.tv_city:


                showCityPicker();

                break;

            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_return:
                handleBackPress();


                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is Android's back key. The event is consumed so that the unsaved-changes
        // prompt in handleBackPress runs instead of the default finish.
        if (keyCode == 4) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }


    @Override
    public void initView2() {

        Intent intent = getIntent();

        // A non-empty "imageUrl" extra makes submitUserInfo choose the authentication request, and
        // "isBozhu" sets isBozhuMode.
        String authImageUrl = intent.getStringExtra("imageUrl");
        String authImageMD5 = intent.getStringExtra("imageMD5");
        isBozhuMode = intent.getBooleanExtra("isBozhu", false);
        this.authImageUrl = authImageUrl;
        authImage = new PhotoBean(authImageMD5, authImageUrl);


        DeviceUtil.setLightStatusBar(activity, true);


        // Loads the stored profile and binds it into the views. On error, the message dialog's OK
        // opens MainActivity.
        addDisposable(apiService.getInitCustomerInfo().compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<InitCustomerInfoBean>(activity, false) {
                    @Override
                    public void onNext(InitCustomerInfoBean bean) {

                        bindCustomerInfo(bean);
                    }

                    @Override
                    public void onError(ApiException t) {

                        super.onError(t);
                        showMessageDialog(t.getDisplayMessage(),true);
                    }
                }));
    }

}
