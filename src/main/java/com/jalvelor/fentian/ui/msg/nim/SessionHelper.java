package com.jalvelor.fentian.ui.msg.nim;

import app.chat.nim.viewholder.DynamicViewHolder;
import app.chat.nim.viewholder.FileViewHolder;
import app.chat.nim.viewholder.GifViewHolder;
import app.chat.nim.viewholder.GiftMsgViewHolder;
import app.chat.nim.viewholder.GoneViewHolder;
import app.chat.nim.viewholder.NotificationViewHolder;
import app.chat.nim.viewholder.RewardGiftViewHolder;
import app.chat.nim.viewholder.StickerViewHolder;
import app.chat.nim.viewholder.SystemLogViewHolder;
import app.chat.nim.viewholder.TextMessageViewHolder;
import app.chat.nim.viewholder.UnsupportedViewHolder;

import com.jalvelor.fentian.ui.msg.nim.msg.CallAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.CustomAttachParser;
import com.jalvelor.fentian.ui.msg.nim.msg.DefaultCustomAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.DynamicAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.GifAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.GiftAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.IMTipsAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.LiveAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.MeetAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.RewGiftAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.StickerAttachment;
import com.jalvelor.fentian.ui.msg.nim.msg.SystemLogAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * IM session set-up, run once from MsApplication.initSdks: the parser for the app's custom
 * messages and the view holder of each message kind. Call signalling, live and meet messages are
 * never shown (GoneViewHolder).
 */
public class SessionHelper {

    public static void j() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        NimUIKit.registerTextMsgViewHolder(TextMessageViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, FileViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, StickerViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, GiftMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(RewGiftAttachment.class, RewardGiftViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(CallAttachment.class, GoneViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(LiveAttachment.class, GoneViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MeetAttachment.class, GoneViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(DynamicAttachment.class, DynamicViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(IMTipsAttachment.class, NotificationViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(GifAttachment.class, GifViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SystemLogAttachment.class, SystemLogViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(DefaultCustomAttachment.class, UnsupportedViewHolder.class);
    }
}
