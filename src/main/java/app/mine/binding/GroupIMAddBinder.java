/*
 * Binds GroupIMAddActivity: three views are assigned to its fields, and two views, iv_return and
 * btn_submit, both call the same onViewClicked handler with the clicked view. view1 and view2 hold
 * those two views so unbind can remove their listeners. unbind nulls target last, so calling it a
 * second time throws IllegalStateException.
 */
package app.mine.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.GroupIMAddActivity;

/**
 * @description 我的-群组IM添加
 */
public class GroupIMAddBinder<T extends GroupIMAddActivity> implements Unbinder {
    public T target;
    private View view1;
    private View view2;

    public GroupIMAddBinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEdtInput = finder.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
        target.mTvInputLimit = finder.findRequiredViewAsType(source, R.id.tv_input_limit, "field 'mTvInputLimit'", TextView.class);
        View view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners pass v on, so onViewClicked can tell the return icon from the
                // submit button only by the view it receives.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local first so the null check and the field clearing below use one
        // value.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTvTitle = null;
            target.mEdtInput = null;
            target.mTvInputLimit = null;
            view1.setOnClickListener(null);
            view1 = null;
            view2.setOnClickListener(null);
            view2 = null;
            this.target = null;
        }
    }
}
