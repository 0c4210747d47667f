/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.InProcessNim;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class NimUIKit {

    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options, null, null);
    }

    /** Keeps options given by an earlier init. */
    public static void init(Context context, IUserInfoProvider<?> userInfoProvider, ContactProvider contactProvider) {
        NimUIKitImpl.init(context, NimUIKitImpl.getOptions(), userInfoProvider, contactProvider);
    }

    public static Context getContext() {
        return NimUIKitImpl.getContext();
    }

    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    /** Logs in to NIM; on success the account becomes the kit's account before the callback runs. */
    public static InvocationFuture<LoginInfo> login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        InvocationFuture<LoginInfo> future = InProcessNim.login(loginInfo, null);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(param.getAccount());
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        return future;
    }

    /** Logs out of NIM and forgets the account and cached users. */
    public static void logout() {
        InProcessNim.logout();
        setAccount(null);
        NimUserInfoCache.getInstance().clear();
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    /** The holder of plain text messages (the kit's own MsgViewHolderText by default). */
    public static void registerTextMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerTextMsgViewHolder(viewHolder);
    }

    public static IUserInfoProvider<?> getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }
}
