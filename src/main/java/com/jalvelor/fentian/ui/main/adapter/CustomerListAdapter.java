/*
 * Binds rows of a searched-user list. The name falls back to the customer id, and sex picks the
 * icon, badge background and default avatar. Activity time is shown as a relative label. Clicks on
 * the chat and say-hi icons are registered as child clicks, and callStatus picks the say-hi icon.
 * VIP data decides the avatar pendant and whether the nickname gets a VIP badge or plain black
 * text.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.SearchFriendBean;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<SearchFriendBean.SearchFriendsDtosBean, BaseViewHolder> {

    public CustomerListAdapter(int mainItemLayoutId, @Nullable List<SearchFriendBean.SearchFriendsDtosBean> data) {
        super(mainItemLayoutId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchFriendBean.SearchFriendsDtosBean item) {
        PhotoWithPendantView iv = helper.getView(R.id.item_blacklist_photo);
        TextView name = helper.getView(R.id.item_tv_name);
        // Only sex 1 counts as male; any other value, including 0, uses the female drawables.
        boolean isBoy =  1 == item.sex;

        // An empty or null nickname shows the customerId as text instead.
        helper.setText(R.id.item_tv_name, TextUtils.isEmpty(item.nickName) ? (item.customerId + "") : item.nickName);
        helper.setImageResource(R.id.iv_sex, isBoy ? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .setBackgroundRes(R.id.layout_age_sex, isBoy ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);

        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.photo),
                isBoy ? R.drawable.ic_boy : R.drawable.ic_girl,
                iv.getIvPhoto());
        helper.setText(R.id.item_tv_location, TextUtils.isEmpty(item.currentCity) ? "未知" : item.currentCity)
                .setText(R.id.tv_age, item.age + "");
        // activeTime must be a numeric string for Long.parseLong. If it does not parse, the stack
        // trace is printed and item_time is not set for this row.
        try {
            long time = Long.parseLong(item.activeTime);
            helper.setText(R.id.item_time, CommonUtils.formatTimeAgo(time));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        helper.addOnClickListener(R.id.iv_to_im_chat)
                .addOnClickListener(R.id.iv_say_hi);
        helper.setImageResource(R.id.iv_say_hi,item.callStatus? R.drawable.iv_say_hi: R.drawable.iv_no_say_hi);
        VipInfoVO vipInfoVO = item.vipInfoVO;
        // With no VIP info, the pendant and name colour are reset to the plain styling.
        if(vipInfoVO!=null ){
            //头像挂件
            iv.setPhotoPendant(vipInfoVO.avatarPendantUrl);
            //昵称VIP标识
            if(vipInfoVO.vipStatus==3){
                // Only vipStatus 3 shows the level badge. Every other status resets the name to
                // the plain colour, because rows are reused.
                VipUtils.showVipBadge(mContext,name,vipInfoVO.vipLevel);
            }else {
                VipUtils.resetVipBadge(mContext,name, R.color.main_text_black);
            }
        }else {
            iv.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext,name, R.color.main_text_black);
        }
    }

}
