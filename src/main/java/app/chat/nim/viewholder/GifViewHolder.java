/*
 * Displays a sticker message as an image loaded from the GifAttachment's stickerUrl, returning 0
 * in place of a background drawable on both sides. Taps do nothing, and long presses are reported
 * as handled.
 */
package app.chat.nim.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.msg.nim.msg.GifAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 动态表情消息
 */
public class GifViewHolder extends MsgViewHolderBase {


    public ImageView gifView;
    private GifAttachment attachment;

    public GifViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_gif;
    }

    @Override
    public void inflateContentView() {
        gifView = (ImageView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public void bindContentView() {

        attachment = (GifAttachment) message.getAttachment();
        // With no attachment the bind stops, and the image view keeps whatever it showed before.
        if (attachment == null) {
            return;
        }

        JSONObject jsonObject = attachment.mGifObject;
        // Only messages whose msgType is not "facetype" and that carry a parsed mGifObject are
        // loaded; the rest leave gifView unchanged.
        if (!TextUtils.equals("facetype", attachment.msgType) && jsonObject != null) {
            // DiskCacheStrategy.NONE keeps Glide from writing the sticker to disk, so each new
            // load fetches it again; a failed load shows nim_default_img_failed.
            Glide.with(context).load(attachment.stickerUrl).apply(new RequestOptions().error(R.drawable.nim_default_img_failed).diskCacheStrategy(DiskCacheStrategy.NONE)).into(gifView);
        }
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void showPayInfo() {
        super.showPayInfo();
    }


    @Override
    public void onItemClick() {

    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }
}
