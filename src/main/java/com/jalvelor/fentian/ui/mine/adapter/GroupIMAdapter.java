/*
 * Lists group messages, each with a button showing review state: checkStatus 1 shows the waiting
 * text in dark type on a transparent background, any other value shows the send text in white on a
 * drawable background.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.SendGroupIMBean;

import java.util.List;

public class GroupIMAdapter extends BaseQuickAdapter<SendGroupIMBean, BaseViewHolder> {


    public GroupIMAdapter(@Nullable List<SendGroupIMBean> data) {
        super(R.layout.item_group_im, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SendGroupIMBean item) {

        // The button is registered for item-child clicks in both states.
        helper.setText(R.id.tv_content, item.contentText)
                .setText(R.id.tv_reviewing, item.checkStatus == 1 ? R.string.tx_wait_verying : R.string.tx_send_group_im)
                .addOnClickListener(R.id.tv_reviewing);
        TextView btnTxt = helper.getView(R.id.tv_reviewing);
        // Status 1: still waiting for review
        if (item.checkStatus == 1) {
            // Both branches set background and text colour, so a recycled row never keeps the
            // other state's look.
            btnTxt.setBackgroundColor(0x00000000);
            btnTxt.setTextColor(mContext.getResources().getColor(R.color.normal_txt_black));
        } else {
            btnTxt.setBackgroundResource(R.drawable.sp_tv_get_code);
            btnTxt.setTextColor(mContext.getResources().getColor(R.color.white));
        }

    }

}
