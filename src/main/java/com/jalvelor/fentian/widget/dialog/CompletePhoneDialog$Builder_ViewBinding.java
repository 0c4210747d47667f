/*
 * Finds the builder's title, phone field, code button and code field in the source layout and
 * stores them in the builder's public fields. It also routes clicks on the code button and both
 * dialog buttons to the builder's onViewClicked. The three clicked views are kept here so unbind
 * can detach their listeners. Unbind then clears the builder's fields and this object's reference,
 * and any later unbind throws.
 */
package com.jalvelor.fentian.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

public class CompletePhoneDialog$Builder_ViewBinding<T extends CompletePhoneDialog.Builder> implements Unbinder {
  public T target;

  private View btnGetCodeView;

  private View dialogNegativeView;

  private View dialogPositiveView;

  public CompletePhoneDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mDialogTitle = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the error raised when the view is missing.
    View view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = finder.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    btnGetCodeView = view;
    // The debouncing listener filters out rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtCodeNum = finder.findRequiredViewAsType(source, R.id.edt_code_num, "field 'mEdtCodeNum'", EditText.class);
    // The two dialog buttons are looked up only for their click handlers; no builder field holds
    // them.
    view = finder.findRequiredView(source, R.id.dialog_negative, "method 'onViewClicked'");
    dialogNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_positive, "method 'onViewClicked'");
    dialogPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogTitle = null;
    target.mEdtPhoneNum = null;
    target.mBtnGetCode = null;
    target.mEdtCodeNum = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    dialogNegativeView.setOnClickListener(null);
    dialogNegativeView = null;
    dialogPositiveView.setOnClickListener(null);
    dialogPositiveView = null;

    this.target = null;
  }
}
