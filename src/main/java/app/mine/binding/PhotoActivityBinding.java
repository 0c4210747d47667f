/*
 * Binds PhotoActivity's pager, dot container, banner bar, title bar and download icon to views by
 * id. Three clickable views, iv_return, tv_right and iv_download, all forward to the same
 * onViewClicked(View). That method receives the clicked view, so it has to tell the three apart
 * itself, for example by id. Each view is kept in its own field so unbind can detach all three
 * listeners after nulling the eight activity fields; activity is nulled last, so a repeat unbind
 * throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;
import com.jalvelor.fentian.widget.ViewPagerFixed;

public class PhotoActivityBinding<T extends PhotoActivity> implements Unbinder {

  public T activity;

  private View returnView;

  private View rightView;

  private View downloadView;

  public PhotoActivityBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;
    View view;

    // viewPager must be a ViewPagerFixed for the typed lookup to succeed.
    activity.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPagerFixed.class);
    activity.mDotContainer = finder.findRequiredViewAsType(source, R.id.dot_container, "field 'mDotContainer'", LinearLayout.class);
    activity.mBannerBottomView = finder.findRequiredViewAsType(source, R.id.banner_bottom_view, "field 'mBannerBottomView'", RelativeLayout.class);

    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    activity.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    this.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view passed on is v, the iv_return view that was clicked.
        activity.onViewClicked(v);
      }
    });

    activity.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    activity.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    this.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same handler as return; the clicked tv_right view is what tells the two apart.
        activity.onViewClicked(v);
      }
    });

    activity.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);

    // Third view sharing onViewClicked; its listener is removed through downloadView in unbind.
    view = finder.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onViewClicked'");
    activity.mIvDownload = finder.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    this.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });

  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // activity is nulled only at the end of unbind, so a second call fails here before touching
    // any view.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mViewPager = null;

    activity.mDotContainer = null;

    activity.mBannerBottomView = null;

    activity.mIvReturn = null;

    activity.mTvTitle = null;

    activity.mTvRight = null;

    activity.mRlLayout = null;

    activity.mIvDownload = null;

    // Each stored view has its listener removed and is then dropped, so no view keeps the activity
    // reachable.
    returnView.setOnClickListener(null);
    returnView = null;

    rightView.setOnClickListener(null);
    rightView = null;

    downloadView.setOnClickListener(null);
    downloadView = null;

    this.activity = null;

  }
}
