package com.jalvelor.fentian.ui.msg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.SendNumBean;

import java.util.List;

/**
 * The gift panel's list of how many to send: each row shows the count and its tip
 * (for example "520" and "我爱你").
 */
public class GiftNumAdapter extends BaseQuickAdapter<SendNumBean, BaseViewHolder> {

    public GiftNumAdapter(List<SendNumBean> data) {
        super(R.layout.item_gift_num, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendNumBean item) {
        helper.setText(R.id.tv_send_num, item.sendNum == null ? "" : item.sendNum)
                .setText(R.id.tv_send_tips, item.sendTips == null ? "" : item.sendTips);
    }
}
