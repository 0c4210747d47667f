/*
 * Binds one ranking banner card. The header icon is chosen from the ranking type, and up to three
 * circular avatars are loaded from the ranking list, first entries first. Each avatar slot is
 * filled only when the list has that many entries.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.MainRankBannerBean;

import java.util.List;

public class MainRankBannerAdapter extends BaseQuickAdapter<MainRankBannerBean.RankingBannerListBean, BaseViewHolder> {

    public MainRankBannerAdapter(@Nullable List<MainRankBannerBean.RankingBannerListBean> data) {
        super(R.layout.item_main_rank_recycler,data);
    }

    @Override
    public void convert(BaseViewHolder helper, MainRankBannerBean.RankingBannerListBean item) {
        ImageView ivRankHeader = helper.getView(R.id.iv_rank_header);
        ImageView ivRank1 = helper.getView(R.id.iv_rank1);
        ImageView ivRank2 = helper.getView(R.id.iv_rank2);
        ImageView ivRank3 = helper.getView(R.id.iv_rank3);

        // Types 1 to 6 each map to one header drawable. Any other value leaves the image the view
        // already had, which on a recycled holder is the previous card's icon.
        switch (item.rankingType){
            case 1:
                ivRankHeader.setImageResource(R.drawable.ic_fuhao);
                break;
            case 2:
                ivRankHeader.setImageResource(R.drawable.ic_gift);
                break;
            case 3:
                ivRankHeader.setImageResource(R.drawable.ic_guardian);
                break;
            case 4:
                ivRankHeader.setImageResource(R.drawable.ic_biaobai);
                break;
            case 5:
                ivRankHeader.setImageResource(R.drawable.ic_zuanshi);
                break;
            case 6:
                ivRankHeader.setImageResource(R.drawable.ic_meili);
                break;

        }

        // A null rankingList throws inside this block and is only printed, so all three avatars
        // stay as they were.
        try {
            // With fewer than three entries the unused slots are not reset, so they keep whatever
            // they showed before. For example, two entries fill ivRank1 and ivRank2 only.
            if (item.rankingList.size() > 0) {
                GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize480Url(item.rankingList.get(0).headUrl), R.drawable.ic_girl, ivRank1);
            }

            if (item.rankingList.size() > 1) {
                GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize480Url(item.rankingList.get(1).headUrl), R.drawable.ic_girl, ivRank2);
            }

            if (item.rankingList.size() > 2) {
                GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize480Url(item.rankingList.get(2).headUrl), R.drawable.ic_girl, ivRank3);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
