/*
 * Binds the more-hot text view and the hot-trend RecyclerView of an AudioDynamicHeaderHolder from
 * source by id; unbind nulls both fields and the target, and throws IllegalStateException on a
 * repeat call.
 */
package app.trend.holder.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.holder.AudioDynamicHeaderHolder;

public class AudioDynamicHeaderHolderUnbinder<T extends AudioDynamicHeaderHolder> implements Unbinder {
  public T target;

  public AudioDynamicHeaderHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvMoreHot = finder.findRequiredViewAsType(source, R.id.tv_more_hot, "field 'mTvMoreHot'", TextView.class);
    target.mRecyclerHotTrend = finder.findRequiredViewAsType(source, R.id.recycler_hot_trend, "field 'mRecyclerHotTrend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and the clearing use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoreHot = null;
    target.mRecyclerHotTrend = null;

    this.target = null;
  }
}
