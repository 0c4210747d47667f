/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Sizes from the display the app runs on. */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}
