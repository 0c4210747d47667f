package com.jalvelor.fentian.ui.msg.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

/**
 * Binds MainMsgFragment's two view fields (the refresh layout and the conversation list);
 * unbind() clears them and may run only once.
 */
public class MainMsgFragment_ViewBinding<T extends MainMsgFragment> implements Unbinder {
  public T target;

  public MainMsgFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwLayout = null;
    target.mRcvList = null;

    this.target = null;
  }
}
