/*
 * Binds the single fl_container FrameLayout of FlashContainerActivity into mFlContainer, and on
 * unbind nulls that field and the target.
 */
package app.ui.binding2;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.FlashContainerActivity;

public class FlashContainerBinder<T extends FlashContainerActivity> implements Unbinder {
  public T target;

  /**
   * target is not final here because no listener captures it; a missing or non-FrameLayout view at
   * fl_container throws.
   */
  public FlashContainerBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mFlContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mFlContainer = null;

    this.target = null;
  }
}
