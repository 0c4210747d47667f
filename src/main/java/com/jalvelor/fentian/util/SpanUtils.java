package com.jalvelor.fentian.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: append (or a) adds a piece, and the style calls that
 * follow (colour, click, bold, size) apply to that last piece. create, build and p give the
 * text. A piece with a click span needs its TextView to have a LinkMovementMethod (see
 * TextLinkMovement) to react to taps. A null piece adds nothing.
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    /**
     * Start of the piece appended last.
     */
    private int mStart;

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        if (text != null) {
            mBuilder.append(text);
        }
        return this;
    }

    public SpanUtils a(CharSequence text) {
        return append(text);
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils foregroundColor(int color) {
        return setForegroundColor(color);
    }

    public SpanUtils F(int color) {
        return setForegroundColor(color);
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    public SpanUtils clickSpan(ClickableSpan clickSpan) {
        return setClickSpan(clickSpan);
    }

    public SpanUtils bold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    /**
     * The text size of the last piece, in dp when isDp, else in pixels.
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public SpannableStringBuilder create() {
        return mBuilder;
    }

    public SpannableStringBuilder build() {
        return create();
    }

    public SpannableStringBuilder p() {
        return create();
    }

    private SpanUtils span(Object what) {
        if (what != null && mBuilder.length() > mStart) {
            mBuilder.setSpan(what, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
