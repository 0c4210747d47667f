package shared.common.app.ui.main.binding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.widget.BottomTableView;

/**
 * Binds MainActivity's 1 view field from source. unbind() clears the fields and listeners and may
 * run only once.
 */
public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  public T target;

  public MainActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mBottomTable = finder.findRequiredViewAsType(source, R.id.bottom_table, "field 'mBottomTable'", BottomTableView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomTable = null;

    this.target = null;
  }
}
