/*
 * Binds each home-page random-user entry into a square grid cell. convert sizes the card from the
 * screen width, sets side margins by column, then fills photo, name, age and city. Last, it
 * applies or clears a VIP badge on the name. The screen width and the gap margin are read once per
 * adapter and shared by every bind. Sizes, margins, city and badge are written on every bind, in
 * both branches, so a recycled view holder never keeps the previous user's values for them.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.DeviceUtil;
import app.util.SystemUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.RandomListBean;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;

import java.util.List;

public class MainRandomListAdapter extends BaseQuickAdapter <RandomListBean.HomeDataDtosBean, BaseViewHolder>{
    /**
     * Read once when the adapter is built, so this instance keeps using that width for every bind.
     */
    private final int screenWidth = SystemUtils.getScreenWidth();

    private static final int spanCount = 3 /**列数*/;
    private static final int itemPaddingDp = 4 /**item间距(dp)*/;
    private final int gapMargin = (int) DeviceUtil.dpToPx(2);

    public MainRandomListAdapter(@Nullable List<RandomListBean.HomeDataDtosBean> data) {
        super(R.layout.item_main_random_active,data);
    }

    @Override
    public void convert(BaseViewHolder helper, RandomListBean.HomeDataDtosBean item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rc_container);
        LinearLayout ll_container = helper.getView(R.id.ll_container);



        // The cast requires the card's parent to supply margin-capable layout params, as does the
        // cast on the next params below.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();

        ViewGroup.MarginLayoutParams ll_marginLayoutParams = (ViewGroup.MarginLayoutParams) ll_container.getLayoutParams();

        // Cell side in pixels is the screen width minus four 14dp gaps, split over three columns.
        // If dpToPx(14) were 42 on a 1080-pixel screen, this gives (1080 - 168) / 3 = 304.
        int spanW = (int) (screenWidth - DeviceUtil.dpToPx(14) * (spanCount + 1)) / spanCount;

        marginLayoutParams.height = spanW;
        marginLayoutParams.width = spanW;

        // The 4dp spacing is shared across the four column edges. If dpToPx(4) were 12, each side
        // gets 3 pixels.
        int itemMargin = (int) (DeviceUtil.dpToPx(itemPaddingDp)/(spanCount + 1));

        // Positions 0, 3, 6 and so on get the extra margin on their left. Every other position
        // gets it on their right instead, with no left margin on the card.
        if (helper.getAdapterPosition() % 3 == 0 ) {
            ll_marginLayoutParams.leftMargin = gapMargin + itemMargin;
            marginLayoutParams.leftMargin = itemMargin;
            ll_marginLayoutParams.rightMargin = gapMargin;

            marginLayoutParams.rightMargin = 0;

        } else {

            ll_marginLayoutParams.leftMargin = gapMargin;
            marginLayoutParams.leftMargin = 0;

            ll_marginLayoutParams.rightMargin = gapMargin + itemMargin;
            marginLayoutParams.rightMargin = itemMargin;
        }


        // The edited params are set back on the views so the new size and margins are applied on
        // the next layout.
        relativeLayout.setLayoutParams(marginLayoutParams);
        ll_container.setLayoutParams(ll_marginLayoutParams);

        ImageView imageView = helper.getView(R.id.iv_photo);

        String headUrl = item.headUrl;
        boolean retHead = TextUtils.isEmpty(headUrl);
        // An empty URL is passed through as an empty string instead of being run through the
        // resize helper.
        String jsonStr = retHead ? "" : ImageUrls.resize480Url(headUrl);

        GlideImageLoader.loadWithError(mContext, jsonStr, R.drawable.ic_load_none, imageView);

        String nickName = item.nickName;
        // Users with no nickname are shown by their customerId.
        String nameRet = TextUtils.isEmpty(nickName) ? item.customerId : nickName;
        helper.setText(R.id.tv_name, nameRet);

        TextView tv_name = helper.getView(R.id.tv_name);

        helper.setText(R.id.tv_age, item.age + mContext.getString(R.string.txt_age));

        String currentCity = item.currentCity;
        // The city is cleared explicitly so a recycled cell does not keep the previous user's
        // city.
        if (TextUtils.isEmpty(currentCity)) {
            helper.setText(R.id.tv_city, "");
        } else {
            helper.setText(R.id.tv_city, currentCity);
        }

        VipInfoVO vipInfoVO = item.vipInfoVO;
        // Only vipStatus 3 shows the level badge. Any other status, or no VIP info at all, resets
        // the name to the plain text colour, which also removes a badge left from an earlier bind.
        if (vipInfoVO != null){
            int vipStatus = vipInfoVO.vipStatus;
            if(vipStatus == 3){
                int vipLevel = vipInfoVO.vipLevel;

                //VIP 角标
                VipUtils.showVipBadge(mContext, tv_name, vipLevel);
            }else{
                VipUtils.resetVipBadge(mContext, tv_name, R.color.main_text_black);
            }
        } else {
            VipUtils.resetVipBadge(mContext, tv_name, R.color.main_text_black);
        }

    }

}
