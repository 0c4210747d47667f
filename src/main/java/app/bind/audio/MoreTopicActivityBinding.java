/*
 * Binds a MoreTopicActivity's title, return icon, topic list and refresh container, and forwards a
 * tap on the return icon to the activity's no-argument onViewClicked(). Only one click listener
 * exists, so returnView is the single view unbind must detach.
 */
package app.bind.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.MoreTopicActivity;

public class MoreTopicActivityBinding<T extends MoreTopicActivity> implements Unbinder {
  public T target;

  private View returnView;

  public MoreTopicActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The return icon is found as a plain View first, so the same instance can both be cast into
    // mIvReturn and be kept for unbind. The lookup throws an exception if iv_return is missing or
    // is not an ImageView.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTopicListRecycler = finder.findRequiredViewAsType(source, R.id.topic_list_recycler, "field 'mTopicListRecycler'", RecyclerView.class);
    target.mSwView = finder.findRequiredViewAsType(source, R.id.sw_view, "field 'mSwView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvReturn = null;
    target.mTopicListRecycler = null;
    target.mSwView = null;

    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
