package app.config.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.order.activity.CashAlipayActivity;

/**
 * Binds CashAlipayActivity's 17 view fields from source. Clicks on iv_return,
 * layout_alipay_account, layout_add_account, btn_apply_cash, 2131298535, tv_yun_tips and cash_rule
 * call onViewClicked(View), which tells them apart by id. A numeric id is kept as the target's
 * @OnClick gives it; the resources define that id with this value. unbind() clears the fields and
 * listeners and may run only once.
 */
public class CashAlipayActivityUnbinder<T extends CashAlipayActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  private View layoutAlipayAccountView;

  private View layoutAddAccountView;

  private View cashRuleView;

  private View btnApplyCashView;

  private View tvYunTipsView;

  private View id2131298535View;

  public CashAlipayActivityUnbinder(final T target, Finder finder, Object source) {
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
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTotalBal = finder.findRequiredViewAsType(source, R.id.tv_total_bal, "field 'mTvTotalBal'", TextView.class);
    target.mTvCashAvailable = finder.findRequiredViewAsType(source, R.id.tv_cash_available, "field 'mTvCashAvailable'", TextView.class);
    target.mIvAlipay = finder.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    target.mTvAlipayAccount = finder.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'mTvAlipayAccount'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_alipay_account, "field 'mLayoutAlipayAccount' and method 'onViewClicked'");
    target.mLayoutAlipayAccount = finder.castView(view, R.id.layout_alipay_account, "field 'mLayoutAlipayAccount'", RelativeLayout.class);
    layoutAlipayAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_account, "field 'mLayoutAddAccount' and method 'onViewClicked'");
    target.mLayoutAddAccount = finder.castView(view, R.id.layout_add_account, "field 'mLayoutAddAccount'", RelativeLayout.class);
    layoutAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_rule, "field 'mCashRule' and method 'onViewClicked'");
    target.mCashRule = finder.castView(view, R.id.cash_rule, "field 'mCashRule'", TextView.class);
    cashRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCashEdt = finder.findRequiredViewAsType(source, R.id.cash_edt, "field 'mCashEdt'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_apply_cash, "field 'mBtnApplyCash' and method 'onViewClicked'");
    target.mBtnApplyCash = finder.castView(view, R.id.btn_apply_cash, "field 'mBtnApplyCash'", Button.class);
    btnApplyCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yun_tips, "field 'mTvYunTips' and method 'onViewClicked'");
    target.mTvYunTips = finder.castView(view, R.id.tv_yun_tips, "field 'mTvYunTips'", TextView.class);
    tvYunTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAddAccount = finder.findRequiredViewAsType(source, R.id.iv_add_account, "field 'mIvAddAccount'", ImageView.class);
    target.mLayoutYunTips = finder.findRequiredViewAsType(source, R.id.layout_yun_tips, "field 'mLayoutYunTips'", LinearLayout.class);
    target.mCheckBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, 2131298535, "method 'onViewClicked'");
    id2131298535View = view;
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

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mIvTitleRight = null;
    target.mTvRight = null;
    target.mTvTotalBal = null;
    target.mTvCashAvailable = null;
    target.mIvAlipay = null;
    target.mTvAlipayAccount = null;
    target.mLayoutAlipayAccount = null;
    target.mLayoutAddAccount = null;
    target.mCashRule = null;
    target.mCashEdt = null;
    target.mBtnApplyCash = null;
    target.mTvYunTips = null;
    target.mIvAddAccount = null;
    target.mLayoutYunTips = null;
    target.mCheckBox = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    layoutAlipayAccountView.setOnClickListener(null);
    layoutAlipayAccountView = null;
    layoutAddAccountView.setOnClickListener(null);
    layoutAddAccountView = null;
    cashRuleView.setOnClickListener(null);
    cashRuleView = null;
    btnApplyCashView.setOnClickListener(null);
    btnApplyCashView = null;
    tvYunTipsView.setOnClickListener(null);
    tvYunTipsView = null;
    id2131298535View.setOnClickListener(null);
    id2131298535View = null;

    this.target = null;
  }
}
