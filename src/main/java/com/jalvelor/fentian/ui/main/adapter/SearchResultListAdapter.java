/*
 * Binds a search-result user row: name or customerId, age, sex icon, age-badge colour, an avatar
 * inside a pendant frame, and a VIP badge. The layout is supplied by the caller and must contain
 * every view id read here. Sex is compared with the integer 1 for male, and anything else is shown
 * as female.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class SearchResultListAdapter extends BaseQuickAdapter<SearchFriendBean.SearchFriendsDtosBean,BaseViewHolder> {

    public SearchResultListAdapter(int layoutResId, @Nullable List<SearchFriendBean.SearchFriendsDtosBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchFriendBean.SearchFriendsDtosBean item) {
        // This ImageView receives the sex icon set below.
        ImageView iv = helper.getView(R.id.item_blacklist_ismale);

        PhotoWithPendantView pendantView = helper.getView(R.id.item_blacklist_photo);

        TextView tvName = helper.getView(R.id.item_tv_name);
        helper.setText(R.id.item_tv_name, TextUtils.isEmpty(item.nickName)? ""+ item.customerId:item.nickName)
                .setText(R.id.tv_age,mContext.getString(R.string.age, item.age));

        if (item.sex == 1) {
            iv.setImageResource(R.drawable.ic_mine_male);
        } else {
            iv.setImageResource(R.drawable.ic_mine_female);
        }

        helper.setBackgroundRes(R.id.layout_age_sex, item.sex == 1 ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);

        // The avatar loads into the photo view inside the pendant view, with a fallback drawable
        // chosen by sex.
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.photo), 1 == item.sex ? R.drawable.ic_boy : R.drawable.ic_girl, pendantView.getIvPhoto());


        VipInfoVO vipInfoVO = item.vipInfoVO;
        // With no VIP info, the pendant is cleared and the name is reset to the plain text colour.
        if (vipInfoVO != null){
            // The pendant URL is set whenever VIP info exists, before the status check. So users
            // whose status is not 3 still get their pendant.
            pendantView.setPhotoPendant(vipInfoVO.avatarPendantUrl);
            int vipStatus = vipInfoVO.vipStatus;
            // Only status 3 shows the level badge on the name.
            if(vipStatus == 3){
                int vipLevel = vipInfoVO.vipLevel;

                //VIP 角标
                VipUtils.showVipBadge(mContext, tvName, vipLevel);
            }else{
                VipUtils.resetVipBadge(mContext, tvName, R.color.main_text_black);
            }
        } else {
            pendantView.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, tvName, R.color.main_text_black);
        }

    }

}
