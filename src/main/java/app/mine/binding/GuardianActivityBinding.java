/*
 * Binds eighteen views from a source layout onto a GuardianActivity and wires two of them to click
 * handlers. The return image calls onViewClicked() and the guardian button calls onBtnClicked(),
 * and neither handler receives the tapped view. Each lookup runs in turn, is checked for presence
 * and is cast to the field's type. The two clickable views are held privately so unbind can remove
 * their listeners. unbind then clears all eighteen target fields and the target itself, and it may
 * be called only once.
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
import com.jalvelor.fentian.ui.mine.activity.GuardianActivity;
import com.jalvelor.fentian.widget.GuardianView;

public class GuardianActivityBinding<T extends GuardianActivity> implements Unbinder {
  /**
   * target is non-null between construction and unbind, and unbind uses null to detect a repeated
   * call.
   */
  public T target;

  private View ivReturnView;

  private View btnGuardianView;

  public GuardianActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    // onViewClicked takes no arguments, so this listener ignores v. Rapid repeat taps are dropped
    // by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType looks up and casts in one step. It fails, reporting the quoted field
    // name, if tv_title is absent or is not a TextView.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mGuardToday = finder.findRequiredViewAsType(source, R.id.guard_today, "field 'mGuardToday'", TextView.class);
    target.mGuardIvHMe = finder.findRequiredViewAsType(source, R.id.guard_iv_him, "field 'mGuardIvHMe'", ImageView.class);
    target.mGuardIvHim = finder.findRequiredViewAsType(source, R.id.guard_iv_me, "field 'mGuardIvHim'", ImageView.class);
    target.mGuardRecycler = finder.findRequiredViewAsType(source, R.id.guard_recycler, "field 'mGuardRecycler'", RecyclerView.class);
    // The view is found under id sw_view even though the field is named mSwLayout. The id, not the
    // field name, decides which view is bound.
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_view, "field 'mSwLayout'", SwipeRefreshLayout.class);
    target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_guardian_num, "field 'mTvNum'", TextView.class);
    target.mLayoutIv = finder.findRequiredViewAsType(source, R.id.layout_iv, "field 'mLayoutIv'", RelativeLayout.class);
    // The cast is to the app's GuardianView class, so the layout must place that type or a
    // subclass at iv_guardian, or binding fails here.
    target.mIvGuardian = finder.findRequiredViewAsType(source, R.id.iv_guardian, "field 'mIvGuardian'", GuardianView.class);
    view = finder.findRequiredView(source, R.id.btn_guardian, "field 'mBtnGuardian' and method 'onBtnClicked'");
    target.mBtnGuardian = finder.castView(view, R.id.btn_guardian, "field 'mBtnGuardian'", Button.class);
    btnGuardianView = view;
    // The button has its own handler, onBtnClicked, so the activity needs no view check to tell it
    // from the return image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClicked();
      }
    });
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
    target.mLayoutGuardian = finder.findRequiredViewAsType(source, R.id.layout_guardian, "field 'mLayoutGuardian'", LinearLayout.class);
    target.mTvGuardianNone = finder.findRequiredViewAsType(source, R.id.tv_guardian_none, "field 'mTvGuardianNone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard runs first so that a second call throws this message. Otherwise it would get a
    // NullPointerException from the already-nulled ivReturnView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mIvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mRlLayout = null;
    target.mGuardToday = null;
    target.mGuardIvHMe = null;
    target.mGuardIvHim = null;
    target.mGuardRecycler = null;
    target.mSwLayout = null;
    target.mTvNum = null;
    target.mLayoutIv = null;
    target.mIvGuardian = null;
    target.mBtnGuardian = null;
    target.mEmptyLayout = null;
    target.mLayoutGuardian = null;
    target.mTvGuardianNone = null;

    // Each listener holds the target through its captured final reference. Clearing the listeners
    // lets the activity be released even if a view outlives the binding.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnGuardianView.setOnClickListener(null);
    btnGuardianView = null;

    this.target = null;
  }
}
