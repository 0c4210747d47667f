/*
 * Drives one video call between two accounts and reports its progress to the view. startCall
 * stores the room data and fetches the heartbeat interval and the other user's profile.
 * startCallSession then fetches a channel key, which sets maxSeconds, and starts a one-second
 * timer. Every updateInterval seconds the timer calls updateSession, which renews the key and
 * maxSeconds, and the call is hung up once elapsed time passes maxSeconds. Each step writes its
 * outcome into the shared videoStatus record through statusDao, so setVideoStatus must run before
 * these calls. Gifts and text messages also re-run updateSession, and in-call signals go out as
 * custom instant messages that are deleted locally once sent.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.CommonUtils;
import app.util.ToastUtil;

import app.api.ApiRepository;
import app.mvp.BasePresenter2;
import app.db.DataManager;
import app.ui.contract.VoiceChatContract.VideoCallPresenterContract;
import app.ui.contract.VoiceChatContract.VideoCallView;
import app.rx.observer.LoadingSubscriber;
import app.util.DebugLog;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.greendao.VideoStatusDao;
import com.jalvelor.fentian.module.bean.ChannelKeyBean;
import com.jalvelor.fentian.module.bean.CheckImReq;
import com.jalvelor.fentian.module.bean.CheckImResult;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.TapeChatBean;
import com.jalvelor.fentian.module.bean.VideoInitBean;
import com.jalvelor.fentian.module.bean.VideoStatus;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.msg.nim.msg.LiveAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.MeetAttachment;
import com.jalvelor.fentian.util.IAgoraVideoListener;
import com.jalvelor.fentian.widget.framework.util.LogUtils;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VideoCallPresenter2 extends BasePresenter2<VideoCallView> implements VideoCallPresenterContract {
    /**
     * Static, so every presenter instance shares it, and the value set by one call's startCall
     * carries into later ones. With the default 20, the call timer renews the session at 20, 40,
     * 60 seconds and so on.
     */
    private static int updateInterval = 20;
    private final ApiRepository apiService;
    private final VideoStatusDao statusDao;

    /**
     * Filled from the "random_photo" preference, which saveRandomPhotos writes as a comma-joined
     * list. It stays null when that preference is empty.
     */
    public String[] defaultPhotos = null;

    private IAgoraVideoListener agoraListener;
    /**
     * Record persisted through statusDao. startCallSession, updateSession and the call timer write
     * its fields directly, so it must be set through setVideoStatus before any of them run.
     */
    private VideoStatus videoStatus;
    private String selfAccount;//自己的云信id

    private String targetAccount;
    //房间id
    private String channelId;
    //房间名
    private String channelName;
    private String roomTitle;
    private String roomType;
    private String targetPhoto;
    private int pendingCount;
    /**
     * Counts session renewals that failed back to back. A code-0 reply resets it to 0, and
     * reaching 2 ends the call.
     */
    private int retryCount;
    private String meetTag;
    /**
     * Only set to true, in startCall on the calling side. On the answering side it keeps its
     * earlier value, which is false for a new presenter.
     */
    private boolean isCaller;
    /**
     * Makes the recharge tip appear once per stretch of under 60 seconds remaining. It is cleared
     * when the remaining time climbs back to 60 or more, for example after a renewal raises
     * maxSeconds.
     */
    private boolean coinWarningShown;
    // 视频通信最大时长
    private long maxSeconds;
    /**
     * Seconds since the call timer started. sendCharge also reads it to tell a very short call
     * apart from a real one.
     */
    private long elapsedSeconds;
    /**
     * Shared by the call timer and the random-photo timer. Starting either one replaces this
     * reference, so stopTimer and cancelTimer dispose only the most recent timer. The
     * BasePresenter2 disposable list tracks both.
     */
    private Disposable timerDisposable;
    private Context context = MsApplication.getInstance();
    /**
     * Becomes true once updateSession has received a key. Together with elapsedSeconds it decides
     * the path sendCharge takes.
     */
    private boolean heartbeatStarted;

    private Random random;
    private Bitmap bitmap;

    public boolean isGiftSending = false;
    private List<String> randomPhotos;

    @Inject
    public VideoCallPresenter2(ApiRepository mApiService) {

        this.apiService = mApiService;
        statusDao = DataManager.getInstance().getVideoStatusDao();
        // Restores the photo list cached by saveRandomPhotos, for use while waiting for the call
        // to connect.
        String photos = MsApplication.getPreferenceHelper().getString("random_photo", "");
        if (!TextUtils.isEmpty(photos)) {
            defaultPhotos = photos.split(",");
        }
    }

    private void startCallTimer() {
        LogUtils2.print("   =startFee==========channelKeyBean  onError");
        // Emits 0, 1, 2, … once per second on an io thread. Each tick is handled on the main
        // thread because it touches the view.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils2.print("   =accept==========channelKeyBean  onError");

                        // The first tick is index 0 and arrives after one second, so adding 1
                        // gives the elapsed seconds.
                        elapsedSeconds = aLong + 1;

                        // 格式化时间（时:分:秒 或 分:秒）
                        String timeText = (elapsedSeconds >= 3600) ?
                                String.format("%d:%02d:%02d",
                                        elapsedSeconds / 3600,
                                        (elapsedSeconds % 3600) / 60,
                                        elapsedSeconds % 60) :
                                String.format("%02d:%02d",
                                        (elapsedSeconds % 3600) / 60,
                                        elapsedSeconds % 60);

                        // With updateInterval at 20, ticks 20, 40, 60… renew the key. The renewal
                        // also refreshes maxSeconds, so a changed balance moves the hang-up point.
                        if (elapsedSeconds % updateInterval == 0) {
                            DebugLog.d("", "========UPDATE_TIME===" + elapsedSeconds);
                            updateSession();
                        }

                        view.updateCallTime((int) elapsedSeconds, timeText, 0);


                        // 如果达到最大时长，自动挂断
                        if (maxSeconds < elapsedSeconds) {
                            view.finishCall();
                            // Both sides get opposite reasons. The caller passes the
                            // self-short-of-coins text first and the target text second, and the
                            // callee passes them the other way round.
                            view.hangUpWithReason(context.getString(isCaller ? R.string.tx_self_coin_less : R.string.tx_target_coin_less),
                                    context.getString(isCaller ? R.string.tx_target_coin_less : R.string.tx_self_coin_less));

                            videoStatus.overTime = elapsedSeconds;
                            videoStatus.overInfo = "钱不够  挂断视频";
                            statusDao.insertOrReplace(videoStatus);
                            LogUtils2.print(maxSeconds + " MAX_VIDEO_TIME  时间到了   === = == " + elapsedSeconds);
                        }
                        // 剩余时长不足一分钟时只提示一次
                        if (maxSeconds - elapsedSeconds < 60) {
                            if (!coinWarningShown) {
                                coinWarningShown = true;
                                view.showRechargeTips();
                            }

                        } else {
                            coinWarningShown = false;
                        }
                    }
                });
        addDisposable(timerDisposable);
    }

    /**
     * In both branches selfAccount ends up holding the inviting side's id and targetAccount the
     * invited side's id. These are the caller's and callee's ids, not the local and remote users.
     * Every channel-key request passes them in that order.
     */
    public void startCall(String inviteFrom, String channelId, String channelName, String roomTitle, String roomType, boolean isCaller) {
        this.roomTitle = roomTitle;
        this.roomType = roomType;
        this.channelId = channelId;
        this.channelName = channelName;

        if (isCaller) {//主动发起
            this.isCaller = isCaller;
            selfAccount = MsApplication.customerId;
            targetAccount = inviteFrom;
        } else {
            selfAccount = inviteFrom;
            targetAccount = MsApplication.customerId;
        }
        addDisposable(apiService.fetchVideoInit(channelId).subscribeWith(new LoadingSubscriber<VideoInitBean>() {

            @Override
            public void onNext(VideoInitBean bean) {
                if (bean != null) {
                    view.onVideoInit(bean);
                    // The server's heartbeat interval is clamped to at least 5 seconds. For
                    // example, 3 becomes 5 and 30 stays 30.
                    updateInterval = bean.heartbeatVideo;
                    if (updateInterval < 5) {
                        updateInterval = 5;
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }


        }));
        // Runs at the same time as the init request, not after it, and loads the profile of the
        // account in inviteFrom.
        loadCustomerHome(inviteFrom);
    }

    @Override
    public void updateSession() {
        // Uses the raw HttpResponse so the business code can be checked here instead of being
        // turned into an error.
        addDisposable(apiService.fetchChannelKeyRaw(selfAccount, targetAccount, channelId, channelName).subscribeWith(new LoadingSubscriber<HttpResponse<ChannelKeyBean>>() {
            @Override
            public void onNext(HttpResponse<ChannelKeyBean> result) {
                int code = result.getCode();
                ChannelKeyBean o = result.getData();
                if (code == 0) {
                    retryCount = 0;
                    if (o != null) {
                        heartbeatStarted = true;
                        maxSeconds = o.maxSeconds;
                        view.onChannelKeyUpdated(o);
                        String s = new Gson().toJson(o);
                        // retryCount has just been reset, so the suffix appended here is always 0.
                        videoStatus.updateInfo = s + retryCount;
                        videoStatus.updateTime = new Date().getTime();
                        statusDao.insertOrReplace(videoStatus);
                    } else {
                        ToastUtil.showTextShort("updateSession  o==null");
                    }
                } else {
                    retryCount++;
                    LogUtils2.print("retrofit   updateSession  " + retryCount);
                    // A listed code ends the call on the first failure, and any other non-zero
                    // code ends it on the second failure in a row. A first failure with another
                    // code does not retry at once; the next attempt comes from the timer's next
                    // interval.
                    if (retryCount >= 2 || code == 5001 || code == 6002 || code == 10002) {

                        view.hangUpWithReason(result.getMessage(), result.getMessage());
                        view.finishCall();
                        ToastUtil.showTextShort("视频结束:" + result.getMessage());

                    }
                    // The failure is recorded even when the call has just been ended.
                    videoStatus.updateInfo = code + result.getMessage();
                    videoStatus.updateTime = new Date().getTime();
                    statusDao.insertOrReplace(videoStatus);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Unlike the non-zero-code branch, this path retries immediately by calling
                // updateSession again. Two errors in a row, or one of the listed codes, hang up
                // with a network-error reason.
                retryCount++;
                //同上
                LogUtils.debug("http   ex" + e.toString());
                if (retryCount >= 2 || e.getCode() == 5001 || e.getCode() == 6002 || e.getCode() == 10002) {
                    view.hangUpWithReason("网络异常,视频断开", "网络异常,视频断开");
                    view.finishCall();

                    ToastUtil.showTextShort("视频结束:" + e.getDisplayMessage());

                } else {
                    updateSession();
                }
                videoStatus.updateInfo = e.getCode() + e.getDisplayMessage();
                videoStatus.updateTime = new Date().getTime();
                statusDao.insertOrReplace(videoStatus);
            }

            @Override
            public void onError(Throwable t) {
                // Other throwables go only to the superclass handler and do not count toward
                // retryCount.
                super.onError(t);

            }

        }));

    }

    @Override
    public void startCallSession(String channelName) {
        // Only the answering side notifies the server that the call has started. It passes the
        // channelName argument along.
        if (!isCaller) {
            notifyRemoteStart(channelName);

        }
        String s1 = channelId;

        // channelId keeps its value; this line only publishes it to MsApplication.currentChannelId
        // for the rest of the app.
        channelId = MsApplication.currentChannelId = s1;

        // Uses the channelName field set in startCall. The method's own channelName parameter is
        // used only in notifyRemoteStart.
        addDisposable(apiService.fetchChannelKeyAlt(selfAccount, targetAccount, channelId, this.channelName)
                .subscribeWith(new LoadingSubscriber<ChannelKeyBean>() {
                    /**
                     * API请求返回数据成功
                     */
                    @Override
                    public void onNext(ChannelKeyBean channelKeyBean) {
                        LogUtils2.print("   =onNext==========channelKeyBean  ");
                        if (channelKeyBean != null) {
                            LogUtils2.print("   =onNext==========channelKeyBean   !null ");
                            // The first key's maxSeconds must be set before startCallTimer.
                            // Otherwise the timer's first tick would compare against 0 and hang up
                            // at once.
                            maxSeconds = channelKeyBean.maxSeconds;
                            view.onCallStarted(channelKeyBean);
                            startCallTimer();
                            String s1 = new Gson().toJson(channelKeyBean);
                            videoStatus.startInfo = CommonUtils.formatFullDateTime(new Date().getTime()) + s1;
                            videoStatus.startTime = new Date().getTime();
                            statusDao.insertOrReplace(videoStatus);
                        } else {
                            LogUtils2.print("   =onNext==========channelKeyBean   null ");
                            // A missing key is recorded with a timestamp and ends the call without
                            // starting the timer.
                            videoStatus.startInfo = CommonUtils.formatFullDateTime(new Date().getTime()) + "null";
                            videoStatus.startTime = new Date().getTime();
                            view.finishCall();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        LogUtils2.print("   ===========channelKeyBean  onError");

                        // Any API error ends the call, but only codes 5001 and 6002 also show the
                        // server's message to the user.
                        if (e.getCode() == 5001 || e.getCode() == 6002) {
                            ToastUtil.showTextShort(e.getDisplayMessage());
                        }
                        view.finishCall();
                        videoStatus.startInfo = e.getCode() + e.getDisplayMessage();
                        statusDao.insertOrReplace(videoStatus);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils2.print("   =onError==========channelKeyBean  onError");
                    }


                }));


    }


    @Override
    public void refreshChannelKey() {
        // handleResult unwraps the response, and the key itself is not used. The request serves as
        // the end-of-call charge that sendCharge triggers.
        addDisposable(apiService.fetchChannelKeyWrapped(selfAccount, targetAccount, channelId, channelName)
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onNext(ChannelKeyBean channelKeyBean) {
                    }

                }));
    }


    public void sendHeartbeat(String roomid) {
        // Sends the given room id to cancelBegCall. The reply is ignored.
        addDisposable(apiService.cancelBegCall(roomid).subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {

            @Override
            public void onNext(HttpResponse<Object> objectHttpResponse) {
            }
        }));
    }

    @Override
    public void loadCustomerHome(String targetUserId) {
        // Hands the other user's profile to the view unchanged.
        addDisposable(apiService.fetchCustomerHome(targetUserId).subscribeWith(new LoadingSubscriber<CustomerHomeBean>() {
            @Override
            public void onNext(CustomerHomeBean customerHomeBean) {
                view.showCustomerInfo(customerHomeBean);
            }


        }));
    }

    @Override
    public void sendCharge(boolean second) {
        //        进来一落地就挂断，则计时器没走到不计费
        if (elapsedSeconds > 5 || heartbeatStarted) {

            refreshChannelKey();
        } else {

            // The second flag is passed straight through to the server.
            addDisposable(apiService
                    .postRejectOrCancel(selfAccount, targetAccount, channelId, channelName, second)
                    .subscribeWith(new LoadingSubscriber<Object>() {

                        @Override
                        public void onNext(Object o) {
                        }

                    }));
        }
    }

    /**
     * 加载礼物列表
     */
    public void loadGiftList() {
        addDisposable(apiService.fetchGiftList().subscribeWith(new LoadingSubscriber<List<GiftBean>>() {

            @Override
            public void onNext(List<GiftBean> list) {
                // The gift list is cached only when it is non-empty, so an empty reply leaves the
                // earlier cache as it was.
                if (list != null && list.size() > 0)
                    DataManager.getInstance().saveGiftList(list);
            }


        }));
    }


    /**
     * Posts the given identifier to postOperation. The reply is ignored. startCallSession calls
     * this on the answering side.
     */
    public void notifyRemoteStart(String triggerIdentify) {
        addDisposable(apiService.postOperation(triggerIdentify)
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> objectHttpResponse) {
                    }
                }));
    }


    public void requestCallPermissions(RxPermissions permissionRequester) {
        // RxPermissions request emits one Boolean, which is true only if both camera and
        // microphone are granted.
        addDisposable(permissionRequester.request(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (!granted) {
                            view.showMessage("权限获取失败");
                        }
                    }
                }));
    }

    public void notifyCallAccepted(String roomid) {
        // Sends the local customer id with the room id, and tells the view on any successful
        // reply.
        addDisposable(apiService.updateUserRelation(MsApplication.customerId, roomid)
                .subscribeWith(new LoadingSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        view.onFocusSuccess();
                    }

                }));
    }

    public void rejectCall(String roomId) {
        // Posts the room id to postStatus. The reply is ignored.
        addDisposable(apiService
                .postStatus( roomId)
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {

                    @Override
                    public void onNext(HttpResponse<Object> objectHttpResponse) {
                    }
                }));
    }

    public void sendGift(String sessionId, GiftBean giftBean) {
        // A gift is dropped while another is still pending. The flag is cleared when a response
        // arrives or an ApiException occurs.
        if (isGiftSending) {
            return;
        }
        isGiftSending = true;
        addDisposable(apiService.fetchGiftChat(sessionId, giftBean.getGiftId())
                .subscribeWith(new LoadingSubscriber<HttpResponse<GiftChatBean>>() {


                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        isGiftSending = false;
                        ToastUtil.showTextShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(HttpResponse<GiftChatBean> chatBeanHttpResponse) {
                        if (chatBeanHttpResponse.getCode() == 0) {
                            //倒计时重新计算
                            updateSession();
                            view.onGiftSent(giftBean, chatBeanHttpResponse.getData());
                        } else {
                            // A non-zero code reaches the view together with the server message,
                            // and the view decides how to show it.
                            view.showErrorDialog(chatBeanHttpResponse.getCode(), chatBeanHttpResponse.getMessage());
                        }
                        isGiftSending = false;
                    }


                }));
    }

    @Override
    public void sendMeetMessage(String to, int time, int state, int duration) {
        // State 5 sends the stored targetPhoto in the slot that otherwise carries channelName.
        // meetTag comes from saveRandomPhotos.
        MeetAttachment attachment = new MeetAttachment(roomTitle, to, roomType,
                state==5?targetPhoto:channelName,
                channelId, meetTag, state, duration, time);//构造自定义附件

        IMMessage message = MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, "视频消息", attachment);
        // Turns off history, unread count, roaming, push and self-sync, so the message acts only
        // as a one-off signal to the peer.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableUnreadCount = false;
        config.enableRoaming = false;
        config.enablePush = false;
        config.enableSelfSync = false;
        message.setConfig(config);
        //不保留到数据库，发送完毕要马上删除消息
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Deleting the local copy on success keeps the signal out of the chat view.
                // Failures and exceptions are ignored.
                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    public void sendLiveMessage(String to, String type, String networkUrl, Map<String, Object> map) {
        // Same transient setup as sendMeetMessage, except the payload is a type and a URL.
        LiveAttachment attachment = new LiveAttachment(type, networkUrl);
        final IMMessage message = MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, "视频消息", attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableUnreadCount = false;
        config.enableRoaming = false;
        config.enablePush = false;
        config.enableSelfSync = false;
        message.setConfig(config);
        // The remote extension is attached only when a map is given.
        if (map != null) {
            message.setRemoteExtension(map);
        }

        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                //删除这条消息
                NIMClient.getService(MsgService.class).deleteChattingHistory(message);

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
     * @param to          发送的人
     * @param sendContent 发送的内容
     */
    public void sendTapeMessage(String to, String sendContent) {

        // A one-element array lets the flatMap lambda hand the filtered text to the subscriber,
        // because the lambda can only capture effectively final locals.
        final String[] filterContent = new String[1];
        addDisposable(MsApplication.getAppComponent().getApiService().checkImText(new CheckImReq(to, sendContent))
                .compose(RxSchedulers.rxSchedulerHelper())
                .flatMap((Function<HttpResponse<CheckImResult>, Flowable<HttpResponse<TapeChatBean>>>) result -> {
                    CheckImResult data = result.getData();
                    // When the check returns data, the text the server filtered is sent with a
                    // prefix. Without data no tape chat request is made, and a non-zero code is
                    // shown as a toast.
                    if (data != null) {
                        filterContent[0] = data.filterContent;//接口返回过滤敏感词后的字符串
                        return MsApplication.getAppComponent().getApiService().sendTapeChat(to, "视频中: " + filterContent[0])
                                .compose(RxSchedulers.rxFlowableHelper());
                    } else {
                        if (result.getCode() != 0) {
                            ToastUtil.showTextShort(result.getMessage());
                        }
                    }
                    return null;
                })
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribeWith(new LoadingSubscriber<HttpResponse<TapeChatBean>>() {


                    @Override
                    public void onNext(HttpResponse<TapeChatBean> httpResponse) {
                        if (httpResponse.getCode() == 0) {
                            //倒计时重新计算
                            updateSession();
                            view.onTapeMessageSent(true, filterContent[0], httpResponse.getData());

                        } else {
                            view.onTapeMessageSent(false, "发送失败," + httpResponse.getMessage(), null);
                        }
                    }


                }));
    }

    public void setTargetPhoto(String targetPhoto) {
        this.targetPhoto = targetPhoto;
    }

    //存储随机照片
    public void saveRandomPhotos(ArrayList<String> stringImgUrls, String tag) {
        // meetTag is used in sendMeetMessage, and randomPhotos is used by the waiting-avatar
        // timer.
        meetTag = tag;
        randomPhotos = stringImgUrls;

        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        // Joins the URLs with commas, so [a, b, c] becomes "a,b,c". An empty list gives "", which
        // the constructor treats as no saved photos.
        for (String url : stringImgUrls) {
            if (isFirst) {
                isFirst = false;
                sb.append(url);
            } else {
                sb.append(",");
                sb.append(url);
            }

        }
        MsApplication.getPreferenceHelper().putString("random_photo", sb.toString());
    }


    /**
     * Despite its name, the parameter is the VideoStatus record that later steps fill in, not the
     * DAO.
     */
    public void setVideoStatus(VideoStatus statusDao) {
        this.videoStatus = statusDao;
    }

    /**
     * Each second shows a random photo from randomPhotos, or else from defaultPhotos, or else an
     * empty URL, along with the seconds waited so far. It replaces timerDisposable, so starting
     * the call timer afterwards replaces it in turn.
     */
    public void startRandomPhotoTimer() {
        random = new Random();
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (randomPhotos != null && randomPhotos.size() > 0) {
                            int i = random.nextInt(randomPhotos.size());
                            String url = randomPhotos.get(i);
                            view.showWaitingAvatar((int) (aLong + 1), url);
                        } else {
                            String url = "";
                            if (defaultPhotos != null && defaultPhotos.length > 0) {
                                int i = random.nextInt(defaultPhotos.length);
                                url = defaultPhotos[i];
                            }
                            view.showWaitingAvatar((int) (aLong + 1), url);
                        }
                        LogUtils2.print("      =======timer         " + aLong);
                    }
                });
        addDisposable(timerDisposable);
    }

    public void stopTimer() {
        // The isDisposed check makes repeated calls harmless.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public void cancelTimer() {

        // Does exactly what stopTimer does, on the same field.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public void updateOnlineStatus() {
        // Sends a heartbeat request and ignores the reply.
        addDisposable(apiService.fetchHeartbeat()
                .compose(RxSchedulers.rxSchedulerHelper()).subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {


                    @Override
                    public void onNext(HttpResponse<Object> result) {
                    }


                }));
    }

}
