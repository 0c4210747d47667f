/*
 * Binds following and fans lists into item_follow_list rows. Each row shows a name that falls back
 * to the customer id, an age computed from the birthday string, and a sex-based chip and avatar
 * fallback. Pinned rows get a highlight colour, VIP info adds a pendant and badge, and the
 * right-hand button's text and click depend on sendCarMode and the list type.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.util.CommonUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.RelationshipListBean;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.List;

//关注列表，粉丝列表，
public class FollowAdapter extends BaseQuickAdapter<RelationshipListBean, BaseViewHolder> {


    public final static int TYPE_FOCUS = 1;
    public final static int TYPE_FANS = 2;
    /**
     * When set, each row's button reads tx_send_car and no child click is registered for it; it
     * applies from the next bind.
     */
    public boolean sendCarMode;

    /**
     * TYPE_FOCUS binds the following list; any other value is bound as the fans list.
     */
    public int type;

    public FollowAdapter(Context context, List<RelationshipListBean> data, int type) {
        super(R.layout.item_follow_list, data);
        this.type = type;
    }


    @Override
    public void convert(BaseViewHolder helper, RelationshipListBean item) {
        int age = CommonUtils.calculateAgeFromString(item.birthdayStr);
        PhotoWithPendantView avatar = helper.getView(R.id.item_blacklist_photo);
        // An empty or null nickname shows the customer id instead.
        String name = TextUtils.isEmpty(item.nickName)?item.customerId: item.nickName;
        TextView tvName = helper.getView(R.id.item_tv_name);
        helper.setText(R.id.item_tv_name, name)
                .setText(R.id.item_tv_age, age + "")
                .setImageResource(R.id.item_blacklist_ismale, "1".equals(item.sexType) ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        helper.setBackgroundRes(R.id.layout_age_sex, "1".equals(item.sexType) ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize480Url(item.headUrl), "1".equals(item.sexType) ? R.drawable.ic_boy : R.drawable.ic_girl,
                avatar.getIvPhoto());
        // topStatus 1 marks a pinned row, drawn with top_bg instead of white.
        int topBgRes = item.topStatus == 1 ? R.color.top_bg : R.color.white;
        helper.setBackgroundColor(R.id.layout_container, mContext.getResources().getColor(topBgRes));
        if (sendCarMode) {
            helper.setText(R.id.item_tv_follow, R.string.tx_send_car);
        } else {
            if (type == TYPE_FOCUS) {
                // In the following list relationType 1 shows tx_cancel_focus and any other value
                // tx_focus; the fans list below always shows tx_cancel_focus.
                helper.setText(R.id.item_tv_follow, 1 == item.relationType ? R.string.tx_cancel_focus : R.string.tx_focus).addOnClickListener(R.id.item_tv_follow);
            } else {
                helper.setText(R.id.item_tv_follow, R.string.tx_cancel_focus).addOnClickListener(R.id.item_tv_follow);
            }
        }

        VipInfoVO vipInfo = item.vipInfoVO;
        if (vipInfo != null) {
            avatar.setPhotoPendant(vipInfo.avatarPendantUrl);
            // vipStatus 3 shows the badge at vipLevel; other states and missing VIP info reset the
            // name colour and clear the pendant, so a recycled row loses an earlier badge.
            if(vipInfo.vipStatus == 3) {
                VipUtils.showVipBadge(mContext, tvName, vipInfo.vipLevel);
            } else {
                VipUtils.resetVipBadge(mContext, tvName, R.color.main_text_black);
            }
        } else {
            avatar.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, tvName, R.color.main_text_black);
        }

    }

    public void setSendCarMode(boolean sendCarMode) {
        this.sendCarMode = sendCarMode;
    }
}
