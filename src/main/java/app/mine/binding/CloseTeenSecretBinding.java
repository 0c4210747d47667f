/*
 * Binds the teen-mode close screen to a CloseTeenSecretActivity. It fills the fields for the
 * return icon, title, tips, PwdEditText code input and next button. Only the return icon gets a
 * click listener, which calls the no-argument onIvReturnClicked(); the next button and code input
 * are stored without listeners here. unbind clears everything once and throws on a second call.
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
import com.jalvelor.fentian.ui.mine.activity.CloseTeenSecretActivity;
import com.jalvelor.fentian.widget.PwdEditText;

public class CloseTeenSecretBinding<T extends CloseTeenSecretActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  public CloseTeenSecretBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The return icon is both a field and a click source, so one lookup is cast for the field and
    // kept in ivReturnView for unbind.
    View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onIvReturnClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view, unlike the onClick(View) handlers of the other bindings,
        // because it serves only this one icon.
        target.onIvReturnClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mVerificationCodeInput = finder.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mVerificationCodeInput'", PwdEditText.class);
    target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvTips = null;
    target.mVerificationCodeInput = null;
    target.mBtnNext = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
