/*
 * Renders NIM messages that carry a SystemLogAttachment and handles taps on them. bindContentView
 * uses msgType and the message direction to choose between showing the text, showing the APK
 * update box, or deleting the message from local history and hiding it. onItemClick acts only on
 * incoming messages. It copies type "2" text to the clipboard. For type "5" from an account in
 * R.array.kefu_list, it compares the version code in the remote extension with the installed one
 * and either deletes the message or posts an UpdateBean on RxBus.
 */
package app.chat.nim.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.util.rx.RxBus;
import app.util.ClipboardUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.UpdateBean;
import com.jalvelor.fentian.ui.msg.nim.msg.SystemLogAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import java.util.Arrays;
import java.util.Map;

public class SystemLogViewHolder extends MsgViewHolderBase {
    public RelativeLayout container;
    public LinearLayout apkContainer;
    public TextView appInfoText;
    public TextView infoText;
    public TextView msgText;

    public SystemLogViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_syslog;
    }

    /**
     * Reports the item to the base class as a middle item rather than a left or right one.
     */
    @Override
    public boolean isMiddleItem() {
        return true;
    }

    /**
     * Always reports long clicks as handled.
     */
    @Override
    public boolean onItemLongClick() {
        return true;
    }

    @Override
    public void inflateContentView() {
        container = view.findViewById(R.id.rl_container);
        apkContainer = view.findViewById(R.id.ll_apk_container);
        appInfoText = view.findViewById(R.id.tv_app_info);
        infoText = view.findViewById(R.id.tv_info);
        msgText = view.findViewById(R.id.tv_msg_text);
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof SystemLogAttachment) {
            SystemLogAttachment sysLogAttachment = (SystemLogAttachment) attachment;
            String msgType = sysLogAttachment.msgType;
            // Incoming: types "1" and "3" are deleted and hidden, "2", "4" and "5" are shown, and
            // any other type is hidden.
            if (message.getDirect() == MsgDirectionEnum.In) {
                if ("1".equals(msgType) || "3".equals(msgType)) {
                    // The message is removed from local history while it is being bound, and its
                    // container is hidden so the item shows nothing.
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    container.setVisibility(View.GONE);
                } else if ("2".equals(msgType) || "4".equals(msgType) || "5".equals(msgType)) {
                    container.setVisibility(View.VISIBLE);
                    // Type "5" shows the APK box in place of the text, and msgText is not set.
                    if ("5".equals(msgType)) {
                        apkContainer.setVisibility(View.VISIBLE);
                        msgText.setVisibility(View.GONE);
                    } else {
                        msgText.setVisibility(View.VISIBLE);
                        apkContainer.setVisibility(View.GONE);
                        msgText.setText(sysLogAttachment.msgText);
                    }
                } else {
                    container.setVisibility(View.GONE);
                }
            } else {
                // Outgoing: types "2", "3" and "4" are deleted; any other type is shown with a
                // debug prefix, e.g. type "1" with text "x" gives "type 1     x".
                if ("2".equals(msgType) || "3".equals(msgType) || "4".equals(msgType)) {
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    container.setVisibility(View.GONE);
                } else {
                    msgText.setVisibility(View.VISIBLE);
                    apkContainer.setVisibility(View.GONE);
                    msgText.setText("type " + sysLogAttachment.msgType + "     " + sysLogAttachment.msgText);
                    container.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onItemClick() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof SystemLogAttachment) {
            SystemLogAttachment sysLogAttachment = (SystemLogAttachment) attachment;
            String msgType = sysLogAttachment.msgType;
            if (message.getDirect() == MsgDirectionEnum.In) {
                // Type "2" copies msgText under the clip label "msg".
                if ("2".equals(msgType)) {
                    ClipboardUtils.getInstance().copy("msg", sysLogAttachment.msgText);
                    ToastUtil.showTextShort("地址已复制到剪切板");
                } else if ("5".equals(msgType) && Arrays.asList(view.getContext().getResources()
                        .getStringArray(R.array.kefu_list)).contains(message.getFromAccount())) {
                    // an update link is taken only from the official accounts
                    Map<String, Object> remoteExtension = message.getRemoteExtension();
                    if (remoteExtension != null) {
                        // String.valueOf turns a missing "code" into "null", which fails
                        // isDigitsOnly, so nothing happens.
                        String code = String.valueOf(remoteExtension.get("code"));
                        if (TextUtils.isDigitsOnly(code)) {
                            int nowCode = SystemUtils.getVersionCode(view.getContext());
                            // With code "12" and installed version 13, the message is deleted as
                            // outdated; 13 or higher leads to the update path.
                            if (Integer.parseInt(code) < nowCode) {
                                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                                ToastUtil.showTextShort("更新已过期!");
                            } else {
                                UpdateBean bean = new UpdateBean();
                                bean.apkUrl = sysLogAttachment.msgText;
                                // String.valueOf(null) gives "null", so the null check on the map
                                // value is what selects the default R.string.im_tx_update text.
                                String info = String.valueOf(remoteExtension.get("info"));
                                if (remoteExtension.get("info") == null || TextUtils.isEmpty(info)) {
                                    bean.updateLog = view.getContext().getString(R.string.im_tx_update);
                                } else {
                                    bean.updateLog = info;
                                }
                                // The bean carries msgText as its APK URL; afterwards the hosting
                                // activity is finished when there is one, and a toast is shown
                                // otherwise.
                                RxBus.getDefault().post(bean);
                                if (view.getContext() instanceof Activity) {
                                    ((Activity) view.getContext()).finish();
                                } else {
                                    ToastUtil.showTextShort("请返回主页更新");
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
