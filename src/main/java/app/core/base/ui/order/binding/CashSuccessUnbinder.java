package app.core.base.ui.order.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.order.activity.CashSuccessActivity;

/**
 * Binds CashSuccessActivity's 7 view fields from source. Clicks on iv_return and btn_complete call
 * onViewClicked(View), which tells them apart by id. unbind() clears the fields and listeners and
 * may run only once.
 */
public class CashSuccessUnbinder<T extends CashSuccessActivity> implements Unbinder {
  public T target;

  private View btnCompleteView;

  private View ivReturnView;

  public CashSuccessUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCashType = finder.findRequiredViewAsType(source, R.id.tv_cash_type, "field 'mTvCashType'", TextView.class);
    target.mTvCashAccount = finder.findRequiredViewAsType(source, R.id.tv_cash_account, "field 'mTvCashAccount'", TextView.class);
    target.mTvCashMoney = finder.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'mTvCashMoney'", TextView.class);
    target.mTvCashFee = finder.findRequiredViewAsType(source, R.id.tv_cash_fee, "field 'mTvCashFee'", TextView.class);
    target.mCashActual = finder.findRequiredViewAsType(source, R.id.cash_actual, "field 'mCashActual'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvCashType = null;
    target.mTvCashAccount = null;
    target.mTvCashMoney = null;
    target.mTvCashFee = null;
    target.mCashActual = null;
    target.mBtnComplete = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
