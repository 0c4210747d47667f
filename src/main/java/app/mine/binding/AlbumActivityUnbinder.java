/*
 * Binds the album screen's title bar and its two recycler lists onto the activity, and routes
 * clicks on the return icon and the right-hand text to the activity's onClick. The constructor
 * must run first. unbind reverses it exactly once: it clears the fields, detaches the listeners
 * and nulls target, and any later unbind throws IllegalStateException.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.AlbumActivity;

public class AlbumActivityUnbinder<T extends AlbumActivity> implements Unbinder {
  public T target;

  /**
   * Kept only so unbind can detach the listener. The activity's field holds the same view, cast to
   * ImageView.
   */
  private View returnView;

  private View rightView;

  public AlbumActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_return is absent from the layout; the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mNoticeRecycler = finder.findRequiredViewAsType(source, R.id.notice_recycler, "field 'mNoticeRecycler'", RecyclerView.class);
    target.mPicRecycler = finder.findRequiredViewAsType(source, R.id.pic_recycler, "field 'mPicRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mNoticeRecycler = null;
    target.mPicRecycler = null;

    // Both listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    returnView.setOnClickListener(null);
    returnView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
