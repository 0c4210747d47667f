/*
 * Binds topic cards: a title wrapped in "# … #", the about text, a cover image with ic_load_none
 * as fallback, an optional recommend label, and the content and join counts. Each count is a blue
 * number followed by a grey label.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.TopicListBean;
import com.jalvelor.fentian.util.SpanUtils;

import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<TopicListBean.TopicListData, BaseViewHolder> {
    public TopicListAdapter(@Nullable List<TopicListBean.TopicListData> data) {
        super(R.layout.item_topic_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicListBean.TopicListData item) {
        // A title of "Travel" is shown as "# Travel #".
        helper.setText(R.id.tv_topic_title, "# " + item.title + " #")
                .setText(R.id.tv_topic_content, item.about);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_topic);
        ImageView ivRecommend = (ImageView) helper.getView(R.id.iv_topic_recommend);
        TextView tvContentSum = (TextView) helper.getView(R.id.tv_content_sum);
        TextView tvJoinSum = (TextView) helper.getView(R.id.tv_join_sum);
        //主题图
        GlideImageLoader.loadWithError(mContext, item.imgUrl, R.drawable.ic_load_none, imageView);

        //推荐图标
        if (!TextUtils.isEmpty(item.labelUrl)) {
            GlideImageLoader.loadSafely(mContext,item.labelUrl1,ivRecommend);
            ivRecommend.setVisibility(View.VISIBLE);
        } else {
            // The label view is hidden in this branch and shown in the other, so a recycled card
            // does not keep the previous topic's label.
            ivRecommend.setVisibility(View.GONE);
        }

        // Each setForegroundColor applies to the text appended just before it. With contentNum 12
        // the result is "12" in main_blue followed by "  条动态" in main_text_grey.
        tvContentSum.setText(new SpanUtils()
                .append(item.contentNum).setForegroundColor(mContext.getResources().getColor(R.color.main_blue))
                .append("  条动态").setForegroundColor(mContext.getResources().getColor(R.color.main_text_grey))
                .create());

        tvJoinSum.setText(new SpanUtils()
                .append(item.joinNum).setForegroundColor(mContext.getResources().getColor(R.color.main_blue))
                .append("  人参与").setForegroundColor(mContext.getResources().getColor(R.color.main_text_grey))
                .create());
    }
}
