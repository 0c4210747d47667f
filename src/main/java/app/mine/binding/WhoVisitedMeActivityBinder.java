/*
 * Looks up the title bar, a recycler list, a loading-status layout and a swipe-refresh layout,
 * stores each on the activity, and wires the back icon to the activity's handler. unbind clears
 * those six fields, detaches the back icon's listener and nulls target. A second call throws
 * IllegalStateException.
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
import com.jalvelor.fentian.ui.mine.activity.WhoVisitedMeActivity;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

/**
 * Binds WhoVisitedMeActivity's six fields. iv_title_back is the only click source. It calls
 * onViewClicked with no argument, so that handler cannot see which view fired.
 */
public class WhoVisitedMeActivityBinder<T extends WhoVisitedMeActivity> implements Unbinder {
  public T target;

  /**
   * Holds the iv_title_back view despite the field's name. unbind nulls it after removing its
   * listener.
   */
  private View returnView;

  public WhoVisitedMeActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    // The recycler is bound from rcv_msg_log into mReceiveGiftRecycler. The id and the field name
    // differ, so a rename needs both the layout id and this line changed together.
    target.mReceiveGiftRecycler = finder.findRequiredViewAsType(source, R.id.rcv_msg_log, "field 'mReceiveGiftRecycler'", RecyclerView.class);
    target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
    // sw_layout must be a SwipeRefreshLayout, or the lookup fails with an error naming mSwLayout.
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    // iv_title_back gets no target field. It is kept only in returnView so unbind can remove its
    // listener.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mReceiveGiftRecycler = null;
    target.mLoadingStatusLayout = null;
    target.mSwLayout = null;

    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
