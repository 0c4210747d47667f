/*
 * Binds each car offer into item_buy_car: image and name from carDO, and one line per price
 * option, built from tx_day_coin filled with the duration text and the trimmed price.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CarBean;
import com.jalvelor.fentian.module.bean.CarItemBean;
import com.jalvelor.fentian.module.bean.CarPriceBean;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CarItemBean, BaseViewHolder> {

    public CarAdapter(@Nullable List<CarItemBean> data) {
        super(R.layout.item_buy_car, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CarItemBean carItemBean) {

        CarBean car = carItemBean.carDO;

        GlideImageLoader.loadSafely(mContext, car.carImageUrl, (ImageView) helper.getView(R.id.iv_car_pic));
        helper.setText(R.id.tv_car_name, car.carName);

        StringBuilder info = new StringBuilder();

        List<CarPriceBean> prices = carItemBean.carProductDOS;
        if (prices != null && prices.size() > 0) {
            for (CarPriceBean price : prices) {
                // Each option adds one line ending in a newline, so two options give two lines
                // plus a trailing break, and a null or empty option list leaves the text empty.
                info.append(String.format(mContext.getString(R.string.tx_day_coin), price.expireDayDesc, CommonUtils.trimNumericString(price.price)));
                info.append("\n");
            }
        }
        helper.setText(R.id.tv_info, info);
    }

}
