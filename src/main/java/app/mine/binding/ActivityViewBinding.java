/*
 * Connects a screen's layout to a HomeBindPhoneActivity. The constructor finds eleven views in the
 * given source through the Finder and stores them in the target's fields. Taps on four of those
 * views go to the target's onClick(View). Those four views are also kept privately so unbind can
 * later remove their listeners. unbind clears every bound field and then drops the target, and it
 * may run only once.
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
import com.jalvelor.fentian.ui.mine.activity.HomeBindPhoneActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;

/**
 * T lets this binding serve subclasses of the activity as well. target stays non-null from
 * construction until unbind, and unbind treats null as the sign that it already ran.
 */
public class ActivityViewBinding<T extends HomeBindPhoneActivity> implements Unbinder {
  public T target;

  /**
   * Only views that receive a listener are stored. Views bound purely as fields need no cleanup
   * beyond nulling the target's field.
   */
  private View ivReturnView;

  private View edtCodeView;

  private View tvGetCodeView;

  private View tvSubmitView;

  public ActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted description, if the id is absent from source. A
    // missing view therefore stops the constructor partway, with earlier fields already set.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    // All four listeners forward the tapped view, so onClick tells the return, code, get-code and
    // submit views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditPhoneNum.class);
    view = finder.findRequiredView(source, R.id.edt_code, "field 'mEdtCode' and method 'onClick'");
    target.mEdtCode = finder.castView(view, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    edtCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtSetPwd = finder.findRequiredViewAsType(source, R.id.edt_set_pwd, "field 'mEdtSetPwd'", EditPwd.class);
    target.mEdtEnsurePwd = finder.findRequiredViewAsType(source, R.id.edt_ensure_pwd, "field 'mEdtEnsurePwd'", EditPwd.class);
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCheckboxSetPwd = finder.findRequiredViewAsType(source, R.id.checkbox_set_pwd, "field 'mCheckboxSetPwd'", CheckBox.class);
    target.mCheckboxEnsurePwd = finder.findRequiredViewAsType(source, R.id.checkbox_ensure_pwd, "field 'mCheckboxEnsurePwd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check comes first so that a second call fails with this message. Otherwise it would hit
    // a NullPointerException on ivReturnView, which the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEdtPhoneNum = null;
    target.mEdtCode = null;
    target.mTvGetCode = null;
    target.mEdtSetPwd = null;
    target.mEdtEnsurePwd = null;
    target.mTvSubmit = null;
    target.mCheckboxSetPwd = null;
    target.mCheckboxEnsurePwd = null;

    // Each anonymous listener captures target, so removing it stops a still-attached view from
    // keeping the activity reachable.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    edtCodeView.setOnClickListener(null);
    edtCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
