package app.core.base.ui.order.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.order.activity.CashBankAccountActivity;
import com.jalvelor.fentian.widget.EditTextWithDel;

/**
 * Binds CashBankAccountActivity's 12 view fields from source. Clicks on iv_return,
 * layout_choose_bank and btn_complete call onViewClicked(View), which tells them apart by id.
 * unbind() clears the fields and listeners and may run only once.
 */
public class CashBankAccountUnbinder<T extends CashBankAccountActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  private View layoutChooseBankView;

  private View btnCompleteView;

  public CashBankAccountUnbinder(final T target, Finder finder, Object source) {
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
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mEdtAlipayName = finder.findRequiredViewAsType(source, R.id.edt_alipay_name, "field 'mEdtAlipayName'", EditTextWithDel.class);
    view = finder.findRequiredView(source, R.id.layout_choose_bank, "field 'mLayoutChooseBank' and method 'onViewClicked'");
    target.mLayoutChooseBank = finder.castView(view, R.id.layout_choose_bank, "field 'mLayoutChooseBank'", RelativeLayout.class);
    layoutChooseBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBankTvName = finder.findRequiredViewAsType(source, R.id.bank_tv_name, "field 'mBankTvName'", TextView.class);
    target.mBankTvChoose = finder.findRequiredViewAsType(source, R.id.bank_tv_choose, "field 'mBankTvChoose'", TextView.class);
    target.mEdtAlipayAccount = finder.findRequiredViewAsType(source, R.id.edt_alipay_account, "field 'mEdtAlipayAccount'", EditTextWithDel.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    btnCompleteView = view;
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
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mEdtAlipayName = null;
    target.mLayoutChooseBank = null;
    target.mBankTvName = null;
    target.mBankTvChoose = null;
    target.mEdtAlipayAccount = null;
    target.mTvName = null;
    target.mTvAccount = null;
    target.mBtnComplete = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    layoutChooseBankView.setOnClickListener(null);
    layoutChooseBankView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;

    this.target = null;
  }
}
