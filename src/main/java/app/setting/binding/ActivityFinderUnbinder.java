/*
 * Wires a SysPermissionActivity to its inflated layout. The constructor looks up each required
 * view by id and stores the text views in the activity's fields. It also attaches a debouncing
 * click listener to eight views, each forwarding to the activity's single onClick(View). Those
 * eight views are kept in private fields so unbind() can detach their listeners later.
 * Construction comes first and unbind() may run at most once, since it clears target and a second
 * call finds it null and throws.
 */
package app.setting.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.SysPermissionActivity;

public class ActivityFinderUnbinder<T extends SysPermissionActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind(); unbind() treats a null value as a
   * repeated call.
   */
  public T target;

  /**
   * Held only so unbind() can remove the listener added in the constructor; it is the same view
   * that is stored in target.mTvUsePermisionTips.
   */
  private View viewUsePermisionTips;

  private View viewReturn;

  private View viewLocContainer;

  private View viewExStorageContainer;

  private View viewCameraContainer;

  private View viewAudioContainer;

  private View viewPhoneContainer;

  private View viewFloatContainer;

  /**
   * Every lookup here is required. If source lacks an id, or the view is not a TextView, the
   * Finder throws, and the quoted description (for example "field 'mTvTitle'") names the binding
   * in the message. target is final because the anonymous listeners below capture it.
   */
  public ActivityFinderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLocAcc = finder.findRequiredViewAsType(source, R.id.tv_loc_acc, "field 'mTvLocAcc'", TextView.class);
    target.mTvStorageAcc = finder.findRequiredViewAsType(source, R.id.tv_storage_acc, "field 'mTvStorageAcc'", TextView.class);
    target.mTvCameraAcc = finder.findRequiredViewAsType(source, R.id.tv_camera_acc, "field 'mTvCameraAcc'", TextView.class);
    target.mTvAudioAcc = finder.findRequiredViewAsType(source, R.id.tv_audio_acc, "field 'mTvAudioAcc'", TextView.class);
    target.mTvPhoneAcc = finder.findRequiredViewAsType(source, R.id.tv_phone_acc, "field 'mTvPhoneAcc'", TextView.class);
    target.mTvFloatAcc = finder.findRequiredViewAsType(source, R.id.tv_float_acc, "field 'mTvFloatAcc'", TextView.class);
    // This view is both a field and a click target. It is found once without a type, then cast for
    // the field, and the untyped reference is kept for the listener. The description names both
    // uses, so a failure points at either.
    view = finder.findRequiredView(source, R.id.tv_use_permision_tips, "field 'mTvUsePermisionTips' and method 'onClick'");
    target.mTvUsePermisionTips = finder.castView(view, R.id.tv_use_permision_tips, "field 'mTvUsePermisionTips'", TextView.class);
    viewUsePermisionTips = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables, so a quick
    // double tap calls onClick once. All eight listeners call the same onClick, so the activity
    // must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are bound only for clicks, so no activity field is set and the
    // description mentions just the method.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_loc_container, "method 'onClick'");
    viewLocContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_ex_storage_container, "method 'onClick'");
    viewExStorageContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_camera_container, "method 'onClick'");
    viewCameraContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_audio_container, "method 'onClick'");
    viewAudioContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_phone_container, "method 'onClick'");
    viewPhoneContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_float_container, "method 'onClick'");
    viewFloatContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches each listener and drops the stored
   * view. target is nulled last, so a second call throws IllegalStateException instead of reaching
   * null views. Removing the listeners matters because each one holds a reference to target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvLocAcc = null;
    target.mTvStorageAcc = null;
    target.mTvCameraAcc = null;
    target.mTvAudioAcc = null;
    target.mTvPhoneAcc = null;
    target.mTvFloatAcc = null;
    target.mTvUsePermisionTips = null;

    viewUsePermisionTips.setOnClickListener(null);
    viewUsePermisionTips = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewLocContainer.setOnClickListener(null);
    viewLocContainer = null;
    viewExStorageContainer.setOnClickListener(null);
    viewExStorageContainer = null;
    viewCameraContainer.setOnClickListener(null);
    viewCameraContainer = null;
    viewAudioContainer.setOnClickListener(null);
    viewAudioContainer = null;
    viewPhoneContainer.setOnClickListener(null);
    viewPhoneContainer = null;
    viewFloatContainer.setOnClickListener(null);
    viewFloatContainer = null;

    this.target = null;
  }
}
