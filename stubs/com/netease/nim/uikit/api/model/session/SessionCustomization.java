/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

/** Per-session look of the chat screen; travels in the chat screen's Intent. */
public class SessionCustomization implements Serializable {
    /** Background of the message list (drawable id; 0 = none). */
    public int backgroundResId;
    public boolean withSticker;
}
