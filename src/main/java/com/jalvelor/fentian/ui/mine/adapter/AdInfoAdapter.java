/*
 * Binds ad posts into item_ad_info rows: author name, time and text, a round avatar with the logo
 * as fallback, and a photo grid laid out to the screen width less 50dp.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.SystemUtils;
import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.AdInfoBean;
import com.jalvelor.fentian.ui.trend.widget.AdPhotosView;

import java.util.List;

public class AdInfoAdapter extends BaseQuickAdapter<AdInfoBean, BaseViewHolder> {
    public Activity activity;
    private final int picWidth;

    public AdInfoAdapter(Activity activity, @Nullable List<AdInfoBean> data) {
        super(R.layout.item_ad_info, data);
        this.activity = activity;
        // Computed once per adapter, e.g. a 1080px screen at density 3 gives 1080 - 150 = 930px.
        picWidth = SystemUtils.getScreenWidth() - SystemUtils.dp2px(this.activity, 50.0f);

    }

    @Override
    public void convert(BaseViewHolder helper, AdInfoBean item) {

        ImageView head = helper.getView(R.id.iv_header);
        AdPhotosView adPhotosView = helper.getView(R.id.item_ad_recycler_pic);
        helper.setText(R.id.tv_name, item.customerName)
                .setText(R.id.tv_time, item.createTimeStr)
                .setText(R.id.tv_content, item.content);
        // Taps on the text reach the adapter's item-child click listener, not the row click.
        helper.addOnClickListener(R.id.tv_content);

        GlideImageLoader.loadCircleWithError(mContext, item.customerHeadUrl, R.drawable.logo, head);
        if (item.imgUrls != null) {
            adPhotosView.setPhotoUrls(item.imgUrls.imgUrls)
                    .setActivity(activity)
                    .setContainerWidth(picWidth)
                    .setShowOriginal(true).relayoutPhotos();
        } else {
            // With no image list the view is still reset with null, so a recycled row drops the
            // previous post's photos; original-size display is set only when URLs exist.
            adPhotosView.setPhotoUrls(null)
                    .setActivity(activity)
                    .setContainerWidth(picWidth)
                    .relayoutPhotos();
        }
    }

}
