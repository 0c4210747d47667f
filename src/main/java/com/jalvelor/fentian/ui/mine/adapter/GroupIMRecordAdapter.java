/*
 * Binds each group-message record to a row showing how many targets it was sent to, with the count
 * tinted blue, plus the send time and message text. The constructor stores the given context in
 * the inherited field, because binding reads string and colour resources from it.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.RecordListBean;

import java.util.List;

public class GroupIMRecordAdapter extends BaseQuickAdapter<RecordListBean.GroupIMBean,BaseViewHolder> {

    public GroupIMRecordAdapter(Context mContext, @Nullable List<RecordListBean.GroupIMBean> data) {
        super(R.layout.item_group_im_record,data);
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, RecordListBean.GroupIMBean item) {
        String targetCnt = item.sendTargetNum;
        String cntStr = String.format(mContext.getResources().getString(R.string.tx_send_x_cnt), targetCnt);
        SpannableString spannableString = new SpannableString(cntStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_blue));
        // The tint starts at the first place the count text appears in the formatted string and
        // stops one character before the end, so the last character keeps the default colour. For
        // example, in a 10-character string with the count at index 3, characters 3 to 8 are
        // tinted.
        spannableString.setSpan(colorSpan, cntStr.indexOf(targetCnt), cntStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv_cnt = helper.getView(R.id.tv_send_cnt);
        tv_cnt.setText(spannableString);
        helper.setText(R.id.tv_time, String.format( mContext.getString(R.string.tx_send_time), item.sendTimeStr))
                .setText(R.id.tv_content, item.contentText);

    }
}
