/*
 * Binds a screen with a title, tips text, a PwdEditText code input and back and next buttons into
 * a SettingEnsureTeenSecretActivity. The back and next buttons call separate no-argument handlers,
 * onIvReturnClicked() and onBtnNextClicked(), so the activity needs no branching on the view.
 * unbind() clears all five fields and both listeners once, and a second call throws.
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
import com.jalvelor.fentian.ui.mine.activity.SettingEnsureTeenSecretActivity;
import com.jalvelor.fentian.widget.PwdEditText;

public class SettingEnsureTeenSecretActivityBinding<T extends SettingEnsureTeenSecretActivity> implements Unbinder {
  public T target;

  private View returnView;

  private View nextView;

  public SettingEnsureTeenSecretActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onIvReturnClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvReturnClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // The view under verificationCodeInput must be a PwdEditText, or binding fails here at
    // construction.
    target.mVerificationCodeInput = finder.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mVerificationCodeInput'", PwdEditText.class);
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBtnNextClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNextClicked();
      }
    });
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

    returnView.setOnClickListener(null);
    returnView = null;
    // Both stored views lose their listeners, since each anonymous listener holds target.
    nextView.setOnClickListener(null);
    nextView = null;

    // target is nulled last, so a repeated unbind() hits the check at its top.
    this.target = null;
  }
}
