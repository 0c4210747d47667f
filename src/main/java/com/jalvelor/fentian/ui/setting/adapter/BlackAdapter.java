/*
 * Fills one blacklist row from a RelationshipListBean. The name falls back to customerId when
 * nickName is empty, and the age is computed from the birthday string. A sexType of "1" selects
 * the male icon, badge background and avatar fallback; any other value, null included, selects the
 * female ones. The remove button is registered as a child click, so the listener set on the
 * adapter handles it.
 */
package com.jalvelor.fentian.ui.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.util.CommonUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.RelationshipListBean;

import java.util.List;

public class BlackAdapter extends BaseQuickAdapter<RelationshipListBean, BaseViewHolder> {


    public BlackAdapter(Context context, List<RelationshipListBean> data) {
        super(R.layout.item_blacklist, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RelationshipListBean item) {
        int age = CommonUtils.calculateAgeFromString(item.birthday);
        helper.setText(R.id.item_tv_name, TextUtils.isEmpty(item.nickName) ? item.customerId : item.nickName)
                .setText(R.id.item_tv_age, age + "")
                .setImageResource(R.id.item_blacklist_ismale, "1".equals(item.sexType) ? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .addOnClickListener(R.id.item_remove_black);
        helper.setBackgroundRes(R.id.layout_age_sex, "1".equals(item.sexType) ?
                R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        // The avatar is loaded from the 200-size variant of headUrl and drawn as a circle. If
        // loading fails, the gender drawable chosen above is shown instead.
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.headUrl),
                "1".equals(item.sexType) ? R.drawable.ic_boy : R.drawable.ic_girl,
                (ImageView) helper.getView(R.id.item_blacklist_photo));
    }
}
