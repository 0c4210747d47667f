/*
 * Wires the phone-auth screen's views to an AuthPhoneActivity. The constructor looks up each
 * required view by id and stores the typed ones in the activity's fields. Clicks on the get-code
 * button and both dialog buttons all go to the single onViewClicked(View) handler, which must tell
 * them apart by the view it receives. unbind must run once, after construction, to null those
 * fields and detach the listeners; a second call throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.AuthPhoneActivity;

public class AuthPhoneBinding<T extends AuthPhoneActivity> implements Unbinder {
  public T target;

  private View btnGetCodeView;

  /**
   * The two dialog buttons have no activity field, so these saved references are the only handle
   * unbind has for removing their listeners.
   */
  private View dialogNegativeView;

  private View dialogPositiveView;

  public AuthPhoneBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditText.class);
    target.mEdtCodeNum = finder.findRequiredViewAsType(source, R.id.edt_code_num, "field 'mEdtCodeNum'", EditText.class);
    // One lookup serves both the field and the click listener; castView then checks that the found
    // view is a Button.
    View view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = finder.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter, not the field, so it keeps the
        // activity reachable until unbind removes it from the view.
        target.onViewClicked(v);
      }
    });
    target.mTvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = finder.findRequiredView(source, R.id.dialog_negative, "method 'onViewClicked'");
    dialogNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_positive, "method 'onViewClicked'");
    dialogPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtPhoneNum = null;
    target.mEdtCodeNum = null;
    target.mBtnGetCode = null;
    target.mTvMsg = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    dialogNegativeView.setOnClickListener(null);
    dialogNegativeView = null;
    dialogPositiveView.setOnClickListener(null);
    dialogPositiveView = null;

    this.target = null;
  }
}
