package com.jalvelor.fentian.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Clearable text input whose clear icon shows whenever it holds text, focused or not (the name
 * and remark screens open with the current value filled in).
 */
public class EditTextWithDel2 extends EditTextWithDel {

    public EditTextWithDel2(Context context) {
        super(context);
    }

    public EditTextWithDel2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithDel2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean shouldShowClear() {
        return isEnabled() && length() > 0;
    }
}
