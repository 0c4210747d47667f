/*
 * Shows any message it binds as fixed text telling the user that this version cannot recognise the
 * message and should be upgraded.
 */
package app.chat.nim.viewholder;

import com.jalvelor.fentian.ui.msg.nim.msg.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class UnsupportedViewHolder extends MsgViewHolderText {
    public UnsupportedViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getDisplayText() {
        // A DefaultCustomAttachment gets the variant ending in "!"; every other attachment gets
        // the same text without it.
        if (message.getAttachment() instanceof DefaultCustomAttachment) {
            return "[ 当前版本不能识别此消息,请升级版本! ]";
        } else {
            return "[ 当前版本不能识别此消息,请升级版本 ]";
        }
    }
}
