/*
 * Wires TeenProtectDialog.Builder to its inflated layout. The constructor finds each required view
 * in source, stores typed views in the builder's public fields, and attaches debounced click
 * listeners that call the builder's handler methods. Views that carry listeners are also kept in
 * private fields so that unbind can detach the listeners, null the builder's fields and drop the
 * target. unbind may run only once per binding.
 */
package com.jalvelor.fentian.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

public class TeenProtectDialog$Builder_ViewBinding<T extends TeenProtectDialog.Builder> implements Unbinder {
  public T target;

  /**
   * Views with click listeners, kept only so unbind can clear those listeners; each is the view
   * found for one of the four clickable ids.
   */
  private View view2131298379;

  private View view2131298329;

  private View view2131298553;

  private View view2131298406;

  public TeenProtectDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTeenProtect = finder.findRequiredViewAsType(source, R.id.tv_teen_protect, "field 'mTvTeenProtect'", TextView.class);
    // tv_forget_pwd is both stored in mTvForget and given a listener, so it is found once untyped
    // and then cast instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForget' and method 'onTvForgetPwdClicked'");
    target.mTvForget = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForget'", TextView.class);
    view2131298379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgetPwdClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close_teen, "field 'mTvCloseTeen' and method 'onTvCloseTeenClicked'");
    target.mTvCloseTeen = finder.castView(view, R.id.tv_close_teen, "field 'mTvCloseTeen'", TextView.class);
    view2131298329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCloseTeenClicked();
      }
    });
    target.mLayoutForgetPwd = finder.findRequiredViewAsType(source, R.id.layout_forget_pwd, "field 'mLayoutForgetPwd'", LinearLayout.class);
    target.mLayoutIKnow = finder.findRequiredViewAsType(source, R.id.layout_i_know, "field 'mLayoutIKnow'", LinearLayout.class);
    // tv_set_teen and tv_i_know have no builder field; they are held here only for their click
    // handlers.
    view = finder.findRequiredView(source, R.id.tv_set_teen, "method 'onTvSetClicked'");
    view2131298553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSetClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_i_know, "method 'onTvIKnowClicked'");
    view2131298406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvIKnowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTeenProtect = null;
    target.mTvForget = null;
    target.mTvCloseTeen = null;
    target.mLayoutForgetPwd = null;
    target.mLayoutIKnow = null;

    view2131298379.setOnClickListener(null);
    view2131298379 = null;
    view2131298329.setOnClickListener(null);
    view2131298329 = null;
    view2131298553.setOnClickListener(null);
    view2131298553 = null;
    view2131298406.setOnClickListener(null);
    view2131298406 = null;

    this.target = null;
  }
}
