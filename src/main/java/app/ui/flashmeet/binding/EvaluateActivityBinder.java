/*
 * Binds EvaluateActivity's header, call summary texts, tip container, end info and rating bar with
 * Butter Knife, and routes clicks on the submit text, the return image and the right-hand text to
 * onViewClicked(View). unbind() clears the eleven activity fields and the three listeners in one
 * pass and may be called only once.
 */
package app.ui.flashmeet.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.video.activity.EvaluateActivity;
import com.jalvelor.fentian.widget.RatingBar;

public class EvaluateActivityBinder<T extends EvaluateActivity> implements Unbinder { public T activity;

  private View viewReturn;

  private View viewRight;

  private View viewSubmit;

  /**
   * A missing id or a mismatched type makes the Finder throw partway through, which leaves the
   * earlier fields assigned and no binder to unbind them.
   */
  public EvaluateActivityBinder(final T target, Finder finder, Object source) {
    this.activity = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvHeadPd = finder.findRequiredViewAsType(source, R.id.iv_head_pd, "field 'mIvHeadPd'", ImageView.class);
    target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvCallTime = finder.findRequiredViewAsType(source, R.id.tv_call_time, "field 'mTvCallTime'", TextView.class);
    target.mTvCallTotal = finder.findRequiredViewAsType(source, R.id.tv_call_total, "field 'mTvCallTotal'", TextView.class);
    target.mTvToBill = finder.findRequiredViewAsType(source, R.id.tv_to_bill, "field 'mTvToBill'", TextView.class);
    // mTvSubmit is the only view here that is both stored on the activity and clickable; its raw
    // view goes to viewSubmit for unbind().
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlTipContainer = finder.findRequiredViewAsType(source, R.id.fl_tip_container, "field 'mFlTipContainer'", FrameLayout.class);
    target.mTvEndInfo = finder.findRequiredViewAsType(source, R.id.tv_end_info, "field 'mTvEndInfo'", TextView.class);
    // Typed as the app's own RatingBar class, not android.widget.RatingBar, so the layout must use
    // that widget or a subclass of it for the cast to pass.
    target.mRatBar = finder.findRequiredViewAsType(source, R.id.rat_bar, "field 'mRatBar'", RatingBar.class);
    // iv_return and tv_right are bound for clicks only, with no activity field, so the activity
    // sees them solely as the View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = activity;
    // A second call finds activity null and throws instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTvTitle = null;
    target.mIvHead = null;
    target.mIvHeadPd = null;
    target.mTvNickName = null;
    target.mTvCallTime = null;
    target.mTvCallTotal = null;
    target.mTvToBill = null;
    target.mTvSubmit = null;
    target.mFlTipContainer = null;
    target.mTvEndInfo = null;
    target.mRatBar = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    this.activity = null;
  }
}
