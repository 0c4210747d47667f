/*
 * Looks up the page indicator and the view pager in source and stores them on the activity. unbind
 * then clears both fields and drops its own target, so a second unbind throws. No click listeners
 * are set here, so there is nothing else to release.
 */
package app.mine.binding;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.AdInfoActivity;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;

public class AdInfoUnbinder<T extends AdInfoActivity> implements Unbinder {

  public T target;

  public AdInfoUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.pd_main_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pd_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;
    this.target = null;
  }
}
