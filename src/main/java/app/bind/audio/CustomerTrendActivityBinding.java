/*
 * Binds a CustomerTrendActivity's header, list, pull-to-refresh container and two action views,
 * and sends clicks to three different activity methods. Views that are both stored in a field and
 * clickable are looked up once with findRequiredView and then cast to the field's type. The same
 * View is kept privately so unbind can detach its listener after the activity field has been
 * cleared.
 */
package app.bind.audio;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.CustomerTrendActivity;

public class CustomerTrendActivityBinding<T extends CustomerTrendActivity> implements Unbinder {
  public T target;

  private View returnView;

  private View releaseView;

  private View newMsgView;

  public CustomerTrendActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The shared local view is reused for each clickable lookup, so it must be saved into its
    // private field before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    // This listener is debounced, so a second tap that arrives before the first is handled is
    // dropped. The anonymous class captures the final target, so the activity stays reachable from
    // this view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCustomTrendRecycler = finder.findRequiredViewAsType(source, R.id.custom_trend_recycler, "field 'mCustomTrendRecycler'", RecyclerView.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onRelseseClick'");
    target.mTvRelease = finder.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelseseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_new_msg, "field 'mBtnNewMsg' and method 'onBtnNewClicked'");
    target.mBtnNewMsg = finder.castView(view, R.id.btn_new_msg, "field 'mBtnNewMsg'", Button.class);
    newMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because target is cleared only as the last
    // step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mCustomTrendRecycler = null;
    target.mSwLayout = null;
    target.mTvRelease = null;
    target.mBtnNewMsg = null;

    returnView.setOnClickListener(null);
    returnView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    newMsgView.setOnClickListener(null);
    newMsgView = null;

    this.target = null;
  }
}
