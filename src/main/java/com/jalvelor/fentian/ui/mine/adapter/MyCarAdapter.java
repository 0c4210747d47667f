/*
 * Shows the user's cars with image, name and renewal expiry. One row can be marked as chosen: that
 * row's button reads "已选择" with a grey background, and the others read "选择".
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CarBean;
import com.jalvelor.fentian.module.bean.CarDriveBean;

import java.util.List;

public class MyCarAdapter extends BaseQuickAdapter<CarDriveBean, BaseViewHolder> {
    /**
     * -1 means no row is selected, because no holder position matches it.
     */
    public int selectedPosition = -1;

    public MyCarAdapter(@Nullable List<CarDriveBean> data) {
        super(R.layout.item_my_car, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CarDriveBean item) {
        CarBean carBean = item.carDTO;
        GlideImageLoader.loadSafely(mContext, carBean.carImageUrl, (ImageView) helper.getView(R.id.iv_car_pic));
        helper.setText(R.id.tv_car_name, carBean.carName);
        if (helper.getPosition() == selectedPosition) {
            helper.setText(R.id.tv_sel, "已选择").setBackgroundRes(R.id.tv_sel, R.drawable.sp_tv_follow_grey_bg);
        } else {
            helper.setText(R.id.tv_sel, "选择").setBackgroundRes(R.id.tv_sel, R.drawable.sp_tv_follow_bg);
        }
        // Cars with no holder record get an empty time text, so a recycled row does not keep an
        // earlier expiry.
        if (item.carHolderDO != null) {
            helper.setText(R.id.tv_car_time, "续费:" + item.carHolderDO.expireTimeStr);
        } else {
            helper.setText(R.id.tv_car_time, "");
        }

    }

    /**
     * Only stores the index without notifying the adapter, so rows change appearance only after
     * the caller triggers a rebind.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
