/*
 * Binds each comment shown under a post as one TextView: a clickable name, an optional reply
 * target, and the comment text, all built as spans. A voice comment keeps the name part but shows
 * its length in a separate container instead of text. Name spans open that user's profile, while
 * taps elsewhere on the text or on the row open the post detail. Every bind rebuilds the spans and
 * listeners, so recycled rows carry nothing over.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.DynamicReviewsEntity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;
import com.jalvelor.fentian.util.SpanUtils;

import java.util.List;

public class TrendItemDiscussAdapter extends BaseQuickAdapter<DynamicReviewsEntity,BaseViewHolder> {

    public TrendItemDiscussAdapter(int layoutResId, List<DynamicReviewsEntity> data) {
        super(layoutResId,data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DynamicReviewsEntity item) {
        final TextView contentTv = helper.getView(R.id.item_trend_discuss_tv);
        LinearLayout layoutDiscuss = helper.getView(R.id.layout_discuss);
        contentTv.setGravity(Gravity.CENTER_VERTICAL);
        //让TextView可以点击
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // 取消点击时的背景色
        contentTv.setHighlightColor(ContextCompat.getColor(mContext,android.R.color.transparent));
        // Opens the commenter's profile; the span is attached only to the name run in the builders
        // below.
        ClickableSpan nameClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CustomerInfoActivity.start(mContext, item.customerInfo.customerId +"",false);

            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Used only when interactiveCustomerInfo is set, for the user being replied to.
        ClickableSpan nameInteractiveClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CustomerInfoActivity.start(mContext, item.interactiveCustomerInfo.customerId +"",false);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };

        // A voice comment shows no text; the shared item keeps its reviewText.
        String reviewText = item.reviewType == 2 ? "" : item.reviewText;
        // A non-empty remark takes the place of the nickname. With an empty remark, nickName Ann
        // and reviewText hi, the result is "Ann: hi"; with a reply target Bo it is "Ann 回复 Bo:
        // hi". For a voice comment the tail is just ": ".
        SpannableStringBuilder builder = null;
        if(item.interactiveCustomerInfo == null){
           builder = new SpanUtils()
                    .append(TextUtils.isEmpty(item.customerInfo.remark) ? item.customerInfo.nickName:item.customerInfo.remark)
                    .setForegroundColor(mContext.getResources().getColor(R.color.trend_discuss_nickname))
                    .clickSpan(nameClickSpan)
                    .append(": "+reviewText)
                    .setForegroundColor(mContext.getResources().getColor(R.color.main_text_black))
                    .build();
        }else {
             builder = new SpanUtils()
                     .append(TextUtils.isEmpty(item.customerInfo.remark) ? item.customerInfo.nickName:item.customerInfo.remark)
                     .setForegroundColor(mContext.getResources().getColor(R.color.trend_discuss_nickname))
                     .clickSpan(nameClickSpan)
                     .append(" 回复 ")
                     .append(TextUtils.isEmpty(item.interactiveCustomerInfo.remark) ?item.interactiveCustomerInfo.nickName:item.interactiveCustomerInfo.remark)
                     .setForegroundColor(mContext.getResources().getColor(R.color.trend_discuss_nickname))
                     .clickSpan(nameInteractiveClickSpan)
                     .append(": "+reviewText)
                     .setForegroundColor(mContext.getResources().getColor(R.color.main_text_black))
                     .build();
        }

        // The cast assumes the TextView's parent is a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contentTv.getLayoutParams();
        // Voice comments shrink the text view to the width of its content and label the voice
        // container with reviewVoiceTime plus an apostrophe, so 8 shows as 8'. Other types take
        // the full width and hide the container.
        if (item.reviewType == 2){//评论类型  2.语音
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            helper.setGone(R.id.fl_voice_conitiner,true).setText(R.id.trend_rc_right,item.reviewVoiceTime + "'");
        }else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            helper.setGone(R.id.fl_voice_conitiner,false);
        }


        // Both the text and its container open the post detail; taps on a name span also reach
        // this listener and are skipped there.
        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LinkMovementMethod selects the span under a touch on a name, so a selection
                // start and end of -1 mean the tap landed on plain text.
                if (contentTv.getSelectionStart() == -1 && contentTv.getSelectionEnd() == -1) {
                    TrendDetailActivity.startTrendDetail(mContext, item.dynamicId, 1);
                }
            }
        });
        // Taps on the row outside the text view open the post directly, with no span check.
        layoutDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendDetailActivity.startTrendDetail(mContext, item.dynamicId, 1);
            }
        });

        // The text is set after the listeners; the spans respond to taps only because the movement
        // method was set above.
        contentTv.setText(builder);
    }
}
