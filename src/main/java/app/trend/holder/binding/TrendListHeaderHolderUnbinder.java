/*
 * Binds a TrendListHeaderHolder's views: two "more" text views, the hot-trend and hot-topic lists,
 * and an arrow image. Both text views get debounced listeners that call the same onViewClicked,
 * passing the tapped view so the holder can tell them apart by id. The binder keeps its own
 * references to those two views so unbind can detach their listeners after nulling the holder's
 * five fields; unbind then clears the target and throws IllegalStateException on a second call.
 */
package app.trend.holder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.holder.TrendListHeaderHolder;

public class TrendListHeaderHolderUnbinder<T extends TrendListHeaderHolder> implements Unbinder {
  public T target;

  private View moreHotView;

  private View moreTopicView;

  public TrendListHeaderHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.tv_more_hot, "field 'mTvMoreHot' and method 'onViewClicked'");
    target.mTvMoreHot = finder.castView(view, R.id.tv_more_hot, "field 'mTvMoreHot'", TextView.class);
    moreHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v, the clicked view, so a tap on tv_more_hot arrives carrying that view's id.
        target.onViewClicked(v);
      }
    });
    target.mRecyclerHotTrend = finder.findRequiredViewAsType(source, R.id.recycler_hot_trend, "field 'mRecyclerHotTrend'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_more_topic, "field 'mTvMoreTopic' and method 'onViewClicked'");
    target.mTvMoreTopic = finder.castView(view, R.id.tv_more_topic, "field 'mTvMoreTopic'", TextView.class);
    moreTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerHotTopic = finder.findRequiredViewAsType(source, R.id.recycler_hot_topic, "field 'mRecyclerHotTopic'", RecyclerView.class);
    target.mIvArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoreHot = null;
    target.mRecyclerHotTrend = null;
    target.mTvMoreTopic = null;
    target.mRecyclerHotTopic = null;
    target.mIvArrow = null;

    // Listeners are removed through the binder's own references because the holder's fields were
    // just set to null.
    moreHotView.setOnClickListener(null);
    moreHotView = null;
    moreTopicView.setOnClickListener(null);
    moreTopicView = null;

    this.target = null;
  }
}
