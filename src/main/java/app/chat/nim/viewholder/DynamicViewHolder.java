/*
 * Renders a custom chat message, centered in the list, in one of two layouts chosen by its
 * DynamicAttachment: a chat-theme line when the attachment has no photo, or a card with the first
 * photo, a title and a publish time. inflateContentView must run before bindContentView, which
 * only fills the views found there. Tapping opens TrendDetailActivity for the attachment's
 * dynamicId.
 */
package app.chat.nim.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.GlideImageLoader;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.msg.nim.msg.DynamicAttachment;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息ViewHolder
 */
public class DynamicViewHolder extends MsgViewHolderBase {

    public LinearLayout chatThemeContainer;
    public TextView chatThemeLeft;
    public TextView chatThemeRight;

    public LinearLayout dynamicContainer;
    public ImageView photoView;
    public TextView titleText;
    public TextView timeText;

    public DynamicViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_dynamic;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean onItemLongClick() {
        // Returning true reports the long press as handled by this holder.
        return true;
    }

    @Override
    public void inflateContentView() {
        chatThemeContainer = view.findViewById(R.id.ll_chat_theme_container);
        chatThemeLeft = view.findViewById(R.id.tv_chat_theme_left);
        chatThemeRight = view.findViewById(R.id.tv_chat_theme_right);

        dynamicContainer = view.findViewById(R.id.ll_dynamic_container);
        photoView = view.findViewById(R.id.iv_dynamic_photo);
        titleText = view.findViewById(R.id.tv_dynamic_title);
        timeText = view.findViewById(R.id.tv_dynamic_time);
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // Other attachment types leave both layouts as they were last bound.
        if (attachment instanceof DynamicAttachment) {
            DynamicAttachment dynamicAttachment = (DynamicAttachment) attachment;
            String dynamicPhoto = dynamicAttachment.dynamicPhoto;
            if (TextUtils.isEmpty(dynamicPhoto)) {
                chatThemeContainer.setVisibility(View.VISIBLE);
                dynamicContainer.setVisibility(View.GONE);
                // sex 1 picks the "him" label, and any other value picks the "her" label.
                chatThemeLeft.setText(dynamicAttachment.sex == 1 ? R.string.tx_him_chat_them : R.string.tx_her_chat_them);
                chatThemeRight.setText(dynamicAttachment.chatThem);
            } else {
                chatThemeContainer.setVisibility(View.GONE);
                dynamicContainer.setVisibility(View.VISIBLE);
                // dynamicPhoto is a comma-separated list and only its first entry is shown. The
                // length check matters for strings of only commas: ",".split(",") gives an empty
                // array, so nothing is loaded.
                String[] split = dynamicPhoto.split(",");
                if (split.length > 0) {
                    // Rounded with radius 10, showing ic_load_none when the load fails.
                    GlideImageLoader.loadRoundedWithError(view.getContext(), split[0], R.drawable.ic_load_none, 10, photoView);
                }
                titleText.setText(dynamicAttachment.dynamicTitle);
                // dynamicTime must be a numeric timestamp string; Long.parseLong throws on
                // anything else, including an empty string.
                timeText.setText(view.getContext().getString(R.string.tv_pulish_time) + " " + TimeUtil.getTimeShowString(Long.parseLong(dynamicAttachment.dynamicTime), false));
            }
        }
    }

    @Override
    public void onItemClick() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof DynamicAttachment) {
            DynamicAttachment dynamicAttachment = (DynamicAttachment) attachment;
            String dynamicId = dynamicAttachment.dynamicId;
            if (!TextUtils.isEmpty(dynamicId)) {
                // dynamicId must parse as an int; the trailing 1 is passed unchanged to
                // startTrendDetail.
                TrendDetailActivity.startTrendDetail(view.getContext(), Integer.parseInt(dynamicId), 1);
            }
        }
    }
}
