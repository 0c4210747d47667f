/*
 * Binds the phone-binding screen: the title, the phone, code and password inputs and a checkbox,
 * plus three click sources routed to onViewClicked. The get-code and bind texts are stored on the
 * activity and also kept here for unbinding, while the return icon is kept only here. unbind must
 * follow the constructor and run once: it clears seven fields, detaches three listeners and nulls
 * target, and a second call throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.LoginBindPhoneActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;

public class LoginBindPhoneActivityBinder<T extends LoginBindPhoneActivity> implements Unbinder {
  public T target;

  private View getCodeView;

  private View bindPhoneView;

  /**
   * Holds iv_return, which has no field on the activity, so this is the only reference left for
   * detaching its listener.
   */
  private View returnView;

  public LoginBindPhoneActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBindEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.bind_edt_phone_num, "field 'mBindEdtPhoneNum'", EditPhoneNum.class);
    target.mBindEdtCode = finder.findRequiredViewAsType(source, R.id.bind_edt_code, "field 'mBindEdtCode'", EditText.class);
    // On this screen the handler is onViewClicked, not onClick, and it receives the clicked view.
    view = finder.findRequiredView(source, R.id.bind_tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = finder.castView(view, R.id.bind_tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id is tv_bing_phone and the field is mTvBingPhone; both spellings must match the layout
    // and the activity exactly as written.
    view = finder.findRequiredView(source, R.id.tv_bing_phone, "field 'mTvBingPhone' and method 'onViewClicked'");
    target.mTvBingPhone = finder.castView(view, R.id.tv_bing_phone, "field 'mTvBingPhone'", TextView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBindEdtSetPwd = finder.findRequiredViewAsType(source, R.id.bind_edt_set_pwd, "field 'mBindEdtSetPwd'", EditPwd.class);
    target.mCheckboxPwd = finder.findRequiredViewAsType(source, R.id.checkbox_pwd, "field 'mCheckboxPwd'", CheckBox.class);
    // Bound last. Its only reference is returnView, since the error text names no field.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mBindEdtPhoneNum = null;
    target.mBindEdtCode = null;
    target.mTvGetCode = null;
    target.mTvBingPhone = null;
    target.mBindEdtSetPwd = null;
    target.mCheckboxPwd = null;

    // The three listener removals match the three views that got listeners in the constructor.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
