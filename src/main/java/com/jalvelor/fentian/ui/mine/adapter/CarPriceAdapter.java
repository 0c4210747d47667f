/*
 * Lists car price options and marks one as chosen through the price text view's selected state.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CarPriceBean;

import java.util.List;

public class CarPriceAdapter extends BaseQuickAdapter<CarPriceBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first option shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public CarPriceAdapter(@Nullable List<CarPriceBean> data) {
        super(R.layout.item_car_price, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CarPriceBean item) {
        TextView tv = helper.getView(R.id.tv_price);
        tv.setText(String.format(mContext.getString(R.string.tx_day_coin), item.expireDayDesc, CommonUtils.trimNumericString(item.price)));
        tv.setSelected(selectedPosition == helper.getPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so both the old and the new selection redraw.
        notifyDataSetChanged();
    }
}
