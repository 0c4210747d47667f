/*
 * Wires the bind-phone layout's views into a BindPhoneDialog.Builder and later undoes that wiring.
 * The constructor finds each required view in source by id, casts it to the field's type and
 * assigns it to the target. It also attaches debouncing click listeners to the get-code, negative
 * and positive buttons, and all three call target.onViewClicked. The clicked views are kept in
 * this object so unbind can detach their listeners, and unbind may run only once per binding.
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
import com.jalvelor.fentian.widget.EditPwd;

public class BindPhoneDialog$Builder_ViewBinding<T extends BindPhoneDialog.Builder> implements Unbinder {
  public T target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners; each is set
   * in the constructor and cleared in unbind.
   */
  private View view2131296447;

  private View view2131296599;

  private View view2131296598;

  public BindPhoneDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mDialogTitle = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mViewDivider = finder.findRequiredView(source, R.id.dialog_divider, "field 'mViewDivider'");
    target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditText.class);
    // The view is looked up once as a plain View and then cast for the field, so the same
    // reference also receives the listener.
    View view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = finder.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_negative, "field 'mBtnNegative' and method 'onViewClicked'");
    target.mBtnNegative = finder.castView(view, R.id.dialog_negative, "field 'mBtnNegative'", Button.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtCodeNum = finder.findRequiredViewAsType(source, R.id.edt_code_num, "field 'mEdtCodeNum'", EditText.class);
    target.mBindEdtSetPwd = finder.findRequiredViewAsType(source, R.id.bind_edt_set_pwd, "field 'mBindEdtSetPwd'", EditPwd.class);
    // The positive button has no target field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.dialog_positive, "method 'onViewClicked'");
    view2131296599 = view;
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
    // A second call finds target already null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogTitle = null;
    target.mTvContent = null;
    target.mViewDivider = null;
    target.mEdtPhoneNum = null;
    target.mBtnGetCode = null;
    target.mBtnNegative = null;
    target.mEdtCodeNum = null;
    target.mBindEdtSetPwd = null;

    // Detaching the listeners drops the anonymous listeners' references to target, so the views
    // stop calling back into the builder.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;

    this.target = null;
  }
}
