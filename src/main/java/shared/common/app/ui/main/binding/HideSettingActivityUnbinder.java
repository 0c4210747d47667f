package shared.common.app.ui.main.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.HideSettingActivity;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;

/**
 * Binds HideSettingActivity's 3 view fields from source. A click on iv_return calls onClick().
 * unbind() clears the fields and listeners and may run only once.
 */
public class HideSettingActivityUnbinder<T extends HideSettingActivity> implements Unbinder {
  public T target;

  private View ivReturnView;

  public HideSettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSbtnMsgTip = finder.findRequiredViewAsType(source, R.id.sbtn_msg_tip, "field 'mSbtnMsgTip'", SwitchButton.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSbtnGroupNotice = finder.findRequiredViewAsType(source, R.id.sbtn_group_notice, "field 'mSbtnGroupNotice'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSbtnMsgTip = null;
    target.mTvTitle = null;
    target.mSbtnGroupNotice = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
