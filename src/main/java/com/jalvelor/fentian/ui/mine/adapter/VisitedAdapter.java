/*
 * Shows the list of visitors with avatar, name, age, gender styling, visit time and VIP
 * decoration. Missing nicknames fall back to the customer id, and the VIP block sets or clears the
 * pendant and badge on every bind so recycled rows stay correct.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import app.util.CommonUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.VisitedBean;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.List;

public class VisitedAdapter extends BaseQuickAdapter<VisitedBean.DataBean, BaseViewHolder> {
    public VisitedAdapter(List<VisitedBean.DataBean> data) {
        super(R.layout.item_visited, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VisitedBean.DataBean item) {
        PhotoWithPendantView photoWithPendantView = helper.getView(R.id.item_iv_header);
        TextView nameView = helper.getView(R.id.tv_name);
        String photoUrl = item.photo;
        // Uses the customer id when the nickname is null or empty.
        String name = TextUtils.isEmpty(item.nickName) ? item.customerId : item.nickName;
        // Falls back to the boy image whatever the visitor's sex.
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(photoUrl), R.drawable.ic_boy,photoWithPendantView.getIvPhoto());
        helper.setText(R.id.tv_name, name);
        // Age is computed from the birthday string rather than read from a stored field.
        helper.setText(R.id.tv_age, CommonUtils.calculateAgeFromString(item.birthday) + "");
        helper.setImageResource(R.id.iv_gender, "1".equals(item.sex) ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        helper.setBackgroundRes(R.id.layout_age_sex, "1".equals(item.sex) ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        // The date must be a numeric string holding a timestamp, because Long.valueOf throws on
        // any other text.
        helper.setText(R.id.tv_time, CommonUtils.formatFullDateTime(Long.valueOf(item.date)));

        VipInfoVO vipInfo = item.vipInfoVO;
        // A null VIP object clears the pendant and resets the name to black.
        if (vipInfo != null) {
            photoWithPendantView.setPhotoPendant(vipInfo.avatarPendantUrl);
            // Only status 3 shows the VIP badge; other statuses get the plain black name.
            if (vipInfo.vipStatus== 3) {
                VipUtils.showVipBadge(mContext, nameView,vipInfo.vipLevel);
            } else {
                VipUtils.resetVipBadge(mContext, nameView, R.color.main_text_black);
            }
        } else {
            photoWithPendantView.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, nameView, R.color.main_text_black);
        }
    }
}
