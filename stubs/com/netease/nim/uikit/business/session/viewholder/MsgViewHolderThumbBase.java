/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/** Sizes of picture messages. */
public abstract class MsgViewHolderThumbBase {

    /** The widest a picture message may be: 165/320 of the screen width. */
    public static int getImageMaxEdge() {
        return (int) (165.0 / 320.0 * ScreenUtil.getScreenWidth());
    }
}
