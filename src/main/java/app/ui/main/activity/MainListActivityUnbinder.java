package app.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.MainListActivity;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;

/**
 * Binds MainListActivity's 3 view fields from source. A click on iv_return calls onViewClicked().
 * unbind() clears the fields and listeners and may run only once.
 */
public class MainListActivityUnbinder<T extends MainListActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  public MainListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMainIndicator = finder.findRequiredViewAsType(source, R.id.main_indicator, "field 'mMainIndicator'", MagicIndicator.class);
    target.mViewPagerContainer = finder.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mMainIndicator = null;
    target.mViewPagerContainer = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
