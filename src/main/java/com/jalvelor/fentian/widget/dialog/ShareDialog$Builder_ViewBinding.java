/*
 * Looks up the five required views of a ShareDialog.Builder in the source and assigns them,
 * failing at bind time if any id is missing or has the wrong type. unbind clears those fields and
 * the target. No listeners are set here, so nothing else needs detaching. A second call to unbind
 * throws.
 */
package com.jalvelor.fentian.widget.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

public class ShareDialog$Builder_ViewBinding<T extends ShareDialog.Builder> implements Unbinder {
  public T target;

  public ShareDialog$Builder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvClose = finder.findRequiredViewAsType(source, R.id.rank_iv_close, "field 'mIvClose'", ImageView.class);
    target.mShareRecycler = finder.findRequiredViewAsType(source, R.id.share_recycler, "field 'mShareRecycler'", RecyclerView.class);
    target.mTvAppleHelp = finder.findRequiredViewAsType(source, R.id.tv_apple_help, "field 'mTvAppleHelp'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLayoutTips = finder.findRequiredViewAsType(source, R.id.layout_tips, "field 'mLayoutTips'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mShareRecycler = null;
    target.mTvAppleHelp = null;
    target.mTvTips = null;
    target.mLayoutTips = null;

    this.target = null;
  }
}
