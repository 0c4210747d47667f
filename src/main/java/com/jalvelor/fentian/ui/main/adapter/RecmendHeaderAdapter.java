/*
 * Binds a recommended-topic card: a title wrapped in a formatted string resource, a slogan, a
 * background image resized for banners, and an optional label icon. Empty title and slogan are
 * written as empty text, so recycled cards do not keep earlier values.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.TopicRecommendBean;

import java.util.List;

public class RecmendHeaderAdapter extends BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> {


    public RecmendHeaderAdapter(@Nullable List<TopicRecommendBean.ListBean> data) {
        super(R.layout.item_rec_topic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicRecommendBean.ListBean item) {

        helper.setText(R.id.tv_topic_title,TextUtils.isEmpty(item.title) ? "" : mContext.getString(R.string.topic_area, item.title))
                .setText(R.id.tv_topic_content, TextUtils.isEmpty(item.slogan) ? "" : item.slogan);

        ImageView imageView = helper.getView(R.id.iv_topic_bac);

        // A missing image URL is passed as an empty string instead of being run through the resize
        // helper.
        String bg_url = TextUtils.isEmpty(item.imgUrl) ? "" : ImageUrls.resizeBanner480Url(item.imgUrl);

        GlideImageLoader.loadSafely(mContext, bg_url, imageView);

        ImageView imageIcon = helper.getView(R.id.iv_label);
        // The label is hidden when there is no label URL, and made visible again when a later item
        // has one.
        if (!TextUtils.isEmpty(item.labelUrl)) {

            GlideImageLoader.loadSafely(mContext, item.labelUrl, imageIcon);
            imageIcon.setVisibility(View.VISIBLE);
        } else {
            imageIcon.setVisibility(View.GONE);
        }

    }
}
