/*
 * Binds a grid of selectable "today follow" photo cells, sized from a screen width the caller
 * passes in. Each cell shows a rounded photo, a city label, and a check icon that reflects the
 * item's checked flag.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.TodayFollowList;

import java.util.List;

public class MainTodayFollowAdapter extends BaseQuickAdapter<TodayFollowList.NearbyListBean, BaseViewHolder> {

    /**
     * This is a raw width supplied by the caller, and the arithmetic in convert treats it as
     * pixels.
     */
    private int screenWidth;
    public static final String TAG = MainTodayFollowAdapter.class.getSimpleName();
    public MainTodayFollowAdapter(@Nullable List<TodayFollowList.NearbyListBean> data,int screenWidth) {
        super(R.layout.item_main_today_follow,data);
        this.screenWidth = screenWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, TodayFollowList.NearbyListBean item) {
        FrameLayout flLayout = helper.getView(R.id.fl_layout);

        ImageView ivCheck = helper.getView(R.id.iv_check);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);

        // Three cells fit per row after subtracting a fixed 140 pixels. A width of 1080 gives
        // (1080 - 140) / 3 = 313, and the photo inside is 35 pixels smaller, at 278.
        int itemSize = (screenWidth - 140 ) / 3;
        ViewGroup.LayoutParams layoutParams = flLayout.getLayoutParams();

        layoutParams.width = itemSize;
        layoutParams.height = itemSize;

        flLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams photoLayoutParams = ivPhoto.getLayoutParams();

        photoLayoutParams.width = itemSize - 35;
        photoLayoutParams.height = itemSize - 35;

        ivPhoto.setLayoutParams(photoLayoutParams);

        helper.setText(R.id.tv_city,item.city);

        // Both states set an icon, so a recycled cell never shows the previous item's selection.
        if (item.checked){
            ivCheck.setImageResource(R.drawable.ic_check_yes);
        }else {
            ivCheck.setImageResource(R.drawable.ic_check_no);
        }

        GlideImageLoader.loadRounded(mContext,item.photo,30,ivPhoto);

    }

}
