/*
 * Runs one side of a one-to-one paid video call: it rings or dials, joins the RTC channel, lays
 * out local and remote video, and exchanges chat, gift and end-of-call messages with the peer over
 * the IM service. initData2 reads the launch extras and creates ActivityHandler first. RTC engine
 * callbacks and timed events are turned into handler messages, so call-state work runs on the main
 * thread. The presenter does the server work (initCall, channel keys, timers, gifts) and reports
 * back through the view interface; onChannelKeyConfirmed, for example, arms the periodic snapshot
 * timers. A call ends either through hangUpCall (leave the channel, then wait for onLeaveChannel)
 * or directly through endCall, whose cleanup the isCallEnded flag lets run only once.
 */
package com.jalvelor.fentian.ui.video.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.core.Controller;
import app.db.DataManager;
import app.presenter.VideoCallPresenter;
import app.ui.contract.VideoCallContract;
import app.config.ui.main.fragment.GiftPanel;
import app.rtc.event.RtcEventListener;
import app.chat.input.InputDialog;
import app.rx.observer.LoadingSubscriber;
import app.util.DebugLog;
import app.util.DialogUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.AgoraManager;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.NotificationHelper;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.model.HighLight;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.greendao.VideoStatusDao;
import com.jalvelor.fentian.module.bean.ChannelKeyBean;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.GreenWebBean;
import com.jalvelor.fentian.module.bean.MsgLiveBean;
import com.jalvelor.fentian.module.bean.PermissionEvent;
import com.jalvelor.fentian.module.bean.RechargeSuccess;
import com.jalvelor.fentian.module.bean.SignalExBean;
import com.jalvelor.fentian.module.bean.TapeChatBean;
import com.jalvelor.fentian.module.bean.VideoInitBean;
import com.jalvelor.fentian.module.bean.VideoStatus;
import com.jalvelor.fentian.module.event.CallIncomeEvent;
import com.jalvelor.fentian.module.event.DismissHomeBindDialog;
import com.jalvelor.fentian.module.event.IMRefreshCnt;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.service.MessageManger;
import com.jalvelor.fentian.service.VideoShotServer;
import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.mine.activity.HomeBindPhoneActivity;
import com.jalvelor.fentian.ui.msg.nim.msg.CallAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.LiveAttachment;
import com.jalvelor.fentian.ui.video.adapter.ChatIMAdapter;
import com.jalvelor.fentian.widget.VideoSetView;
import com.jalvelor.fentian.widget.dialog.AlertDialog;
import com.jalvelor.fentian.widget.dialog.CustomDialog;
import com.jalvelor.fentian.widget.dialog.LiveTipsDialog;
import com.jalvelor.fentian.widget.dialog.TeenProtectDialog;
import com.jalvelor.fentian.widget.giftanimation.GiftSendModel;
import com.jalvelor.fentian.widget.giftanimation.GiftView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * 视频通话页面
 */
public class CallLiveActivity2 extends BaseActivity<VideoCallPresenter> implements VideoCallContract.VideoCallView, RtcEventListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_call_live2;
    }

    /**
     * Injects dependencies, including the presenter that the callbacks and click handlers below
     * call through the presenter field.
     */
    @Override
    public void initExtra() {
        this.buildActivityComponent().injectCallLive2(this);
    }

    /**
     * Used twice: as the pixel distance a finger must travel before the small window starts to
     * drag, and as a dp padding (10 left and right, 20 top and bottom) that keeps the dragged
     * window away from the screen edges.
     */
    private static final int DEFAULT_SPACING = 10;
    public static final String TAG = "CallLiveActivity";
    /**
     * Message codes for ActivityHandler.handleMessage; each event is identified only by its value,
     * so the values must stay distinct from one another.
     */
    private static final int EVENT_CHECK_RING = 3101;
    private static final int EVENT_START_RING = 3102;
    private static final int EVENT_ACCEPT_TIMEOUT = 3105;
    private static final int EVENT_JOIN_CHECK = 3104;
    /**
     * EVENT_START_RING re-posts itself every 1000 ms, so 60 ticks give about one minute of ringing
     * or waiting before the call is abandoned.
     */
    private static final int MAX_RING_TIMES = 60;
    private static final int EVENT_JOIN_CHANNEL_TIMEOUT = 1009;
    private static final int EVENT_JOIN_SUCCESS = 201;
    private static final int EVENT_LEAVE_CHANNEL = 202;
    private static final int EVENT_PEER_JOIN = 203;
    private static final int EVENT_PEER_HANG_UP = 204;
    private static final int EVENT_ERROR = 403;
    private static final int EVENT_FINISH_DELAY = 10100;
    private static final int EVENT_RING_CHECK = 3106;
    private static final int EVENT_SCREEN_SHOT = 3107;
    private static final int EVENT_JOIN_TIMEOUT = 3108;
    private static final int EVENT_REMOTE_VIDEO_START = 3110;
    private static final int EVENT_FIRST_SCREEN_SHOT = 3111;
    private static final int EVENT_VIDEO_CLOSE = 208;
    private static final int EVENT_GUIDE_SHOW = 3113;
    private static final int EVENT_POPUP_SHOW = 3114;
    private static final int EVENT_SCREEN_SHOT_CHECK = 3115;
    private static final int EVENT_SCREEN_SHOT_NEXT = 3116;
    @BindView(R.id.tv_show_info)
    public TextView mTvShowInfo;
    @BindView(R.id.iv_call_acbg)
    public ImageView mIvCallAcBg;
    @BindView(R.id.tv_live_price)
    public TextView mTvLivePrice;
    @BindView(R.id.fl_lager_container)
    public FrameLayout mFlLagerContainer;
    @BindView(R.id.fl_small_container)
    public FrameLayout mFlSmallContainer;
    @BindView(R.id.iv_bt_switch_cam)
    public ImageView mIvBtSwitchCam;
    @BindView(R.id.rl_bt_container)
    public RelativeLayout mRlBtContainer;
    @BindView(R.id.iv_call_refuse)
    public ImageView mIvCallRefuse;
    @BindView(R.id.iv_call_accept)
    public ImageView mIvCallAccept;
    @BindView(R.id.rl_call_info)
    public RelativeLayout mRlCallInfo;
    @BindView(R.id.tv_left_money)
    public TextView mTvLeftMoney;
    @BindView(R.id.tv_recharge)
    public TextView mTvRecharge;
    @BindView(R.id.iv_bt_audio)
    public ImageView mIvBtAudio;
    @BindView(R.id.iv_bt_video)
    public ImageView mIvBtVideo;
    @BindView(R.id.iv_bt_effects)
    public ImageView mIvBtEffects;
    @BindView(R.id.iv_user_header)
    public ImageView mIvUserHeader;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    @BindView(R.id.tv_call_fee)
    public TextView mTvCallFee;
    @BindView(R.id.tv_call_time)
    public TextView mTvCallTime;
    @BindView(R.id.tv_left_tip)
    public TextView mTvLeftTip;
    @BindView(R.id.fl_rcv_container)
    public FrameLayout mFlRcvContainer;
    @BindView(R.id.iv_bt_im)
    public ImageView mIvBtIm;
    @BindView(R.id.iv_bt_gift)
    public ImageView mIvBtGift;
    @BindView(R.id.iv_call_hand_up)
    public ImageView mIvCallHandUp;
    @BindView(R.id.tv_focus)
    public TextView mTvFocus;
    @BindView(R.id.tv_focus_success)
    public TextView mTvFocusSuccess;
    @BindView(R.id.ll_root_swipe_container)
    public FrameRootView mLlRootSwipeContainer;
    @BindView(R.id.rcv_im)
    public RecyclerView mRcvIm;
    @BindView(R.id.svga_show)
    public SVGAImageView mSVGAImageView;
    @BindView(R.id.rl_info_root)
    public RelativeLayout mRlInfoRoot;
    @BindView(R.id.iv_video_close)
    public ImageView mIvVideoClose;
    @BindView(R.id.iv_video_report)
    public ImageView mIvVideoReport;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.fl_bty_out)
    public FrameLayout mFlBtyOut;
    @BindView(R.id.video_set_view)
    public VideoSetView mVideoSetView;
    @BindView(R.id.rl_fee_container)
    public RelativeLayout mRlFeeContainer;
    @BindView(R.id.rl_head_container)
    public RelativeLayout mRlHeadContainer;
    @BindView(R.id.gift_view)
    public GiftView mGiftView;
    private int videoVersion;
    /**
     * Set by addRemoteView when the peer joins; every snapshot request targets this uid.
     */
    private Integer remoteUid;

    private String callId;
    private String channelKey;
    private String channelName;
    private String sessionToken;
    private String targetId;
    private String otherType;
    private int videoType;
    /**
     * True on the receiving side (the isInCall extra). It picks ringtone or dial tone, the
     * argument order for initCall, which VideoInitBean fields apply, and whether fees and balance
     * are shown.
     */
    private boolean isInCall;
    public boolean isResumed;
    /**
     * Guard for startRingTimeout, so the delayed finish is posted at most once.
     */
    public boolean isFinishScheduled;
    /**
     * Counts refuse taps that were swallowed while a join is already under way.
     */
    private int refuseCount;
    /**
     * Set by onChannelKeyConfirmed. Before that, onError only toasts on API 21 and up, and
     * EVENT_PEER_JOIN still requests a channel key.
     */
    private boolean isChannelJoined;
    private RtcEngine rtcEngine;
    /**
     * Makes rtcEngine.leaveChannel run once, whichever path gets there first: the local hang-up or
     * the peer going offline.
     */
    private boolean hasLeftChannel;
    private boolean isAudioMuted;
    /**
     * Starts true, so the calling side sends no camera video until the user turns it on;
     * initRtcEngine clears it on the receiving side.
     */
    private boolean isVideoMuted = true;
    /**
     * Set once a join has begun (accept tap or accept call message). While it is set, the hang-up
     * button does nothing and refuse needs extra taps.
     */
    private boolean isAnswering;
    /**
     * Guard for the first run of hangUpCall; a close-call live message also checks it, so it
     * cannot trigger a second hang-up.
     */
    private boolean hasLeft;
    public ActivityHandler handler;

    private double videoCollectFee;
    /**
     * Seconds reported by onTimeUpdate; 0 until the presenter's timer reports. Timeouts and the
     * rating decision compare against it.
     */
    private int callDuration;
    /**
     * Text saying how the call ended, passed to EvaluateActivity. While it is empty,
     * EVENT_PEER_HANG_UP fills in the peer-ended text.
     */
    private String overReason;
    private SurfaceView localSurface;
    private SurfaceView remoteSurface;
    private ChannelKeyBean channelKeyBean;
    private long maxSeconds;
    private CustomerHomeBean customerHome;
    private String nickName;
    /**
     * Backing list of chatAdapter. Index 0 holds the tips entry added in initView, and each append
     * is followed by notifyDataSetChanged and a scroll to the last row.
     */
    public ArrayList<MsgLiveBean> msgList;
    public ChatIMAdapter chatAdapter;
    private LiveTipsDialog tipsDialog;
    /**
     * Number of EVENT_START_RING ticks so far, compared with MAX_RING_TIMES.
     */
    public int ringTimes = 0;
    private MediaPlayer ringPlayer;
    /**
     * Set on the first endCall. After that, endCall only schedules a finish and ActivityHandler
     * drops every message.
     */
    public boolean isCallEnded = false;

    private yellow5a5.clearscreenhelper.ClearScreenHelper swipeHelper;
    private Controller guideHelper;
    /**
     * Failed init-message attempts, counted by onInitMessageResult.
     */
    private int retryCount;
    /**
     * End state passed to EvaluateActivity. Hang-ups by either side set 3; a GreenWebBean of type
     * 2 stores its type here.
     */
    private int callState;
    public int evaluateScore = 0;
    public String evaluateComment = "";
    /**
     * True when the peer profile has appChannelType "2"; incoming text rows are then sent to
     * presenter.translateMessage.
     */
    public boolean isMultiChannel = false;
    private CustomDialog bindPhoneDialog;
    private VideoStatus videoStatus;
    /**
     * Stores the VideoStatus row created in initView. Later code updates overInfo, overTime or
     * agoraCode on the same object and saves it again with insertOrReplace.
     */
    private VideoStatusDao videoStatusDao;

    /**
     * Puts each argument under its own extra key for initData2 to read back; isVideo carries an
     * int type code, not a boolean.
     */
    public static void start(Context context, String targetId, String channelKey, String channelName, String callId,
            String sessionToken, int isVideo, boolean isInCall, int videoVersion) {
        Intent intent = new Intent(context, CallLiveActivity2.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("callId", callId);
        intent.putExtra("channelKey", channelKey);
        intent.putExtra("channelName", channelName);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("isInCall", isInCall);
        intent.putExtra("videoVersion", videoVersion);
        context.startActivity(intent);
    }

    /**
     * Same extras as start, plus otherType only when it is non-empty. Otherwise initData2 reads
     * null for otherType and passes that null to initCall.
     */
    public static void startWithOtherType(Context context, String targetId, String channelKey, String channelName,
            String callId, String sessionToken, int isVideo, boolean isInCall, int videoVersion, String otherType) {
        Intent intent = new Intent(context, CallLiveActivity2.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("callId", callId);
        intent.putExtra("channelKey", channelKey);
        intent.putExtra("channelName", channelName);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("isInCall", isInCall);
        intent.putExtra("videoVersion", videoVersion);
        if (!TextUtils.isEmpty(otherType)) {
            intent.putExtra("otherType", otherType);
        }
        context.startActivity(intent);
    }

    /**
     * 设置美颜效果
     */
    private void applyBeautyEffect(boolean isAstheticOn, BeautyOptions mBeautyOptions) {
        // Called by the VideoSetView listener that initRtcEngine registers after creating
        // rtcEngine, so each change in the beauty panel reaches the engine while the preview runs.
        rtcEngine.setBeautyEffectOptions(isAstheticOn, mBeautyOptions);
    }

    /**
     * 切换前后摄像头，3 秒内只切换一次
     */
    void onSwitchCam() {
        // Keeps the time of the last accepted switch. Taps at 0 ms, 2000 ms and 3500 ms switch
        // only at 0 and 3500, because 2000 is not more than 3000 ms after 0.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastSwitchCameraTime > 3000) {
            lastSwitchCameraTime = currentTimeMillis;
            if (rtcEngine != null) {
                rtcEngine.switchCamera();
            }
        }
    }

    /**
     * 设置本地视频流的发送状态 true:禁止发送 false:发送
     */
    void onVideoClicked() {
        // The flag is toggled first and then mirrored in the button state, toast, engine mute and
        // layout. Turning video off stops the preview and calls switchVideoViews(true, false) to
        // hide the small window. Turning it on lays out local-small with the window visible before
        // startPreview resumes the camera.
        isVideoMuted = !isVideoMuted;
        mIvBtVideo.setSelected(isVideoMuted);
        ToastUtil.showTextIfContext(activity, getString(isVideoMuted ? R.string.tx_close_video : R.string.tx_open_video));
        mIvBtEffects.setVisibility(isVideoMuted ? View.GONE : View.VISIBLE);
        mIvBtSwitchCam.setVisibility(isVideoMuted ? View.GONE : View.VISIBLE);
        rtcEngine.muteLocalVideoStream(isVideoMuted);

        if (isVideoMuted) {
            rtcEngine.stopPreview();
            mIvBtEffects.setVisibility(View.GONE);
            mIvBtSwitchCam.setVisibility(View.GONE);
            switchVideoViews(true, false);
        } else {
            mIvBtEffects.setVisibility(View.VISIBLE);
            mIvBtSwitchCam.setVisibility(View.VISIBLE);
            switchVideoViews(true, true);
            rtcEngine.startPreview();
        }
    }

    /**
     * 麦克开关
     */
    void onAudioClicked() {
        // Only the local microphone stream stops being sent; the peer's audio keeps playing.
        isAudioMuted = !isAudioMuted;
        ToastUtil.showTextIfContext(activity, getString(isAudioMuted ? R.string.tx_close_voice : R.string.tx_open_voice));
        mIvBtAudio.setSelected(isAudioMuted);
        rtcEngine.muteLocalAudioStream(isAudioMuted);
    }

    /**
     * 显示或隐藏美颜设置
     */
    void onAddEffects() {
        // Toggles the beauty panel but always shows mFlBtyOut; a click on fl_bty_out in
        // onViewClicked hides both again.
        mVideoSetView.setVisibility(mVideoSetView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        mFlBtyOut.setVisibility(View.VISIBLE);
    }

    private void resizeSmallContainer() {
        // A third of the screen in each direction: a 1080x1920 screen gives a 360x640 window.
        ViewGroup.LayoutParams params = mFlSmallContainer.getLayoutParams();
        params.width = SystemUtils.getScreenWidth() / 3;
        params.height = SystemUtils.getScreenHeight() / 3;
        mFlSmallContainer.setLayoutParams(params);
    }

    /**
     * Epoch milliseconds of the last camera switch; the initial 0 lets the first tap through.
     */
    private long lastSwitchCameraTime = 0L;

    /**
     * Rebuilds both containers. With isVsmallLargeSwaped true, the local surface goes small and
     * the remote fills the large container; with false it is the reverse. isViewOfLocalVisible
     * controls whether the small window shows. When it shows, its surface gets z-order on top and
     * media overlay, so it draws above the full-screen SurfaceView.
     */
    private void switchVideoViews(boolean isVsmallLargeSwaped, boolean isViewOfLocalVisible) {
        // Both containers are emptied first because a view can have only one parent; adding a
        // surface still attached to the other container throws IllegalStateException.
        mFlSmallContainer.removeAllViews();
        mFlLagerContainer.removeAllViews();
        if (isVsmallLargeSwaped) {
            mFlSmallContainer.addView(localSurface);
            mFlLagerContainer.addView(remoteSurface);

            if (isViewOfLocalVisible) {
                localSurface.setZOrderOnTop(true);
                localSurface.setZOrderMediaOverlay(true);
                remoteSurface.setZOrderOnTop(false);
                remoteSurface.setZOrderMediaOverlay(false);
                mFlSmallContainer.setVisibility(View.VISIBLE);
            } else {
                localSurface.setZOrderOnTop(false);
                localSurface.setZOrderMediaOverlay(false);
                remoteSurface.setZOrderOnTop(true);
                remoteSurface.setZOrderMediaOverlay(true);
                mFlSmallContainer.setVisibility(View.GONE);
            }
        } else {
            mFlSmallContainer.addView(remoteSurface);
            mFlLagerContainer.addView(localSurface);
            if (isViewOfLocalVisible) {
                remoteSurface.setZOrderOnTop(true);
                remoteSurface.setZOrderMediaOverlay(true);
                localSurface.setZOrderOnTop(false);
                localSurface.setZOrderMediaOverlay(false);
                mFlSmallContainer.setVisibility(View.VISIBLE);
            } else {
                remoteSurface.setZOrderOnTop(false);
                localSurface.setZOrderOnTop(true);
                localSurface.setZOrderMediaOverlay(true);
                mFlSmallContainer.setVisibility(View.GONE);
            }
        }
        // Re-applies the one-third size after every rebuild, because the layout params are read
        // back from the container.
        resizeSmallContainer();
    }

    // 小窗口拖动，轻点时视为点击
    private View.OnTouchListener smallViewTouchListener = new View.OnTouchListener() {
        // Raw screen coordinates at ACTION_DOWN, used to measure how far the finger has moved in
        // total.
        private int touchDownX;
        private int touchDownY;
        // Offset of the finger from the window's top-left corner, so the window keeps that offset
        // instead of jumping its corner under the finger.
        private int dragOffsetX;
        private int dragOffsetY;
        private Rect paddingRect;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw coordinates are screen-based, so they stay steady while the view itself moves
            // under the finger.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    int[] location = new int[2];
                    mFlSmallContainer.getLocationOnScreen(location);
                    dragOffsetX = x - location[0];
                    dragOffsetY = y - location[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Uses the larger of the two axis distances, so a 10 px move along either axis
                    // starts the drag; smaller jitter leaves the window where it is.
                    int dx = Math.abs(touchDownX - x);
                    int dy = Math.abs(touchDownY - y);
                    int min = Math.max(dx, dy);
                    if (min >= DEFAULT_SPACING) {
                        // Built lazily on the first drag, converting 10 dp sides and 20 dp top and
                        // bottom to pixels once.
                        if (paddingRect == null) {
                            paddingRect = new Rect(
                                    SystemUtils.dp2px(activity, DEFAULT_SPACING),
                                    SystemUtils.dp2px(activity, DEFAULT_SPACING * 2),
                                    SystemUtils.dp2px(activity, DEFAULT_SPACING),
                                    SystemUtils.dp2px(activity, DEFAULT_SPACING * 2));
                        }
                        // Clamps between the left and right padding. With a 1080 px wide screen, a
                        // 360 px view, 30 px right padding and x - dragOffsetX = 800, 800 + 360 >=
                        // 1050, so newX becomes 1080 - 360 - 30 = 690.
                        int newX = (x - dragOffsetX <= paddingRect.left) ? paddingRect.left :
                                ((x - dragOffsetX + v.getWidth() >= SystemUtils.getScreenWidth() - paddingRect.right) ?
                                        (SystemUtils.getScreenWidth() - v.getWidth() - paddingRect.right) :
                                        (x - dragOffsetX));
                        // Same clamp vertically, using the top and bottom padding and the screen
                        // height.
                        int newY = (y - dragOffsetY <= paddingRect.top) ? paddingRect.top :
                                ((y - dragOffsetY + v.getHeight() >= SystemUtils.getScreenHeight() - paddingRect.bottom) ?
                                        (SystemUtils.getScreenHeight() - v.getHeight() - paddingRect.bottom) :
                                        (y - dragOffsetY));
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // NO_GRAVITY makes the FrameLayout place the child by its margins alone,
                        // so leftMargin and topMargin set the position directly.
                        layoutParams.gravity = Gravity.NO_GRAVITY;
                        layoutParams.leftMargin = newX;
                        layoutParams.topMargin = newY;
                        v.setLayoutParams(layoutParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release within 5 px of the press counts as a tap and is forwarded as a
                    // click. onViewClicked turns that click into a swap of the two videos.
                    min = Math.max(Math.abs(touchDownX - x), Math.abs(touchDownY - y));
                    if (min <= 5) {
                        if (mFlSmallContainer != null) {
                            mFlSmallContainer.performClick();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning true for every action keeps the whole gesture on this listener, so the
            // view's own click detection never runs.
            return true;
        }
    };

    /**
     * The same call adds or removes messageObserver: initData2 passes true, endCall passes false.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    /**
     * Takes a fresh snapshot of system memory state, which showGift checks before doing any gift
     * work.
     */
    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager systemService = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        systemService.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * When the system reports low memory, nothing is shown at all. Otherwise a banner is added to
     * GiftView, and a gift with an animation URL either plays now or waits in giftQueue behind the
     * one already playing.
     */
    private void showGift(GiftBean giftBean, boolean isMeSend) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo();
        if (memoryInfo.lowMemory) return;
        GiftSendModel model = new GiftSendModel(1);
        // A gift whose id equals MsApplication.guardId gets its own wording in both directions;
        // other gifts are labelled as sent by me or received from nickName.
        if (giftBean.giftId.equals(MsApplication.guardId)) {
            model.setNickname(getString(isMeSend ? R.string.tx_guard_ta : R.string.tx_xx_guard_you));
        } else {
            model.setNickname(isMeSend ? getString(R.string.tx_me_send) : getString(R.string.tx_rec_) + nickName);
        }
        model.setGiftUrl(ImageUrls.nullToEmpty(giftBean.getGiftUrl()));
        model.setSig(giftBean.getGiftName());
        // Uses the local avatar when sending and the peer's when receiving, falling back to an
        // empty string before showCustomerInfo has stored customerHome.
        model.setUserAvatarRes(ImageUrls.nullToEmptyUrl(isMeSend ? MsApplication.customerCenter.headUrl : (customerHome == null ? "" : customerHome.baseInfo.headUrl)));
        // 礼物特效 播放
        GiftView giftView = mGiftView;
        if (giftView == null) return;
        giftView.addGift(model);
        // Gifts without an animation URL stop after the banner and never touch the queue.
        if (TextUtils.isEmpty(giftBean.giftAnimationUrl)) return;
        if (isGiftPlaying) {
            giftQueue.add(giftBean);
        } else {
            isGiftPlaying = true;
            playGiftAnimation(giftBean);
        }
    }

    /**
     * Pending animated gifts in arrival order. The SVGA callbacks take them with removeFirst, so
     * they play one at a time.
     */
    public LinkedList<GiftBean> giftQueue = new LinkedList<>();
    /**
     * True from the start of an animation until onFinished, or until a decode error finds the
     * queue empty.
     */
    public boolean isGiftPlaying;

    /**
     * Plays one SVGA animation a single time (setLoops(1)). The cache file in the music directory
     * is named by SystemUtils.getMd5Name of the URL; if that file exists it is decoded from disk,
     * otherwise from the URL directly.
     */
    private void playGiftAnimation(GiftBean giftBean) {
        mSVGAImageView.setLoops(1);
        SVGAParser parser = SVGAParser.Companion.shareParser();
        final String hashCode = SystemUtils.getMd5Name(giftBean.giftAnimationUrl);
        File f = new File(FileUtils.getMusicDir(), hashCode);
        try {
            if (f.exists()) {
                parser.decodeFromInputStream(new FileInputStream(f), hashCode, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        // stepToFrame(0, true) starts playback from the first frame; the
                        // SVGACallback set in initData2 then advances the queue in onFinished.
                        mSVGAImageView.setVideoItem(svgaVideoEntity);
                        mSVGAImageView.stepToFrame(0, true);
                    }

                    @Override
                    public void onError() {
                        // A failed decode never reaches onFinished, so the queue is advanced here.
                        // With an empty queue the player is marked idle, so the next gift plays at
                        // once.
                        if (giftQueue != null && giftQueue.size() > 0) {
                            GiftBean poll = giftQueue.removeFirst();
                            isGiftPlaying = true;
                            playGiftAnimation(poll);
                        } else {
                            isGiftPlaying = false;
                        }
                    }
                }, true, null, "");
            } else {
                // Same completion and error handling as the cached branch, but the animation is
                // loaded from the network URL.
                parser.decodeFromURL(new URL(giftBean.giftAnimationUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        mSVGAImageView.setVideoItem(svgaVideoEntity);
                        mSVGAImageView.stepToFrame(0, true);
                    }

                    @Override
                    public void onError() {
                        if (giftQueue != null && giftQueue.size() > 0) {
                            GiftBean poll = giftQueue.removeFirst();
                            isGiftPlaying = true;
                            playGiftAnimation(poll);
                        } else {
                            isGiftPlaying = false;
                        }
                    }
                }, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the panel and its listener on first use and reuses both afterwards. The panel opens
     * only when DataManager already holds a non-empty gift list; otherwise presenter.loadGiftList
     * is called instead of showing it.
     */
    private void openGiftPanel() {
        if (giftPanel == null) {
            giftPanel = new GiftPanel();
            giftPanelListener = new GiftPanel.GiftPanelListener() {
                // Sends the gift, then closes both the confirmation dialog and the gift panel's
                // dialog.
                private void confirmGift(GiftBean giftBean, AlertDialog dialog, DialogInterface dialog2, int which) {
                    presenter.sendGift(targetId, giftBean);
                    dialog.dismiss();
                    dialog2.dismiss();
                }

                @Override
                public void onRecharge() {
                    SystemUtils.openRecharge(activity);
                }

                /**
                 * 送礼物 给对方
                 */
                @Override
                public void onSendGift(final GiftBean giftBean, String userId, final AlertDialog dialog) {
                    // On the receiving side each gift needs a confirmation dialog first; the
                    // caller's gifts are sent at once.
                    if (isInCall) {
                        DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_female_gift_to_male), getString(R.string.ok), (dialog2, which) -> confirmGift(giftBean, dialog, dialog2, which)
                                , getString(R.string.cancel), (dialog2, which) -> {
                                    dialog.dismiss();
                                    dialog2.dismiss();
                                });
                    } else {
                        presenter.sendGift(targetId, giftBean);
                        dialog.dismiss();
                    }
                }
            };
        }
        List<GiftBean> giftList = DataManager.getInstance().getGiftList();
        if (giftList != null && giftList.size() > 0) {
            giftPanel.show(activity, giftList, giftPanelListener);
        } else {
            //从服务器获取 最新 礼物列表
            presenter.loadGiftList();
        }
    }

    private GiftPanel giftPanel;
    private GiftPanel.GiftPanelListener giftPanelListener;
    private InputDialog chatPanel;

    /**
     * 发送消息
     */
    void openChatPanel() {
        // The input dialog is built once; each submitted text goes to presenter.sendChatMessage
        // for the peer.
        if (chatPanel == null) {
            chatPanel = new InputDialog();
            chatPanel.setListener(new InputDialog.OnSendListener() {
                @Override
                public void onSend(String text) {
                    presenter.sendChatMessage(targetId, text);
                }
            });
        }
        chatPanel.show2(activity);
    }

    /**
     * 显示直播提示窗口
     */
    private void showTipsDialog() {
        // The popup image URL is passed only when the dialog is first built; later calls just show
        // the same dialog again.
        if (tipsDialog != null) {
            tipsDialog.show();
        } else {
            tipsDialog = DialogUtils.showLiveTipsDialog(activity, videoStartPopUpImageUrl);
        }
    }

    //初始化界面
    private void initView() {
        // Needs callId, targetId and the channel fields, so initData2 calls it only after reading
        // the launch extras.
        swipeHelper = new yellow5a5.clearscreenhelper.ClearScreenHelper(this, mLlRootSwipeContainer);
        //初始化聊天记录
        msgList = new ArrayList<>();
        // Seeded with one system tips entry at index 0, before any chat arrives.
        msgList.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), getString(R.string.tx_chat_live_tips)));
        chatAdapter = new ChatIMAdapter(msgList);
        mRcvIm.setLayoutManager(new LinearLayoutManager(activity));
        mRcvIm.setAdapter(chatAdapter);
        // Publishes the current call id app-wide; endCall resets it to an empty string.
        MsApplication.chatRoomId = callId;

        if (isInCall) {
            mTvShowInfo.setText(getString(R.string.tx_who_video_income));
        } else {
            mTvShowInfo.setText(R.string.tx_now_calling);
        }
        //更新钻石
        addDisposable(RxBus.getDefault()
                .toFlowable(RechargeSuccess.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<RechargeSuccess>() {
                    @Override
                    public void onNext(RechargeSuccess event) {
                        presenter.updateSession();
                    }
                }));

        //退出登录销毁页面
        addDisposable(RxBus.getDefault()
                .toFlowable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<LoginEvent>() {
                    @Override
                    public void onNext(LoginEvent loginEvent) {
                        if (loginEvent.isLogout) {
                            endCall();
                        }
                    }
                })
        );

        //关闭绑定手机弹窗
        addDisposable(RxBus.getDefault()
                .toFlowable(DismissHomeBindDialog.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<DismissHomeBindDialog>() {
                    @Override
                    public void onNext(DismissHomeBindDialog dismissHomeBindDialog) {
                        if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
                            bindPhoneDialog.cancel();
                            MsApplication.privacyAgreed = false;
                        }
                    }
                }));

        // Handles results posted as GreenWebBean. Type 2 ends the call, using the message as
        // overReason. Type 1 adds the message as a system chat row. 100 and -100 carry the report
        // result. For types 1 and 2, a non-empty msgRate is also shown through showErrorDialog,
        // which takes its one-button branch because neither type equals 5001.
        addDisposable(RxBus.getDefault()
                .toFlowable(GreenWebBean.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<GreenWebBean>() {
                    @Override
                    public void onNext(GreenWebBean greenWebBean) {
                        if (greenWebBean.type == 2) {
                            overReason = greenWebBean.message;
                            callState = greenWebBean.type;
                            presenter.sendCallMessage(targetId, videoType, 4, 0);
                            hangUpCall();
                        } else if (greenWebBean.type == 1 && !TextUtils.isEmpty(greenWebBean.message)) {
                            msgList.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), greenWebBean.message));
                            presenter.setCoverUrl(greenWebBean.message);
                            presenter.sendCallMessage(targetId, videoType, 5, 0);
                            chatAdapter.notifyDataSetChanged();
                            mRcvIm.scrollToPosition(msgList.size() - 1);
                        } else if (greenWebBean.type == 100) {
                            //举报成功
                            hasReported = true;
                            ToastUtil.showTextIfContext(activity, getString(R.string.tx_report_success));
                        } else if (greenWebBean.type == -100) {
                            //举报失败
                            ToastUtil.showTextIfContext(activity, greenWebBean.message);
                            // Clearing the flag lets the report button be used again.
                            hasReported = false;
                        }
                        if ((greenWebBean.type == 1 || greenWebBean.type == 2) && !TextUtils.isEmpty(greenWebBean.msgRate)) {

                            showErrorDialog(greenWebBean.type, greenWebBean.msgRate + "");
                        }
                    }
                }));

        // A VideoStatus row is written at start-up with the ids and start time. The same object is
        // updated and saved again when the call ends or errors, so the row keeps the latest state
        // of this call.
        videoStatusDao = DataManager.getInstance().getVideoStatusDao();
        VideoStatus vs = new VideoStatus();
        videoStatus = vs;
        vs.callId = callId;
        vs.customerId = MsApplication.customerId;
        vs.opCustomerId = targetId;
        vs.channelKey = channelKey;
        vs.channelName = channelName;
        vs.startTime = new Date().getTime();

        presenter.setVideoStatus(vs);
        videoStatusDao.insertOrReplace(vs);

        // 青少年模式
        if (2 == MsApplication.pushStatus) {
            // With MsApplication.pushStatus equal to 2, the protect dialog is built once and shown
            // again if hidden; any other value cancels and drops an existing one.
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
        // 家庭电话绑定弹窗
        if (
                MsApplication.privacyAgreed && MsApplication.homePhoneBind != null) {
            // Shown only while privacyAgreed is set. Dismissing the unverified prompt clears that
            // flag, as does a DismissHomeBindDialog event, so later calls skip the dialog unless
            // the flag is set again.
            if (!MsApplication.homePhoneBind.verifiedPhone) {
                //绑定弹窗 phoneBindingMode == 1 时为强制绑定
                DialogUtils.showBindPhoneDialog(activity, MsApplication.homePhoneBind.
                        phoneBindingMode == 1, MsApplication.homePhoneBind.popupText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MsApplication.privacyAgreed = false;
                    }
                });
            } else {
                //弹出已经绑定的弹窗
                bindPhoneDialog = DialogUtils.showCustomDialogTwoButtonsCancelable(activity, MsApplication.homePhoneBind.popupText, "更换绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, HomeBindPhoneActivity.class);
                        startActivity(intent);
                    }
                }, "立即绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, HomeBindPhoneActivity.class);
                        intent.putExtra("phone", MsApplication.homePhoneBind.checkPhone);
                        startActivity(intent);
                    }
                }, MsApplication.homePhoneBind.phoneBindingMode == 1);
            }
        }
        // GiftView is given a view count of 2 and initialised here, before showGift can add
        // anything to it.
        mGiftView.setViewCount(2);
        mGiftView.init();
    }

    private TeenProtectDialog teenProtectDialog;

    /**
     * 发送关播消息
     *
     * @param msg 暂时可以为空
     */
    public void sendOverMessage(String msg) {
        // The sessionNo extension carries callId. The peer's messageObserver compares it with its
        // own callId, so an end message from a different call is ignored.
        Map<String, Object> extension = new HashMap<>();
        extension.put("sessionNo", callId);
        presenter.sendLiveMessage(targetId, "3", msg, extension);
    }

    /**
     * 刷新消息列表，滚屏到底
     */
    @Override
    public void refreshMessageList() {
        // Does nothing until initView has created the adapter.
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
            mRcvIm.scrollToPosition(msgList.size() - 1);
        }
    }

    /**
     * Order matters. The peer is told first, and overReason is set before hangUpCall so that
     * EVENT_PEER_HANG_UP will not replace it. The status row then records callDuration as
     * overTime.
     */
    private void confirmHangUp(DialogInterface dlog, int btn) {
        callState = 3;
        // 提示对方视频结束
        sendOverMessage(getString(R.string.tx_target_over_video));
        overReason = getString(R.string.tx_self_over_video);
        hangUpCall();
        videoStatus.overInfo = "自己挂断视频";
        videoStatus.overTime = callDuration;
        videoStatusDao.insertOrReplace(videoStatus);
        dlog.dismiss();
    }

    /**
     * Blocks repeat reports. Set when a report snapshot is saved or a report succeeds, cleared
     * when a report fails.
     */
    private boolean hasReported;

    /**
     * 举报：截取对方画面
     */
    private void takeReportSnapshot(DialogInterface dlog, int btn) {
        // The "report" prefix is how onSnapshotTaken tells a report apart from the periodic
        // "check" snapshots; the timestamp keeps the file names distinct.
        String filePath = new File(FileUtils.getVideoDir(), "report" + "_" + new Date().getTime() + ".jpg").getAbsolutePath();
        rtcEngine.takeSnapshot(channelName, remoteUid, filePath);
        dlog.dismiss();
    }

    @Override
    public void onSnapshotTaken(String channel, int uid, String path, int width, int height, int errCode) {
        LogUtils2.print("onSnapshotTaken   channel " + channel + "  uid  " + uid + "  width  " + width + "   height " + height + "   errCode  "
                + errCode + "path " + path);
        // Only an existing, non-empty image is passed on. The work is moved to the UI thread
        // before touching hasReported or starting VideoShotServer.
        File file = new File(path);
        if (file.exists() && file.length() > 0L) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isReport = path.contains("report");
                    if (isReport) {
                        hasReported = true;
                    }
                    // Hands the image path to VideoShotServer with the report flag, the call ids
                    // and the session token.
                    VideoShotServer.startCheck(activity, targetId, callId, isReport, sessionToken, path);
                }
            });
        }
    }

    @Override
    public void showCustomerInfo(CustomerHomeBean bean, String defaultName) {
        // A null profile ends the call at once.
        if (bean == null) {
            endCall();
            return;
        }
        customerHome = bean;
        // An appChannelType of "2" turns on translation of incoming text rows.
        isMultiChannel = "2".equals(bean.appChannelType);
        nickName = bean.baseInfo.nickName;
        // Falls back to defaultName when the profile has no nickname.
        if (TextUtils.isEmpty(nickName)) {
            nickName = defaultName;
        }
        mTvName.setText(nickName);
        mTvNickName.setText(nickName);
        GlideImageLoader.loadWithError(activity, ImageUrls.nullToEmptyUrl(bean.baseInfo.headUrl), R.drawable.ic_ms_welcom_bg, mIvBg);
        // A sexType of "1" picks the boy placeholder and any other value the girl placeholder, for
        // both round avatar views.
        GlideImageLoader.loadCircleWithError(activity, ImageUrls.resize200Url(bean.baseInfo.headUrl),
                "1".equals(bean.baseInfo.sexType) ? R.drawable.ic_boy : R.drawable.ic_girl, mIvHead);
        GlideImageLoader.loadCircleWithError(activity, ImageUrls.resize200Url(bean.baseInfo.headUrl),
                !"1".equals(bean.baseInfo.sexType) ? R.drawable.ic_girl : R.drawable.ic_boy, mIvUserHeader);
        int relation = customerHome.relation;
        // The follow button is hidden when relation is 1 or 4 and shown for every other value.
        mTvFocus.setVisibility(relation != 1 && relation != 4 ? View.VISIBLE : View.GONE);
        String videoCollectFees = bean.baseInfo.videoCollectFees;
        // Only the caller sees the fee. The parsed value is later passed to EvaluateActivity, and
        // an unparsable fee leaves videoCollectFee at 0.
        if (isInCall) {
            mRlFeeContainer.setVisibility(View.GONE);
        } else {
            mTvCallFee.setText(String.format(getString(R.string.tx_pay_min), videoCollectFees));
            try {
                videoCollectFee = Double.parseDouble(videoCollectFees);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFocusSuccess() {
        mTvFocus.setVisibility(View.GONE);
        mTvFocusSuccess.setVisibility(View.VISIBLE);
        // The success label is hidden again 3 seconds later; the delayed job is added to the
        // presenter's subscriptions.
        presenter.addSubscribe(Flowable.just(1)
                .delay(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mTvFocusSuccess.setVisibility(View.GONE);
                    }
                }));
    }

    @Override
    public boolean isActivityResumed() {
        return isResumed;
    }

    @Override
    public void onError(int err) {
        DebugLog.d("onError", "ERROR " + err);

        // Once the channel is joined, or on API levels below 21, errors go through EVENT_ERROR for
        // full handling; otherwise the code is only toasted.
        if (isChannelJoined || Build.VERSION.SDK_INT < 21) {
            Message message = Message.obtain();
            message.what = EVENT_ERROR;
            message.obj = err;
            handler.sendMessage(message);
        } else {
            ToastUtil.showTextIfContext(activity, "CODE: " + err);
        }
    }

    @Override
    public void onRtcReady() {
        initRtcEngine();
    }

    @Override
    public void showErrorDialog(int code, String msg) {
        // Code 5001 gets a second button that opens recharge; every other code gets a single
        // confirm button.
        if (code == 5001) {
            DialogUtils.showCustomDialogTwoButtons(activity, msg, activity.getString(R.string.txt_to_pay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SystemUtils.openRecharge(activity);
                    dialog.dismiss();
                }
            }, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            DialogUtils.showCustomDialog(activity, msg, activity.getText(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onGiftSent(GiftBean gift, GiftChatBean chatBean) {
        Map<String, Object> extension = new HashMap<>();

        if (chatBean != null) {
            String amt = chatBean.amt;
            if (!TextUtils.isEmpty(amt)) {
                // A trailing ".00" is removed, so "12.00" is sent as "12" while "12.50" stays as
                // it is.
                extension.put("amt", amt.replace(".00", ""));
            }
        }
        // These keys are what toLiveMessage reads back on the receiving side: name, id, price,
        // image, amt and animation.
        extension.put("name", gift.giftName);
        extension.put("id", gift.giftId);
        extension.put("price", gift.giftPrice);
        extension.put("status", gift.giftStatus);
        extension.put("image", gift.giftUrl);
        if (!TextUtils.isEmpty(gift.giftAnimationUrl)) {
            extension.put("animation", gift.giftAnimationUrl);
        }
        SignalExBean signalExtDto = chatBean != null ? chatBean.signalExtDto : null;
        if (signalExtDto != null) {
            extension.put("signalExtDto", signalExtDto.toJsonExt());
        }
        // Live message type "2" marks a gift; the peer's messageObserver sends it to toLiveMessage
        // and plays it there.
        presenter.sendLiveMessage(targetId, "2", "", extension);
        if (gift.giftId.equals(MsApplication.guardId)) {
            msgList.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_im_guard_send_tips), gift.giftPrice)));
        } else {
            msgList.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_chat_gift_send_tips), nickName, gift.giftName, gift.giftPrice)));
        }
        chatAdapter.notifyDataSetChanged();
        mRcvIm.scrollToPosition(msgList.size() - 1);
        showGift(gift, true);
    }

    @Override
    public void onGiftListLoaded() {

    }

    @Override
    public void showRechargeDialog() {
        // The receiving side never sees the recharge prompt.
        if (isInCall) {
            return;
        }
        DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_to_recharge_1_min), getString(R.string.txt_to_pay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转充值页面
                SystemUtils.openRecharge(activity);
                dialog.dismiss();
            }
        }, getString(R.string.tx_yes_i_know), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onTapeSent(boolean success, String msg, TapeChatBean tapeChatBean) {
        if (success) {
            Map<String, Object> extension = new HashMap<>();
            extension.put("sessionNo", callId);
            if (tapeChatBean != null) {
                SignalExBean signalExtDto = tapeChatBean.signalExtDto;
                if (signalExtDto != null) {
                    extension.put("signalExtDto", signalExtDto.toJsonExt());
                }
            }
            // Type "1" is a text message; the local row is added with msgType "1" and the tx_im_me
            // label.
            presenter.sendLiveMessage(targetId, "1", msg, extension);
            msgList.add(new MsgLiveBean("1", getString(R.string.tx_im_me), msg));
            chatAdapter.notifyDataSetChanged();
            mRcvIm.scrollToPosition(msgList.size() - 1);
        } else {
            ToastUtil.showTextIfContext(activity, msg);
        }
    }

    @Override
    public void onInitMessageResult(boolean success) {
        // retryCount is incremented before the check, so failures 1 to 4 resend the call message
        // and the fifth failure stops without any notice.
        if (success) {
            ToastUtil.showTextIfContext(activity, "正在连接.....");
        } else if (++retryCount < 5) {
            // 失败时重发，最多重试 4 次
            presenter.sendCallMessage(targetId, videoType, 3, 1);
        }
    }

    @Override
    public void onHangUpWithReason(String reason, String message) {
        // Only records the reason and tells the peer. Callers such as the error-111 handling call
        // hangUpCall themselves afterwards.
        overReason = reason;
        callState = 3;
        sendOverMessage(message);
    }

    //初始化通话
    @Override
    public void initData2() {
        // The handler is created first: sendDelayedEvent drops events while it is null, and
        // handler.sendEmptyMessage below needs it.
        this.handler = new ActivityHandler(this);
        resizeSmallContainer();
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Audio plays through the speaker unless a wired headset is plugged in.
        audioManager.setSpeakerphoneOn(!audioManager.isWiredHeadsetOn()); // 外放
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 锁屏时显示并点亮屏幕，360 手机除外
        if (!"360".equals(Build.MANUFACTURER)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings and off
        // non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // If the screen is off, a wake lock with ACQUIRE_CAUSES_WAKEUP turns it on. Releasing it
        // right away is enough because FLAG_KEEP_SCREEN_ON set above keeps the screen lit.
        if (!pm.isScreenOn()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wl.acquire();  //点亮屏幕
            wl.release();
        }
        Intent intent = getIntent();
        callId = intent.getStringExtra("callId");
        channelKey = intent.getStringExtra("channelKey");
        channelName = intent.getStringExtra("channelName");
        sessionToken = intent.getStringExtra("sessionToken");
        // A missing extra defaults to false, which treats the page as the calling side.
        isInCall = intent.getBooleanExtra("isInCall", false);
        targetId = intent.getStringExtra("targetId");
        videoType = intent.getIntExtra("isVideo", 0);
        videoVersion = intent.getIntExtra("videoVersion", 0);
        otherType = intent.getStringExtra("otherType");

        if (isInCall) { // 是否是来电
            // 检测到 Xposed 环境时退出
            if (isXposedEnvironment()) {
                // When the bridge class is found on the stack, the page tries to open that
                // framework's installer package and then closes without starting the call.
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("de.robv.android.xposed.installer"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                finish();
                return;
            }

            // The two ids go to initCall in opposite order: the peer first when receiving, the
            // local user first when calling.
            presenter.initCall(targetId, MsApplication.customerId, channelKey, channelName, callId, sessionToken, otherType);

            startRinging();
        } else {
            presenter.initCall(MsApplication.customerId, targetId, channelKey, channelName, callId, sessionToken, otherType);
            // 只显示挂断按钮
            mIvCallRefuse.setVisibility(View.GONE);
            mIvCallAccept.setVisibility(View.GONE);
            mIvCallHandUp.setVisibility(View.VISIBLE);
            // The caller sends its opening call message at once and plays the waiting tone until
            // the peer joins or the ring ticker runs out.
            presenter.sendCallMessage(targetId, videoType, 0, 1);
            playOutgoingRing(); // 播放拨打等待音
        }
        // start and startWithOtherType never set the agora extra, so the heartbeat starts only
        // when some other launcher adds it.
        boolean isAgora = intent.getBooleanExtra("agora", false);
        if (isAgora) {
            presenter.sendHeartbeat();
        }

        // Starts the one-second ring/wait ticker in both directions; accepting, joining or an
        // accept message removes it.
        handler.sendEmptyMessage(EVENT_START_RING);
        initView();
        presenter.loadCustomerInfo(targetId);
        presenter.requestPermissions(new com.tbruyelle.rxpermissions2.RxPermissions(this));  // 权限请求
        registerObservers(true);
        // onFinished marks the player idle and starts the next queued gift, which is the normal
        // way giftQueue advances.
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {

                isGiftPlaying = false;
                if (giftQueue != null && giftQueue.size() > 0) {
                    GiftBean poll = giftQueue.removeFirst();
                    playGiftAnimation(poll);
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    public boolean isXposedEnvironment() {
        // Throws and catches a throwaway exception only to get the current call stack. Returns
        // true if any frame's class name contains the bridge class name.
        boolean isXposed1 = false;
        try {
            throw new Exception(".");
        } catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                if (stackTraceElement.getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                    isXposed1 = true;
                    break;
                }
            }
        }
        return isXposed1;
    }

    private void addRemoteView(Integer uid) {
        // The uid ties the renderer to that peer. EVENT_REMOTE_VIDEO_START is delayed by 1.5 s
        // before the ringing info is replaced by the in-call overlay.
        remoteSurface = RtcEngine.CreateRendererView(getApplicationContext());
        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        mFlLagerContainer.addView(remoteSurface);
        sendDelayedEvent(EVENT_REMOTE_VIDEO_START, 1500);
        remoteUid = uid;
    }

    private void initRtcEngine() {
        // The engine comes from AgoraManager. Video is enabled and the encoder set to 840x480 at
        // 10 fps in fixed portrait, and the local preview starts in the small window. The client
        // role is then set to broadcaster.
        rtcEngine = AgoraManager.getInstance().createRtcEngine(activity.getApplication());

        rtcEngine.enableVideo();
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_840x480, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10, 0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        localSurface = RtcEngine.CreateRendererView(activity);
        mFlSmallContainer.addView(localSurface);

        // Uid 0 in a canvas refers to the local user.
        VideoCanvas localVideoCanvas = new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        rtcEngine.setBeautyEffectOptions(mVideoSetView.isOpenConfig(), mVideoSetView.getBeautyOptions());
        // From here on, every change in VideoSetView is applied through applyBeautyEffect while
        // the call runs.
        mVideoSetView.setConfigListener((config, mBeautyOptions) -> applyBeautyEffect(config, mBeautyOptions));
        rtcEngine.setupLocalVideo(localVideoCanvas);
        rtcEngine.startPreview();
        rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        // The model name is uppercased and its spaces removed before the substring checks below.
        String oppo_r11plus = SystemUtils.getDeviceModel(activity).toUpperCase().replace(" ", "");
        oppo_r11plus += "";

        if ((oppo_r11plus.contains("MI") && oppo_r11plus.contains("9")) || oppo_r11plus.contains("MIX")) {// 这些机型关闭 OpenSL ES
            rtcEngine.setParameters("{\"che.audio.opensl\": false}");
        }

        // The receiver starts with the camera on. The caller keeps isVideoMuted true and tells the
        // engine not to send local video yet.
        if (isInCall) {
            isVideoMuted = false;
        } else {
            rtcEngine.muteLocalVideoStream(isVideoMuted);
        }

        // The listener is registered last, after the engine, surfaces and encoder settings are in
        // place.
        AgoraManager.getInstance().setRtcEventListener(this);
    }

    private void playOutgoingRing() {
        // Looping tone for the caller; stopRingtone stops it when the peer joins, the call is
        // accepted, or the call ends.
        ringPlayer = MediaPlayer.create(this, R.raw.voice_outgoing);
        ringPlayer.setLooping(true);
        ringPlayer.start();
    }

    @SuppressLint("MissingPermission")
    private void startRinging() {
        // Follows the ringer mode: silent does nothing, vibrate starts a repeating pattern, and
        // any other mode plays the looping incoming ringtone.
        int ringerMode = NotificationHelper.getRingerMode2(this);
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {  // 静音模式
        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Waits 500 ms, then vibrates for 1000 ms; repeat index 0 loops the pattern until
            // stopRingtone cancels it.
            long[] pattern = {500, 1000};
            vibrator.vibrate(pattern, 0);
        } else {
            ringPlayer = MediaPlayer.create(this, R.raw.voice_inring);
            try {
                ringPlayer.setLooping(true);
                ringPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 3 秒后关闭页面，只安排一次
    private void startRingTimeout() {
        // Later callers return here, so only one delayed finish is ever posted; without a handler
        // nothing is posted.
        if (isFinishScheduled) {
            return;
        }
        isFinishScheduled = true;

        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 3000);
        }
    }

    private void endCall() {
        // A second call only schedules the delayed finish. The first call stops the timer, deletes
        // snapshot and cache files, and stops sound and IM observation. It then releases the
        // engine, closes panels, clears pending handler work, posts CallIncomeEvent, clears
        // MessageManger's call state and finishes.
        if (isCallEnded) {
            startRingTimeout();
            return;
        }
        isCallEnded = true;
        presenter.stopTimer();
        // 删除截图和图片缓存
        FileUtils.deleteRecursively(new File(FileUtils.getVideoDir()));
        FileUtils.deleteRecursively(new File(FileUtils.getExternalAppDir() + "chatApp/zip_img"));
        MsApplication.chatRoomId = "";
        if (vibrator != null || ringPlayer != null) {
            stopRingtone();
        }
        registerObservers(false);
        // isCallEnded, set above, makes ActivityHandler drop any later message that would
        // otherwise use the released engine.
        AgoraManager.getInstance().releaseRtcEngine();
        GiftPanel gp = giftPanel;
        if (gp != null) {
            giftPanel.dismiss();
        }
        Dialog tt = tipsDialog;
        if (tt != null) {
            tipsDialog.dismiss();
        }
        Handler handler = this.handler;
        if (handler != null) {
            // removeCallbacksAndMessages(null) clears every pending event and runnable, including
            // a delayed finish from startRingTimeout; finish is called directly below.
            handler.removeCallbacksAndMessages(null);
        }
        RxBus.getDefault().post(new CallIncomeEvent());
        MessageManger.clearCallState();
        finish();
    }

    /**
     * Set only when the ringer mode is vibrate.
     */
    private Vibrator vibrator;

    @SuppressLint("MissingPermission")
    public void stopRingtone() {
        // Both fields are set to null after stopping, so a second call does nothing.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * 掛斷電話
     */
    @Override
    public void hangUpCall() {
        // EVENT_FINISH_DELAY ends the page 3 s later even if onLeaveChannel never arrives; without
        // a handler the page ends at once.
        if (handler != null) {
            sendDelayedEvent(EVENT_FINISH_DELAY, 3000);
        } else {
            endCall();
        }
        // hasLeft lets only the first hang-up go on to leave the channel; later calls just
        // schedule another finish.
        if (hasLeft) {
            return;
        }
        hasLeft = true;
        if (hasLeftChannel) {
            return;
        }
        // Leaving raises onLeaveChannel. Its EVENT_LEAVE_CHANNEL opens the rating page or cancels
        // the session, then calls endCall.
        rtcEngine.leaveChannel();
        hasLeftChannel = true;
        startRingTimeout();
    }

    @Override
    public void onDestroy() {
        // endCall runs before super, so the engine is released and the observer removed on every
        // exit path. If endCall already ran, it only schedules a finish.
        endCall();
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResumed is the value isActivityResumed reports to the presenter.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * 按钮点击
     *
     * @param view
     */
    @OnClick({R.id.fl_bty_out, R.id.fl_small_container, R.id.tv_focus, R.id.tv_recharge,
            R.id.iv_bt_audio, R.id.iv_bt_effects, R.id.iv_bt_gift, R.id.iv_bt_im,
            R.id.iv_bt_switch_cam, R.id.iv_bt_video, R.id.iv_call_acbg, R.id.iv_call_accept,
            R.id.iv_call_hand_up, R.id.iv_call_refuse, R.id.iv_video_close, R.id.iv_video_report
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_small_container:
                // A swap needs both surfaces and a live call. Passing whether the remote video is
                // currently small makes the two windows trade places: remote small becomes local
                // small, and the other way round.
                if (isCallEnded || remoteSurface == null || localSurface == null) {
                    return;
                }
                switchVideoViews(mFlSmallContainer.getChildAt(0) == remoteSurface, true);
                break;
            case R.id.iv_bt_audio:
                onAudioClicked();
                break;
            case R.id.iv_bt_effects:
                onAddEffects();
                break;
            case R.id.iv_bt_gift:
                openGiftPanel();
                break;
            case R.id.iv_bt_im://发送消息
                openChatPanel();
                break;
            case R.id.iv_bt_switch_cam:
                onSwitchCam();
                break;
            case R.id.iv_bt_video:
                onVideoClicked();
                break;
            case R.id.fl_bty_out:
                mFlBtyOut.setVisibility(View.GONE);
                mVideoSetView.setVisibility(View.GONE);
                break;
            case R.id.tv_focus:
                presenter.sendPairRequest(targetId);
                break;
            case R.id.iv_video_report://视频举报
                if (hasReported) {
                    ToastUtil.showTextIfContext(activity, getString(R.string.tx_you_has_reported));
                    return;
                }
                // Confirming takes a report snapshot of the remote video, after which hasReported
                // blocks the button.
                DialogUtils.showCustomDialogResTwoButtons(activity, R.string.ensure_report_target, R.string.txt_ensure, (dialog, which) -> takeReportSnapshot(dialog, which)
                        , R.string.cancel, (dialog, which) -> dialog.dismiss());

                break;
            case R.id.iv_video_close:
                DialogUtils.showCustomDialogResTwoButtons(activity, R.string.ensure_close_connect, R.string.txt_ensure, (dialog, which) -> confirmHangUp(dialog, which)
                        , R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.iv_call_hand_up:
                // Once answering has begun, the hang-up button does nothing.
                if (this.isAnswering) {
                    return;
                }
                // Tells the peer and the presenter before the local teardown in endCall.
                presenter.sendCallMessage(targetId, 1, 1, 0);
                presenter.rejectOrCancel(false);
                LogUtils2.print("        取消通话         ");
                endCall();
                break;
            case R.id.tv_recharge://跳转 充值
                SystemUtils.openRecharge(activity);
                break;
            case R.id.iv_call_refuse:
                // 接听中需要连续点击才会拒绝
                if (isAnswering && refuseCount < 2) {
                    // refuseCount starts at 0, so while answering the first two taps are swallowed
                    // and the third one refuses.
                    refuseCount++;
                    return;
                }
                presenter.sendCallMessage(targetId, 1, 2, 0);
                presenter.rejectOrCancel(true);
                endCall();
                break;
            case R.id.iv_call_acbg:
                DebugLog.d(TAG, "接听视频 ACBG : " + channelName);
                ToastUtil.showTextIfContext(activity, "正在连接,请稍后....");
                break;
            case R.id.iv_call_accept:
                DebugLog.d(TAG, "接听视频  : " + channelName);
                ToastUtil.showTextIfContext(activity, "正在连接,请稍后....");
                // The accept button is swapped for its background image before the guard below, so
                // a repeated tap still only shows the toast.
                this.mIvCallAcBg.setVisibility(View.VISIBLE);
                mIvCallAccept.setVisibility(View.GONE);
                if (isAnswering || isCallEnded) {
                    return;
                }
                // Stops the ring ticker so the one-minute limit no longer applies, and arms a 10 s
                // EVENT_JOIN_TIMEOUT that EVENT_PEER_JOIN cancels.
                handler.removeMessages(EVENT_START_RING);
                LogUtils2.print("  toJoinchannel   removeMessages(EVENT_START_RING);");
                sendDelayedEvent(EVENT_JOIN_TIMEOUT, 10000);
                isAnswering = true;
                // isJoinPending makes sure only one of two triggers joins the channel: this tap or
                // an accept call message in messageObserver.
                if (isJoinPending) {
                    isJoinPending = false;
                    // The local uid is MsApplication.customerId parsed as an int; an empty or
                    // non-numeric id falls back to 0.
                    int hbId = 0;
                    String uid = MsApplication.customerId;
                    if (!TextUtils.isEmpty(uid)) {
                        try {
                            hbId = Integer.parseInt(uid);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    rtcEngine.joinChannel(channelKey, channelName, "Call", hbId);
                    // EVENT_JOIN_CHANNEL_TIMEOUT fires 50 s after joining and ends the call only
                    // if fewer than 5 seconds have been counted.
                    sendDelayedEvent(EVENT_JOIN_CHANNEL_TIMEOUT, 50000);
                }

                stopRingtone();  // 停铃
                break;
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Engine callbacks only package their data into a message; the work happens in
        // ActivityHandler on the thread that created it in initData2.
        Message message = Message.obtain();
        message.what = EVENT_PEER_JOIN;
        message.obj = uid;
        handler.sendMessage(message);
    }

    @Override
    public void onUserOffline(int uid, int elapsed) {
        Message message = Message.obtain();
        message.what = EVENT_PEER_HANG_UP;
        message.obj = uid + "";
        handler.sendMessage(message);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        Message message = Message.obtain();
        message.what = EVENT_VIDEO_CLOSE;
        message.obj = uid;
        message.arg1 = muted ? 1 : 0;
        handler.sendMessageDelayed(message, 1000L);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Message message = Message.obtain();
        message.what = EVENT_JOIN_SUCCESS;
        message.obj = uid + "";
        handler.sendMessage(message);
    }

    @Override
    public void onLeaveChannel() {
        Message message = Message.obtain();
        message.what = EVENT_LEAVE_CHANNEL;
        handler.sendMessage(message);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onPermissionDenied(String rm) {

        // Posts PermissionEvent, then runs the refuse button's click path: call message,
        // rejectOrCancel(true) and endCall.
        RxBus.getDefault().post(new PermissionEvent());
        mIvCallRefuse.performClick();
    }

    @Override
    public void onTimeUpdate(int secondsForAll, String res, int remainMins) {
        // Presenter ticks keep callDuration current; the join timeout, error and leave handlers
        // compare it, for example more than 1 second to open the rating page.
        callDuration = secondsForAll;
        if (mTvCallTime != null) {
            mTvCallTime.setText(res);
        }
        if (!isInCall) {//非来电
            if (mTvLeftMoney != null) {
                // Caller only: remainMins is shown with the diamond label.
                mTvLeftMoney.setText(remainMins + " 钻石");
            }
        }
    }


    /**
     * Regular snapshot period in ms, converted from seconds in onVideoInit; 0 turns the regular
     * snapshots off.
     */
    private int askInterval = 0;
    private int videoStartPopUpTime;
    private String videoStartPopUpImageUrl;
    /**
     * Moments in seconds after scheduling; each one gets a single EVENT_FIRST_SCREEN_SHOT, so [5,
     * 20] means one shot at 5 s and one at 20 s.
     */
    private List<Integer> askCheckTimes;
    /**
     * Delay in ms after which EVENT_SCREEN_SHOT_CHECK replaces the askInterval chain with one that
     * runs every askIntervalAfterThreshold.
     */
    private int askCallDurationThreshold;
    private int askIntervalAfterThreshold;

    @Override
    public void onVideoInit(VideoInitBean videoInitBean) {
        // Both branches copy either the answer-side or the ask-side settings into the same fields,
        // turning seconds into ms (30 becomes 30000). Timers are armed here only when callDuration
        // > 0, meaning the call is already counting. Otherwise onChannelKeyConfirmed arms them
        // later from the stored fields.
        if (isInCall) {
            //answer
            askCheckTimes = videoInitBean.answerCheckTimes;
            int uploadAnswerInterval = videoInitBean.uploadAnswerInterval;
            askCallDurationThreshold = videoInitBean.answerCallDurationThreshold * 1000;
            askIntervalAfterThreshold = videoInitBean.answerCheckIntervalAfterCallDurationThreshold * 1000;
            askInterval = uploadAnswerInterval * 1000;
            if (callDuration > 0) {
                //截图
                if (uploadAnswerInterval != 0) {
                    sendDelayedEvent(EVENT_SCREEN_SHOT, askInterval);
                }
                //截图特殊时机
                if (askCheckTimes != null && askCheckTimes.size() > 0) {
                    for (Integer i : askCheckTimes) {
                        sendDelayedEvent(EVENT_FIRST_SCREEN_SHOT, i * 1000);
                    }
                }
                //计费时检查截图
                if (askCallDurationThreshold > 0 && askIntervalAfterThreshold > 0) {
                    sendDelayedEvent(EVENT_SCREEN_SHOT_CHECK, askCallDurationThreshold);
                }
            }
            videoStartPopUpTime = videoInitBean.videoStartAnswerPopUpTime;
            videoStartPopUpImageUrl = videoInitBean.videoStartAnswerPopUpImageUrl;
            //视频弹窗 广告
            if (callDuration != 0 && videoStartPopUpTime != 0 && !TextUtils.isEmpty(videoStartPopUpImageUrl)) {
                sendDelayedEvent(EVENT_POPUP_SHOW, videoStartPopUpTime * 1000);
            }
        } else {
            askCheckTimes = videoInitBean.askCheckTimes;
            int uploadAskInterval = videoInitBean.uploadAskInterval;
            askCallDurationThreshold = videoInitBean.askCallDurationThreshold * 1000;
            askIntervalAfterThreshold = videoInitBean.askCheckIntervalAfterCallDurationThreshold * 1000;
            askInterval = uploadAskInterval * 1000;
            if (callDuration > 0) {
                //截图
                if (uploadAskInterval != 0) {
                    sendDelayedEvent(EVENT_SCREEN_SHOT, askInterval);
                }
                //截图特殊时机
                if (askCheckTimes != null && askCheckTimes.size() > 0) {
                    for (Integer i : askCheckTimes) {
                        sendDelayedEvent(EVENT_FIRST_SCREEN_SHOT, i * 1000);
                    }
                }
                //计费时检查截图
                if (askCallDurationThreshold > 0 && askIntervalAfterThreshold > 0) {
                    // On the calling side this first check is delayed by
                    // askIntervalAfterThreshold; the receiving branch and onChannelKeyConfirmed
                    // use askCallDurationThreshold.
                    sendDelayedEvent(EVENT_SCREEN_SHOT_CHECK, askIntervalAfterThreshold);
                }
            }
            videoStartPopUpTime = videoInitBean.videoStartAskPopUpTime;
            videoStartPopUpImageUrl = videoInitBean.videoStartAskPopUpImageUrl;
            if (callDuration != 0 && videoStartPopUpTime != 0 && !TextUtils.isEmpty(videoStartPopUpImageUrl)) {
                sendDelayedEvent(EVENT_POPUP_SHOW, videoStartPopUpTime * 1000);
            }
        }
    }


    /**
     * True until the first joinChannel; both the accept tap and the accept call message clear it
     * before joining.
     */
    private boolean isJoinPending = true;

    /**
     * Drops the event when the handler is gone, for example after onDestroy cleared it.
     */
    private void sendDelayedEvent(int event, long delay) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(event, delay);
        }
    }

    @Override
    public void onChannelKeyUpdated(ChannelKeyBean channelKeyBean) {
        // Stores the new key and its maxSeconds without rescheduling anything, unlike
        // onChannelKeyConfirmed.
        this.channelKeyBean = channelKeyBean;
        maxSeconds = channelKeyBean.maxSeconds;
    }

    @Override
    public void onChannelKeyConfirmed(ChannelKeyBean channelKeyBean) {
        // Runs when the server confirms the channel. It marks the channel joined and arms every
        // snapshot and popup timer from the values onVideoInit stored. It also binds the swipe
        // views and enables dragging of the small window.
        this.mIvCallHandUp.setVisibility(View.GONE);

        isChannelJoined = true;
        this.channelKeyBean = channelKeyBean;
        maxSeconds = channelKeyBean.maxSeconds;
        // Without a handler none of the timers below could run, and the process is killed instead.
        if (handler == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        //截图
        if (askInterval != 0) {
            sendDelayedEvent(EVENT_SCREEN_SHOT, askInterval);
        }
        //截图特殊时机
        if (askCheckTimes != null && askCheckTimes.size() > 0) {
            for (Integer i : askCheckTimes) {
                sendDelayedEvent(EVENT_FIRST_SCREEN_SHOT, i * 1000);
            }
        }
        //视频弹窗 广告
        if (videoStartPopUpTime != 0 && !TextUtils.isEmpty(videoStartPopUpImageUrl)) {
            sendDelayedEvent(EVENT_POPUP_SHOW, videoStartPopUpTime * 1000);
        }
        //计费时检查截图
        if (askCallDurationThreshold > 0 && askIntervalAfterThreshold > 0) {
            // Example with askInterval 50000, askCallDurationThreshold 120000 and
            // askIntervalAfterThreshold 60000: regular shots at 50 and 100 s. At 120 s the check
            // removes the pending 150 s shot and takes one, then EVENT_SCREEN_SHOT_NEXT repeats at
            // 180, 240 s and so on.
            sendDelayedEvent(EVENT_SCREEN_SHOT_CHECK, askCallDurationThreshold);
        }


        // The head, button, chat, fee and price views are bound to swipeHelper only now, after the
        // call is confirmed.
        swipeHelper.bind(mRlHeadContainer, mRlBtContainer, mFlRcvContainer, mRlFeeContainer, mTvLivePrice);
        if (mTvLivePrice != null && channelKeyBean != null) {
            String answerVideoCollectFees = channelKeyBean.answerVideoCollectFees;
            if (answerVideoCollectFees != null) {
                // The price is cut to an int, so "12.8" is shown as 12 followed by txt_fee_min; a
                // price of 0 leaves the text unchanged.
                int rtcTekPrice = (int) Double.parseDouble(answerVideoCollectFees);
                if (rtcTekPrice != 0) {
                    mTvLivePrice.setText(rtcTekPrice + getString(R.string.txt_fee_min));
                }
            }
        }
        // Dragging the small window is enabled only after confirmation; before that, taps reach it
        // only through its normal click.
        mFlSmallContainer.setOnTouchListener(smallViewTouchListener);
    }

    /**
     * Runs every call event on the thread that created it in initData2. It keeps a weak reference
     * to the activity and, as an inner class, also reads the outer fields directly.
     */
    public class ActivityHandler extends Handler {
        public WeakReference<CallLiveActivity2> activityRef;

        public ActivityHandler(CallLiveActivity2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CallLiveActivity2 activity = CallLiveActivity2.this;
            // Once endCall has run, or the views are no longer bound, every event is dropped, so
            // delayed timers never reach a released engine.
            if (activity.isCallEnded || activity.mIvBtVideo == null) {
                return;
            }

            CallLiveActivity2 callActivity = activityRef.get();
            // A cleared reference makes the handler kill the process.
            if (callActivity == null) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            Integer uid = null;
            LogUtils2.print("call message " + msg.what);
            switch (msg.what) {
                case EVENT_PEER_HANG_UP:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    String msgcx = "call   对方先离开 --> " + targetId;
                    // Only when nothing has set overReason yet is the peer told and the peer-left
                    // text used, so a local or server-given reason is kept.
                    if (TextUtils.isEmpty(overReason)) {
                        callState = 3;
                        sendOverMessage(getString(R.string.tx_self_over_video));
                        overReason = getString(R.string.tx_target_over_video);
                    }
                    LogUtils2.d(msgcx);
                    videoStatus.overInfo = msgcx;
                    videoStatusDao.insertOrReplace(videoStatus);
                    // Leaving the channel produces EVENT_LEAVE_CHANNEL, which decides between
                    // rating and cancel and then ends the page.
                    if (!hasLeftChannel) {
                        rtcEngine.leaveChannel();
                        hasLeftChannel = true;
                    }
                    break;
                case EVENT_PEER_JOIN:
                    stopRingtone();
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // The peer has arrived, so the accept-side join timeout is cancelled.
                    handler.removeMessages(EVENT_JOIN_TIMEOUT);

                    uid = (Integer) msg.obj;
                    LogUtils2.d("call   对方加入  是不是来电" + isInCall);
                    callActivity.addRemoteView(uid);
                    // A channel key is requested only while the channel is not yet confirmed;
                    // onChannelKeyConfirmed then sets isChannelJoined.
                    if (!callActivity.isChannelJoined) {
                        mIvCallHandUp.setVisibility(View.GONE);
                        callActivity.presenter.requestChannelKey();
                    }
                    break;
                case EVENT_JOIN_SUCCESS:
                    DebugLog.d("http", "handleMessage  " + msg.what);

                    if (isInCall) { //是否是来电
                        // The receiver hides its video and mic buttons and sends the peer a call
                        // message saying it has joined.
                        mIvBtVideo.setVisibility(View.GONE);
                        mIvBtAudio.setVisibility(View.GONE);
                        LogUtils2.d("call   接收端    加入成功");
                        callActivity.presenter.sendCallMessage(callActivity.targetId, callActivity.videoType, 3, 1);
                    } else {
                        LogUtils2.d("call   请求端    加入成功");
                        if (handler != null) {
                            // The caller stops the ticker and keeps its camera off: preview
                            // stopped, small window and camera controls hidden until the user
                            // presses the video button.
                            callActivity.handler.removeMessages(EVENT_START_RING);
                            rtcEngine.muteLocalVideoStream(isVideoMuted);
                            rtcEngine.stopPreview();
                            mFlSmallContainer.setVisibility(View.GONE);//本地摄像头
                            mIvBtVideo.setSelected(isVideoMuted);
                            mIvBtEffects.setVisibility(View.GONE);//美颜按钮
                            mIvBtSwitchCam.setVisibility(View.GONE);//摄像头切换
                            LogUtils2.print("  201   removeMessages(EVENT_START_RING);");
                        }
                    }

                    break;
                case EVENT_LEAVE_CHANNEL:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    LogUtils2.d("call   离开channel成功");

                    // A call with more than 1 counted second opens EvaluateActivity with the end
                    // state, fee and reason; a shorter one is only cancelled. Both paths then end
                    // the page.
                    if (callDuration > 1) {
                        presenter.stopTimer();
                        EvaluateActivity.start(callActivity, isInCall, targetId, callId, sessionToken, nickName, customerHome == null ? "" : customerHome.baseInfo.headUrl, callState, videoCollectFee, TextUtils.isEmpty(overReason) ? "" : overReason, evaluateComment, evaluateScore);
                    } else {
                        presenter.rejectOrCancel(false);
                    }
                    endCall();
                    break;
                case EVENT_VIDEO_CLOSE:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // arg1 0 means the remote video is back, so both views show. arg1 1 hides the
                    // small window. The message is posted 1 second late by onUserMuteVideo.
                    if (msg.arg1 == 0) {
                        switchVideoViews(false, true);
                    } else {
                        switchVideoViews(false, false);
                    }
                    LogUtils2.d(msg.what + "call   关闭视频  " + isInCall);
                    break;
                case EVENT_FINISH_DELAY:
                    endCall();
                    break;
                case EVENT_CHECK_RING:
                    // 移除第一条提示消息
                    callActivity.msgList.remove(0);
                    callActivity.chatAdapter.notifyDataSetChanged();
                    break;
                case EVENT_START_RING:
                    // Each tick counts one second. At MAX_RING_TIMES the receiver cancels and
                    // ends, and the caller triggers its hang-up button; otherwise the next tick is
                    // posted 1000 ms later.
                    ringTimes++;
                    LogUtils2.log(TAG, "60   mRingTime = " + ringTimes);
                    if (ringTimes >= MAX_RING_TIMES) {
                        if (callActivity.isInCall) {
                            ToastUtil.showTextIfContext(CallLiveActivity2.this.activity, "对方取消通话");
                            callActivity.presenter.rejectOrCancel(false);
                            endCall();
                        } else {
                            ToastUtil.showTextIfContext(CallLiveActivity2.this.activity, "对方无人接听");
                            callActivity.mIvCallHandUp.performClick();
                        }
                    } else {
                        sendDelayedEvent(EVENT_START_RING, 1000);
                    }
                    break;
                case EVENT_FIRST_SCREEN_SHOT://特殊截图
                    LogUtils2.print("EVENT_FIRST_SCREEN_SHOT  " + callDuration);
                    // One-off shot for an askCheckTimes moment; unlike EVENT_SCREEN_SHOT it does
                    // not post another.
                    rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getVideoDir(), "check" + "_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_SCREEN_SHOT://普通截图时机
                    LogUtils2.print("EVENT_SCREEN_SHOT  " + callDuration);
                    // Reschedules itself before taking the shot, so the chain continues every
                    // askInterval until EVENT_SCREEN_SHOT_CHECK removes it.
                    sendDelayedEvent(EVENT_SCREEN_SHOT, askInterval);
                    rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getVideoDir(), "check" + "_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_JOIN_CHANNEL_TIMEOUT://加入频道超时
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // Reached 50 s after joining; a call that has counted 5 seconds or more is
                    // left running.
                    if (callDuration < 5) {
                        endCall();
                    }
                    break;
                case EVENT_JOIN_TIMEOUT:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // No peer joined within 10 s of accepting. The receiver sends a call message,
                    // cancels and ends; the other side goes through its hang-up button.
                    if (callActivity.isInCall) {
                        ToastUtil.showTextIfContext(CallLiveActivity2.this.activity, "对方取消通话");
                        presenter.sendCallMessage(targetId, 1, 1, 0);
                        callActivity.presenter.rejectOrCancel(false);
                        endCall();
                    } else {
                        ToastUtil.showTextIfContext(CallLiveActivity2.this.activity, "对方无人接听");
                        try {
                            callActivity.mIvCallHandUp.performClick();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case EVENT_ERROR:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    LogUtils2.d("call   出错了");
                    int error = (Integer) msg.obj;
                    String errDescription = " CODE " + error;
                    if (error != 1017) {//频道连接中 不需要提示
                        ToastUtil.showTextIfContext(CallLiveActivity2.this.activity, errDescription);
                    }
                    videoStatus.agoraCode = errDescription;
                    videoStatusDao.insertOrReplace(videoStatus);
                    // Error 111 ends the call through the normal hang-up path, with the
                    // network-error text as both the reason and the peer message.
                    if (error == 111) {
                        onHangUpWithReason("网络异常,视频断开", "网络异常,视频断开");
                        hangUpCall();
                    }
                    // The rest handles only error 1003 on the receiving side. If the channel is
                    // joined and at least 2 seconds were counted, the session is ended; otherwise
                    // it is cancelled. In both cases the peer is told and the page ends.
                    if (!isInCall) {
                        return;
                    }
                    // 只处理来电方的权限错误
                    if (error != 1003) {
                        return;
                    }
                    RxBus.getDefault().post(new PermissionEvent());
                    if (isChannelJoined) {
                        if (callDuration < 2) {
                            callActivity.presenter.rejectOrCancel(false);
                        } else {
                            callActivity.presenter.endSession();
                        }
                    } else {
                        callActivity.presenter.rejectOrCancel(false);
                    }
                    callActivity.presenter.sendCallMessage(callActivity.targetId, 1, 1, 3);
                    callActivity.endCall();
                    break;
                case EVENT_SCREEN_SHOT_CHECK://扣费阈值后截图
                    // Removes the regular chain, starts the post-threshold chain and takes a shot
                    // right away.
                    handler.removeMessages(EVENT_SCREEN_SHOT);
                    LogUtils2.print("EVENT_SCREEN_SHOT_REMOVE  " + callDuration);
                    sendDelayedEvent(EVENT_SCREEN_SHOT_NEXT, askIntervalAfterThreshold);
                    rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getVideoDir(), "check" + "_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_SCREEN_SHOT_NEXT://扣费阈值后截图
                    LogUtils2.print("EVENT_SCREEN_SHOT_NEXT  " + callDuration);
                    //发送下次检查消息
                    sendDelayedEvent(EVENT_SCREEN_SHOT_NEXT, askIntervalAfterThreshold);
                    rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getVideoDir(), "check" + "_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_GUIDE_SHOW:
                    if (guideHelper != null) {
                        guideHelper.show();
                    }
                    break;
                case EVENT_JOIN_CHECK:
                    mIvCallAccept.performClick();
                    break;
                case EVENT_REMOTE_VIDEO_START:
                    // Hides the ringing info and shows the in-call overlay. The receiver shows
                    // remote video large with no small window. The caller gets a guide pointing at
                    // the video button, built with a show count of 1 and shown 3 s later.
                    mRlCallInfo.setVisibility(View.GONE);
                    mRlInfoRoot.setVisibility(View.VISIBLE);
                    if (isInCall) {
                        switchVideoViews(false, false);
                    } else {
                        //提示用户开启视频
                        guideHelper = com.app.hubert.guide.NewbieGuide.with(CallLiveActivity2.this)
                                .setLabel("guiderecord").setShowCounts(1)
                                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                                        .addHighLight(mIvBtVideo, HighLight.Shape.CIRCLE)
                                        .setLayoutRes(R.layout.guide_for_open_video)).build();
                        sendDelayedEvent(EVENT_GUIDE_SHOW, 3000);
                    }
                    break;
                case EVENT_POPUP_SHOW:
                    showTipsDialog();
                    break;
            }
        }
    }


    private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // Every batch posts IMRefreshCnt. Only messages whose session id equals targetId are
            // acted on, and handled call and live messages are then deleted from local history.
            RxBus.getDefault().post(new IMRefreshCnt());
            for (IMMessage message : imMessages) {
                if (targetId.equals(message.getSessionId())) {
                    MsgAttachment attachment = message.getAttachment();
                    if (attachment != null) {
                        if (attachment instanceof CallAttachment) {
                            DebugLog.d("IM ", attachment + "");
                            CallAttachment callAttachment = (CallAttachment) attachment;
                            if (callAttachment.isInvite == 1) {//对方挂断
                                // An isBusy of 3 changes only the toast wording; both cases end
                                // the call.
                                if (callAttachment.isBusy == 3) {
                                    ToastUtil.showTextIfContext(activity, "通话断开!.");
                                } else {
                                    ToastUtil.showTextIfContext(activity, "对方取消通话.");
                                }
                                endCall();
                            } else if (callAttachment.isInvite == 2) {//拒绝接听
                                // A busy refusal also calls rejectOrCancel(false) before ending.
                                if (callAttachment.isBusy == 1) {
                                    ToastUtil.showTextIfContext(activity, "对方正忙...");
                                    presenter.rejectOrCancel(false);
                                    endCall();
                                } else {
                                    ToastUtil.showTextIfContext(activity, "对方拒绝...");
                                    endCall();
                                }
                            } else if (callAttachment.isInvite == 3) {//对方已接听，加入频道
                                ToastUtil.showTextIfContext(activity, "正在连接...");
                                // Joins only for this call's id, and only if the accept tap has
                                // not joined already; it stops here when the engine does not exist
                                // yet.
                                if (callId.equals(callAttachment.callId) && isJoinPending) {
                                    if (rtcEngine == null) {
                                        return;
                                    }
                                    isAnswering = true;
                                    isJoinPending = false;
                                    int hbId = 0;
                                    String uid = MsApplication.customerId;
                                    if (!TextUtils.isEmpty(uid)) {
                                        try {
                                            hbId = Integer.parseInt(uid);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A peer with videoVersion 0 lowers the encoder to 640x360
                                    // before joining.
                                    if (callAttachment.videoVersion == 0) {
                                        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10, 0,
                                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
                                    }
                                    rtcEngine.joinChannel(channelKey, channelName, "", hbId);
                                }
                                // The ring ticker stops for any accept message from this peer,
                                // even when the call id differs.
                                handler.removeMessages(EVENT_START_RING);
                                LogUtils2.print("  CallMessage   removeMessages(EVENT_START_RING);");
                            } else if (callAttachment.isInvite == 4) {
                                // isInvite 4 hangs up through hangUpCall, which ends through
                                // EVENT_LEAVE_CHANNEL or the delayed finish.
                                hangUpCall();
                            } else if (callAttachment.isInvite == 5) {
                                // isInvite 5 shows the attachment's sessionToken field as the
                                // dialog text.
                                DialogUtils.showCustomDialog(activity, callAttachment.sessionToken, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                        } else if (attachment instanceof LiveAttachment) {
                            final LiveAttachment liveAttachment = (LiveAttachment) attachment;

                            if ("3".equals(liveAttachment.msgType)) {// 关播
                                Map<String, Object> remoteExtension = message.getRemoteExtension();
                                // Ignored once this side has already hung up. The sessionNo must
                                // equal callId, which the peer's sendOverMessage sets.
                                if (remoteExtension != null && !hasLeft) {
                                    String string = String.valueOf(remoteExtension.get("sessionNo"));
                                    if (callId.equals(string)) {
                                        callState = 3;
                                        overReason = liveAttachment.msgText;
                                        hangUpCall();
                                    }
                                }
                                // return leaves onEvent entirely, so later messages in this batch
                                // are not processed and this one is not deleted from history.
                                return;
                            } else if ("2".equals(liveAttachment.msgType)) {// 礼物
                                // toLiveMessage also plays the received gift and refreshes the
                                // session while building the row.
                                MsgLiveBean lm = toLiveMessage(message);
                                if (lm != null && msgList != null && mRcvIm != null) {
                                    if ("1".equals(lm.msgType) && isMultiChannel) {//翻译
                                        presenter.translateMessage(lm);
                                    }
                                    msgList.add(lm);
                                    refreshMessageList();
                                }
                            } else {
                                MsgLiveBean msgBean = toLiveMessage(message);
                                if (msgBean != null && msgList != null && mRcvIm != null) {
                                    if ("1".equals(msgBean.msgType) && isMultiChannel) {//翻译
                                        presenter.translateMessage(msgBean);
                                    }
                                    msgList.add(msgBean);
                                    refreshMessageList();
                                }
                            }
                            NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                        }
                    }
                }
            }
        }
    };

    public MsgLiveBean toLiveMessage(IMMessage message) {
        // Turns a live attachment into a chat row: "0" is system text, "1" is peer text prefixed
        // with nickName, and "2" is a gift rebuilt from the remote extension. Any other type, or a
        // gift without an extension, gives null and is not added.
        LiveAttachment liveAttachment = (LiveAttachment) message.getAttachment();
        if ("0".equals(liveAttachment.msgType)) {
            return new MsgLiveBean(liveAttachment.msgType, getString(R.string.tx_im_system_msg), liveAttachment.msgText);
        } else if ("1".equals(liveAttachment.msgType)) {
            return new MsgLiveBean(liveAttachment.msgType, nickName + " : ", liveAttachment.msgText);
        } else if ("2".equals(liveAttachment.msgType)) {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension == null) {
                return null;
            }
            GiftBean liveMessage = new GiftBean();
            String name = String.valueOf(remoteExtension.get("name"));
            String id = String.valueOf(remoteExtension.get("id"));
            String price = String.valueOf(remoteExtension.get("price"));
            String image = String.valueOf(remoteExtension.get("image"));
            // amt is optional; when it is absent, the amount shown is computed from the price
            // below.
            String amt = remoteExtension.get("amt") != null ? String.valueOf(remoteExtension.get("amt")) : "";
            String animation;
            if (remoteExtension.get("animation") != null) {
                animation = String.valueOf(remoteExtension.get("animation"));
            } else {
                animation = "";
            }
            liveMessage.giftName = (name);
            liveMessage.giftId = (id);
            liveMessage.giftPrice = (price);
            liveMessage.giftUrl = (image);
            liveMessage.giftAnimationUrl = animation;
            // Building the row also plays the gift animation and banner and refreshes the session.
            showGift(liveMessage, false);
            presenter.updateSession();
            if (liveMessage.giftId.equals(MsApplication.guardId)) {
                // Without amt, the price is cut to an int before scaling: "99.9" gives 99, and 99
                // * 0.7 = 69.3 is shown as 69.
                return new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_im_guard_rec_tips),
                        TextUtils.isEmpty(amt) ? String.valueOf((int) ((int) Double.parseDouble(liveMessage.giftPrice) * 0.7F)) : amt));
            } else {
                return new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_chat_gift_tips), nickName, liveMessage.giftName,
                        TextUtils.isEmpty(amt) ? String.valueOf((int) ((int) Double.parseDouble(liveMessage.giftPrice) * 0.7F)) : amt));
            }
        }
        return null;
    }
}
