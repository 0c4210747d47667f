/*
 * Plain stand-in for the OpenInstall SDK internals (io.openinstall.sdk, vendor jar, not served)
 * called by src/main/java/com/fm/openinstall/OpenInstall.java under the SDK's shrunk names.
 * Here: the referrer hosts of app stores whose launches count as installs from a store.
 */
package io.openinstall.sdk;

public final class bu {

    private bu() {
    }

    public static final String n = "com.tencent.android.qqdownloader";
    public static final String o = "com.tencent.tmgp.qqdownloader";
    public static final String p = "com.xiaomi.market";
    public static final String q = "com.huawei.appmarket";
    public static final String r = "com.oppo.market";
}
