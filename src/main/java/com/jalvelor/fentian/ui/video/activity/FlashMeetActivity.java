/*
 * Runs a one-to-one random video call screen, from the matching wait through the live call.
 * startMatching opens the caller side, which waits for an IM MeetAttachment carrying the session
 * and channel credentials. startWithSession opens the answering side with those credentials
 * already in the intent, and that side joins the RTC channel at once. The engine's join, leave,
 * user and error callbacks become messages for MeetHandler, which drives call state changes, timed
 * snapshot checks, timeouts and the hand-off to the evaluation screen. Shutdown runs through
 * finishCall and then releaseAndFinish, and chat and gift traffic travels as IM LiveAttachments
 * shown in a chat list and a queued SVGA player.
 */
package com.jalvelor.fentian.ui.video.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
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

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.presenter.VideoCallPresenter2;
import app.ui.contract.VoiceChatContract;
import app.config.ui.main.fragment.GiftPanel;
import app.chat.input.InputDialog;
import app.rtc.event.CameraSettings;
import app.rtc.event.LocalVideoSource;
import app.rtc.event.RtcEventListener;
import app.util.AgoraManager;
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
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.entity.BeautyParams;
import com.faceunity.nama.ui.BeautyControlView;
import com.faceunity.nama.ui.BeautyParameterModel;
import com.faceunity.nama.ui.FaceUnityView;
import com.faceunity.nama.utils.CameraUtils;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CarBean;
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
import com.jalvelor.fentian.module.event.VideoInitEvent;
import com.jalvelor.fentian.service.VideoShotServer;
import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.msg.nim.msg.LiveAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.MeetAttachment;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.ui.video.adapter.ChatIMAdapter;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.CircleImageView;
import com.jalvelor.fentian.widget.WaveView;
import com.jalvelor.fentian.widget.dialog.AlertDialog;
import com.jalvelor.fentian.widget.dialog.LiveTipsDialog;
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

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.capture.video.camera.VideoCapture;
import io.agora.rtc.RtcEngine;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import yellow5a5.clearscreenhelper.ClearScreenHelper;

import org.jetbrains.annotations.NotNull;

import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * Serves as both the presenter's view contract and the RTC event listener: engine callbacks arrive
 * in the on... methods below, and the presenter calls back into the show..., on... and update...
 * view methods.
 */
public class FlashMeetActivity extends BaseActivity<VideoCallPresenter2> implements VoiceChatContract.VideoCallView, RtcEventListener {

    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.wv_wave)
    public WaveView mWvWave;
    @BindView(R.id.tv_want_cp)
    public TextView mTvWantCp;
    @BindView(R.id.tv_wait_timer)
    public TextView mTvWaitTimer;
    @BindView(R.id.local_video_view)
    public TextureView mLocalVideoView;
    /**
     * Area used during matching; setupRemoteVideo clears it and then puts mIvBg back into it as
     * the backdrop.
     */
    @BindView(R.id.fl_lager_preview)
    public RelativeLayout mFlLagerPreview;
    @BindView(R.id.rl_bt_container)
    public RelativeLayout mRlBtContainer;
    @BindView(R.id.rl_head_container)
    public RelativeLayout mRlHeadContainer;
    @BindView(R.id.ll_root_swipe_container)
    public FrameRootView mLlRootSwipeContainer;
    @BindView(R.id.fl_rcv_container)
    public FrameLayout mFlRcvContainer;
    /**
     * Full-screen video slot. The swap code in onClick, MeetHandler and setupRemoteVideo moves the
     * local TextureView and the remote SurfaceView between this slot and mFlSmallPreview.
     */
    @BindView(R.id.fl_lager_container)
    public FrameLayout mFlLagerContianer;
    @BindView(R.id.faceunity_control)
    public FaceUnityView mFaceunityControl;
    @BindView(R.id.fl_bty_out)
    public FrameLayout mFlBtyOut;
    @BindView(R.id.tv_focus)
    public TextView mTvFocus;
    @BindView(R.id.rl_info_root)
    public View mRlRootView;
    @BindView(R.id.iv_video_close)
    public ImageView mIvVideoClose;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.rl_video_info)
    public RelativeLayout mRlVideoInfo;
    @BindView(R.id.cc_iv_header)
    public CircleImageView mCircleImageView;
    @BindView(R.id.tv_focus_success)
    public TextView mTvFocusSuccess;
    @BindView(R.id.tv_connect_tips)
    public TextView mTvConnectTips;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.rcv_im)
    public RecyclerView mRcvChat;
    @BindView(R.id.iv_bt_switch_cam)
    public ImageView mIvBtSwitchCam;
    @BindView(R.id.iv_bt_effects)
    public ImageView mIvBtEffects;
    @BindView(R.id.tv_call_time)
    public TextView mTvCallTime;
    @BindView(R.id.iv_head_pd)
    public ImageView mIvHeadPd;
    @BindView(R.id.gift_view)
    public GiftView mGiftView;
    @BindView(R.id.layout_car_ani)
    public FrameLayout mFlCarAni;//座驾
    /**
     * Floating small video slot, sized to one third of the screen in init and draggable once the
     * call has started.
     */
    @BindView(R.id.fl_small_preview)
    public FrameLayout mFlSmallPreview;
    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    @BindView(R.id.iv_bt_gift)
    public ImageView mIvBtGift;
    @BindView(R.id.iv_bt_im)
    public ImageView mIvBtIm;
    @BindView(R.id.iv_bt_video)
    public ImageView mIvBtVideo;
    @BindView(R.id.iv_bt_audio)
    public ImageView mIvBtAudio;
    @BindView(R.id.svga_show)
    public SVGAImageView mSVGAImageView;

    /**
     * Finger travel in pixels before a touch on the small preview counts as a drag. A release
     * within 5 pixels of the press counts as a tap, so a gesture that never reaches 10 pixels of
     * travel and ends more than 5 pixels away neither moves the view nor clicks it.
     */
    private static final int DEFAULT_MARGIN = 10;
    /**
     * Message codes for MeetHandler. Snapshot, popup and car codes are scheduled with delays by
     * the call-start logic, and the RTC codes are posted from the engine callbacks near the end of
     * the class.
     */
    private static final int MSG_REMOVE_FIRST_MESSAGE = 3101;
    private static final int MSG_RESERVED_102 = 3102;
    private static final int MSG_SCREEN_SHOT_CHECK = 3107;
    private static final int MSG_CALL_TIMEOUT = 3108;
    private static final int MSG_FIRST_SCREEN_SHOT = 111;
    private static final int DEFAULT_TIMEOUT_SECONDS = 1 * 60;
    private static final int MSG_SHOW_REMOTE_VIEW = 3110;
    private static final int MSG_SHOW_ASK_POPUP = 3114;
    private static final int MSG_SHOW_CAR_ANIMATION = 3113;
    private static final int MSG_RETRY_CHANNEL = 1009;
    private static final int MSG_HANG_UP_DELAY = 10100;
    private static final int MSG_LEAVE_CHANNEL = 202;
    private static final int MSG_JOIN_SUCCESS = 201;
    private static final int MSG_USER_OFFLINE = 204;
    private static final int MSG_USER_JOINED = 203;
    private static final int MSG_MUTE_VIDEO = 208;
    private static final int MSG_ERROR = 403;
    private static final int MSG_SCREEN_SHOT_REMOVE = 3115;
    private static final int MSG_SCREEN_SHOT_NEXT = 3116;
    private RtcEngine rtcEngine;
    /**
     * Upper bound on call length from the last ChannelKeyBean, refreshed in onCallStarted and
     * onChannelKeyUpdated.
     */
    private long maxSeconds = 0;
    private FURenderer faceRenderer;
    /**
     * Milliseconds between periodic snapshot checks, derived in onVideoInit from a server value in
     * seconds. Zero means onCallStarted schedules no periodic check.
     */
    private int uploadInterval = 0;

    /**
     * 在UI线程中更新UI控件，以及事件通知
     */
    public MeetHandler handler;

    /**
     * Filled from the intent on the answering side, or from a MeetAttachment on the caller side.
     * sessionNo is also compared with incoming hang-up messages to ignore those from other
     * sessions.
     */
    private String sessionNo, sessionToken;
    private String channelName;
    private String agoraChannelKey;
    /**
     * True only on the matching path (no sessionNo in the intent). It selects the role-specific
     * branches in MeetHandler, setupRemoteVideo, onVideoInit and the gift panel.
     */
    private boolean isCaller;
    /**
     * Outcome code passed to EvaluateActivity. The hang-up paths set it to 3, and a GreenWebBean
     * of type 2 sets it to 2.
     */
    private int callStatus;
    private String targetId;
    /**
     * Agora uid of the other user, stored in setupRemoteVideo and used as the target of every
     * snapshot.
     */
    private int remoteUid;
    private SurfaceView remoteView;
    /**
     * Elapsed call seconds, copied from updateCallTime. Zero means the call timer has not ticked,
     * and the checks against 1, 2 and 5 decide evaluation versus charging and whether a retry ends
     * the call.
     */
    private int callStage;
    /**
     * Set once by releaseAndFinish to make release idempotent. It also tells onCameraClosed to
     * finish the activity and stops preview swaps during shutdown.
     */
    private boolean finishing;
    /**
     * Guards rtcEngine.leaveChannel in finishCall, MSG_USER_OFFLINE and releaseAndFinish so the
     * channel is left at most once from the paths that set it.
     */
    private boolean leftChannel;
    /**
     * Facing index given to the beauty renderer; each camera switch flips it between 1 and 0 with
     * 1 - value.
     */
    private int cameraFacing = 1;
    private LiveTipsDialog liveTipsDialog;
    private CustomerHomeBean customerInfo;
    /**
     * Reason shown on the evaluation screen. Once it is non-empty, MSG_USER_OFFLINE treats the
     * hang-up as already explained and sends no hang-up message of its own.
     */
    private String hangUpReason;
    /**
     * Seconds after call start at which one-off snapshot checks fire, chosen per role in
     * onVideoInit.
     */
    private List<Integer> askCheckTimes;
    /**
     * Both values are stored in milliseconds after onVideoInit multiplies the server seconds by
     * 1000.
     */
    private int callDurationThreshold;
    private int checkIntervalAfterThreshold;
    /**
     * Set when onCallStarted runs. MSG_ERROR uses it to choose between refreshing the channel key
     * and sending a charge update.
     */
    private boolean channelStarted;

    /**
     * Delay in seconds for the tips popup; zero or an empty image URL disables it.
     */
    private int askPopUpTime;
    private String askPopUpImageUrl;
    private String nickname;//对方昵称
    /**
     * Raw screen coordinates of the press, used to tell a tap from a drag.
     */
    private int downX, downY;
    /**
     * Finger position inside the small preview at press time, so the view keeps its grip point
     * while dragged instead of jumping to the finger.
     */
    private int offsetX, offsetY;
    private ChatIMAdapter chatAdapter;
    private List<MsgLiveBean> messages;
    /**
     * Whether the other user has been reported in this call. It blocks a second report, is set on
     * a report snapshot or a status-100 event, and is cleared by status -100.
     */
    private boolean reported;
    private ChannelKeyBean channelKeyBean;
    private VideoStatus videoStatus;
    /**
     * Drag margins in pixels (10dp left and right, 20dp top and bottom), built lazily on the first
     * drag because dp conversion needs the activity.
     */
    private Rect dragBounds;
    private ClearScreenHelper swipeHelper;
    /**
     * False from initCamera until the first captured frame arrives. releaseAndFinish posts a
     * VideoInitEvent if the camera never produced a frame.
     */
    public boolean cameraReady = true;
    public String begCallNo;
    /**
     * Tracks onResume/onPause so the presenter can ask isActivityResumed before acting on the UI.
     */
    public boolean resumed;
    /**
     * Time of the last accepted camera switch, for the 2-second debounce in onClick.
     */
    private long lastSwitchTime;
    /**
     * Car entrance animation of the other user, taken from showCustomerInfo and played 2 seconds
     * after the call starts.
     */
    private String carAnimationUrl;

    public int vipLevel = 0;
    public String avatarPendantUrl = "";
    /**
     * Set by the first finishCall. Hang-up messages arriving after that are ignored so the
     * shutdown path runs once.
     */
    private boolean leaving;

    /**
     * Moves the small preview with the finger while still letting a short press act as a click.
     * onCallStarted attaches it only once the call is running. It returns true for every event, so
     * the click is forwarded by hand with performClick.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录手指最开始按下的位置，目的是区别点击和拖动
                    downX = rawX;
                    downY = rawY;
                    // Captures where inside the view the finger landed; later moves subtract this
                    // so the top-left corner follows the finger.
                    int[] location = new int[2];
                    mFlSmallPreview.getLocationOnScreen(location);
                    offsetX = rawX - location[0];
                    offsetY = rawY - location[1];
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Uses the larger of the horizontal and vertical travel, so a pure sideways or
                    // pure vertical drag of 10 pixels is enough to start moving.
                    int gap = Math.max(Math.abs(downX - rawX), Math.abs(downY - rawY));
                    if (gap >= DEFAULT_MARGIN) {
                        if (dragBounds == null) {
                            dragBounds = new Rect(SystemUtils.dp2px(activity, 10f), SystemUtils.dp2px(activity, 20f),
                                    SystemUtils.dp2px(activity, 10f), SystemUtils.dp2px(activity, 20f));
                        }
                        // 将控件限制在屏幕边界内
                        int left, top;
                        // Clamps the left edge between the margins. Example at 3x density (margins
                        // 30 px), screen 1080 px, view 360 px, offsetX 50: rawX 500 gives 450.
                        // rawX 900 gives 850, and 850 + 360 ≥ 1050, so the view sticks at 1080 -
                        // 360 - 30 = 690.
                        left = rawX - offsetX <= dragBounds.left ? dragBounds.left :
                                rawX - offsetX + v.getWidth() >= SystemUtils.getScreenWidth() - dragBounds.right ? SystemUtils.getScreenWidth() - v.getWidth() - dragBounds.right : rawX - offsetX;
                        // The same clamp vertically, using the 60 px top and bottom margins at 3x
                        // density and the view height.
                        top = rawY - offsetY <= dragBounds.top ? dragBounds.top :
                                rawY - offsetY + v.getHeight() >= SystemUtils.getScreenHeight() - dragBounds.bottom ? SystemUtils.getScreenHeight() - v.getHeight() - dragBounds.bottom : rawY - offsetY;
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // Dropping the gravity lets FrameLayout place the child from its top-left
                        // by leftMargin and topMargin, which the drag sets directly.
                        lp.gravity = Gravity.NO_GRAVITY;
                        lp.leftMargin = left;
                        lp.topMargin = top;
                        v.setLayoutParams(lp);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    gap = Math.max(Math.abs(downX - rawX), Math.abs(downY - rawY));
                    // Only a near-stationary release (5 pixels or less) counts as a tap and
                    // triggers the swap handler for fl_small_preview.
                    if (gap <= 5) {
                        if (mFlSmallPreview != null) mFlSmallPreview.performClick();
                    }
                    break;
            }
            return true;
        }

    };
    /**
     * SVGA gifts waiting while another animation plays; entries are taken from the front, so gifts
     * play in arrival order.
     */
    public LinkedList<GiftBean> giftQueue = new LinkedList<>();
    /**
     * True while an SVGA gift animation owns mSVGAImageView. New animated gifts queue instead of
     * interrupting it.
     */
    public boolean giftPlaying;//是否正在播放礼物动画
    /**
     * Receives all incoming IM messages while registered between initData2 and releaseAndFinish.
     * It handles call setup (MeetAttachment) and in-call chat, gifts and hang-ups
     * (LiveAttachment).
     */
    private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> imMessages) {
            for (IMMessage message : imMessages) {
                MsgAttachment msgAttachment = message.getAttachment();
                // A MeetAttachment carries the session id, token, channel and key. On the caller
                // side this is how the call's credentials arrive after matching.
                if (msgAttachment != null && msgAttachment instanceof MeetAttachment) {
                    MeetAttachment attachment = (MeetAttachment) msgAttachment;
                    LogUtils2.info(" MeetMessage   " + msgAttachment);

                    // The IM session id of the sender becomes the call partner's id.
                    targetId = message.getSessionId();
                    videoStatus.callId = sessionNo;
                    videoStatus.customerId = MsApplication.customerId;
                    videoStatus.opCustomerId = targetId;
                    videoStatus.channelKey = agoraChannelKey;
                    videoStatus.channelName = channelName;
                    videoStatus.startTime = new Date().getTime();
                    presenter.setVideoStatus(videoStatus);
                    sessionNo = attachment.callId;
                    sessionToken = attachment.sessionToken;
                    channelName = attachment.channelName;
                    agoraChannelKey = attachment.channelKey;

                    // The presenter starts its call bookkeeping before the channel is joined.
                    // channelJoined stops a repeated MeetAttachment from joining a second time.
                    presenter.startCall(targetId, sessionNo, sessionToken,
                            channelName, agoraChannelKey,
                            isCaller);
                    if (!channelJoined) {
                        rtcEngine.joinChannel(agoraChannelKey, channelName, "meet", 0);
                        channelJoined = true;
                    }
                    // Matching is over, so the avatar timer stops. Video starts muted (videoMuted
                    // is true), so the button shows the muted state and the camera controls are
                    // hidden.
                    presenter.cancelTimer();
                    mIvBtVideo.setSelected(true);
                    mIvBtEffects.setVisibility(View.GONE);
                    mIvBtSwitchCam.setVisibility(View.GONE);
                } else if (msgAttachment != null && msgAttachment instanceof LiveAttachment) {
                    // LiveAttachment covers chat text, gifts and hang-up notices from the other
                    // side; without the chat list nothing can be shown, so the handler stops here.
                    if (mRcvChat == null) return;
                    LiveAttachment liveAttachment = (LiveAttachment) msgAttachment;
                    // A type 3 message ends the call, but only when its "sessionNo" extension
                    // equals the current session and shutdown has not already begun. For example,
                    // a late hang-up from an earlier session with a different number is ignored.
                    if ("3".equals(liveAttachment.msgType)) {//通话结束消息
                        Map<String, Object> objectMap = message.getRemoteExtension();
                        if (objectMap == null) return;
                        if (leaving) return;
                        String msgSessionNo = String.valueOf(objectMap.get("sessionNo"));
                        if (sessionNo != null && sessionNo.equals(msgSessionNo)) {
                            callStatus = 3;
                            hangUpReason = liveAttachment.msgText;
                            finishCall();
                        }
                        return;
                    }
                    // parseLiveMessage returns null for unknown types and for gifts without an
                    // extension, in which case nothing is added to the list.
                    MsgLiveBean liveBean = parseLiveMessage(message);
                    if (liveBean != null && messages != null) {
                        messages.add(liveBean);
                        if (chatAdapter != null) {
                            chatAdapter.notifyDataSetChanged();
                            mRcvChat.scrollToPosition(messages.size() - 1);
                        }
                    }
                    // Removes the message from the local IM history after it is handled.
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                }

            }
        }
    };
    /**
     * Set by whichever join path runs first (answering side in initData2, caller side in the
     * observer). onError also uses it to decide whether errors go through the handler.
     */
    private boolean channelJoined;
    private boolean audioMuted;
    /**
     * Starts true, so local video is not sent until the user turns it on with the video button.
     */
    private boolean videoMuted = true;
    /**
     * True between startCapture and the camera shutdown in onCameraClosed. It makes startCapture
     * idempotent and decides whether releaseAndFinish finishes at once or waits for the camera to
     * close.
     */
    public boolean capturing;
    /**
     * Marks a camera switch in progress, so the close event fired by the switch is not treated as
     * the end of capture.
     */
    private boolean switchingCamera;
    private GiftPanel.GiftPanelListener giftPanelListener;
    private GiftPanel giftPanel;
    private InputDialog imInputDialog;
    /**
     * Set once the recharge reminder has been shown to the caller.
     */
    private boolean tipShown;
    private long lastSendTime;

    /**
     * Shared camera capture manager from AgoraManager; its preprocessor supplies the beauty
     * renderer.
     */
    private CameraVideoManager cameraManager;


    /**
     * Opens the matching side. No "sessionNo" extra is set, which is what makes initData2 choose
     * the caller path. The avatar list travels as a string array list and is left out when null or
     * empty.
     */
    public static void startMatching(Context context, String begCallNo, List<String> randomHeads) {
        Intent intent = new Intent(context, FlashMeetActivity.class);
        intent.putExtra("begCallNo", begCallNo);
        if (randomHeads != null && randomHeads.size() > 0) {
            Bundle args = new Bundle();
            args.putStringArrayList("headers", new ArrayList<>(randomHeads));
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the answering side with everything needed to join at once. The non-empty sessionNo is
     * what initData2 checks to pick this path.
     */
    public static void startWithSession(Context context, String targetId, String begCallNo, String sessionNo, String sessionToken, String agoraChannel, String agoraChannelKey) {
        Intent intent = new Intent(context, FlashMeetActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("begCallNo", begCallNo);
        intent.putExtra("sessionNo", sessionNo);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("agoraChannel", agoraChannel);
        intent.putExtra("agoraChannelKey", agoraChannelKey);
        context.startActivity(intent);
    }


    @Override
    public void initData2() {
        FURenderer.setup(activity.getApplication());
        // When the beauty SDK cannot initialise, the same intent is relaunched into
        // FlashMeetActivity2 with an "agora" flag, and this screen finishes before creating the
        // handler or engine.
        if (!FURenderer.isInit()) {
            RequestUtils.debugMode = true;
            FURenderer.destroy();
            Intent intent = getIntent();
            intent.putExtra("agora", true);
            intent.setClassName(activity, FlashMeetActivity2.class.getName());
            startActivity(intent);
            finish();
            return;
        }

        // The no-argument Handler binds to the Looper of the thread running initData2, so all
        // message handling below runs there.
        handler = new MeetHandler(this);
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        init();
        videoStatus = new VideoStatus();
        Intent intent = getIntent();
        begCallNo = intent.getStringExtra("begCallNo");
        sessionNo = intent.getStringExtra("sessionNo");
        // A session number in the intent means the call already exists and this side answers it.
        if (!TextUtils.isEmpty(sessionNo)) {
            // 被叫端
            targetId = intent.getStringExtra("targetId");
            nickname = targetId;
            sessionToken = intent.getStringExtra("sessionToken");
            channelName = intent.getStringExtra("agoraChannel");
            agoraChannelKey = intent.getStringExtra("agoraChannelKey");
            // 通话信息申报
            videoStatus.callId = sessionNo;
            videoStatus.customerId = MsApplication.customerId;
            videoStatus.opCustomerId = targetId;
            videoStatus.channelKey = agoraChannelKey;
            videoStatus.channelName = channelName;
            videoStatus.startTime = new Date().getTime();
            // The session number is published application-wide while the call runs;
            // releaseAndFinish resets it to an empty string.
            MsApplication.chatRoomId = sessionNo;
            presenter.setVideoStatus(videoStatus);
            presenter.startCall(targetId, sessionNo, sessionToken,
                    channelName, agoraChannelKey, isCaller);
            muteLocalVideo(true);
            rtcEngine.joinChannel(agoraChannelKey, channelName, "meet", 0);
            channelJoined = true;
            // Gives the caller 10 seconds to appear in the channel. MSG_USER_JOINED removes this
            // message, otherwise the timeout handler abandons the call.
            sendDelayedMessage(MSG_CALL_TIMEOUT, 10000L);
        } else {
            // Matching path: show the radar animation and rotating avatars until a MeetAttachment
            // arrives.
            startWaveAnimation();
            isCaller = true;
            presenter.startRandomPhotoTimer();
            // No local video is published while matching; muteLocalVideo(false) then reapplies
            // videoMuted, which is still true here.
            rtcEngine.muteLocalVideoStream(true);
            this.muteLocalVideo(false);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ArrayList<String> randomHeads = bundle.getStringArrayList("headers");
                // Hands the avatars from the launching screen to the presenter's rotating photo
                // timer together with begCallNo.
                presenter.saveRandomPhotos(randomHeads, begCallNo);
            }

        }

        registerObservers(true);
        // Chains queued gift animations: when one finishes, the player is freed and the next
        // queued gift starts.
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                giftPlaying = false;

                if (giftQueue != null && giftQueue.size() > 0) {
                    GiftBean giftBean = giftQueue.removeFirst();
                    playGiftAnimation(giftBean);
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

    @Override
    public void initExtra() {
        // Injects this activity's presenter and other dependencies before the base class uses
        // them.
        getActivityComponent().injectFlashMeet(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_meet;
    }


    /**
     * Turns engine callbacks and delayed tasks into UI work on the handler's thread. It holds the
     * activity weakly, and the outer fields it reads directly are the same activity's state.
     */
    public class MeetHandler extends Handler {
        public WeakReference<FlashMeetActivity> activityRef;

        public MeetHandler(FlashMeetActivity keeper) {
            activityRef = new WeakReference<FlashMeetActivity>(keeper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FlashMeetActivity activity = activityRef.get();
            // If the activity has been collected, the whole process is killed rather than handling
            // the message.
            if (activity == null) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            LogUtils2.info("call message " + msg.what);
            switch (msg.what) {
                case MSG_JOIN_SUCCESS:
                    // The answering side tells the caller it is in the channel (meet message 1, 0,
                    // 0). The caller instead stops its local camera and preview, since its video
                    // starts muted.
                    if (!isCaller) {
                        presenter.sendMeetMessage(targetId, 1, 0, 0);
                    } else {
                        LogUtils2.info("==onJoinChannelSuccess===");
                        cameraManager.stopCapture();
                        rtcEngine.stopPreview();
                    }
                    DebugLog.debug("http", "handleMessage  " + msg.what);

                    break;
                case MSG_MUTE_VIDEO:
                    DebugLog.debug("http", "handleMessage  " + msg.what);

                    // arg1 is 0 for unmute and 1 for mute, as set in onUserMuteVideo.
                    if (msg.arg1 == 0) {
                        mFlSmallPreview.setVisibility(View.VISIBLE);

                    } else {
                        // On remote mute the remote view must end up in the hidden small slot. If
                        // it is already there the slot is simply hidden, otherwise the views are
                        // swapped first so the local video fills the screen.
                        ViewGroup container = (ViewGroup) remoteView.getParent();
                        if (container == mFlSmallPreview) {
                            mFlSmallPreview.setVisibility(View.GONE);
                        } else {
                            mFlSmallPreview.removeAllViews();
                            mFlLagerContianer.removeAllViews();
                            mFlSmallPreview.addView(remoteView);
                            mFlLagerContianer.addView(mLocalVideoView);
                            mFlSmallPreview.setVisibility(View.GONE);
                        }
                    }
                    LogUtils2.warn("call   关闭视频  " + isCaller);
                    break;
                case MSG_USER_JOINED:
                    DebugLog.debug("http", "handleMessage  " + msg.what);

                    // 对方已加入，移除等待接听超时的消息
                    handler.removeMessages(MSG_CALL_TIMEOUT);
                    // The remote uid arrives boxed as an Integer from onUserJoined, then the
                    // presenter starts the billed call session.
                    setupRemoteVideo((Integer) msg.obj);
                    presenter.startCallSession(begCallNo);
                    break;
                case MSG_USER_OFFLINE: {
                    DebugLog.debug("http", "handleMessage  " + msg.what);

                    String error = "call   对方先离开 --> " + targetId;
                    // No reason yet means the other side left first. This side sends the "you
                    // ended the call" text to the partner and records "partner ended the call" as
                    // its own reason.
                    if (TextUtils.isEmpty(hangUpReason)) {
                        callStatus = 3;
                        sendHangUpMessage(getString(R.string.tx_self_over_video));
                        hangUpReason = getString(R.string.tx_target_over_video);

                    }
                    LogUtils2.warn(error);
                    videoStatus.overInfo = error;
                    // Persists the call record with its end information before the channel is
                    // left.
                    DataManager.getInstance().getStatusDao().insertOrReplace(videoStatus);
                    // Leaving here leads to onLeaveChannel, so the MSG_LEAVE_CHANNEL path performs
                    // the evaluation hand-off and the release.
                    if (!leftChannel) {
                        rtcEngine.leaveChannel();
                        leftChannel = true;
                    }
                    break;
                }
                case MSG_LEAVE_CHANNEL: {
                    DebugLog.debug("http", "handleMessage  " + msg.what);
                    LogUtils2.warn("call   离开channel成功");
                    if (handler != null) {
                        // Clears every pending task, including the 3-second hang-up fallback and
                        // the snapshot chains, so nothing fires after the call is over.
                        handler.removeCallbacksAndMessages(null);
                    }
                    // Calls that ran more than one second go to the evaluation screen with the
                    // partner's details; !isCaller tells it whether this side answered. Shorter
                    // calls only send a charge update, for example a call that reached callStage
                    // 1.
                    if (callStage > 1) {
                        presenter.stopTimer();
                        String headUrl = customerInfo == null ? "" : customerInfo.baseInfo.headUrl;
                        String hangupReason = TextUtils.isEmpty(hangUpReason) ? "" : hangUpReason;
                        EvaluateActivity.start(activity, !isCaller,
                                targetId, sessionNo, sessionToken, nickname, headUrl,
                                callStatus, 0.0, hangupReason, avatarPendantUrl, vipLevel);
                    } else {
                        presenter.sendCharge(false);
                    }
                    releaseAndFinish();
                    break;
                }
                case MSG_SCREEN_SHOT_CHECK:
                    LogUtils2.info("EVENT_SCREEN_SHOT  " + callStage);
                    // Reschedules itself first, giving a snapshot of the remote user every
                    // uploadInterval ms (for example every 20000 ms when the server sends 20)
                    // until removed.
                    sendDelayedMessage(MSG_SCREEN_SHOT_CHECK, uploadInterval);
                    rtcEngine.takeSnapshot(channelName, remoteUid,
                            new File(FileUtils.getVideoDir(), "check_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case MSG_SCREEN_SHOT_NEXT:
                    LogUtils2.info("EVENT_SCREEN_SHOT_NEXT  " + callStage);
                    // Second-phase chain that repeats every checkIntervalAfterThreshold ms.
                    sendDelayedMessage(MSG_SCREEN_SHOT_NEXT, checkIntervalAfterThreshold);
                    rtcEngine.takeSnapshot(channelName, remoteUid,
                            new File(FileUtils.getVideoDir(), "check_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case MSG_SCREEN_SHOT_REMOVE:
                    // Stops the first-phase periodic chain, takes one snapshot now and starts the
                    // second-phase chain.
                    handler.removeMessages(MSG_SCREEN_SHOT_CHECK);
                    LogUtils2.info("EVENT_SCREEN_SHOT_REMOVE  " + callStage);
                    sendDelayedMessage(MSG_SCREEN_SHOT_NEXT, checkIntervalAfterThreshold);
                    rtcEngine.takeSnapshot(channelName, remoteUid,
                            new File(FileUtils.getVideoDir(), "check_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case MSG_FIRST_SCREEN_SHOT:
                    // One-off snapshot; one of these is scheduled for each entry in askCheckTimes.
                    LogUtils2.info("EVENT_FIRST_SCREEN_SHOT  " + callStage);
                    rtcEngine.takeSnapshot(channelName, remoteUid,
                            new File(FileUtils.getVideoDir(), "check_" + new Date().getTime() + ".jpg").getAbsolutePath());
                    break;
                case MSG_SHOW_CAR_ANIMATION:
                    if (mSVGAImageView != null) {
                        // Plays the car animation once, then shows the arrival banner with the
                        // partner's nickname, avatar and car name taken from customerInfo.
                        SvgaLoader.playSvgaLooped(carAnimationUrl, mSVGAImageView, 1);
                        SvgaLoader.show(FlashMeetActivity.this.activity, mFlCarAni, nickname, customerInfo.baseInfo.headUrl, customerInfo.baseInfo.carDriveDTO.carName);
                    }
                    break;

                case MSG_ERROR: {
                    DebugLog.debug("http", "handleMessage  " + msg.what);

                    LogUtils2.warn("call   出错了");
                    // The engine error code arrives boxed in obj from onError. It is shown as a
                    // toast and stored in the call record.
                    int error = (Integer) msg.obj;
                    String errorCode = " CODE " + error;
                    ToastUtil.showTextIfContext(FlashMeetActivity.this.activity, errorCode);
                    videoStatus.agoraCode = errorCode;
                    DataManager.getInstance().getStatusDao().insertOrReplace(videoStatus);
                    // Code 111 sets the hang-up reason, notifies the partner and starts
                    // finishCall. Since 111 is not 1003, both roles then return below.
                    if (error == 111) {
                        hangUpWithReason("网络异常,视频断开", "网络异常,视频断开");
                        finishCall();
                    }
                    // From here on only the answering side acts, and only for code 1003. For it, a
                    // PermissionEvent is broadcast and the call is torn down.
                    if (isCaller) {
                        return;
                    }
                    if (error != 1003) {
                        return;
                    }
                    if (error == 1003) {
                        RxBus.getInstance().post(new PermissionEvent());
                    }
                    handler.removeCallbacksAndMessages(null);
                    // A started call that ran two seconds or more refreshes its channel key.
                    // Otherwise only a charge update is sent.
                    if (channelStarted) {
                        if (callStage < 2) {
                            activity.presenter.sendCharge(false);
                        } else {
                            activity.presenter.refreshChannelKey();
                        }
                    } else {
                        activity.presenter.sendCharge(false);
                    }
                    activity.presenter.sendMeetMessage(activity.targetId, 1, 1, 3);
                    activity.releaseAndFinish();
                    break;
                }
                case MSG_CALL_TIMEOUT:
                    DebugLog.debug("http", "handleMessage  " + msg.what);

                    // The answering side's 10-second wait expired without the caller joining. It
                    // tells the caller (meet message 1, 1, 0), sends a charge update and closes.
                    // The caller side only shows a toast.
                    if (!activity.isCaller) {
                        ToastUtil.showTextIfContext(FlashMeetActivity.this.activity, "对方取消通话");
                        presenter.sendMeetMessage(targetId, 1, 1, 0);
                        activity.presenter.sendCharge(false);
                        releaseAndFinish();
                    } else {
                        ToastUtil.showTextIfContext(FlashMeetActivity.this.activity, "对方无人接听");
                    }
                    break;
                case MSG_HANG_UP_DELAY:
                    // Fallback posted by finishCall: if onLeaveChannel has not cleared it within 3
                    // seconds, the activity releases and finishes anyway.
                    releaseAndFinish();
                    break;
                case MSG_REMOVE_FIRST_MESSAGE:
                    // Drops the oldest chat line.
                    activity.messages.remove(0);
                    activity.chatAdapter.notifyDataSetChanged();
                    break;
                case MSG_SHOW_REMOTE_VIEW:
                    // Sent one second after setupRemoteVideo: hides the matching background and
                    // reveals the partner info overlays.
                    mIvBg.setVisibility(View.GONE);
                    mRlRootView.setVisibility(View.VISIBLE);
                    mRlVideoInfo.setVisibility(View.VISIBLE);
                    break;
                case MSG_SHOW_ASK_POPUP:
                    showLiveTipsDialog();
                    break;
                case MSG_RETRY_CHANNEL:
                    DebugLog.debug("http", "handleMessage  " + msg.what);

                    // Ends the call only if it has run for less than 5 seconds; longer calls
                    // ignore the message.
                    if (callStage < 5) {
                        releaseAndFinish();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * One-time view, window and media set-up, run from initData2 before the role is known.
     */
    private void init() {

        ViewGroup.LayoutParams preview = mFlSmallPreview.getLayoutParams();
        // The floating preview keeps the screen's aspect ratio at one third size, for example 360
        // x 780 on a 1080 x 2340 screen.
        int width = SystemUtils.getScreenWidth() / 3;
        int height = SystemUtils.getScreenHeight() / 3;
        preview.width = width;
        preview.height = height;
        mFlSmallPreview.setLayoutParams(preview);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Waking the screen and showing over the lock screen is skipped when Build.MANUFACTURER is
        // "360"; keep-screen-on above applies everywhere.
        if (!"360".equals(Build.MANUFACTURER)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        //获取电源管理器
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        //判断屏幕是否亮屏
        if (!pm.isScreenOn()) {
            // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the lock is released
            // straight away because the window flags keep it on from then on.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
            //点亮屏幕
            wl.acquire();
            //释放
            wl.release();
        }
        messages = new ArrayList<>();
        chatAdapter = new ChatIMAdapter(messages);
        // The chat list always starts with one system tip, so index 0 exists before any message
        // arrives.
        messages.add(new MsgLiveBean("0",
                getString(R.string.tx_im_system_msg),
                getString(R.string.tx_chat_live_tips)));
        mRcvChat.setLayoutManager(new LinearLayoutManager(this));
        mRcvChat.setAdapter(chatAdapter);
        swipeHelper = new ClearScreenHelper(this, mLlRootSwipeContainer);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Restores the beauty settings that releaseAndFinish saved as JSON. A malformed value is
        // logged and the defaults stay.
        String jsonStr = MsApplication.getPreferenceHelper().getString("beauty_config", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                BeautyParams params = new Gson().fromJson(jsonStr, BeautyParams.class);
                if (params != null) {
                    mFaceunityControl.beautyControlView.setLocalParam(params);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Camera and engine are created before permissions are requested. The RxBus subscriptions
        // below are tied to the presenter's disposables, so clearDisposables in releaseAndFinish
        // ends them.
        initMedia();
        presenter.requestCallPermissions(new RxPermissions(this));
        presenter.addDisposable(RxBus.getInstance()
                .toObservable(RechargeSuccess.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<RechargeSuccess>() {
                    @Override
                    public void onNext(RechargeSuccess rechargeSuccess) {
                        // A recharge made from another screen refreshes the session, presumably
                        // its balance-based limits.
                        presenter.updateSession();
                    }
                }));
        presenter.addDisposable(RxBus.getInstance()
                .toObservable(GreenWebBean.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<GreenWebBean>() {
                    @Override
                    public void onNext(GreenWebBean bean) {
                        // Server moderation result. Type 2 ends the call, type 1 posts a warning
                        // line and notifies the partner (meet message 1, 5, 0), and 100 and -100
                        // report the outcome of a report.
                        int status = bean.type;
                        if (status == 2) {//直接结束通话
                            hangUpReason = bean.message;
                            callStatus = status;
                            presenter.sendMeetMessage(targetId, 1, 4, 0);
                            finishCall();
                        } else if (status == 1 && !TextUtils.isEmpty(bean.message)) {
                            messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), bean.message));
                            presenter.setTargetPhoto(bean.message);
                            presenter.sendMeetMessage(targetId, 1, 5, 0);
                            chatAdapter.notifyDataSetChanged();
                            mRcvChat.scrollToPosition(messages.size() - 1);
                        } else if (status == 100) {
                            reported = true;
                            ToastUtil.showTextIfContext(activity, getString(R.string.tx_report_success));
                        } else if (status == -100) {
                            ToastUtil.showTextIfContext(activity, bean.message);
                            reported = false;
                        }
                        // Only types 1 and 2 reach showErrorDialog, so the code is never 5001 and
                        // the single-button dialog is the one shown.
                        if ((status == 1 || status == 2) && !TextUtils.isEmpty(bean.msgRate)) {
                            showErrorDialog(status, "" + bean.msgRate);
                        }
                    }
                }));

        mFaceunityControl.setVisibility(View.GONE);
        // The gift banner view shows up to two gift banners.
        mGiftView.setViewCount(2);
        mGiftView.init();
        // Hands the chat list, button bar and header containers to the swipe helper on the root
        // container.
        swipeHelper.bind(mFlRcvContainer, mRlBtContainer, mRlHeadContainer);
    }

    @Override
    public void showErrorDialog(int code, String msg) {
        // Code 5001 offers a path to the recharge screen; every other code gets a one-button
        // notice.
        if (code == 5001) {
            DialogUtils.showCustomDialogTwoButtons(activity, msg, activity.getString(R.string.txt_to_pay), (dialog, which) -> {
                SystemUtils.openRecharge(activity);
                dialog.dismiss();
            }, activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        } else {
            DialogUtils.showCustomDialog(activity, msg, activity.getText(R.string.ensure),
                    (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * 解析通话中收到的聊天消息和礼物消息
     */
    public MsgLiveBean parseLiveMessage(IMMessage imMessage) {
        LiveAttachment liveAttachment = (LiveAttachment) imMessage.getAttachment();
        if ("0".equals(liveAttachment.msgType)) {
            return new MsgLiveBean(liveAttachment.msgType, getString(R.string.tx_im_system_msg), liveAttachment.msgText);
        } else if ("1".equals(liveAttachment.msgType)) {
            return new MsgLiveBean(liveAttachment.msgType, nickname + " : ", liveAttachment.msgText);
        } else if ("2".equals(liveAttachment.msgType)) {
            Map<String, Object> objectMap = imMessage.getRemoteExtension();
            // Gift details travel in the remote extension; without it there is nothing to show.
            if (objectMap == null) return null;
            GiftBean giftBean = new GiftBean();
            String amt = "";
            String giftName = String.valueOf(objectMap.get("name"));
            String giftId = String.valueOf(objectMap.get("id"));
            String giftPrice = String.valueOf(objectMap.get("price"));
            String giftIcon = String.valueOf(objectMap.get("image"));
            // "amt" is an optional amount the sender attached; when absent, 70 percent of the
            // price is shown instead.
            Object amtValue = objectMap.get("amt");
            amt = amtValue == null ? "" : String.valueOf(amtValue);
            String giftGif = objectMap.get("animation") == null ? "" : String.valueOf(objectMap.get("animation"));
            giftBean.giftName = giftName;
            giftBean.giftId = giftId;
            giftBean.giftPrice = giftPrice;
            giftBean.giftUrl = giftIcon;
            giftBean.giftAnimationUrl = giftGif;
            showGift(giftBean, false);
            presenter.updateSession();
            // A gift whose id equals MsApplication.guardId uses the guard message template instead
            // of the generic gift line.
            if (giftBean.giftId.equals(MsApplication.guardId)) {
                return new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_im_guard_rec_tips),
                        TextUtils.isEmpty(amt) ? String.valueOf((int) ((int) Double.parseDouble(giftBean.giftPrice) * 0.7f))
                                : amt));
            }
            return new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_chat_gift_tips), nickname,
                    giftBean.giftName,
                    TextUtils.isEmpty(amt) ? String.valueOf((int) ((int) Double.parseDouble(giftBean.giftPrice) * 0.7f))
                            : amt));
        }

        return null;
    }

    /**
     * ButterKnife routes every listed view here, including fl_small_preview, which the drag
     * listener triggers through performClick.
     */
    @OnClick({R.id.iv_close, R.id.iv_video_report, R.id.iv_video_close, R.id.fl_bty_out, R.id.fl_small_preview,
            R.id.iv_bt_video, R.id.iv_bt_audio, R.id.iv_bt_gift, R.id.iv_bt_im,
            R.id.iv_bt_effects, R.id.iv_bt_switch_cam, R.id.tv_focus})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bt_audio:
                // Flips the mic state and keeps the button's selected state equal to audioMuted.
                audioMuted = !audioMuted;
                ToastUtil.showTextIfContext(activity, getString(audioMuted ? R.string.tx_close_voice : R.string.tx_open_voice));
                mIvBtAudio.setSelected(audioMuted);
                rtcEngine.muteLocalAudioStream(audioMuted);
                break;
            case R.id.iv_bt_gift://礼物
                showGiftPanel();
                break;
            case R.id.iv_bt_im:
                showInputDialog();
                break;
            case R.id.iv_bt_video: {
                // Flips local video. Muting stops the camera and preview and moves the local view
                // into the small slot, which is then hidden, so the remote video fills the screen.
                videoMuted = !videoMuted;
                mIvBtVideo.setSelected(videoMuted);
                ToastUtil.showTextIfContext(activity, getString(videoMuted ? R.string.tx_close_video : R.string.tx_open_video));
                ViewGroup container = (ViewGroup) mLocalVideoView.getParent();
                if (videoMuted) {
                    cameraManager.stopCapture();
                    rtcEngine.stopPreview();
                    if (container == mFlSmallPreview) {
                        mFlSmallPreview.setVisibility(View.GONE);
                    } else {
                        mFlSmallPreview.removeAllViews();
                        mFlLagerContianer.removeAllViews();
                        mFlSmallPreview.addView(mLocalVideoView);
                        mFlLagerContianer.addView(remoteView);
                        mFlSmallPreview.setVisibility(View.GONE);
                    }
                    mIvBtEffects.setVisibility(View.GONE);
                    mIvBtSwitchCam.setVisibility(View.GONE);
                } else {
                    // Unmuting shows whichever slot holds the local view, restores the camera
                    // controls and restarts capture, which is idempotent.
                    container.setVisibility(View.VISIBLE);
                    mIvBtEffects.setVisibility(View.VISIBLE);
                    mIvBtSwitchCam.setVisibility(View.VISIBLE);
                    startCapture();
                }
                rtcEngine.muteLocalVideoStream(videoMuted);
                break;
            }
            case R.id.fl_small_preview:
                // No swap during shutdown or before both video views exist.
                if (finishing) return;
                if (mLocalVideoView == null || remoteView == null) return;
                // Whichever view is in the small slot moves to full screen and the other takes its
                // place.
                View child = mFlSmallPreview.getChildAt(0);
                if (child == mLocalVideoView) {
                    mFlSmallPreview.removeAllViews();
                    mFlLagerContianer.removeAllViews();
                    mFlSmallPreview.addView(remoteView);
                    mFlLagerContianer.addView(mLocalVideoView);
                } else {
                    mFlSmallPreview.removeAllViews();
                    mFlLagerContianer.removeAllViews();
                    mFlSmallPreview.addView(mLocalVideoView);
                    mFlLagerContianer.addView(remoteView);
                }
                break;
            case R.id.iv_close:
                // Leaves matching: sends a heartbeat for begCallNo and releases at once without
                // the hang-up flow. The no-match dialog also ends here.
                presenter.sendHeartbeat(begCallNo);
                releaseAndFinish();
                break;
            case R.id.iv_video_close:
                //挂断
                DialogUtils.showCustomDialogResTwoButtons(activity, R.string.ensure_close_connect, R.string.txt_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The partner is told "the other side ended the call" while this side
                        // records "you ended the call", the reverse of MSG_USER_OFFLINE. overTime
                        // stores the elapsed seconds.
                        callStatus = 3;
                        sendHangUpMessage(getString(R.string.tx_target_over_video));
                        hangUpReason = getString(R.string.tx_self_over_video);
                        finishCall();
                        videoStatus.overInfo = "自己挂断视频";
                        videoStatus.overTime = callStage;
                        DataManager.getInstance().getStatusDao().insertOrReplace(videoStatus);
                        dialog.dismiss();
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_video_report:
                // One report per call; later taps only show a toast.
                if (reported) {
                    ToastUtil.showTextIfContext(activity, getString(R.string.tx_you_has_reported));
                    return;
                }
                DialogUtils.showCustomDialogResTwoButtons(activity, R.string.ensure_report_target, R.string.txt_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "report_" prefix in the file name is what onSnapshotTaken uses to
                        // tell a report from a periodic check.
                        rtcEngine.takeSnapshot(channelName, remoteUid,
                                new File(FileUtils.getVideoDir(), "report_" + new Date().getTime() + ".jpg").getAbsolutePath());
                        dialog.dismiss();
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.fl_bty_out:
                mFaceunityControl.setVisibility(View.GONE);
                mFlBtyOut.setVisibility(View.GONE);
                break;
            case R.id.tv_focus:
                presenter.notifyCallAccepted(targetId);
                break;
            case R.id.iv_bt_effects: {
                // Toggles the beauty panel and shows the transparent overlay behind it, which
                // closes the panel when tapped.
                mFaceunityControl.setVisibility(mFaceunityControl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                mFlBtyOut.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_bt_switch_cam: {
                long currentTime = System.currentTimeMillis();
                // Accepts at most one switch every 2 seconds. switchingCamera makes onCameraClosed
                // ignore the close caused by the switch, and the renderer is told the new facing
                // and its orientation.
                if (currentTime - lastSwitchTime > 2000L) {
                    lastSwitchTime = currentTime;
                    switchingCamera = true;
                    cameraManager.switchCamera();
                    cameraFacing = 1 - cameraFacing;
                    faceRenderer.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * 礼物页面
     */
    private void showGiftPanel() {
        if (giftPanel == null) {
            giftPanel = new GiftPanel();
            giftPanelListener = new GiftPanel.GiftPanelListener() {

                @Override
                public void onRecharge() {
                    SystemUtils.openRecharge(activity);
                }

                @Override
                public void onSendGift(final GiftBean gift, String url, final AlertDialog dialog) {
                    // The answering side must confirm before sending a gift. Both the confirmation
                    // and the panel dialog close on either button.
                    if (!isCaller) {
                        DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_female_gift_to_male),
                                getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog1, int which) {
                                        presenter.sendGift(targetId, gift);
                                        dialog.dismiss();
                                        dialog1.dismiss();
                                    }
                                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog1, int which) {
                                        dialog.dismiss();
                                        dialog1.dismiss();
                                    }
                                });
                    } else {
                        presenter.sendGift(targetId, gift);
                        dialog.dismiss();
                    }
                }
            };
        }
        // Uses the cached gift list. If it is empty the presenter reloads it and the panel is not
        // shown on this tap.
        List<GiftBean> data = DataManager.getInstance().getGiftList();
        //礼物列表已经加载成功
        if (data != null && data.size() > 0) {
            giftPanel.show(activity, data, giftPanelListener);
        } else {
            //礼物列表未加载，重新加载
            presenter.loadGiftList();
        }
    }

    /**
     * The dialog is created once; submitted text goes to sendMessageToTarget, and the presenter's
     * result comes back in onTapeMessageSent.
     */
    private void showInputDialog() {
        if (imInputDialog == null) {
            imInputDialog = new InputDialog();
            imInputDialog.setListener(content -> sendMessageToTarget(content));
        }
        imInputDialog.show2(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts capture when the activity returns to the foreground; the capturing flag makes
        // repeat calls harmless.
        startCapture();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        // Covers exits that bypass the hang-up flow. releaseAndFinish returns at once if it
        // already ran.
        releaseAndFinish();
        super.onDestroy();
    }

    /**
     * 发送消息给用户
     */
    private void sendMessageToTarget(String content) {
        presenter.sendTapeMessage(targetId, content);
    }

    @Override
    public void onSnapshotTaken(String channel, int uid, String filePath, int width, int height, int errCode) {
        LogUtils2.info("onSnapshotTaken   channel " + channel + "  uid  " + uid + "  width  " + width + "   height " + height
                + "   errCode  " + errCode + "path " + filePath);
        File file = new File(filePath);
        if (!file.exists() || file.length() <= 0L) return;
        // Report snapshots are merged with an image of the partner info overlay and saved again
        // under a new "report_" file, so the uploaded image shows who was reported.
        if (filePath.contains("report")) {
            Bitmap logoBitmap = SystemUtils.getViewBitmap(mRlVideoInfo);
            filePath = SystemUtils.saveBitmap(SystemUtils.mergeBitmap(BitmapFactory
                    .decodeFile(file.getAbsolutePath()), logoBitmap), FileUtils.getVideoDir(), "report_");
        }
        final String shotPath = filePath;
        // Marking reported and starting the upload check run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isReport = shotPath.contains("report");
                if (isReport) {
                    reported = true;
                }
                VideoShotServer.startCheck(activity, targetId,
                        sessionNo,
                        isReport, sessionToken, shotPath);
            }
        });
    }

    @Override
    public void updateStatus(String status) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils2.info("video     ==========      onUserOffline     uid " + uid + "   reason " + reason);
        Message message = Message.obtain();
        message.what = MSG_USER_OFFLINE;
        message.obj = "" + uid;
        handler.sendMessage(message);

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        //加入房间成功
        Message message = Message.obtain();
        message.what = MSG_JOIN_SUCCESS;
        message.obj = "" + uid;
        handler.sendMessage(message);
        LogUtils2.info("video     ==========      onJoinChannelSuccess    channel " + channel + " uid  " + uid + "    elapsed" + elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtils2.info("video     ==========      onUserJoined     uid " + uid + "   elapsed " + elapsed);
        Message message = Message.obtain();
        message.what = MSG_USER_JOINED;
        // The uid must stay a boxed Integer, because MSG_USER_JOINED casts obj back to Integer.
        message.obj = uid;
        handler.sendMessage(message);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        Message message = Message.obtain();
        message.what = MSG_MUTE_VIDEO;
        message.obj = uid;
        message.arg1 = muted ? 1 : 0;
        // Mute is applied after 200 ms and unmute after 1200 ms, so the small slot reappears only
        // when the remote stream has resumed.
        handler.sendMessageDelayed(message, muted ? 200L : 1200L);
        LogUtils2.info("video     ==========      onUserMuteVideo   uid  " + uid + "  muted " + muted);
    }

    @Override
    public void onSessionRefreshed() {

    }


    @Override
    public void onLeaveChannel() {
        Message message = Message.obtain();
        // The handler does the evaluation hand-off and release after the engine confirms leaving.
        message.what = MSG_LEAVE_CHANNEL;
        handler.sendMessage(message);
        LogUtils2.info("video     ==========      onLeaveChannel  ");
    }

    @Override
    public void onError(int code) {
        LogUtils2.info("video     ==========      onError  " + code);
        DebugLog.debug("onError", "ERROR " + code);
        // Before the channel is joined, errors are only shown as a toast (except on systems older
        // than Lollipop), so they do not tear down the call set-up.
        if (channelJoined || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Message message = Message.obtain();
            message.what = MSG_ERROR;
            message.obj = code;
            handler.sendMessage(message);
        } else {
            ToastUtil.showTextIfContext(activity, "CODE: " + code);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

        LogUtils2.info("video     ==========      onFirstRemoteVideoDecoded   uid" + uid + "    width " + width + "     height  " + height
                + "   elapsed  " + elapsed);
    }


    @Override
    public void updateCallTime(int seconds, String timeStr, int rmb) {
        // The presenter's call timer reports elapsed seconds. Storing them in callStage drives the
        // thresholds in MeetHandler and onVideoInit.
        callStage = seconds;
        mTvCallTime.setText(timeStr);
    }


    @Override
    public void finishCall() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_HANG_UP_DELAY, 3000L);
        } else {
            releaseAndFinish();
        }
        if (leaving) return;
        leaving = true;
        if (leftChannel) return;
        rtcEngine.leaveChannel();
        leftChannel = true;
    }

    /**
     * 最终离开
     */
    private void releaseAndFinish() {
        if (finishing) return;
        finishing = true;
        registerObservers(false);
        LogUtils2.info("video      releaseRes      ");
        presenter.stopTimer();
        AgoraManager.getInstance().releaseRtcEngine();
        // A camera that never delivered a frame is announced with a VideoInitEvent so other
        // screens can react.
        if (!cameraReady) {
            RxBus.getInstance().post(new VideoInitEvent());
        }
        // Deletes the snapshot files taken during the call, after their upload has been handed to
        // VideoShotServer.
        FileUtils.deleteRecursively(new File(FileUtils.getVideoDir()));
        FileUtils.deleteRecursively(new File(FileUtils.getExternalAppDir() + "chatApp/zip_img"));
        if (!leftChannel) {
            rtcEngine.leaveChannel();
        }
        MsApplication.chatRoomId = "";
        handler.removeCallbacksAndMessages(null);
        clearDisposables();
        if (giftPanel != null) {
            giftPanel.dismiss();
        }
        if (capturing) {
            cameraManager.stopCapture();
            BeautyParams params = BeautyParameterModel.getLocalParams();
            if (mFaceunityControl != null) {
                BeautyControlView view = mFaceunityControl.beautyControlView;
                if (view != null) {
                    params.setFilter(
                            view.mFilterPositionSelect,
                            view.getCurrentFilterLevel(),
                            mFaceunityControl.getSelMakeUpPos(),
                            mFaceunityControl.getMakeLevel());
                    Gson gson = new Gson();
                    MsApplication.getPreferenceHelper().putString("beauty_config", gson.toJson(params));
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCallStarted(ChannelKeyBean bean) {
        channelStarted = true;
        channelKeyBean = bean;
        maxSeconds = bean.maxSeconds;
        if (handler == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // The same first-phase schedule as onVideoInit. For example askCheckTimes [5, 30] queues
        // one-off snapshots at 5000 and 30000 ms.
        if (uploadInterval != 0) {
            sendDelayedMessage(MSG_SCREEN_SHOT_CHECK, uploadInterval);
        }
        if (askCheckTimes != null && askCheckTimes.size() > 0) {
            for (Integer time : askCheckTimes) {
                sendDelayedMessage(MSG_FIRST_SCREEN_SHOT, time * 1000);
            }
        }

        if (askPopUpTime != 0 && !TextUtils.isEmpty(askPopUpImageUrl)) {
            sendDelayedMessage(MSG_SHOW_ASK_POPUP, askPopUpTime * 1000);
        }
        // The small preview becomes draggable only from here, so it cannot be moved during
        // matching.
        mFlSmallPreview.setOnTouchListener(touchListener);

        if (!TextUtils.isEmpty(carAnimationUrl)) {
            sendDelayedMessage(MSG_SHOW_CAR_ANIMATION, 2000L);
        }

    }

    @Override
    public void onChannelKeyUpdated(ChannelKeyBean channelKeyBean) {
        this.channelKeyBean = channelKeyBean;
        maxSeconds = channelKeyBean.maxSeconds;

    }

    @Override
    public void onVideoInit(VideoInitBean bean) {
        if (isCaller) {
            askCheckTimes = bean.askCheckTimes;
            int uploadAskInterval = bean.uploadAskInterval;
            callDurationThreshold = bean.askCallDurationThreshold * 1000;
            checkIntervalAfterThreshold = bean.askCheckIntervalAfterCallDurationThreshold * 1000;
            uploadInterval = uploadAskInterval * 1000;
            // Schedules now only if the call is already running; otherwise onCallStarted()
            // schedules the same checks when the channel starts.
            if (callStage > 0) {
                if (uploadAskInterval != 0) {
                    sendDelayedMessage(MSG_SCREEN_SHOT_CHECK, uploadInterval);
                }
                if (askCheckTimes != null && askCheckTimes.size() > 0) {
                    for (Integer time : askCheckTimes) {
                        sendDelayedMessage(MSG_FIRST_SCREEN_SHOT, time * 1000);
                    }

                }
                // For the caller, phase two starts checkIntervalAfterThreshold ms from now. For
                // example, with 30 s the periodic check stops after 30000 ms and then repeats at
                // that interval.
                if (callDurationThreshold > 0 && checkIntervalAfterThreshold > 0) {
                    sendDelayedMessage(MSG_SCREEN_SHOT_REMOVE, checkIntervalAfterThreshold);
                }
            }

            askPopUpTime = bean.videoStartAskPopUpTime;
            askPopUpImageUrl = bean.videoStartAskPopUpImageUrl;
            // The popup is scheduled here only when the call is already running; otherwise
            // onCallStarted schedules it from these stored values.
            if (callStage != 0 && askPopUpTime != 0 && !TextUtils.isEmpty(askPopUpImageUrl)) {
                sendDelayedMessage(MSG_SHOW_ASK_POPUP, askPopUpTime * 1000);
            }

        } else {
            // The answering side reads the answer-prefixed fields, and the scheduling below
            // mirrors the caller branch.
            askCheckTimes = bean.answerCheckTimes;
            int uploadAnswerInterval = bean.uploadAnswerInterval;
            callDurationThreshold = bean.answerCallDurationThreshold * 1000;
            checkIntervalAfterThreshold = bean.answerCheckIntervalAfterCallDurationThreshold * 1000;
            uploadInterval = uploadAnswerInterval * 1000;
            if (callStage > 0) {
                if (uploadAnswerInterval != 0) {
                    sendDelayedMessage(MSG_SCREEN_SHOT_CHECK, uploadInterval);
                }
                if (askCheckTimes != null && askCheckTimes.size() > 0) {
                    for (Integer time : askCheckTimes) {
                        sendDelayedMessage(MSG_FIRST_SCREEN_SHOT, time * 1000);
                    }
                }
                if (callDurationThreshold > 0 && checkIntervalAfterThreshold > 0) {
                    // For the answering side, phase two starts when callDurationThreshold ms have
                    // passed. For example, with 120 s and 60 s the periodic check ends at 120000
                    // ms and a snapshot then follows every 60000 ms.
                    sendDelayedMessage(MSG_SCREEN_SHOT_REMOVE, callDurationThreshold);
                }


            }


            askPopUpTime = bean.videoStartAnswerPopUpTime;
            askPopUpImageUrl = bean.videoStartAnswerPopUpImageUrl;
            if (callStage != 0 && askPopUpTime != 0 && !TextUtils.isEmpty(askPopUpImageUrl)) {
                sendDelayedMessage(MSG_SHOW_ASK_POPUP, askPopUpTime * 1000);
            }
        }
    }

    /**
     * Fresh system memory snapshot; showGift reads its lowMemory flag to skip gift effects under
     * memory pressure.
     */
    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * A no-op when the handler does not exist, which is the case after the FlashMeetActivity2
     * fallback in initData2.
     */
    private void sendDelayedMessage(int message, long delay) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(message, delay);
        }
    }

    /**
     * Starts the camera and sets up the beauty renderer's surface on the renderer's own event
     * queue, then tells it the current facing. capturing makes this safe to call from onStart,
     * initRtcEngine and the video toggle.
     */
    private void startCapture() {
        if (capturing) return;
        if (cameraManager != null) {
            capturing = true;
            cameraManager.startCapture();
            faceRenderer.queueEvent(new Runnable() {
                @Override
                public void run() {
                    faceRenderer.onSurfaceCreated();
                }
            });
            faceRenderer.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
        }
    }

    private void initMedia() {
        // The camera comes first because initRtcEngine ends with startCapture, which needs
        // cameraManager and the renderer.
        initCamera();
        initRtcEngine();
    }

    private void initCamera() {
        // cameraReady stays false until the first frame arrives, which releaseAndFinish checks.
        cameraReady = false;
        cameraManager = AgoraManager.getInstance().getVideoManager();

        cameraManager.setCameraStateListener(new VideoCapture.VideoCaptureStateListener() {
            @Override
            public void onFirstCapturedFrame(int width, int height) {
                Log.i("SkinActivity", "onFirstCapturedFrame: " + width + "x" + height);
                // On the very first frame the renderer also gets the camera facing; every frame
                // report reapplies the current makeup settings on the UI thread.
                if (!cameraReady) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            faceRenderer.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
                            mFaceunityControl.setMakeUpParams(mFaceunityControl.beautyControlView.mCurrentMakeUpPos,
                                    mFaceunityControl.beautyControlView.mCurrentMakeUpLevel);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFaceunityControl.setMakeUpParams(mFaceunityControl.beautyControlView.mCurrentMakeUpPos,
                                    mFaceunityControl.beautyControlView.mCurrentMakeUpLevel);
                        }
                    });
                }
                cameraReady = true;
            }

            @Override
            public void onCameraCaptureError(int error, String message) {
                Log.i("SkinActivity", "onCameraCaptureError: error:" + error + " " + message);
                // A capture error stops the camera. capturing stays true until onCameraClosed
                // clears it.
                if (cameraManager != null) {
                    cameraManager.stopCapture();
                }
            }

            @Override
            public void onCameraClosed() {
                LogUtils2.info(capturing + "=====onCameraClosed====" + switchingCamera);
                // A close caused by switching cameras is expected; the flag is reset and capture
                // continues on the other camera.
                if (switchingCamera) {
                    switchingCamera = false;
                    return;
                }
                if (capturing) {
                    // The renderer's surface must be torn down on its own thread before capture
                    // stops. The latch blocks this callback until that has run.
                    CountDownLatch latch = new CountDownLatch(1);
                    faceRenderer.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            faceRenderer.onSurfaceDestroyed();
                            latch.countDown();
                        }
                    });
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    cameraManager.stopCapture();
                    capturing = false;
                }
                // Second half of releaseAndFinish: when shutdown deferred finish() because the
                // camera was running, the activity finishes here on the UI thread.
                if (finishing) {
                    runOnUiThread(() -> finishActivity());
                }

                Log.i("SkinActivity", "onCameraClosed:");
            }

            private void finishActivity() {
                FlashMeetActivity.this.finish();
            }
        });

        // The beauty renderer comes from the camera manager's preprocessor and is shared with the
        // beauty control panel.
        FURenderer furenderer = ((CameraSettings) cameraManager.getPreprocessor()).getRenderer();
        faceRenderer = furenderer;
        mFaceunityControl.setModuleManager(faceRenderer);
        // Capture settings (1280 x 720 at 24 fps, facing 0, no mirroring) with frames rendered
        // into the local TextureView.
        cameraManager.setPictureSize(1280, 720);
        cameraManager.setFrameRate(24);
        cameraManager.setFacing(0);
        cameraManager.setLocalPreviewMirror(0);
        cameraManager.setLocalPreview(mLocalVideoView);
    }

    private void registerObservers(boolean register) {

        // One switch adds or removes messageObserver, so registration and removal stay paired.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    private void initRtcEngine() {
        // The engine is shared through AgoraManager, and this activity becomes its event listener,
        // so engine callbacks land in the on... methods above.
        rtcEngine = AgoraManager.getInstance().createRtcEngine(activity.getApplication());
        rtcEngine.setChannelProfile(1);
        AgoraManager.getInstance().setRtcEventListener(this);
        // Frames come from the custom LocalVideoSource rather than the engine's own camera.
        // Encoding is 840 x 480 at 10 fps in fixed portrait.
        rtcEngine.setVideoSource(new LocalVideoSource());
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_840x480,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10, 0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        rtcEngine.setVideoEncoderConfiguration(configuration);
        rtcEngine.setClientRole(1);
        rtcEngine.startPreview();
        startCapture();
    }

    /**
     * 对方加入后创建并显示远端视频
     */
    private void setupRemoteVideo(int uid) {
        remoteView = RtcEngine.CreateRendererView(getApplicationContext());
        remoteView.setTag(targetId);
        mFlLagerContianer.addView(remoteView);
        if (isCaller) {
            mFlSmallPreview.setVisibility(View.GONE);
            mFlLagerPreview.removeAllViews();
            presenter.cancelTimer();
            // The caller begins publishing (or not) according to videoMuted, which the user may
            // have changed while matching.
            rtcEngine.muteLocalVideoStream(videoMuted);
        } else {
            mFlSmallPreview.setVisibility(View.GONE);
            mIvBtVideo.setVisibility(View.GONE);
            mIvBtAudio.setVisibility(View.GONE);
            mFlSmallPreview.removeAllViews();
            mFlLagerContianer.removeAllViews();
            mFlLagerContianer.addView(mLocalVideoView);
            mFlSmallPreview.addView(remoteView);
            mFlLagerPreview.removeAllViews();
            mTvConnectTips.setVisibility(View.GONE);
        }
        // Binds the remote uid to the new view. remoteUid is kept afterwards for snapshots.
        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 1, uid));
        mFlLagerPreview.addView(mIvBg);
        sendDelayedMessage(MSG_SHOW_REMOTE_VIEW, 1000L);
        remoteUid = uid;
    }

    /**
     * Acts only when false is passed: it then reapplies the current videoMuted state to the
     * engine. Passing true does nothing.
     */
    private void muteLocalVideo(boolean useLocal) {
        if (!useLocal) {
            rtcEngine.muteLocalVideoStream(videoMuted);
        }
    }

    /**
     * Expanding radar circles shown while matching, over 5 seconds and up to 1.3 times the base
     * radius.
     */
    private void startWaveAnimation() {
        WaveView waveView = findViewById(R.id.wv_wave);
        waveView.setDuration(5000L);
        waveView.setMaxRadiusRate(1.3f);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(R.color.main_blue));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
    }

    /**
     * Subscriber for the 3-second timer in onFocusSuccess; the emitted value is ignored.
     */
    private void hideFocusSuccess(Integer val) throws Exception {
        mTvFocusSuccess.setVisibility(View.GONE);
    }

    /**
     * The only button clicks iv_close, which leaves matching through the heartbeat and release
     * path.
     */
    private void showNoMatchDialog() {
        DialogUtils.showCustomDialog(activity, getString(R.string.tx_not_meet_flash), getString(R.string.tx_yes_i_know),
                (dialog, which) -> {
                    mIvClose.performClick();
                });
    }

    /**
     * Creates the tips dialog with the popup image on first use and reshows the same dialog later.
     */
    private void showLiveTipsDialog() {
        if (liveTipsDialog != null) {
            liveTipsDialog.show();
            return;
        }
        liveTipsDialog = DialogUtils.showLiveTipsDialog(activity, askPopUpImageUrl);
    }

    /**
     * Hang-up notices are LiveAttachment type "3" carrying sessionNo, which the receiver checks
     * against its own session before ending the call.
     */
    public void sendHangUpMessage(String content) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("sessionNo", sessionNo);
        presenter.sendLiveMessage(targetId, "3", content, objectMap);
    }

    @Override
    public void showWaitingAvatar(int seconds, String avatarUrl) {
        if (seconds > 300) {
            showNoMatchDialog();
            presenter.cancelTimer();
            return;
        }
        GlideImageLoader.loadWithError(activity, ImageUrls.resize200Url(avatarUrl), R.drawable.ic_girl, mCircleImageView);
        mTvWaitTimer.setText(String.valueOf(seconds));
    }

    @Override
    public void showCustomerInfo(CustomerHomeBean bean) {
        this.customerInfo = bean;
        // A null result triggers a fetch, and the method runs again when the fetched profile
        // arrives.
        if (bean != null) {
            int relation = customerInfo.relation;
            // Relations 1 and 4 hide the follow button; any other relation shows it.
            mTvFocus.setVisibility(relation == 1 || relation == 4 ? View.GONE
                    : View.VISIBLE);
            nickname = customerInfo.baseInfo.nickName;
            if (TextUtils.isEmpty(nickname)) {
                nickname = targetId;
            }
            mTvNickName.setText(nickname);
            GlideImageLoader.loadCircle(activity, ImageUrls.resizeCover480Url(customerInfo.baseInfo.headUrl), mIvHead);
            // Once the partner is known, the matching screen swaps its random avatar for theirs
            // and shows "connecting" instead of the counter.
            if (mCircleImageView != null) {
                GlideImageLoader.loadWithError(activity, ImageUrls.resize200Url(customerInfo.baseInfo.headUrl), R.drawable.ic_girl, mCircleImageView);
                mTvWaitTimer.setVisibility(View.GONE);
                mTvWantCp.setText(getString(R.string.tx_connecting));

            }
        } else {
            presenter.loadCustomerHome(targetId);
            return;
        }
        CarBean carBean = bean.baseInfo.carDriveDTO;
        if (carBean != null) {
            carAnimationUrl = carBean.carAnimationUrl;
        }

        VipInfoVO vipInfoVO = bean.vipInfoVO;

        // Only a VIP status of 3 sets the level, pendant and badge, which are later passed to the
        // evaluation screen.
        if (vipInfoVO != null && 3 == vipInfoVO.vipStatus) {
            vipLevel = vipInfoVO.vipLevel;
            avatarPendantUrl = vipInfoVO.avatarPendantUrl;

            if (!TextUtils.isEmpty(avatarPendantUrl)) {
                GlideImageLoader.loadWithCrossFade(activity, avatarPendantUrl, mIvHeadPd);
            }

            VipUtils.showVipBadge(activity, mTvNickName, vipLevel);
        }
    }

    @Override
    public void showRechargeTips() {
        // Only the caller is offered the recharge prompt.
        if (isCaller) {
            DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_to_recharge_1_min), getString(R.string.txt_to_pay), (dialog, which) -> {
                SystemUtils.openRecharge(activity);
                dialog.dismiss();
            }, getString(R.string.tx_yes_i_know), (dialog, which) -> dialog.dismiss());

            tipShown = true;
        }
    }

    @Override
    public void onTapeMessageSent(boolean success, String content, TapeChatBean bean) {
        if (success) {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("sessionNo", sessionNo);
            if (bean != null) {
                SignalExBean signalExBean = bean.signalExtDto;
                if (signalExBean != null) {
                    objectMap.put("signalExtDto", signalExBean.toJsonExt());
                }
            }
            presenter.sendLiveMessage(targetId, "1", content, objectMap);
            messages.add(new MsgLiveBean("1", getString(R.string.tx_im_me), content));
            chatAdapter.notifyDataSetChanged();
            mRcvChat.scrollToPosition(messages.size() - 1);
        } else {
            ToastUtil.showTextIfContext(activity, content);
        }
    }

    @Override
    public void onFocusSuccess() {
        mTvFocus.setVisibility(View.GONE);
        mTvFocusSuccess.setVisibility(View.VISIBLE);
        // The success label is hidden after 3 seconds; the timer is kept with the presenter's
        // disposables so releaseAndFinish can cancel it.
        presenter.addDisposable(Flowable.just(1)
                .delay(3L, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> hideFocusSuccess(s)));
    }

    @Override
    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    public void hangUpWithReason(String reason, String content) {
        hangUpReason = reason;
        callStatus = 3;
        sendHangUpMessage(content);
    }

    @Override
    public void onGiftSent(GiftBean giftBean, GiftChatBean giftChatBean) {
        Map<String, Object> objectMap = new HashMap<>();
        if (giftChatBean != null && !TextUtils.isEmpty(giftChatBean.amt)) {
            // Whole amounts drop the ".00", so "52.00" becomes "52" while "52.50" is sent
            // unchanged.
            objectMap.put("amt", giftChatBean.amt.replace(".00", ""));
        }
        objectMap.put("name", giftBean.giftName);
        objectMap.put("id", giftBean.giftId);
        objectMap.put("price", giftBean.giftPrice);
        objectMap.put("status", giftBean.giftStatus);
        objectMap.put("image", giftBean.giftUrl);
        if (!TextUtils.isEmpty(giftBean.giftAnimationUrl)) {
            objectMap.put("animation", giftBean.giftAnimationUrl);
        }
        SignalExBean signalExBean = giftChatBean != null ? giftChatBean.signalExtDto : null;
        if (signalExBean != null) {
            objectMap.put("signalExtDto", signalExBean.toJsonExt());
        }
        presenter.sendLiveMessage(targetId, "2", "", objectMap);
        if (giftBean.giftId.equals(MsApplication.guardId)) {
            messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_im_guard_send_tips), giftBean.giftPrice)));
        } else {
            messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), String.format(getString(R.string.tx_chat_gift_send_tips), nickname, giftBean.giftName, giftBean.giftPrice)));

        }
        chatAdapter.notifyDataSetChanged();
        mRcvChat.scrollToPosition(messages.size() - 1);
        showGift(giftBean, true);
    }

    /**
     * Skips all gift effects when the system reports low memory. Otherwise the banner always
     * shows, and only gifts with an animation URL use the single SVGA player, queueing while it is
     * busy.
     */
    private void showGift(GiftBean giftBean, boolean send) {
        if (getMemoryInfo().lowMemory) return;
        GiftSendModel model = new GiftSendModel(1);
        if (giftBean.giftId.equals(MsApplication.guardId)) {
            model.setNickname(getString(send ? R.string.tx_guard_ta : R.string.tx_xx_guard_you));
        } else {
            model.setNickname(send ? getString(R.string.tx_me_send) : getString(R.string.tx_rec_) + nickname);
        }
        model.setGiftUrl(ImageUrls.nullToEmpty(giftBean.getGiftUrl()));
        model.setSig(giftBean.getGiftName());
        model.setUserAvatarRes(ImageUrls.nullToEmptyUrl(send ? MsApplication.customerCenter.headUrl : (customerInfo == null ? "" : customerInfo.baseInfo.headUrl)));
        mGiftView.addGift(model);
        if (giftBean != null && !TextUtils.isEmpty(giftBean.giftAnimationUrl)) {

            if (giftPlaying) {
                //加入队列
                giftQueue.add(giftBean);
                return;
            }
            giftPlaying = true;

            playGiftAnimation(giftBean);

        }
    }

    /**
     * Decodes and starts one SVGA animation. The caller must have set giftPlaying to true, and the
     * player callback or onError below moves on to the next queued gift.
     */
    private void playGiftAnimation(GiftBean giftBean) {
        mSVGAImageView.setLoops(1);
        SVGAParser parser = SVGAParser.Companion.shareParser();
        // Cached animations are stored in the music directory under the MD5 name of their URL and
        // decoded from disk; otherwise the URL is fetched.
        String svga = SystemUtils.getMd5Name(giftBean.giftAnimationUrl);
        File file = new File(FileUtils.getMusicDir(), svga);
        boolean hasCache = file.exists();
        try {
            if (hasCache) {
                parser.decodeFromInputStream(new FileInputStream(file), svga, new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        mSVGAImageView.setVideoItem(svgaVideoEntity);
                        mSVGAImageView.stepToFrame(0, true);
                    }

                    @Override
                    public void onError() {
                        // A failed decode moves on to the next queued gift. When the queue is
                        // empty, giftPlaying is cleared.
                        if (giftQueue != null && giftQueue.size() > 0) {
                            GiftBean giftBean = giftQueue.removeFirst();
                            giftPlaying = true;
                            playGiftAnimation(giftBean);
                        } else {
                            giftPlaying = false;
                        }
                    }
                }, true, null, "");
            } else {
                // Same handling when decoding straight from the network.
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
                            giftPlaying = true;
                            playGiftAnimation(giftBean);
                        } else {
                            giftPlaying = false;
                        }
                    }
                }, null);
            }

        } catch (Exception e) {
        }
    }

}
