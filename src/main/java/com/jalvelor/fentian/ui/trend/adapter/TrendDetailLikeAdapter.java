/*
 * Binds one row per user who liked a post: relative time, nickname, avatar with pendant, VIP
 * badge, and taps that open that user's profile. The comment icon and the comment text are hidden
 * in every row. BaseQuickAdapter calls convert for each visible position, so each branch below
 * resets whatever the previous item set on the reused views.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.trend.module.TrendDetailData;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.List;

public class TrendDetailLikeAdapter extends BaseQuickAdapter<TrendDetailData.DynamicLikeItemsEntity, BaseViewHolder> {
    public TrendDetailLikeAdapter(int layoutResId, @Nullable List<TrendDetailData.DynamicLikeItemsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final TrendDetailData.DynamicLikeItemsEntity item) {
        // createdDate must be a decimal number string; Long.parseLong throws NumberFormatException
        // otherwise, and nothing in this bind catches it.
        helper.setText(R.id.tv_time, CommonUtils.formatTimeAgo(Long.parseLong(item.createdDate)))
                .setVisible(R.id.iv_discuss, false)
                .setVisible(R.id.tv_discuss, false)
                .setText(R.id.tv_nickname, item.customerInfoDtoLike.nickName);
        // 展示挂件
        VipInfoVO vipInfoVO = item.customerInfoDtoLike.vipInfoVO;
        PhotoWithPendantView photoWithPendantView = helper.getView(R.id.iv_photo);
        TextView ivNickname = helper.getView(R.id.tv_nickname);
        // With no vipInfoVO the pendant and badge are cleared, so a recycled row never keeps the
        // previous user's pendant or badge.
        if (vipInfoVO != null) {
            photoWithPendantView.setPhotoPendant(vipInfoVO.avatarPendantUrl);
            // Only vipStatus 3 shows a badge, chosen by vipLevel; any other status restores the
            // plain black nickname.
            if (vipInfoVO.vipStatus == 3) {
                VipUtils.showVipBadge(mContext, ivNickname, vipInfoVO.vipLevel);
            } else {
                VipUtils.resetVipBadge(mContext, ivNickname, R.color.main_text_black);
            }
        } else {
            photoWithPendantView.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, ivNickname, R.color.main_text_black);
        }
        // The avatar goes into the inner image of the pendant view and is requested at the 200
        // size; ic_load_none shows if loading fails.
        GlideImageLoader.loadCircleWithError(
                mContext,
                ImageUrls.resize200Url(item.customerInfoDtoLike.photo),
                R.drawable.ic_load_none,
                photoWithPendantView.getIvPhoto());

        // Listeners are set anew on each bind and replace the recycled row's old ones, so the
        // final item captured here is the one that opens. Avatar and nickname both open the
        // liker's profile, passing customerId as a string.
        photoWithPendantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerInfoActivity.start(mContext, item.customerInfoDtoLike.customerId + "", false);
            }
        });
        ivNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerInfoActivity.start(mContext, item.customerInfoDtoLike.customerId + "", false);
            }
        });
    }
}
