/*
 * Binds one row per user who listened to a voice post, in the same layout as the like rows but
 * with a fixed caption in tv_discuss. Its list is the dynamicVoiceListenList of the
 * TrendDetailData passed in, so that object must be non-null when the adapter is built. Each bind
 * fills in time, nickname, pendant and VIP badge, and wires taps to the listener's profile. It
 * also marks the nickname with an official icon when the customerId is in the kefu_list string
 * array.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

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

import java.util.Arrays;
import java.util.List;

public class TrendDetailListenAdapter extends BaseQuickAdapter<TrendDetailData.DynamicListenItemsEntity, BaseViewHolder> {

    private TrendDetailData detailData;
    /**
     * Ids from the kefu_list array, loaded once in the constructor and compared as strings against
     * customerId.
     */
    private final List<String> kefuIds;
    public TrendDetailListenAdapter(Context context, int layoutResId, TrendDetailData detailData) {
        super(layoutResId, detailData.dynamicVoiceListenList);
        this.detailData = detailData;
        kefuIds = Arrays.asList(context.getResources().getStringArray(R.array.kefu_list));
    }

    @Override
    public void convert(BaseViewHolder helper, final TrendDetailData.DynamicListenItemsEntity item) {
        // listenTime must parse as a long; a bad value throws NumberFormatException out of
        // convert.
        helper.setText(R.id.tv_time, CommonUtils.formatTimeAgo(Long.parseLong(item.listenTime)))
                .setText(R.id.tv_nickname, item.customerInfo.nickName)
                .setVisible(R.id.iv_discuss, false)
                .setText(R.id.tv_discuss, "偷听了语音");
        PhotoWithPendantView photoWithPendantView = helper.getView(R.id.iv_photo);
        VipInfoVO vipInfoVO = item.customerInfo.vipInfoVO;
        TextView tvNickName = helper.getView(R.id.tv_nickname);
        // Without vipInfoVO the pendant and badge from a recycled row are cleared.
        if (vipInfoVO != null) {
            photoWithPendantView.setPhotoPendant(vipInfoVO.avatarPendantUrl);
            // vipStatus 3 alone gets a badge by vipLevel; other values reset the nickname colour.
            if (vipInfoVO.vipStatus == 3) {
                VipUtils.showVipBadge(mContext, tvNickName, vipInfoVO.vipLevel);
            } else {
                VipUtils.resetVipBadge(mContext, tvNickName, R.color.main_text_black);
            }
        } else {
            photoWithPendantView.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, tvNickName, R.color.main_text_black);
        }
        GlideImageLoader.loadCircleWithError(
                mContext,
                ImageUrls.resize200Url(item.customerInfo.photo),
                R.drawable.ic_load_none,
                photoWithPendantView.getIvPhoto());

        photoWithPendantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerInfoActivity.start(mContext,item.customerInfo.customerId + "", false);
            }
        });
        tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerInfoActivity.start(mContext,item.customerInfo.customerId + "", false);
            }
        });
        // customerId is turned into a string so it can match the resource ids; for example, 1001
        // becomes "1001".
        if (kefuIds.contains(item.customerInfo.customerId+"")) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_guanfang);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvNickName.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Non-official rows clear any icon a recycled row may still carry.
            tvNickName.setCompoundDrawables(null, null, null, null);
        }
    }
}
