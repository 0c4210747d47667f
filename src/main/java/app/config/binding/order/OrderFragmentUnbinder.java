package app.config.binding.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.order.fragment.OrderFragment;

/**
 * Binds OrderFragment's 2 view fields from source. unbind() clears the fields and listeners and
 * may run only once.
 */
public class OrderFragmentUnbinder<T extends OrderFragment> implements Unbinder {
  public T target;

  public OrderFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mOrderRecycler = finder.findRequiredViewAsType(source, R.id.order_recycler, "field 'mOrderRecycler'", RecyclerView.class);
    target.mSwpView = finder.findRequiredViewAsType(source, R.id.swp_view, "field 'mSwpView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderRecycler = null;
    target.mSwpView = null;

    this.target = null;
  }
}
