/*
 * Binds ConfessionActivity's view fields to views found by id in source, wires two click handlers,
 * and undoes all of it in unbind. The constructor looks up each id through the Finder, which fails
 * if a required view is missing or is not of the given class, and writes the result straight into
 * the activity's fields. The two clickable views are also kept in returnView and
 * guardianButtonView so that unbind can detach their listeners. unbind works once per binding: it
 * clears every field it set, removes both listeners and then drops activity, which is the
 * reference its guard checks.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.ConfessionActivity;
import com.jalvelor.fentian.widget.ConfessionView;

public class ConfessionBinding<T extends ConfessionActivity> implements Unbinder {

  /**
   * Set in the constructor and nulled last in unbind; null here means the binding has already been
   * cleared.
   */
  public T activity;

  /**
   * The iv_return view, kept so unbind can remove its click listener.
   */
  private View returnView;

  private View guardianButtonView;

  public ConfessionBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;
    View view;

    // Looked up once as a plain View so the same reference can be cast into mIvReturn, stored for
    // unbind and given a listener; the description names both the field and the method, so a
    // missing id reports both uses.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    activity.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    this.returnView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a fast
    // double tap on return calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });

    // The fields from here on are display-only, and each typed lookup fails on a missing id or a
    // wrong class, so the layout must contain all of them.
    activity.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    activity.mIvTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    activity.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    activity.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    activity.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    activity.mGuardToday = finder.findRequiredViewAsType(source, R.id.guard_today, "field 'mGuardToday'", TextView.class);
    activity.mGuardIvHMe = finder.findRequiredViewAsType(source, R.id.guard_iv_him, "field 'mGuardIvHMe'", ImageView.class);
    activity.mGuardIvHim = finder.findRequiredViewAsType(source, R.id.guard_iv_me, "field 'mGuardIvHim'", ImageView.class);
    activity.mGuardRecycler = finder.findRequiredViewAsType(source, R.id.guard_recycler, "field 'mGuardRecycler'", RecyclerView.class);
    activity.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_view, "field 'mSwLayout'", SwipeRefreshLayout.class);
    activity.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_guardian_num, "field 'mTvNum'", TextView.class);
    activity.mLayoutIv = finder.findRequiredViewAsType(source, R.id.layout_iv, "field 'mLayoutIv'", RelativeLayout.class);
    activity.mIvGuardian = finder.findRequiredViewAsType(source, R.id.iv_guardian, "field 'mIvGuardian'", ConfessionView.class);

    // btn_guardian gets the same treatment as iv_return: it is cast into mBtnGuardian, kept in
    // guardianButtonView and routed to onBtnClicked.
    view = finder.findRequiredView(source, R.id.btn_guardian, "field 'mBtnGuardian' and method 'onBtnClicked'");
    activity.mBtnGuardian = finder.castView(view, R.id.btn_guardian, "field 'mBtnGuardian'", Button.class);
    this.guardianButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBtnClicked();
      }
    });

    activity.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
    activity.mLayoutGuardian = finder.findRequiredViewAsType(source, R.id.layout_guardian, "field 'mLayoutGuardian'", LinearLayout.class);
    activity.mTvGuardianNone = finder.findRequiredViewAsType(source, R.id.tv_guardian_none, "field 'mTvGuardianNone'", TextView.class);
    activity.mImageView = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'mImageView'", ImageView.class);

  }

  @Override
  public void unbind() {
    // Read into a local so the guard and the clearing below work on one reference.
    T activity = this.activity;
    // A second unbind finds activity already null and fails here instead of touching released
    // views.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the activity object lives on.
    activity.mIvReturn = null;

    activity.mTvTitle = null;

    activity.mIvTitle = null;

    activity.mTvRight = null;

    activity.mIvTitleRight = null;

    activity.mRlLayout = null;

    activity.mGuardToday = null;

    activity.mGuardIvHMe = null;

    activity.mGuardIvHim = null;

    activity.mGuardRecycler = null;

    activity.mSwLayout = null;

    activity.mTvNum = null;

    activity.mLayoutIv = null;

    activity.mIvGuardian = null;

    activity.mBtnGuardian = null;

    activity.mEmptyLayout = null;

    activity.mLayoutGuardian = null;

    activity.mTvGuardianNone = null;

    activity.mImageView = null;

    // Removing the listener also drops the view's hold on the anonymous listener and, through it,
    // on the captured activity.
    returnView.setOnClickListener(null);
    returnView = null;

    guardianButtonView.setOnClickListener(null);
    guardianButtonView = null;

    // Cleared last, so the guard above only trips after a full unbind has finished.
    this.activity = null;

  }
}
