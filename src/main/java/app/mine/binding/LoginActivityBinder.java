/*
 * Binds the login screen: nine fields, among them the phone and password inputs, two checkboxes
 * and the protocol text, then three click targets (register, forgot password, phone login) that
 * forward to onClick. The three click views are never stored on the activity, only in this binder,
 * which is why they alone need private fields. unbind clears the nine fields, then detaches and
 * forgets the three listeners. It finally nulls target, so a repeat call throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;

public class LoginActivityBinder<T extends LoginActivity> implements Unbinder {
  public T target;

  private View registerView;

  private View forgetPwdView;

  private View loginPhoneView;

  public LoginActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Declared up front but first used after the nine plain lookups, for the views that only take
    // clicks.
    View view;
    target.mIvLoginLogger = finder.findRequiredViewAsType(source, R.id.iv_login_logger, "field 'mIvLoginLogger'", ImageView.class);
    target.mTvLoginProtocol = finder.findRequiredViewAsType(source, R.id.tv_login_protocol, "field 'mTvLoginProtocol'", TextView.class);
    target.mRelayout = finder.findRequiredViewAsType(source, R.id.relayout, "field 'mRelayout'", RelativeLayout.class);
    target.mIvLastLoginPhone = finder.findRequiredViewAsType(source, R.id.iv_last_login_phone, "field 'mIvLastLoginPhone'", ImageView.class);
    // EditPhoneNum and EditPwd are the app's own widgets; the lookup fails if the layout holds a
    // view of another type under these ids.
    target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditPhoneNum.class);
    target.mEdtPrintPwd = finder.findRequiredViewAsType(source, R.id.edt_print_pwd, "field 'mEdtPrintPwd'", EditPwd.class);
    target.mCheckboxPwd = finder.findRequiredViewAsType(source, R.id.checkbox_pwd, "field 'mCheckboxPwd'", CheckBox.class);
    target.mCheckAgree = finder.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'mCheckAgree'", CheckBox.class);
    target.mTvAgreeTips = finder.findRequiredViewAsType(source, R.id.tv_agree_tips, "field 'mTvAgreeTips'", TextView.class);
    // The error text names only the method, because tv_register has no matching field on the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons call the same onClick, so it receives the clicked view to tell them
        // apart.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_phone, "method 'onClick'");
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLoginLogger = null;
    target.mTvLoginProtocol = null;
    target.mRelayout = null;
    target.mIvLastLoginPhone = null;
    target.mEdtPhoneNum = null;
    target.mEdtPrintPwd = null;
    target.mCheckboxPwd = null;
    target.mCheckAgree = null;
    target.mTvAgreeTips = null;

    // Without this the view would keep its listener, and through it a reference to the activity,
    // after unbind.
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;

    this.target = null;
  }
}
