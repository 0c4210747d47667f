/*
 * Binds home-list users in one of two layouts, chosen by the constructor. The one-argument form
 * uses item_main_list as a square two-column tile sized from the screen width, with photo,
 * per-minute fee, an always-selected status icon, answer rate and white nickname text. The
 * two-argument form uses the given layout, with a rounded photo, city, up to three album
 * thumbnails and black nickname text, plus click listeners on the chat icon and thumbnails. Both
 * layouts share the nickname, sex badge and age handling, and show a VIP badge only for vipStatus
 * 3.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import app.util.DeviceUtil;
import app.util.LogUtils2;
import app.util.SystemUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.module.bean.PhotoUrlsBean;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.RoundAngleFrameLayout;

import java.util.List;

/**
 * 主页列表适配器
 */
public class MainListAdapter extends BaseQuickAdapter<HomeListBean.HomeDataDtosBean, BaseViewHolder> {
    public static final String TAG = "MainListAdapter";
    /**
     * This is true only for the one-argument constructor, and convert branches on it for the whole
     * row.
     */
    private boolean squareLayout;
    /**
     * Only the square constructor sets this; the other leaves it at 0, and only the square branch
     * reads it.
     */
    private int screenWidth;
    private static final int COLUMN_COUNT = 2;
    private static final int ITEM_SPACING_DP = 5;
    /**
     * Corner radius in px for the main photo of the rounded layout. The square branch never reads
     * it, so its 15 stays unused there.
     */
    private int imageCornerRadius = 15;

    /**
     * 使用 item_main_list 的正方形布局
     * @param lists
     */
    public MainListAdapter(@Nullable List<HomeListBean.HomeDataDtosBean> lists) {
        super(R.layout.item_main_list, lists);
        this.screenWidth = SystemUtils.getScreenWidth();
        this.squareLayout = true;
    }

    /**
     * 圆角图片布局，显示相册图片
     */
    public MainListAdapter(int itemResId, @Nullable List<HomeListBean.HomeDataDtosBean> lists) {
        super(itemResId, lists);
        squareLayout = false;
        // Converts 6dp to pixels for the device density, for use by loadRoundedWithError in
        // convert.
        imageCornerRadius = SystemUtils.dp2px(MsApplication.getInstance(), 6.0F);
    }


    @Override
    public void convert(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        int age = CommonUtils.calculateAgeFromString(item.birthday);
        //性别 男1
        boolean isBoy = item.sex == 1;

        String nickName = item.nickName;
        // An empty or null nickname falls back to customerId.
        helper.setText(R.id.tv_nick_name,
                TextUtils.isEmpty(nickName) ? item.customerId : nickName);

        VipInfoVO vipInfoVO = item.vipInfoVO;
        TextView textViewNickName = helper.getView(R.id.tv_nick_name);
        ImageView iv = helper.getView(R.id.iv_photo);

        //男女标识
        helper.setImageResource(R.id.iv_sex, isBoy ? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .setBackgroundRes(R.id.layout_age_sex, isBoy ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);

        // The URL stays empty when photo is empty or null, and is otherwise replaced by the 480
        // resize URL.
        String url = "";
        //年龄
        if ((age >= 18)) {
            helper.setText(R.id.tv_age, age + "")
                    .setVisible(R.id.tv_age,true);
        } else {
            // Any age under 18 is shown as 18. Visibility is not set in this branch, so it keeps
            // whatever the layout or an earlier bind left.
            helper.setText(R.id.tv_age, "18");
        }

        // 正方形布局
        if (squareLayout) {
            RoundAngleFrameLayout fl = helper.getView(R.id.rc_container);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl.getLayoutParams();
            //设置正方形
            int itemWidth = (int) (((screenWidth - DeviceUtil.dpToPx(ITEM_SPACING_DP) * 3.0F) / 2f));

            int position = helper.getLayoutPosition();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            int headerColumnOffset = getHeaderLayoutCount() % COLUMN_COUNT;

            if (!TextUtils.isEmpty(item.photo)) {
                url = ImageUrls.resize480Url(item.photo);
            }
            //照片
            GlideImageLoader.loadWithError(mContext, url,
                    R.drawable.ic_load_none,
                    iv);
            if (vipInfoVO != null) {
                // vipStatus 3 is the only status that shows the level badge. Any other status, and
                // missing VIP info, resets the name to white, because tiles are recycled.
                if (vipInfoVO.vipStatus == 3) {
                    VipUtils.showVipBadge(mContext, textViewNickName, vipInfoVO.vipLevel);
                } else {
                    VipUtils.resetVipBadge(mContext, textViewNickName, R.color.white);
                }
            } else {
                VipUtils.resetVipBadge(mContext, textViewNickName, R.color.white);
            }

            LogUtils2.debug(TAG, "itemWidth = " + itemWidth +
                    ",position = " + position
                    + ",rightMargin = " + layoutParams.rightMargin
                    + ",leftMargin = " + layoutParams.leftMargin);
            // Setting the params back is what applies the new width and height to the container.
            fl.setLayoutParams(layoutParams);
            //钻石/分钟
            helper.setText(R.id.main_list_tv_age_city, item.videoCollectFees + "钻石/分钟");
            //主播状态图标
            helper.getView(R.id.iv_status).setSelected(true);

            // answerRate is a fraction, so "0.85" shows "85%"; bad or missing input clears the
            // text.
            try {
                double answerRate = Double.parseDouble(item.answerRate);
                // The cast truncates rather than rounds, so 0.856 shows as 85%.
                int rate = (int) (answerRate * 100);
                helper.setText(R.id.tv_call_rate, rate + "%");
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
                // The text is cleared because the view may be reused from a row that showed a
                // rate.
                helper.setText(R.id.tv_call_rate, "");
            }

        }else {

            if (!TextUtils.isEmpty(item.photo)) {
                url = ImageUrls.resize480Url(item.photo);
            }
            // This layout loads the photo with rounded corners of imageCornerRadius px, instead of
            // the plain load used for the square tile.
            GlideImageLoader.loadRoundedWithError(mContext, url,
                    R.drawable.ic_load_none,
                    imageCornerRadius, iv);

            // Same VIP rule as the square tile, but the plain colour is main_text_black instead of
            // white.
            if (vipInfoVO != null) {
                if (vipInfoVO.vipStatus == 3) {
                    VipUtils.showVipBadge(mContext, textViewNickName, vipInfoVO.vipLevel);
                } else {
                    VipUtils.resetVipBadge(mContext, textViewNickName, R.color.main_text_black);
                }
            } else {
                VipUtils.resetVipBadge(mContext, textViewNickName, R.color.main_text_black);
            }

            //城市
            helper.setText(R.id.main_list_tv_city, !TextUtils.isEmpty(item.currentCity) ? item.currentCity : "")
                    .addOnClickListener(R.id.iv_im_chat)
                    .addOnClickListener(R.id.iv_pic_1)
                    .addOnClickListener(R.id.iv_pic_2)
                    .addOnClickListener(R.id.iv_pic_3);

            ImageView ivPic1 = helper.getView(R.id.iv_pic_1);
            ImageView ivPic2 = helper.getView(R.id.iv_pic_2);
            ImageView ivPic3 = helper.getView(R.id.iv_pic_3);
            PhotoUrlsBean photoUrlsBean = item.albumUrls;


            // As many thumbnails are shown as there are album URLs, up to three, and the rest are
            // hidden. With 5 URLs only the first three load; with no album or an empty list, all
            // three are hidden.
            if (photoUrlsBean != null &&
                    photoUrlsBean.imgUrls != null &&
                    photoUrlsBean.imgUrls.size() != 0) {
                List<String> list = item.albumUrls.imgUrls;
                if (list.size() == 1) {
                    ivPic1.setVisibility(View.VISIBLE);

                    ivPic2.setVisibility(View.GONE);
                    ivPic3.setVisibility(View.GONE);

                    // Thumbnails pass a fixed radius of 6 as-is, without the dp conversion applied
                    // to imageCornerRadius.
                    GlideImageLoader.loadRounded(mContext, list.get(0),
                            6, ivPic1
                    );
                } else if (list.size() == 2) {
                    ivPic1.setVisibility(View.VISIBLE);
                    ivPic2.setVisibility(View.VISIBLE);

                    ivPic3.setVisibility(View.GONE);

                    GlideImageLoader.loadRounded(mContext, list.get(0),
                            6, ivPic1
                    );

                    GlideImageLoader.loadRounded(mContext, list.get(1),
                            6, ivPic2
                    );
                } else {
                    ivPic1.setVisibility(View.VISIBLE);
                    ivPic2.setVisibility(View.VISIBLE);
                    ivPic3.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadRounded(mContext, list.get(0),
                            6, ivPic1
                    );

                    GlideImageLoader.loadRounded(mContext, list.get(1),
                            6, ivPic2
                    );
                    GlideImageLoader.loadRounded(mContext, list.get(2),
                            6, ivPic3
                    );
                }
            } else {
                ivPic1.setVisibility(View.GONE);

                ivPic2.setVisibility(View.GONE);
                ivPic3.setVisibility(View.GONE);
            }

        }

    }
}
