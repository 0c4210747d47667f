package com.jalvelor.fentian.ui.msg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.MessageLogBean;

import java.util.List;

/**
 * The video call log: the other person's avatar and name, when the call was, and how long it
 * lasted ("未接通" when it never connected).
 */
public class MessageLogAdapter extends BaseQuickAdapter<MessageLogBean.DataBean, BaseViewHolder> {

    public MessageLogAdapter(List<MessageLogBean.DataBean> data) {
        super(R.layout.item_message_log, data);
    }

    public MessageLogAdapter(int layoutResId, List<MessageLogBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageLogBean.DataBean item) {
        MessageLogBean.CustomerDto customer = item.customerCommonViewDto;
        String name = "";
        String photo = null;
        boolean male = false;
        if (customer != null) {
            name = TextUtils.isEmpty(customer.nickName) ? customer.customerId : customer.nickName;
            photo = customer.photo;
            male = "1".equals(customer.sex);
        }
        ImageView head = helper.getView(R.id.iv_head);
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(photo),
                male ? R.drawable.ic_boy : R.drawable.ic_girl, head);
        helper.setText(R.id.tv_name, name == null ? "" : name)
                .setText(R.id.tv_time, item.createTimeStr == null ? "" : item.createTimeStr)
                .setText(R.id.tv_call_info, describeCall(item));
    }

    /**
     * "视频通话 02:05" for a call that lasted 125 seconds, "未接通" for one that never connected.
     */
    public static String describeCall(MessageLogBean.DataBean item) {
        int seconds = 0;
        if (!TextUtils.isEmpty(item.callDuration)) {
            try {
                seconds = (int) Double.parseDouble(item.callDuration);
            } catch (NumberFormatException e) {
                seconds = 0;
            }
        }
        if (seconds <= 0) {
            return "未接通";
        }
        return "视频通话 " + CommonUtils.formatDurationSeconds(seconds);
    }
}
