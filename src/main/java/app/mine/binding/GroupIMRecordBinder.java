/*
 * Binds GroupIMRecordActivity: four views, among them a RecyclerView and a LoadingStatusLayout,
 * become fields on target. Only iv_return receives a click listener, which forwards the clicked
 * view to onViewClicked. unbind nulls the four fields, removes the listener through view1 and
 * clears target, so it may be called once.
 */
package app.mine.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.GroupIMRecordActivity;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

/**
 * @description 我的-群组IM记录
 */
public class GroupIMRecordBinder<T extends GroupIMRecordActivity> implements Unbinder {
    public T target;
    private View view1;

    public GroupIMRecordBinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // tv_right is bound only as a field here, without a click listener, unlike the same id in
        // GroupIMBinder.
        target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRcvGroupIm = finder.findRequiredViewAsType(source, R.id.rcv_group_im, "field 'mRcvGroupIm'", RecyclerView.class);
        target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
        View view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        view1 = view;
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
            target.mRcvGroupIm = null;
            target.mLoadingStatusLayout = null;
            // Removing the listener drops the anonymous listener's hold on target, since it
            // captures the activity through the final constructor parameter.
            view1.setOnClickListener(null);
            view1 = null;
            this.target = null;
        }
    }
}
