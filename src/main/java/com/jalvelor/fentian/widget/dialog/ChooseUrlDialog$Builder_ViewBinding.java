/*
 * Looks up the current-address label, the complete button and the radio group in source by id and
 * assigns them to the builder; unbind clears them. mCurrentRb is not bound here.
 */
package com.jalvelor.fentian.widget.dialog;

import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

public class ChooseUrlDialog$Builder_ViewBinding<T extends ChooseUrlDialog.Builder> implements Unbinder {
  public T target;

  public ChooseUrlDialog$Builder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvCurrentUrl = finder.findRequiredViewAsType(source, R.id.current_url, "field 'mTvCurrentUrl'", TextView.class);
    target.mBtnComplete = finder.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    target.mDialogRg = finder.findRequiredViewAsType(source, R.id.dialog_rg, "field 'mDialogRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCurrentUrl = null;
    target.mBtnComplete = null;
    target.mDialogRg = null;

    this.target = null;
  }
}
