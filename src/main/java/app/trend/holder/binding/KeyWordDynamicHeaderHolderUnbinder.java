/*
 * Looks up the tv_more_hot text view and the recycler_hot_trend list in source and stores them in
 * a KeyWordDynamicHeaderHolder; no listeners are attached, so unbind only nulls the two fields and
 * the target.
 */
package app.trend.holder.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.holder.KeyWordDynamicHeaderHolder;

public class KeyWordDynamicHeaderHolderUnbinder<T extends KeyWordDynamicHeaderHolder> implements Unbinder {
  public T target;

  public KeyWordDynamicHeaderHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvMoreHot = finder.findRequiredViewAsType(source, R.id.tv_more_hot, "field 'mTvMoreHot'", TextView.class);
    target.mRecyclerHotTrend = finder.findRequiredViewAsType(source, R.id.recycler_hot_trend, "field 'mRecyclerHotTrend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoreHot = null;
    target.mRecyclerHotTrend = null;

    this.target = null;
  }
}
