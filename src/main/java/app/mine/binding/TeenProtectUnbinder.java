/*
 * Binds the teen protection screen's display views into TeenProtectActivity fields and sends
 * clicks on the return icon and the open button to onViewClicked(View). Those two buttons have no
 * activity field and are kept only in returnView and openView for use by unbind. unbind detaches
 * their listeners, nulls the four fields and clears target, after which another unbind throws
 * IllegalStateException.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.TeenProtectActivity;

/**
 * 青少年保护模型界面ButterKnife绑定
 */
public class TeenProtectUnbinder<T extends TeenProtectActivity> implements Unbinder {
    public T target;

    private View returnView;
    private View openView;

    public TeenProtectUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvTeen = finder.findRequiredViewAsType(source, R.id.iv_teen, "field 'mIvTeen'", ImageView.class);
        target.mTvTeenStatus = finder.findRequiredViewAsType(source, R.id.tv_teen_status, "field 'mTvTeenStatus'", TextView.class);
        target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);

        View view;
        // The description names only the method, because this view is not stored on the activity.
        // It appears in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped view is passed on, so one handler serves both buttons.
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mIvTeen = null;
        target.mTvTeenStatus = null;
        target.mTvTips = null;

        returnView.setOnClickListener(null);
        returnView = null;
        openView.setOnClickListener(null);
        openView = null;

        this.target = null;
    }


}
