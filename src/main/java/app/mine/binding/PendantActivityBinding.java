/*
 * Binds PendantActivity's title, pendant list, top photo, container and SVGAImageView to views by
 * id, and routes iv_return clicks to onViewClicked. The return view is held only in returnView,
 * not in an activity field, so unbind removes its listener separately after nulling the five
 * fields. activity is cleared last, so a second unbind throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.PendantActivity;
import com.opensource.svgaplayer.SVGAImageView;

public class PendantActivityBinding<T extends PendantActivity> implements Unbinder {

  public T activity;

  private View returnView;

  public PendantActivityBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;
    View view;

    activity.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    activity.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_pendant, "field 'mRecyclerView'", RecyclerView.class);
    activity.mIvPhotoTop = finder.findRequiredViewAsType(source, R.id.iv_photo_top, "field 'mIvPhotoTop'", ImageView.class);
    activity.mFlContainer = finder.findRequiredViewAsType(source, R.id.fl_used_container, "field 'mFlContainer'", FrameLayout.class);
    // svga_pd must be an SVGAImageView, or the typed lookup fails.
    activity.mSVGAImageView = finder.findRequiredViewAsType(source, R.id.svga_pd, "field 'mSVGAImageView'", SVGAImageView.class);

    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    this.returnView = view;
    // Debounced, so rapid repeat taps on return give one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });

  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // Guard against a repeat unbind, which would find activity already null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mTvTitle = null;

    activity.mRecyclerView = null;

    activity.mIvPhotoTop = null;

    activity.mFlContainer = null;

    activity.mSVGAImageView = null;

    returnView.setOnClickListener(null);
    returnView = null;

    this.activity = null;

  }
}
