/*
 * Puts a drawn highlight over the start of a text. A bold, centred TextDrawable in main_blue is
 * made from a formatted string and attached as a KeyWordSpan or TopicSpan. The span covers the
 * first nick-length or topic-length characters, and the result is set on the view. Those leading
 * characters are hidden behind the drawable, which shows the formatted string instead.
 */
package app.trend.span;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.widget.AitEditTextView;

public class TrendSpanUtils {

    public static void applyAitHighlight(String text, AitEditTextView contentTv, String atNick) {
        SpannableString ss = new SpannableString(text);
        Context context = contentTv.getContext();
        if (!TextUtils.isEmpty(atNick)) {
                Drawable aitDrawable = createHighlightDrawable(context, context.getString(R.string.key_word_area, atNick), context.getResources().getColor(R.color.main_blue));
                // createHighlightDrawable always returns a new TextDrawable, so this check never
                // fails.
                if (aitDrawable != null) {
                        // ImageSpan sizes itself from the drawable's bounds, so without this the
                        // span would measure as zero width.
                        aitDrawable.setBounds(0, 0, aitDrawable.getIntrinsicWidth(), aitDrawable.getIntrinsicHeight());
                        // Alignment 0 is DynamicDrawableSpan.ALIGN_BOTTOM. The keyword id passed
                        // is always 0.
                        ImageSpan imageSpan = new KeyWordSpan(aitDrawable, 0, atNick, 0);
                        // The range is 0 to atNick.length(); for a nick "abc" it covers characters
                        // 0 to 2, and a text shorter than the nick makes setSpan throw.
                        ss.setSpan(imageSpan, 0, atNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
        }
        contentTv.setText(ss);
    }


    public static void applyTopicHighlight(String text, TextView contentTv, String topic, int topicId) {
        SpannableString ss = new SpannableString(text);
        Context context = contentTv.getContext();
        if (!TextUtils.isEmpty(topic)) {
                Drawable aitDrawable = createHighlightDrawable(context, context.getString(R.string.topic_area, topic), context.getResources().getColor(R.color.main_blue));
                if (aitDrawable != null) {
                        aitDrawable.setBounds(0, 0, aitDrawable.getIntrinsicWidth(), aitDrawable.getIntrinsicHeight());
                        ImageSpan imageSpan = new TopicSpan(aitDrawable, 0, topic, topicId);
                        // As above, the span covers the first topic.length() characters, so text
                        // must be at least that long.
                        ss.setSpan(imageSpan, 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
        }
        contentTv.setText(ss);
    }

    /**
     * Starts from the theme's text appearance, then overrides typeface, alignment and colour.
     * Centring only shows on multi-line content, since the layout is exactly as wide as its widest
     * line.
     */
    public static Drawable createHighlightDrawable(Context context, String content, int color) {
        TextDrawable textDrawable = new TextDrawable(context);
        textDrawable.setText(content);
        textDrawable.setTypeface(Typeface.DEFAULT_BOLD);
        textDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
        // A single colour makes the drawable not stateful, so state changes never alter it.
        textDrawable.setTextColor(color);
        return textDrawable;
    }

}
