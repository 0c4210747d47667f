package app.main.core.ui.order.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.order.activity.OrderDetailActivity;
import com.jalvelor.fentian.widget.LazyViewPager;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;

/**
 * Binds OrderDetailActivity's 6 view fields from source. A click on iv_return calls
 * onViewClicked(). unbind() clears the fields and listeners and may run only once.
 */
public class OrderDetailActivityUnbinder<T extends OrderDetailActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  public OrderDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mCommentTab = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'mCommentTab'", MagicIndicator.class);
    target.mOrderViewpager = finder.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mOrderViewpager'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mCommentTab = null;
    target.mOrderViewpager = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
