package app.config.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.order.activity.CashAlipayAccountActivity;
import com.jalvelor.fentian.widget.EditTextWithDel;

/**
 * Binds CashAlipayAccountActivity's 14 view fields from source. Clicks on iv_return and
 * btn_complete call onViewClicked(View), which tells them apart by id. unbind() clears the fields
 * and listeners and may run only once.
 */
public class CashAlipayAccountActivityUnbinder<T extends CashAlipayAccountActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  private View btnCompleteView;

  public CashAlipayAccountActivityUnbinder(final T target, Finder finder, Object source) {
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
    target.mEdtAlipayName = finder.findRequiredViewAsType(source, R.id.edt_alipay_name, "field 'mEdtAlipayName'", EditTextWithDel.class);
    target.mEdtAlipayAccount = finder.findRequiredViewAsType(source, R.id.edt_alipay_account, "field 'mEdtAlipayAccount'", EditTextWithDel.class);
    target.mEdtCardId = finder.findRequiredViewAsType(source, R.id.edt_idcard, "field 'mEdtCardId'", EditTextWithDel.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEdtMobile = finder.findRequiredViewAsType(source, R.id.edt_mobile, "field 'mEdtMobile'", EditTextWithDel.class);
    target.mLayoutMobile = finder.findRequiredViewAsType(source, R.id.layout_mobile, "field 'mLayoutMobile'", RelativeLayout.class);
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
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLayoutCardId = finder.findRequiredViewAsType(source, R.id.layout_card_id, "field 'mLayoutCardId'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mIvTitleRight = null;
    target.mTvRight = null;
    target.mEdtAlipayName = null;
    target.mEdtAlipayAccount = null;
    target.mEdtCardId = null;
    target.mTvName = null;
    target.mEdtMobile = null;
    target.mLayoutMobile = null;
    target.mTvAccount = null;
    target.mBtnComplete = null;
    target.mTvTips = null;
    target.mLayoutCardId = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;

    this.target = null;
  }
}
