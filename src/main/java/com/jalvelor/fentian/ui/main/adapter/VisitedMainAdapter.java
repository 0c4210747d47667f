/*
 * Shows a row of circular avatars. Each list item is an image URL passed through resize200Url,
 * with ic_no_choose as the fallback drawable.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.widget.ImageView;

import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;

import java.util.List;

public class VisitedMainAdapter extends BaseQuickAdapter<String,BaseViewHolder>  {
    public VisitedMainAdapter(List<String> data) {
        super(R.layout.item_visited_list,data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_gift);

        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item), R.drawable.ic_no_choose, imageView);

    }

}
