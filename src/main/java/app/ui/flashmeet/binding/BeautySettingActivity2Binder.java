/*
 * Puts a container and a settings view into the activity's fields and routes three debounced
 * clicks to its onClick(View). unbind reverses both and may run only once, because it clears the
 * target.
 */
package app.ui.flashmeet.binding;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.video.activity.BeautySettingActivity2;
import com.jalvelor.fentian.widget.VideoSetView;

public class BeautySettingActivity2Binder<T extends BeautySettingActivity2> implements Unbinder {
  public T target;

  /**
   * The three click-only views have no activity field, so the binder keeps them here in order to
   * remove their listeners in unbind.
   */
  private View switchCamView;

  private View resetView;

  private View backView;

  public BeautySettingActivity2Binder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.mFlContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mVideoSetView = finder.findRequiredViewAsType(source, R.id.video_set_view, "field 'mVideoSetView'", VideoSetView.class);
    View view = finder.findRequiredView(source, R.id.iv_bt_switch_cam, "method 'onClick'");
    switchCamView = view;
    // The listener captures the constructor's target, not this.target, so only removing the
    // listener drops that reference after unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlContainer = null;
    target.mVideoSetView = null;

    switchCamView.setOnClickListener(null);
    switchCamView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
