/*
 * Shows a list of gift image URLs, loading each one into iv_gift of an item_gift_list row, with
 * ic_load_none shown if loading fails.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.widget.ImageView;

import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GiftListAdapter(List<String> list) {
        super(R.layout.item_gift_list, list);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_gift);
        // Each list string is used directly as the image URL.
        GlideImageLoader.loadWithError(mContext,item,R.drawable.ic_load_none,imageView);

    }
}
