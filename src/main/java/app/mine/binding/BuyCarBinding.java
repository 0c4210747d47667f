/*
 * Binds the buy-car screen to a BuyCarActivity. The title, right-hand text and list views go into
 * the activity's fields. Taps on the right-hand text and the return icon both reach onClick(View),
 * which receives the tapped view to tell them apart. unbind clears the fields and listeners and
 * may be called only once.
 */
package app.mine.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.BuyCarActivity;

public class BuyCarBinding<T extends BuyCarActivity> implements Unbinder {
  public T target;

  private View tvRightView;

  private View ivReturnView;

  public BuyCarBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    // The return icon is found only for its click; no activity field holds it, so ivReturnView is
    // what unbind uses to detach the listener.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target last makes this check fail on any later call, so a repeated unbind throws
    // instead of dereferencing the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRcvList = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
