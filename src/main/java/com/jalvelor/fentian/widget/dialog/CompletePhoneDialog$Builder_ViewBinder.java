/*
 * Connects the phone-completion builder to its layout: bind passes every lookup and click wiring
 * to a new binding object, and that object also undoes them.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompletePhoneDialog$Builder_ViewBinder implements ViewBinder<CompletePhoneDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, CompletePhoneDialog.Builder target, Object source) {
    return new CompletePhoneDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
