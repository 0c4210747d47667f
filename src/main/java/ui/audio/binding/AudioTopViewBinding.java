/*
 * Binds two image views, a time label and a seek bar into the audio view's fields, and sends
 * clicks from four views, two of them without a field, to its onViewClicked(View). unbind clears
 * the fields, then the listeners, then the target, and throws if it runs again.
 */
package ui.audio.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;

public class AudioTopViewBinding<T extends AudioTopView> implements Unbinder {
  public T target;

  /**
   * The binder keeps its own reference to every clicked view, because unbind nulls the target's
   * fields before removing listeners, and two of the clicked views have no field at all.
   */
  private View photoView;

  private View pausePlayView;

  private View deleteView;

  private View topAudioLayoutView;

  public AudioTopViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the quoted field name if
    // it is not; the same reference then receives the listener.
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pause_play, "field 'mIvPausePlay' and method 'onViewClicked'");
    target.mIvPausePlay = finder.castView(view, R.id.iv_pause_play, "field 'mIvPausePlay'", ImageView.class);
    pausePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTimeAudio = finder.findRequiredViewAsType(source, R.id.tv_time_audio, "field 'mTvTimeAudio'", TextView.class);
    target.mSeekbarAudio = finder.findRequiredViewAsType(source, R.id.seekbar_audio, "field 'mSeekbarAudio'", SeekBar.class);
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    // Every handler passes the clicked view, so onViewClicked must tell the four sources apart
    // from v alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_top_audio, "method 'onViewClicked'");
    topAudioLayoutView = view;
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
    // Once this.target has been nulled at the end, a repeated unbind stops here instead of
    // dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mIvPausePlay = null;
    target.mTvTimeAudio = null;
    target.mSeekbarAudio = null;

    photoView.setOnClickListener(null);
    photoView = null;
    pausePlayView.setOnClickListener(null);
    pausePlayView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    topAudioLayoutView.setOnClickListener(null);
    topAudioLayoutView = null;

    this.target = null;
  }
}
