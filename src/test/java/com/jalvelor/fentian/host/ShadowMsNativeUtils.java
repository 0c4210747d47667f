package com.jalvelor.fentian.host;

import com.jalvelor.fentian.util.MsNativeUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import appmlib.AppmlibSettings;

/** Stands in for the native library appmlib under Robolectric: each value comes from its setting. */
@Implements(MsNativeUtils.class)
public class ShadowMsNativeUtils {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String getAgoraAppId(boolean produce) {
        return AppmlibSettings.agoraAppId(produce);
    }

    @Implementation
    protected static String tipsEr() {
        return AppmlibSettings.get("tipsEr");
    }

    @Implementation
    protected static String zhiChiAppKey() {
        return AppmlibSettings.get("zhiChiAppKey");
    }

    @Implementation
    protected static String weChatAppid() {
        return AppmlibSettings.get("weChatAppid");
    }

    @Implementation
    protected static String loginim() {
        return AppmlibSettings.get("loginim");
    }

    @Implementation
    protected static String loginShow() {
        return AppmlibSettings.get("loginShow");
    }
}
