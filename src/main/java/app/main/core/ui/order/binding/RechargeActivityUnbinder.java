package app.main.core.ui.order.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.order.activity.RechargeActivity;

/**
 * Binds RechargeActivity's 11 view fields from source. A click on img_back calls onViewClicked().
 * A click on tv_right calls onViewClicked(View). unbind() clears the fields and listeners and may
 * run only once.
 */
public class RechargeActivityUnbinder<T extends RechargeActivity> implements Unbinder {
  public T target;

  private View tvRightView;

  private View imgBackView;

  public RechargeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFl1 = finder.findRequiredViewAsType(source, R.id.fl_1, "field 'mFl1'", FrameLayout.class);
    target.mFl2 = finder.findRequiredViewAsType(source, R.id.fl_2, "field 'mFl2'", FrameLayout.class);
    target.mTvRechargeAgree = finder.findRequiredViewAsType(source, R.id.tv_recharge_agree, "field 'mTvRechargeAgree'", TextView.class);
    target.mTvRechargeCustomer = finder.findRequiredViewAsType(source, R.id.tv_recharge_customer, "field 'mTvRechargeCustomer'", TextView.class);
    target.mLayoutNative = finder.findRequiredViewAsType(source, R.id.ll_native_layout, "field 'mLayoutNative'", LinearLayout.class);
    target.mRcvRecharge = finder.findRequiredViewAsType(source, R.id.rcv_recharge, "field 'mRcvRecharge'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlLayout = finder.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mFlAliH5Layout = finder.findRequiredViewAsType(source, R.id.fl_ali_h5_layout, "field 'mFlAliH5Layout'", FrameLayout.class);
    target.mFlWechatH5Layout = finder.findRequiredViewAsType(source, R.id.fl_wechat_h5_layout, "field 'mFlWechatH5Layout'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mFl1 = null;
    target.mFl2 = null;
    target.mTvRechargeAgree = null;
    target.mTvRechargeCustomer = null;
    target.mLayoutNative = null;
    target.mRcvRecharge = null;
    target.mTvRight = null;
    target.mLlLayout = null;
    target.mFlAliH5Layout = null;
    target.mFlWechatH5Layout = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
