/*
 * Binds VerityDialogActivity: its title, message, positive button and button row become fields on
 * target. Only dialog_positive gets a click listener, which calls onMDialogPositiveClicked with no
 * arguments. unbind nulls the four fields, removes that listener through view1 and clears target,
 * so it can run once.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.VerityDialogActivity;

/**
 * @description 我的-认证弹框
 */
public class VerityDialogBinder<T extends VerityDialogActivity> implements Unbinder {
    public T target;
    private View view1;

    public VerityDialogBinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.mDialogTitle = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
        target.mDialogMessage = finder.findRequiredViewAsType(source, R.id.dialog_message, "field 'mDialogMessage'", TextView.class);
        // dialog_positive serves as both the mDialogPositive field and the click source, so a
        // single lookup is cast to Button and also stored in view1.
        View view = finder.findRequiredView(source, R.id.dialog_positive, "field 'mDialogPositive' and method 'onMDialogPositiveClicked'");
        target.mDialogPositive = finder.castView(view, R.id.dialog_positive, "field 'mDialogPositive'", Button.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMDialogPositiveClicked();
            }
        });
        // dialog_llyt_btn is bound after the listener is set; if it is missing, findRequiredView
        // throws even though the positive button already has its listener.
        target.mDialogLlytBtn = finder.findRequiredViewAsType(source, R.id.dialog_llyt_btn, "field 'mDialogLlytBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mDialogTitle = null;
            target.mDialogMessage = null;
            target.mDialogPositive = null;
            target.mDialogLlytBtn = null;
            view1.setOnClickListener(null);
            view1 = null;
            this.target = null;
        }
    }
}
