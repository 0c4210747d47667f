package com.jalvelor.fentian.service;

import android.app.Application;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import app.rx.observer.LoadingSubscriber;
import account.session.ForegroundChecker;
import app.util.CommonUtils;
import app.util.LogUtils2;
import app.util.RequestUtils;
import app.common.core.util.rx.RxBus;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AlertMsgBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.TokenBean;
import com.jalvelor.fentian.module.event.IMRefreshCnt;
import com.jalvelor.fentian.module.event.NimErrorEvent;
import com.jalvelor.fentian.ui.msg.nim.msg.CallAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.LiveAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.SystemLogAttachment;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity2;
import com.jalvelor.fentian.util.MsNativeUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton that watches the NIM online status and incoming messages, routes call
 * signalling and system alerts, and runs IM login with retry.
 */
public class MessageManger {
    /**
     * Call ids that are ringing or in progress; canceledCallIds holds cancels that arrived before
     * their invite. Both are static and accessed without locks.
     */
    public static List<String> activeCallIds;
    public static List<String> canceledCallIds;
    private static MessageManger instance;
    public String pendingAccount;
    public long lastLoginAttempt;
    private static boolean isLoginCall = false;
    private static CompositeDisposable disposables;
    private static Application application;
    private static long instanceTime;
    private long lastRingTime = 0;
    private Ringtone ringtone;
    public static Observer<StatusCode> statusObserver;
    public static Observer<List<IMMessage>> messageObserver;

    public static CompositeDisposable getDisposables() {
        return disposables;
    }

    public static long getInstanceTime() {
        return instanceTime;
    }

    public static Application getApplication() {
        return application;
    }

    private MessageManger(Application application) {
        activeCallIds = new ArrayList<>();
        canceledCallIds = new ArrayList<>();
        // Checked once at construction: if the manager was built from within the login flow,
        // requestLogin stays disabled for this instance's lifetime.
        isLoginCall = isInLoginStack();

        this.application = application;
        initObservers();
        registerObservers(true);
    }

    public static MessageManger getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }


    public static void createInstance() {
        if (instance == null) {
            // Creation time lets the message observer tell stale invites replayed at startup from
            // live ones.
            instanceTime = new Date().getTime();
            instance = new MessageManger(MsApplication.getInstance());
            // Disposables are created after the constructor, so getDisposables() is null while the
            // constructor runs.
            disposables = new CompositeDisposable();
        }
    }

    private static void initObservers() {
        if (statusObserver == null)
            statusObserver = new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode code) {
                    LogUtils2.info("  =====StatusCode===== " + code.getValue());
                    if (code == StatusCode.UNLOGIN) {
                        // Any UNLOGIN status triggers a new login attempt; requestLogin applies
                        // its own throttling.
                        MessageManger.getInstance().requestLogin();
                    }
                }
            };


        if (messageObserver == null) {
            messageObserver = new Observer<List<IMMessage>>() {

                @Override
                public void onEvent(List<IMMessage> imMessages) {
                    // Messages are processed newest-first because the loop walks from the end of
                    // the batch.
                    for (int i = imMessages.size() - 1; i >= 0; i--) {
                        IMMessage message = imMessages.get(i);
                        // Sessions "10000" and "10001" carry alert pushes in the remote extension
                        // rather than chat content; the extension is expected to be present on
                        // these messages.
                        if ("10001".equals(message.getSessionId()) || "10000".equals(message.getSessionId())) {
                            Map<String, Object> remoteExtension = message.getRemoteExtension();
                            String isAlert = String.valueOf(remoteExtension.get("isAlert"));
                            if ("1".equals(isAlert)) {
                                String content = String.valueOf(remoteExtension.get("content"));
                                String title = String.valueOf(remoteExtension.get("title"));
                                String type = String.valueOf(remoteExtension.get("type"));

                                String className = String.valueOf(remoteExtension.get("androidClassName"));
                                Map param = (Map) remoteExtension.get("androidParams");
                                // For alert types "1" and "4" the target is an H5 link rather than
                                // an Android class name.
                                if ("1".equals(type) || "4".equals(type)) {
                                    className = String.valueOf(remoteExtension.get("h5Link"));
                                }
                                AlertMsgBean alertMsgBean = new AlertMsgBean(CommonUtils.normalizeSweetWords(title), CommonUtils.normalizeSweetWords(content), className, type);
                                alertMsgBean.params = param;

                                RxBus.getDefault().post(alertMsgBean);
                            }
                        } else {
                            MsgAttachment attachment = message.getAttachment();
                            if (attachment != null && attachment instanceof CallAttachment) {
                                CallAttachment callAttachment = (CallAttachment) attachment;
                                LogUtils2.debug("CallMessage   " + callAttachment);

                                // Call signalling messages are deleted from local history so they
                                // never show up as chat entries.
                                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                                int s = callAttachment.isInvite;
                                if (s == 0) {
                                    // chatRoomId holding "1" marks a meeting-room screen; any
                                    // other non-empty value means a call is in progress.
                                    if (!TextUtils.isEmpty(MsApplication.chatRoomId)) {//此处用了通话会议室id区分界面   当前在会议室的经为1
                                        if ("1".equals(MsApplication.chatRoomId)) {
                                            callAttachment.targetId = message.getSessionId();
                                            if (activeCallIds == null) {
                                                activeCallIds = new ArrayList<>();
                                            }
                                            activeCallIds.add(callAttachment.callId);
                                        } else {
                                            //正在通话中的状态***************去拒绝

                                            CallAttachment callAttachment2 = new CallAttachment(callAttachment.channelName, "", callAttachment.channelKey, callAttachment.sessionToken, callAttachment.callId, 2, 1, callAttachment.isVideo, 1);
                                            // Busy: reply with a rejection (the 2 in the
                                            // constructor arguments) carrying the same call id.
                                            // The reply is kept out of history, roaming, push,
                                            // self-sync and unread counts, and is deleted locally
                                            // once sent.
                                            IMMessage textMessage = MessageBuilder.createCustomMessage(message.getSessionId(), SessionTypeEnum.P2P, "视频消息", callAttachment2);
                                            CustomMessageConfig config2 = new CustomMessageConfig();
                                            config2.enableHistory = false;
                                            config2.enableRoaming = false;
                                            config2.enablePush = false;
                                            config2.enableSelfSync = false;
                                            config2.enableUnreadCount = false;
                                            textMessage.setConfig(config2);
                                            NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void param) {
                                                    NIMClient.getService(MsgService.class).deleteChattingHistory(textMessage);

                                                }

                                                @Override
                                                public void onFailed(int code) {

                                                }

                                                @Override
                                                public void onException(Throwable exception) {

                                                }
                                            });
                                        }
                                    } else {
                                        long time = message.getTime();
                                        long ll = System.currentTimeMillis();

                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        LogUtils2.info(MessageManger.getInstanceTime() + " time  " + time + "   ll   " + ll + "          ======" + (time - ll) + "    currentThreadTimeMillis   " + currentThreadTimeMillis);
                                        // 刚启动时忽略发送时间相差超过一分钟的邀请
                                        if ((ll - MessageManger.getInstanceTime() < 2000 && (Math.abs(time - ll) > 1000 * 60))) {
                                            LogUtils2.info((ll - MessageManger.getInstanceTime()) + "=========   时间过了");
                                            return;
                                        }


                                        if (activeCallIds == null) {
                                            activeCallIds = new ArrayList<>();
                                        }
                                        if (canceledCallIds == null) {
                                            canceledCallIds = new ArrayList<>();
                                        }
                                        // A cancel can arrive before its invite; a matching entry
                                        // consumes that invite, so no ring starts.
                                        if (canceledCallIds.contains(callAttachment.callId)) {
                                            canceledCallIds.remove(callAttachment.callId);
                                            return;
                                        }
                                        activeCallIds.add(callAttachment.callId);
                                        //开始通话
                                        Intent intent = new Intent(getApplication(), (RequestUtils.debugMode ? CallLiveActivity2.class : CallLiveActivity.class));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("callId", callAttachment.callId);
                                        intent.putExtra("channelKey", callAttachment.channelKey);
                                        intent.putExtra("channelName", callAttachment.channelName);
                                        intent.putExtra("sessionToken", callAttachment.sessionToken);
                                        intent.putExtra("isInCall", true);
                                        intent.putExtra("isVideo", callAttachment.isVideo);
                                        intent.putExtra("videoVersion", callAttachment.videoVersion);
                                        intent.putExtra("targetId", message.getSessionId());

                                        Map<String, Object> remoteExtension = message.getRemoteExtension();
                                        if (remoteExtension != null && remoteExtension.containsKey("fromEnv")) {
                                            Object fromEnv = remoteExtension.get("fromEnv");
                                            // The cast assumes fromEnv is an Integer; another type
                                            // in this field would throw ClassCastException.
                                            if (((Integer) fromEnv) == 1) {
                                                intent.putExtra("otherType", "hotalk");
                                                LogUtils2.error(" fromEnv   hotalk");
                                            }
                                        }
                                        LogUtils2.info("   ==========1   startActivity");

                                        getApplication().startActivity(intent);
                                    }
                                } else if (s == 1) {
                                    // Cancel (1): the call id is recorded only if it is not still
                                    // active, so a later invite with this id is suppressed; the
                                    // call screen is notified only when its call id matches.
                                    removeActiveCall(callAttachment.callId);
                                    if (canceledCallIds == null) {
                                        canceledCallIds = new ArrayList<>();
                                    }
                                    if (!activeCallIds.contains(callAttachment.callId)) {
                                        canceledCallIds.add(callAttachment.callId);
                                    }
                                    LogUtils2.info(" mCancelIds   " + canceledCallIds.toString());
                                    if (!TextUtils.isEmpty(MsApplication.chatRoomId) && MsApplication.chatRoomId.equals(callAttachment.callId)) {
                                        //对方已取消通话
                                        RxBus.getDefault().post(callAttachment);
                                    }
                                } else if (s == 2) {
                                    // Reject (2), accept (3) and states 4 and 5 are forwarded only
                                    // to the screen whose chatRoomId equals the call id.
                                    if (!TextUtils.isEmpty(MsApplication.chatRoomId) && MsApplication.chatRoomId.equals(callAttachment.callId)) {
                                        //对方已拒绝
                                        RxBus.getDefault().post(callAttachment);
                                    }
                                    removeActiveCall(callAttachment.callId);
                                } else if (s == 3) {
                                    if (!TextUtils.isEmpty(MsApplication.chatRoomId) && MsApplication.chatRoomId.equals(callAttachment.callId)) {
                                        //对方已接受通话
                                        RxBus.getDefault().post(callAttachment);
                                    }
                                } else if (s == 4 || s == 5) {
                                    if (!TextUtils.isEmpty(MsApplication.chatRoomId) && MsApplication.chatRoomId.equals(callAttachment.callId)) {
                                        RxBus.getDefault().post(callAttachment);
                                    }
                                }
                            } else if (attachment instanceof SystemLogAttachment) {
                                SystemLogAttachment systemLogAttachment = (SystemLogAttachment) attachment;
                                // System-log types 1, 3, 6 and 7 are handled here and removed from
                                // chat history; type 1 also passes targetId and a numeric logDay
                                // to VideoLogServer.
                                if ("1".equals(systemLogAttachment.msgType) || "3".equals(systemLogAttachment.msgType) || "6".equals(systemLogAttachment.msgType) || "7".equals(systemLogAttachment.msgType)) {
                                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                                }
                                Map<String, Object> remoteExtension = message.getRemoteExtension();
                                Intent starter = new Intent(application, VideoLogServer.class);
                                starter.putExtra("type", systemLogAttachment.msgType);
                                starter.putExtra("sendId", message.getSessionId());
                                if ("1".equals(systemLogAttachment.msgType)) {
                                    Object targetId = remoteExtension.get("targetId");
                                    String logDay = String.valueOf(remoteExtension.get("logDay"));
                                    targetId = targetId == null ? "" : targetId;
                                    // A non-numeric logDay is left out rather than failing
                                    // parseInt; an empty string passes isDigitsOnly and would
                                    // still throw.
                                    if (TextUtils.isDigitsOnly(logDay)) {
                                        starter.putExtra("logDay", Integer.parseInt(logDay));
                                    }
                                    starter.putExtra("targetId", String.valueOf(targetId));
                                    application.startService(starter);
                                } else if ("3".equals(systemLogAttachment.msgType)) {
                                    application.startService(starter);
                                } else if ("6".equals(systemLogAttachment.msgType)) {
                                    RequestUtils.released = true;
                                } else if ("7".equals(systemLogAttachment.msgType)) {
                                    RequestUtils.released = false;
                                }
                            } else if (attachment instanceof LiveAttachment) {
                                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                            } else {
                                // Any other message only asks the UI to recount unread messages.
                                RxBus.getDefault().post(new IMRefreshCnt());
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Returns false while the state is still being created, so during startup every call is
     * treated as in a call.
     */
    public static boolean isNotInCall(String callId) {
        if (activeCallIds == null) {
            createInstance();
            return false;
        }
        return !activeCallIds.contains(callId);
    }


    private void login(final LoginInfo loginInfo) {
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                MsApplication.getPreferenceHelper().putString("app_user_id", MsApplication.customerId);
                String token = param.getToken();
                String code = CommonUtils.encodeUserCode(token);
                MsApplication.getPreferenceHelper().putString("app_user_code", code);
                if (MsApplication.isDebug) {
                    NIMClient.toggleNotification(false);
                    ForegroundChecker.setEnabled(false);
                    getDisposables().add(Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            LogUtils2.info("测试      删除消息啦  啦");
                            NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                        }
                    }));
                }

                RxBus.getDefault().post(new IMRefreshCnt());
            }

            @Override
            public void onFailed(int code) {
                RxBus.getDefault().post(new NimErrorEvent(code, ""));
                // Code 302 clears the stored account and code and retries right away; other
                // failures retry only if more than 3 s have passed since the last attempt, so
                // failures cannot loop rapidly.
                if (code == 302) {
                    lastLoginAttempt = 0;
                    MsApplication.getPreferenceHelper().putString("app_user_id", "");
                    MsApplication.getPreferenceHelper().putString("app_user_code", "");
                    requestLogin();
                } else if ((new Date().getTime() - lastLoginAttempt) > (3000)) {
                    MsApplication.getPreferenceHelper().putString("app_user_id", "");
                    MsApplication.getPreferenceHelper().putString("app_user_code", "");
                    requestLogin();
                }

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Passing true registers both observers and false unregisters them; a missing observer is
     * created before registering.
     */
    private void registerObservers(boolean b) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        if (messageObserver != null) {
            service.observeReceiveMessage(messageObserver, b);
        } else {
            initObservers();
            registerObservers(true);
        }
        if (statusObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, b);
        } else {
            initObservers();
            registerObservers(true);
        }
    }

    public static void clearCallState() {
        if (activeCallIds == null) {
            createInstance();
        }
        activeCallIds.clear();
        if (canceledCallIds == null) {
            canceledCallIds = new ArrayList<>();
        }
        canceledCallIds.clear();
    }

    public static void removeActiveCall(String s) {
        if (activeCallIds == null) {
            createInstance();
        }
        if (!TextUtils.isEmpty(s))
            activeCallIds.remove(s);
    }

    public void requestLogin() {
        // A saved LoginInfo for the same account logs in directly; otherwise a new token is
        // fetched from the server.
        if (!TextUtils.isEmpty(MsApplication.customerId) && !isLoginCall) {
            LoginInfo loginInfo = CommonUtils.getLoginInfo();
            if (loginInfo != null && MsApplication.customerId.equals(loginInfo.getAccount())) {
                login(loginInfo);
            } else {
                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                    RxBus.getDefault().post(new IMRefreshCnt());
                    return;
                }
                // A pending login for a different account skips the 3 s throttle so a switched
                // account can log in at once.
                if (!TextUtils.isEmpty(pendingAccount) && (!MsApplication.customerId.equals(pendingAccount))) {
                } else if (new Date().getTime() - lastLoginAttempt < 3000) {
                    return;
                }
                lastLoginAttempt = new Date().getTime();

                LoadingSubscriber<HttpResponse<TokenBean>> subscription = MsApplication.getAppComponent().getApiService().getNetEaseToken().subscribeWith(new LoadingSubscriber<HttpResponse<TokenBean>>() {
                    @Override
                    public void onNext(HttpResponse<TokenBean> tokenBeanHttpResponse) {
                        if (tokenBeanHttpResponse.getCode() == 0) {
                            if (tokenBeanHttpResponse.getData() != null) {
                                pendingAccount = MsApplication.customerId;
                                String token = tokenBeanHttpResponse.getData().token;
                                LoginInfo loginInfo = new LoginInfo(MsApplication.customerId, token);
                                performLogin(MessageManger.this, loginInfo);
                            }
                        }

                    }
                });
                if (disposables != null) {
                    disposables.add(subscription);
                }

            }

        }
    }


    /**
     * Detects from the current stack whether the call came through the class matched by
     * MsNativeUtils.loginim().
     */
    public boolean isInLoginStack() {
        try {
            throw new Exception(".");
        } catch (Exception e) {
            StackTraceElement[] arr = e.getStackTrace();
            for (final StackTraceElement ste : arr) {
                if (ste.getClassName().contains(MsNativeUtils.loginim())) {
                    return true;
                }
            }

            return false;
        }

    }

    public static void performLogin(MessageManger messageManger, LoginInfo loginInfo) {
        messageManger.login(loginInfo);
    }

    public void destroy() {
        registerObservers(false);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void playRingtone() {
        long now = System.currentTimeMillis();
        // Repeat rings within 1 s are ignored; the ringtone is created once and reused.
        if (now - lastRingTime < 1000) return;
        lastRingTime = now;
        if (ringtone == null) {
            Uri notification = Uri.parse("android.resource://" + application.getPackageName() + "/" + R.raw.call_coming);
            ringtone = RingtoneManager.getRingtone(application, notification);
        }
        ringtone.play();
    }
}
