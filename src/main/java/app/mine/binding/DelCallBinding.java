/*
 * Binds DelCallActivity's title bar, message list, swipe layout and loading layout to views found
 * by id, and routes clicks on tv_right to deleteMsg and clicks on iv_return to onViewClicked. Both
 * clickable views are kept so that unbind can detach their listeners. unbind then nulls every
 * field it set and drops activity, so a second call fails.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.DelCallActivity;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

public class DelCallBinding<T extends DelCallActivity> implements Unbinder {

  public T activity;

  /**
   * The tv_right view, the same object placed in mTvRight, kept for listener removal.
   */
  private View rightView;

  private View returnView;

  public DelCallBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;
    View view;

    activity.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

    // Looked up once, cast into mTvRight and given the listener, so the field and the click target
    // are the same view.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'deleteMsg'");
    activity.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    this.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.deleteMsg();
      }
    });

    activity.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    activity.mReceiveGiftRecycler = finder.findRequiredViewAsType(source, R.id.rcv_msg_log, "field 'mReceiveGiftRecycler'", RecyclerView.class);
    activity.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    activity.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);

    // iv_return is only a click target here: no activity field receives it, so unbind has no field
    // to clear for it and only removes the listener.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    this.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });

  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // Guards against a second unbind; activity is nulled only at the very end.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mTvTitle = null;

    activity.mTvRight = null;

    activity.mIvTitleRight = null;

    activity.mReceiveGiftRecycler = null;

    activity.mSwipeLayout = null;

    activity.mLoadingStatusLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners and, through
    // them, the activity.
    rightView.setOnClickListener(null);
    rightView = null;

    returnView.setOnClickListener(null);
    returnView = null;

    this.activity = null;

  }
}
