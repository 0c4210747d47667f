/*
 * Binds gift-shop rows with each GiftBean's image, name and price. A null image URL goes through
 * ImageUrls.nullToEmpty before loading.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.GiftBean;

import java.util.List;

public class GiftShowAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

  public GiftShowAdapter(Context baseActivity, List<GiftBean> list) {
    super(R.layout.item_gift_shop, list);
  }

  @Override
  public void convert(BaseViewHolder helper, GiftBean item) {
    ImageView imageView = helper.getView(R.id.iv_gift_show);
    GlideImageLoader.loadWithError(mContext,
        ImageUrls.nullToEmpty(item.giftUrl),
            R.drawable.ic_gift_preload,
            imageView);
    // The price string is truncated to whole units, so "9.9" shows as 9 followed by the petal
    // label. A non-numeric or null price throws from Float.parseFloat.
    helper.setText(R.id.tv_gift_name, item.giftName + "")
        .setText(R.id.tv_gift_price, (int) Float.parseFloat(item.giftPrice) + mContext.getString(R.string.petal));

  }
}
