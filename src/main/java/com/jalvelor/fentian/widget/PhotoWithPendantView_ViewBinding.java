/*
 * Fills PhotoWithPendantView's avatar and pendant fields from views found by id in the given
 * source, and clears them again on unbind. findRequiredViewAsType fails if either view is missing
 * or of another type.
 */
package com.jalvelor.fentian.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

public class PhotoWithPendantView_ViewBinding<T extends PhotoWithPendantView> implements Unbinder {
  public T target;

  public PhotoWithPendantView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_pendant_photo, "field 'mIvPhoto'", ImageView.class);
    target.mIvPendant = finder.findRequiredViewAsType(source, R.id.iv_pendant_bg, "field 'mIvPendant'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mIvPendant = null;

    this.target = null;
  }
}
