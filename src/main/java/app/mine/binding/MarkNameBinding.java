/*
 * Binds the nickname-editing screen to a MarkNameActivity. It fills the fields for the return
 * icon, title, right-hand text, tips text and EditTextWithDel2 input. Clicks on the return icon
 * and the right-hand text both reach the activity, but through separate overloads: the return icon
 * calls onClick(View) while the right-hand text calls the no-argument onClick(). unbind clears
 * fields and listeners once.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.MarkNameActivity;
import com.jalvelor.fentian.widget.EditTextWithDel2;

public class MarkNameBinding<T extends MarkNameActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  private View tvRightView;

  public MarkNameBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This listener ignores the tapped view and calls the no-argument overload, so the handler
        // for the right-hand text gets no view to inspect.
        target.onClick();
      }
    });
    target.mTvNickNameTips = finder.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'mTvNickNameTips'", TextView.class);
    // The input field gets no listener here; unbind only nulls it.
    target.mNickNameEdt = finder.findRequiredViewAsType(source, R.id.nick_name_edt, "field 'mNickNameEdt'", EditTextWithDel2.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvNickNameTips = null;
    target.mNickNameEdt = null;

    // Both listeners are removed so the captured activity is no longer reachable from these views.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
