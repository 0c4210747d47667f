/*
 * Looks up the bank list and the complete button in source by id and assigns them to the builder's
 * fields, and unbind clears them again. No listeners are attached here.
 */
package com.jalvelor.fentian.widget.dialog;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

public class ChooseBankDialog$Builder_ViewBinding<T extends ChooseBankDialog.Builder> implements Unbinder {
  public T target;

  public ChooseBankDialog$Builder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBankRecycler = finder.findRequiredViewAsType(source, R.id.bank_recycler, "field 'mBankRecycler'", RecyclerView.class);
    target.mBtnComplete = finder.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBankRecycler = null;
    target.mBtnComplete = null;

    this.target = null;
  }
}
