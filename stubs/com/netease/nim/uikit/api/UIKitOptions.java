/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Folder for the kit's cached files. */
    public String appCacheDir;
    /**
     * Bubble backgrounds of received / sent messages (drawable or colour ids; 0 = none). As the
     * kit has bubbles of its own when the app sets none: plain solid colours, a grey that
     * black text reads on and a blue that white text (and the theme's dark text) reads on.
     */
    public int messageLeftBackground = android.R.color.darker_gray;
    public int messageRightBackground = android.R.color.holo_blue_dark;
}
