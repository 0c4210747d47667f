/*
 * Fills each row of a ranking list with the rank, nickname, circular avatar, an age and sex badge,
 * the VIP pendant and badge, and a metric label and value. The ranking type passed to the
 * constructor chooses the label, and for some types it also chooses how the amount is formatted.
 * Every visual state is set on each bind, because recycled rows keep whatever an earlier item left
 * on them.
 */
package com.jalvelor.fentian.ui.ranking.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.RankListBean;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.List;

public class RankIndexAdapter extends BaseQuickAdapter<RankListBean.ListEntity, BaseViewHolder> {

    public static final String TAG = "MainRankAdapter";
    private int type;

    public RankIndexAdapter(@Nullable List<RankListBean.ListEntity> data, int type) {
        super(R.layout.item_rank_index, data);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, RankListBean.ListEntity item) {
        PhotoWithPendantView photoView = helper.getView(R.id.iv_photo);
        // Only sex "1" counts as a boy; any other value, null included, gets the girl drawables
        // for the avatar fallback, the age background and the sex icon.
        boolean isBoy = "1".equals(item.sex);
        helper.setText(R.id.tv_rank, "第" + item.ranking + "名");
        helper.setText(R.id.rank_name, item.nickName);
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.photo),
                "1".equals(item.sex) ? R.drawable.ic_boy : R.drawable.ic_girl,
                photoView.getIvPhoto());

        // Ages of 18 or below are shown as "18": an age of 16 shows "18", and an age of 25 shows
        // "25".
        int age = CommonUtils.calculateAgeFromString(item.birthday);
        helper.setText(R.id.tv_age, age > 18 ? String.valueOf(age) : "18")
                .setBackgroundRes(R.id.layout_age_sex, isBoy ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .setImageResource(R.id.iv_sex, isBoy ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);

        VipInfoVO vipInfo = item.vipInfoVO;
        TextView nickName = (TextView) helper.getView(R.id.rank_name);

        // Rows without vipInfo have their pendant and badge cleared.
        if (vipInfo != null) {
            photoView.setPhotoPendant(vipInfo.avatarPendantUrl);
            // 显示VIP徽章
            if (vipInfo.vipStatus == 3) {
                VipUtils.showVipBadge(mContext, nickName, vipInfo.vipLevel);
            } else {
                VipUtils.resetVipBadge(mContext, nickName, R.color.main_text_black);
            }
        } else {
            photoView.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, nickName, R.color.main_text_black);
        }
        {
            helper.setText(R.id.rank_tv_type, "守护符数量:");
            helper.setText(R.id.rank_account, "" + CommonUtils.formatTenThousand(item.coin));
        }

        TextView rankType = helper.getView(R.id.rank_tv_type);
        // An unknown type keeps the default label set above.
        switch (type) {
            case 106://钻石总额
                rankType.setText("钻石总额");
                break;
            case 101:
                rankType.setText("守护符数量");
                // Amounts below 10000 are cut to a whole number, so 9999.9 shows as 9999. Larger
                // amounts are divided by 10000 and given the 万 suffix, so 25000 becomes 2.5
                // formatted with two decimals plus 万.
                if (item.coin < 10000.0)
                    helper.setText(R.id.rank_account, Double.valueOf(item.coin).intValue() + "");
                else
                    helper.setText(R.id.rank_account,  CommonUtils.formatTwoDecimals(item.coin / 10000.0) + "万");
                break;
            case 102:
                rankType.setText("消费钻石");
                break;
            case 103:
                rankType.setText("礼物总值");
                break;
            case 104:
                rankType.setText("表白符数量");
                if (item.coin < 10000.0)
                    helper.setText(R.id.rank_account, Double.valueOf(item.coin).intValue() + "");
                else
                    helper.setText(R.id.rank_account,  CommonUtils.formatTwoDecimals(item.coin / 10000.0) + "万");
                break;
            case 105:
                rankType.setText("收益的钻石");
                break;
        }
    }
}
