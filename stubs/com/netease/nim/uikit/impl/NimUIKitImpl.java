/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The kit's state behind NimUIKit. */
public final class NimUIKitImpl {
    /** History before these points in time is not shown (project fields, set from the app's init data). */
    public static long imHistoricalPointInTime;
    public static long otherHistoricalPointInTime;

    static Context context;
    static String account;
    static UIKitOptions options;
    static IUserInfoProvider<?> userInfoProvider;
    static ContactProvider contactProvider;
    static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders = new LinkedHashMap<>();
    static Class<? extends MsgViewHolderBase> textHolder;

    private NimUIKitImpl() {
    }

    public static void init(Context ctx, UIKitOptions uiKitOptions, IUserInfoProvider<?> provider, ContactProvider contacts) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = uiKitOptions != null ? uiKitOptions : new UIKitOptions();
        if (provider != null) {
            userInfoProvider = provider;
        }
        if (contacts != null) {
            contactProvider = contacts;
        }
    }

    public static UIKitOptions getOptions() {
        if (options == null) {
            options = new UIKitOptions();
        }
        return options;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static IUserInfoProvider<?> getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        holders.put(attach, viewHolder);
    }

    public static void registerTextMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        textHolder = viewHolder;
    }

    /** The holder of plain text messages, null for the kit's own. */
    public static Class<? extends MsgViewHolderBase> getTextViewHolder() {
        return textHolder;
    }

    /** The holder registered for the attachment's class or its nearest registered superclass. */
    public static Class<? extends MsgViewHolderBase> getViewHolder(MsgAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = holders.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }
}
