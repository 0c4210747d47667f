package app.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.RecRandomActivity;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

/**
 * Binds RecRandomActivity's 6 view fields from source. Clicks on iv_return, tv_refresh and
 * tv_follow_all call onViewClicked(View), which tells them apart by id. unbind() clears the fields
 * and listeners and may run only once.
 */
public class RecRandomActivityUnbinder<T extends RecRandomActivity> implements Unbinder {
  public T target;

  private View tvRefreshView;

  private View tvFollowAllView;

  private View ivReturnView;

  public RecRandomActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = finder.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow_all, "field 'mTvFollowAll' and method 'onViewClicked'");
    target.mTvFollowAll = finder.castView(view, R.id.tv_follow_all, "field 'mTvFollowAll'", TextView.class);
    tvFollowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlRecContainer = finder.findRequiredViewAsType(source, R.id.ll_rec_container, "field 'mRlRecContainer'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRcvList = null;
    target.mLoadingStatusLayout = null;
    target.mTvRefresh = null;
    target.mTvFollowAll = null;
    target.mRlRecContainer = null;

    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvFollowAllView.setOnClickListener(null);
    tvFollowAllView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
