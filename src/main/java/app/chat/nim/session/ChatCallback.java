/*
 * Contract between a chat session and its host: the session reports load completion and errors,
 * and passes outgoing messages, gifts, profile opens, user updates and history clearing to the
 * implementor, which also supplies the gift list.
 */
package app.chat.nim.session;

import com.jalvelor.fentian.module.bean.GiftBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface ChatCallback {
    void onLoadFinished();
    void sendMessage(IMMessage message);

    void sendGift(GiftBean gift, String context);
    List<GiftBean> getGiftList();
    void updateUser(String skill, String roleName);
    void showError(String string);
    void openProfile(String id);

    void clearHistory();
}
