/*
 * Binds a WebViewActivity's views by resource id and wires three click handlers to its methods.
 * unbind reverses this by clearing the target's view fields and the listeners. The constructor
 * runs once, and unbind may run only once after it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.common.WebViewActivity;

public class WebViewBinding<T extends WebViewActivity> implements Unbinder {

  public T target;

  private View recommendButton;

  private View titleRightView;

  private View returnView;

  public WebViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from source, and the quoted string names
    // the field or method in that error.
    View view;
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLayout = finder.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
    target.mRlTitle = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlTitle'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_recommend, "field 'mBtnRecommend' and method 'onRecommendClick'");
    target.mBtnRecommend = finder.castView(view, R.id.btn_recommend, "field 'mBtnRecommend'", Button.class);
    // The view is kept here so unbind can remove its listener after the target's field is nulled.
    recommendButton = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one already handled,
    // so rapid taps reach onRecommendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onViewClicked'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    // The return view has no target field, only a click handler, so this binding alone holds it.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRight = null;
    target.mTvTitle = null;
    target.mLayout = null;
    target.mRlTitle = null;
    target.mBtnRecommend = null;
    target.mIvTitleRight = null;

    // The listeners are cleared so the views no longer reference handlers that capture target.
    recommendButton.setOnClickListener(null);
    recommendButton = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
