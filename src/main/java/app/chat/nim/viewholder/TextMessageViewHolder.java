/*
 * Renders a text chat message in the chat UI kit's message list. inflateContentView looks up the
 * views once per holder, and bindContentView then runs layoutDirection before setting the body
 * text and the click handlers. layoutDirection sets the bubble, text colour and padding by message
 * direction, and marks missed video calls. For incoming messages it also shows a saved translation
 * when the adapter is in overseas mode. Tapping an outgoing message flagged as a video call posts
 * a VideoCallEvent on the RxBus.
 */
package app.chat.nim.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvelor.fentian.widget.framework.util.LogUtils;
import app.common.core.util.rx.RxBus;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.event.VideoCallEvent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import java.util.Map;

/**
 * 文本消息展示
 */
public class TextMessageViewHolder extends MsgViewHolderBase {
    public TextView textBody;                 //文本消息内容
    public MsgAdapter msgAdapter;//消息列表适配器
    private ImageView videoIcon;
    private LinearLayout textContainer;//消息气泡
    private View dividerLine;//分割线
    private TextView transText;//翻译的文字

    /**
     * msgAdapter stays null for any other adapter type, and layoutDirection then hides all
     * translation views as if overseas mode were off.
     */
    public TextMessageViewHolder(BaseMultiItemFetchLoadAdapter baseMultiItemFetchLoadAdapter) {
        super(baseMultiItemFetchLoadAdapter);
        if (baseMultiItemFetchLoadAdapter instanceof MsgAdapter)
            msgAdapter = (MsgAdapter) baseMultiItemFetchLoadAdapter;
    }

    //方向
    private void layoutDirection() {
        if (isReceivedMessage()) {
            if (msgAdapter != null && msgAdapter.isOverSea()) {
                // The translated text is kept in the message's local extension under "msgTranL".
                // When it is present, the translation and divider are shown in place of the
                // translate button mIvTran.
                Map<String, Object> localExtension = message.getLocalExtension();
                if (message.getDirect() == MsgDirectionEnum.In && localExtension != null && localExtension.get("msgTranL") != null) {
                    String str = String.valueOf(localExtension.get("msgTranL"));
                    LogUtils.log(" msgTranL  " + str);
                    MoonUtil.identifyFaceExpression(NimUIKit.getContext(), transText, str, ImageSpan.ALIGN_BOTTOM);
                    transText.setVisibility(View.VISIBLE);
                    mIvTran.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.VISIBLE);
                } else {
                    // Holders are recycled, so the text is cleared to stop an earlier message's
                    // translation from showing.
                    transText.setText("");
                    transText.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.GONE);
                    mIvTran.setVisibility(View.VISIBLE);
                }
            } else {
                transText.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                mIvTran.setVisibility(View.GONE);
            }
            // The larger 15dp inset sits on the left for received messages and on the right for
            // sent ones.
            textContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            textBody.setTextColor(Color.BLACK);
            textBody.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            mIvTran.setVisibility(View.GONE);
            transText.setVisibility(View.GONE);
            textContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            textBody.setTextColor(Color.WHITE);
            textBody.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
        //是否是未接通的视频
        Map<String, Object> extension = message.getRemoteExtension();
        if (null != extension) {
            //根据收发来区分
            if (message.getDirect() == MsgDirectionEnum.In) {
                // String.valueOf turns a missing key into "null", never an empty string, so only a
                // value whose text is exactly "1" passes. An integer 1 also becomes "1" and
                // counts.
                String string = String.valueOf(extension.get("missCall"));
                if (!TextUtils.isEmpty(string) && "1".equals(string)) {
                    videoIcon.setVisibility(View.VISIBLE);
                    textBody.setTextColor(Color.RED);
                } else {
                    // Resetting to black undoes the red a recycled holder may still have from an
                    // earlier missed-call row.
                    videoIcon.setVisibility(View.GONE);
                    textBody.setTextColor(Color.BLACK);
                }
            } else {
                videoIcon.setVisibility(View.GONE);
                String video = String.valueOf(extension.get("missCall"));
                if (!TextUtils.isEmpty(video) && "1".equals(video)) {
                    //发起的视频
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    textBody.setText("           ");
                }
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void inflateContentView() {
        // These ids must exist in nim_message_item_text, or the fields stay null and
        // bindContentView fails.
        textBody = findViewById(R.id.nim_message_item_text_body);
        videoIcon = findViewById(R.id.iv_video);
        textContainer = findViewById(R.id.ll_tv_container);
        dividerLine = findViewById(R.id.view_diver_line);
        transText = findViewById(R.id.nim_message_item_text_trans);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        textBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        String text = getDisplayText();
        // longClickListener comes from the base holder.
        textBody.setOnLongClickListener(longClickListener);
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), textBody, text, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * The method is public and non-final, so a subclass can show text other than the raw message
     * content.
     */
    public String getDisplayText() {
        return message.getContent();
    }

    @Override
    public int leftBackground() {
        // Zero is returned for both sides, and the bubble background is set on textContainer in
        // layoutDirection.
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick(){
        //点击消息时区分是否是未接通视频
        if (message.getDirect() == MsgDirectionEnum.Out) {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension == null) {
                return;
            }
            String string = String.valueOf(remoteExtension.get("missCall"));
            String video = String.valueOf(remoteExtension.get("videoMsg"));
            // && binds tighter than ||, so the event is posted when either missCall or videoMsg
            // equals "1".
            if (!TextUtils.isEmpty(string) && "1".equals(string) || !TextUtils.isEmpty(video) && "1".equals(video)) {
                //发起的视频呼叫电话
                RxBus.getInstance().post(new VideoCallEvent());
            }
        }
    }
}
