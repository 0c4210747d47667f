package base.core.app.ui.ranking.binder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.ranking.fragment.RankIndexFragment;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

/**
 * Binds RankIndexFragment's 3 view fields from source. unbind() clears the fields and listeners
 * and may run only once.
 */
public class RankIndexFragmentUnbinder<T extends RankIndexFragment> implements Unbinder {
  public T target;

  public RankIndexFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLoadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingStatusLayout.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mSwLayout = null;
    target.mRcvList = null;

    this.target = null;
  }
}
