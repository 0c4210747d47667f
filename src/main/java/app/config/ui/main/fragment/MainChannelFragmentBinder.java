/*
 * Binds the main channel list RecyclerView and its SwipeRefreshLayout into a MainChannelFragment
 * when constructed, and clears both fields on unbind. Each binder supports exactly one unbind.
 */
package app.config.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.MainChannelFragment;

public class MainChannelFragmentBinder<T extends MainChannelFragment> implements Unbinder {
    public T target;
    public MainChannelFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mMainListRecycler = finder.findRequiredViewAsType(source, R.id.main_list_recycler, "field 'mMainListRecycler'", RecyclerView.class);
        target.mLayoutSw = finder.findRequiredViewAsType(source, R.id.layout_sw, "field 'mLayoutSw'", SwipeRefreshLayout.class);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMainListRecycler = null;
        target.mLayoutSw = null;

        this.target = null;
    }
}
