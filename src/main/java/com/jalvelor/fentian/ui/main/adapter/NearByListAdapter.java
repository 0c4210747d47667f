/*
 * Binds a nearby-user row: name, avatar, age badge, city, last-active time, and a set of action
 * buttons. Sex is worked out once by comparing with "1". That result drives the fallback avatar,
 * badge background, sex icon, and which actions are shown. Click listeners are registered on the
 * action views so the hosting screen gets taps through the adapter's child-click callback.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.NearListBean;

import java.util.Date;
import java.util.List;

public class NearByListAdapter extends BaseQuickAdapter<NearListBean.NearBean, BaseViewHolder> {
    public NearByListAdapter(@Nullable List<NearListBean.NearBean> data) {
        super(R.layout.item_near_list,data);
    }

    @Override
    public void convert(BaseViewHolder helper, NearListBean.NearBean item) {
        ImageView imageView = helper.getView(R.id.iv_head_photo);

        String name = item.nickName;

        // Falls back to customerId when there is no nickname, and the "" + turns it into text.
        helper.setText(R.id.item_tv_name,TextUtils.isEmpty(name)? ""+ item.customerId:name);

        // Only the exact string "1" counts as male; null or any other value takes the female
        // branch.
        boolean isMale = "1".equals(item.sex);
        GlideImageLoader.loadCircleWithError(mContext,  ImageUrls.resize200Url(item.photo), isMale? R.drawable.ic_boy : R.drawable.ic_girl, imageView);

        String ds = item.city;



        // The city label and its pin icon are hidden or shown together, so an empty city leaves
        // neither on screen.
        if (TextUtils.isEmpty(ds)) {
            helper.setVisible(R.id.item_tv_location, false).setVisible(R.id.iv_distance_logo, false);
        } else {
            helper.setVisible(R.id.item_tv_location, true).setVisible(R.id.iv_distance_logo, true)
                    .setText(R.id.item_tv_location, ds);
        }

        TextView tvAge = helper.getView(R.id.tv_age);

        tvAge.setText("" + item.age);

        helper.setBackgroundRes(R.id.layout_age_sex, isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .setImageResource(R.id.iv_sex, isMale ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        tvAge.setVisibility(View.VISIBLE);

        // An absent or unparseable time leaves the label empty instead of keeping a recycled
        // value.
        Date date = CommonUtils.parseDateTime(item.activeTime);
        helper.setText(R.id.item_time, date == null ? "" : CommonUtils.formatTimeAgo(date.getTime()));

        helper.addOnClickListener(R.id.iv_to_im_chat);
        helper.addOnClickListener(R.id.iv_say_hi);

        // callStatus chooses which of the two say-hi drawables is shown.
        helper.setImageResource(R.id.iv_say_hi, item.callStatus? R.drawable.iv_say_hi : R.drawable.iv_no_say_hi);

        helper.addOnClickListener(R.id.iv_say_hi);
        helper.addOnClickListener(R.id.iv_to_im_chat);
        helper.addOnClickListener(R.id.tv_video_price);
        helper.addOnClickListener(R.id.iv_to_video);

        // Here setGone(id, true) makes the view visible. Male rows show say-hi and chat; the other
        // rows show video and, when there is a fee, its price instead.
        if (isMale){
            helper.setGone(R.id.iv_say_hi,true);
            helper.setGone(R.id.iv_to_im_chat,true);
            helper.setGone(R.id.tv_video_price,false);
            helper.setGone(R.id.iv_to_video,false);
        }else {

            // The fee text loses trailing zero decimals: "30.00" becomes "30" and "30.0" becomes
            // "30", while "30.50" is left as it is.
            if (TextUtils.isEmpty( item.videoCollectFees)){
                helper.setGone(R.id.tv_video_price,false);
            }else {
                String fee = item.videoCollectFees.replace(".00","");
                String fee_ret = fee.endsWith(".0") ? fee.replace(".0","") : fee;

                helper.setText(R.id.tv_video_price,fee_ret + mContext.getString(R.string.txt_fee_min));
            }

            helper.setGone(R.id.iv_say_hi,false);
            helper.setGone(R.id.iv_to_im_chat,false);
            // The price view is shown only when a fee string exists, which matches the text set
            // just above.
            helper.setGone(R.id.tv_video_price,!TextUtils.isEmpty(item.videoCollectFees));
            helper.setGone(R.id.iv_to_video,true);
        }


    }

}
