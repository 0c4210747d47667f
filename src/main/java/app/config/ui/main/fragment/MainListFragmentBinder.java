/*
 * Binds a MainListFragment's recycler, swipe-refresh layout and loading-status layout to its
 * fields and clears them on unbind. No click listeners are attached, so unbind only has fields to
 * reset.
 */
package app.config.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.MainListFragment;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

/**
 * 为 {@link MainListFragment} 绑定视图的 ButterKnife 绑定类。
 */
public class MainListFragmentBinder<T extends MainListFragment> implements Unbinder {
    public T target;

    /**
     * All three lookups are required; a missing id or a wrong type makes the Finder throw.
     */
    public MainListFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mRcView = finder.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
        target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.sw_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
    }

    @Override
    public void unbind() {
        // Typed as MainListFragment instead of T, which works because T extends it. A null here
        // means unbind already ran, so it throws.
        MainListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRcView = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadingStatusLayout = null;

        // Clearing target marks the bindings as released for the guard above.
        this.target = null;
    }
}
