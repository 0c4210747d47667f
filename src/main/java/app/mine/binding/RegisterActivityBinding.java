/*
 * Binds the registration screen's phone, code and password inputs, the password checkbox and four
 * clickable text or image views into a RegisterActivity. The four clickable views are the
 * get-code, register, login-protocol and back views. Each gets a debouncing listener that forwards
 * to the one onClick(View), and each is also kept in a private field so unbind() can detach its
 * listener. unbind() clears every target field and listener once, and throws if called again.
 */
package app.mine.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.RegisterActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;

public class RegisterActivityBinding<T extends RegisterActivity> implements Unbinder {
  public T target;

  /**
   * These private copies of the clicked views exist only so unbind() can remove their listeners
   * after the activity fields have been nulled.
   */
  private View getCodeView;

  private View registerView;

  private View loginProtocolView;

  private View returnView;

  public RegisterActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // EditPhoneNum and EditPwd are custom widgets. findRequiredViewAsType throws if the view under
    // the id is missing or not of that type, so the layout must use exactly these classes.
    target.mRegisterEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.register_edt_phone_num, "field 'mRegisterEdtPhoneNum'", EditPhoneNum.class);
    target.mRegisterEdtCode = finder.findRequiredViewAsType(source, R.id.register_edt_code, "field 'mRegisterEdtCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.register_tv_get_code, "field 'mRegisterTvGetCode' and method 'onClick'");
    target.mRegisterTvGetCode = finder.castView(view, R.id.register_tv_get_code, "field 'mRegisterTvGetCode'", TextView.class);
    getCodeView = view;
    // All four listeners call the same onClick(v), so the activity branches on the view passed in.
    // Rapid repeat taps are debounced before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRegisterEdtSetPwd = finder.findRequiredViewAsType(source, R.id.register_edt_set_pwd, "field 'mRegisterEdtSetPwd'", EditPwd.class);
    view = finder.findRequiredView(source, R.id.register_tv_register, "field 'mRegisterTvRegister' and method 'onClick'");
    target.mRegisterTvRegister = finder.castView(view, R.id.register_tv_register, "field 'mRegisterTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_protocol, "field 'mTvLoginProtocol' and method 'onClick'");
    target.mTvLoginProtocol = finder.castView(view, R.id.tv_login_protocol, "field 'mTvLoginProtocol'", TextView.class);
    loginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCheckboxPwd = finder.findRequiredViewAsType(source, R.id.checkbox_pwd, "field 'mCheckboxPwd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegisterEdtPhoneNum = null;
    target.mRegisterEdtCode = null;
    target.mRegisterTvGetCode = null;
    target.mRegisterEdtSetPwd = null;
    target.mRegisterTvRegister = null;
    target.mTvLoginProtocol = null;
    target.mIvReturn = null;
    target.mCheckboxPwd = null;

    // Detaching the listeners drops the reference each anonymous listener holds to target, so
    // these views no longer keep the activity reachable.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginProtocolView.setOnClickListener(null);
    loginProtocolView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
