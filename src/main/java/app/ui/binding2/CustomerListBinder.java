/*
 * Binds the return button, right-hand text view, pager and indicator of CustomerListActivity into
 * its fields, sending clicks on the first two to onViewClicked through debounced listeners. unbind
 * nulls the four fields, detaches both listeners through the binder's saved views and clears
 * target, so a second call throws.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.CustomerListActivity;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;

public class CustomerListBinder<T extends CustomerListActivity> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can detach the listener after the target's fields are nulled.
   */
  private View viewIvReturn;

  private View viewTvRight;

  /**
   * A missing id or a wrong widget class makes the Finder throw, leaving any fields and listeners
   * set before that point in place.
   */
  public CustomerListBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // Both listeners call the same onViewClicked, so the activity tells them apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.customer_vp, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.customer_indicator, "field 'mIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvReturn = null;
    target.mTvRight = null;
    target.mViewPager = null;
    target.mIndicator = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    this.target = null;
  }
}
