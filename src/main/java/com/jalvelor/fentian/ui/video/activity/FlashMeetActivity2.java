/*
 * Runs a one-to-one video call screen on an Agora RtcEngine, entered either as callee (session
 * extras present, so the channel is joined at once) or as caller (a wave animation and random
 * photos show until a NIM MeetAttachment supplies the channel). Engine callbacks are turned into
 * Message codes and posted to CallHandler, so view swaps, snapshot scheduling, hang-up and release
 * run inside that handler rather than inside the callback. NIM messages carry chat text, gifts and
 * hang-up notices between the two sides, and RxBus events bring recharge and content-check
 * results. Every exit path ends in releaseResources, which the released flag limits to a single
 * run and which finishes the activity.
 */
package com.jalvelor.fentian.ui.video.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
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

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DataManager;
import app.presenter.VideoCallPresenter2;
import app.ui.contract.VoiceChatContract;
import app.config.ui.main.fragment.GiftPanel;
import app.rtc.event.RtcEventListener;
import app.chat.input.InputDialog;
import app.util.DebugLog;
import app.util.DialogUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.AgoraManager;
import app.util.FileUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.LogUtils2;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;
import app.rx.observer.LoadingSubscriber;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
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
import com.jalvelor.fentian.service.VideoShotServer;
import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.msg.nim.msg.LiveAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.MeetAttachment;
import com.jalvelor.fentian.ui.video.adapter.ChatIMAdapter;
import com.jalvelor.fentian.widget.CircleImageView;
import com.jalvelor.fentian.widget.VideoSetView;
import com.jalvelor.fentian.widget.WaveView;
import com.jalvelor.fentian.widget.dialog.AlertDialog;
import com.jalvelor.fentian.widget.dialog.LiveTipsDialog;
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

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.Flowable;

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

import yellow5a5.clearscreenhelper.ClearScreenHelper;

import org.jetbrains.annotations.NotNull;

import yellow5a5.clearscreenhelper.View.FrameRootView;

import com.tbruyelle.rxpermissions2.RxPermissions;

//闪聊
public class FlashMeetActivity2 extends BaseActivity<VideoCallPresenter2> implements VoiceChatContract.VideoCallView, RtcEventListener {
    /**
     * Handler code for this removes row 0 of messages, which is the system tip that init inserts.
     */
    private static final int EVENT_DELAY_REMOVE_FIRST_CHAT = 3101;

    private static final int EVENT_RESERVED_TASK_3102 = 3102;

    /**
     * Repeating snapshot of the remote stream. Each run re-posts itself askInterval milliseconds
     * later until EVENT_SCREEN_SHOT_CHECK removes it.
     */
    private static final int EVENT_SCREEN_SHOT = 3107;
    /**
     * Posted 10 s after the callee joins. EVENT_USER_JOINED removes it, so it only fires when the
     * remote user never shows up.
     */
    private static final int EVENT_CALL_CANCELED = 3108;
    /**
     * Posted 1000 ms after setupRemoteVideo to hide mIvBg and reveal the call info bar.
     */
    private static final int EVENT_SHOW_VIDEO = 3110;  // 关闭背景

    /**
     * One-shot snapshot. One of these is posted for each entry of askCheckTimes, each entry being
     * a delay in seconds.
     */
    private static final int EVENT_FIRST_SCREEN_SHOT = 111; // 截屏检测

    private static final int MSG_RESERVED_3113 = 3113;
    /**
     * Posted popupShowTime seconds after the call starts. It shows the tips dialog built from
     * popupImageUrl.
     */
    private static final int EVENT_LIVE_TIPS = 3114;  // 弹出提示

    /**
     * When handled, this releases the call only while callState is below 5.
     */
    private static final int EVENT_CHECK_BALANCE = 1009;
    /**
     * finishCall posts this with a 3000 ms delay, so release happens even if the engine never
     * reports leaving the channel.
     */
    private static final int EVENT_AUTO_FINISH = 10100;
    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * Codes 201 to 208 and 403 carry engine callbacks into CallHandler. msg.obj holds an Integer
     * uid for joined and video-muted events and a String for join-succeeded and offline events,
     * and the handler casts the Integer ones back.
     */
    private static final int EVENT_LEAVE_CHANNEL = 202;
    private static final int EVENT_JOIN_SUCCEED = 201;
    private static final int EVENT_USER_OFFLINE = 204;
    private static final int EVENT_USER_JOINED = 203;
    private static final int EVENT_ERROR = 403;
    private static final int EVENT_USER_VIDEO_MUTED = 208;

    /**
     * After the duration threshold, this pair replaces EVENT_SCREEN_SHOT with a chain that repeats
     * every checkIntervalAfterThreshold milliseconds.
     */
    private static final int EVENT_SCREEN_SHOT_CHECK = 3115;
    private static final int EVENT_SCREEN_SHOT_NEXT = 3116;

    /**
     * Pixel distance a finger must move before the small preview starts following it.
     */
    private static final int DRAG_SLOP = 10;

    @BindView(R.id.gift_view)
    public GiftView mGiftView; // 送礼界面

    @BindView(R.id.rcv_im)
    public RecyclerView mRcvChat;

    @BindView(R.id.ll_root_swipe_container)
    public FrameRootView mLlRootSwipeContainer;

    @BindView(R.id.fl_rcv_container)
    public FrameLayout mFlRcvContainer;

    @BindView(R.id.rl_bt_container)
    public RelativeLayout mRlBtContainer;

    @BindView(R.id.rl_head_container)
    public RelativeLayout mRlHeadContainer;

    @BindView(R.id.rl_video_info)
    public RelativeLayout mRlVideoInfo; // 视频信息个部分

    @BindView(R.id.fl_small_preview)
    public FrameLayout mFlSmallPreview; // 切换大小，分小窗口

    @BindView(R.id.fl_lager_preview)
    public RelativeLayout mFlLagerPreview; // 接通之后，大小替换的大窗口 //背景

    @BindView(R.id.fl_lager_container)
    public FrameLayout mFlLagerContianer; // 接通之后，大小替换的大窗口 //背景

    /**
     * These session fields come from intent extras on the callee path, or from the MeetAttachment
     * on the caller path, and are reused for snapshots, notices and the evaluation screen.
     */
    private String channelKey;

    private String channelName;

    private String sessionNo;

    private String sessionToken;

    private String targetId;

    private String nickName;

    private CustomerHomeBean customerInfo;

    /**
     * Set once leaveChannel has been called, so finishCall, the offline handler and
     * releaseResources never leave twice.
     */
    private boolean hasLeftChannel;

    /**
     * Call record that is persisted through VideoStatusDao on self hang-up, engine error and peer
     * departure.
     */
    private VideoStatus videoStatus;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;

    @BindView(R.id.tv_call_time)
    public TextView mTvCallTime;

    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;

    @BindView(R.id.tv_want_cp)
    public TextView mTvWantCp;

    @BindView(R.id.tv_connect_tips)
    public TextView mTvConnectTips;

    @BindView(R.id.tv_focus)
    public TextView mTvFocus;

    @BindView(R.id.tv_focus_success)
    public TextView mTvFocusSuccess;

    @BindView(R.id.tv_wait_timer)
    public TextView mTvWaitTimer;

    @BindView(R.id.cc_iv_header)
    public CircleImageView mCircleImageView;

    @BindView(R.id.iv_head)
    public ImageView mIvHead;

    @BindView(R.id.wv_wave)
    public WaveView mWvWave;

    @BindView(R.id.iv_close)
    public ImageView mIvClose;

    @BindView(R.id.iv_video_close)
    public ImageView mIvVideoClose;

    //音频
    @BindView(R.id.iv_bt_audio)
    public ImageView mIvBtAudio;

    @BindView(R.id.iv_bt_effects)
    public ImageView mIvBtEffects;
    @BindView(R.id.video_set_view)
    public VideoSetView mVideoSetView;
    @BindView(R.id.fl_bty_out)
    public FrameLayout mFlBtyOut;

    //礼物
    @BindView(R.id.iv_bt_gift)
    public ImageView mIvBtGift;

    //消息
    @BindView(R.id.iv_bt_im)
    public ImageView mIvBtIm;

    @BindView(R.id.svga_show)
    public SVGAImageView mSVGAImageView;
    //相机
    @BindView(R.id.iv_bt_switch_cam)
    public ImageView mIvBtSwitchCam;

    @BindView(R.id.iv_bt_video)
    public ImageView mIvBtVideo;
    /**
     * True when the activity was started without a sessionNo, that is, through startAsCaller.
     */
    private boolean isCaller;

    /**
     * Starts true, so the local camera stream stays muted until the user toggles iv_bt_video.
     */
    private boolean videoMuted = true;

    private boolean audioMuted;

    /**
     * Prevents a second joinChannel when several MeetAttachments arrive. onError also reads it to
     * choose between a plain toast and the handler path.
     */
    private boolean channelJoined;

    /**
     * Set by a report snapshot or a type-100 check result. Once set, further report clicks only
     * show a toast.
     */
    private boolean reported;

    /**
     * Built lazily on the first drag as pixel margins: 10dp left and right, 20dp top and bottom.
     */
    private Rect dragBounds;

    private SurfaceView remoteView;
    private SurfaceView localView;

    public int evaluateLevel = 0;
    public String evaluateContent = "";

    private RtcEngine rtcEngine;

    /**
     * Passed to EvaluateActivity. It is set to 3 on any hang-up and to the check type on a type-2
     * content result.
     */
    private int callStatus;

    /**
     * Holds the duration value that updateCallTime receives. The handler compares it (> 1, < 2, <
     * 5) to decide between evaluation, charging and release.
     */
    private int callState;
    private String statusMessage;

    private ChannelKeyBean channelKeyBean;

    /**
     * uid from the user-joined event, used as the target of every snapshot.
     */
    private int remoteUid;

    private ChatIMAdapter chatAdapter;

    private long maxDuration = 0;
    /**
     * Periodic snapshot interval in milliseconds, converted from seconds in onVideoInit.
     */
    private int askInterval = 0;
    private List<Integer> askCheckTimes;   //检测时间
    private int roleType = Constants.CLIENT_ROLE_BROADCASTER;
    private boolean rechargeTipShown;   //充值

    /**
     * Screen position of ACTION_DOWN, and the finger's offset inside the small preview, so the
     * view keeps its grip point while dragged.
     */
    private int downRawX;
    private int downRawY;
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * Set by the first finishCall. The observer ignores hang-up notices after that.
     */
    private boolean finishing;
    /**
     * Set by onCallStarted. The error handler uses it to choose between charging and refreshing
     * the channel key.
     */
    private boolean callReady;    //拨打电话就绪

    /**
     * Backing list of chatAdapter. Index 0 is the system tip added in init.
     */
    private List<MsgLiveBean> messages;

    /**
     * Guard that makes releaseResources run once and blocks the preview swap after release.
     */
    private boolean released;
    /**
     * Delay in seconds before the tips dialog appears. Zero disables it.
     */
    private int popupShowTime;   //显示时间
    private String popupImageUrl;

    private LiveTipsDialog tipsDialog;

    /**
     * Both values are in milliseconds, converted from the seconds in VideoInitBean.
     */
    private int durationThreshold;
    private int checkIntervalAfterThreshold;
    /**
     * Timestamp of the last accepted camera switch, used for the 3000 ms throttle.
     */
    private long lastSwitchCamTime;

    public String begCallNo;

    public boolean resumed;

    /**
     * Gifts that have an animation and arrived while another animation was playing. They are
     * played in arrival order.
     */
    public LinkedList<GiftBean> giftQueue = new LinkedList<GiftBean>();

    private InputDialog imHelper;
    private ClearScreenHelper rootSwipeHelper;

    private GiftPanel giftPanel;
    /**
     * True while an SVGA gift animation is playing or loading.
     */
    public boolean giftAnimating;
    public CallHandler callHandler;

    private GiftPanel.GiftPanelListener giftListener;

    /**
     * Puts the session extras that initData2 reads. A non-empty sessionNo there selects the callee
     * path and an immediate channel join.
     */
    public static void startAsCallee(Context context, String targetId, String begCallNo, String sessionNo,
                                     String sessionToken, String agoraChannel, String agoraChannelKey) {
        Intent intent = new Intent(context, FlashMeetActivity2.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("begCallNo", begCallNo);
        intent.putExtra("sessionNo", sessionNo);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("agoraChannel", agoraChannel);
        intent.putExtra("agoraChannelKey", agoraChannelKey);
        context.startActivity(intent);
    }

    /**
     * No sessionNo is set, so initData2 takes the caller path. The headers list is copied into an
     * ArrayList because Bundle only stores ArrayList string lists, and a null or empty list adds
     * no bundle entry, leaving saveRandomPhotos with null headers.
     */
    public static void startAsCaller(Context context, String begCallNo, List<String> headers) {
        Intent intent = new Intent(context, FlashMeetActivity2.class);
        intent.putExtra("begCallNo", begCallNo);
        if (headers != null && headers.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("headers", new ArrayList<>(headers));
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_meet2;
    }


    @Override
    public void initExtra() {
        getActivityComponent().injectFlashMeet2(this);
    }

    @Override
    public void initData2() {
        // Created first because later steps post delayed events through sendDelayedMessage, which
        // drops them silently while the handler is null.
        callHandler = new CallHandler(this);
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        // init creates rtcEngine, which both branches below call, so it must run before them.
        init();
        videoStatus = new VideoStatus();
        Intent intent = getIntent();
        begCallNo = intent.getStringExtra("begCallNo");
        sessionNo = intent.getStringExtra("sessionNo");
        if (!TextUtils.isEmpty(sessionNo)) {  //主动拨打过来的
            targetId = intent.getStringExtra("targetId");
            // Placeholder name until showCustomerInfo supplies the real nickname.
            nickName = targetId;
            sessionToken = intent.getStringExtra("sessionToken");
            channelName = intent.getStringExtra("agoraChannel");
            channelKey = intent.getStringExtra("agoraChannelKey");

            videoStatus.callId = sessionNo;
            videoStatus.customerId = MsApplication.customerId;
            videoStatus.opCustomerId = targetId;
            videoStatus.channelKey = channelKey;
            videoStatus.channelName = channelName;
            videoStatus.startTime = new Date().getTime();

            MsApplication.currentSession = sessionNo;
            mPresenter.setVideoStatus(videoStatus);

            mPresenter.startCall(targetId, sessionNo, sessionToken, channelName, channelKey, isCaller);
            // muteLocalVideo only calls the engine for a false argument, so here the local stream
            // stays at the engine's default.
            muteLocalVideo(true);

            // Uid 0 lets Agora assign the local uid. Joining immediately is why channelJoined is
            // set right after.
            rtcEngine.joinChannel(channelKey, channelName, "meet", 0);
            channelJoined = true;
            // Cancels the call if the remote user has not joined within 10 s.
            sendDelayedMessage(EVENT_CALL_CANCELED, 10000);
        } else {
            initWaveView();
            isCaller = true;
            mPresenter.startRandomPhotoTimer();
            // The caller's camera stream stays muted while waiting, but the local preview started
            // in initRtcEngine keeps showing.
            rtcEngine.muteLocalVideoStream(true);
            muteLocalVideo(false);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ArrayList<String> headers = bundle.getStringArrayList("headers");
                mPresenter.saveRandomPhotos(headers, begCallNo);
            }
        }
        // Starts NIM message delivery to incomingMessageObserver. releaseResources unregisters it.
        registerObservers(true);
        // Marks the session online only when the extras carry agora=true.
        boolean agora = intent.getBooleanExtra("agora", false);
        if (agora) {
            mPresenter.updateOnlineStatus();
        }
        // setLoops(1) in playGiftAnimation makes each animation play once and end here. onFinished
        // then pulls the next queued gift, so queued animations play one after another.
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                giftAnimating = false;
                if (giftQueue != null && giftQueue.size() > 0) {
                    GiftBean giftBean = giftQueue.removeFirst();
                    playGiftAnimation(giftBean);
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    /**
     * Starts the pulsing wave behind the caller's waiting avatar: 5 s per wave, growing to 1.3
     * times the radius.
     */
    private void initWaveView() {
        WaveView waveView = (WaveView) findViewById(R.id.wv_wave);
        waveView.setDuration(5000);
        waveView.setMaxRadiusRate(1.3f);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(R.color.main_blue));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
    }

    /**
     * Order matters here. The preview size is set before initRtcEngine adds localView to it, and
     * FLAG_SECURE is added before the engine starts rendering.
     */
    private void init() {
        setupSmallPreviewSize();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Devices whose Build.MANUFACTURER equals "360" skip the turn-screen-on and
        // show-when-locked flags.
        if (!"360".equals(Build.MANUFACTURER)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        // Acquiring a wake lock with ACQUIRE_CAUSES_WAKEUP and releasing it at once only lights
        // the screen. The lock is not held afterwards.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wl.acquire();
            wl.release();
        }

        // Seeds the chat with one system tip at index 0. Other code adds rows and calls
        // notifyDataSetChanged on the same list.
        messages = new ArrayList<>();
        chatAdapter = new ChatIMAdapter(messages);
        MsgLiveBean handItem =
                new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                        getString(R.string.tx_chat_live_tips));
        messages.add(handItem);
        mRcvChat.setLayoutManager(new LinearLayoutManager(this));
        mRcvChat.setAdapter(chatAdapter);
        rootSwipeHelper = new ClearScreenHelper(this, mLlRootSwipeContainer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initRtcEngine();
        mPresenter.requestCallPermissions(new RxPermissions(this));
        // A finished recharge triggers a session refresh so the balance check sees the new funds.
        mPresenter.addDisposable(RxBus.getDefault()
                .toFlowable(RechargeSuccess.class)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new LoadingSubscriber<RechargeSuccess>() {
                    @Override
                    public void onNext(RechargeSuccess rechargeSuccess) {
                        mPresenter.updateSession(); // 检查余额
                    }
                }));
        // Content-check results: type 2 notifies the peer with code 4 and ends the call; type 1
        // with text adds a system row and notifies with code 5; 100 and -100 set or clear
        // reported. For types 1 and 2, a non-empty msgRate is shown through showErrorDialog with
        // the type as code, which never equals 5001, so it always takes the single-button branch.
        mPresenter.addDisposable(RxBus.getDefault()
                .toFlowable(GreenWebBean.class)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new LoadingSubscriber<GreenWebBean>() {
                    @Override
                    public void onNext(GreenWebBean ne) {
                        int type = ne.type;  //1文本 2图片
                        if (type == 2) {
                            // statusMessage and callStatus are set before finishCall so the
                            // evaluation screen, opened on the leave-channel event, receives them.
                            statusMessage = ne.message;
                            callStatus = type;
                            mPresenter.sendMeetMessage(targetId, 1, 4, 0);
                            FlashMeetActivity2.this.finishCall();

                        } else if (type == 1) {
                            if (!TextUtils.isEmpty(ne.message)) {
                                messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                                        ne.message));
                                mPresenter.setTargetPhoto(ne.message);
                                mPresenter.sendMeetMessage(targetId, 1, 5, 0);
                                chatAdapter.notifyDataSetChanged();
                                mRcvChat.scrollToPosition(messages.size() - 1);
                            }

                        } else if (type == 100) {
                            reported = true;
                            ToastUtil.showTextIfContext(activity,
                                    getString(R.string.tx_report_success));
                        } else if (type == -100) {
                            ToastUtil.showTextIfContext(activity, ne.message);
                            reported = false;
                        }

                        if (type == 1 || type == 2) {
                            if (!TextUtils.isEmpty(ne.msgRate)) {
                                showErrorDialog(type, "" + ne.msgRate);
                            }
                        }
                    }
                }));
        mGiftView.setViewCount(2);
        mGiftView.init();
        rootSwipeHelper.bind(mFlRcvContainer, mRlBtContainer, mRlHeadContainer);
    }

    private void initRtcEngine() {
        // The event listener is registered both before and after engine setup, so callbacks reach
        // this activity whichever engine instance AgoraManager ends up holding.
        rtcEngine = AgoraManager.getInstance().createRtcEngine(activity.getApplication());
        AgoraManager.getInstance().setRtcEventListener(this);
        rtcEngine = AgoraManager.getInstance().createRtcEngine(activity);
        rtcEngine.enableVideo();
        // 840x480 at 10 fps with fixed portrait orientation. Bitrate 0 leaves the rate to the
        // engine.
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_840x480,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10, 0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        localView = RtcEngine.CreateRendererView(activity);
        mFlSmallPreview.addView(localView);
        // Uid 0 in a VideoCanvas binds the view to the local camera. Hidden render mode crops the
        // video to fill the view.
        VideoCanvas canvas = new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        // Applies the current beauty settings and keeps the engine in step with later changes made
        // in mVideoSetView.
        rtcEngine.setBeautyEffectOptions(mVideoSetView.isOpenConfig(), mVideoSetView.getBeautyOptions());
        mVideoSetView.setConfigListener((open, options) -> onBeautyConfigChanged(open, options));
        rtcEngine.setupLocalVideo(canvas);
        // Preview starts before any channel join, so the user sees themselves while waiting. The
        // caller path stops it once the join succeeds.
        rtcEngine.startPreview();
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        String model = "" + SystemUtils.getDeviceModel(activity).toUpperCase().replace(" ", "");
        // Because && binds tighter than ||, this reads (MI and 9) or MIX. For example, "MI9SE" and
        // "MIXALPHA" match, while "REDMINOTE8" does not.
        if (model.contains("MI") && model.contains("9") || model.contains("MIX")) {
            rtcEngine.setParameters("{\"che.audio.opensl\": false}");
        }
        AgoraManager.getInstance().setRtcEventListener(this);
    }

    /**
     * Called from mVideoSetView's listener whenever the user edits beauty settings.
     */
    private void onBeautyConfigChanged(boolean open, BeautyOptions options) {
        rtcEngine.setBeautyEffectOptions(open, options);
    }

    // 拖动小窗口，轻点时切换大小窗口
    private View.OnTouchListener dragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int rawX = (int) motionEvent.getRawX();
            int rawY = (int) motionEvent.getRawY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = rawX;
                    downRawY = rawY;
                    int[] location = new int[2];
                    mFlSmallPreview.getLocationOnScreen(location);
                    // Offset of the finger inside the view, so the view does not jump to put its
                    // corner under the finger.
                    touchOffsetX = rawX - location[0];
                    touchOffsetY = rawY - location[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.max(Math.abs(downRawX - rawX), Math.abs(downRawY - rawY)) < DRAG_SLOP) {
                        return true;
                    }
                    if (dragBounds == null) {
                        dragBounds = new Rect(SystemUtils.dp2px(activity, 10),
                                SystemUtils.dp2px(activity, 20),
                                SystemUtils.dp2px(activity, 10),
                                SystemUtils.dp2px(activity, 20));
                    }
                    int x = rawX - touchOffsetX;
                    // Clamps x between the left margin and the screen width minus view width minus
                    // the right margin. For example, with width 1080, view 360 and a 30 px margin,
                    // x ranges from 30 to 690.
                    x = x <= dragBounds.left ? dragBounds.left
                            : x + view.getWidth() >= SystemUtils.getScreenWidth() - dragBounds.right ? SystemUtils.getScreenWidth() - view.getWidth() - dragBounds.right : x;
                    int y = rawY - touchOffsetY;
                    y = y <= dragBounds.top ? dragBounds.top
                            : y + view.getHeight() >= SystemUtils.getScreenHeight() - dragBounds.bottom ? SystemUtils.getScreenHeight() - view.getHeight() - dragBounds.bottom : y;
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // Gravity is cleared so the left and top margins place the view absolutely
                    // inside its FrameLayout parent.
                    lp.gravity = Gravity.NO_GRAVITY;
                    lp.leftMargin = x;
                    lp.topMargin = y;
                    view.setLayoutParams(lp);
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.max(Math.abs(downRawX - rawX), Math.abs(downRawY - rawY)) > 5) {
                        return true;
                    }
                    if (mFlSmallPreview != null) {
                        // Routes the tap to onClick for fl_small_preview, which swaps the small
                        // and large views.
                        mFlSmallPreview.performClick();
                    }
                    return true;
            }
            return true;
        }
    };

    //监听消息
    private Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(final List<IMMessage> messages) {
            for (IMMessage message : messages) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null && attachment instanceof MeetAttachment) {
                    MeetAttachment meetAttachment = ((MeetAttachment) attachment);
                    {
                        LogUtils2.log(" MeetMessage   " + attachment);
                        targetId = message.getSessionId();
                        videoStatus.callId = sessionNo;
                        videoStatus.customerId = MsApplication.customerId;
                        videoStatus.opCustomerId = targetId;
                        videoStatus.channelKey = channelKey;
                        videoStatus.channelName = channelName;
                        videoStatus.startTime = new Date().getTime();
                        mPresenter.setVideoStatus(videoStatus);
                        sessionNo = meetAttachment.callId;
                        sessionToken = meetAttachment.sessionToken;
                        channelName = meetAttachment.channelName;
                        channelKey = meetAttachment.channelKey;
                        mPresenter.startCall(targetId, sessionNo, sessionToken, channelName, channelKey, isCaller);
                        // Several MeetAttachments can arrive for the same session, and only the
                        // first one joins the channel.
                        if (!channelJoined) {
                            rtcEngine.joinChannel(channelKey, channelName, "meet", 0);
                            channelJoined = true;
                        }
                        // Stops the waiting countdown. The video button shows as selected because
                        // the caller's camera is still muted.
                        mPresenter.cancelTimer();
                        mIvBtVideo.setSelected(true);
                        mIvBtEffects.setVisibility(View.GONE);
                        mIvBtSwitchCam.setVisibility(View.GONE);
                    }
                } else if (attachment instanceof LiveAttachment) {  //互动礼物，聊天信息
                    if (mRcvChat == null) {
                        return;
                    }
                    LiveAttachment liveAttachment = (LiveAttachment) attachment;
                    // sendNoticeMessage on the other side sends type "3" with sessionNo in the
                    // extension. The call ends only when that number matches this session and no
                    // finish is already under way.
                    if ("3".equals(liveAttachment.msgType)) {
                        Map<String, Object> remoteExtension = message.getRemoteExtension();
                        if (remoteExtension != null && !finishing) {
                            String currentCallNo = String.valueOf(remoteExtension.get("sessionNo"));  //房间号
                            if (sessionNo != null && sessionNo.equals(currentCallNo)) {
                                callStatus = 3;  // 关闭
                                statusMessage = liveAttachment.msgText;
                                FlashMeetActivity2.this.finishCall();
                            }
                        }
                        return;
                    }
                    MsgLiveBean item = buildChatMessage(message);
                    if (item != null && FlashMeetActivity2.this.messages != null) {
                        FlashMeetActivity2.this.messages.add(item);
                        if (chatAdapter != null) {
                            chatAdapter.notifyDataSetChanged();
                            mRcvChat.scrollToPosition(FlashMeetActivity2.this.messages.size() - 1);
                        }
                    }
                    // Drops the processed live message from local NIM history, so chat lines live
                    // only in the messages list.
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Read by the presenter through isActivityResumed.
        resumed = true;
    }

    @Override
    public void onLeaveChannel() {
        // Engine callback forwarded to CallHandler, which starts the evaluation screen or charges,
        // and then releases.
        Message msg = Message.obtain();
        msg.what = EVENT_LEAVE_CHANNEL;
        callHandler.sendMessage(msg);
        LogUtils2.log("video" + "     ==========      " + "onLeaveChannel  ");
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        // releaseResources is guarded by released, so this does nothing after an earlier hang-up
        // has already released.
        releaseResources();
        super.onDestroy();
    }

    /**
     * The caller puts remote video in the large container and applies its own videoMuted state.
     * The callee puts its own video large and the remote video in the hidden small container. Both
     * then put mIvBg back over the large area for 1 s (EVENT_SHOW_VIDEO) and record uid for
     * snapshots.
     */
    private void setupRemoteVideo(int uid) {
        remoteView = RtcEngine.CreateRendererView(getApplicationContext());
        remoteView.setTag(targetId);
        mFlLagerContianer.addView(remoteView);
        if (isCaller) {
            mFlSmallPreview.setVisibility(View.GONE);
            mFlLagerPreview.removeAllViews();
            mPresenter.cancelTimer();
            rtcEngine.muteLocalVideoStream(videoMuted);
        } else {
            mFlSmallPreview.setVisibility(View.GONE);
            mIvBtVideo.setVisibility(View.GONE);
            mIvBtAudio.setVisibility(View.GONE);
            mFlSmallPreview.removeAllViews();
            mFlLagerContianer.removeAllViews();
            mFlLagerContianer.addView(localView);
            mFlSmallPreview.addView(remoteView);
            mFlLagerPreview.removeAllViews();
            mTvConnectTips.setVisibility(View.GONE);
        }
        VideoCanvas canvas = new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        rtcEngine.setupRemoteVideo(canvas);
        // mFlLagerPreview was emptied above, so the background image is re-added on top until
        // EVENT_SHOW_VIDEO hides it.
        mFlLagerPreview.addView(mIvBg);
        sendDelayedMessage(EVENT_SHOW_VIDEO, 1000);
        remoteUid = uid;
    }

    /**
     * One third of each screen dimension. For example, a 1080x2340 screen gives a 360x780 preview.
     */
    private void setupSmallPreviewSize() {
        ViewGroup.LayoutParams lp = mFlSmallPreview.getLayoutParams();
        lp.width = SystemUtils.getScreenWidth() / 3;
        lp.height = SystemUtils.getScreenHeight() / 3;
        mFlSmallPreview.setLayoutParams(lp);
    }

    /**
     * Does nothing for true. For false it pushes the current videoMuted value to the engine.
     */
    private void muteLocalVideo(boolean muted) {
        if (!muted) {
            rtcEngine.muteLocalVideoStream(videoMuted);
        }
    }

    /**
     * local=true puts the local view in the small container and the remote view in the large one;
     * false does the reverse. swapBig=true shows the small container and raises its SurfaceView
     * z-order so it draws over the large one; false hides the small container.
     */
    private void arrangeVideoViews(boolean local, boolean swapBig) {
        mFlSmallPreview.removeAllViews();
        mFlLagerContianer.removeAllViews();
        if (local) {
            mFlSmallPreview.addView(localView);
            mFlLagerContianer.addView(remoteView);
            if (swapBig) {
                localView.setZOrderOnTop(true);
                localView.setZOrderMediaOverlay(true);
                remoteView.setZOrderOnTop(false);
                remoteView.setZOrderMediaOverlay(false);
                mFlSmallPreview.setVisibility(View.VISIBLE);
            } else {
                localView.setZOrderOnTop(false);
                localView.setZOrderMediaOverlay(false);
                remoteView.setZOrderOnTop(true);
                remoteView.setZOrderMediaOverlay(true);

                mFlSmallPreview.setVisibility(View.GONE);
            }
        } else {
            mFlSmallPreview.addView(remoteView);
            mFlLagerContianer.addView(localView);

            if (swapBig) {
                remoteView.setZOrderOnTop(true);
                remoteView.setZOrderMediaOverlay(true);
                localView.setZOrderOnTop(false);
                localView.setZOrderMediaOverlay(false);

                mFlSmallPreview.setVisibility(View.VISIBLE);
            } else {
                remoteView.setZOrderOnTop(false);
                localView.setZOrderOnTop(true);
                localView.setZOrderMediaOverlay(true);

                mFlSmallPreview.setVisibility(View.GONE);
            }
        }
        // Re-applied because dragging changes the preview's layout params and the view set has
        // just been rebuilt.
        setupSmallPreviewSize();
    }

    /**
     * Maps msgType "0" to a system row and "1" to a row labelled with the peer's nickname. Type
     * "2" triggers the gift banner, animation and session refresh, and returns a system row. Any
     * other type, or a gift without an extension, returns null. Missing extension keys become the
     * text "null" through String.valueOf.
     */
    public MsgLiveBean buildChatMessage(IMMessage im) {
        Object attachment = im.getAttachment();
        // The only caller checks the type first, so this cast always receives a LiveAttachment.
        LiveAttachment liveAttachment = (LiveAttachment) attachment;

        if ("0".equals(liveAttachment.msgType)) {
            return new MsgLiveBean(liveAttachment.msgType, getString(R.string.tx_im_system_msg),
                    liveAttachment.msgText);
        } else if ("1".equals(liveAttachment.msgType)) {
            return new MsgLiveBean(liveAttachment.msgType, nickName + " : ", liveAttachment.msgText);
        } else if ("2".equals(liveAttachment.msgType)) {
            Map<String, Object> remoteExtension = im.getRemoteExtension();
            if (remoteExtension != null) {
                GiftBean giftBean = new GiftBean();
                String name = String.valueOf(remoteExtension.get("name"));
                String id = String.valueOf(remoteExtension.get("id"));
                String price = String.valueOf(remoteExtension.get("price"));
                String image = String.valueOf(remoteExtension.get("image"));
                String amount = remoteExtension.get("amt") == null ? "" :
                        String.valueOf(remoteExtension.get("amt"));
                String animation = remoteExtension.get("animation") == null ? "" :
                        String.valueOf(remoteExtension.get("animation"));
                giftBean.giftName = name;
                giftBean.giftId = id;
                giftBean.giftPrice = price;
                giftBean.giftUrl = image;
                giftBean.giftAnimationUrl = animation;
                showGift(giftBean, false);
                mPresenter.updateSession();
                if (giftBean.giftId.equals(MsApplication.guardId)) {
                    // Without amt, the shown amount is the truncated price times 0.7, truncated
                    // again. For example, price "99.9" becomes 99, then 69.3, then "69".
                    return new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                            String.format(getString(R.string.tx_im_guard_rec_tips), TextUtils.isEmpty(amount) ?
                                    String.valueOf((int) ((int) Double.parseDouble(giftBean.giftPrice) * 0.7f)) : amount));
                }
                return new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                        String.format(getString(R.string.tx_chat_gift_tips), nickName, giftBean.giftName, TextUtils.isEmpty(amount) ?
                                String.valueOf((int) ((int) Double.parseDouble(giftBean.giftPrice) * 0.7f)) : amount));
            }
        }
        return null;
    }

    /**
     * Low system memory skips both the banner and the animation. Otherwise the banner is added,
     * and an animated gift either starts at once or waits in giftQueue while another animation
     * runs.
     */
    private void showGift(GiftBean gift, boolean self) {
        if (getMemoryInfo().lowMemory) {
            return;
        }
        GiftSendModel giftSendModel = new GiftSendModel(1);
        if (gift.giftId.equals(MsApplication.guardId)) {
            giftSendModel.setNickname(self ? getString(R.string.tx_guard_ta) : getString(R.string.tx_xx_guard_you));
        } else {
            giftSendModel.setNickname(self ? getString(R.string.tx_me_send) : (getString(R.string.tx_rec_) + nickName));
        }
        giftSendModel.setGiftUrl(ImageUrls.nullToEmpty(gift.getGiftUrl()));
        giftSendModel.setSig(gift.getGiftName());
        // A received gift uses the peer's avatar, or an empty URL until customerInfo has loaded.
        giftSendModel.setUserAvatarRes(ImageUrls.nullToEmptyUrl(self ? MsApplication.customerCenter.headUrl : (customerInfo == null ? "" : customerInfo.baseInfo.headUrl)));
        mGiftView.addGift(giftSendModel);
        if (gift != null) {
            if (!TextUtils.isEmpty(gift.giftAnimationUrl)) {
                if (giftAnimating) {
                    giftQueue.add(gift);
                    return;
                }
                giftAnimating = true;
                playGiftAnimation(gift);
            }
        }
    }

    /**
     * Plays the SVGA animation once, reading a file cached under the music directory (named from
     * the URL) when it exists and downloading otherwise. On a parse error the next queued gift is
     * tried. Exceptions from opening the file or building the URL end up in the catch.
     */
    private void playGiftAnimation(GiftBean gift) {
        mSVGAImageView.setLoops(1);
        SVGAParser parser = SVGAParser.Companion.shareParser();
        String name = SystemUtils.urlToFileName(gift.giftAnimationUrl);
        File file = new File(FileUtils.getMusicDir(), name);
        boolean isExite = file.exists();
        try {
            if (isExite) {
                parser.decodeFromInputStream(new FileInputStream(file), name, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {

                        mSVGAImageView.setVideoItem(svgaVideoEntity);
                        // Jumps to frame 0 and starts playback. When it ends, onFinished from
                        // initData2 takes the next gift from the queue.
                        mSVGAImageView.stepToFrame(0, true);

                    }

                    @Override
                    public void onError() {
                        if (giftQueue != null && giftQueue.size() > 0) {
                            GiftBean giftBean = giftQueue.removeFirst();
                            giftAnimating = true;
                            playGiftAnimation(giftBean);
                        } else {
                            giftAnimating = false;
                        }
                    }
                }, true, null, "");
            } else {
                URL url = new URL(gift.giftAnimationUrl);
                parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {

                        mSVGAImageView.setVideoItem(svgaVideoEntity);
                        mSVGAImageView.stepToFrame(0, true);

                    }

                    @Override
                    public void onError() {
                        if (giftQueue != null && giftQueue.size() > 0) {
                            GiftBean giftBean = giftQueue.removeFirst();
                            giftAnimating = true;
                            playGiftAnimation(giftBean);
                        } else {
                            giftAnimating = false;
                        }
                    }
                }, null);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void updateCallTime(int duration, String durationText, int callState) {
        // The duration, not the callState argument, is stored, and it is what the handler's
        // threshold checks compare.
        this.callState = duration;
        mTvCallTime.setText(durationText);
    }

    /**
     * Updates the call length limit from a refreshed key.
     */
    @Override
    public void onChannelKeyUpdated(ChannelKeyBean channelKeyBean) {
        this.channelKeyBean = channelKeyBean;
        maxDuration = channelKeyBean.maxSeconds;
    }
    //接通

    @Override
    public void onCallStarted(ChannelKeyBean channelKeyBean) {
        this.callReady = true;
        this.channelKeyBean = channelKeyBean;
        maxDuration = this.channelKeyBean.maxSeconds;
        // The process is terminated when the handler is missing, since none of the timers below
        // could be posted.
        if (callHandler == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (askInterval != 0) {
            sendDelayedMessage(EVENT_SCREEN_SHOT, askInterval);
        }
        if (askCheckTimes != null && askCheckTimes.size() > 0) {
            for (Integer time : askCheckTimes) {
                sendDelayedMessage(EVENT_FIRST_SCREEN_SHOT, time * 1000);
            }
        }
        if (popupShowTime != 0 && !TextUtils.isEmpty(popupImageUrl)) {
            sendDelayedMessage(EVENT_LIVE_TIPS, popupShowTime * 1000);
        }
        // Dragging and tap-to-swap of the small preview become available only once the call has
        // started.
        mFlSmallPreview.setOnTouchListener(dragTouchListener);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        Message msg = Message.obtain();
        msg.what = EVENT_USER_VIDEO_MUTED;
        msg.obj = uid;
        msg.arg1 = muted ? 1 : 0;
        // A mute is handled after 200 ms and an unmute after 1200 ms. The handler then shows the
        // remote view in the small container (visible on unmute, hidden on mute) with local video
        // large.
        callHandler.sendMessageDelayed(msg, muted ? 200 : 1200);
        LogUtils2.log("video" + "     ==========      " + "onUserMuteVideo   uid  " + uid + "  muted " + muted);

    }

    @OnClick({R.id.fl_bty_out,R.id.iv_video_report,R.id.iv_video_close,R.id.iv_bt_audio, R.id.iv_bt_effects, R.id.iv_bt_gift, R.id.iv_bt_im, R.id.iv_bt_switch_cam, R.id.iv_bt_video, R.id.iv_close,R.id.fl_small_preview,R.id.tv_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close: //不废话，直接关闭
                // Closes without sending a hang-up notice or leaving the channel first.
                // releaseResources handles leaving.
                mPresenter.sendHeartbeat(begCallNo);
                releaseResources();
                break;
            case R.id.fl_bty_out:
                mVideoSetView.setVisibility(View.GONE);
                mFlBtyOut.setVisibility(View.GONE);
                break;
            case R.id.iv_video_close: //关闭连接
                DialogUtils.showCustomDialogResTwoButtons(activity, R.string.ensure_close_connect,
                        R.string.txt_ensure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // statusMessage and callStatus are set before finishCall because
                                // the leave-channel handler passes them to EvaluateActivity. The
                                // peer gets the "target ended" text while this side records the
                                // "self ended" text.
                                callStatus = 3;  // 挂断
                                sendNoticeMessage(getString(R.string.tx_target_over_video));
                                statusMessage = getString(R.string.tx_self_over_video);
                                FlashMeetActivity2.this.finishCall();
                                videoStatus.overInfo = "自己挂断视频";
                                // Stores the call duration (callState) as the end time in the
                                // persisted record.
                                videoStatus.overTime = callState;
                                DataManager.getInstance().getVideoStatusDao().insertOrReplace(videoStatus);
                                dialog.dismiss();
                            }
                        }, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.fl_small_preview:
                if (!released && localView != null && remoteView != null) {
                    // If the remote view is currently small, the local view moves small; otherwise
                    // the remote view does. Either way the small container is shown on top.
                    arrangeVideoViews(mFlSmallPreview.getChildAt(0) == remoteView, true);
                    break;
                }
                return;
            case R.id.iv_bt_effects:
                // fl_bty_out is an overlay that closes the beauty panel when tapped.
                mVideoSetView.setVisibility(mVideoSetView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                mFlBtyOut.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_bt_audio:
                audioMuted = !audioMuted;
                ToastUtil.showTextIfContext(activity, getString(audioMuted ? R.string.tx_close_voice :
                        R.string.tx_open_voice));
                mIvBtAudio.setSelected(audioMuted);
                this.rtcEngine.muteLocalAudioStream(audioMuted);
                break;
            case R.id.iv_bt_gift:
                showGiftPanel();
                break;
            case R.id.iv_bt_im:
                showImPanel();
                break;
            case R.id.iv_bt_switch_cam:
                long now = System.currentTimeMillis();
                // Accepts a switch only if more than 3000 ms have passed. Clicks at 0, 2000 and
                // 3500 ms switch at 0 and 3500 only.
                if ((now - lastSwitchCamTime) > 3000) {
                    lastSwitchCamTime = now;
                    if (rtcEngine != null) {
                        rtcEngine.switchCamera();
                    }
                }

                break;
            case R.id.iv_bt_video:
                videoMuted = !videoMuted;
                mIvBtVideo.setSelected(videoMuted);
                ToastUtil.showTextIfContext(activity, getString(videoMuted ? R.string.tx_close_video :
                        R.string.tx_open_video));
                ViewGroup parent = (ViewGroup) localView.getParent();
                // Muting stops the preview and, once a remote view exists, shows remote large with
                // the small container hidden. Unmuting puts local video back in the visible small
                // container. The beauty and camera buttons follow the camera state.
                if (videoMuted) {
                    this.rtcEngine.stopPreview();
                    if (remoteView != null) {
                        arrangeVideoViews(true, false);
                    }
                    mIvBtEffects.setVisibility(View.GONE);
                    mIvBtSwitchCam.setVisibility(View.GONE);
                } else {
                    if (remoteView != null) {
                        arrangeVideoViews(true, true);
                    }
                    mIvBtEffects.setVisibility(View.VISIBLE);
                    mIvBtSwitchCam.setVisibility(View.VISIBLE);
                }
                this.rtcEngine.muteLocalVideoStream(videoMuted);
                break;
            case R.id.tv_focus:
                // The result comes back through onFocusSuccess.
                mPresenter.notifyCallAccepted(targetId);
                break;
            case R.id.iv_video_report:
                if (reported) {
                    ToastUtil.showTextIfContext(activity, getString(R.string.tx_you_has_reported));
                    return;
                }
                DialogUtils.showCustomDialogResTwoButtons(activity, R.string.ensure_report_target,
                        R.string.txt_ensure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The file name contains "report", which onSnapshotTaken detects
                                // to set reported and to tag the upload as a report.
                                rtcEngine.takeSnapshot(channelName, remoteUid, new File(FileUtils.getVideoDir(),
                                        "report_" + new Date().getTime() + ".jpg").getAbsolutePath());
                                dialog.dismiss();
                            }
                        }, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                break;
        }
    }

    /**
     * Fresh system memory snapshot. showGift uses it to skip gifts under memory pressure.
     */
    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager systemService = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        systemService.getMemoryInfo(outInfo);
        return outInfo;

    }

    /**
     * Panel and listener are created once and reused. When no gifts are cached, this click only
     * loads the list and does not show the panel.
     */
    private void showGiftPanel() {

        if (giftPanel == null) {
            giftPanel = new GiftPanel();
            giftListener = new GiftPanel.GiftPanelListener() {
                @Override
                public void onSendGift(GiftBean gift, String checkMsg, AlertDialog dialog) {
                    // The callee must confirm before sending. Confirming closes both the
                    // confirmation and the panel's dialog, and cancelling closes both too.
                    if (!isCaller) {
                        DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_female_gift_to_male),
                                getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mPresenter.sendGift(targetId, gift);
                                        dialog.dismiss();
                                        dialogInterface.dismiss();
                                    }
                                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialog.dismiss();
                                        dialogInterface.dismiss();
                                    }
                                });
                    } else {
                        mPresenter.sendGift(targetId, gift);
                        dialog.dismiss();
                    }
                }


                @Override
                public void onRecharge() {
                    SystemUtils.openRecharge(activity);
                }
            };
        }
        List<GiftBean> gifts = DataManager.getInstance().getGiftList();
        if (gifts != null && gifts.size() > 0) {
            giftPanel.show(activity, gifts, giftListener);
        } else {
            mPresenter.loadGiftList();
        }
    }

    @Override
    public void onError(int code) {
        LogUtils2.log("video" + "     ==========      " + "onError  " + code);

        DebugLog.d("onError", "ERROR " + code);
        // Before any join on API 21 and later, an error is only toasted. After joining, or on
        // older API levels, it goes to the handler for hang-up handling.
        if (!channelJoined && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ToastUtil.showTextIfContext(activity, "CODE: " + code);
        } else {
            Message msg = Message.obtain();
            msg.what = EVENT_ERROR;
            msg.obj = code;
            callHandler.sendMessage(msg);
        }

    }

    private void showImPanel() {
        // Created once. Typed text goes to sendImMessage.
        if (imHelper == null) {
            imHelper = new InputDialog();
            imHelper.setListener(msg -> sendImMessage(msg));
        }
        imHelper.show2(activity);
    }

    private void sendImMessage(String message) {
        // The presenter's reply arrives in onTapeMessageSent, which sends the NIM message and adds
        // the local row.
        mPresenter.sendTapeMessage(targetId, message);
    }

    private void onRechargeDialogConfirm(DialogInterface dialog, int which) {
        SystemUtils.openRecharge(activity);
        dialog.dismiss();
    }

    private void onPayDialogConfirm(DialogInterface dialog, int which) {
        SystemUtils.openRecharge(activity);
        dialog.dismiss();
    }

    private void onCloseDialogConfirm(DialogInterface dialog, int which) {
        // Goes through the iv_close click path: heartbeat, then release.
        mIvClose.performClick();
    }

    /**
     * Shown when the waiting countdown reports a code above 300. Closing it ends the screen.
     */
    private void showNotMeetDialog() {
        DialogUtils.showCustomDialog(activity, getString(R.string.tx_not_meet_flash),
                getString(R.string.tx_yes_i_know), (dialogInterface, i) -> onCloseDialogConfirm(dialogInterface, i));
    }
    private void showLiveTipsDialog() {
        // Builds the dialog once from popupImageUrl and reshows the same instance afterwards.
        if (tipsDialog != null) {
            tipsDialog.show();
        } else {
            tipsDialog = DialogUtils.showLiveTipsDialog(activity, popupImageUrl);
        }
    }

    /**
     * Declared to throw so it fits RxJava's Consumer signature in onFocusSuccess.
     */
    private void hideFocusSuccess(Integer i) throws Exception {
        mTvFocusSuccess.setVisibility(View.GONE);
    }

    /**
     * Sends a msgType "3" notice with sessionNo. The peer's observer ends its call only when that
     * number matches its own session.
     */
    public void sendNoticeMessage(String nnsg) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("sessionNo", sessionNo);
        String msg = nnsg;
        mPresenter.sendLiveMessage(targetId, "3", msg, ext);
    }

    // 等待接通的倒计时
    @Override
    public void showWaitingAvatar(int errorCode, String opUrl) {
        // The value is the countdown shown as text. For example, 45 shows "45", while 301 opens
        // the not-met dialog and stops the timer.
        if (errorCode > 300) {
            showNotMeetDialog();
            mPresenter.cancelTimer();
            return;
        }
        GlideImageLoader.loadWithError(activity, ImageUrls.resize200Url(opUrl),
                R.drawable.ic_girl, mCircleImageView);
        mTvWaitTimer.setText(String.valueOf(errorCode));
    }

    private void sendDelayedMessage(int event, long delay) {

        // Events are dropped when the handler is null, which happens only before initData2 creates
        // it.
        if (callHandler != null) {
            callHandler.sendEmptyMessageDelayed(event, delay);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils2
                .log("video" + "     ==========      " + "onUserOffline     uid " + uid + "   reason " + reason);
        Message msg = Message.obtain();
        msg.what = EVENT_USER_OFFLINE;
        // The handler reads nothing from obj for this event. It ends the call from its own fields.
        msg.obj = uid + "";
        callHandler.sendMessage(msg);

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtils2
                .log("video" + "     ==========      " + "onUserJoined     uid " + uid + "   elapsed " + elapsed);
        Message msg = Message.obtain();
        msg.what = EVENT_USER_JOINED;
        // Must stay an Integer, since the handler casts obj back to Integer for setupRemoteVideo.
        msg.obj = uid;
        callHandler.sendMessage(msg);
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);

        // register=false detaches the same observer instance that was attached in initData2.
        service.observeReceiveMessage(incomingMessageObserver, register);
    }

    private void releaseResources() {
        if (released) {
            return;
        }
        // Set before any other step, so onDestroy (reached through finish) and late handler events
        // return immediately.
        released = true;
        registerObservers(false);
        LogUtils2.log("video" + "      releaseRes      ");
        mPresenter.stopTimer();
        AgoraManager.getInstance().releaseRtcEngine();

        // Removes the check_ and report_ snapshot files written under the video directory.
        FileUtils.deleteRecursively(new File(FileUtils.getVideoDir()));
        FileUtils.deleteRecursively(new File(FileUtils.getExternalAppDir() + "chatApp/zip_img"));
        if (!hasLeftChannel) {
            rtcEngine.leaveChannel();
        }
        MsApplication.currentSession = "";
        // Drops pending timers such as auto-finish and snapshots so none fire into a finished
        // screen.
        callHandler.removeCallbacksAndMessages(null);
        clearDisposables();
        if (giftPanel != null) {
            giftPanel.dismiss();
        }
        finish();
    }

    /**
     * A null bean triggers a load whose result is expected to come back here. The follow button is
     * hidden for relation 1 or 4. An empty nickname falls back to targetId, and the waiting text
     * switches to connecting.
     */
    @Override
    public void showCustomerInfo(CustomerHomeBean customerInfo) {
        this.customerInfo = customerInfo;
        if (this.customerInfo != null) {
            this.mTvFocus.setVisibility(this.customerInfo.relation == 1 || this.customerInfo.relation == 4 ? View.GONE : View.VISIBLE);
            nickName = customerInfo.baseInfo.nickName;
            if (TextUtils.isEmpty(nickName)) {
                nickName = targetId;
            }
            mTvNickName.setText(nickName);
            GlideImageLoader.loadSafely(activity,
                    ImageUrls.resizeLarge720Url(customerInfo.baseInfo.headUrl),
                    mIvHead);
            if (mCircleImageView != null) {
                GlideImageLoader.loadWithError(activity, ImageUrls.resize200Url(customerInfo.baseInfo.headUrl),
                        R.drawable.ic_girl, mCircleImageView);
                mTvWaitTimer.setVisibility(View.GONE);
                mTvWantCp.setText(getString(R.string.tx_connecting));
            }
        } else {
            mPresenter.loadCustomerHome(targetId);
        }
    }

    @Override
    public void updateStatus(String ccMsg) {

    }

    /**
     * Loads role-specific check settings and converts seconds to milliseconds. For example, an
     * interval of 30 gives askInterval 30000. Timers are scheduled here only when callState is
     * already above 0; otherwise onCallStarted schedules them later.
     */
    @Override
    public void onVideoInit(VideoInitBean initInfo) {
        if (isCaller) {
            askCheckTimes = initInfo.askCheckTimes; //轮训问审的时间
            int callCheckInterval = initInfo.uploadAskInterval; //截屏时间
            durationThreshold = initInfo.askCallDurationThreshold * 1000;
            checkIntervalAfterThreshold = initInfo.askCheckIntervalAfterCallDurationThreshold * 1000;
            askInterval = callCheckInterval * 1000;// android  截屏
            if (callState > 0) {
                if (callCheckInterval != 0) {
                    sendDelayedMessage(EVENT_SCREEN_SHOT, askInterval);
                }
                if (askCheckTimes != null && askCheckTimes.size() > 0) {
                    for (Integer time : askCheckTimes) {
                        sendDelayedMessage(EVENT_FIRST_SCREEN_SHOT, time * 1000);
                    }
                }
                if (durationThreshold > 0 && checkIntervalAfterThreshold > 0) {
                    // The caller arms the threshold check after checkIntervalAfterThreshold
                    // milliseconds, while the callee branch uses durationThreshold.
                    sendDelayedMessage(EVENT_SCREEN_SHOT_CHECK, checkIntervalAfterThreshold);
                }
            }
            int showTime = initInfo.videoStartAskPopUpTime;
            String popUpImageUrl = initInfo.videoStartAskPopUpImageUrl;
            popupShowTime = showTime;
            this.popupImageUrl = popUpImageUrl;
            // Schedules the tips popup only when the call is already timing, the delay is non-zero
            // and an image URL exists.
            if (callState != 0 && showTime != 0 && !TextUtils.isEmpty(popUpImageUrl)) {
                sendDelayedMessage(EVENT_LIVE_TIPS, popupShowTime * 1000);
            }
        } else {
            askCheckTimes = initInfo.answerCheckTimes; //轮训问审的时间
            int callCheckInterval = initInfo.uploadAnswerInterval;
            durationThreshold = initInfo.answerCallDurationThreshold * 1000;
            checkIntervalAfterThreshold = initInfo.answerCheckIntervalAfterCallDurationThreshold * 1000;

            askInterval = callCheckInterval * 1000;// android  截屏
            if (callState > 0) {
                if (callCheckInterval != 0) {
                    sendDelayedMessage(EVENT_SCREEN_SHOT, askInterval);
                }

                if (askCheckTimes != null && askCheckTimes.size() > 0) {
                    for (Integer time : askCheckTimes) {
                        sendDelayedMessage(EVENT_FIRST_SCREEN_SHOT, time * 1000);
                    }
                }
                if (durationThreshold > 0 && checkIntervalAfterThreshold > 0) {
                    sendDelayedMessage(EVENT_SCREEN_SHOT_CHECK, durationThreshold);
                }
            }

            int showTime = initInfo.videoStartAnswerPopUpTime;
            String popUpImageUrl = initInfo.videoStartAnswerPopUpImageUrl;
            popupShowTime = showTime;
            this.popupImageUrl = popUpImageUrl;
            if (callState != 0 && showTime != 0 && !TextUtils.isEmpty(popUpImageUrl)) {
                sendDelayedMessage(EVENT_LIVE_TIPS, popupShowTime * 1000);
            }
        }
    }

    /**
     * Builds the extension keys that buildChatMessage reads on the peer's side: name, id, price,
     * image, optional amt and animation. It then sends it as msgType "2", adds a local system row
     * and plays the gift for this side.
     */
    @Override
    public void onGiftSent(GiftBean gift, GiftChatBean giftChat) {
        Map<String, Object> ext = new HashMap<>();
        if (giftChat != null) {
            String amount = giftChat.amt;
            if (!TextUtils.isEmpty(amount)) {
                // Only the literal ".00" is stripped. For example, "50.00" becomes "50", while
                // "50.50" stays the same.
                ext.put("amt", amount.replace(".00", ""));
            }
        }
        ext.put("name", gift.giftName);
        ext.put("id", gift.giftId);
        ext.put("price", gift.giftPrice);
        ext.put("status", gift.giftStatus);
        ext.put("image", gift.giftUrl);
        if (!TextUtils.isEmpty(gift.giftAnimationUrl)) {
            ext.put("animation", gift.giftAnimationUrl);
        }
        SignalExBean signalExtDto = giftChat == null ? null : giftChat.signalExtDto;
        if (signalExtDto != null) {
            ext.put("signalExtDto", signalExtDto.toJsonExt());
        }
        mPresenter.sendLiveMessage(targetId, "2", "", ext);
        if (gift.giftId.equals(MsApplication.guardId)) {
            messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                    String.format(getString(R.string.tx_im_guard_send_tips), gift.giftPrice)));
        } else {
            messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                    String.format(getString(R.string.tx_chat_gift_send_tips), nickName, gift.giftName, gift.giftPrice)));
        }
        chatAdapter.notifyDataSetChanged();
        mRcvChat.scrollToPosition(messages.size() - 1);
        showGift(gift, true);
    }


    @Override
    public void onSessionRefreshed() {
    }

    @Override
    public void onTapeMessageSent(boolean success, String msg, TapeChatBean chatBean) {
        // Only a success is forwarded to the peer as msgType "1" with sessionNo. A failure shows
        // the message text as a toast and adds no row.
        if (success) {
            Map<String, Object> ext = new HashMap<>();
            ext.put("sessionNo", sessionNo);
            if (chatBean != null) {
                SignalExBean signalExtDto = chatBean.signalExtDto;
                if (signalExtDto != null) {
                    ext.put("signalExtDto", signalExtDto.toJsonExt());
                }
            }
            mPresenter.sendLiveMessage(targetId, "1", msg, ext);
            messages.add(new MsgLiveBean("1", getString(R.string.tx_im_me), msg));
            chatAdapter.notifyDataSetChanged();
            mRcvChat.scrollToPosition(this.messages.size() - 1);
        } else {
            ToastUtil.showTextIfContext(activity, msg);
        }
    }

    @Override
    public void onFocusSuccess() {
        mTvFocus.setVisibility(View.GONE);
        mTvFocusSuccess.setVisibility(View.VISIBLE);
        // Shows the success label for 3 s, then hides it through hideFocusSuccess. The
        // subscription is tracked so it is disposed with the presenter's disposables.
        mPresenter.addDisposable(Flowable.just(Integer.valueOf(1)).delay(3L, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe(integer -> hideFocusSuccess(integer)));
    }

    @Override
    public void showErrorDialog(int code, String message) {
        // Code 5001 gets a dialog with a recharge button. Every other code gets a single dismiss
        // button.
        if (code == 5001) {
            DialogUtils
                    .showCustomDialogTwoButtons(activity, message, activity.getString(R.string.txt_to_pay),
                            (dialogInterface, i) -> onPayDialogConfirm(dialogInterface, i), activity.getString(R.string.cancel),
                            (dialogInterface, i) -> dialogInterface.dismiss());

        } else {
            DialogUtils.showCustomDialog(activity, message, activity.getText(R.string.ensure), (dialogInterface, i) -> dialogInterface.dismiss());
        }
    }

    @Override
    public boolean isActivityResumed() { // 页面是否在前台
        return resumed;
    }

    @Override
    public void finishCall() {
        // Auto-finish is armed first, so even a repeated call, or a leave callback that never
        // comes, still releases within 3 s. Normally leaveChannel leads to EVENT_LEAVE_CHANNEL,
        // which clears this timer, opens evaluation or charges, and releases.
        if (callHandler != null) {
            sendDelayedMessage(EVENT_AUTO_FINISH, 3000);
        } else {
            releaseResources();
        }
        if (finishing) {
            return;
        }
        finishing = true;
        if (hasLeftChannel) {
            return;
        }
        rtcEngine.leaveChannel();
        hasLeftChannel = true;
    }

    @Override
    public void hangUpWithReason(String status, String reason) {
        // Only records the status and notifies the peer. Callers must still call finishCall, as
        // the error handler does.
        statusMessage = status;
        callStatus = 3;
        sendNoticeMessage(reason);
    }

    @Override
    public void showRechargeTips() {
        // Only the caller is prompted to recharge.
        if (isCaller) {
            DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_to_recharge_1_min),
                    getString(R.string.txt_to_pay), (dialogInterface, i) -> onRechargeDialogConfirm(dialogInterface, i), getString(R.string.tx_yes_i_know), (dialogInterface, i) -> dialogInterface.dismiss());
            rechargeTipShown = true;
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogUtils2.log("video" + "     ==========      " + "onFirstRemoteVideoDecoded   uid" + uid +
                "    width " + width + "     height  " + height + "   elapsed  " + elapsed);

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

        Message msg = Message.obtain();
        msg.what = EVENT_JOIN_SUCCEED;
        msg.obj = uid + "";
        callHandler.sendMessage(msg);
        LogUtils2
                .log("video" + "     ==========      " + "onJoinChannelSuccess    channel " + channel + " uid  " + uid + "    elapsed" + elapsed);

    }

    @Override
    public void onSnapshotTaken(String channel, int uid, String filePath, int width, int height, int errCode) {
        LogUtils2.log("onSnapshotTaken" + "   channel " + channel + "  uid  " + uid +
                "  width  " + width + "   height " + height + "   errCode  " + errCode + "path " + filePath);
        File file = new File(filePath);
        // Snapshots that failed to write, or that are empty, are ignored.
        if (file.exists() && file.length() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both check_ and report_ files are sent to VideoShotServer. Only names
                    // containing "report" set reported and pass report=true.
                    final boolean report = filePath.contains("report");
                    if (report) {
                        reported = true;
                    }
                    VideoShotServer.startCheck(activity, targetId,
                            sessionNo, report, sessionToken, filePath);
                }
            });

        }
    }

    /**
     * Runs every engine callback and timer on this handler's thread. A cleared reference
     * terminates the process.
     */
    public class CallHandler extends Handler {

        public WeakReference<FlashMeetActivity2> activityRef;

        public CallHandler(FlashMeetActivity2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FlashMeetActivity2 activity = activityRef.get();
            if (activity == null) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            LogUtils2.log("call message " + msg.what);
            switch (msg.what) {
                case EVENT_FIRST_SCREEN_SHOT:
                    LogUtils2.log("EVENT_FIRST_SCREEN_SHOT" + "  " + callState);
                    // One-shot snapshot for one entry of askCheckTimes. It does not reschedule
                    // itself.
                    rtcEngine.takeSnapshot(channelName, remoteUid,
                            new File(FileUtils.getVideoDir(), "check_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_USER_VIDEO_MUTED:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    if (msg.arg1 == 0) {
                        arrangeVideoViews(false, true);
                    } else {
                        arrangeVideoViews(false, false);
                    }
                    LogUtils2.d("call   关闭视频  " + isCaller);
                    break;
                case EVENT_ERROR: {
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    LogUtils2.d("call   出错了");
                    // Code 111 records a network message and starts finishCall. Callers stop after
                    // that. A callee continues only for 1003: it posts PermissionEvent, clears
                    // timers, charges or refreshes the key depending on callReady and callState,
                    // sends meet code 3 and releases. Any other code returns.
                    int errorCode = (Integer) msg.obj;
                    String errMsg = " CODE " + errorCode;
                    ToastUtil.showTextIfContext(FlashMeetActivity2.this.activity, errMsg);
                    videoStatus.agoraCode = errMsg;
                    DataManager.getInstance().getVideoStatusDao().insertOrReplace(videoStatus);
                    if (errorCode == 111) {
                        hangUpWithReason("网络异常,视频断开", "网络异常,视频断开");
                        finishCall();
                    }
                    if (isCaller) {
                        return;
                    }
                    if (errorCode == 1003) {
                        RxBus.getDefault().post(new PermissionEvent());
                    } else {
                        return;
                    }
                    callHandler.removeCallbacksAndMessages(null);
                    if (callReady) {
                        if (callState < 2) {
                            mPresenter.sendCharge(false);
                        } else {
                            mPresenter.refreshChannelKey();
                        }
                    } else {
                        mPresenter.sendCharge(false);
                    }
                    mPresenter.sendMeetMessage(targetId, 1, 1, 3);
                    releaseResources();
                    break;
                }
                case EVENT_CHECK_BALANCE:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // Releases only while the stored duration is below 5.
                    if (callState < 5) {
                        releaseResources();
                    }
                    break;
                case EVENT_DELAY_REMOVE_FIRST_CHAT:
                    // Removes the first row, which is the system tip from init as long as no
                    // earlier removal happened.
                    messages.remove(0);
                    chatAdapter.notifyDataSetChanged();
                    break;
                case EVENT_SHOW_VIDEO:
                    mIvBg.setVisibility(View.GONE);
                    mRlVideoInfo.setVisibility(View.VISIBLE);
                    break;
                case EVENT_AUTO_FINISH:
                    releaseResources();
                    break;
                case EVENT_SCREEN_SHOT:
                    LogUtils2.log("EVENT_SCREEN_SHOT" + "  " + callState);
                    // Re-posted before the snapshot so the period stays at askInterval. The chain
                    // starts only when that interval is non-zero.
                    sendDelayedMessage(EVENT_SCREEN_SHOT, askInterval);
                    rtcEngine.takeSnapshot(channelName, remoteUid,
                            new File(FileUtils.getVideoDir(), "check_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_CALL_CANCELED:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // A callee whose peer never joined charges nothing and leaves. A caller only
                    // sees a toast and keeps waiting.
                    if (!isCaller) {
                        ToastUtil.showTextIfContext(FlashMeetActivity2.this.activity, "对方取消通话");
                        mPresenter.sendMeetMessage(targetId, 1, 1, 0);
                        mPresenter.sendCharge(false);
                        releaseResources();
                    } else {
                        ToastUtil.showTextIfContext(FlashMeetActivity2.this.activity, "对方无人接听");
                    }
                    break;
                case EVENT_JOIN_SUCCEED:
                    // The callee tells the caller it is in the channel. The caller stops its local
                    // preview once joined.
                    if (!isCaller) {
                        mPresenter.sendMeetMessage(targetId, 1, 0, 0);
                    } else {
                        LogUtils2.log("==onJoinChannelSuccess===");
                        rtcEngine.stopPreview();
                    }
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    break;
                case EVENT_LEAVE_CHANNEL:
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    LogUtils2.d("call   离开channel成功");
                    // Clears auto-finish and snapshot timers before deciding the outcome.
                    if (callHandler != null) {
                        callHandler.removeCallbacksAndMessages(null);
                    }
                    // When more than 1 has been stored as duration, the call counts as connected
                    // and the evaluation screen opens. Otherwise sendCharge(false) runs.
                    if (callState > 1) {
                        mPresenter.stopTimer();
                        EvaluateActivity.start(activity, !isCaller,
                                targetId, sessionNo, sessionToken, nickName, customerInfo == null ? "" :
                                        customerInfo.baseInfo.headUrl,
                                callStatus, 0.0, TextUtils.isEmpty(statusMessage) ? "" :
                                        statusMessage, evaluateContent, evaluateLevel);
                    } else {
                        mPresenter.sendCharge(false);
                    }
                    releaseResources();
                    break;
                case EVENT_USER_JOINED: { //接通
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    // The remote user arrived, so the 10 s cancel timer must not fire.
                    callHandler.removeMessages(EVENT_CALL_CANCELED);
                    int uid = (Integer) msg.obj;
                    setupRemoteVideo(uid);
                    mPresenter.startCallSession(begCallNo);
                    break;
                }
                case EVENT_USER_OFFLINE: { //用户离线
                    DebugLog.d("http", "handleMessage  " + msg.what);
                    final String msgStr = "call   对方先离开 --> " + targetId;
                    // An empty statusMessage means this side did not start the hang-up, so it
                    // records status 3 and notifies the peer. Leaving the channel then leads to
                    // EVENT_LEAVE_CHANNEL.
                    if (TextUtils.isEmpty(statusMessage)) {
                        callStatus = 3;
                        sendNoticeMessage(getString(R.string.tx_self_over_video));
                        statusMessage = getString(R.string.tx_target_over_video);
                    }
                    LogUtils2.d(msgStr);
                    videoStatus.overInfo = msgStr;
                    DataManager.getInstance().getVideoStatusDao().insertOrReplace(videoStatus);
                    if (!hasLeftChannel) {
                        rtcEngine.leaveChannel();
                        hasLeftChannel = true;
                    }
                    break;
                }
                case EVENT_LIVE_TIPS:
                    showLiveTipsDialog();
                    break;
                case EVENT_SCREEN_SHOT_CHECK:
                    // Stops the regular chain and switches to the post-threshold chain, taking one
                    // snapshot now.
                    callHandler.removeMessages(EVENT_SCREEN_SHOT);
                    LogUtils2.log("EVENT_SCREEN_SHOT_REMOVE" + "  " + callState);
                    sendDelayedMessage(EVENT_SCREEN_SHOT_NEXT, checkIntervalAfterThreshold);
                    rtcEngine.takeSnapshot(channelName, remoteUid,
                            new File(FileUtils.getVideoDir(), "check_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case EVENT_SCREEN_SHOT_NEXT:
                    LogUtils2.log("EVENT_SCREEN_SHOT_NEXT" + "  " + callState);
                    // Keeps re-posting every checkIntervalAfterThreshold milliseconds until
                    // removeCallbacksAndMessages clears the queue on leave or release.
                    sendDelayedMessage(EVENT_SCREEN_SHOT_NEXT, checkIntervalAfterThreshold);
                    rtcEngine.takeSnapshot(channelName, remoteUid,
                            new File(FileUtils.getVideoDir(), "check_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                default:
                    break;
            }
        }
    }
}
