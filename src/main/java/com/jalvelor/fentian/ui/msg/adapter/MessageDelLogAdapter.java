package com.jalvelor.fentian.ui.msg.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.MessageLogBean;

import java.util.List;

/**
 * The call log in delete mode: each row as in the call log, with a check mark that shows whether
 * the row is picked for deletion (the row's isSelected).
 */
public class MessageDelLogAdapter extends MessageLogAdapter {

    public MessageDelLogAdapter(List<MessageLogBean.DataBean> data) {
        super(R.layout.item_message_del_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageLogBean.DataBean item) {
        super.convert(helper, item);
        View mark = helper.getView(R.id.cb_select);
        if (mark instanceof CompoundButton) {
            ((CompoundButton) mark).setChecked(item.isSelected);
        } else if (mark != null) {
            mark.setSelected(item.isSelected);
        }
    }
}
