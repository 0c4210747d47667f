/*
 * Binds the feedback screen's views into FeedbackActivity fields and sends clicks on the return
 * and submit buttons to onViewClicked, passing the clicked view so one handler serves both. The
 * constructor does every lookup at once and unbind reverses them. unbind can run only once,
 * because it clears target and a second call throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.FeedbackActivity;

/**
 * 意见反馈界面的ButterKnife绑定
 */
public class FeedbackBinding<T extends FeedbackActivity> implements Unbinder {
    public T target;

    private View returnView;
    private View submitView;

    public FeedbackBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEdtInput = finder.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
        target.mTvInputLimit = finder.findRequiredViewAsType(source, R.id.tv_input_limit, "field 'mTvInputLimit'", TextView.class);

        View view;
        // These two buttons have no activity field. They are kept in returnView and submitView
        // only so that unbind can remove their listeners.
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        returnView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // finished handling the current one, so a quick double tap does not fire the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mEdtInput = null;
        target.mTvInputLimit = null;

        returnView.setOnClickListener(null);
        returnView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }


}
