/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. This class is the SDK's in-process core: it keeps the login state, each
 * account's local message history and recent contacts (the ones of the account logged in last are
 * used), and delivers events to the registered observers on the main thread. What the NIM server would push (a message from another user, a call invite, a
 * system attachment) enters through receive(...) / receiveCustom(...), the same observer path.
 * Messages this client sends are kept in the history and listed by sentMessages() (the server's
 * view); a Peer may answer them. An incoming message is announced in the status bar as the SDK
 * does (notifications on, no chat open), titled with the sender's name from the app's user-info
 * provider (the one the kit holds; shown again once the provider has fetched an unknown sender).
 */
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.RecentContactImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class InProcessNim {

    /** The other side of the conversation, as the server sees it: told of every message sent. */
    public interface Peer {
        void onMessageSent(IMMessage message);
    }

    public static boolean notificationOn = true;
    public static boolean revokeNotificationOn = true;
    public static StatusBarNotificationConfig notificationConfig;

    private static Context context;
    private static SDKOptions options;
    private static Handler mainHandler;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String account;
    private static String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private static MsgAttachmentParser parser;
    private static Peer peer;

    private static final Map<String, String> issuedTokens = new HashMap<>();
    private static final Map<String, List<IMMessage>> histories = new HashMap<>();
    private static final Map<String, Map<String, RecentContactImpl>> recentsByAccount = new HashMap<>();
    private static List<IMMessage> history = new ArrayList<>();
    private static Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    private static final List<IMMessage> sent = new ArrayList<>();
    private static final List<IMMessage> offline = new ArrayList<>();

    private static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<StatusCode>> onlineObservers = new CopyOnWriteArrayList<>();

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(MsgService.class, new MsgServiceImpl());
        services.put(MsgServiceObserve.class, new MsgServiceObserveImpl());
        services.put(AuthServiceObserver.class, new AuthServiceObserverImpl());
        services.put(MiscService.class, new MiscServiceImpl());
    }

    private InProcessNim() {
    }

    public static synchronized void init(Context ctx, SDKOptions sdkOptions) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
        if (options.statusBarNotificationConfig != null) {
            notificationConfig = options.statusBarNotificationConfig;
        }
        log("init");
    }

    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            throw new IllegalArgumentException("no NIM service " + type.getName());
        }
        return (T) service;
    }

    public static synchronized StatusCode getStatus() {
        return status;
    }

    public static synchronized String getAccount() {
        return account;
    }

    // ---- what the NIM server would do: tokens, pushes, the other side -------------------------

    /**
     * Records the IM token the app's backend issued for an account; login then requires it. An
     * account with no issued token is accepted with any non-empty token.
     */
    public static synchronized void registerToken(String account, String token) {
        issuedTokens.put(account, token);
    }

    public static synchronized void setPeer(Peer p) {
        peer = p;
    }

    /** Messages this client has sent (the server's record), oldest first. */
    public static synchronized List<IMMessage> sentMessages() {
        return new ArrayList<>(sent);
    }

    /** The local history, oldest first. */
    public static synchronized List<IMMessage> localHistory() {
        return new ArrayList<>(history);
    }

    /** A message from another account to the logged-in user, not yet delivered. */
    public static IMMessage newIncomingMessage(String fromAccount, String content, MsgAttachment attachment) {
        IMMessage message = new IMMessageImpl(fromAccount, SessionTypeEnum.P2P, fromAccount, MsgDirectionEnum.In,
                attachment == null ? MsgTypeEnum.text : MsgTypeEnum.custom, content, attachment);
        message.setStatus(MsgStatusEnum.success);
        return message;
    }

    /**
     * A custom message pushed by the server: the attachment JSON is parsed with the parser the
     * app registered, as the SDK does, then delivered like any incoming message.
     */
    public static IMMessage receiveCustom(String fromAccount, String content, String attachJson,
                                          Map<String, Object> remoteExtension) {
        MsgAttachmentParser p;
        synchronized (InProcessNim.class) {
            p = parser;
        }
        MsgAttachment attachment = p == null ? null : p.parse(attachJson);
        IMMessage message = newIncomingMessage(fromAccount, content, attachment);
        message.setRemoteExtension(remoteExtension);
        receive(message);
        return message;
    }

    /**
     * Delivers a message pushed by the server. While logged out it waits and arrives with the
     * next successful login, as offline messages do.
     */
    public static void receive(IMMessage message) {
        synchronized (InProcessNim.class) {
            if (status != StatusCode.LOGINED) {
                offline.add(message);
                return;
            }
        }
        deliver(Collections.singletonList(message));
    }

    /** Forgets all state (history, login, observers), as a fresh install would. */
    public static synchronized void reset() {
        status = StatusCode.UNLOGIN;
        account = null;
        chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        parser = null;
        peer = null;
        issuedTokens.clear();
        histories.clear();
        recentsByAccount.clear();
        history = new ArrayList<>();
        recents = new LinkedHashMap<>();
        sent.clear();
        offline.clear();
        receiveObservers.clear();
        statusObservers.clear();
        recentObservers.clear();
        onlineObservers.clear();
        notificationOn = true;
        revokeNotificationOn = true;
        notificationConfig = null;
    }

    // ---- login -------------------------------------------------------------------------------

    public static InvocationFuture<LoginInfo> login(final LoginInfo info, RequestCallback<LoginInfo> callback) {
        final Result<LoginInfo> result = new Result<>();
        int code;
        synchronized (InProcessNim.class) {
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                code = ResponseCode.RES_EUIDPASS;
            } else {
                String issued = issuedTokens.get(info.getAccount());
                code = issued == null || issued.equals(info.getToken()) ? ResponseCode.RES_SUCCESS
                        : ResponseCode.RES_EUIDPASS;
            }
            log("login " + (info == null ? null : info.getAccount()) + " -> " + code);
        }
        setStatus(StatusCode.LOGINING);
        if (code == ResponseCode.RES_SUCCESS) {
            List<IMMessage> pending;
            synchronized (InProcessNim.class) {
                account = info.getAccount();
                history = histories.computeIfAbsent(account, a -> new ArrayList<>());
                recents = recentsByAccount.computeIfAbsent(account, a -> new LinkedHashMap<>());
                pending = new ArrayList<>(offline);
                offline.clear();
            }
            setStatus(StatusCode.LOGINED);
            if (!pending.isEmpty()) {
                deliver(pending);
            }
            result.succeed(info);
        } else {
            setStatus(StatusCode.PWD_ERROR);
            result.fail(code);
        }
        if (callback != null) {
            result.setCallback(callback);
        }
        return result;
    }

    public static void logout() {
        synchronized (InProcessNim.class) {
            account = null;
            log("logout");
        }
        setStatus(StatusCode.UNLOGIN);
    }

    private static void setStatus(final StatusCode code) {
        synchronized (InProcessNim.class) {
            status = code;
        }
        for (final Observer<StatusCode> o : onlineObservers) {
            post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(code);
                }
            });
        }
    }

    // ---- history -----------------------------------------------------------------------------

    private static boolean keepsHistory(IMMessage message) {
        CustomMessageConfig config = message.getConfig();
        return config == null || config.enableHistory;
    }

    private static boolean countsUnread(IMMessage message) {
        CustomMessageConfig config = message.getConfig();
        return (config == null || config.enableUnreadCount) && message.getDirect() == MsgDirectionEnum.In
                && !MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                && !message.getSessionId().equals(chattingAccount);
    }

    /** Adds a message to the history and moves its conversation to the top. Caller holds the lock. */
    private static void store(IMMessage message) {
        history.add(message);
        RecentContactImpl recent = recents.remove(message.getSessionId());
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
        }
        recent.update(message, countsUnread(message));
        recents.put(message.getSessionId(), recent);
    }

    private static void deliver(final List<IMMessage> messages) {
        boolean recentChanged = false;
        synchronized (InProcessNim.class) {
            for (IMMessage message : messages) {
                log("receive " + message);
                if (keepsHistory(message)) {
                    store(message);
                    recentChanged = true;
                }
            }
        }
        for (final Observer<List<IMMessage>> o : receiveObservers) {
            post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(new ArrayList<>(messages));
                }
            });
        }
        if (recentChanged) {
            notifyRecents();
        }
        notifyStatusBar(messages);
    }

    /** The notify-content extra the SDK puts on the entrance intent of a tapped notification. */
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final String NOTIFY_CHANNEL = "nim_message_channel";
    private static final int NOTIFY_ID = 0x6e696d;

    /**
     * As the SDK does: an incoming message that may push is announced in the status bar while
     * notifications are on, unless the session list (ALL) or that message's chat is on screen.
     * The tap opens the configured entrance, or the launcher, with the messages in the extra.
     */
    private static void notifyStatusBar(List<IMMessage> messages) {
        final ArrayList<IMMessage> shown = new ArrayList<>();
        synchronized (InProcessNim.class) {
            if (context == null || !notificationOn || MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)) {
                return;
            }
            for (IMMessage m : messages) {
                CustomMessageConfig config = m.getConfig();
                if (m.getDirect() == MsgDirectionEnum.In && (config == null || config.enablePush)
                        && !m.getSessionId().equals(chattingAccount)) {
                    shown.add(m);
                }
            }
        }
        if (shown.isEmpty()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                showNotification(shown);
            }
        });
    }

    private static void showNotification(ArrayList<IMMessage> shown) {
        StatusBarNotificationConfig config = notificationConfig != null ? notificationConfig : new StatusBarNotificationConfig();
        android.app.NotificationManager manager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.content.Intent entrance = config.notificationEntrance != null
                ? new android.content.Intent(context, config.notificationEntrance)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (manager == null || entrance == null) {
            return;
        }
        entrance.putExtra(EXTRA_NOTIFY_CONTENT, shown);
        entrance.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel(NOTIFY_CHANNEL, "消息",
                    android.app.NotificationManager.IMPORTANCE_HIGH));
        }
        IMMessage last = shown.get(shown.size() - 1);
        IUserInfoProvider<?> provider = NimUIKit.getUserInfoProvider();
        UserInfo from = provider == null ? null : provider.getUserInfo(last.getFromAccount());
        if (provider != null && (from == null || from.getName() == null)) {
            NimUserInfoCache.getInstance().whenAdded(last.getFromAccount(), () -> notifyStatusBar(shown));
        }
        String text = config.hideContent ? "你收到" + shown.size() + "条新消息" : String.valueOf(last.getContent());
        android.app.Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, NOTIFY_CHANNEL)
                : new android.app.Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.stat_notify_chat)
                .setContentTitle(from != null && from.getName() != null ? from.getName() : last.getFromAccount())
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(android.app.PendingIntent.getActivity(context, 0, entrance,
                        android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE));
        if (config.ring || config.vibrate) {
            builder.setDefaults((config.ring ? android.app.Notification.DEFAULT_SOUND : 0)
                    | (config.vibrate ? android.app.Notification.DEFAULT_VIBRATE : 0));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    private static void notifyRecents() {
        final List<RecentContact> list = recentList();
        for (final Observer<List<RecentContact>> o : recentObservers) {
            post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(list);
                }
            });
        }
    }

    private static synchronized List<RecentContact> recentList() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        Collections.reverse(list);
        return list;
    }

    private static void notifyStatus(final IMMessage message) {
        for (final Observer<IMMessage> o : statusObservers) {
            post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(message);
                }
            });
        }
    }

    private static void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    private static File logDir() {
        String root = options == null ? null : options.sdkStorageRootPath;
        File dir = root != null ? new File(root, "log") : new File(context.getFilesDir(), "nim/log");
        dir.mkdirs();
        return dir;
    }

    /** The SDK's own log file, which zipLogs packs. Caller holds the lock. */
    private static void log(String line) {
        if (context == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(logDir(), "nim_sdk.log"), true)) {
            writer.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException ignore) {
        }
    }

    // ---- futures and services ----------------------------------------------------------------

    /** An outcome decided at call time; the callback runs later on the main thread. */
    static final class Result<T> implements InvocationFuture<T> {
        private boolean success;
        private T value;
        private int code;
        private Throwable error;

        void succeed(T v) {
            success = true;
            value = v;
        }

        void fail(int c) {
            code = c;
        }

        void error(Throwable t) {
            error = t;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        callback.onSuccess(value);
                    } else if (error != null) {
                        callback.onException(error);
                    } else {
                        callback.onFailed(code);
                    }
                }
            });
        }
    }

    static final class MsgServiceImpl implements MsgService {

        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            Result<Void> result = new Result<>();
            Peer p;
            synchronized (InProcessNim.class) {
                if (status != StatusCode.LOGINED) {
                    message.setStatus(MsgStatusEnum.fail);
                    result.fail(ResponseCode.RES_EXCEPTION);
                    log("send refused, not logged in: " + message);
                    if (keepsHistory(message) && !resend) {
                        store(message);
                    }
                    p = null;
                } else {
                    message.setStatus(MsgStatusEnum.success);
                    if (message instanceof IMMessageImpl) {
                        ((IMMessageImpl) message).setTime(System.currentTimeMillis());
                    }
                    if (keepsHistory(message) && !(resend && history.contains(message))) {
                        store(message);
                    }
                    sent.add(message);
                    log("send " + message);
                    result.succeed(null);
                    p = peer;
                }
            }
            notifyStatus(message);
            notifyRecents();
            if (p != null) {
                p.onMessageSent(message);
            }
            return result;
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            Result<Void> result = new Result<>();
            if (notify) {
                deliver(Collections.singletonList(message));
            } else {
                synchronized (InProcessNim.class) {
                    store(message);
                }
                notifyRecents();
            }
            result.succeed(null);
            return result;
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            synchronized (InProcessNim.class) {
                for (int i = history.size() - 1; i >= 0; i--) {
                    if (history.get(i).getUuid().equals(message.getUuid())) {
                        history.remove(i);
                    }
                }
            }
        }

        @Override
        public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
            synchronized (InProcessNim.class) {
                for (int i = history.size() - 1; i >= 0; i--) {
                    IMMessage m = history.get(i);
                    if (m.getSessionId().equals(account) && m.getSessionType() == sessionType) {
                        history.remove(i);
                    }
                }
            }
        }

        @Override
        public void clearMsgDatabase(boolean clearRecent) {
            synchronized (InProcessNim.class) {
                history.clear();
                if (clearRecent) {
                    recents.clear();
                }
            }
            if (clearRecent) {
                notifyRecents();
            }
        }

        @Override
        public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
            synchronized (InProcessNim.class) {
                recents.remove(account);
            }
            notifyRecents();
        }

        @Override
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            boolean cleared = false;
            synchronized (InProcessNim.class) {
                chattingAccount = account == null ? MSG_CHATTING_ACCOUNT_NONE : account;
                RecentContactImpl recent = recents.get(chattingAccount);
                if (recent != null && recent.getUnreadCount() > 0) {
                    recent.clearUnread();
                    cleared = true;
                }
            }
            if (cleared) {
                notifyRecents();
            }
        }

        @Override
        public void updateIMMessageStatus(IMMessage message) {
            synchronized (InProcessNim.class) {
                for (IMMessage m : history) {
                    if (m != message && m.getUuid().equals(message.getUuid())) {
                        m.setStatus(message.getStatus());
                    }
                }
            }
        }

        @Override
        public InvocationFuture<List<MsgIndexRecord>> searchSession(String keyword, SessionTypeEnum sessionType,
                                                                    String sessionId) {
            List<MsgIndexRecord> records = new ArrayList<>();
            synchronized (InProcessNim.class) {
                for (int i = history.size() - 1; i >= 0; i--) {
                    IMMessage m = history.get(i);
                    String text = m.getContent();
                    if (m.getSessionType() == sessionType && m.getSessionId().equals(sessionId)
                            && keyword != null && text != null && text.contains(keyword)) {
                        records.add(new MsgIndexRecord(m, keyword));
                    }
                }
            }
            Result<List<MsgIndexRecord>> result = new Result<>();
            result.succeed(records);
            return result;
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            synchronized (InProcessNim.class) {
                parser = p;
            }
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            Result<List<RecentContact>> result = new Result<>();
            result.succeed(recentList());
            return result;
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType,
                                                                  int offset, int limit) {
            List<IMMessage> session = new ArrayList<>();
            synchronized (InProcessNim.class) {
                for (IMMessage m : history) {
                    if (m.getSessionId().equals(account) && m.getSessionType() == sessionType) {
                        session.add(m);
                    }
                }
            }
            int end = Math.max(0, session.size() - Math.max(0, offset));
            Result<List<IMMessage>> result = new Result<>();
            result.succeed(new ArrayList<>(session.subList(Math.max(0, end - limit), end)));
            return result;
        }

        @Override
        public int getTotalUnreadCount() {
            int total = 0;
            synchronized (InProcessNim.class) {
                for (RecentContactImpl recent : recents.values()) {
                    total += recent.getUnreadCount();
                }
            }
            return total;
        }
    }

    static final class MsgServiceObserveImpl implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            toggle(receiveObservers, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            toggle(statusObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            toggle(recentObservers, observer, register);
        }
    }

    static final class AuthServiceObserverImpl implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            toggle(onlineObservers, observer, register);
        }
    }

    static final class MiscServiceImpl implements MiscService {
        @Override
        public InvocationFuture<String> zipLogs() {
            Result<String> result = new Result<>();
            synchronized (InProcessNim.class) {
                if (context == null) {
                    result.fail(ResponseCode.RES_EXCEPTION);
                    return result;
                }
                log("zipLogs");
                File zip = new File(context.getCacheDir(), "nim_logs_" + System.currentTimeMillis() + ".zip");
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                    File[] files = logDir().listFiles();
                    if (files != null) {
                        byte[] buffer = new byte[8192];
                        for (File f : files) {
                            if (!f.isFile()) {
                                continue;
                            }
                            out.putNextEntry(new ZipEntry(f.getName()));
                            try (InputStream in = new FileInputStream(f)) {
                                int n;
                                while ((n = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, n);
                                }
                            }
                            out.closeEntry();
                        }
                    }
                    result.succeed(zip.getAbsolutePath());
                } catch (IOException e) {
                    result.error(e);
                }
            }
            return result;
        }
    }

    private static <T> void toggle(List<T> list, T observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }
}
