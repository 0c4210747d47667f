/*
 * Renders a ranking list of users, either a guardian board or a confession board, chosen by the
 * type given at construction. Each row's rank comes from the item's position in the adapter data.
 * The top entry gets a trophy image that depends on the board type, and later entries get a text
 * rank. The row also shows avatar, nickname, VIP decoration, age and sex styling, a board-specific
 * label and a count.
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
import com.jalvelor.fentian.module.bean.WatchListBean;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.List;

public class GuardianAdapter extends BaseQuickAdapter<WatchListBean.BeWatchDtoListBean, BaseViewHolder> {

    /**
     * Values accepted for the type argument; any other value leaves the trophy image and label
     * unchanged.
     */
    public static final int TYPE_GUARDIAN = 1;//守护榜
    public static final int TYPE_CONFESSION = 2;//表白榜
    private int type;

    public GuardianAdapter(int layoutResId, @Nullable List<WatchListBean.BeWatchDtoListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, WatchListBean.BeWatchDtoListBean item) {

        // The rank is looked up with an equality-based search of the data list, so if two items
        // are equal, both show the rank of the first. If the item is not found, the result is -1
        // and neither rank view is touched.
        int index = getData().indexOf(item);
        ImageView mIvRank = helper.getView(R.id.iv_rank);
        TextView mTvRank = helper.getView(R.id.tv_rank);

        if (index == 0) {
            mIvRank.setVisibility(View.VISIBLE);
            switch (this.type) {
                case TYPE_GUARDIAN:
                    mIvRank.setImageResource(R.drawable.ic_top1_photo);
                    break;
                case TYPE_CONFESSION:
                    mIvRank.setImageResource(R.drawable.ic_confession_top1);
                    break;
                default:
                    break;
            }
            mTvRank.setVisibility(View.GONE);
        }
        PhotoWithPendantView photoWithPendantView = helper.getView(R.id.iv_photo);
        // Ranks from the second place onward are shown as text using the 1-based position; for
        // example, index 4 gives "第5名".
        if (index >= 1) {
            mIvRank.setVisibility(View.GONE);
            mTvRank.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rank, "第" + (index + 1) + "名");
        }

        // Sex code "1" is treated as male and every other value as female. This choice drives the
        // fallback avatar, the age background and the sex icon.
        boolean isMale = "1".equals(item.customerCommonViewDto.sex);

        helper.setText(R.id.rank_name, item.customerCommonViewDto.nickName);
        TextView nameView = helper.getView(R.id.rank_name);
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.customerCommonViewDto.photo), isMale ? R.drawable.ic_boy : R.drawable.ic_girl, photoWithPendantView.getIvPhoto());
        VipInfoVO vipInfo = item.customerCommonViewDto.vipInfoVO;
        // With no VIP info, the pendant and badge are cleared so a recycled row shows no
        // decoration.
        if (vipInfo != null) {
            photoWithPendantView.setPhotoPendant(vipInfo.avatarPendantUrl);
            // Only status 3 shows the VIP badge; any other status resets the name to black.
            if (vipInfo.vipStatus == 3) {
                VipUtils.showVipBadge(mContext, nameView, vipInfo.vipLevel);
            } else {
               VipUtils.resetVipBadge(mContext, nameView, R.color.main_text_black);
            }
        } else {
            photoWithPendantView.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, nameView, R.color.main_text_black);
        }
        int age = item.customerCommonViewDto.age;
        // Ages of 18 or below are shown as "18", so 16 displays "18" and 25 displays "25".
        helper.setText(R.id.tv_age, age > 18 ? String.valueOf(age) : "18")
                .setBackgroundRes(R.id.layout_age_sex, isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .setImageResource(R.id.iv_sex, isMale ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        switch (this.type) {
            case TYPE_GUARDIAN:
                helper.setText(R.id.rank_tv_type, "守护符:");
                break;
            case TYPE_CONFESSION:
                helper.setText(R.id.rank_tv_type, "表白符:");
                break;
            default:
                break;
        }
        int watchNum = item.watchNum;
        // Counts below 10000 are shown as a whole number, for example 9876 gives "9876个". From
        // 10000 up, the count is divided by 10000, passed to formatTwoDecimals and suffixed "万";
        // for example, 12345 becomes 1.2345 before formatting.
        String numStr = (watchNum < 10000 ? String.valueOf(Double.valueOf(watchNum).intValue()) : CommonUtils.formatTwoDecimals(item.watchNum / 10000.0) + "万") + "个";
        helper.setText(R.id.rank_account, numStr);
    }



}
