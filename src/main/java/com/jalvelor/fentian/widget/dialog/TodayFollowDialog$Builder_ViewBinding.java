/*
 * Binds TodayFollowDialog.Builder to its layout. recycler_follow and layout_include go into the
 * builder's fields, and tv_follow and iv_close both get debounced listeners that call
 * onViewClicked with the clicked view, which tells them apart by id. unbind clears the fields and
 * listeners once; a second call throws.
 */
package com.jalvelor.fentian.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

public class TodayFollowDialog$Builder_ViewBinding<T extends TodayFollowDialog.Builder> implements Unbinder {
  public T target;

  /**
   * Held only so unbind can remove the listeners from iv_close and tv_follow.
   */
  private View view2131296942;

  private View view2131298376;

  public TodayFollowDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_follow, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayout = finder.findRequiredViewAsType(source, R.id.layout_include, "field 'mLayout'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    view2131298376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLayout = null;

    view2131298376.setOnClickListener(null);
    view2131298376 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;

    this.target = null;
  }
}
