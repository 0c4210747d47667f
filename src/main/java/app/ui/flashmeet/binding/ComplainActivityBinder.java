/*
 * Binds ComplainActivity's title, its right-hand text action and its list with Butter Knife, and
 * sends clicks on the right text and the return image to onViewClicked(View); unbind() undoes all
 * of this, once.
 */
package app.ui.flashmeet.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.video.activity.ComplainActivity;

public class ComplainActivityBinder<T extends ComplainActivity> implements Unbinder { public T activity;

  private View viewRight;

  private View viewReturn;

  public ComplainActivityBinder(final T target, Finder finder, Object source) {
    this.activity = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.complain_recycler, "field 'mRcvList'", RecyclerView.class);
    // iv_return is looked up only for its click: no activity field receives it, so viewReturn is
    // the only reference this binder keeps.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewReturn = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRcvList = null;

    // Each anonymous listener captured target, so leaving the listeners attached would keep the
    // activity reachable from these views.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;

    this.activity = null;
  }
}
