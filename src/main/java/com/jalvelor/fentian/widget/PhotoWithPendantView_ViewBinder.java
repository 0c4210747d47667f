/*
 * A ButterKnife binder that creates the ViewBinding which fills PhotoWithPendantView's two image
 * fields.
 */
package com.jalvelor.fentian.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoWithPendantView_ViewBinder implements ViewBinder<PhotoWithPendantView> {
  @Override
  public Unbinder bind(Finder finder, PhotoWithPendantView target, Object source) {
    return new PhotoWithPendantView_ViewBinding<>(target, finder, source);
  }
}
