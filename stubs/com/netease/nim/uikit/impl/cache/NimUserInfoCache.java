/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.impl.cache;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Users known to the kit, by account. */
public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final ConcurrentHashMap<String, NimUserInfo> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, List<Runnable>> waiting = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    /** null when the account is not cached. */
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    public void addOrUpdateUsers(List<NimUserInfo> infos, boolean notify) {
        if (infos == null) {
            return;
        }
        for (NimUserInfo info : infos) {
            addOrUpdateUsers(info, notify);
        }
    }

    /**
     * Runs the action once on the main thread when the account's user is next added with notify, as
     * the kit tells its user-info observers (a list row or a notification then shows the name).
     */
    public void whenAdded(String account, Runnable action) {
        waiting.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>()).add(action);
    }

    public void addOrUpdateUsers(NimUserInfo info, boolean notify) {
        if (info != null && info.getAccount() != null) {
            users.put(info.getAccount(), info);
            List<Runnable> actions = notify ? waiting.remove(info.getAccount()) : null;
            if (actions != null) {
                Handler main = new Handler(Looper.getMainLooper());
                for (Runnable action : actions) {
                    main.post(action);
                }
            }
        }
    }

    public void clear() {
        users.clear();
        waiting.clear();
    }
}
