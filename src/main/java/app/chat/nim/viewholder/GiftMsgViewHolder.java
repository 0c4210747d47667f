/*
 * Renders a gift chat message as a borderless image, plus a received or sent summary in the
 * pay-info line. bindContentView resolves the attachment against the locally cached gift
 * catalogue, copies the catalogue's name and URL onto it, and then loads the image. showPayInfo
 * and onItemClick read the same giftAttachment field, so they depend on bindContentView having
 * stored it first. A tap posts the resolved GiftBean on the RxBus.
 */
package app.chat.nim.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.db.DataManager;
import app.util.CommonUtils;
import app.common.core.util.rx.RxBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.ui.msg.nim.msg.GiftAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import java.util.Map;

public class GiftMsgViewHolder extends MsgViewHolderBase {
    private ImageView imageView;
    private GiftAttachment giftAttachment;
    public GiftMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns 0 rather than a drawable id for the incoming side; rightBackground does the same for
     * outgoing, so neither side names a bubble resource.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    /**
     * This layout and view id are the same ones StickerViewHolder uses.
     */
    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_sticker;
    }

    @Override
    public void inflateContentView() {
        imageView = findViewById(R.id.message_item_sticker_image);
        // Caps the width at the same max edge that the thumbnail holders use.
        imageView.setMaxWidth(MsgViewHolderThumbBase.getImageMaxEdge());
    }

    /**
     * Returns true for every long click, with no other action taken here.
     */
    @Override
    public boolean onItemLongClick() {
        return true;
    }



    @Override
    public void bindContentView() {

        // If the attachment is null, the method returns before imageView is touched, so it keeps
        // whatever it showed before.
        giftAttachment = (GiftAttachment) message.getAttachment();
        if (giftAttachment == null) {
            return;
        }

        GiftBean giftBean;
        // A non-empty unionGiftId selects the union gift lookup; otherwise the regular gift lookup
        // is used. Both search by the attachment's giftUrl.
        if (!TextUtils.isEmpty(giftAttachment.unionGiftId)) {
            giftBean = DataManager.getInstance().getUnionGiftByUrl(giftAttachment.giftUrl);
        } else {

            giftBean = DataManager.getInstance().getGiftByUrl(giftAttachment.giftUrl);
        }
        // On a match, the catalogue's name and URL overwrite the attachment's, changing the object
        // held by the message. With no match, the attachment's own values stay.
        if (giftBean != null) {
            giftAttachment.giftName = giftBean.giftName;
            giftAttachment.giftUrl = giftBean.giftUrl;
        }

        // Disk caching is disabled for this request. A failed load shows the default failed-image
        // drawable.
        Glide.with(context).load(giftAttachment.giftUrl).apply(new RequestOptions().error(R.drawable.nim_default_img_failed).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    @Override
    public void onItemClick() {
        // Uses the same URL lookup as bindContentView, then falls back to a lookup by giftId if
        // the URL finds nothing.
        GiftBean giftBean;
        if (!TextUtils.isEmpty(giftAttachment.unionGiftId)) {
            giftBean = DataManager.getInstance().getUnionGiftByUrl(giftAttachment.giftUrl);
        } else {

            giftBean = DataManager.getInstance().getGiftByUrl(giftAttachment.giftUrl);
        }
        if (giftBean == null) {
            giftBean = DataManager.getInstance().getGiftById(giftAttachment.giftId);
        }

        // If neither lookup matches, nothing is posted.
        if (giftBean != null) {
            RxBus.getDefault().post(giftBean);
        }
    }

    @Override
    public void showPayInfo() {
        // The remote extension carries the recCnt and sendCnt values that fill the summary
        // templates.
        Map<String, Object> map = message.getRemoteExtension();
        // Hidden first, so a recycled view never keeps a previous message's text when no template
        // is applied.
        tvPayInfo.setVisibility(View.GONE);
        if (map != null) {
            String recCnt = CommonUtils.trimNumericString(String.valueOf(map.get("recCnt")));
            String sendCnt = CommonUtils.trimNumericString(String.valueOf(map.get("sendCnt")));
            // Incoming messages use recCnt. A gift whose giftId equals MsApplication.guardId uses
            // the guard template, which takes no gift name.
            if (message.getDirect() == MsgDirectionEnum.In) {
                if (giftAttachment.giftId.equals(MsApplication.guardId)) {
                    tvPayInfo.setText(String.format(view.getContext().getString(R.string.tx_im_guard_rec_tips), recCnt));
                } else {
                    tvPayInfo.setText(String.format(view.getContext().getString(R.string.tx_im_gift_rec_tips), giftAttachment.giftName, recCnt));
                }

                tvPayInfo.setVisibility(View.VISIBLE);
            } else {
                if (giftAttachment.giftId.equals(MsApplication.guardId)) {
                    // Outgoing messages show sendCnt, or giftPrice when sendCnt is empty.
                    tvPayInfo.setText(String.format(view.getContext().getString(R.string.tx_im_guard_send_tips), TextUtils.isEmpty(sendCnt) ? giftAttachment.giftPrice : sendCnt));
                } else {
                    tvPayInfo.setText(String.format(view.getContext().getString(R.string.tx_im_gift_send_tips), giftAttachment.giftName, TextUtils.isEmpty(sendCnt) ? giftAttachment.giftPrice : sendCnt));
                }

                tvPayInfo.setVisibility(View.VISIBLE);
            }
        } else {
            tvPayInfo.setVisibility(View.GONE);
        }
    }
}
