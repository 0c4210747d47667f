/*
 * Binds hot-dynamic header items, loading each photo at its 480 resize URL into
 * item_iv_hot_dynamic, with ic_load_none shown if loading fails.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HotDynamicList;

import java.util.List;

public class HotTrendHeaderAdapter extends BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> {

    public HotTrendHeaderAdapter(@Nullable List<HotDynamicList.DynamicHotListBean> data) {
        super(R.layout.item_hot_dynamic, data);

    }

    @Override
    public void convert(BaseViewHolder helper, HotDynamicList.DynamicHotListBean item) {
        ImageView iv = helper.getView(R.id.item_iv_hot_dynamic);
        // tv_audio_type is visible only when dynamicType is 2, and is reset on every bind so
        // reused rows do not keep it.
        helper.setVisible(R.id.tv_audio_type, item.dynamicType == 2);
        GlideImageLoader.loadWithError(mContext, ImageUrls.resize480Url(item.photo),
                R.drawable.ic_load_none,
                iv);
    }
}
