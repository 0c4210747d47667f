/*
 * Fills each chat row from a MsgLiveBean, putting msgName in the left text and msgShow in the
 * right, and colours the left text by message type.
 */
package com.jalvelor.fentian.ui.video.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.MsgLiveBean;

import java.util.List;

public class ChatIMAdapter extends BaseQuickAdapter<MsgLiveBean, BaseViewHolder> {

    public ChatIMAdapter(@Nullable List<MsgLiveBean> data) {
        super(R.layout.item_live_chat, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgLiveBean item) {
        helper.setText(R.id.tv_left, item.msgName)
                .setText(R.id.tv_right, item.msgShow);
        TextView tv_left = helper.getView(R.id.tv_left);

        // Only a msgType of exactly "0" gets the accent colour; any other value, null included,
        // falls to white, since the constant-first equals never throws.
        if ("0".equals(item.msgType)) {
            tv_left.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            tv_left.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
