/*
 * Binds the tag page fragment's list, pull-to-refresh container and empty-state layout to its
 * fields, with no listeners; unbind nulls them and throws if called twice.
 */
package app.ui.mine.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.fragment.PdTagPageFragment;

public class PdTagPageFragmentBinding<T extends PdTagPageFragment> implements Unbinder {
  public T target;

  /**
   * Each lookup throws if `source` lacks the id or the view has another class, leaving earlier
   * fields set.
   */
  public PdTagPageFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.swp_view, "field 'mSwLayout'", SwipeRefreshLayout.class);
    target.mLlEmptyView = finder.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'mLlEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwLayout = null;
    target.mLlEmptyView = null;

    this.target = null;
  }
}
