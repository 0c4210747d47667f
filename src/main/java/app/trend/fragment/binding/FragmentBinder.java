/*
 * Wires a TrendIndexFragment to its layout: the constructor looks up each view by id in source
 * through the Finder, casts it into the fragment's field, and attaches debounced click listeners
 * that forward to the fragment's handlers. unbind reverses this by nulling the fragment's fields,
 * detaching both listeners and dropping the target, so it can succeed only once per binder; a
 * second call throws IllegalStateException.
 */
package app.trend.fragment.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.fragment.TrendIndexFragment;

public class FragmentBinder<T extends TrendIndexFragment> implements Unbinder {
  public T target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after that field
   * is nulled.
   */
  private View returnTopView;

  private View releaseView;

  public FragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerTrend = finder.findRequiredViewAsType(source, R.id.recycler_trend, "field 'mRecyclerTrend'", RecyclerView.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    // The description string is what ButterKnife puts in its error when the id is missing or the
    // view has the wrong type.
    View view = finder.findRequiredView(source, R.id.iv_return_top, "field 'mIvReturnTop' and method 'onViewClicked'");
    target.mIvReturnTop = finder.castView(view, R.id.iv_return_top, "field 'mIvReturnTop'", ImageView.class);
    returnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_release, "field 'mIvRelease' and method 'onReleaseClicked'");
    target.mIvRelease = finder.castView(view, R.id.iv_release, "field 'mIvRelease'", ImageView.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReleaseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerTrend = null;
    target.mSwLayout = null;
    target.mIvReturnTop = null;
    target.mIvRelease = null;

    returnTopView.setOnClickListener(null);
    returnTopView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;

    this.target = null;
  }
}
