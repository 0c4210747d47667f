/*
 * Fills the six view fields of a RankDialog.Builder from an inflated layout and later clears them.
 * The constructor looks up each required id in the source and casts it, so a missing view or a
 * wrong type fails as soon as binding starts. unbind nulls the fields and the stored target, and
 * any further unbind throws.
 */
package com.jalvelor.fentian.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.widget.flowlayout.TextViewCheckable;

public class RankDialog$Builder_ViewBinding<T extends RankDialog.Builder> implements Unbinder {
  public T target;

  public RankDialog$Builder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvRankAll = finder.findRequiredViewAsType(source, R.id.tv_rank_all, "field 'mTvRankAll'", TextViewCheckable.class);
    target.mTvRankMonth = finder.findRequiredViewAsType(source, R.id.tv_rank_month, "field 'mTvRankMonth'", TextViewCheckable.class);
    target.mTvRankWeek = finder.findRequiredViewAsType(source, R.id.tv_rank_week, "field 'mTvRankWeek'", TextViewCheckable.class);
    target.mTvRankDay = finder.findRequiredViewAsType(source, R.id.tv_rank_day, "field 'mTvRankDay'", TextViewCheckable.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.rank_iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRankAll = null;
    target.mTvRankMonth = null;
    target.mTvRankWeek = null;
    target.mTvRankDay = null;
    target.mIvClose = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
