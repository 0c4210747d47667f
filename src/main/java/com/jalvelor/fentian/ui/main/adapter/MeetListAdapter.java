/*
 * Binds the meet list rows: the video price with a per-minute suffix, a head image, and a call
 * button. The button's background is picked at random from five drawables on each bind.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.GrabCallListBean;

import java.util.List;
import java.util.Random;

public class MeetListAdapter extends BaseQuickAdapter <GrabCallListBean.GrabCallBean,BaseViewHolder>{

    /**
     * Its length must match the random bound below: nextInt(5) yields 0 to 4, one index per entry
     * here.
     */
    public int[] bubbleBackgrounds = {R.drawable.sp_to_call_bg_blue, R.drawable.sp_to_call_bg_gre, R.drawable.sp_to_call_bg_org,
            R.drawable.sp_to_call_bg_pri, R.drawable.sp_to_call_bg_red};

    private final Random random = new Random();

    public MeetListAdapter(@Nullable List<GrabCallListBean.GrabCallBean> data) {
        super(R.layout.item_meet_list,data);
    }

    @Override
    public void convert(BaseViewHolder helper, GrabCallListBean.GrabCallBean item) {
         helper.setText(R.id.tv_video_price,item.price + mContext.getString(R.string.txt_fee_min));

         ImageView imageView = helper.getView(R.id.iv_head);

        GlideImageLoader.loadSafely(mContext,item.headUrl,imageView);

        TextView textView = helper.getView(R.id.tv_to_call);
        // A new background is drawn on every bind, so a row can change colour when it scrolls back
        // into view or is refreshed.
        textView.setBackground(mContext.getResources().getDrawable(bubbleBackgrounds[random.nextInt(5)]));

    }

}
