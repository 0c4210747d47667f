/*
 * Binds rows of received gifts. Each gift image is drawn with a preload fallback, and its count is
 * shown with an "x" prefix.
 */
package com.jalvelor.fentian.ui.main.adapter;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.ReceiveGiftsBean;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.List;

/**
 * 用户收礼显示Adapter
 */
public class CustomerGiftReceiveAdapter extends BaseQuickAdapter<ReceiveGiftsBean, BaseViewHolder> {

    public CustomerGiftReceiveAdapter(int mainItemLayoutId, @Nullable List<ReceiveGiftsBean> data) {
        super(mainItemLayoutId, data);
    }
    @Override
    public void convert(BaseViewHolder helper, ReceiveGiftsBean item) {
        PhotoWithPendantView iv = helper.getView(R.id.iv_gift);

        // The gift picture goes into the pendant image view of the PhotoWithPendantView, not its
        // photo view.
        GlideImageLoader.loadWithError(mContext,item.imgUrl,
                R.drawable.ic_gift_preload,
                iv.getIvPendant());
        // A num of 3 is shown as "x3".
        helper.setText(R.id.tv_gift_num, "x"+item.num);
    }
}
