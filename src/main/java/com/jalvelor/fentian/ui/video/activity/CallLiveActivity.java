/*
 * Runs one side of a one-to-one paid video call: ringing, accepting or cancelling, joining the RTC
 * channel, swapping the local and remote views, in-call chat and gifts, remote snapshots taken on
 * a schedule, and teardown. Most engine callbacks only post a message to CallHandler, so view
 * changes and state flags are applied one at a time on the handler's looper. Signals from the peer
 * arrive through the IM receive observer: CallAttachment codes drive joining, cancelling and
 * hanging up, and LiveAttachment messages carry chat, gifts and an end notice. The presenter does
 * the server work and answers through VideoCallView callbacks such as onChannelKeyConfirmed and
 * onVideoInit, which schedule the snapshot and popup events. Teardown goes through finishCall,
 * which runs its cleanup once, releases the engine, clears the handler queue, and delays finish
 * while camera capture is running.
 */
package com.jalvelor.fentian.ui.video.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.presenter.VideoCallPresenter;
import app.ui.contract.VideoCallContract;
import app.config.ui.main.fragment.GiftPanel;
import app.chat.input.InputDialog;
import app.rtc.event.CameraSettings;
import app.rtc.event.LocalVideoSource;
import app.rtc.event.RtcEventListener;
import app.util.AgoraManager;
import lib.app.core.util.AudioUtils;
import app.util.DebugLog;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.RequestUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;
import app.ui.car.SvgaLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.entity.BeautyParams;
import com.faceunity.nama.ui.BeautyParameterModel;
import com.faceunity.nama.ui.FaceUnityView;
import com.faceunity.nama.utils.CameraUtils;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.greendao.VideoStatusDao;
import com.jalvelor.fentian.module.bean.CarBean;
import com.jalvelor.fentian.module.bean.ChannelKeyBean;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.GreenWebBean;
import com.jalvelor.fentian.module.bean.HomePhoneBindBean;
import com.jalvelor.fentian.module.bean.MsgLiveBean;
import com.jalvelor.fentian.module.bean.PermissionEvent;
import com.jalvelor.fentian.module.bean.RechargeSuccess;
import com.jalvelor.fentian.module.bean.TapeChatBean;
import com.jalvelor.fentian.module.bean.VideoInitBean;
import com.jalvelor.fentian.module.bean.VideoStatus;
import com.jalvelor.fentian.module.event.CallIncomeEvent;
import com.jalvelor.fentian.module.event.DismissHomeBindDialog;
import com.jalvelor.fentian.module.event.IMRefreshCnt;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.module.event.VideoInitEvent;
import com.jalvelor.fentian.service.MessageManger;
import com.jalvelor.fentian.service.VideoShotServer;
import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.mine.activity.HomeBindPhoneActivity;
import com.jalvelor.fentian.ui.msg.nim.msg.CallAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.LiveAttachment;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.ui.video.adapter.ChatIMAdapter;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.dialog.AlertDialog;
import com.jalvelor.fentian.widget.dialog.CustomDialog;
import com.jalvelor.fentian.widget.dialog.LiveTipsDialog;
import com.jalvelor.fentian.widget.dialog.TeenProtectDialog;
import com.jalvelor.fentian.widget.giftanimation.GiftSendModel;
import com.jalvelor.fentian.widget.giftanimation.GiftView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.capture.video.camera.VideoCapture;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * 视频聊天
 */
public class CallLiveActivity extends BaseActivity<VideoCallPresenter> implements VideoCallContract.VideoCallView, RtcEventListener {
    public static final String TAG = "CallLiveActivity";
    /**
     * File-name prefixes for engine snapshots. onSnapshotTaken tests the saved path for the
     * substring "report" to tell report shots apart from periodic check shots, so the report
     * prefix must keep containing that word and the check prefix must not.
     */
    private static final String SNAPSHOT_CHECK_PREFIX = "check_";
    private static final String SNAPSHOT_REPORT_PREFIX = "report_";
    /**
     * Message codes for CallHandler. They share one queue and removeMessages cancels them by code,
     * so each value must differ from every other code posted to the handler, including the engine
     * callback codes further down.
     */
    private static final int EVENT_CHECK_RING = 3101;
    private static final int EVENT_START_RING = 3102;
    private static final int EVENT_RETRY_JOIN = 3105;
    private static final int EVENT_JOIN_RETRY = 3104;
    private static final int EVENT_CAR_ANIMATION = 3106;
    private static final int EVENT_SCREEN_SHOT = 3107; // 截图
    private static final int EVENT_ACCEPT_TIMEOUT = 3108;
    private static final int EVENT_REMOTE_VIDEO_START = 3110;
    private static final int EVENT_ASK_CHECK = 3111;
    private static final int EVENT_GUIDE_SHOW = 3113;
    private static final int EVENT_POPUP_SHOW = 3114;
    private static final int EVENT_SCREEN_SHOT_CHECK = 3115;
    private static final int EVENT_SCREEN_SHOT_NEXT = 3116;
    /**
     * Posted 50 s after the answer side calls joinChannel. When it arrives, the call is torn down
     * only if the timer has not yet reached 5 seconds, so a call that has really started is left
     * alone.
     */
    private static final int EVENT_JOIN_TIMEOUT = 1009;
    /**
     * Posted by hangUpCall as a 3 s fallback. It calls finishCall even if the leave-channel
     * callback never arrives.
     */
    private static final int EVENT_FINISH_DELAY = 10100;
    /**
     * Limit on EVENT_START_RING ticks. The first tick is sent immediately and each later tick one
     * second after the one before, so the 60th tick runs about 59 s after the call screen opens
     * and ends the ringing.
     */
    private static final int MAX_RING_SECONDS = 60;
    /**
     * Codes for engine callbacks forwarded to the handler. EVENT_ERROR_CODE is posted by
     * onLeaveChannel and ends the call, while onError posts EVENT_ERROR; the naming does not
     * follow that split.
     */
    private static final int EVENT_ERROR_CODE = 202;
    private static final int EVENT_JOIN_SUCCESS = 201;
    private static final int EVENT_PEER_HANG_UP = 204;
    private static final int EVENT_PEER_JOIN = 203;
    private static final int EVENT_ERROR = 403;
    private static final int EVENT_VIDEO_STATUS = 208;
    private static final int MAX_RING_TIMES = 10;
    /**
     * ButterKnife injects the view fields from activity_call_live. They stay null until binding,
     * which is why CallHandler returns early while mIvBtVideo is null.
     */
    @BindView(R.id.faceunity_control)
    public FaceUnityView mFaceunityControl;
    @BindView(R.id.fl_bty_out)
    public FrameLayout mFlBtyOut;
    @BindView(R.id.layout_car_ani)
    public FrameLayout mFlCarAni;
    @BindView(R.id.fl_lager_container)
    public FrameLayout mFlLagerContainer;
    @BindView(R.id.fl_rcv_container)
    public FrameLayout mFlRcvContainer;
    @BindView(R.id.fl_small_container)
    public FrameLayout mFlSmallContainer;
    @BindView(R.id.gift_view)
    public GiftView mGiftView;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.iv_bt_audio)
    public ImageView mIvBtAudio;
    @BindView(R.id.iv_bt_effects)
    public ImageView mIvBtEffects;
    @BindView(R.id.iv_bt_gift)
    public ImageView mIvBtGift;
    @BindView(R.id.iv_bt_im)
    public ImageView mIvBtIm;
    @BindView(R.id.iv_bt_switch_cam)
    public ImageView mIvBtSwitchCam;
    @BindView(R.id.iv_bt_video)
    public ImageView mIvBtVideo;
    @BindView(R.id.iv_call_acbg)
    public ImageView mIvCallAcBg;
    @BindView(R.id.iv_call_accept)
    public ImageView mIvCallAccept;
    @BindView(R.id.iv_call_hand_up)
    public ImageView mIvCallHandUp;
    @BindView(R.id.iv_call_refuse)
    public ImageView mIvCallRefuse;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.iv_head_pd)
    public ImageView mIvHeadPd;
    @BindView(R.id.iv_user_header_pd)
    public ImageView mIvUHeadPd;
    @BindView(R.id.iv_user_header)
    public ImageView mIvUserHeader;
    @BindView(R.id.iv_video_close)
    public ImageView mIvVideoClose;
    @BindView(R.id.iv_video_report)
    public ImageView mIvVideoReport;
    /**
     * Root handed to ClearScreenHelper. After the channel key is confirmed, the header, button
     * row, chat list, fee row and price label bound to it can be swiped off the screen together.
     */
    @BindView(R.id.ll_root_swipe_container)
    public FrameRootView mLlRootSwipeContainer;
    /**
     * Camera preview target registered in initCamera. The swap logic moves it between the large
     * and small containers together with remoteSurface and never recreates it.
     */
    @BindView(R.id.local_video_view)
    public TextureView mLocalVideoView;
    @BindView(R.id.rcv_im)
    public RecyclerView mRcvIm;
    @BindView(R.id.rl_bt_container)
    public RelativeLayout mRlBtContainer;
    @BindView(R.id.rl_call_info)
    public RelativeLayout mRlCallInfo;
    @BindView(R.id.rl_fee_container)
    public RelativeLayout mRlFeeContainer;
    @BindView(R.id.rl_head_container)
    public RelativeLayout mRlHeadContainer;
    @BindView(R.id.rl_info_root)
    public RelativeLayout mRlInfoRoot;
    @BindView(R.id.svga_show)
    public SVGAImageView mSVGAImageView;
    @BindView(R.id.tv_call_fee)
    public TextView mTvCallFee;
    @BindView(R.id.tv_call_time)
    public TextView mTvCallTime;
    @BindView(R.id.tv_focus)
    public TextView mTvFocus;
    @BindView(R.id.tv_focus_success)
    public TextView mTvFocusSuccess;
    @BindView(R.id.tv_left_money)
    public TextView mTvLeftMoney;
    @BindView(R.id.tv_left_tip)
    public TextView mTvLeftTip;
    @BindView(R.id.tv_live_price)
    public TextView mTvLivePrice;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    @BindView(R.id.tv_recharge)
    public TextView mTvRecharge;
    @BindView(R.id.tv_show_info)
    public TextView mTvShowInfo;
    /**
     * Adapter over messageList. Every change to the list here is followed by notifyDataSetChanged
     * and a scroll to the last index.
     */
    public ChatIMAdapter chatAdapter;
    private yellow5a5.clearscreenhelper.ClearScreenHelper swipeHelper;
    private String nickName;
    /**
     * Peer profile set by showCustomerInfo. Until it loads it is null, and the evaluate page and
     * the gift banner then use an empty head URL.
     */
    private CustomerHomeBean customerHome;
    /**
     * End state passed to EvaluateActivity. It is set to 3 for hang-ups and end notices, and to
     * the moderation type 2 when a GreenWebBean forces the call to end.
     */
    private int overState;
    /**
     * End reason shown on the evaluate page. EVENT_PEER_HANG_UP fills it only while it is empty,
     * so a reason recorded earlier by this side is kept.
     */
    private String overReason;
    public boolean isFinishScheduled;
    /**
     * Set by the first hangUpCall. Later calls only re-post the delayed finish, and once it is set
     * an incoming end notice ("3") is ignored.
     */
    private boolean hasRequestLeaveChannel;
    public boolean isResumed;
    /**
     * Offsets in seconds after connect at which single check snapshots are taken. Each entry
     * becomes one EVENT_ASK_CHECK message, delayed by that many seconds times 1000.
     */
    private List<Integer> askCheckTimes;
    //接听总时长
    private int callSeconds;
    private int popUpTime;
    private String popUpImageUrl;
    private int touchDownX; //  手指落下时的X坐标
    /**
     * Set by onChannelKeyConfirmed. It decides whether onError forwards codes to the handler and
     * which end path an in-call error takes.
     */
    private boolean connected;
    private int touchDownY; //  手指落下时的Y坐标
    //请求加入频道
    private boolean joinRequested;
    private int offsetX; //  手指和小窗口左边界的偏移
    /**
     * Holds either the outgoing tone or the incoming ring. stopRingtone stops it and clears the
     * field, so calling it twice is harmless.
     */
    private MediaPlayer mRingPlayer;
    private int offsetY; //  手指和小窗口上边界的偏移
    private Vibrator vibrator;
    /**
     * Drag margins in pixels, built on the first drag: 10 dp left and right, 20 dp top and bottom.
     * They keep the small window away from the screen edges.
     */
    private Rect mDragRect;
    /**
     * Caller-side price per minute parsed from videoCollectFees for the evaluate page. It stays 0
     * when the text does not parse.
     */
    private double pricePerMin;
    private Controller guideHelper;
    /**
     * 接通后，文字提醒框
     */
    private LiveTipsDialog tipsDialog;
    private ChannelKeyBean channelKeyBean;
    /**
     * Keeps leaveChannel from being called twice, since both the peer hang-up event and hangUpCall
     * can leave the channel.
     */
    private boolean hasLeftChannel;
    /**
     * Counts failed init-message results. The accept signal is resent while the count stays under
     * 5, so it is resent at most four times.
     */
    private int retryTimes;
    // 是否已举报
    private boolean hasReported;
    /**
     * Raised just before switchCamera so the onCameraClosed caused by the switch is skipped once,
     * instead of tearing down capture and the renderer surface.
     */
    private boolean mCameraClosing;
    /**
     * Created on the first gift tap and reused. finishCall dismisses it if it exists.
     */
    private GiftPanel mGiftPanel;
    private GiftPanel.GiftPanelListener mGiftListener;
    private long maxSeconds;
    /**
     * Row describing this call. It is written when the screen opens and rewritten with
     * insertOrReplace whenever end info, an error code or the duration changes.
     */
    private VideoStatus videoStatus;
    /**
     * Milliseconds after connect at which the periodic EVENT_SCREEN_SHOT chain gives way to the
     * EVENT_SCREEN_SHOT_NEXT chain. Scheduling needs both this and askIntervalAfterThreshold to be
     * above zero.
     */
    private int askCallDurationThreshold;
    private VideoStatusDao videoStatusDao;
    /**
     * Repeat interval in milliseconds for EVENT_SCREEN_SHOT_NEXT once the threshold has passed. It
     * is converted from seconds in onVideoInit.
     */
    private int askIntervalAfterThreshold;
    private CustomDialog bindPhoneDialog;
    private TeenProtectDialog teenProtectDialog;
    private InputDialog inputDialog;
    /**
     * Capture manager taken from AgoraManager in initCamera. It is null until onRtcReady, which is
     * why startCapture checks it.
     */
    private CameraVideoManager cameraManager;
    private boolean audioMuted;
    private FURenderer mFURenderer;
    private String channelKey;
    private String callId;
    /**
     * Renderer view for the peer, created in setupRemoteView when the peer joins. It stays null
     * before then, and the swap tap checks for that.
     */
    private SurfaceView remoteSurface;
    private String channelName;
    /**
     * A value of 0 makes the answer side encode at 640x360. The caller also drops to 640x360 when
     * the accept message carries version 0.
     */
    private int videoVersion;
    private String sessionToken;
    private int retryCount;
    // 是否是视频接听方
    private boolean isAnswerSide;
    /**
     * Created in initData2 before any event is sent, and set to null in onDestroy. Helpers read it
     * into a local and check for null before posting.
     */
    public CallHandler handler;
    private String targetId;
    public boolean isGiftPlaying;
    private int isVideo;
    /**
     * Peer uid used for every snapshot. It is 0 until setupRemoteView runs.
     */
    private int remoteUid;
    private RtcEngine rtcEngine;
    /**
     * Time in milliseconds of the last accepted camera switch. It is used for the 2 s debounce in
     * onViewClicked.
     */
    private long lastSwitchCameraTime;
    private String otherType;
    public ArrayList<MsgLiveBean> messageList;
    private String carAnimationUrl;
    /**
     * Repeat interval in milliseconds for EVENT_SCREEN_SHOT. A value of 0 means the repeating
     * upload chain is never started.
     */
    private int askUploadMs = 0;
    //相机翻转Facing
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    //首次加入频道
    private boolean firstJoin = true;
    /**
     * Starts true, so the caller joins with local video muted until the video button is tapped.
     * configureRtcEngine sets it to false on the answer side.
     */
    private boolean videoMuted = true;
    /**
     * True when the peer's appChannelType is "2". Incoming text messages are then also passed to
     * presenter.translateMessage.
     */
    public boolean isSpecialChannel = false;
    //会员等级
    public int vipLevel = 0;
    // 头像挂件地址
    public String avatarPendantUrl = "";
    /**
     * Set false in initCamera until the first camera frame arrives. While it is false, accepting
     * retries instead of joining, and finishCall posts VideoInitEvent.
     */
    public boolean cameraReady = true;
    // CAMERA 是否已经启动
    public boolean captureStarted = false;
    /**
     * Set by the first finishCall. After that CallHandler drops every message, and the swap tap
     * and the first-frame callback do nothing.
     */
    public boolean isFinishing = false;
    public int mRingTime = 0;
    /**
     * Gift animations waiting while another one plays. They are taken first-in first-out by the
     * SVGA finish callback and by playGift's error paths.
     */
    public LinkedList<GiftBean> giftQueue = new LinkedList<>();

    /**
     * Receives each incoming IM batch. Only messages whose session id equals targetId are handled,
     * and call signals and chat handled from that peer are deleted from local history afterwards.
     */
    private Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    // Posted once per batch before any filtering, so unread counts refresh even
                    // when the batch holds no messages for this call.
                    RxBus.getDefault().post(new IMRefreshCnt());
                    for (IMMessage message : messages) {
                        if (targetId.equals(message.getSessionId())) {
                            MsgAttachment attachment = message.getAttachment();
                            if (attachment == null) {
                                continue;
                            }
                            if (attachment instanceof CallAttachment) {
                                DebugLog.d("IM ", "" + attachment);
                                CallAttachment callMessage = (CallAttachment) attachment;
                                // isInvite values used here: 1 the peer cancelled (isBusy 3 shows
                                // a disconnect toast), 2 refused or busy, 3 accepted so the caller
                                // joins, 4 the peer hung up, 5 show the message's sessionToken
                                // text in a dialog.
                                int isInvite = callMessage.isInvite;
                                // 对方取消通话
                                if (isInvite == 1) {
                                    if (callMessage.isBusy == 3) {
                                        ToastUtil.show(activity, "通话断开!.");
                                    } else {
                                        ToastUtil.show(activity, "对方取消通话.");
                                    }
                                    finishCall();
                                    // 对方拒绝请求, 或者对方 忙
                                } else if (isInvite == 2) {
                                    if (callMessage.isBusy == 1) {
                                        ToastUtil.show(activity, "对方正忙...");
                                        // On the busy branch the session is also reported as not
                                        // accepted before finishing; a plain refusal only
                                        // finishes.
                                        presenter.rejectOrCancel(false);
                                        finishCall();
                                    } else {
                                        ToastUtil.show(activity, "对方拒绝...");
                                        finishCall();
                                    }
                                    // 对方接受请求
                                } else if (isInvite == 3) {
                                    ToastUtil.show(activity, "正在连接...");
                                    // Joins at most once: the accept must carry this call's
                                    // callId, and clearing firstJoin below makes a repeated accept
                                    // message only stop the ring tick.
                                    if (callId.equals(callMessage.callId) && firstJoin) {
                                        // Returning here also ends the handling of the rest of the
                                        // batch, including the history delete for this message.
                                        if (rtcEngine == null) {
                                            return;
                                        }
                                        joinRequested = true;
                                        firstJoin = false;
                                        // The channel uid is the numeric customer id. An empty or
                                        // non-numeric id falls back to 0.
                                        int uid;
                                        if (!TextUtils.isEmpty(MsApplication.customerId)) {
                                            try {
                                                uid = Integer.parseInt(MsApplication.customerId);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                                uid = 0;
                                            }
                                        } else {
                                            uid = 0;
                                        }
                                        // An accept carrying videoVersion 0 lowers the encoder to
                                        // 640x360 before joining, which matches the answer side's
                                        // own setting in configureRtcEngine.
                                        if (callMessage.videoVersion == 0) {
                                            rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
                                        }
                                        rtcEngine.joinChannel(channelKey, channelName, "", uid);
                                    }
                                    // Stops the ring tick so the no-answer path cannot fire after
                                    // the peer accepts. It runs even when the join itself was
                                    // skipped.
                                    handler.removeMessages(EVENT_START_RING);
                                    LogUtils2.i("  CallMessage   removeMessages(EVENT_START_RING);");
                                } else if (isInvite == 4) {
                                    // 对方挂断
                                    hangUpCall();
                                } else if (isInvite == 5) {
                                    DialogUtils.showCustomDialog(activity, callMessage.sessionToken, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                                // Deletes the signalling message so it is not kept as chat
                                // history. The continue skips the LiveAttachment checks.
                                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                                continue;
                            }
                            if (attachment instanceof LiveAttachment) {
                                LiveAttachment liveAttachment = (LiveAttachment) attachment;
                                //判断是否结束
                                if ("3".equals(liveAttachment.msgType)) {
                                    // msgType "3" is an end notice. It ends this call only when
                                    // the extension's sessionNo equals callId and no leave has
                                    // been requested yet; the return skips the rest of the batch
                                    // either way.
                                    Map<String, Object> remoteExtension = message.getRemoteExtension();
                                    if (remoteExtension != null && !hasRequestLeaveChannel) {
                                        String sessionNo = String.valueOf(remoteExtension.get("sessionNo"));
                                        if (callId.equals(sessionNo)) {
                                            overState = 3;
                                            overReason = liveAttachment.msgText;
                                            hangUpCall();
                                        }
                                    }
                                    return;
                                }
                                // toLiveMessage also plays gift effects as a side effect, and
                                // returns null for types it does not handle; those are not added
                                // to the list.
                                MsgLiveBean liveMessage = toLiveMessage(message);
                                if (liveMessage != null && messageList != null && mRcvIm != null) {
                                    if ("1".equals(liveMessage.msgType)) { //文本消息
                                        // The original text is still added to the list below;
                                        // translation is an extra request made only on the special
                                        // channel.
                                        if (isSpecialChannel) {
                                            presenter.translateMessage(liveMessage);
                                        }
                                    }
                                    messageList.add(liveMessage);
                                    refreshMessageList();
                                }
                                // 删除插入到表的数据
                                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                            }
                        }
                    }
                }
            };

    // 拖动小窗口，轻点时切换大小窗口
    private View.OnTouchListener smallViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used so the drag math matches getLocationOnScreen and
            // does not depend on the view's own position.
            int evX = (int) event.getRawX();
            int evY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = evX;
                    touchDownY = evY;
                    int[] location = new int[2];
                    mFlSmallContainer.getLocationOnScreen(location);
                    //  小窗口移动事件开始时，计算出小窗口边界和落点X,Y坐标的偏移
                    offsetX = evX - location[0];
                    // Offset of the finger from the window's top-left corner, kept so the window
                    // does not jump under the finger when the drag starts.
                    offsetY = evY - location[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement is the larger of the horizontal and vertical distance from the
                    // touch-down point. Dragging only starts at 10 px, so small jitters do not
                    // move the window.
                    int xOffset = Math.max(Math.abs(touchDownX - evX), Math.abs(touchDownY - evY));
                    if (xOffset >= 10) {
                        if (mDragRect == null) mDragRect = new Rect(
                                SystemUtils.dp2px(activity, 10.0F),
                                SystemUtils.dp2px(activity, 20.0F),
                                SystemUtils.dp2px(activity, 10.0F),
                                SystemUtils.dp2px(activity, 20.0F));
                        // Clamps the new left edge between the margins. For example, on a screen
                        // 1080 px wide with a 360 px window and 30 px margins, a target of 800
                        // gives 800 + 360 = 1160 ≥ 1050, so left becomes 1080 - 360 - 30 = 690.
                        int maxLeft = evX - offsetX <= mDragRect.left ? mDragRect.left : evX - offsetX + v.getWidth() >= SystemUtils.getScreenWidth() - mDragRect.right ? SystemUtils.getScreenWidth() - v.getWidth() - mDragRect.right : evX - offsetX;
                        int maxTop = evY - offsetY <= mDragRect.top ? mDragRect.top : evY - offsetY + v.getHeight() >= SystemUtils.getScreenHeight() - mDragRect.bottom ? SystemUtils.getScreenHeight() - v.getHeight() - mDragRect.bottom : evY - offsetY;
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // NO_GRAVITY makes leftMargin and topMargin absolute offsets from the
                        // parent's top-left instead of relative to a gravity edge.
                        params.gravity = Gravity.NO_GRAVITY;
                        params.leftMargin = maxLeft;
                        params.topMargin = maxTop;
                        v.setLayoutParams(params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int xOffset2 = Math.max(Math.abs(touchDownX - evX), Math.abs(touchDownY - evY));
                    // A release within 5 px counts as a tap and is sent as a click to
                    // onViewClicked, which swaps the views. Between 6 and 9 px the gesture neither
                    // moves the window nor clicks.
                    if (xOffset2 <= 5) {
                        if (mFlSmallContainer != null) {
                            mFlSmallContainer.performClick();
                        }
                        return true;
                    }
                    break;
            }
            // Every event is consumed, so the container's click handler runs only through the
            // performClick above.
            return true;
        }
    };

    /**
     * Handler that runs engine callbacks and timed call events one at a time on the looper of the
     * thread that creates it in initData2. It holds the activity weakly but, as an inner class,
     * also reads the activity's fields directly.
     */
    public class CallHandler extends Handler {
        public WeakReference<CallLiveActivity> activityRef;

        public CallHandler(CallLiveActivity activityRef) {
            this.activityRef = new WeakReference<>(activityRef);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once finishCall has set isFinishing, every queued or late message is dropped. A null
            // mIvBtVideo means the views are not bound.
            if (isFinishing || mIvBtVideo == null) {
                return;
            }
            CallLiveActivity target = activityRef.get();
            // If the weak reference has been cleared, the whole process is killed instead of
            // running handlers against a dead activity.
            if (target == null) {
                // 当前可能被回收了
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            LogUtils2.i("call message " + msg.what);
            switch (msg.what) {
                case EVENT_JOIN_SUCCESS:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // Answer side: hides the video and audio toggles and sends the caller the
                    // accept signal (3). The caller's IM observer uses that signal to join.
                    if (isAnswerSide) {
                        mIvBtVideo.setVisibility(View.GONE);
                        mIvBtAudio.setVisibility(View.GONE);
                        LogUtils2.d("call   接收端    加入成功");
                        target.presenter.sendCallMessage(target.targetId, target.isVideo, 3, 1);
                        break;
                    }
                    // Caller side: the join leaves local video muted because videoMuted starts
                    // true. It stops capture and preview and hides the small window and camera
                    // buttons until the user turns video on.
                    LogUtils2.d("call   请求端    加入成功");
                    if (handler != null) {
                        target.handler.removeMessages(EVENT_START_RING);
                        rtcEngine.muteLocalVideoStream(videoMuted);
                        cameraManager.stopCapture();
                        rtcEngine.stopPreview();
                        mFlSmallContainer.setVisibility(View.GONE);
                        mIvBtVideo.setSelected(videoMuted);
                        mIvBtEffects.setVisibility(View.GONE);
                        mIvBtSwitchCam.setVisibility(View.GONE);
                        LogUtils2.i("  201   removeMessages(EVENT_START_RING);");
                    }
                    break;
                case EVENT_PEER_JOIN:
                    // The peer is in the channel: the ring stops, the 10 s accept timeout is
                    // cancelled and the remote view is attached. Before connection it requests the
                    // channel key, whose result marks the call connected.
                    stopRingtone();
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    handler.removeMessages(EVENT_ACCEPT_TIMEOUT);
                    LogUtils2.d("call   对方加入  是不是来电" + isAnswerSide);
                    target.setupRemoteView((Integer) msg.obj);
                    if (!target.connected) {
                        mIvCallHandUp.setVisibility(View.GONE);
                        target.presenter.requestChannelKey();
                    }
                    break;
                case EVENT_PEER_HANG_UP:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    String logRes = "call   对方先离开 --> " + targetId;
                    // When no reason has been recorded yet, this side stores the peer-ended text
                    // and also sends the peer an end notice with the self-ended text.
                    if (TextUtils.isEmpty(overReason)) {
                        overState = 3;
                        sendHangUpMessage(getString(R.string.tx_self_over_video));
                        overReason = getString(R.string.tx_target_over_video);
                    }
                    LogUtils2.d(logRes);
                    videoStatus.overInfo = logRes;
                    videoStatusDao.insertOrReplace(videoStatus);
                    // Leaving once triggers onLeaveChannel, which posts EVENT_ERROR_CODE, and that
                    // path finishes the activity.
                    if (!hasLeftChannel) {
                        rtcEngine.leaveChannel();
                        hasLeftChannel = true;
                    }
                    break;
                case EVENT_ERROR:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    LogUtils2.d("call   出错了");
                    // Code 1017 is stored but not toasted, and code 111 ends the call at once.
                    // After that, only the answer side continues, and only for code 1003.
                    int code = (Integer) msg.obj;
                    String toast = " CODE " + code;
                    if (code != 1017) {
                        ToastUtil.show(activity, toast);
                    }
                    videoStatus.agoraCode = toast;
                    videoStatusDao.insertOrReplace(videoStatus);
                    if (code == 111) {
                        //网络异常直接挂断
                        onHangUpWithReason("网络异常,视频断开", "网络异常,视频断开");
                        // hangUpCall also posts the 3 s delayed finish, so the activity closes
                        // even without a leave callback.
                        hangUpCall();
                    }
                    // 非接听方不处理
                    if (!isAnswerSide) {
                        // The caller returns here after the error code has been stored.
                        return;
                    }
                    if (code != 1003) {
                        return;
                    }
                    if (code == 1003) {
                        RxBus.getDefault().post(new PermissionEvent());
                    }
                    // 通话中出错操作
                    if (connected) {
                        // During a call, an error in the first 2 timer seconds is reported as a
                        // reject, and a later error as an ended session. Before connection it is
                        // always a reject.
                        if (callSeconds < 2) {
                            target.presenter.rejectOrCancel(false);
                        } else {
                            target.presenter.endSession();
                        }
                    } else {
                        target.presenter.rejectOrCancel(false);
                    }
                    target.presenter.sendCallMessage(target.targetId, 1, 1, 3);
                    target.finishCall();
                    break;
                case EVENT_ERROR_CODE:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // Reached after leaving the channel. With more than one timer second, the
                    // timer is stopped and the evaluate page opens with the end state and reason;
                    // a shorter call is only reported as a reject.
                    LogUtils2.d("call   离开channel成功");
                    if (callSeconds > 1) {
                        presenter.stopTimer();
                        String headUrl = customerHome == null ? "" : customerHome.baseInfo.headUrl;
                        String reason = TextUtils.isEmpty(overReason) ? "" : overReason;
                        EvaluateActivity.start(target, isAnswerSide, targetId, callId, sessionToken, nickName, headUrl, overState, pricePerMin, reason, avatarPendantUrl, vipLevel);
                    } else {
                        presenter.rejectOrCancel(false);
                    }
                    finishCall();
                    break;
                case EVENT_CHECK_RING:
                    finishCall();
                    break;
                case EVENT_ASK_CHECK:
                    // One-off check snapshot of the peer's video. The file name uses the current
                    // milliseconds so each shot is unique, and onSnapshotTaken picks up the
                    // result.
                    LogUtils2.i("EVENT_FIRST_SCREEN_SHOT  " + callSeconds);
                    rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getSnapshotDir(), SNAPSHOT_CHECK_PREFIX + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_START_RING:
                    // Counts ring seconds. Under the limit it reschedules itself. At the limit the
                    // answer side treats it as the caller cancelling, and the caller taps hang-up,
                    // which does nothing once a join has been requested.
                    mRingTime++;
                    LogUtils2.e(TAG, "60   mRingTime = " + mRingTime);
                    if (mRingTime < MAX_RING_SECONDS) {
                        sendDelayedEvent(EVENT_START_RING, 1000L);
                    } else if (target.isAnswerSide) {
                        ToastUtil.show(activity, "对方取消通话");
                        target.presenter.rejectOrCancel(false);
                        finishCall();
                    } else {
                        ToastUtil.show(activity, "对方无人接听");
                        target.mIvCallHandUp.performClick();
                    }
                    break;
                case EVENT_JOIN_RETRY:
                    // Retries accepting by tapping the accept button again; the accept handler
                    // itself counts the retries.
                    mIvCallAccept.performClick();
                    break;
                case EVENT_JOIN_TIMEOUT:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // If the timer has reached 5 seconds the call is under way and the timeout is
                    // ignored.
                    if (callSeconds < 5) {
                        finishCall();
                    }
                    break;
                case EVENT_FINISH_DELAY:
                    finishCall();
                    break;
                case EVENT_REMOTE_VIDEO_START:
                    // Arrives 1.5 s after the remote view is attached. It swaps the calling panel
                    // for the in-call info. The answer side shows its own camera large and parks
                    // the remote view small and hidden. The caller gets a one-time guide on the
                    // video button 3 s later.
                    mRlCallInfo.setVisibility(View.GONE);
                    mRlInfoRoot.setVisibility(View.VISIBLE);
                    if (isAnswerSide) {
                        mFlSmallContainer.removeAllViews();
                        mFlLagerContainer.removeAllViews();
                        mFlLagerContainer.addView(mLocalVideoView);
                        mFlSmallContainer.addView(remoteSurface);
                        mFlSmallContainer.setVisibility(View.GONE);
                    } else {
                        // The guide is built here and shown by EVENT_GUIDE_SHOW. setShowCounts(1)
                        // with a fixed label limits it to one showing.
                        guideHelper = NewbieGuide.with(CallLiveActivity.this)
                                .setLabel("guiderecord")
                                .setShowCounts(1)
                                .addGuidePage(GuidePage.newInstance()
                                        .addHighLight(mIvBtVideo, HighLight.Shape.CIRCLE)
                                        .setLayoutRes(R.layout.guide_for_open_video))
                                .build();
                        sendDelayedEvent(EVENT_GUIDE_SHOW, 3000L);
                    }
                    break;
                case EVENT_VIDEO_STATUS:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // arg1 0 means the peer unmuted, so the small window reappears. When muted,
                    // the remote view is moved into the small window if needed and the window is
                    // hidden, leaving the local camera in the large container.
                    if (msg.arg1 == 0) {
                        mFlSmallContainer.setVisibility(View.VISIBLE);
                    } else {
                        ViewGroup remoteParent = (ViewGroup) remoteSurface.getParent();
                        if (remoteParent == mFlSmallContainer) {
                            mFlSmallContainer.setVisibility(View.GONE);
                        } else {
                            mFlSmallContainer.removeAllViews();
                            mFlLagerContainer.removeAllViews();
                            mFlSmallContainer.addView(remoteSurface);
                            mFlLagerContainer.addView(mLocalVideoView);
                            mFlSmallContainer.setVisibility(View.GONE);
                        }
                    }
                    LogUtils2.d("call   关闭视频  " + isAnswerSide);
                    break;
                case EVENT_ACCEPT_TIMEOUT:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // The answer side treats the timeout as the caller cancelling: it signals the
                    // peer, reports a reject and finishes. Otherwise it taps hang-up, inside a try
                    // so a failing click cannot crash the handler.
                    if (target.isAnswerSide) {
                        ToastUtil.show(activity, "对方取消通话");
                        presenter.sendCallMessage(targetId, 1, 1, 0);
                        target.presenter.rejectOrCancel(false);
                        finishCall();
                        break;
                    }
                    ToastUtil.show(activity, "对方无人接听");
                    try {
                        target.mIvCallHandUp.performClick();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case EVENT_CAR_ANIMATION:
                    if (mSVGAImageView != null) {
                        // Plays the peer's car animation once with a name banner. It is only
                        // scheduled when carAnimationUrl was set from a loaded profile, so
                        // customerHome is non-null here.
                        SvgaLoader.playSvgaLooped(carAnimationUrl, mSVGAImageView, 1);
                        SvgaLoader.show(activity, mFlCarAni, nickName, customerHome.baseInfo.headUrl, customerHome.baseInfo.carDriveDTO.carName);
                    }
                    break;
                case EVENT_SCREEN_SHOT:
                    LogUtils2.i("EVENT_SCREEN_SHOT  " + callSeconds);
                    // Repeating upload snapshot. It reschedules itself before taking the shot, so
                    // the chain runs every askUploadMs until EVENT_SCREEN_SHOT_CHECK removes it or
                    // finishCall clears the queue.
                    sendDelayedEvent(EVENT_SCREEN_SHOT, askUploadMs);
                    rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getSnapshotDir(), SNAPSHOT_CHECK_PREFIX + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_GUIDE_SHOW:
                    if (guideHelper != null) {
                        guideHelper.show();
                    }
                    break;
                case EVENT_POPUP_SHOW:
                    showTipsDialog();
                    break;
                case EVENT_SCREEN_SHOT_CHECK:
                    // Threshold reached: the askUploadMs chain is removed and a chain at
                    // askIntervalAfterThreshold starts, with one snapshot taken right away.
                    handler.removeMessages(EVENT_SCREEN_SHOT);
                    LogUtils2.i("EVENT_SCREEN_SHOT_REMOVE  " + callSeconds);
                    sendDelayedEvent(EVENT_SCREEN_SHOT_NEXT, askIntervalAfterThreshold);
                    rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getSnapshotDir(), SNAPSHOT_CHECK_PREFIX + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_SCREEN_SHOT_NEXT:
                    LogUtils2.i("EVENT_SCREEN_SHOT_NEXT  " + callSeconds);
                    // Reschedules itself every askIntervalAfterThreshold milliseconds until
                    // finishCall clears the handler queue.
                    sendDelayedEvent(EVENT_SCREEN_SHOT_NEXT, askIntervalAfterThreshold);
                    rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getSnapshotDir(), SNAPSHOT_CHECK_PREFIX + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refreshes the chat list and scrolls to the newest entry. initView seeds messageList with one
     * system tip, so the scroll index is not negative once the adapter exists.
     */
    @Override
    public void refreshMessageList() {
        RecyclerView.Adapter adapter = chatAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            mRcvIm.scrollToPosition(messageList.size() - 1);
        }
    }

    /**
     * On success, sends the text to the peer as a type "1" live message tagged with sessionNo,
     * plus any extension from the bean, then echoes it locally under the self label. On failure
     * the message text is shown as a toast.
     */
    @Override
    public void onTapeSent(boolean success, String message, TapeChatBean tapeChatBean) {
        if (success) {
            Map<String, Object> params = new HashMap<>();
            params.put("sessionNo", callId);
            if (tapeChatBean != null && tapeChatBean.signalExtDto != null) {
                params.put("signalExtDto", tapeChatBean.signalExtDto.toJsonExt());
            }
            presenter.sendLiveMessage(targetId, "1", message, params);
            messageList.add(new MsgLiveBean("1", getString(R.string.tx_im_me), message));
            chatAdapter.notifyDataSetChanged();
            mRcvIm.scrollToPosition(messageList.size() - 1);
        } else {
            ToastUtil.show(activity, message);
        }
    }

    /**
     * Sends a type "3" end notice. The peer's observer acts on it only when the sessionNo matches
     * its own callId.
     */
    public void sendHangUpMessage(String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessionNo", callId);
        presenter.sendLiveMessage(targetId, "3", msg, params);
    }

    @SuppressLint("MissingPermission")
    public void stopRingtone() {
        if (mRingPlayer != null) {
            mRingPlayer.stop();
            mRingPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Posts the 3 s fallback finish first, or finishes at once when the handler is gone, then
     * leaves the channel at most once. Because the finish is posted before the guard, a repeated
     * call re-posts it but never leaves again.
     */
    @Override
    public void hangUpCall() {
        if (handler != null) {
            sendDelayedEvent(EVENT_FINISH_DELAY, 3000L);
        } else {
            finishCall();
        }
        if (hasRequestLeaveChannel) {
            return;
        }
        hasRequestLeaveChannel = true;
        if (hasLeftChannel) {
            return;
        }
        rtcEngine.leaveChannel();
        hasLeftChannel = true;
        // Another 3 s finish, held by scheduleFinish's flag so it is posted only once per
        // activity.
        scheduleFinish();
    }

    /**
     * Takes a report-prefixed snapshot of the peer. onSnapshotTaken merges the info bar into it
     * and sets hasReported only after the file is written.
     */
    private void takeReportSnapshot(DialogInterface dialog, int which) {
        rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getSnapshotDir(), SNAPSHOT_REPORT_PREFIX + new Date().getTime() + ".jpg").getAbsolutePath());
        dialog.dismiss();
    }

    /**
     * The peer receives the "target ended" text while this side records the "self ended" text, so
     * each end sees the wording for its own role. The end info and duration are saved before the
     * dialog closes.
     */
    private void endCall(DialogInterface dialog, int which) {
        //结束通话..
        overState = 3;
        sendHangUpMessage(getString(R.string.tx_target_over_video));
        overReason = getString(R.string.tx_self_over_video);
        hangUpCall();
        videoStatus.overInfo = "自己挂断视频";
        videoStatus.overTime = callSeconds;
        videoStatusDao.insertOrReplace(videoStatus);
        dialog.dismiss();
    }

    /**
     * The first call does the whole teardown; later calls only make sure a delayed finish is
     * pending. The teardown stops the timer, deletes the snapshot and zip_img folders, clears the
     * current call id, stops ringing, unregisters the IM observer, releases the engine and clears
     * the handler queue.
     */
    private void finishCall() {
        if (isFinishing) {
            scheduleFinish();
            return;
        }
        isFinishing = true;
        presenter.stopTimer();
        FileUtils.deleteFile(new File(FileUtils.getSnapshotDir()));
        FileUtils.deleteFile(new File(FileUtils.getRootPath() + "chatApp/zip_img"));
        MsApplication.currentCallId = "";
        stopRingtone();
        registerObservers(false);
        if (!cameraReady) {
            // The camera never delivered a first frame during this call, so a VideoInitEvent is
            // posted before leaving.
            RxBus.getDefault().post(new VideoInitEvent());
        }
        if (mGiftPanel != null) {
            mGiftPanel.dismiss();
        }
        if (null != tipsDialog) {
            tipsDialog.dismiss();
        }
        AgoraManager.getInstance().releaseRtcEngine();
        if (handler != null) {
            // Clearing the queue after releasing the engine drops pending snapshot, ring and
            // timeout events, so none of them touch the released engine.
            handler.removeCallbacksAndMessages(null);
        }
        RxBus.getDefault().post(new CallIncomeEvent());
        MessageManger.clearCallState();
        // While capture runs, finishing waits: onCameraClosed calls finish when isFinishing is
        // set, and scheduleFinish closes after 3 s if that callback never comes.
        if (captureStarted) {
            cameraManager.stopCapture();
            // 保存当前美颜参数
            BeautyParams params = BeautyParameterModel.getLocalParams();
            if (null != mFaceunityControl && null != mFaceunityControl.beautyControlView) {
                params.setFilter(mFaceunityControl.beautyControlView.mFilterPositionSelect,
                        mFaceunityControl.beautyControlView.getCurrentFilterLevel(),
                        mFaceunityControl.getSelMakeUpPos(),
                        mFaceunityControl.getMakeLevel());
                // Saved as JSON under "beauty_config", the same key initView reads to restore the
                // beauty panel on the next call.
                MsApplication.getPreferenceHelper().putString("beauty_config", new Gson().toJson(params));
            }
            scheduleFinish();
        } else {
            finish();
        }
    }

    /**
     * Posts one delayed finish for the activity's lifetime. When the handler is already null
     * nothing is posted.
     */
    private void scheduleFinish() {
        if (isFinishScheduled) {
            return;
        }
        isFinishScheduled = true;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CallLiveActivity.this.finish();
                }
            }, 3000L);
        }
    }

    /**
     * Used by displayGift, which skips gifts while the system reports low memory.
     */
    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Decodes the animation from the SVGA cache file named after the URL's file name when it
     * exists, otherwise from the URL. On success it plays from frame 0, and the SVGA finish
     * callback set in initData2 starts the next queued gift.
     */
    private void playGift(GiftBean giftBean) {
        mSVGAImageView.setLoops(1);
        SVGAParser parser = SVGAParser.Companion.shareParser();
        String tempUrl = SystemUtils.getUrlFileName(giftBean.giftAnimationUrl);
        File file = new File(FileUtils.getSvgaCacheDir(), tempUrl);
        boolean fileExist = file.exists();
        try {
            if (fileExist) {
                parser.decodeFromInputStream(new FileInputStream(file), tempUrl, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        mSVGAImageView.setVideoItem(svgaVideoEntity);
                        mSVGAImageView.stepToFrame(0, true);
                    }

                    @Override
                    public void onError() {
                        // isGiftPlaying stays true while the queue drains and is cleared when it
                        // is empty.
                        if (giftQueue != null && giftQueue.size() > 0) {
                            // A failed decode moves straight to the next queued gift, so one
                            // broken animation does not stall the queue.
                            GiftBean giftBean = giftQueue.removeFirst();
                            isGiftPlaying = true;
                            playGift(giftBean);
                        } else {
                            isGiftPlaying = false;
                        }
                    }
                }, true, null, "");
            } else {
                parser.decodeFromURL(new URL(giftBean.giftAnimationUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        mSVGAImageView.setVideoItem(svgaVideoEntity);
                        mSVGAImageView.stepToFrame(0, true);
                    }

                    @Override
                    public void onError() {
                        if (giftQueue != null && giftQueue.size() > 0) {
                            GiftBean giftBean = giftQueue.removeFirst();
                            isGiftPlaying = true;
                            playGift(giftBean);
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
     * Caller's outgoing tone, looped until stopRingtone.
     */
    private void playOutgoingRing() {
        mRingPlayer = MediaPlayer.create(this, R.raw.voice_outgoing);
        mRingPlayer.setLooping(true);
        mRingPlayer.start();
    }

    @SuppressLint("MissingPermission")
    private void startRinging() {
        // Silent mode gives no signal. Vibrate mode repeats 500 ms off and 1000 ms on from index 0
        // until cancelled. Any other mode loops the incoming ring tone.
        int ringMode = AudioUtils.getRingerMode(this);
        if (ringMode == AudioManager.RINGER_MODE_SILENT) {
            return;
        } else if (ringMode == AudioManager.RINGER_MODE_VIBRATE) {
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {500L, 1000L};
            vibrator.vibrate(pattern, 0);
        } else {
            mRingPlayer = MediaPlayer.create(this, R.raw.voice_inring);
            try {
                mRingPlayer.setLooping(true);
                mRingPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the start-of-call popup, reusing the dialog when it already exists.
     */
    private void showTipsDialog() {
        if (tipsDialog != null) {
            tipsDialog.show();
            return;
        }
        tipsDialog = DialogUtils.showLiveTipsDialog(activity, popUpImageUrl);
    }

    /**
     * Builds the chat list seeded with a system tip, records this call as current, restores saved
     * beauty settings and subscribes to app bus events through addDisposable. It also writes the
     * starting call row and shows the teen-mode and phone-binding dialogs when those states apply.
     */
    private void initView() {
        swipeHelper = new yellow5a5.clearscreenhelper.ClearScreenHelper(this, mLlRootSwipeContainer);
        messageList = new ArrayList<>();
        messageList.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), getString(R.string.tx_chat_live_tips)));
        chatAdapter = new ChatIMAdapter(messageList);
        mRcvIm.setLayoutManager(new LinearLayoutManager(activity));
        mRcvIm.setAdapter(chatAdapter);
        MsApplication.currentCallId = callId;
        if (isAnswerSide) {
            mTvShowInfo.setText(getString(R.string.tx_who_video_income));
        } else {
            mTvShowInfo.setText(R.string.tx_now_calling);
        }
        // Saved beauty settings are optional: an empty value skips the restore, and malformed JSON
        // is logged and ignored.
        String localConfig = MsApplication.getPreferenceHelper().getString("beauty_config", "");
        if (!TextUtils.isEmpty(localConfig)) {
            try {
                BeautyParams params = new Gson().fromJson(localConfig, BeautyParams.class);
                if (params != null) {
                    mFaceunityControl.beautyControlView.setLocalParam(params);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        //充值成功刷新
        addDisposable(RxBus.getDefault().toFlowable(RechargeSuccess.class).compose(RxSchedulers.applySchedulers()).subscribeWith(new LoadingSubscriber<RechargeSuccess>() {
            // A recharge refreshes the session on the server so the new balance applies to this
            // call.
            @Override
            public void onNext(RechargeSuccess rechargeSuccess) {
                presenter.updateSession();
            }
        }));
        // A logout anywhere in the app ends this call.
        addDisposable(RxBus.getDefault().toFlowable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<LoginEvent>() {
                    @Override
                    public void onNext(LoginEvent event) {
                        if (event.isLogout) {
                            finishCall();
                        }
                    }
                }));
        // Closes the bind-phone prompt when another screen asks, and clears privacyAgreed so the
        // prompt is not shown again in later calls.
        addDisposable(RxBus.getDefault().toFlowable(DismissHomeBindDialog.class).compose(RxSchedulers.applySchedulers()).subscribeWith(new LoadingSubscriber<DismissHomeBindDialog>() {
            @Override
            public void onNext(DismissHomeBindDialog dismissHomeBindDialog) {
                if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
                    bindPhoneDialog.cancel();
                    MsApplication.privacyAgreed = false;
                }
            }
        }));

        addDisposable(RxBus.getDefault().toFlowable(GreenWebBean.class).compose(RxSchedulers.applySchedulers()).subscribeWith(new LoadingSubscriber<GreenWebBean>() {
            // Moderation and report results: type 2 ends the call with the given text, type 1 adds
            // a system warning and notifies the peer with code 5, 100 marks the report as done,
            // and -100 allows reporting again. For types 1 and 2 a non-empty msgRate is also shown
            // as a single-button dialog.
            @Override
            public void onNext(GreenWebBean greenWebBean) {
                int type = greenWebBean.type;
                if (type == 2) {
                    overReason = greenWebBean.message;
                    overState = type;
                    presenter.sendCallMessage(targetId, isVideo, 4, 0);
                    hangUpCall();
                } else if (type == 1 && !TextUtils.isEmpty(greenWebBean.message)) {
                    messageList.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), greenWebBean.message));
                    presenter.setCoverUrl(greenWebBean.message);
                    presenter.sendCallMessage(targetId, isVideo, 5, 0);
                    chatAdapter.notifyDataSetChanged();
                    mRcvIm.scrollToPosition(messageList.size() - 1);
                } else if (type == 100) {
                    hasReported = true;
                    ToastUtil.show(activity, getString(R.string.tx_report_success));
                } else if (type == -100) {
                    ToastUtil.show(activity, greenWebBean.message);
                    hasReported = false;
                }
                if ((type == 1 || type == 2) && !TextUtils.isEmpty(greenWebBean.msgRate)) {
                    showErrorDialog(type, "" + greenWebBean.msgRate);
                }
            }
        }));
        // The starting row is saved now, so later error and end updates through insertOrReplace
        // overwrite the same call's record.
        videoStatusDao = DataManager.getInstance().getVideoStatusDao();
        videoStatus = new VideoStatus();
        videoStatus.callId = callId;
        videoStatus.customerId = MsApplication.customerId;
        videoStatus.opCustomerId = targetId;
        videoStatus.channelKey = channelKey;
        videoStatus.channelName = channelName;
        videoStatus.startTime = new Date().getTime();
        presenter.setVideoStatus(videoStatus);
        videoStatusDao.insertOrReplace(videoStatus);
        // pushStatus 2 shows the teen-protection dialog, reusing it if it exists. Any other value
        // cancels and drops it.
        if (2 == MsApplication.pushStatus) {
            if (teenProtectDialog == null) {
                teenProtectDialog = DialogUtils.showTeenProtectDialog(activity, true);
            } else if (!teenProtectDialog.isShowing()) {
                teenProtectDialog.show();
            }
        } else {
            if (teenProtectDialog != null) {
                teenProtectDialog.cancel();
                teenProtectDialog = null;
            }
        }
        // Phone-binding prompt, shown only while privacyAgreed is set. An unverified phone gets
        // the bind dialog. A verified one gets two buttons that both open HomeBindPhoneActivity,
        // the second with checkPhone prefilled.
        if (MsApplication.privacyAgreed) {
            HomePhoneBindBean phoneBindBean = MsApplication.homePhoneBind;
            if (phoneBindBean != null) {
                if (!phoneBindBean.verifiedPhone) {
                    DialogUtils.showBindPhoneDialog(activity, phoneBindBean.phoneBindingMode == 1, phoneBindBean.popupText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MsApplication.privacyAgreed = false;
                        }
                    });
                } else {
                    bindPhoneDialog = DialogUtils.showCustomDialogTwoButtonsCancelable(activity, phoneBindBean.popupText, "更换绑定", new DialogInterface.OnClickListener() {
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
        }
        // Two banner slots, so at most two gift banners show at once.
        mGiftView.setViewCount(2);
        mGiftView.init();
    }

    /**
     * Reads the handler once into a local so a null set by onDestroy between the check and the
     * send cannot throw. After onDestroy it does nothing.
     */
    private void sendDelayedEvent(int event, long time) {
        Handler callHandler = handler;
        if (callHandler != null) {
            callHandler.sendEmptyMessageDelayed(event, time);
        }
    }

    /**
     * The push token travels as the "channelKey" extra and the answer flag as "isInCall".
     * initData2 reads exactly these keys.
     */
    public static void startCallActivity(Context context, String targetId, String pushToken, String channelName, String callId, String sessionToken, int isVideo, boolean isAnswerSide, int videoVersion) {
        Intent intent = new Intent(context, CallLiveActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("callId", callId);
        intent.putExtra("channelKey", pushToken);
        intent.putExtra("channelName", channelName);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("isInCall", isAnswerSide);
        intent.putExtra("videoVersion", videoVersion);
        context.startActivity(intent);
    }

    /**
     * Same extras as startCallActivity. otherType is added only when non-empty, so initData2 reads
     * null when it is absent.
     */
    public static void startCallActivityWithOtherType(Context context, String targetId, String pushToken, String channelName, String callId, String sessionToken, int isVideo, boolean isAnswerSide, int videoVersion, String otherType) {
        Intent intent = new Intent(context, CallLiveActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("callId", callId);
        intent.putExtra("channelKey", pushToken);
        intent.putExtra("channelName", channelName);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("isInCall", isAnswerSide);
        intent.putExtra("videoVersion", videoVersion);
        if (!TextUtils.isEmpty(otherType)) {
            intent.putExtra("otherType", otherType);
        }
        LogUtils2.i("   otherType " + otherType);
        context.startActivity(intent);
    }

    /**
     * Falls back to CallLiveActivity2 with the same extras plus "agora" when the beauty renderer
     * fails to initialise. Otherwise it sets up the handler, window and audio, reads the extras,
     * starts ringing on the chosen side, then builds views and registers listeners.
     */
    @Override
    public void initData2() {
        FURenderer.setup(activity.getApplication());
        if (!FURenderer.isInit()) {
            RequestUtils.debugMode = true;
            FURenderer.destroy();
            //跳转旧版本接听界面
            Intent intent = getIntent();
            intent.putExtra("agora", true);
            intent.setClassName(activity, CallLiveActivity2.class.getName());
            startActivity(intent);
            finish();
            return;
        }
        // The handler must exist before EVENT_START_RING is sent below and before any engine
        // callback posts to it.
        handler = new CallHandler(this);
        ViewGroup.LayoutParams params = mFlSmallContainer.getLayoutParams();
        // The small window is a third of the screen in each direction, for example 360x780 on a
        // 1080x2340 screen.
        params.width = SystemUtils.getScreenWidth() / 3;
        params.height = SystemUtils.getScreenHeight() / 3;
        mFlSmallContainer.setLayoutParams(params);
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Uses the loudspeaker unless a wired headset is plugged in.
        audioManager.setSpeakerphoneOn(!audioManager.isWiredHeadsetOn());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!"360".equals(Build.MANUFACTURER)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FLAG_SECURE keeps the window out of screenshots and screen recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (!pm.isScreenOn()) {
            // 点亮屏幕
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            // Acquiring and releasing at once only wakes the screen. Keeping it on is left to
            // FLAG_KEEP_SCREEN_ON.
            wl.acquire();
            wl.release();
        }
        Intent intent = getIntent();
        callId = intent.getStringExtra("callId");
        channelKey = intent.getStringExtra("channelKey");
        channelName = intent.getStringExtra("channelName");
        sessionToken = intent.getStringExtra("sessionToken");
        isAnswerSide = intent.getBooleanExtra("isInCall", false);
        targetId = intent.getStringExtra("targetId");
        otherType = intent.getStringExtra("otherType");
        isVideo = intent.getIntExtra("isVideo", 0);
        videoVersion = intent.getIntExtra("videoVersion", 0);
        if (isAnswerSide) {
            // 检测到 Xposed 环境时不进入通话
            if (isXposedEnvironment()) {
                // The answer side refuses to ring when the stack check matches. It tries to open
                // that framework's installer app and closes without joining.
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("de.robv.android.xposed.installer"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                return;
            }
            // The roles passed to initCall swap by side: the answer side passes the peer first and
            // itself second, and the caller does the reverse.
            presenter.initCall(targetId, MsApplication.customerId, channelKey, channelName, callId, sessionToken, otherType);
            startRinging();
        } else {
            presenter.initCall(MsApplication.customerId, targetId, channelKey, channelName, callId, sessionToken, otherType);
            mIvCallRefuse.setVisibility(View.GONE);
            mIvCallAccept.setVisibility(View.GONE);
            mIvCallHandUp.setVisibility(View.VISIBLE);
            // The caller shows only the hang-up button, sends the invite (code 0) and plays the
            // outgoing tone while waiting.
            presenter.sendCallMessage(targetId, isVideo, 0, 1);
            playOutgoingRing();
        }
        // Both sides start the ring-seconds tick at once. It is cancelled by an accept message, by
        // accepting, or by the join-success event.
        handler.sendEmptyMessage(EVENT_START_RING);
        initView();
        presenter.loadCustomerInfo(targetId);
        presenter.requestPermissions(new RxPermissions(this));
        // Registered last, after targetId, callId and messageList are set, because the observer
        // reads all three.
        registerObservers(true);
        // When an animation ends, the flag is cleared and the next queued gift, if any, is
        // decoded.
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                isGiftPlaying = false;
                if (giftQueue != null && giftQueue.size() > 0) {
                    GiftBean giftBean = giftQueue.removeFirst();
                    playGift(giftBean);
                }
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
    }

    /**
     * true subscribes and false unsubscribes the same observer instance, so finishCall can remove
     * exactly what initData2 added.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * Handles every call-screen button. Several cases depend on joinRequested, retryCount and
     * isFinishing, which the engine and handler paths also change.
     */
    @OnClick({R.id.iv_bt_effects, R.id.iv_call_acbg, R.id.iv_call_refuse, R.id.iv_call_hand_up, R.id.iv_call_accept,
            R.id.fl_bty_out, R.id.tv_focus, R.id.fl_small_container, R.id.tv_recharge, R.id.iv_video_close, R.id.iv_video_report, R.id.iv_bt_im, R.id.iv_bt_gift, R.id.iv_bt_switch_cam, R.id.iv_bt_video, R.id.iv_bt_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bt_effects:
                // The beauty button toggles the panel and shows the overlay behind it. Tapping the
                // overlay hides both.
                mFaceunityControl.setVisibility(mFaceunityControl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                mFlBtyOut.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_bty_out:
                mFlBtyOut.setVisibility(View.GONE);
                mFaceunityControl.setVisibility(View.GONE);
                break;
            case R.id.iv_bt_audio:
                // Flips local audio mute and mirrors the state in the button's selected look.
                audioMuted = !audioMuted;
                ToastUtil.show(activity, getString(audioMuted ? R.string.tx_close_voice : R.string.tx_open_voice));
                mIvBtAudio.setSelected(audioMuted);
                rtcEngine.muteLocalAudioStream(audioMuted);
                break;
            case R.id.iv_bt_video:
                // Muting stops capture and preview, hides the camera buttons, and makes sure the
                // local view is in the small window before hiding it, so the remote view fills the
                // screen. Unmuting shows the local view's container and restarts capture. The
                // engine mute is applied last in both cases.
                videoMuted = !videoMuted;
                mIvBtVideo.setSelected(videoMuted);
                ToastUtil.show(activity, getString(videoMuted ? R.string.tx_close_video : R.string.tx_open_video));
                mIvBtEffects.setVisibility(videoMuted ? View.GONE : View.VISIBLE);
                mIvBtSwitchCam.setVisibility(videoMuted ? View.GONE : View.VISIBLE);
                ViewGroup parent = (ViewGroup) mLocalVideoView.getParent();
                if (videoMuted) {
                    cameraManager.stopCapture();
                    rtcEngine.stopPreview();
                    mIvBtEffects.setVisibility(View.GONE);
                    mIvBtSwitchCam.setVisibility(View.GONE);
                    if (parent == mFlSmallContainer) {
                        mFlSmallContainer.setVisibility(View.GONE);
                    } else {
                        mFlSmallContainer.removeAllViews();
                        mFlLagerContainer.removeAllViews();
                        mFlSmallContainer.addView(mLocalVideoView);
                        mFlLagerContainer.addView(remoteSurface);
                        mFlSmallContainer.setVisibility(View.GONE);
                    }
                } else {
                    mIvBtEffects.setVisibility(View.VISIBLE);
                    mIvBtSwitchCam.setVisibility(View.VISIBLE);
                    parent.setVisibility(View.VISIBLE);
                    startCapture();
                }
                rtcEngine.muteLocalVideoStream(videoMuted);
                break;
            case R.id.iv_bt_gift:
                openGiftPanel();
                break;
            case R.id.iv_bt_im:
                openChatPanel();
                break;
            case R.id.iv_bt_switch_cam:
                long currentTime = System.currentTimeMillis();
                // Ignores taps within 2 s of the last switch. cameraFacing flips between 0 and 1,
                // so the renderer is given the orientation of the newly active camera.
                if (currentTime - lastSwitchCameraTime > 2000L) {
                    lastSwitchCameraTime = currentTime;
                    mCameraClosing = true;
                    cameraManager.switchCamera();
                    cameraFacing = 1 - cameraFacing;
                    mFURenderer.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
                }
                break;
            case R.id.tv_recharge:
                SystemUtils.toRecharge(activity);
                break;
            case R.id.iv_video_report:
                // One report per call: hasReported is set after the report snapshot is saved or
                // when a type 100 result arrives.
                if (hasReported) {
                    ToastUtil.show(activity, getString(R.string.tx_you_has_reported));
                    return;
                }
                DialogUtils.showCustomDialogResTwoButtons(activity, R.string.ensure_report_target,
                        R.string.txt_ensure, (dialog, which) -> takeReportSnapshot(dialog, which),
                        R.string.cancel, (dialog, which) -> dialog.dismiss());
                break;
            case R.id.iv_video_close:
                DialogUtils.showCustomDialogResTwoButtons(activity, R.string.ensure_close_connect, R.string.txt_ensure,
                        (dialog, which) -> endCall(dialog, which),
                        R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.fl_small_container:
                // Swapping needs both views. The small window's first child decides which way they
                // are exchanged.
                if (isFinishing || remoteSurface == null || mLocalVideoView == null) {
                    return;
                }
                if (mFlSmallContainer.getChildAt(0) == mLocalVideoView) {
                    mFlSmallContainer.removeAllViews();
                    mFlLagerContainer.removeAllViews();
                    mFlSmallContainer.addView(remoteSurface);
                    mFlLagerContainer.addView(mLocalVideoView);
                } else {
                    mFlSmallContainer.removeAllViews();
                    mFlLagerContainer.removeAllViews();
                    mFlSmallContainer.addView(mLocalVideoView);
                    mFlLagerContainer.addView(remoteSurface);
                }
                break;
            case R.id.iv_call_refuse:
                //拒绝接听
                if (joinRequested && retryCount < 2) {
                    // While a join is in progress, the first two refuse taps are only counted.
                    // retryCount is shared with the accept retries, so earlier retries reduce how
                    // many taps are ignored here.
                    retryCount++;
                    return;
                }
                presenter.sendCallMessage(targetId, 1, 2, 0);
                presenter.rejectOrCancel(true);
                finishCall();
                break;
            case R.id.iv_call_acbg:
                DebugLog.d(TAG, "接听视频 ACBG : " + channelName);
                ToastUtil.show(activity, "正在连接,请稍后....");
                break;
            // Accepting needs the camera. Each tap before the first frame raises retryCount and
            // retries 1 s later. A count above 3 (from 0: three retries, then the fourth fails)
            // notifies the peer and finishes.
            case R.id.iv_call_accept:
                DebugLog.d(TAG, "接听视频  : " + channelName);
                ToastUtil.show(activity, "正在连接,请稍后....");
                mIvCallAcBg.setVisibility(View.VISIBLE);
                mIvCallAccept.setVisibility(View.GONE);
                if (!cameraReady) {
                    DebugLog.d(TAG, "视频初始化Error  : " + channelName);
                    if (++retryCount > 3) {
                        ToastUtil.showGlobal("视频连接失败,请稍后重试...");
                        presenter.sendCallMessage(targetId, 1, 2, 1);
                        finishCall();
                        return;
                    }
                    sendDelayedEvent(EVENT_JOIN_RETRY, 1000L);
                    return;
                }
                // Guards against a second accept or an accept during teardown after the camera has
                // become ready.
                if (joinRequested || isFinishing) {
                    return;
                }
                handler.removeMessages(EVENT_START_RING);
                LogUtils2.i("  toJoinchannel   removeMessages(EVENT_START_RING);");
                // If the peer has not joined within 10 s, EVENT_ACCEPT_TIMEOUT ends the call.
                // EVENT_PEER_JOIN removes it.
                sendDelayedEvent(EVENT_ACCEPT_TIMEOUT, 10_000L);
                joinRequested = true;
                if (firstJoin) {
                    firstJoin = false;
                    // The uid comes from the numeric customer id, left at 0 when the id is empty
                    // or not numeric.
                    int uid = 0;
                    if (!TextUtils.isEmpty(MsApplication.customerId)) {
                        try {
                            uid = Integer.parseInt(MsApplication.customerId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    rtcEngine.joinChannel(channelKey, channelName, "Call", uid);
                    // A 50 s watchdog, ignored if the call timer has already reached 5 seconds.
                    sendDelayedEvent(EVENT_JOIN_TIMEOUT, 50_000L);
                }
                stopRingtone();
                break;
            case R.id.iv_call_hand_up:
                // Once a join has been requested, hang-up does nothing; ending the call then goes
                // through the close button and hangUpCall.
                if (joinRequested) {
                    return;
                }
                presenter.sendCallMessage(targetId, 1, 1, 0);
                presenter.rejectOrCancel(false);
                LogUtils2.i("        取消通话         ");
                finishCall();
                break;
            case R.id.tv_focus:
                presenter.sendPairRequest(targetId);
                break;
            default:
                break;
        }
    }

    /**
     * A single input dialog is created and reused. Sent text goes to presenter.sendChatMessage.
     */
    private void openChatPanel() {
        if (null == inputDialog) {
            inputDialog = new InputDialog();
            inputDialog.setListener(new InputDialog.OnSendListener() {
                @Override
                public void onSend(String text) {
                    presenter.sendChatMessage(targetId, text);
                }
            });
        }
        inputDialog.show2(activity);
    }

    /**
     * The panel and its listener are created once. On the answer side a confirmation dialog comes
     * before sending; on the caller side the gift is sent directly. With no cached gift list it
     * loads the list instead of opening.
     */
    private void openGiftPanel() {
        if (null == mGiftPanel) {
            mGiftPanel = new GiftPanel();
            mGiftListener = new GiftPanel.GiftPanelListener() {
                @Override
                public void onRecharge() {
                    SystemUtils.toRecharge(activity);
                }

                @Override
                public void onSendGift(GiftBean giftBean, String showGiftCount, AlertDialog alertDialog) {
                    if (isAnswerSide) {
                        DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_female_gift_to_male),
                                getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        presenter.sendGift(targetId, giftBean);
                                        alertDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                },
                                getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                }
                        );
                    } else {
                        presenter.sendGift(targetId, giftBean);
                        alertDialog.dismiss();
                    }
                }
            };
        }
        List<GiftBean> list = DataManager.getInstance().getGiftList();
        if (null != list && list.size() > 0) {
            mGiftPanel.show(activity, list, mGiftListener);
        } else {
            presenter.loadGiftList();
        }
    }

    /**
     * Adds a banner for every gift unless the system reports low memory. Gifts with an animation
     * play now or wait in giftQueue while another is playing.
     */
    private void displayGift(GiftBean gift, boolean isSelfSend) {
        if (getMemoryInfo().lowMemory) {
            //低内存不显示礼物
            return;
        }
        GiftSendModel model = new GiftSendModel(1);
        // The guard gift uses fixed guard wording. Other gifts are labelled as sent by me or
        // received from the peer's nickname.
        if (gift.giftId.equals(MsApplication.guardId)) {
            model.setNickname(getString(isSelfSend ? R.string.tx_guard_ta : R.string.tx_xx_guard_you));
        } else {
            model.setNickname(isSelfSend ? getString(R.string.tx_me_send) : getString(R.string.tx_rec_) + nickName);
        }
        model.setGiftUrl(ImageUrls.nullToEmpty(gift.getGiftUrl()));
        model.setSig(gift.getGiftName());
        model.setUserAvatarRes(ImageUrls.nullToEmptyUrl(isSelfSend ? MsApplication.customerCenter.headUrl : (customerHome == null ? "" : customerHome.baseInfo.headUrl)));
        mGiftView.addGift(model);
        if (!TextUtils.isEmpty(gift.giftAnimationUrl)) {
            if (isGiftPlaying) {
                giftQueue.add(gift);
                return;
            }
            isGiftPlaying = true;
            playGift(gift);
        }
    }

    /**
     * Turns a live attachment into a chat row: "0" system text, "1" peer text prefixed with the
     * nickname, "2" a gift rebuilt from the remote extension. Other types, or a gift without an
     * extension, return null. The caller must pass a message whose attachment is a LiveAttachment.
     */
    public MsgLiveBean toLiveMessage(IMMessage message) {
        LiveAttachment attachment = (LiveAttachment) message.getAttachment();
        if ("0".equals(attachment.msgType)) {
            return new MsgLiveBean(attachment.msgType, getString(R.string.tx_im_system_msg), attachment.msgText);
        }
        if ("1".equals(attachment.msgType)) {
            return new MsgLiveBean(attachment.msgType, nickName + " : ", attachment.msgText);
        }
        if ("2".equals(attachment.msgType)) {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension != null) {
                GiftBean gift = new GiftBean();
                // String.valueOf turns a missing key into the text "null", which then becomes part
                // of the gift lookups and fields.
                String name = String.valueOf(remoteExtension.get("name"));
                String unionGiftId = String.valueOf(remoteExtension.get("unionGiftId"));
                String id = String.valueOf(remoteExtension.get("id"));
                String price = String.valueOf(remoteExtension.get("price"));
                String image = String.valueOf(remoteExtension.get("image"));
                String amt = remoteExtension.get("amt") != null ? String.valueOf(remoteExtension.get("amt")) : "";
                // 优先使用本地礼物配置
                GiftBean localGift = DataManager.getInstance().getGiftByUnionId(unionGiftId);
                // Local gift settings win: lookup by union id, then by image, then by id. A match
                // replaces the sender's name and image.
                if (localGift == null) {
                    localGift = DataManager.getInstance().getGiftByImage(image);
                }
                if (localGift == null) {
                    localGift = DataManager.getInstance().getGiftById(id);
                }
                if (localGift != null) {
                    name = localGift.giftName;
                    image = localGift.giftUrl;
                }
                String animation = remoteExtension.get("animation") != null ? String.valueOf(remoteExtension.get("animation")) : "";
                gift.giftName = name;
                gift.giftId = id;
                gift.giftPrice = price;
                gift.giftUrl = image;
                gift.giftAnimationUrl = animation;
                // Displaying the gift and refreshing the session happen here, as a side effect of
                // building the chat row.
                displayGift(gift, false);
                presenter.updateSession();
                if (gift.giftId.equals(MsApplication.guardId)) {
                    // Without "amt", the amount is 70% of the price with the price truncated
                    // first. For example, "99.9" becomes 99, then 69.3, then "69".
                    return new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                            String.format(getString(R.string.tx_im_guard_rec_tips),
                                    TextUtils.isEmpty(amt)
                                            ? String.valueOf((int) ((int) Double.parseDouble(gift.giftPrice) * 0.7F)) : amt));
                }
                return new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                        String.format(getString(R.string.tx_chat_gift_tips), nickName, gift.giftName,
                                TextUtils.isEmpty(amt) ? String.valueOf((int) ((int) Double.parseDouble(gift.giftPrice) * 0.7F))
                                        : amt));
            }
        }
        return null;
    }

    @Override
    public void initExtra() {
        // Dependency injection must run before the presenter is used.
        getActivityComponent().injectCallLive(this);
    }

    /**
     * Called with the presenter's timer value. It updates callSeconds, which the end and timeout
     * paths read; only the caller sees the remaining diamond balance.
     */
    @Override
    public void onTimeUpdate(int time, String showTime, int mMoney) {
        callSeconds = time;
        if (mTvCallTime != null) {
            mTvCallTime.setText(showTime);
        }
        if (!isAnswerSide) {
            if (mTvLeftMoney != null) {
                mTvLeftMoney.setText(mMoney + " 钻石");
            }
        }
    }

    /**
     * Code 5001 gets a recharge prompt with pay and cancel buttons. Any other code gets a
     * single-button notice.
     */
    @Override
    public void showErrorDialog(int code, String message) {
        if (code == 5001) {
            DialogUtils.showCustomDialogTwoButtons(activity, message, activity.getString(R.string.txt_to_pay), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SystemUtils.toRecharge(activity);
                            dialog.dismiss();
                        }
                    },
                    activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            DialogUtils.showCustomDialog(activity, message, activity.getText(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Before connection the code is only shown as a toast. It reaches the EVENT_ERROR handler once
     * connected, or always on systems older than Lollipop.
     */
    @Override
    public void onError(int code) {
        DebugLog.d("onError", "ERROR " + code);
        if (connected || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Message msg = Message.obtain();
            msg.what = EVENT_ERROR;
            msg.obj = code;
            handler.sendMessage(msg);
        } else {
            ToastUtil.show(activity, "CODE: " + code);
        }
    }

    /**
     * Posted straight to the handler. The EVENT_ERROR_CODE case opens the evaluate page or reports
     * a reject and then finishes.
     */
    @Override
    public void onLeaveChannel() {
        Message msg = Message.obtain();
        msg.what = EVENT_ERROR_CODE;
        handler.sendMessage(msg);
    }

    /**
     * The uid put in the message is not read by the EVENT_JOIN_SUCCESS case.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Message msg = Message.obtain();
        msg.what = EVENT_JOIN_SUCCESS;
        msg.obj = "" + uid;
        handler.sendMessage(msg);
    }

    /**
     * Skips shots whose file is missing or empty. A report shot is merged with a bitmap of the
     * info bar and saved as a new report file. The upload is then started on the UI thread, which
     * also sets hasReported for report shots.
     */
    @Override
    public void onSnapshotTaken(String channel, int uid, String filePath, int width, int height, int errCode) {
        LogUtils2.i("onSnapshotTaken   channel " + channel + "  uid  " + uid + "  width  " + width + "   height " + height + "   errCode  "
                + errCode + "path " + filePath);
        File file = new File(filePath);
        if (file.exists() && file.length() > 0L) {
            if (filePath.contains("report")) {
                // 举报截图合成信息栏
                Bitmap infoBitmap = SystemUtils.viewToBitmap(mRlInfoRoot);
                filePath = SystemUtils.saveBitmap(SystemUtils.mergeBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()), infoBitmap), FileUtils.getSnapshotDir(), SNAPSHOT_REPORT_PREFIX);
            }
            String path = filePath;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isReport = path.contains("report");
                    if (isReport) {
                        hasReported = true;
                    }
                    VideoShotServer.startCheck(activity, targetId, callId, isReport, sessionToken, path);
                }
            });
        }
    }

    /**
     * A null profile ends the call. Otherwise it fills names, VIP badge and pendant when vipStatus
     * is 3, avatars, and the follow button (hidden for relation 1 or 4). It also sets the caller's
     * fee text and stores the car animation URL.
     */
    @Override
    public void showCustomerInfo(CustomerHomeBean bean, String defaultName) {
        if (bean == null) {
            finishCall();
            return;
        }
        customerHome = bean;
        isSpecialChannel = "2".equals(bean.appChannelType);
        nickName = bean.baseInfo.nickName;
        if (TextUtils.isEmpty(nickName)) {
            nickName = defaultName;
        }
        mTvName.setText(nickName);
        mTvNickName.setText(nickName);
        VipInfoVO vipInfoVO = bean.vipInfoVO;
        if (vipInfoVO != null && 3 == vipInfoVO.vipStatus) {
            vipLevel = vipInfoVO.vipLevel;
            avatarPendantUrl = vipInfoVO.avatarPendantUrl;
            if (!TextUtils.isEmpty(avatarPendantUrl)) {
                GlideImageLoader.loadSafely(activity, avatarPendantUrl, mIvHeadPd);
                GlideImageLoader.loadSafely(activity, avatarPendantUrl, mIvUHeadPd);
            }
            VipUtils.showVipBadge(activity, mTvName, vipLevel);
            VipUtils.showVipBadge(activity, mTvNickName, vipLevel);
        }
        String headUrl = bean.baseInfo.headUrl;
        GlideImageLoader.loadWithError(activity, ImageUrls.nullToEmptyUrl(headUrl), R.drawable.ic_ms_welcom_bg, mIvBg);
        GlideImageLoader.loadCircleWithError(activity, ImageUrls.resize200Url(headUrl), "1".equals(bean.baseInfo.sexType) ? R.drawable.ic_boy : R.drawable.ic_girl,
                mIvHead);
        GlideImageLoader.loadCircleWithError(activity, ImageUrls.resize200Url(headUrl), !"1".equals(bean.baseInfo.sexType) ? R.drawable.ic_girl : R.drawable.ic_boy,
                mIvUserHeader);
        int relation = customerHome.relation;
        mTvFocus.setVisibility(relation != 1 && relation != 4 ? View.VISIBLE : View.GONE);
        String videoCollectFees = bean.baseInfo.videoCollectFees;
        if (isAnswerSide) {
            mRlFeeContainer.setVisibility(View.GONE);
        } else {
            mTvCallFee.setText(String.format(getString(R.string.tx_pay_min), videoCollectFees));
            try {
                // pricePerMin stays at its previous value when the fee text does not parse; the
                // error is only logged.
                pricePerMin = Double.parseDouble(videoCollectFees);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CarBean carDriveDTO = bean.baseInfo.carDriveDTO;
        if (carDriveDTO != null) {
            carAnimationUrl = carDriveDTO.carAnimationUrl;
        }
    }

    /**
     * Creates the engine as a live-broadcast broadcaster fed by a custom video source, starts the
     * preview, and applies the side's starting mute state before starting capture.
     */
    private void configureRtcEngine() {
        rtcEngine = AgoraManager.getInstance().createRtcEngine(activity.getApplication());
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        AgoraManager.getInstance().setRtcEventListener(this);
        rtcEngine.setVideoSource(new LocalVideoSource());
        String deviceStr = "" + SystemUtils.getDeviceModel(activity).toUpperCase().replace(" ", "");
        // Operator precedence groups this as (contains "MI" and "9") or contains "MIX". For
        // example, "MI9" and "MIX 2" both disable OpenSL audio.
        if (deviceStr.contains("MI") && deviceStr.contains("9") || deviceStr.contains("MIX")) {
            rtcEngine.setParameters("{\"che.audio.opensl\": false}");
        }
        // The answer side with videoVersion 0 encodes at 640x360; every other case uses 840x480.
        // Both use 10 fps and fixed portrait.
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                isAnswerSide && videoVersion == 0 ? VideoEncoderConfiguration.VD_640x360 : VideoEncoderConfiguration.VD_840x480,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine.startPreview();
        if (!isAnswerSide) {
            rtcEngine.muteLocalVideoStream(videoMuted);
        } else {
            videoMuted = false;
        }
        if (!captureStarted) {
            startCapture();
        }
    }

    /**
     * Throws and catches an exception only to read the current call stack. It returns true when
     * any frame's class name contains the XposedBridge class name.
     */
    public boolean isXposedEnvironment() {
        try {
            throw new Exception(".");
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement stackTraceElement : elements) {
                if (stackTraceElement.getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Does nothing when capture is already running or before initCamera has run. onStart also
     * calls it, so capture resumes when the screen returns after onCameraClosed cleared the flag.
     */
    private void startCapture() {
        if (captureStarted) {
            return;
        }
        if (cameraManager != null) {
            captureStarted = true;
            cameraManager.startCapture();
            mFURenderer.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mFURenderer.onSurfaceCreated();
                }
            });
        }
    }

    /**
     * Creates a new renderer view for the joining uid and adds it to the large container. The
     * layout change to in-call mode comes 1.5 s later through EVENT_REMOTE_VIDEO_START.
     */
    private void setupRemoteView(Integer uid) {
        remoteSurface = RtcEngine.CreateRendererView(getApplicationContext());
        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid.intValue()));
        mFlLagerContainer.addView(remoteSurface);
        remoteSurface.setZOrderOnTop(false);
        remoteSurface.setZOrderMediaOverlay(false);
        sendDelayedEvent(EVENT_REMOTE_VIDEO_START, 1500L);
        remoteUid = uid;
    }

    /**
     * Binds the capture manager to the beauty renderer and the local preview, at 1280x720 and 24
     * fps. cameraReady stays false until the first frame.
     */
    private void initCamera() {
        cameraReady = false;
        cameraManager = AgoraManager.getInstance().getVideoManager();
        cameraManager.setCameraStateListener(new VideoCapture.VideoCaptureStateListener() {
            @Override
            public void onFirstCapturedFrame(int width, int height) {
                // On the first frame, the renderer is told the active camera's orientation on the
                // UI thread. The makeup settings are then reapplied and cameraReady is set.
                if (!cameraReady) {
                    runOnUiThread(() -> {
                        if (isFinishing) return;
                        mFURenderer.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
                    });
                }
                if (null != mFaceunityControl && null != mFaceunityControl.beautyControlView) {
                    mFaceunityControl.setMakeUpParams(mFaceunityControl.beautyControlView.mCurrentMakeUpPos, mFaceunityControl.beautyControlView.mCurrentMakeUpLevel);
                }
                cameraReady = true;
                Log.i(TAG, "onFirstCapturedFrame: " + width + "x" + height);
            }

            @Override
            public void onCameraCaptureError(int error, String msg) {
                Log.i(TAG, "onCameraCaptureError: error:" + error + " " + msg);
                if (cameraManager != null) {
                    cameraManager.stopCapture();
                }
            }

            @Override
            public void onCameraClosed() {
                LogUtils2.i(captureStarted + "=====onCameraClosed====" + mCameraClosing);
                // 切换摄像头引起的关闭不做处理
                if (mCameraClosing) {
                    mCameraClosing = false;
                    return;
                }
                if (captureStarted) {
                    // Blocks this callback until the renderer has torn down its surface on its own
                    // queue, so capture stops only after the renderer is done with it.
                    CountDownLatch latch = new CountDownLatch(1);
                    mFURenderer.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mFURenderer.onSurfaceDestroyed();
                            latch.countDown();
                        }
                    });
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    cameraManager.stopCapture();
                    captureStarted = false;
                }
                // When the call is ending, the camera close finishes the activity earlier than the
                // 3 s fallback from finishCall.
                if (isFinishing) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
                Log.i(TAG, "onCameraClosed:");
            }
        });
        // The renderer comes from the capture manager's preprocessor, so initCamera must run
        // before startCapture and before any camera switch uses mFURenderer.
        mFURenderer = ((CameraSettings) cameraManager.getPreprocessor()).getRenderer();
        mFaceunityControl.setModuleManager(mFURenderer);
        cameraManager.setPictureSize(1280, 720);
        cameraManager.setFrameRate(24);
        cameraManager.setFacing(0);
        cameraManager.setLocalPreviewMirror(0);
        cameraManager.setLocalPreview(mLocalVideoView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_live;
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onGiftListLoaded() {
    }

    /**
     * Marks the call connected and schedules the timed work counted from connection: upload
     * snapshots, the check snapshots at askCheckTimes, the popup, the threshold switch and the car
     * animation. It also enables swipe-to-clear and dragging of the small window.
     */
    @Override
    public void onChannelKeyConfirmed(ChannelKeyBean channelKeyBean) {
        mIvCallHandUp.setVisibility(View.GONE);
        connected = true;
        this.channelKeyBean = channelKeyBean;
        maxSeconds = channelKeyBean.maxSeconds;
        // Without a handler nothing below could be scheduled, and the process is killed.
        if (handler == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (askUploadMs != 0) {
            sendDelayedEvent(EVENT_SCREEN_SHOT, askUploadMs);
        }
        //分步骤截图上传
        if (askCheckTimes != null && askCheckTimes.size() > 0) {
            // Each offset is in seconds. For example, [30, 120] posts check snapshots at 30000 ms
            // and 120000 ms.
            for (Integer time : askCheckTimes) {
                sendDelayedEvent(EVENT_ASK_CHECK, time * 1000);
            }
        }
        //延迟弹窗
        if (popUpTime != 0 && !TextUtils.isEmpty(popUpImageUrl)) {
            sendDelayedEvent(EVENT_POPUP_SHOW, popUpTime * 1000);
        }
        if (askCallDurationThreshold > 0 && askIntervalAfterThreshold > 0) {
            sendDelayedEvent(EVENT_SCREEN_SHOT_CHECK, askCallDurationThreshold);
        }
        swipeHelper.bind(mRlHeadContainer, mRlBtContainer, mFlRcvContainer, mRlFeeContainer, mTvLivePrice);
        if (mTvLivePrice != null && this.channelKeyBean != null && this.channelKeyBean.answerVideoCollectFees != null) {
            // The answer-side fee is truncated to whole units, so "12.5" shows as 12 followed by
            // the per-minute label; a fee of 0 leaves the label unchanged.
            int answerFees = (int) Double.parseDouble(this.channelKeyBean.answerVideoCollectFees);
            if (answerFees != 0) {
                mTvLivePrice.setText(answerFees + getString(R.string.txt_fee_min));
            }
        }
        mFlSmallContainer.setOnTouchListener(smallViewTouchListener);
        if (!TextUtils.isEmpty(carAnimationUrl)) {
            sendDelayedEvent(EVENT_CAR_ANIMATION, 2000L);
        }
    }

    /**
     * Forwards the peer's uid as an Integer, which EVENT_PEER_JOIN unboxes for setupRemoteView.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        Message msg = Message.obtain();
        msg.what = EVENT_PEER_JOIN;
        msg.obj = uid;
        handler.sendMessage(msg);
    }

    /**
     * The uid sent as a string is not read by the EVENT_PEER_HANG_UP case.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        Message msg = Message.obtain();
        msg.what = EVENT_PEER_HANG_UP;
        msg.obj = "" + uid;
        handler.sendMessage(msg);
    }

    /**
     * Delayed by 1 s, giving the remote view time to be attached by EVENT_REMOTE_VIDEO_START
     * before the layout switches. arg1 is 1 for muted and 0 for unmuted.
     */
    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        Message msg = Message.obtain();
        msg.what = EVENT_VIDEO_STATUS;
        msg.obj = uid;
        msg.arg1 = muted ? 1 : 0;
        handler.sendMessageDelayed(msg, 1000L);
    }

    /**
     * A denied permission posts PermissionEvent and takes the refuse path. During a join the
     * refuse handler may swallow this tap.
     */
    @Override
    public void onPermissionDenied(String permission) {
        RxBus.getDefault().post(new PermissionEvent());
        mIvCallRefuse.performClick();
    }

    @Override
    public boolean isActivityResumed() {
        return isResumed;
    }

    /**
     * The extension keys here (amt, name, id, unionGiftId, price, image, animation) are the ones
     * toLiveMessage reads on the receiving side. ".00" is stripped from amt, so "52.00" is sent as
     * "52".
     */
    @Override
    public void onGiftSent(GiftBean selectedGift, GiftChatBean send) {
        Map<String, Object> extras = new HashMap<>();
        if (send != null && !TextUtils.isEmpty(send.amt)) {
            extras.put("amt", send.amt.replace(".00", ""));
        }
        extras.put("name", selectedGift.giftName);
        extras.put("id", selectedGift.giftId);
        extras.put("unionGiftId", selectedGift.unionGiftId);
        extras.put("price", selectedGift.giftPrice);
        extras.put("status", selectedGift.giftStatus);
        extras.put("image", selectedGift.giftUrl);
        if (!TextUtils.isEmpty(selectedGift.giftAnimationUrl)) {
            extras.put("animation", selectedGift.giftAnimationUrl);
        }
        if (send != null && send.signalExtDto != null) {
            extras.put("signalExtDto", send.signalExtDto.toJsonExt());
        }
        presenter.sendLiveMessage(targetId, "2", "", extras);
        if (selectedGift.giftId.equals(MsApplication.guardId)) {
            messageList.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_im_guard_send_tips), selectedGift.giftPrice)));
        } else {
            messageList.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_chat_gift_send_tips), nickName, selectedGift.giftName, selectedGift.giftPrice)));
        }
        // 消息刷新
        chatAdapter.notifyDataSetChanged();
        mRcvIm.scrollToPosition(messageList.size() - 1);
        // 展示礼物效果
        displayGift(selectedGift, true);
    }

    /**
     * Only the caller pays, so the low-balance prompt is shown only on that side.
     */
    @Override
    public void showRechargeDialog() {
        if (!isAnswerSide) {
            DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_to_recharge_1_min), getString(R.string.txt_to_pay),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SystemUtils.toRecharge(activity);
                            dialog.dismiss();
                        }
                    },
                    getString(R.string.tx_yes_i_know), (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * The camera must be set up before the engine, because configureRtcEngine starts capture
     * through the manager that initCamera creates.
     */
    @Override
    public void onRtcReady() {
        initCameraAndRtc();
    }

    private void initCameraAndRtc() {
        initCamera();
        configureRtcEngine();
    }

    /**
     * Shows the follow confirmation for 3 s through a delayed Flowable owned by the presenter's
     * subscriptions.
     */
    @Override
    public void onFocusSuccess() {
        mTvFocus.setVisibility(View.GONE);
        mTvFocusSuccess.setVisibility(View.VISIBLE);
        presenter.addSubscribe(Flowable.just(Integer.valueOf(1)).delay(3L, TimeUnit.SECONDS).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mTvFocusSuccess.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * A failed accept signal is resent while retryTimes stays under 5; success only shows a toast.
     */
    @Override
    public void onInitMessageResult(boolean connect) {
        if (connect) {
            ToastUtil.show(activity, "正在连接.....");
        } else if (++retryTimes < 5) {
            presenter.sendCallMessage(targetId, isVideo, 3, 1);
        }
    }

    /**
     * Records the reason and notifies the peer but does not leave the channel; callers such as the
     * code 111 path call hangUpCall afterwards.
     */
    @Override
    public void onHangUpWithReason(String overReason, String msg) {
        this.overReason = overReason;
        this.overState = 3;
        sendHangUpMessage(msg);
    }

    /**
     * Runs finishCall first so the engine is released and the queue cleared, then nulls the
     * handler so sendDelayedEvent becomes a no-op.
     */
    @Override
    public void onDestroy() {
        finishCall();
        super.onDestroy();
        Handler callHandler = handler;
        if (callHandler != null) {
            callHandler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        startCapture();
    }

    /**
     * Picks the caller (ask) or answer-side settings and converts seconds to milliseconds; for
     * example, uploadAskInterval 20 becomes 20000. Work is scheduled here only when the timer has
     * already started; otherwise onChannelKeyConfirmed schedules it from the stored fields.
     */
    @Override
    public void onVideoInit(VideoInitBean initBean) {
        if (!isAnswerSide) {
            askCheckTimes = initBean.askCheckTimes;
            int uploadAskInterval = initBean.uploadAskInterval;
            askCallDurationThreshold = initBean.askCallDurationThreshold * 1000;
            askIntervalAfterThreshold = initBean.askCheckIntervalAfterCallDurationThreshold * 1000;
            askUploadMs = uploadAskInterval * 1000;
        } else {
            askCheckTimes = initBean.answerCheckTimes;
            int uploadAnswerInterval = initBean.uploadAnswerInterval;
            askCallDurationThreshold = initBean.answerCallDurationThreshold * 1000;
            askIntervalAfterThreshold = initBean.answerCheckIntervalAfterCallDurationThreshold * 1000;
            askUploadMs = uploadAnswerInterval * 1000;
        }
        if (!isAnswerSide) {
            // 通话已开始计时才安排截屏
            if (callSeconds > 0) {
                if (askUploadMs != 0) {
                    sendDelayedEvent(EVENT_SCREEN_SHOT, askUploadMs);
                }
                //分步骤截图上传
                if (askCheckTimes != null && askCheckTimes.size() > 0) {
                    for (Integer time : askCheckTimes) {
                        sendDelayedEvent(EVENT_ASK_CHECK, time * 1000);
                    }
                }
                if (askCallDurationThreshold > 0 && askIntervalAfterThreshold > 0) {
                    sendDelayedEvent(EVENT_SCREEN_SHOT_CHECK, askIntervalAfterThreshold);
                }
            }
            // Popup time and image are stored even before the call starts, so
            // onChannelKeyConfirmed can schedule the popup later.
            popUpTime = initBean.videoStartAskPopUpTime;
            popUpImageUrl = initBean.videoStartAskPopUpImageUrl;
            if (callSeconds != 0 && popUpTime != 0 && !TextUtils.isEmpty(popUpImageUrl)) {
                sendDelayedEvent(EVENT_POPUP_SHOW, popUpTime * 1000);
            }
        } else {
            // 通话已开始计时才安排截屏
            if (callSeconds > 0) {
                if (askUploadMs != 0) {
                    sendDelayedEvent(EVENT_SCREEN_SHOT, askUploadMs);
                }
                if (askCheckTimes != null && askCheckTimes.size() > 0) {
                    for (Integer time : askCheckTimes) {
                        sendDelayedEvent(EVENT_ASK_CHECK, time * 1000);
                    }
                }
                if (askCallDurationThreshold > 0 && askIntervalAfterThreshold > 0) {
                    sendDelayedEvent(EVENT_SCREEN_SHOT_CHECK, askCallDurationThreshold);
                }
            }
            popUpTime = initBean.videoStartAnswerPopUpTime;
            popUpImageUrl = initBean.videoStartAnswerPopUpImageUrl;
            if (callSeconds != 0 && popUpTime != 0 && !TextUtils.isEmpty(popUpImageUrl)) {
                sendDelayedEvent(EVENT_POPUP_SHOW, popUpTime * 1000);
            }
        }
    }

    /**
     * Keeps the newest key data from the server; only the bean and maxSeconds are updated, and no
     * events are rescheduled.
     */
    @Override
    public void onChannelKeyUpdated(ChannelKeyBean channelKeyBean) {
        this.channelKeyBean = channelKeyBean;
        maxSeconds = channelKeyBean.maxSeconds;
    }
}
