/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** Users known to the kit, by account. */
public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final ConcurrentHashMap<String, NimUserInfo> users = new ConcurrentHashMap<>();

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

    public void addOrUpdateUsers(NimUserInfo info, boolean notify) {
        if (info != null && info.getAccount() != null) {
            users.put(info.getAccount(), info);
        }
    }

    public void clear() {
        users.clear();
    }
}
