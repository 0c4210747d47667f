/*
 * Binds rows of a notification list about activity on posts: who acted, when, a thumbnail of the
 * post, and a short preview chosen by dynamicOperateType. On every bind tv_already_read is hidden
 * and layout_item is shown. The thumbnail comes from voiceBackgroudImageUrl for voice posts
 * (dynamicType 2) and from dynamicImage otherwise.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.TrendMsgBean;
import com.jalvelor.fentian.util.SpanUtils;

import java.util.List;

public class TrendMsgAdapter extends BaseQuickAdapter<TrendMsgBean, BaseViewHolder> {
    public TrendMsgAdapter(int layoutResId, @Nullable List<TrendMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TrendMsgBean item) {
        //未读消息处理
        helper.setVisible(R.id.tv_already_read, false);
        helper.setVisible(R.id.layout_item, true);
        ImageView ivHeader = helper.getView(R.id.item_iv_header);
        ImageView ivDynamic = helper.getView(R.id.iv_dynamic_photo);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvName = helper.getView(R.id.tv_name);

        // The avatar and the post thumbnail are both requested at the 200 size, with ic_load_none
        // on failure.
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.photo), R.drawable.ic_load_none, ivHeader);
        //语音动态配图
        if (item.dynamicType == 2) {//语音动态
            GlideImageLoader.loadWithError(mContext, ImageUrls.resize200Url(item.voiceBackgroudImageUrl), R.drawable.ic_load_none, ivDynamic);
        } else {
            GlideImageLoader.loadWithError(mContext, ImageUrls.resize200Url(item.dynamicImage), R.drawable.ic_load_none, ivDynamic);
        }

        helper.setText(R.id.tv_name, item.nickName);
        //显示时间处理
        try {
            helper.setText(R.id.tv_time, CommonUtils.formatTimeAgo(Long.parseLong(item.reviewTime)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //动态预览

        //dynamicOperateType 1,评论 2,赞 3,礼物 4,听
        switch (item.dynamicOperateType) {
            case 1://评论
                tvContent.setText(item.reviewContent);
                break;
            case 2://赞
                tvContent.setText(new SpanUtils().append("【赞】").setForegroundColor(mContext.getResources().getColor(R.color.trend_msg_like)).build());
                break;
            case 3://礼物
                tvContent.setText(new SpanUtils().append("【" + item.reviewContent + "】").setForegroundColor(mContext.getResources().getColor(R.color.trend_msg_gift))
                        .append("x1").setForegroundColor(mContext.getResources().getColor(R.color.main_text_black)).build());
                break;
            case 4://听
                tvContent.setText(new SpanUtils().append("【语音】").setForegroundColor(mContext.getResources().getColor(R.color.trend_msg_dynamic_audio))
                        .append("x1").setForegroundColor(mContext.getResources().getColor(R.color.main_text_black)).build());
                break;


        }


    }
}
