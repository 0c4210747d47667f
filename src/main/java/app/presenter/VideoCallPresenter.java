/*
 * Runs one paid one-to-one video call screen: it loads call settings, obtains the channel key,
 * keeps the session alive while billing time, and sends call signalling and in-call messages
 * through the IM SDK. initCall stores the call identity and loads init settings that set the
 * heartbeat interval and a check interval. requestChannelKey then records balance, fee and maximum
 * duration and starts a one-second timer. Every heartbeatInterval seconds the timer calls
 * updateSession, which refreshes the same billing values and hangs up after repeated failures; the
 * timer itself hangs up once the maximum duration is passed. Key requests, keep-alive results,
 * permission denial and the over-time hang-up are written to a VideoStatus row, so setVideoStatus
 * must be called before any of those callbacks run.
 */
package app.presenter;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.rx.observer.RetryWithDelay;
import app.util.DebugLog;
import app.util.LogUtils2;
import shared.app.client.util.TimeUtils;
import app.util.ToastUtil;

import app.db.DataManager;
import app.db.UserTypeBean;
import app.ui.contract.VideoCallContract;
import app.mvp.BasePresenter2;
import app.util.rx.RxSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.greendao.VideoStatusDao;
import com.jalvelor.fentian.module.bean.ChannelKeyBean;
import com.jalvelor.fentian.module.bean.CheckImReq;
import com.jalvelor.fentian.module.bean.CheckImResult;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.CustomerTypeBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.MsgLiveBean;
import com.jalvelor.fentian.module.bean.TapeChatBean;
import com.jalvelor.fentian.module.bean.TransMsgBean;
import com.jalvelor.fentian.module.bean.VideoInitBean;
import com.jalvelor.fentian.module.bean.VideoStatus;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.msg.nim.msg.CallAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.LiveAttachment;
import com.jalvelor.fentian.util.IAgoraVideoListener;
import com.jalvelor.fentian.widget.framework.util.LogUtils;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Results flow back through the inherited view field. Every request is registered with
 * addSubscribe, so the base presenter controls its lifetime.
 */
public class VideoCallPresenter extends BasePresenter2<VideoCallContract.VideoCallView> implements VideoCallContract.VideoCallPresenterApi {
    private ApiRepository videoRepository;
    /**
     * Heartbeat period in timer seconds. It defaults to 20 until initCall's response replaces it,
     * with a floor of 5.
     */
    private int heartbeatInterval = 20;
    /**
     * Call identity set by initCall and reused unchanged by every channel-key, reject and
     * keep-alive request. thirdCustomerType may also be filled in later by loadCustomerInfo.
     */
    private String sessionKey, channelName, callerName, roomId, targetAccount, thirdCustomerType, callerId;
    /**
     * Seconds shown by the timer, counted from the first tick. It stays 0 until startTimer's first
     * tick, which rejectOrCancel relies on.
     */
    private long elapsedSeconds;
    /**
     * Count of failed keep-alive attempts since the last successful one. Both the non-zero-code
     * path and the error paths of updateSession increment it, and only a code 0 response resets
     * it.
     */
    private int retryCount;
    /**
     * Balance and per-minute fee from the latest channel key, parsed from decimal strings and
     * truncated to whole numbers, for example "12.9" becomes 12.
     */
    private int askBalance;
    private int answerFee;
    /**
     * Longest allowed call length in seconds. The timer hangs up once elapsedSeconds exceeds it.
     */
    private long maxSeconds;
    /**
     * True when the channel name equals the local customer id. applyVideoInitConfig treats this
     * case as the answering side.
     */
    private boolean isSelfCaller;
    /**
     * Makes sure the recharge prompt is shown only once per stretch of low remaining time.
     */
    private boolean timeWarned;
    private Disposable timerDisposable;
    /**
     * Becomes true after the first successful keep-alive. From then on rejectOrCancel ends the
     * session instead of posting a reject or cancel.
     */
    private boolean sessionReady;
    private IAgoraVideoListener videoListener;

    /**
     * Check interval derived by applyVideoInitConfig. A value of 0 means no check interval was
     * configured.
     */
    private int checkInterval = 0;
    private VideoStatus videoStatus;
    private VideoStatusDao videoStatusDao;
    /**
     * Single-flight guard for sendGift, cleared when the gift response or an ApiException arrives.
     */
    public boolean isRequesting = false;
    /**
     * Sent in the attachment of type 5 call messages in place of the session key.
     */
    private String coverUrl;
    private Bitmap avatarBitmap;

    @Inject
    public VideoCallPresenter(ApiRepository videoRepository) {
        this.videoRepository = videoRepository;
    }

    @Override
    public void initCall(String callerId, String channelName, String callerName, String roomId, String targetAccount, String sessionKey, String thirdCustomerType) {
        this.callerId = callerId;
        this.channelName = channelName;
        // The local user's role is fixed here by comparing the channel name with the logged-in
        // customer id.
        this.isSelfCaller = channelName.equals(MsApplication.customerId);
        this.targetAccount = targetAccount;
        this.callerName = callerName;
        this.roomId = roomId;
        this.sessionKey = sessionKey;
        this.thirdCustomerType = thirdCustomerType;
        MsApplication.callAccount = targetAccount;
        addSubscribe(videoRepository.fetchVideoInit(targetAccount)
                .retryWhen(new RetryWithDelay(3, 800))
                .subscribeWith(new LoadingSubscriber<VideoInitBean>() {
                    @Override
                    public void onNext(VideoInitBean videoInit) {
                        if (videoInit != null) {
                            view.onVideoInit(videoInit);
                            // The server heartbeat value replaces the default. If the server sends
                            // a null init bean, the default of 20 stays.
                            heartbeatInterval = videoInit.heartbeatVideo;
                            // The floor keeps keep-alive calls at most once every 5 timer seconds,
                            // and it also keeps the timer's modulo by heartbeatInterval away from
                            // zero. For example, a heartbeatVideo of 3 or 0 becomes 5.
                            if (heartbeatInterval < 5) {
                                heartbeatInterval = 5;
                            }
                            applyVideoInitConfig(videoInit);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                }));

    }

    /**
     * 获取频道key并开始计时
     */
    @Override
    public void requestChannelKey() {
        // callAccount is set again here, because this can run after initCall on the same call.
        MsApplication.callAccount = targetAccount;
        addSubscribe(videoRepository.fetchChannelKey(callerId, channelName, targetAccount, sessionKey)
                .subscribeWith(new LoadingSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onNext(ChannelKeyBean channelKeyBean) {
                        if (channelKeyBean != null) {
                            // Empty strings leave the previous balance and fee in place. A
                            // non-numeric string would make Double.parseDouble throw inside
                            // onNext.
                            String askBal = channelKeyBean.askTotalBal;
                            if (!TextUtils.isEmpty(askBal)) {
                                double askTotalBalD = Double.parseDouble(askBal);
                                askBalance = (int) askTotalBalD;
                            }

                            String remoteFee = channelKeyBean.answerVideoCollectFees;
                            if (!TextUtils.isEmpty(remoteFee)) {
                                double remoteFeeD = Double.parseDouble(remoteFee);
                                answerFee = (int) remoteFeeD;
                            }

                            // Balance, fee and maxSeconds are set before startTimer, so the first
                            // tick already computes the remaining balance and the time limit from
                            // these values.
                            maxSeconds = channelKeyBean.maxSeconds;
                            view.onChannelKeyConfirmed(channelKeyBean);
                            startTimer();
                            String gsonStr = new Gson().toJson(channelKeyBean);
                            // The start record combines a formatted timestamp with the JSON of the
                            // whole key response, so the stored row shows exactly what the server
                            // granted.
                            videoStatus.startInfo = TimeUtils.formatDateTime(new Date().getTime()) + gsonStr;
                            videoStatus.startTime = new Date().getTime();
                            videoStatusDao.insertOrReplace(videoStatus);
                        } else {
                            // With no key in the response there is nothing to bill against, so the
                            // call is hung up right away.
                            videoStatus.startInfo = TimeUtils.formatDateTime(new Date().getTime()) + "null";
                            videoStatus.startTime = new Date().getTime();
                            view.hangUpCall();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The server message is shown only for codes 5001 and 6002. For every
                        // other code, the only error handling before the hang-up is the base
                        // subscriber's.
                        if (e.getCode() == 5001 || e.getCode() == 6002) {
                            ToastUtil.showTextShort(e.getDisplayMessage());
                        }
                        view.hangUpCall();
                        // The failure code and message replace the start info, so the row records
                        // why the call never started.
                        videoStatus.startInfo = e.getCode() + e.getDisplayMessage();
                        videoStatusDao.insertOrReplace(videoStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 应用video_Init检测配置
     *
     * @param videoInit 视频检测初始化配置
     */
    private void applyVideoInitConfig(VideoInitBean videoInit) {
        // Only the first entry of the check-times list is used. The result is the smallest
        // positive value among that entry, the upload interval and the duration threshold. For
        // example, answerCheckTimes [30], uploadAnswerInterval 20 and threshold 0 give min(30, 20)
        // = 20. When the first entry and the upload interval are both 0, checkInterval stays 0,
        // since min(0, threshold) is 0.
        if (isSelfCaller) {
            //被叫，接听
            List<Integer> answerTime = videoInit.answerCheckTimes;
            if (answerTime != null && answerTime.size() > 0) {
                Integer value = videoInit.answerCheckTimes.get(0);
                //默认是0,表示不走检测
                if (value != 0) {
                    checkInterval = value;
                }
            }
            int duration = videoInit.uploadAnswerInterval;
            int time = videoInit.answerCallDurationThreshold;
            if (checkInterval > 0) {
                if (duration > 0) {
                    //取较小值
                    checkInterval = Math.min(checkInterval, duration);
                }
                if (time > 0) {
                    checkInterval = Math.min(checkInterval, time);
                }
            } else {
                if (duration > 0) {
                    checkInterval = duration;
                }
                if (time > 0) {
                    checkInterval = Math.min(checkInterval, time);
                }
            }
        } else {
            //去电，主叫
            List<Integer> askTime = videoInit.askCheckTimes;
            if (askTime != null && askTime.size() > 0) {
                Integer value = videoInit.askCheckTimes.get(0);
                //默认是0,表示不走检测
                if (value != 0) {
                    checkInterval = value;
                }
            }
            int duration = videoInit.uploadAskInterval;
            int time = videoInit.askCallDurationThreshold;
            if (checkInterval > 0) {
                if (duration > 0) {
                    //取较小值
                    checkInterval = Math.min(checkInterval, duration);
                }
                if (time > 0) {
                    checkInterval = Math.min(checkInterval, time);
                }
            } else {
                if (duration > 0) {
                    checkInterval = duration;
                }
                if (time > 0) {
                    checkInterval = Math.min(checkInterval, time);
                }
            }
        }
    }

    @Override
    public void sendCallMessage(String account, int second, int type, int status) {
        CallAttachment attachment;
        if (type == 5) {
            attachment = new CallAttachment(roomId, account, callerName, coverUrl, targetAccount, type, status, second, 1);
        } else {
            attachment = new CallAttachment(roomId, account, callerName, sessionKey, targetAccount, type, status, second, 1);
        }
        String title;
        if (type == 0) {
            title = "视频请求";
        } else if (1 == type) {
            title = "取消视频请求";
        } else {
            title = "视频消息";
        }
        IMMessage message = MessageBuilder.createCustomMessage(account,
                SessionTypeEnum.P2P, title, attachment);
        // Signalling messages are kept out of local history, unread counts, roaming and self-sync.
        // Push notification is turned on only for types 0, 1 and 2, which are the types that can
        // reach a peer who is not on the screen.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableUnreadCount = false;
        config.enableRoaming = false;
        config.enablePush = type == 0 || 1 == type || 2 == type;
        config.enableSelfSync = false;
        message.setConfig(config);
        if (type == 0 || 1 == type || 2 == type) {
            Map<String, Object> payload = new HashMap<>();
            // Type 0 rings with the call sound file, while types 1 and 2 use the message sound.
            // mutable-content set to 1 is the APNs flag that lets the receiving device modify the
            // notification.
            payload.put("sound", type == 0 ? "jietin.caf" : "message.wav"); // 设置提示声音
            payload.put("mutable-content", 1);
            message.setPushPayload(payload);
        }

        //消息状态设置
        message.setStatus(MsgStatusEnum.success);
        // The environment tag is set only for a non-empty customer type other than "fangxin", so
        // the default type sends without an env.
        if (!TextUtils.isEmpty(thirdCustomerType) && !"fangxin".equals(thirdCustomerType)) {
            message.setEnv(thirdCustomerType);
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        DebugLog.d("IM", targetAccount + " 消息 发送    onSuccess        " + type);
                        // The view is told the message went out only for type 3 (the accept that
                        // starts the call). Sends of other types just log.
                        if (type == 3) {
                            if (view != null) {
                                view.onInitMessageResult(true);
                            }
                        }
                        // After a successful send, the local copy is deleted, so call signalling
                        // does not stay in the chat history.
                        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    }

                    @Override
                    public void onFailed(int i) {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }

                });
    }

    @Override
    public void endSession() {
        // This requests the wrapped channel-key endpoint and unwraps it with handleResult. The
        // returned key is ignored, so the request itself is what ends the session. rejectOrCancel
        // calls it once the call is past its first seconds or the session is live.
        addSubscribe(videoRepository.fetchChannelKeyWrapped(callerId, channelName, targetAccount, sessionKey)
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onNext(ChannelKeyBean channelKeyBean) {

                    }
                }));
    }

    public void requestPermissions(RxPermissions permissionRequester) {
        // RxPermissions emits a single true only when both camera and microphone are granted. If
        // either is refused, the call is reported as denied and the reason is stored in agoraCode.
        addSubscribe(permissionRequester.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grantResult) {
                        if (grantResult) {
                            view.onRtcReady();
                        } else {
                            view.onPermissionDenied("权限获取失败");
                            videoStatus.agoraCode = "权限获取失败";
                            videoStatusDao.insertOrReplace(videoStatus);
                            ToastUtil.showTextShort("权限获取失败!");
                        }
                    }
                }));
    }

    @Override
    public void loadCustomerInfo(String userId) {
        // The customer type is looked up only when initCall did not supply one. Either way, the
        // lookup ends in requestCustomerHome, which picks its endpoint by this type.
        if (TextUtils.isEmpty(thirdCustomerType)) {
            addSubscribe(videoRepository.fetchCustomerTypes(userId)
                    .subscribeWith(new LoadingSubscriber<CustomerTypeBean>() {
                        @Override
                        public void onNext(CustomerTypeBean customerTypeResult) {
                            // An empty type or "fangxin" both normalise to "fangxin", and the
                            // resolved type is cached through DataManager for this user. On an
                            // error the type falls back to "fangxin" without being cached.
                            if (customerTypeResult != null && !TextUtils.isEmpty(customerTypeResult.thirdCustomerTypeText)
                                    && !"fangxin".equals(customerTypeResult.thirdCustomerTypeText)) {
                                thirdCustomerType = customerTypeResult.thirdCustomerTypeText;
                                DataManager.getInstance().saveUserType(new UserTypeBean(userId, thirdCustomerType, 0));
                            } else {
                                thirdCustomerType = "fangxin";
                                DataManager.getInstance().saveUserType(new UserTypeBean(userId, thirdCustomerType, 0));
                            }
                            requestCustomerHome(userId);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            thirdCustomerType = "fangxin";
                            requestCustomerHome(userId);
                        }
                    }));
        } else {
            requestCustomerHome(userId);
        }
    }

    public void sendPairRequest(String account) {
        // This updates the relation from the logged-in customer to the given account. The view is
        // told only on success.
        addSubscribe(videoRepository.updateUserRelation(MsApplication.customerId, account)
                .subscribeWith(new LoadingSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        view.onFocusSuccess();
                    }
                }));
    }

    public void sendGift(String account, GiftBean bean) {
        // A second tap while a gift request is in flight is ignored, not queued.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        addSubscribe(videoRepository.fetchGiftChat(account, bean.getGiftId())
                .subscribeWith(new LoadingSubscriber<HttpResponse<GiftChatBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        isRequesting = false;
                        ToastUtil.showTextShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(HttpResponse<GiftChatBean> o) {
                        isRequesting = false;
                        // On code 0, the keep-alive is refreshed so the balance and maxSeconds
                        // reflect the gift cost before the view shows it. Any other code goes to
                        // the error dialog with the server code and message.
                        if (o.getCode() == 0) {
                            updateSession();
                            view.onGiftSent(bean, o.getData());
                        } else {
                            view.showErrorDialog(o.getCode(), o.getMessage());
                        }
                    }
                }));
    }

    /**
     * 获取用户首页信息
     *
     * @param userId 对方Id
     */
    private void requestCustomerHome(String userId) {
        // "fangxin" customers use the basic home endpoint, and every other type uses the detail
        // endpoint. Both deliver a CustomerHomeBean to the view.
        addSubscribe((("fangxin".equals(thirdCustomerType)) ? videoRepository.fetchCustomerHome(userId) : videoRepository.fetchCustomerHomeDetail(userId))
                .subscribeWith(new LoadingSubscriber<CustomerHomeBean>() {

                    @Override
                    public void onNext(CustomerHomeBean customerHomeResult) {
                        view.showCustomerInfo(customerHomeResult, userId);
                    }
                }));
    }

    @Override
    public void rejectOrCancel(boolean ifReject) {
        //5秒  之内  取消
        if (elapsedSeconds <= 5 && !sessionReady) {
            addSubscribe(videoRepository.postRejectOrCancel(callerId, channelName, targetAccount, sessionKey, ifReject)
                    .subscribeWith(new LoadingSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {

                        }
                    }));
        } else {
            endSession();
        }
    }

    /**
     * 视频保活，失败时重试
     */
    @Override
    public void updateSession() {
        // The raw endpoint is used so this code can read the server code itself: 0 is success, any
        // other code counts as a failure.
        addSubscribe(videoRepository.fetchChannelKeyRaw(callerId, channelName, targetAccount, sessionKey)
                .subscribeWith(new LoadingSubscriber<HttpResponse<ChannelKeyBean>>() {

                    @Override
                    public void onNext(HttpResponse<ChannelKeyBean> httpData) {

                        int code = httpData.getCode();

                        ChannelKeyBean o = httpData.getData();
                        if (code == 0) {
                            //成功置0
                            retryCount = 0;
                            if (o != null) {
                                // Setting this flag marks the call as connected for
                                // rejectOrCancel. The refreshed fee, balance and maxSeconds feed
                                // the next timer ticks, for example after a recharge raises
                                // maxSeconds.
                                sessionReady = true;

                                String askBal = o.askTotalBal;
                                if (!TextUtils.isEmpty(askBal)) {
                                    double askTotalBalD = Double.parseDouble(askBal);
                                    askBalance = (int) askTotalBalD;
                                }

                                String remoteFee = o.answerVideoCollectFees;
                                if (!TextUtils.isEmpty(remoteFee)) {
                                    double remoteFeeD = Double.parseDouble(remoteFee);
                                    answerFee = (int) remoteFeeD;
                                }

                                maxSeconds = o.maxSeconds;
                                view.onChannelKeyUpdated(o);
                                //////////////////////////////////////
                                // 成功记下
                                ///////////////////////////////////////
                                String gsonStr = new Gson().toJson(o);
                                videoStatus.updateInfo = gsonStr + retryCount;
                                videoStatus.updateTime = new Date().getTime();
                                videoStatusDao.insertOrReplace(videoStatus);
                            } else {
                                ToastUtil.showTextShort("updateSession " + " o==null");
                            }
                        } else {
                            // A failure code hangs up on the second consecutive failure, or at
                            // once for 5001, 6002 or 10002. For example, a code 7 followed by a
                            // success sets retryCount to 1 and then back to 0, with no hang-up.
                            retryCount++;
                            LogUtils2.print("retrofit   updateSession  " + retryCount);
                            if (retryCount >= 2 || code == 5001 || code == 6002 || code == 10002) {
                                view.onHangUpWithReason(httpData.getMessage(), httpData.getMessage());
                                view.hangUpCall();
                                ToastUtil.showTextShort("视频结束:" + httpData.getMessage());
                            }
                            videoStatus.updateInfo = code + httpData.getMessage();
                            videoStatus.updateTime = new Date().getTime();
                            videoStatusDao.insertOrReplace(videoStatus);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A transport error retries immediately instead of waiting for the next
                        // heartbeat, unless the code is 5001, 6002 or 10002. Starting from 0, the
                        // first error makes the count 1 and retries. If that retry fails, the
                        // count reaches 2 and the call is hung up.
                        retryCount++;
                        LogUtils.debug("http   ex" + e.toString());
                        if (retryCount < 2 && 5001 != e.getCode() && 6002 != e.getCode() && 10002 != e.getCode()) {
                            updateSession();
                        } else {
                            view.onHangUpWithReason("网络异常,视频断开", "网络异常,视频断开");
                            view.hangUpCall();
                            ToastUtil.showTextShort("视频结束:" + e.getDisplayMessage());
                        }
                        //失败记下
                        videoStatus.updateInfo = e.getCode() + e.getDisplayMessage();
                        videoStatus.updateTime = new Date().getTime();
                        videoStatusDao.insertOrReplace(videoStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors that are not ApiException only raise the count, so the next
                        // failure of any kind reaches the hang-up limit.
                        retryCount++;
                        ToastUtil.showTextShort("onError:");
                    }
                }));
    }

    @Override
    public void startTimer() {
        // The interval first emits 0 after one second, on an io thread, with results delivered on
        // the main thread. The disposable is kept so stopTimer can end it. Nothing in the tick
        // itself stops the timer after a hang-up.
        addSubscribe(timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        elapsedSeconds = 1 + aLong;
                        String mSecondsText, hourText;
                        if (elapsedSeconds >= 60 * 60L) {
                            // For example, 3725 seconds shows as "1:02:05" and 125 seconds as
                            // "02:05".
                            hourText = String.format("%d:%02d:%02d", elapsedSeconds / (60 * 60), elapsedSeconds % (60 * 60) / 60, elapsedSeconds % 60);
                        } else {
                            hourText = String.format("%02d:%02d", elapsedSeconds % (60 * 60) / 60, elapsedSeconds % 60);
                        }
                        mSecondsText = hourText;
                        // Minutes charged are (seconds + 62) / 60 using integer division, so the
                        // first minute is charged at second 1 and the next at second 58. With
                        // answerFee 10 and askBalance 100, second 58 gives 120 / 60 = 2 minutes
                        // and a remaining 80.
                        int askCharge = ((int) elapsedSeconds + 62) / 60 * answerFee;
                        int leftBalance = askBalance - askCharge;

                        // With an interval of 20, keep-alive runs at seconds 20, 40, 60 and so on.
                        if (elapsedSeconds % heartbeatInterval == 0L) {
                            DebugLog.d("", "========UPDATE_TIME===" + elapsedSeconds);
                            updateSession();
                        }

                        view.onTimeUpdate((int) elapsedSeconds, mSecondsText, leftBalance);

                        // Hang-up happens on the first tick past the limit, for example at 121
                        // when maxSeconds is 120. The two reason strings are swapped between the
                        // two sides, so each side reads its own wording.
                        if (maxSeconds < elapsedSeconds) {
                            view.hangUpCall();
                            view.onHangUpWithReason(MsApplication.getInstance().getString(isSelfCaller ? R.string.tx_target_coin_less : R.string.tx_self_coin_less), MsApplication.getInstance().getString(isSelfCaller ? R.string.tx_self_coin_less : R.string.tx_target_coin_less));
                            videoStatus.overTime = elapsedSeconds;
                            videoStatus.overInfo = "钱不够  挂断视频";
                            videoStatusDao.insertOrReplace(videoStatus);
                            LogUtils2.print(maxSeconds + " MAX_VIDEO_TIME" + "  时间到了   === = == " + elapsedSeconds);
                        }
                        // 剩余不足一分钟时只提醒一次
                        if (maxSeconds - elapsedSeconds < 60) {
                            if (!timeWarned) {
                                timeWarned = true;
                                view.showRechargeDialog();
                            }
                        } else {
                            timeWarned = false;
                        }
                    }
                }));
    }

    public void loadGiftList() {
        addSubscribe(videoRepository.fetchGiftList()
                .subscribeWith(new LoadingSubscriber<List<GiftBean>>() {
                    @Override
                    public void onNext(List<GiftBean> giftResultList) {
                        // Only a non-empty list replaces the cached gifts, so an empty or missing
                        // response keeps the previous cache.
                        if (giftResultList != null && giftResultList.size() > 0) {
                            DataManager.getInstance().saveGiftList(giftResultList);
                        }
                    }
                }));
    }

    public void sendChatMessage(String account, String msgToSend) {
        // This one-element array lets the inner flatMap function pass the filtered text on to the
        // subscriber that reports it.
        final String[] filterContentArr = new String[1];
        addSubscribe(MsApplication.getAppComponent().getApiService().checkImText(new CheckImReq(account, msgToSend))
                .compose(RxSchedulers.applySchedulers())
                .flatMap(new Function<HttpResponse<CheckImResult>, Flowable<HttpResponse<TapeChatBean>>>() {
                    @Override
                    public Flowable<HttpResponse<TapeChatBean>> apply(HttpResponse<CheckImResult> chatBeanHttpResponse) throws Exception {
                        // The text is first checked on the server. The filtered version, with a
                        // fixed prefix, is what gets sent, and it is also what the view shows on
                        // success.
                        CheckImResult checkImResult = chatBeanHttpResponse.getData();
                        if (checkImResult != null) {
                            final String filterContent = checkImResult.filterContent;
                            filterContentArr[0] = filterContent;
                            final String sendContent = "视频中: " + filterContent;
                            return MsApplication.getAppComponent().getApiService()
                                    .sendTapeChat(account, sendContent)
                                    .compose(RxSchedulers.applyBackgroundSchedulers());
                        } else {
                            if (chatBeanHttpResponse.getCode() != 0) {
                                ToastUtil.showTextShort(chatBeanHttpResponse.getMessage());
                            }
                            return null;
                        }
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<TapeChatBean>>() {
                    @Override
                    public void onNext(HttpResponse<TapeChatBean> o) {
                        // A successful send refreshes the keep-alive, in the same way a gift does,
                        // so the balance and limit are current.
                        if (o.getCode() == 0) {
                            updateSession();
                            view.onTapeSent(true, filterContentArr[0], o.getData());
                        } else {
                            view.onTapeSent(false, "发送失败," + o.getMessage(), null);
                        }
                    }
                }));
    }


    /**
     * 发送心跳
     */
    public void sendHeartbeat() {
        // This is a separate heartbeat endpoint from the timer's keep-alive, and its response is
        // ignored.
        addSubscribe(videoRepository.fetchHeartbeat()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> objectHttpResponse) {

                    }
                }));
    }


    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * This must run before any request that records status. It also fetches the DAO used for every
     * insertOrReplace in this class.
     */
    public void setVideoStatus(VideoStatus videoStatus) {
        this.videoStatus = videoStatus;
        videoStatusDao = DataManager.getInstance().getVideoStatusDao();
    }

    public void stopTimer() {
        // Disposing only when the timer is not already disposed makes repeated calls harmless.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * The bean is changed in place: the translation is appended on a new line and the list is
     * redrawn. An empty translation leaves the message unchanged.
     */
    public void translateMessage(MsgLiveBean msgLiveBean) {
        addSubscribe(videoRepository.fetchTransMsg(msgLiveBean.msgShow)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<TransMsgBean>() {
                    @Override
                    public void onNext(TransMsgBean transMsgBean) {
                        if (transMsgBean != null && !TextUtils.isEmpty(transMsgBean.translated)) {
                            msgLiveBean.msgShow = msgLiveBean.msgShow + "\n" + transMsgBean.translated;
                            view.refreshMessageList();
                        }
                    }
                }));
    }

    /**
     * 发送自定义视频直播消息
     *
     * @param account      目标account
     * @param header       消息标题
     * @param msg          消息正文
     * @param remoteExtObj 扩展
     */
    public void sendLiveMessage(String account, String header, String msg, Map<String, Object> remoteExtObj) {
        // The config matches sendCallMessage, except that push is always off and no payload is
        // set. The optional extension map rides along as remote extension.
        LiveAttachment attachment = new LiveAttachment(header, msg);
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, "视频消息", attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableUnreadCount = false;
        config.enableRoaming = false;
        config.enablePush = false;
        config.enableSelfSync = false;
        message.setConfig(config);
        if (remoteExtObj != null) {
            message.setRemoteExtension(remoteExtObj);
        }
        if (!TextUtils.isEmpty(thirdCustomerType) && !"fangxin".equals(thirdCustomerType)) {
            message.setEnv(thirdCustomerType);
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // After a successful send, the local copy is deleted, so in-call messages
                        // do not stay in the chat history.
                        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }

                });

    }
}
