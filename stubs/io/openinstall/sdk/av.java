/*
 * Plain stand-in for the OpenInstall SDK internals (io.openinstall.sdk, vendor jar, not served)
 * called by src/main/java/com/fm/openinstall/OpenInstall.java under the SDK's shrunk names.
 * Here: the URL hosts of OpenInstall wake-up links.
 */
package io.openinstall.sdk;

public final class av {

    private av() {
    }

    /**
     * The hosts, separated by "|"; a link whose host ends with one of them is a wake-up link.
     */
    public static String c() {
        return "openinstall.io|openlink.cc";
    }
}
