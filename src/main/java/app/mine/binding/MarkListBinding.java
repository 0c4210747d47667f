/*
 * Binds the mark-list screen to a MarkListActivity. It stores the return icon, title, list
 * RecyclerView and SwipeRefreshLayout in the activity's fields. Only the return icon gets a
 * listener, which calls the no-argument onViewClicked(). unbind undoes this once; a second call
 * throws.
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
import com.jalvelor.fentian.ui.mine.activity.MarkListActivity;

public class MarkListBinding<T extends MarkListActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  public MarkListBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One lookup supplies both the typed mIvReturn field and the view that receives the listener,
    // which is kept in ivReturnView so unbind can detach it.
    View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBlacklistRecycler = finder.findRequiredViewAsType(source, R.id.blacklist_recycler, "field 'mBlacklistRecycler'", RecyclerView.class);
    // No listener is set on the refresh layout or the recycler here, so unbind only nulls these
    // two fields.
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mBlacklistRecycler = null;
    target.mSwLayout = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
