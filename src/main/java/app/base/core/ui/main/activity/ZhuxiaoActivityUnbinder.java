package app.base.core.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.ZhuxiaoActivity;

/**
 * Binds ZhuxiaoActivity's 1 view field from source. Clicks on iv_return and btn_ensure call
 * onClick(View), which tells them apart by id. unbind() clears the fields and listeners and may
 * run only once.
 */
public class ZhuxiaoActivityUnbinder<T extends ZhuxiaoActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  private View btnEnsureView;

  public ZhuxiaoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ensure, "method 'onClick'");
    btnEnsureView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;

    this.target = null;
  }
}
