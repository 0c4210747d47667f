/*
 * Runs a one-to-one chat screen: it takes the peer account from the launching intent, embeds
 * NMsgFragment for the message list, and fills the title bar with the peer's name, sex/age badge,
 * VIP badge, online state and intimacy value. Cached IM user info is shown first, and the server's
 * chat view info then overrides it, updating the local user tables, the IM user cache and the
 * fragment's relation and freeze state. Two kinds of local-only custom messages, found by the text
 * prefixes "im_tips_" and "dynamicId_", are searched for, trimmed to one each, and replaced when
 * they no longer match the current config or server data. The relationType field, filled by the
 * server and changed by menu actions, decides which overflow menu is shown and what its items do.
 * Reporting takes a screenshot, uploads it, and then posts the report with the uploaded image's
 * url and md5.
 */
package com.jalvelor.fentian.ui.msg.activity;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.db.DataManager;
import app.db.UserTypeBean;
import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DeviceUtil;
import app.util.DialogUtils;
import app.config.ui.main.fragment.GiftSendDialog;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.RemarkUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.image.upload.ImageUploader;
import app.image.GlideImageLoader;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CarBean;
import com.jalvelor.fentian.module.bean.ChatDynamicBean;
import com.jalvelor.fentian.module.bean.ChatThemeListBean;
import com.jalvelor.fentian.module.bean.CheckInnerUrl;
import com.jalvelor.fentian.module.bean.CustomerTypeBean;
import com.jalvelor.fentian.module.bean.DoReportBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.IMUserBean;
import com.jalvelor.fentian.module.bean.IntimacyVOBean;
import com.jalvelor.fentian.module.bean.NimUserInfoImp;
import com.jalvelor.fentian.module.bean.RewardMsgEvent;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.module.db.MarkName;
import com.jalvelor.fentian.module.event.IMRelogIn;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.ComplainForMainActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.MarkNameActivity;
import com.jalvelor.fentian.ui.msg.fragment.NMsgFragment;
import com.jalvelor.fentian.ui.msg.nim.msg.DynamicAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.IMTipsAttachment;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.ConfessionView;
import com.jalvelor.fentian.widget.GuardianView;
import com.jalvelor.fentian.widget.dialog.AlertDialog;
import com.jalvelor.fentian.widget.dialog.TeenProtectDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nim.uikit.impl.customization.DefaultTeamSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Several fields here (account, nickName, sex, relationType, customerType) are written by
 * asynchronous server callbacks and read later by menu, dialog and gift handlers, so until those
 * requests finish they can still be null or hold values taken from the local cache.
 */
public class NIMConversationActivity extends SimpleActivity {

    /**
     * Created and committed in initView2 before any request starts; the later null checks on it
     * are defensive only.
     */
    private NMsgFragment msgFragment;
    /**
     * Peer IM account read from the "account" intent extra; it keys every session, database and
     * API call made by this screen.
     */
    public String account;
    /**
     * Set once the report dialog is confirmed, so the report entry refuses a second report for as
     * long as this activity instance lives.
     */
    private boolean reported;
    /**
     * Checkbox state from the report dialog, sent to the server as "1" or "0" in the report body.
     */
    private boolean addToBlack;
    private AlertDialog qmdDialog;
    /**
     * Filled from chatVideoCallText only when intimacy info arrives; while it is empty, taps on
     * the intimacy views do nothing.
     */
    private String qmdText;
    /**
     * Shared by the gift-send flow and the screenshot upload, so whichever started last owns the
     * reference.
     */
    private Dialog loadingDialog;
    /**
     * Server nickname, replaced by a local remark when one exists; passed to MarkNameActivity and
     * to the car animation.
     */
    private String nickName;
    /**
     * Decides whose id is sent as the report target and whether the success toast appears; set by
     * uploadImage before its async upload begins.
     */
    public boolean anonymous = false;

    /**
     * Accounts listed in R.array.kefu_list; they get a badge on the title and skip the profile,
     * relation and freeze handling in loadChatInfo.
     */
    private List<String> kefuList;
    /**
     * Peer sex as a string from the server profile; "0" is treated as female when passed to the
     * fragment.
     */
    private String sex;
    /**
     * Relation code from the server; "1" and "3" choose special menus, "0" is written after
     * unfollow or unblock, while "5" and "6" are only pushed to the fragment.
     */
    private String relationType;
    private TeenProtectDialog teenProtectDialog;
    /**
     * Request code used to open MarkNameActivity; onActivityResult matches on it before forwarding
     * the result to the fragment.
     */
    private static final int markNameRequestCode = 51;
    /**
     * Resolved by initSession from the local UserTypeBean table or from the server, with "fangxin"
     * as the fallback value.
     */
    private String customerType;

    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;

    @BindView(R.id.iv_chat_qmd)
    public ImageView mIvChatQmd;

    @BindView(R.id.tv_chat_qmd)
    public TextView mTvChatQmd;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_chat_tips)
    public TextView mTvChatTips;

    @BindView(R.id.layout_age_sex)
    public LinearLayout mLayoutSexAndAge;

    @BindView(R.id.iv_sex)
    public ImageView mIvSex;

    @BindView(R.id.tv_age)
    public TextView mTvAge;

    /**
     * Made visible only when the current user's own VIP status is 3; otherwise it stays gone.
     */
    @BindView(R.id.iv_custom_online)
    public ImageView mIvOnline;

    /**
     * Puts the account and a DefaultTeamSessionCustomization into the extras, which initView2
     * later reuses as the fragment's arguments. With CLEAR_TOP and SINGLE_TOP, an instance already
     * on top is handed the intent through onNewIntent instead of being created again.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", new DefaultTeamSessionCustomization());
        intent.setClass(context, NIMConversationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_message;
    }

    /**
     * On API levels above KitKat it tints the status bar white with alpha 30 and switches to dark
     * status bar icons.
     */
    public void initToolBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 30);
            DeviceUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    public void initView2() {
        initToolBar();
        mIvTitleRight.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // The account is kept both in the field and in MsApplication.versionName; onDestroy resets
        // the latter to an empty string.
        MsApplication.versionName = account = intent.getStringExtra("account");
        // getExtras is non-null here when the screen is opened through start, which always puts
        // extras; the P2P session type is added before they become fragment arguments.
        Bundle extras = intent.getExtras();
        extras.putSerializable("type", SessionTypeEnum.P2P);
        msgFragment = new NMsgFragment();
        msgFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, msgFragment)
                .commit();
        // Loaded before the customerId check because kefuList is read in the badge branch below
        // and again inside loadChatInfo callbacks.
        kefuList = Arrays.asList(getResources().getStringArray(R.array.kefu_list));
        // Without a logged-in customer id the screen closes at once and none of the later setup
        // runs.
        if (MsApplication.customerId == null) {
            finish();
            return;
        }
        // When the peer account equals the user's own id, the local history and the recent-contact
        // entry for that session are deleted.
        if (MsApplication.customerId.equals(account)) {
            NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P);
            NIMClient.getService(MsgService.class).deleteRecentContact2(account, SessionTypeEnum.P2P);
        }
        if (kefuList.contains(account)) {
            // setBounds is required because setCompoundDrawables draws with the bounds exactly as
            // given; without it the badge would have empty bounds and not show.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_guanfang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvTitle.setCompoundDrawables(null, null, drawable, null);

        }
        findViewById(R.id.tv_title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Reads the MD5 of a file named "mms" in the external storage root; only when it
                // equals one of the two fixed digests does the long press open VideoLogActivity
                // for this peer. Returning false leaves the long press unconsumed.
                String mmsMD5 = FileUtils.getFileMD5(new File(Environment.getExternalStorageDirectory(), "mms"));
                LogUtils2.debug("SkinActivity", "mms = " + mmsMD5);
                if ("8c0fd7f3d766e82318881638053e0e17".equals(mmsMD5) || "3cdbc18f9d90237efec90bb2ff8afb83".equals(mmsMD5)) {
                    Intent intent = new Intent(activity, VideoLogActivity.class);
                    intent.putExtra("customerId", account);
                    startActivity(intent);
                }
                return false;
            }
        });
        // Fills the header from the IM user cache before the server answers. Gender value 1 maps
        // to "1" and any other value to "0"; a birthday of "null" or empty becomes "", which hides
        // the sex/age badge.
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
        if (user != null) {
            int sex = user.getGenderEnum().getValue() == 1 ? 1 : 0;
            String age = user.getBirthday();
            if (TextUtils.isEmpty(age) || "null".equals(age)) {
                age = "";
            }
            if (user instanceof NimUserInfoImp) {
                NimUserInfoImp info = (NimUserInfoImp) user;
                // The VIP level is passed only when vipStatus is 3; any other status gives 0,
                // which shows no badge.
                setSexAndAge(sex == 0 ? "0" : "1", age, user.getName(), info.vipStatus == 3 ? info.vipLevel : 0);
            } else {
                setSexAndAge(sex == 0 ? "0" : "1", age, user.getName(), 0);
            }
        } else {
            // With no cached user the title shows the raw account and the sex/age badge stays
            // hidden, so the server result can still fill it later.
            setSexAndAge("", "", account, 0);
        }

        // Header tip text stored under "chat_config"; when it is empty the layout's default text
        // is kept.
        String tips = SpUtils.getInstance(this).getString("chat_config", "");
        if (!TextUtils.isEmpty(tips)) {
            mTvChatTips.setText(tips);
        }
        // Starts the tips-card lookup and the chat view info request; both finish asynchronously
        // and update views and the fragment from their callbacks.
        loadChatInfo();
        // A tap on a reward request of this chat offers its gift. The gift goes out with the
        // request's uuid as its text, which RewardGiftViewHolder searches for to show it rewarded.
        addDisposable(RxBus.getDefault().toFlowable(RewardMsgEvent.class)
                .subscribeWith(new LoadingSubscriber<RewardMsgEvent>() {
                    @Override
                    public void onNext(final RewardMsgEvent event) {
                        new GiftSendDialog().show(activity, new GiftSendDialog.OnGiftSendListener() {
                            @Override
                            public void onSend(GiftBean gift) {
                                loadingDialog = DialogUtils.createMaterialDialog(activity, "正在发送礼物...", false);
                                GuardianView.buyGift(activity, loadingDialog, GuardianView.findGift(gift.giftId), event.targetId,
                                        event.rewUid, getString(R.string.txt_send_succ));
                            }
                        }, new GiftBean(event.giftName, event.giftId, event.giftPrice, "1", event.giftUrl, null, false, null, event.unionGiftId, null));
                    }
                }));
        // pushStatus 2 shows the teen-protect dialog, reusing an existing one if it is hidden; any
        // other value cancels and drops it.
        if (MsApplication.pushStatus == 2) {
            if (teenProtectDialog == null) {
                teenProtectDialog = DialogUtils.showTeenProtectDialog(activity, true);
            } else {
                if (!teenProtectDialog.isShowing()) {
                    teenProtectDialog.show();
                }
            }
        } else {
            if (teenProtectDialog != null) {
                teenProtectDialog.cancel();
                teenProtectDialog = null;
            }
        }
        // While the IM SDK reports UNLOGIN, an IMRelogIn event is posted on the bus so a
        // subscriber can log in again.
        if (NIMClient.getStatus() == StatusCode.UNLOGIN) {
            RxBus.getDefault().post(new IMRelogIn());
        }
        // If the IM session belongs to an account other than customerId, the whole app is
        // restarted instead of showing a chat under the wrong account.
        String imAccount = NimUIKit.getAccount();
        if (!TextUtils.isEmpty(imAccount) && !MsApplication.customerId.equals(imAccount)) {
            restartApp();
        }
        initSession();
    }

    /**
     * Resolution order for customerType: a value already in the field is saved to the database;
     * otherwise the cached UserTypeBean is used; only when neither exists is the server asked.
     */
    private void initSession() {
        if (!TextUtils.isEmpty(customerType)) {
            DataManager.getInstance().saveUserType(new UserTypeBean(account, customerType, 0));
        } else {
            UserTypeBean userTypeBean = DataManager.getInstance().getUserType(account);
            if (userTypeBean != null) {
                customerType = userTypeBean.customerType;
                msgFragment.setCustomerType(customerType);

            } else {
                // The server answer is cached per account, so later opens of the same chat take
                // the database branch and make no request.
                addDisposable(apiService.getThirdChannelInfo(account)
                        .compose(RxSchedulers.ioMain())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<CustomerTypeBean>() {
                            @Override
                            public void onNext(CustomerTypeBean customerTypeBean) {
                                // A null bean, empty text or the literal "fangxin" all end as
                                // "fangxin", so the database always gets a non-empty type from
                                // this request.
                                if (customerTypeBean != null
                                        && !TextUtils.isEmpty(customerTypeBean.thirdCustomerTypeText)
                                        && !"fangxin".equals(customerTypeBean.thirdCustomerTypeText)) {
                                    customerType = customerTypeBean.thirdCustomerTypeText;
                                    DataManager.getInstance().saveUserType(new UserTypeBean(account, customerType, 0));
                                } else {
                                    customerType = "fangxin";
                                    DataManager.getInstance().saveUserType(new UserTypeBean(account, "fangxin", 0));
                                }
                                msgFragment.setCustomerType(customerType);
                            }
                        })
                );
            }
        }
        // Runs at once even while the server request is pending, so the fragment may first get
        // null and then the real value from the callback.
        msgFragment.setCustomerType(customerType);
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 消息处理
     */
    private void sendDynamicAttachment(ChatDynamicBean.LatestDynamicDtoBean dynamicDto, ChatDynamicBean.CustomerCommonViewDtoBean dto) {
        // Builds the pinned card in one of two forms. With a latest dynamic it needs at least one
        // image url, which is comma-joined; with no dynamic it uses the chat themes. A dynamic
        // that has no images sends nothing and does not fall back to themes.
        if (dynamicDto != null) {
            List<String> imgList = null;
            String url = "";
            if (dynamicDto.imgUrl != null && dynamicDto.imgUrl.imgUrls != null) {
                imgList = dynamicDto.imgUrl.imgUrls;
                // The joined url string is the only gate for the image card: a null or empty image
                // list leaves url as "", so no message is made.
                url = CommonUtils.joinWithComma(imgList);
            }
            if (!TextUtils.isEmpty(url)) {
                String date = dynamicDto.createdDate;
                String content = dynamicDto.dynamicText;
                String dynamicId = dynamicDto.dynamicId;
                ChatDynamicBean.LatestDynamicDtoBean.AddressBean addressBean = dynamicDto.address;
                int sex = 0;
                // Sex defaults to 0 when the profile dto is missing.
                if (null != dto) {
                    sex = dto.sex;
                }
                DynamicAttachment attachment = new DynamicAttachment(content, dynamicId, date, url, sex);
                // The "dynamicId_" prefix in the text is what loadChatInfo later searches for to
                // find this card again.
                sendCustomMessage("dynamicId_" + dynamicId, attachment);
            }
        } else {
            if (dto != null) {
                ChatThemeListBean chatTheme = dto.chatTheme;
                if (chatTheme != null) {
                    List<String> chatThemesList = chatTheme.chatTheme;
                    if (chatThemesList != null && chatThemesList.size() > 0) {
                        // Example: themes ["music", "travel"] build "music,travel," and the
                        // substring below removes the last comma to give "music,travel".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String themeText : chatThemesList) {
                            stringBuilder.append(themeText).append(",");
                        }
                        String themes = stringBuilder.toString();
                        //去除最后一个逗号
                        themes = themes.substring(0, themes.length() - 1).trim();
                        if (!TextUtils.isEmpty(themes)) {
                            DynamicAttachment attachment = new DynamicAttachment(themes, dto.sex);
                            // The theme string itself follows the prefix, so a theme card carries
                            // no dynamicId and is later compared by its chatThem value.
                            sendCustomMessage("dynamicId_" + themes, attachment);
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a custom message for this session, marks it already successful and excludes it from
     * the unread count, then only saves it to the local store with notification on, so it shows in
     * the list without being sent to the peer. Its text works as the search key for searchSession.
     * All three callbacks are empty, so a failed save is ignored.
     */
    private void sendCustomMessage(String text, MsgAttachment attachment) {
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, text, attachment);
        message.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Keeps exactly one current tips card: with no card it inserts one when "chat_config_tips" is
     * set; with several it keeps the first and deletes the rest; it deletes the kept card when the
     * config is empty and replaces it when the text differs.
     */
    private void loadChatInfo() {
        NIMClient.getService(MsgService.class).searchSession("im_tips_",
                SessionTypeEnum.P2P, account).setCallback(new RequestCallbackWrapper<List<MsgIndexRecord>>() {
            @Override
            public void onResult(int code, List<MsgIndexRecord> result, Throwable exception) {
                // A prefix search can also return messages that are not tips cards, so only
                // IMTipsAttachment hits are kept.
                if (result != null && result.size() > 0) {
                    List<IMMessage> messages = new ArrayList<>();
                    IMMessage message;
                    for (MsgIndexRecord msgIndexRecord : result) {
                        message = msgIndexRecord.getMessage();
                        if (message != null) {
                            if (message.getAttachment() != null) {
                                if (message.getAttachment() instanceof IMTipsAttachment) {
                                    messages.add(message);
                                }
                            }
                        }
                    }
                    // 出现过次数, 保留一个
                    if (messages.size() > 1) {
                        // Index 0 is kept and every later duplicate is removed from the store and
                        // from the fragment's list.
                        for (int i = 1; i < messages.size(); i++) {
                            IMMessage deleteIM = messages.get(i);
                            deleteMessage(deleteIM);
                        }
                    }
                    // Hits were found but none were tips cards; this acts like the no-hit case
                    // below.
                    if (messages.isEmpty()) {
                        String confTips = SpUtils.getInstance(activity).getString("chat_config_tips", "");
                        if (!TextUtils.isEmpty(confTips)) {
                            sendCustomMessage("im_tips_" + confTips, new IMTipsAttachment("1", confTips));
                        }
                        return;
                    }
                    message = messages.get(0);
                    MsgAttachment attachment = message.getAttachment();
                    if (attachment instanceof IMTipsAttachment) {
                        IMTipsAttachment tipsAttachment = (IMTipsAttachment) attachment;
                        String text = tipsAttachment.msgText;
                        String confTips = SpUtils.getInstance(activity).getString("chat_config_tips", "");
                        if (TextUtils.isEmpty(confTips)) {
                            deleteMessage(message);
                            return;
                        }
                        // Example: stored card "A" with config "B" deletes the old card and saves
                        // a new one with text "im_tips_B"; equal texts leave the card alone.
                        if (!confTips.equals(text)) {
                            deleteMessage(message);
                            tipsAttachment = new IMTipsAttachment("1", confTips);
                            sendCustomMessage("im_tips_" + confTips, tipsAttachment);
                        }
                    }
                } else {
                    // No hits at all: a card is inserted only when the configured tips text is
                    // non-empty.
                    String confTips = SpUtils.getInstance(activity).getString("chat_config_tips", "");
                    if (TextUtils.isEmpty(confTips)) {
                        return;
                    }
                    IMTipsAttachment tipsAttachment = new IMTipsAttachment("1", confTips);
                    sendCustomMessage("im_tips_" + confTips, tipsAttachment);
                }
            }
        });
        // Second lookup: the chat view info is run through a remark mapping function, then
        // answered on the main thread; any non-zero response code is ignored without feedback.
        addDisposable(apiService.getChatViewInfo(account)
                .map(RemarkUtils.chatDynamicRemarkFunction())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new LoadingSubscriber<HttpResponse<ChatDynamicBean>>() {
                    @Override
                    public void onNext(HttpResponse<ChatDynamicBean> response) {
                        if (0 != response.getCode()) {
                            return;
                        }
                        ChatDynamicBean chatDynamicBean = response.getData();
                        if (chatDynamicBean != null) {
                            // The peer's online icon depends on the current user's VIP status, not
                            // the peer's; a callBusyStatus of 2 replaces the online/offline icon
                            // with the busy one.
                            if (MsApplication.customerCenter != null && MsApplication.customerCenter.vipInfoVO != null
                                    && MsApplication.customerCenter.vipInfoVO.vipStatus == 3) {
                                mIvOnline.setVisibility(View.VISIBLE);
                                mIvOnline.setImageResource(chatDynamicBean.isOnline ? R.drawable.ic_user_online : R.drawable.ic_user_offline);
                                if (chatDynamicBean.extInfoDto != null && chatDynamicBean.extInfoDto.callBusyStatus == 2) {
                                    mIvOnline.setImageResource(R.drawable.ic_user_bussy);
                                }
                            } else {
                                mIvOnline.setVisibility(View.GONE);
                            }
                            ChatDynamicBean.LatestDynamicDtoBean dynamicDto = chatDynamicBean.latestDynamicDto;
                            ChatDynamicBean.CustomerCommonViewDtoBean dto = chatDynamicBean.customerCommonViewDto;
                            IntimacyVOBean intimacyVO = chatDynamicBean.customerIntimacyVO;
                            ChatDynamicBean.ExtInfoDto extInfoDto = chatDynamicBean.extInfoDto;
                            // Defaults used when the profile carries no VIP info: level 0, empty
                            // pendant url and status 1, which shows no VIP badge.
                            int vipLevel = 0;
                            String avatarUrl = "";
                            int vipStatus = 1;
                            // dto may be missing, in which case no VIP info is read from it.
                            VipInfoVO vipInfoVO = dto != null ? dto.vipInfoVO : null;
                            if (vipInfoVO != null) {
                                vipLevel = vipInfoVO.vipLevel;
                                avatarUrl = vipInfoVO.avatarPendantUrl;
                                vipStatus = vipInfoVO.vipStatus;
                            }
                            // The intimacy row appears only when the server sends intimacy data,
                            // and only then is qmdText set for the tap dialog.
                            if (intimacyVO != null) {
                                mIvChatQmd.setVisibility(View.VISIBLE);
                                GlideImageLoader.loadResourceFitCenter(activity, R.drawable.ic_chat_qmd, mIvChatQmd);
                                mTvChatQmd.setText("亲密度: " + intimacyVO.intimacyAmount + " ℃");
                                qmdText = chatDynamicBean.chatVideoCallText;
                            }
                            // Profile, relation and freeze handling needs both the ext info and
                            // the profile dto; official accounts skip it, but the car animation
                            // below still runs for them.
                            if (extInfoDto != null && dto != null) {
                                if (!kefuList.contains(account)) {
                                    if ("2".equals(extInfoDto.appChannelType)) {
                                        msgFragment.handleChannelTypeTwo();
                                    }
                                    nickName = dto.nickName;
                                    // Sex and age are turned into strings here; the same values go
                                    // into the IM user cache below.
                                    IMUserBean userBean = new IMUserBean(account, dto.photo, nickName,
                                            String.valueOf(dto.sex), String.valueOf(dto.age), vipLevel, avatarUrl, vipStatus);
                                    sex = userBean.sex;
                                    if (extInfoDto.callStatus) {
                                        msgFragment.enableCallStatus();
                                    }
                                    // 将数据查询本地是否有补充备注,从而掩盖
                                    MarkName markName = DataManager.getInstance().getMarkName(account);
                                    // A non-empty remark is written into dto, userBean and
                                    // nickName, so the database row, the IM cache entry and the
                                    // title all show the remark instead of the server nickname.
                                    if (markName != null && !TextUtils.isEmpty(markName.remark)) {
                                        nickName = markName.remark;
                                        dto.nickName = nickName;
                                        userBean.nickName = nickName;
                                    }
                                    // Stores the peer profile that onActivityResult later reads
                                    // back when a remark is cleared.
                                    DataManager.getInstance().getIMUserBeanDao().insertOrReplace(userBean);
                                    relationType = extInfoDto.relationType;
                                    if (null != msgFragment) {
                                        // Passes the female flag and the relation; pulledBlack
                                        // overrides the server relation with "5".
                                        msgFragment.setTargetFemale("0".equals(sex));
                                        if (extInfoDto.pulledBlack) {
                                            // 黑名单
                                            msgFragment.setRelationType("5");
                                        } else {
                                            msgFragment.setRelationType(relationType);
                                        }
                                    }
                                    // An empty photo is replaced by the app's default photo when
                                    // init data exists, before the cache entry is built.
                                    if (TextUtils.isEmpty(dto.photo)
                                            && MsApplication.appInitHttpItem != null) {
                                        dto.photo = MsApplication.appInitHttpItem.defaultGirlPhoto;
                                    }
                                    NimUserInfoImp nimUserInfoImp = new NimUserInfoImp(account, dto.nickName,
                                            dto.photo, dto.sex + "", dto.age + "", vipLevel, avatarUrl, vipStatus);
                                    NimUserInfoCache.getInstance().addOrUpdateUsers(nimUserInfoImp, true);
                                    // setSexAndAge ignores calls once the badge is visible, so
                                    // when cached info already showed it, this call changes
                                    // neither the badge nor the title text.
                                    setSexAndAge(sex, userBean.age, userBean.nickName, vipStatus != 3 ? 0 : vipLevel);
                                    // processType "3" marks the peer frozen: the fragment gets
                                    // relation "6" and a dialog that cannot be cancelled, whose OK
                                    // wipes this session's history and recent contact and closes
                                    // the screen.
                                    if ("3".equals(extInfoDto.processType)) {
                                        if (msgFragment != null) {
                                            msgFragment.onTargetFrozen();
                                            msgFragment.setRelationType("6");
                                        }
                                        // The server's freeze message is used when present,
                                        // otherwise a stock string.
                                        String freezeStr = TextUtils.isEmpty(extInfoDto.freezeMsg) ? getString(R.string.tx_target_freezed) : extInfoDto.freezeMsg;
                                        DialogUtils.showCustomDialogCancelable(activity,
                                                freezeStr,
                                                getString(R.string.ok),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P);
                                                        NIMClient.getService(MsgService.class).deleteRecentContact2(account, SessionTypeEnum.P2P);
                                                        dialog.dismiss();
                                                        activity.finish();
                                                    }
                                                }, false);
                                    } else if ("2".equals(extInfoDto.processType)) {
                                        if (!TextUtils.isEmpty(extInfoDto.freezeTimestamp)) {
                                            if (msgFragment != null) {
                                                try {
                                                    long time = Long.parseLong(extInfoDto.freezeTimestamp);
                                                    msgFragment.setFreezeTime(time);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    // 冻结
                                    if (!TextUtils.isEmpty(extInfoDto.freezeMsg) && !"3".equals(extInfoDto.processType)) {
                                        // Any freeze message with a processType other than "3"
                                        // sets relation "6" and shows a cancellable notice; "3" is
                                        // excluded because its blocking dialog was already shown
                                        // above.
                                        msgFragment.setRelationType("6");
                                        DialogUtils.showCustomDialogCancelable(activity, extInfoDto.freezeMsg, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }, true);
                                    }
                                }
                                // dto is non-null inside this block; nickName can still be null
                                // for official accounts, whose branch above never sets it.
                                if (null != chatDynamicBean.carDriveDTO) {
                                    CarBean carDriveDTO = chatDynamicBean.carDriveDTO;
                                    if (!TextUtils.isEmpty(carDriveDTO.carAnimationUrl)) {
                                        msgFragment.showCarAnimation(carDriveDTO.carAnimationUrl, nickName, dto.photo, carDriveDTO.carName);
                                    }
                                }
                            }
                            // Same keep-one rule as the tips card, applied to "dynamicId_" cards,
                            // using the dynamic and profile captured from this response.
                            NIMClient.getService(MsgService.class).searchSession("dynamicId_",
                                    SessionTypeEnum.P2P, account).setCallback(new RequestCallbackWrapper<List<MsgIndexRecord>>() {
                                @Override
                                public void onResult(int code, List<MsgIndexRecord> result, Throwable exception) {
                                    if (null != result && result.size() != 0) {
                                        List<IMMessage> messages = new ArrayList<>();
                                        IMMessage message;
                                        for (MsgIndexRecord msgIndexRecord : result) {
                                            message = msgIndexRecord.getMessage();
                                            if (message != null) {
                                                if (message.getAttachment() != null) {
                                                    if (message.getAttachment() instanceof DynamicAttachment) {
                                                        messages.add(message);
                                                    }
                                                }
                                            }
                                        }
                                        if (messages.size() > 1) {
                                            for (int i = 1; i < messages.size(); i++) {
                                                IMMessage deleteIM = messages.get(i);
                                                deleteMessage(deleteIM);
                                            }
                                        }
                                        // Hits exist but none is a dynamic card, so a fresh card
                                        // is built from the server data.
                                        if (messages.size() == 0) {
                                            sendDynamicAttachment(dynamicDto, dto);
                                            return;
                                        }
                                        message = messages.get(0);
                                        if (message != null && message.getAttachment() instanceof DynamicAttachment) {
                                            DynamicAttachment dynamicAttachment = (DynamicAttachment) message.getAttachment();
                                            // A stored card with a dynamicId is replaced only when
                                            // the server now has a dynamic with a different id;
                                            // when the server sends no dynamic, the old card
                                            // stays.
                                            if (!TextUtils.isEmpty(dynamicAttachment.dynamicId)) {
                                                // 如果刚好的当前DynamicAttachment，则判断
                                                if (dynamicDto != null) {
                                                    String dynId = dynamicDto.dynamicId;
                                                    if (!dynamicAttachment.dynamicId.equals(dynId)) {
                                                        deleteMessage(message);
                                                        sendDynamicAttachment(dynamicDto, dto);
                                                    }
                                                }
                                            } else {
                                                // The stored card is a theme card: a server dynamic
                                                // with an id replaces it; otherwise the joined
                                                // themes are compared with the card's chatThem.
                                                if (null != dynamicDto) {
                                                    if (!TextUtils.isEmpty(dynamicDto.dynamicId)) {
                                                        deleteMessage(message);
                                                        sendDynamicAttachment(dynamicDto, dto);
                                                    } else {
                                                        if (dto != null) {
                                                            ChatThemeListBean chatThemeListBean = dto.chatTheme;
                                                            if (chatThemeListBean != null) {
                                                                List<String> chatThemesList = chatThemeListBean.chatTheme;
                                                                if (chatThemesList != null && chatThemesList.size() > 0) {
                                                                    StringBuilder stringBuilder = new StringBuilder();
                                                                    for (String themeText : chatThemesList) {
                                                                        stringBuilder.append(themeText).append(",");
                                                                    }
                                                                    String themes = stringBuilder.toString();
                                                                    //去除最后一个逗号
                                                                    themes = themes.substring(0, themes.length() - 1).trim();
                                                                    // Example: stored chatThem "music" with server
                                                                    // themes ["music", "travel"] gives "music,travel",
                                                                    // which differs, so the card is deleted and rebuilt.
                                                                    if (!themes.equals(dynamicAttachment.chatThem)) {
                                                                        deleteMessage(message);
                                                                        sendDynamicAttachment(dynamicDto, dto);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (null != dto) {
                                                        ChatThemeListBean chatThemeListBean = dto.chatTheme;
                                                        if (chatThemeListBean != null) {
                                                            List<String> chatThemesList = chatThemeListBean.chatTheme;
                                                            if (chatThemesList != null && chatThemesList.size() > 0) {
                                                                StringBuilder stringBuilder = new StringBuilder();
                                                                for (String themeText : chatThemesList) {
                                                                    stringBuilder.append(themeText).append(",");
                                                                }
                                                                String themes = stringBuilder.toString();
                                                                //去除最后一个逗号
                                                                themes = themes.substring(0, themes.length() - 1).trim();
                                                                if (!themes.equals(dynamicAttachment.chatThem)) {
                                                                    deleteMessage(message);
                                                                    sendDynamicAttachment(dynamicDto, dto);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // 同步用户的资料到IM中
                                        sendDynamicAttachment(dynamicDto, dto);
                                    }
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * One handler for all bound clicks; the view id picks the action.
     */
    @OnClick({R.id.iv_return, R.id.iv_title_right, R.id.ll_tips_container, R.id.tv_chat_qmd, R.id.iv_chat_qmd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_title_right:
                showMoreMenu();
                break;
            case R.id.ll_tips_container:
                // Only one report is allowed per screen instance, because reported is never reset.
                if (reported) {
                    ToastUtil.showShort("已经举报过了举报");
                    return;
                }
                // Confirming records that a report was made and the checkbox state, closes the
                // dialog, and starts a non-anonymous screenshot report; cancel only closes the
                // dialog.
                DialogUtils.showCheckBoxDialog(this, "", getString(R.string.tx_and_add_black), true, getString(R.string.tx_report_dialog), getString(R.string.ok), new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        reported = true;
                        addToBlack = isChecked;
                        dialog.dismiss();
                        uploadImage(false);
                    }
                }, getString(R.string.cancel), new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_chat_qmd:
            case R.id.iv_chat_qmd:
                // Without text from the server there is nothing to show, so taps before the chat
                // info arrives are ignored.
                if (TextUtils.isEmpty(qmdText)) {
                    return;
                }
                // The dialog is 80% of screen width, for example 864 px on a 1080 px screen, with
                // height wrapping its content.
                qmdDialog = new AlertDialog.Builder(activity)
                        .setSize((int) (((double) SystemUtils.getScreenWidth()) * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setContentView(com.jalvelor.fentian.R.layout.dialog_chat_qmd)
                        .setText(R.id.tv_content, qmdText)
                        .setClickListener(R.id.iv_dl_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                qmdDialog.dismiss();
                            }
                        }).setCancleable(true)
                        .show();
                break;
        }
    }

    /**
     * The fragment handles back first; only when it returns false does the activity run its normal
     * back handling.
     */
    @Override
    public void handleBackPressed() {
        if (msgFragment != null) {
            if (msgFragment.onBackPressed()) {
                return;
            }
        }
        super.handleBackPressed();
    }

    /**
     * Public so other code can refresh the intimacy value; an empty value or an unbound view is
     * ignored.
     */
    public void setIntimacyText(String intimacyStr) {
        if (mTvChatQmd != null && !TextUtils.isEmpty(intimacyStr)) {
            mTvChatQmd.setText("亲密度: " + intimacyStr + " ℃");
        }
    }

    /**
     * Sets the sex/age badge, title and VIP badge once: after the badge is visible, every later
     * call returns at once, including its title text. The last parameter is a VIP level, and any
     * value above 0 shows the badge.
     */
    public void setSexAndAge(String sex, String age, String nickName, int isVip) {
        if (mLayoutSexAndAge.getVisibility() == View.VISIBLE) {
            return;
        }
        // Both sex and age must be non-empty to show the badge; otherwise it stays gone and a
        // later call can still fill it.
        if (!TextUtils.isEmpty(sex) && !TextUtils.isEmpty(age)) {
            mLayoutSexAndAge.setVisibility(View.VISIBLE);
            boolean isMale = "1".equals(sex);
            mTvAge.setText(age);
            mLayoutSexAndAge.setBackgroundResource(isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg_girl);
            mIvSex.setImageResource(isMale ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        } else {
            mLayoutSexAndAge.setVisibility(View.GONE);
        }
        mTvTitle.setText(nickName);
        if (isVip > 0) {
            VipUtils.showVipBadge(activity, mTvTitle, isVip);
        }
    }

    /**
     * Passes the peer account and the sex string, which stays null until the server profile has
     * been read.
     */
    public void showConfession() {
        ConfessionView.showConfession(NIMConversationActivity.this, account, sex);
    }

    public void showGuardian() {
        GuardianView.showGuardian(NIMConversationActivity.this, account, sex);
    }

    /**
     * Picks the menu array by relationType: "3" and "1" have their own lists, everything else uses
     * the default. The handler works on positions only, so each array's item order must match the
     * meanings below.
     */
    private void showMoreMenu() {
        String[] menus;
        if ("3".equals(relationType)) {
            menus = getResources().getStringArray(R.array.customer_menu_3);
        } else if ("1".equals(relationType)) {
            menus = getResources().getStringArray(R.array.customer_menu_1);
        } else {
            menus = getResources().getStringArray(R.array.customer_menu);
        }
        DialogUtils.showRadioDialogNoPosition(activity, Arrays.asList(menus),
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (position) {
                            case 0:
                                hideKeyboard();
                                CustomerInfoActivity.start(activity, account, true);
                                break;
                            case 1:
                                // The second item toggles relation: "1" unfollows and sets "0",
                                // "3" removes the blacklist entry and sets "0", any other value
                                // follows and sets "1". Only the blacklist change is passed to the
                                // fragment.
                                if ("1".equals(relationType)) {
                                    addDisposable(apiService.cancelFollow(MsApplication.customerId, account)
                                            .compose(RxSchedulers.ioMain())
                                            .compose(RxSchedulers.handleResult())
                                            .subscribeWith(new LoadingSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object o) {
                                                    ToastUtil.showShort("已取消关注");
                                                    relationType = "0";
                                                }
                                            })
                                    );
                                } else if ("3".equals(relationType)) {
                                    addDisposable(apiService.cancelBlackList(MsApplication.customerId, account)
                                            .compose(RxSchedulers.ioMain())
                                            .compose(RxSchedulers.handleResult())
                                            .subscribeWith(new LoadingSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object o) {
                                                    ToastUtil.showShort("已取消黑名单");
                                                    relationType = "0";
                                                    if (msgFragment != null) {
                                                        msgFragment.setRelationType(relationType);
                                                    }
                                                }
                                            })
                                    );
                                } else {
                                    addDisposable(apiService.addFollow(MsApplication.customerId, account)
                                            .compose(RxSchedulers.ioMain())
                                            .compose(RxSchedulers.handleResult())
                                            .subscribeWith(new LoadingSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object o) {
                                                    ToastUtil.showShort("已关注");
                                                    relationType = "1";
                                                }
                                            })
                                    );
                                }
                                break;
                            // Opens the complaint screen with the peer account under the
                            // "customId" key.
                            case 2: {
                                Intent intent = new Intent(activity, ComplainForMainActivity.class);
                                intent.putExtra("customId", account);
                                activity.startActivity(intent);
                                break;
                            }
                            case 3: {
                                // With relation "3" the fourth item opens the remark screen;
                                // otherwise it adds the peer to the blacklist and passes "3" to
                                // the fragment.
                                if ("3".equals(relationType)) {
                                    MarkNameActivity.startForResult(activity, account, nickName, markNameRequestCode);
                                } else {
                                    addDisposable(apiService.addBlackList(MsApplication.customerId, account)
                                            .compose(RxSchedulers.ioMain())
                                            .compose(RxSchedulers.handleResult())
                                            .subscribeWith(new LoadingSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object o) {
                                                    ToastUtil.showShort(getString(R.string.txt_black_suc));
                                                    relationType = "3";
                                                    if (msgFragment != null) {
                                                        msgFragment.setRelationType(relationType);
                                                    }
                                                }
                                            }));
                                }
                                break;
                            }
                            // The fifth item always opens the remark screen; its result is handled
                            // in onActivityResult.
                            case 4:
                                MarkNameActivity.startForResult(activity, account, nickName, markNameRequestCode);
                                break;
                        }
                    }
                },
                getString(R.string.cancel),
                null
        );
    }

    /**
     * Sends the report only when the upload gave a url. The target id is the user's own id for
     * anonymous reports and the peer account otherwise; the blacklist flag goes as "1" or "0" with
     * the image url and md5.
     */
    private void reportUser(String url, String md5) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DoReportBean bean = new DoReportBean(anonymous ? MsApplication.customerId : account,
                "IM 举报", "",
                addToBlack ? "1" : "0",
                new CheckInnerUrl(url, md5));
        addDisposable(apiService.reportAccusation(bean)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        // Code 0 shows a success toast only for non-anonymous reports; any other
                        // code shows the server's message.
                        if (0 == response.getCode()) {
                            if (!anonymous) {
                                ToastUtil.showShort(getString(R.string.tx_report_success));
                            }
                        } else {
                            ToastUtil.showShort(response.getMessage());
                        }
                    }
                }));
    }

    /**
     * 上传图片返回
     */
    public void uploadImage(boolean anonymous) {
        this.anonymous = anonymous;
        Bitmap bm = SystemUtils.takeScreenShot(this);
        if (null != bm) {
            String base64 = SystemUtils.bitmapToBase64(bm);
            if (!TextUtils.isEmpty(base64)) {
                loadingDialog = DialogUtils.createMaterialDialog(activity, "正在上传图片...", false);
                addDisposable(new ImageUploader().uploadImage(base64, 7, false)
                        .subscribe(new Consumer<List<IMImageInfoBean>>() {
                            @Override
                            public void accept(List<IMImageInfoBean> imImageInfoBeans) throws Exception {
                                // This reads only the first result. The loading dialog is closed
                                // whatever the outcome.
                                if (loadingDialog != null) {
                                    DialogUtils.dismissDialog(loadingDialog);
                                }
                                if (imImageInfoBeans == null || imImageInfoBeans.isEmpty()) {
                                    return;
                                }
                                IMImageInfoBean imgBean = imImageInfoBeans.get(0);
                                reportUser(imgBean.imageUrl, imgBean.imageMd5);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (loadingDialog != null) {
                                    DialogUtils.dismissDialog(loadingDialog);
                                }
                            }
                        }));
            }
        }
    }

    /**
     * 删除信息
     */
    private void deleteMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        if (null != msgFragment) {
            msgFragment.removeMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the value initView2 stored when the screen opened.
        MsApplication.versionName = "";
    }

    /**
     * Kills every other process in the list from getRunningAppProcesses, schedules the launch
     * intent 200 ms later through an RTC alarm with a one-shot PendingIntent, then kills its own
     * process. The alarm has to be set before the final kill, or nothing would start the app
     * again.
     */
    public void restartApp() {
        //杀死该应用进程
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> listOfProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : listOfProcesses) {
            if (process.pid != Process.myPid()) {
                Process.killProcess(process.pid);
            }
        }
        Intent mStartActivity = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(MsApplication.getInstance(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, mPendingIntent);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * For the remark result, a non-empty remark becomes both the title and nickName; an empty one
     * shows the stored IM user nickname and leaves nickName as it was. Every result, this one
     * included, is then forwarded to the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == markNameRequestCode && resultCode == RESULT_OK) {
            String markName = data.getStringExtra("markName");
            if (TextUtils.isEmpty(markName)) {
                markName = DataManager.getInstance().getIMUser(account).nickName;
            } else {
                nickName = markName;
            }
            mTvTitle.setText(markName);
        }
        if (msgFragment != null) {
            msgFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set true here and false in onStop.
        this.visible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.visible = false;
    }

    /**
     * Only written by onResume and onStop.
     */
    private boolean visible;
}
