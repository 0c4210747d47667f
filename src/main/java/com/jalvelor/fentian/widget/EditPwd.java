package com.jalvelor.fentian.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password input: hidden characters, no spaces, at most 16 characters. The "show password" box
 * beside it switches the hiding (CheckedChangedListenerPwd). After each change the listener gets
 * the text.
 */
public class EditPwd extends AppCompatEditText {

    private static final int MAX_LENGTH = 16;

    public interface AfterTextChangedListener {
        void afterTextChanged(Editable s);
    }

    private AfterTextChangedListener mListener;

    public EditPwd(Context context) {
        super(context);
        init();
    }

    public EditPwd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditPwd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        InputFilter noSpaces = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest,
                                       int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        if (kept == null) {
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(source.charAt(i));
                    }
                }
                return kept;
            }
        };
        setFilters(new InputFilter[]{noSpaces, new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setListener(AfterTextChangedListener listener) {
        mListener = listener;
    }
}
