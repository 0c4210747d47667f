package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.SearchResultActivity;

/**
 * Binds SearchResultActivity's 5 view fields from source. A click on iv_return calls
 * onViewClicked(). unbind() clears the fields and listeners and may run only once.
 */
public class ActivityBindingUnbinder<T extends SearchResultActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  public ActivityBindingUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mSearchListRecycler = finder.findRequiredViewAsType(source, R.id.search_list_recycler, "field 'mSearchListRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mIvTitleRight = null;
    target.mTvRight = null;
    target.mSearchListRecycler = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
