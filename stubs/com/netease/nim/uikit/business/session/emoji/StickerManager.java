/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;

import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stickers are pictures in the app's assets: sticker/<catalog>/<chartlet>.png. The animated
 * "a_cq" stickers (rock-paper-scissors "jsb" and dice) are played from the frames in
 * sticker/a_cq whose names start with "jsb" or "dice", in name order.
 */
public class StickerManager {
    private static final String ROOT = "sticker";
    private static final String ANIMATED = "a_cq";
    private static final StickerManager INSTANCE = new StickerManager();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public String getMsgStickerUri(String catalog, String chartlet) {
        return "file:///android_asset/" + ROOT + "/" + catalog + "/" + chartlet + ".png";
    }

    public List<String> getJsbAction() {
        return frames("jsb");
    }

    public List<String> getDiceAction() {
        return frames("dice");
    }

    private List<String> frames(String prefix) {
        List<String> frames = new ArrayList<>();
        Context context = NimUIKitImpl.getContext();
        if (context == null) {
            return frames;
        }
        try {
            String[] names = context.getAssets().list(ROOT + "/" + ANIMATED);
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    if (name.startsWith(prefix)) {
                        frames.add(ROOT + "/" + ANIMATED + "/" + name);
                    }
                }
            }
        } catch (IOException ignore) {
        }
        return frames;
    }
}
