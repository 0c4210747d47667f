/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.List;

public interface MsgService {
    /** setChattingAccount value: the user is in the session list (no notifications). */
    String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** setChattingAccount value: the user is in no chat screen. */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    /** Sends to the peer; kept in the local history unless the config says otherwise. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores a message locally only; notify true hands it to the receive observers as well. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    void deleteChattingHistory(IMMessage message);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    void clearMsgDatabase(boolean clearRecent);

    void deleteRecentContact2(String account, SessionTypeEnum sessionType);

    /** The session on screen: its messages count as read. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void updateIMMessageStatus(IMMessage message);

    /** Messages of one session whose text contains keyword, newest first. */
    InvocationFuture<List<MsgIndexRecord>> searchSession(String keyword, SessionTypeEnum sessionType, String sessionId);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** Recent conversations, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    int getTotalUnreadCount();

    /**
     * The local history of one session: up to limit messages, skipping the offset newest ones,
     * oldest first.
     */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, int offset, int limit);
}
