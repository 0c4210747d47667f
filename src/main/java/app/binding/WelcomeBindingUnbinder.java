package app.binding;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.WelcomeActivity;

/**
 * Binds WelcomeActivity's 1 view field from source. unbind() clears the fields and listeners and
 * may run only once.
 */
public class WelcomeBindingUnbinder<T extends WelcomeActivity> implements Unbinder {
  public T target;

  public WelcomeBindingUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBg = null;

    this.target = null;
  }
}
