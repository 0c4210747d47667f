package com.jalvelor.fentian.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Mobile number input. Digits are shown in groups of 3-4-4 ("138 1234 5678"), so readers strip
 * the spaces before use. After each change the listener gets the formatted text.
 */
public class EditPhoneNum extends AppCompatEditText {

    /** 11 digits and two spaces. */
    private static final int MAX_LENGTH = 13;

    public interface AfterTextChangedListener {
        void afterTextChanged(Editable s);
    }

    private AfterTextChangedListener mListener;
    private boolean mFormatting;

    public EditPhoneNum(Context context) {
        super(context);
        init();
    }

    public EditPhoneNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditPhoneNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setSingleLine();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    mFormatting = true;
                    int digitsBeforeCursor = countDigits(s, getSelectionEnd());
                    s.replace(0, s.length(), formatted);
                    setSelection(cursorAfterDigits(formatted, digitsBeforeCursor));
                    mFormatting = false;
                }
                if (mListener != null) {
                    mListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setListener(AfterTextChangedListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the digits (at most 11) and puts a space after the 3rd and the 7th.
     */
    static String format(String raw) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < raw.length() && digits.length() < 11; i++) {
            char c = raw.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    private static int countDigits(CharSequence s, int end) {
        int count = 0;
        int limit = Math.max(0, Math.min(end, s.length()));
        for (int i = 0; i < limit; i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                count++;
            }
        }
        return count;
    }

    private static int cursorAfterDigits(String formatted, int digits) {
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (seen == digits) {
                return i;
            }
            if (Character.isDigit(formatted.charAt(i))) {
                seen++;
            }
        }
        return formatted.length();
    }
}
