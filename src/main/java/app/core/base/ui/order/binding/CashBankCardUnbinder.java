package app.core.base.ui.order.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.order.activity.CashBankCardActivity;

/**
 * Binds CashBankCardActivity's 15 view fields from source. Clicks on iv_return, tv_right,
 * btn_apply_cash, layout_add_account, layout_bank_account and cash_rule call onViewClicked(View),
 * which tells them apart by id. unbind() clears the fields and listeners and may run only once.
 */
public class CashBankCardUnbinder<T extends CashBankCardActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  private View tvRightView;

  private View cashRuleView;

  private View layoutBankAccountView;

  private View layoutAddAccountView;

  private View btnApplyCashView;

  public CashBankCardUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTvTotalBal = finder.findRequiredViewAsType(source, R.id.tv_total_bal, "field 'mTvTotalBal'", TextView.class);
    target.mTvCashAvailable = finder.findRequiredViewAsType(source, R.id.tv_cash_available, "field 'mTvCashAvailable'", TextView.class);
    target.mCashEdt = finder.findRequiredViewAsType(source, R.id.cash_edt, "field 'mCashEdt'", EditText.class);
    view = finder.findRequiredView(source, R.id.cash_rule, "field 'mCashRule' and method 'onViewClicked'");
    target.mCashRule = finder.castView(view, R.id.cash_rule, "field 'mCashRule'", TextView.class);
    cashRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bank_account, "field 'mLayoutBankAccount' and method 'onViewClicked'");
    target.mLayoutBankAccount = finder.castView(view, R.id.layout_bank_account, "field 'mLayoutBankAccount'", RelativeLayout.class);
    layoutBankAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAddAccount = finder.findRequiredViewAsType(source, R.id.iv_add_account, "field 'mIvAddAccount'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_add_account, "field 'mLayoutAddAccount' and method 'onViewClicked'");
    target.mLayoutAddAccount = finder.castView(view, R.id.layout_add_account, "field 'mLayoutAddAccount'", RelativeLayout.class);
    layoutAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_apply_cash, "field 'mBtnApplyCash' and method 'onViewClicked'");
    target.mBtnApplyCash = finder.castView(view, R.id.btn_apply_cash, "field 'mBtnApplyCash'", Button.class);
    btnApplyCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCashIv = finder.findRequiredViewAsType(source, R.id.cash_card_iv, "field 'mCashIv'", ImageView.class);
    target.mCashCardName = finder.findRequiredViewAsType(source, R.id.cash_card_name, "field 'mCashCardName'", TextView.class);
    target.mCashCardNum = finder.findRequiredViewAsType(source, R.id.cash_card_num, "field 'mCashCardNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mTvTotalBal = null;
    target.mTvCashAvailable = null;
    target.mCashEdt = null;
    target.mCashRule = null;
    target.mLayoutBankAccount = null;
    target.mIvAddAccount = null;
    target.mLayoutAddAccount = null;
    target.mBtnApplyCash = null;
    target.mCashIv = null;
    target.mCashCardName = null;
    target.mCashCardNum = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    cashRuleView.setOnClickListener(null);
    cashRuleView = null;
    layoutBankAccountView.setOnClickListener(null);
    layoutBankAccountView = null;
    layoutAddAccountView.setOnClickListener(null);
    layoutAddAccountView = null;
    btnApplyCashView.setOnClickListener(null);
    btnApplyCashView = null;

    this.target = null;
  }
}
