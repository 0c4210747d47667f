/*
 * Renders a ranked list of users for a guardian or a confession board, chosen by the type given to
 * the constructor. Each row's rank comes from the item's index in the data: the top row gets a
 * trophy image, the others a numbered text label. The rest of the row is avatar, VIP pendant and
 * badge, an age and sex chip, a type-specific label, and the count, shown in units of ten thousand
 * from 10000 up.
 */
package com.jalvelor.fentian.ui.mine.adapter;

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
import com.jalvelor.fentian.module.bean.ConfessionList;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.List;

public class ConfessionAdapter extends BaseQuickAdapter<ConfessionList.BeLoveDtoListBean, BaseViewHolder> {


    public static final int TYPE_GUARDIAN = 1;
    public static final int TYPE_CONFESSION = 2;
    /**
     * Expected to be TYPE_GUARDIAN or TYPE_CONFESSION; the switches test the literals 1 and 2, and
     * any other value leaves the rank image and the type label as they were.
     */
    private int type;


    public ConfessionAdapter(int layoutResId, @Nullable List<ConfessionList.BeLoveDtoListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, ConfessionList.BeLoveDtoListBean item) {
        // Rank is found by matching content, not holder position, so equal items all get the index
        // of the first match.
        int position = getData().indexOf(item);
        ImageView ivRank = holder.getView(R.id.iv_rank);
        TextView tvRank = holder.getView(R.id.tv_rank);
        if (position == 0) {
            ivRank.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    ivRank.setImageResource(R.drawable.ic_top1_photo);
                    break;
                case 2:
                    ivRank.setImageResource(R.drawable.ic_confession_top1);
                    break;
            }
            tvRank.setVisibility(View.GONE);
        }
        PhotoWithPendantView ivPhoto = holder.getView(R.id.iv_photo);

        // From the second row on, the text label shows index + 1, e.g. index 2 shows rank 3.
        if (position >= 1) {
            ivRank.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_rank, "第" + (position + 1) + "名");
        }
        // Sex "1" picks the male avatar fallback, chip background and icon; any other value picks
        // the female ones.
        boolean isMale = "1".equals(item.customerCommonViewDto.sex);

        holder.setText(R.id.rank_name, item.customerCommonViewDto.nickName);
        TextView tvName = holder.getView(R.id.rank_name);
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.customerCommonViewDto.photo), isMale ? R.drawable.ic_boy : R.drawable.ic_girl, ivPhoto.getIvPhoto());
        VipInfoVO vipInfo = item.customerCommonViewDto.vipInfoVO;
        // With no VIP info the pendant and badge are cleared, so a recycled row keeps no earlier
        // user's badge.
        if (vipInfo != null) {
            ivPhoto.setPhotoPendant(vipInfo.avatarPendantUrl);
            if (vipInfo.vipStatus == 3) {
                VipUtils.showVipBadge(mContext, tvName, vipInfo.vipLevel);
            } else {
                VipUtils.resetVipBadge(mContext, tvName, R.color.main_text_black);
            }
        } else {
            ivPhoto.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, tvName, R.color.main_text_black);
        }

        int age = item.customerCommonViewDto.age;
        // Age is shown as at least 18: 25 stays 25, while 16 or 0 show 18.
        String ageStr = age > 18 ? String.valueOf(age) : "18";
        holder.setText(R.id.tv_age, ageStr).setBackgroundRes(R.id.layout_age_sex, isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .setImageResource(R.id.iv_sex, isMale ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);

        switch (type) {
            case 1:
                holder.setText(R.id.rank_tv_type, "守护符:");
                break;
            case 2:
                holder.setText(R.id.rank_tv_type, "表白符:");
                break;
        }
        double num =  item.loveNum;
        String loveNumString = "";
        // Counts under 10000 show as whole numbers (9876.0 shows 9876); larger ones are divided by
        // 10000 and formatted to two decimals before the unit suffix, e.g. 25000 formats 2.5.
        if( num < 10000){
            loveNumString = String.valueOf(Double.valueOf(num).intValue());
        }
        else {
            loveNumString = CommonUtils.formatTwoDecimals(item.loveNum/10000.0)+"万";
        }
        holder.setText(R.id.rank_account, loveNumString + "个");
    }

}
