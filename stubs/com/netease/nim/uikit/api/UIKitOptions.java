/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Folder for the kit's cached files. */
    public String appCacheDir;
    /** Bubble backgrounds of received / sent messages (drawable ids; 0 = none). */
    public int messageLeftBackground;
    public int messageRightBackground;
}
