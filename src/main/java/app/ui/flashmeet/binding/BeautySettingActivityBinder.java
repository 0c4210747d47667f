/*
 * Looks up four views by id into the activity's fields and clears them on unbind; no click
 * handlers are attached, so nothing else needs undoing.
 */
package app.ui.flashmeet.binding;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.faceunity.nama.ui.FaceUnityView;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.video.activity.BeautySettingActivity;

public class BeautySettingActivityBinder<T extends BeautySettingActivity> implements Unbinder {
  public T target;

  public BeautySettingActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong class throws, leaving any earlier fields
    // already assigned.
    target.mBeautyControlView = finder.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mBeautyControlView'", FaceUnityView.class);
    target.mTvReset = finder.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    target.mTvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mIvSwtCam = finder.findRequiredViewAsType(source, R.id.iv_bt_switch_cam, "field 'mIvSwtCam'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBeautyControlView = null;
    target.mTvReset = null;
    target.mTvBack = null;
    target.mIvSwtCam = null;

    this.target = null;
  }
}
