/*
 * Banner page holder: createView makes one ImageView that stretches to fill the page, and UpdateUI
 * loads the item's imageUrl into it. createView must run before UpdateUI, because UpdateUI uses
 * the view field that createView sets.
 */
package app.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.image.GlideImageLoader;

import com.jalvelor.fentian.module.bean.BannerListBean;
import com.jalvelor.fentian.widget.convenientbanner.holder.Holder;

public class BannerHolder  implements Holder<BannerListBean.BannerItemsBean> {
    private ImageView imageView;

    @Override
    public void UpdateUI(Context context, int position, BannerListBean.BannerItemsBean bannerItemsBean) {
        GlideImageLoader.loadSafely(context,bannerItemsBean.imageUrl,imageView);
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
