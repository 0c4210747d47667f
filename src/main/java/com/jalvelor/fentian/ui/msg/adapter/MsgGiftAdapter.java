package com.jalvelor.fentian.ui.msg.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.GiftBean;

import java.util.List;

/**
 * One page of the gift panel's grid: picture, name and price of each gift. The selected gift's
 * cell is shown selected; setSelectedItem(-1) clears the selection.
 */
public class MsgGiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    private final ViewGroup container;
    private int selectedItem = -1;

    public MsgGiftAdapter(int layoutResId, List<GiftBean> data, ViewGroup container) {
        super(layoutResId, data);
        this.container = container;
    }

    /**
     * Position on this page of the selected gift, or -1 for none.
     */
    public void setSelectedItem(int position) {
        int old = selectedItem;
        selectedItem = position;
        if (old >= 0 && old < getData().size()) {
            notifyItemChanged(old + getHeaderLayoutCount());
        }
        if (position >= 0 && position < getData().size()) {
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        ImageView imageView = helper.getView(R.id.iv_gift_show);
        GlideImageLoader.loadWithError(mContext, ImageUrls.nullToEmpty(item.giftUrl), R.drawable.ic_gift_preload,
                imageView);
        String price = item.giftPrice == null ? "" : item.giftPrice;
        try {
            price = (int) Float.parseFloat(price) + mContext.getString(R.string.petal);
        } catch (NumberFormatException e) {
            // An unreadable price is shown as sent.
        }
        helper.setText(R.id.tv_gift_name, item.giftName == null ? "" : item.giftName)
                .setText(R.id.tv_gift_price, price);
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.itemView.setSelected(position == selectedItem);
    }
}
