/*
 * Renders a reward-gift message in one of two containers: the received layout for incoming
 * messages and the sent layout for outgoing ones. Whether a reward was already given is checked by
 * searching the P2P session for locally stored messages matching this message's uuid. Binding uses
 * that result for the tip text, and a click uses it to decide whether to post a RewardMsgEvent on
 * the RxBus. Both searches are asynchronous, so their outcome lands in the callbacks after the
 * calling method has returned.
 */
package app.chat.nim.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.util.rx.RxBus;

import com.bumptech.glide.Glide;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.RewardMsgEvent;
import com.jalvelor.fentian.ui.msg.nim.msg.RewGiftAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.List;

public class RewardGiftViewHolder extends MsgViewHolderBase {

    private LinearLayout recContainer;
    private ImageView recGiftImage;
    private TextView recMsgText;
    private TextView recMsgTips;

    private LinearLayout sendContainer;
    private ImageView sendGiftImage;
    private TextView sendMsgText;
    private TextView sendMsgTips;

    private ImageView spareImage;

    public RewardGiftViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_item_rew_gift_message;
    }

    @Override
    public void inflateContentView() {
        recContainer = (LinearLayout) findViewById(R.id.ll_rec_container);
        recGiftImage = (ImageView) findViewById(R.id.iv_gift_rec);
        recMsgText = (TextView) findViewById(R.id.tv_rec_msg);
        recMsgTips = (TextView) findViewById(R.id.tv_rec_msg_tips);

        sendContainer = (LinearLayout) findViewById(R.id.ll_send_container);
        sendGiftImage = (ImageView) findViewById(R.id.iv_gift_send);
        sendMsgText = (TextView) findViewById(R.id.tv_send_msg);
        sendMsgTips = (TextView) findViewById(R.id.tv_send_msg_tips);
    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }

    @Override
    public void bindContentView() {
        // A null attachment returns before the containers are toggled, so they keep their prior
        // visibility.
        RewGiftAttachment attachment = (RewGiftAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        // Exactly one container is visible at a time, and the gift image loads into the ImageView
        // inside it.
        if (message.getDirect() == MsgDirectionEnum.In) {
            recContainer.setVisibility(View.VISIBLE);
            sendContainer.setVisibility(View.GONE);
            Glide.with(context).load(attachment.giftUrl).into(recGiftImage);
        } else {
            recContainer.setVisibility(View.GONE);
            sendContainer.setVisibility(View.VISIBLE);
            Glide.with(context).load(attachment.giftUrl).into(sendGiftImage);
        }

        // A locally stored message with this uuid as session means the reward was already given
        NIMClient.getService(MsgService.class).searchSession(message.getUuid(), SessionTypeEnum.P2P, message.getSessionId()).setCallback(new RequestCallbackWrapper<List<MsgIndexRecord>>() {
            @Override
            public void onResult(int i, List<MsgIndexRecord> list, Throwable throwable) {
                if (list != null && list.size() > 0) {
                    recMsgTips.setText("已打赏");
                } else {
                    recMsgTips.setText(R.string.tx_tap_to_rew_gift);
                }
            }
        });
    }

    @Override
    public void onItemClick() {
        // Only incoming messages react to a tap; outgoing ones do nothing.
        if (message.getDirect() == MsgDirectionEnum.In) {
            NIMClient.getService(MsgService.class).searchSession(message.getUuid(), SessionTypeEnum.P2P, message.getSessionId()).setCallback(new RequestCallbackWrapper<List<MsgIndexRecord>>() {
                @Override
                public void onResult(int i, List<MsgIndexRecord> list, Throwable throwable) {
                    // The event is posted only when the search finds no matching record, so an
                    // already-given reward cannot be started twice from here. The attachment is
                    // re-read from the message inside the callback.
                    if (list == null || list.size() == 0) {
                        RewGiftAttachment attachment = (RewGiftAttachment) message.getAttachment();
                        // Carries the session id, the gift's identity and price fields, and this
                        // message's uuid. The uuid is the same value the searches above use to
                        // detect a given reward.
                        RxBus.getDefault().post(new RewardMsgEvent(message.getSessionId(),
                                attachment.giftName,
                                attachment.giftId,
                                attachment.unionGiftId,
                                attachment.giftPrice,
                                attachment.giftUrl,
                                message.getUuid()
                        ));
                    }
                }
            });
        }
    }
}
