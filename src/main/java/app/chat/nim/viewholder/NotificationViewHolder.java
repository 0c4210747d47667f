/*
 * Shows tip-type messages as a centred text line with no avatar. bindContentView takes the text of
 * an IMTipsAttachment and passes it through emoji and link tagging into notificationLabel.
 */
package app.chat.nim.viewholder;

import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.msg.nim.msg.IMTipsAttachment;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class NotificationViewHolder extends MsgViewHolderBase {

    public TextView notificationLabel;

    public NotificationViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public void inflateContentView() {
        notificationLabel = view.findViewById(R.id.message_item_notification_label);
    }



    @Override
    public void bindContentView() {

        MsgAttachment attachment = message.getAttachment();
        // Any other attachment type, null included, is skipped and the label is left unchanged.
        if (attachment instanceof IMTipsAttachment) {
            handleTextNotification(((IMTipsAttachment)attachment).msgText);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    /**
     * Returning true marks the row as a centred item rather than a left or right bubble.
     */
    @Override
    public boolean isMiddleItem() {
        return true;
    }

    private void handleTextNotification(String text) {
        // Emoji codes become bottom-aligned image spans and a-tags become links.
        // LinkMovementMethod is set afterwards so those links respond to taps.
        MoonUtil.identifyFaceExpressionAndATags(context, notificationLabel, text, ImageSpan.ALIGN_BOTTOM);
        notificationLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
