/*
 * Binds comment rows on a trend detail. Each row shows a relative time, the nickname, an avatar
 * with pendant and VIP badge, and either text or a voice bar sized by duration. When the comment
 * replies to someone, the text is prefixed with "回复" and that user's nickname, and tapping the
 * nickname opens their profile. Taps on the avatar, nickname, text, icon and voice image are sent
 * to the adapter's child-click listener. selectedPosition picks the one row whose voice icon
 * animates, and the caller sets it through setSelectedPosition.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.CommonUtils;
import app.util.SystemUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.DynamicReviewsEntity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.util.SpanUtils;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.Arrays;
import java.util.List;

public class TrendDetailDiscussAdapter extends BaseQuickAdapter<DynamicReviewsEntity, BaseViewHolder> {

    private EditText inputEditText;
    private final List<String> kefuList;
    /**
     * Position of the row whose voice icon animates; -1 matches no row.
     */
    private int selectedPosition = -1;

    public TrendDetailDiscussAdapter(int layoutResId, @Nullable List<DynamicReviewsEntity> data, EditText editText) {
        super(layoutResId, data);
        // The editText is needed at construction for both its context, used to read the kefu_list
        // string array, and the field below.
        kefuList = Arrays.asList(editText.getContext().getResources().getStringArray(R.array.kefu_list));
        inputEditText = editText;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicReviewsEntity item) {
        // createdDate must be a numeric string, because Long.parseLong throws
        // NumberFormatException on anything else.
        helper.setText(R.id.tv_time, CommonUtils.formatTimeAgo(Long.parseLong(item.createdDate)))
                .setText(R.id.tv_nickname, item.customerInfo.nickName);

        PhotoWithPendantView photoWithPendantView = helper.getView(R.id.iv_photo);

        VipInfoVO vipInfoVO = item.customerInfo.vipInfoVO;
        TextView tvNickName = helper.getView(R.id.tv_nickname);

        // Without vipInfoVO, the pendant and badge are cleared so a recycled row does not keep
        // the previous user's ones.
        if (vipInfoVO != null) {
            photoWithPendantView.setPhotoPendant(vipInfoVO.avatarPendantUrl);
            // Only vipStatus 3 shows the badge, at vipLevel. Every other status resets the
            // nickname to main_text_black.
            if (vipInfoVO.vipStatus == 3) {
                VipUtils.showVipBadge(mContext, tvNickName, vipInfoVO.vipLevel);
            } else {
                VipUtils.resetVipBadge(mContext, tvNickName, R.color.main_text_black);
            }
        } else {
            photoWithPendantView.setPhotoPendant(null);
            VipUtils.resetVipBadge(mContext, tvNickName, R.color.main_text_black);
        }


        GlideImageLoader.loadCircleWithError(mContext,
                ImageUrls.resize200Url(item.customerInfo.photo),
                R.drawable.ic_load_none,
                photoWithPendantView.getIvPhoto());


        helper.addOnClickListener(R.id.iv_photo)
                .addOnClickListener(R.id.iv_discuss)
                .addOnClickListener(R.id.tv_discuss)
                .addOnClickListener(R.id.trend_rc_img)
                .addOnClickListener(R.id.tv_nickname);
        TextView tvDiscuss = helper.getView(R.id.tv_discuss);
        // A ClickableSpan receives taps only with LinkMovementMethod set. The transparent
        // highlight hides the colored background that otherwise shows on tap.
        tvDiscuss.setMovementMethod(LinkMovementMethod.getInstance());
        tvDiscuss.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the profile of the user being replied to. The span is attached only when
                // interactiveCustomerInfo is non-null.
                CustomerInfoActivity.start(mContext, item.interactiveCustomerInfo.customerId, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // The cast requires tv_discuss to sit in a LinearLayout, because the width set below goes
        // through LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvDiscuss.getLayoutParams();

        //1是文字,2是语音
        if (item.reviewType == 2) {
            //item的长度
            item.reviewText = "";
            // reviewText was just blanked on the item, so a voice review's text line shows only
            // the reply prefix, if any. The bar width is dp2px(seconds + 100); for example, 12
            // seconds gives 112dp.
            float seconds = item.reviewVoiceTime * 60.0F / 60.0F;
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            helper.getView(R.id.trend_rc_img).getLayoutParams().width = SystemUtils.dp2px(mContext, (int) seconds + 100);
            // setGone with true shows the voice container, and the duration label reads like
            // "12'". Text rows hide the container and widen the text to match the parent.
            helper.setGone(R.id.fl_voice_conitiner, true)
                    .setText(R.id.trend_rc_right, item.reviewVoiceTime + "'");

        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            helper.setGone(R.id.fl_voice_conitiner, false);
        }


        // Without interactiveCustomerInfo the row shows plain black text. With it, "回复" is
        // followed by the colored clickable nickname and then ": " plus the text.
        tvDiscuss.setText(item.interactiveCustomerInfo == null ? new SpanUtils()
                .append(item.reviewText).setForegroundColor(mContext.getResources().getColor(R.color.main_text_black))
                .create() : new SpanUtils()
                .append("回复")
                .append(item.interactiveCustomerInfo.nickName)
                .setForegroundColor(mContext.getResources().getColor(R.color.trend_discuss_nickname))
                .setClickSpan(clickableSpan)
                .append(": " + item.reviewText).setForegroundColor(mContext.getResources().getColor(R.color.main_text_black))
                .create());

        ImageView imgVoice = helper.getView(R.id.trend_rc_img);
        AnimationDrawable voiceAnimation = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.rc_an_voice_receive);
        // Only the selected row shows the animated drawable and starts it; other rows get the
        // static icon, which resets recycled rows.
        if (selectedPosition == helper.getPosition()) {
            imgVoice.setImageDrawable(voiceAnimation);
            if (voiceAnimation != null) {
                voiceAnimation.start();
            }
        } else {
            imgVoice.setImageResource(R.drawable.rc_ic_voice_receive);
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
        }
    }

    /**
     * Stores the position only. The caller must refresh rows so the animation moves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
