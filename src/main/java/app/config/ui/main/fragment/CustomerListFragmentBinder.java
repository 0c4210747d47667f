/*
 * Binds two views of a CustomerListFragment layout into the fragment's fields: the list
 * RecyclerView and the SwipeRefreshLayout. The constructor fails at once if either required view
 * is missing. Unbind later clears those fields and the target.
 */
package app.config.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.CustomerListFragment;

public class CustomerListFragmentBinder<T extends CustomerListFragment> implements Unbinder {
    public T target;
    public CustomerListFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mSearchListRecycler = finder.findRequiredViewAsType(source, R.id.customer_list_recycler, "field 'mSearchListRecycler'", RecyclerView.class);
        target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second unbind on the same binder throws
        // here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

              target.mSearchListRecycler = null;
              target.mSwLayout = null;

        this.target = null;
    }
}
