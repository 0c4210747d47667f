/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.r;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/**
 * The SDK's user-info implementation, under its shrunk name (com.netease.nimlib.r.b_2), which the
 * app subclasses. Without an extension field set by the SDK, getExtensionMap gives null.
 */
public class b_2 implements NimUserInfo {
    protected String account;
    protected String name;
    protected String avatar;
    protected String signature;
    protected String birthday;
    protected GenderEnum gender = GenderEnum.UNKNOWN;
    protected Map<String, Object> extensionMap;

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public GenderEnum getGenderEnum() {
        return gender;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        return extensionMap;
    }
}
