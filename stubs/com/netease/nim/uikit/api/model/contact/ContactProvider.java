/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.api.model.contact;

import java.util.List;

/** Where the kit gets the friend list from. */
public interface ContactProvider {
    List<String> getUserInfoOfMyFriends();
}
