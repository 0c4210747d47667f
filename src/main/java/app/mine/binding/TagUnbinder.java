/*
 * Binds the tag selection screen's flow layout and title-bar views into TagActivity fields. Clicks
 * on the return icon and the right title text are sent to the activity's onClick(View). unbind
 * nulls the bound fields, detaches both listeners and clears target; calling it twice throws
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
import com.jalvelor.fentian.ui.mine.activity.TagActivity;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;

/**
 * 标签选择的ButterKnife绑定
 */
public class TagUnbinder<T extends TagActivity> implements Unbinder {
    public T target;

    private View returnView;
    private View rightView;

    public TagUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Every lookup is required, so binding the flow layout first only decides which missing id
        // is reported first.
        target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);

        View view;
        view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
        target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        rightView = view;
        // Both clickable views share the same onClick handler, which gets the tapped view as its
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFlowLayout = null;
        target.mIvReturn = null;
        target.mTvTitle = null;
        target.mTvRight = null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // into the activity.
        returnView.setOnClickListener(null);
        returnView = null;
        rightView.setOnClickListener(null);
        rightView = null;

        this.target = null;
    }


}
