/*
 * Binds the phone-and-password login screen. Five views are both stored on the activity and made
 * clickable, and all of them forward to onClick: the login text, the protocol text, the return
 * icon, the right-hand text and the forgot-password text. The checkbox, the title and the two
 * custom inputs are bound without listeners. unbind clears nine activity fields, detaches the five
 * listeners through their saved views and nulls target, and it throws if called again.
 */
package app.mine.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.LoginPhoneActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;

public class LoginPhoneActivityBinder<T extends LoginPhoneActivity> implements Unbinder {
  public T target;

  /**
   * There are five private view fields, one for each listener set in the constructor, and unbind
   * needs each of them to detach that listener.
   */
  private View loginPhoneView;

  private View loginProtocolView;

  private View returnView;

  private View rightView;

  private View forgetPwdView;

  public LoginPhoneActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each clickable view is found once and then cast, so the activity field and the saved
    // reference point at the same view.
    view = finder.findRequiredView(source, R.id.tv_login_phone, "field 'mTvLoginPhone' and method 'onClick'");
    target.mTvLoginPhone = finder.castView(view, R.id.tv_login_phone, "field 'mTvLoginPhone'", TextView.class);
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_protocol, "field 'mTvLoginProtocol' and method 'onClick'");
    target.mTvLoginProtocol = finder.castView(view, R.id.tv_login_protocol, "field 'mTvLoginProtocol'", TextView.class);
    loginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title is bound between the clickable views but gets no listener.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCheckboxPwd = finder.findRequiredViewAsType(source, R.id.checkbox_pwd, "field 'mCheckboxPwd'", CheckBox.class);
    // login_edt_num and login_edt_pwd must be EditPhoneNum and EditPwd in the layout, or binding
    // fails with an error naming the field.
    target.mLoginEdtNum = finder.findRequiredViewAsType(source, R.id.login_edt_num, "field 'mLoginEdtNum'", EditPhoneNum.class);
    target.mLoginEdtPwd = finder.findRequiredViewAsType(source, R.id.login_edt_pwd, "field 'mLoginEdtPwd'", EditPwd.class);
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners share this one handler, which gets the clicked view to tell them
        // apart.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoginPhone = null;
    target.mTvLoginProtocol = null;
    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mCheckboxPwd = null;
    target.mLoginEdtNum = null;
    target.mLoginEdtPwd = null;
    target.mTvForgetPwd = null;

    // Listeners are detached after the fields are cleared; the saved views are still usable
    // because they are separate references.
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    loginProtocolView.setOnClickListener(null);
    loginProtocolView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;

    this.target = null;
  }
}
