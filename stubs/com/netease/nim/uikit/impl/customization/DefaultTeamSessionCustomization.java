/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

/** The kit's default customization (stickers on). */
public class DefaultTeamSessionCustomization extends SessionCustomization {
    public DefaultTeamSessionCustomization() {
        withSticker = true;
    }
}
