/*
 * Binds gift rows on a trend detail from the detail's dynamicGifts list. Each row has a relative
 * time, the sender's nickname, avatar, pendant and VIP badge, and a line reading "送给她" or "送给他"
 * with the gift name and "x1". The post owner's sex from the kept detailData picks the pronoun.
 * Avatar and nickname taps open the sender's profile through listeners set on every bind, not
 * through child-click routing.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import android.text.SpannableStringBuilder;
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
import com.jalvelor.fentian.util.SpanUtils;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

public class TrendDetailGiftAdapter extends BaseQuickAdapter<TrendDetailData.DynamicGiftsEntity, BaseViewHolder> {
    private TrendDetailData detailData;

    /**
     * data must be non-null, since its dynamicGifts becomes the adapter list and the object is
     * kept for later binds.
     */
    public TrendDetailGiftAdapter(int layoutResId, TrendDetailData data) {
        super(layoutResId, data.dynamicGifts);
        detailData = data;
    }

    @Override
    public void convert(BaseViewHolder helper, TrendDetailData.DynamicGiftsEntity item) {
        String targetPerson = "送给她 ";
        // Only sex 1 uses "送给他"; every other value keeps "送给她".
        if (1 == detailData.customerInfoDto.sex) {
            targetPerson = "送给他 ";
        }
        // The quantity part is always the literal "x1", whatever the gift entry holds.
        SpannableStringBuilder stringBuilder = new SpanUtils()
                .append(targetPerson).setForegroundColor(mContext.getResources().getColor(R.color.main_text_black))
                .append("【" + item.giftItem.giftName + "】").setForegroundColor(mContext.getResources().getColor(R.color.trend_msg_gift))
                .append("x" + "1").setForegroundColor(mContext.getResources().getColor(R.color.main_text_black))
                .create();

        // createdDate must parse as a long. The comment icon is hidden because gift rows have no
        // reply action.
        helper.setText(R.id.tv_time, CommonUtils.formatTimeAgo(Long.parseLong(item.createdDate)))
                .setText(R.id.tv_nickname, item.customerInfo.nickName)
                .setVisible(R.id.iv_discuss, false)
                .setText(R.id.tv_discuss, stringBuilder);

        PhotoWithPendantView photoWithPendantView = helper.getView(R.id.iv_photo);

        VipInfoVO vipInfoVO = item.customerInfo.vipInfoVO;
        TextView tvNickName = helper.getView(R.id.tv_nickname);

        // Without vipInfoVO, the pendant and badge are cleared.
        if (vipInfoVO != null) {
            photoWithPendantView.setPhotoPendant(vipInfoVO.avatarPendantUrl);
            // Same badge rule as comment rows: only vipStatus 3 shows the badge, and other
            // statuses reset the nickname colour.
            if (vipInfoVO.vipStatus == 3) {
                VipUtils.showVipBadge(mContext, tvNickName, vipInfoVO.vipLevel);
            } else {
                VipUtils.resetVipBadge(mContext, tvNickName, R.color.main_text_black);
            }
        } else {
            photoWithPendantView.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, tvNickName, R.color.main_text_black);
        }

        GlideImageLoader.loadCircleWithError(mContext,
                ImageUrls.resize200Url(item.customerInfo.photo),
                R.drawable.ic_load_none,
                photoWithPendantView.getIvPhoto());

        photoWithPendantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // customerId is turned into a String with + "" because CustomerInfoActivity.start
                // takes a string id.
                CustomerInfoActivity.start(mContext, item.customerInfo.customerId + "", false);
            }
        });

        tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerInfoActivity.start(mContext, item.customerInfo.customerId + "", false);
            }
        });
    }
}
