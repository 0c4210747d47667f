/*
 * Binds GroupIMActivity: six views, including the RecyclerView rcv_group_im and a
 * LoadingStatusLayout, are assigned to its fields. Clicks on tv_right, iv_return and
 * tv_view_history all go to its single onViewClicked handler. The constructor keeps those three
 * clickable views in view1 to view3 in the order it binds them. unbind clears the six fields,
 * detaches the three listeners in the same order and nulls target, after which any further unbind
 * throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.GroupIMActivity;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

/**
 * @description 我的-群组IM
 */
public class GroupIMBinder<T extends GroupIMActivity> implements Unbinder {
    public T target;
    private View view1;
    private View view2;
    private View view3;

    public GroupIMBinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // tv_right is both a field and a click source, so one lookup serves both and view1 keeps
        // it for unbind.
        View view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvLeftPaper = finder.findRequiredViewAsType(source, R.id.tv_left_paper, "field 'mTvLeftPaper'", TextView.class);
        // mTvPayPaper is filled from the view with id tv_group_tipss, so the layout must keep that
        // id for this binding to succeed.
        target.mTvPayPaper = finder.findRequiredViewAsType(source, R.id.tv_group_tipss, "field 'mTvPayPaper'", TextView.class);
        target.mRcvGroupIm = finder.findRequiredViewAsType(source, R.id.rcv_group_im, "field 'mRcvGroupIm'", RecyclerView.class);
        target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like iv_return, tv_view_history has no field on target; if either id is absent from the
        // layout, findRequiredView throws and the constructor stops partway.
        view = finder.findRequiredView(source, R.id.tv_view_history, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTvTitle = null;
            target.mTvRight = null;
            target.mTvLeftPaper = null;
            target.mTvPayPaper = null;
            target.mRcvGroupIm = null;
            target.mLoadingStatusLayout = null;
            view1.setOnClickListener(null);
            view1 = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            this.target = null;
        }
    }
}
