/*
 * Handles messages that should not stay in the conversation. Binding deletes the message from
 * local chat history and hides the alert button, using the nim_message_item_gone layout and
 * centered placement. Because the delete runs in bindContentView, it happens every time the row is
 * bound.
 */
package app.chat.nim.viewholder;

import android.view.View;

import com.jalvelor.fentian.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * 自定义消息ViewHolder
 */
public class GoneViewHolder extends MsgViewHolderBase {

    public GoneViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_gone;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        alertButton.setVisibility(View.GONE);
    }
}
