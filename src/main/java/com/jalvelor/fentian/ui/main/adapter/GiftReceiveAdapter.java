/*
 * Binds the received-gift list. Each gift's image and name are shown. A gift with a zero count is
 * greyed out and has no count label, while any other count shows as "X n".
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.ReceiveGiftBean;

import java.util.List;

/**
 * 收礼列表适配器
 */
public class GiftReceiveAdapter extends BaseQuickAdapter<ReceiveGiftBean.GiftListBean, BaseViewHolder> {

    public GiftReceiveAdapter(List<ReceiveGiftBean.GiftListBean> giftListBeans) {
        super(R.layout.item_gift_rec, giftListBeans);
    }

    @Override
    public void convert(BaseViewHolder helper, ReceiveGiftBean.GiftListBean item) {
        ImageView imageView = helper.getView(R.id.iv_gift_show);

        // Saturation 0 turns the image grey for gifts with no count. The else branch clears the
        // filter because a recycled row may still carry the grey one.
        if (item.giftNum == 0) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            imageView.setColorFilter(new ColorMatrixColorFilter(cm));
            helper.setText(R.id.tv_gift_rec, "");
        } else {
            imageView.setColorFilter(null);
            helper.setText(R.id.tv_gift_rec, "X " + item.giftNum);
        }

        GlideImageLoader.loadWithError(mContext,item.giftImage,
                R.drawable.ic_gift_preload,imageView);
        // Concatenating with "" turns a null name into the text "null".
        helper.setText(R.id.tv_gift_name, item.giftName + "");
    }
}
