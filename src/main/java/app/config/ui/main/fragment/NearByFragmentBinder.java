/*
 * Binds a NearByFragment's list recycler, swipe-refresh layout and loading-status layout to its
 * fields, and clears them on unbind; there are no click listeners to remove.
 */
package app.config.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.NearByFragment;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

/**
 * 为 {@link NearByFragment} 绑定视图的 ButterKnife 绑定类。
 */

public class NearByFragmentBinder<T extends NearByFragment>  implements Unbinder {
    public T target;

    /**
     * Each lookup is required; a missing id or a wrong type makes the Finder throw before the
     * constructor returns.
     */
    public NearByFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mRcvMeetList = finder.findRequiredViewAsType(source, R.id.rcv_meet_list, "field 'mRcvMeetList'", RecyclerView.class);
        // mSwpView is bound to sw_layout, the same id MainIntroduceFragmentBinder uses for
        // mSwLayout, but each lookup is scoped to its own source.
        target.mSwpView = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwpView'", SwipeRefreshLayout.class);
        target.mLoadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingStatusLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRcvMeetList = null;
        target.mSwpView = null;
        target.mLoadingLayout = null;

        // Dropping target marks these bindings as released for the guard above.
        this.target = null;
    }
}
