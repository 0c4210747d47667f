/*
 * Binds six views from a source layout onto a VertifiedCallbackActivity. Taps on three of them
 * (the return image, the close button and the other-verify text) go to a single handler,
 * onViewClicked(View). The handler receives the tapped view and must tell the three apart by it.
 * unbind nulls the six target fields, detaches the three listeners and drops the target, and a
 * second call throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.VertifiedCallbackActivity;

public class VertifiedCallbackActivityBinding<T extends VertifiedCallbackActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  private View btnCloseView;

  private View tvOtherVerifyView;

  public VertifiedCallbackActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup throws, naming the quoted description, if iv_return is missing. That aborts the
    // constructor with the earlier assignments kept.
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
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    target.mBtnClose = finder.castView(view, R.id.btn_close, "field 'mBtnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_verify, "field 'mTvOtherVerify' and method 'onViewClicked'");
    target.mTvOtherVerify = finder.castView(view, R.id.tv_other_verify, "field 'mTvOtherVerify'", TextView.class);
    tvOtherVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views without listeners get no private field. They are only assigned here and nulled in
    // unbind.
    target.mTvResult = finder.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check comes first so that a repeated call fails with this message. Otherwise it would
    // hit a NullPointerException on the listener fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mBtnClose = null;
    target.mTvOtherVerify = null;
    target.mTvResult = null;
    target.mTvTips = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    tvOtherVerifyView.setOnClickListener(null);
    tvOtherVerifyView = null;

    // Nulling target last is what makes any later call hit the guard above.
    this.target = null;
  }
}
