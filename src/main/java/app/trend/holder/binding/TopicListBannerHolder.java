/*
 * Supplies banner pages for TopicListBannerBean items: createView builds one ImageView that later
 * UpdateUI calls fill with the item's imgUrl through GlideImageLoader, so createView must run
 * before UpdateUI.
 */
package app.trend.holder.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.image.GlideImageLoader;

import com.jalvelor.fentian.module.bean.TopicListBannerBean;
import com.jalvelor.fentian.widget.convenientbanner.holder.Holder;

public class TopicListBannerHolder implements Holder<TopicListBannerBean.ListBean> {
    /**
     * One holder owns one view, replaced each time createView runs.
     */
    private ImageView imageView;

    @Override
    public void UpdateUI(Context context, int position, TopicListBannerBean.ListBean data) {
        GlideImageLoader.loadSafely(context,data.imgUrl, imageView);
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // ImageView.ScaleType.FIT_XY:不按比例缩放，缩放到控件大小
        return imageView;
    }
}
