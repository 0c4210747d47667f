/*
 * Binds PosterActivity's close and download icons, poster image, container, QR image and its frame
 * to views by id. Clicks on close and download both go to onViewClicked(View) with the clicked
 * view, and those two views are stored in closeView and downView so unbind can detach them. unbind
 * nulls the six fields, removes both listeners and finally clears activity, after which any
 * further call throws IllegalStateException.
 */
package app.mine.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.PosterActivity;

public class PosterBinding<T extends PosterActivity> implements Unbinder {

  public T activity;

  private View closeView;

  private View downView;

  public PosterBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;
    View view;

    // Looked up as a View with a description naming both the field and the method, so a missing id
    // reports both uses, then cast to ImageView.
    view = finder.findRequiredView(source, R.id.poster_iv_close, "field 'mPosterIvClose' and method 'onViewClicked'");
    activity.mPosterIvClose = finder.castView(view, R.id.poster_iv_close, "field 'mPosterIvClose'", ImageView.class);
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });

    activity.mIvPoster = finder.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);

    // Shares onViewClicked with the close icon; the clicked view passed in is how the activity
    // tells them apart.
    view = finder.findRequiredView(source, R.id.poster_iv_down, "field 'mPosterIvDown' and method 'onViewClicked'");
    activity.mPosterIvDown = finder.castView(view, R.id.poster_iv_down, "field 'mPosterIvDown'", ImageView.class);
    this.downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });

    // Three display-only views; each typed lookup fails on a missing id or a wrong class.
    activity.mPosterContainer = finder.findRequiredViewAsType(source, R.id.poster_container, "field 'mPosterContainer'", RelativeLayout.class);
    activity.mIvQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    activity.mFlQrcode = finder.findRequiredViewAsType(source, R.id.fl_qrcode, "field 'mFlQrcode'", FrameLayout.class);

  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // Rejects a second unbind, since activity is nulled only after all clearing is done.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mPosterIvClose = null;

    activity.mIvPoster = null;

    activity.mPosterIvDown = null;

    activity.mPosterContainer = null;

    activity.mIvQrcode = null;

    activity.mFlQrcode = null;

    // Detaching the listener drops the view's hold on the anonymous class and, through it, on
    // activity.
    closeView.setOnClickListener(null);
    closeView = null;

    downView.setOnClickListener(null);
    downView = null;

    this.activity = null;

  }
}
