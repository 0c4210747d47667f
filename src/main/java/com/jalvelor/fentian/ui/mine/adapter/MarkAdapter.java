/*
 * Lists the marks or remarks the user has left on other people. Each row shows the remark text,
 * the other person's nickname, the remark date as yyyy/MM/dd, their age, sex styling and circular
 * avatar. Taps on the remove button and the avatar are routed to the adapter's child-click
 * listener.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.widget.ImageView;

import app.util.CommonUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.MarkInfoBean;

import java.util.List;

public class MarkAdapter extends BaseQuickAdapter<MarkInfoBean, BaseViewHolder> {
    public MarkAdapter(List<MarkInfoBean> data) {
        super(R.layout.item_mark_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MarkInfoBean item) {
        helper.setText(R.id.item_tv_mark, item.remark)
                .setText(R.id.item_tv_nickname, "昵称: " + item.nickName)
                .setText(R.id.item_tv_mark_time, CommonUtils.formatTimestamp(item.remarkTime, "yyyy/MM/dd"))
                .setText(R.id.item_tv_age, item.age + "")
                .setImageResource(R.id.item_list_ismale, "1".equals(item.sexType) ? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .addOnClickListener(R.id.item_remove_mark)
                .addOnClickListener(R.id.item_list_photo);
        helper.setBackgroundRes(R.id.layout_age_sex, "1".equals(item.sexType) ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        // The avatar is loaded at the resized 200 URL, with a boy or girl fallback image chosen by
        // the same "1" sex check.
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.hearUrl), "1".equals(item.sexType) ? R.drawable.ic_boy : R.drawable.ic_girl, (ImageView) helper.getView(R.id.item_list_photo));
    }
}
