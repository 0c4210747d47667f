/*
 * Binds the image picker screen: four clickable views (back, title, right-hand text and select
 * icon) plus the image and folder recycler lists. Every listener forwards to the same onClick, so
 * the clicked view passed in is the only way it can tell the sources apart. Each clickable view is
 * also saved in a private field, so unbind can detach its listener after the activity's fields are
 * cleared. unbind works once and then throws.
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
import com.jalvelor.fentian.ui.mine.activity.ImageSelectActivity;

public class ImageSelectActivityBinder<T extends ImageSelectActivity> implements Unbinder {
  public T target;

  /**
   * These four fields mirror the clickable views and exist only for unbind, since the activity's
   * copies are nulled first.
   */
  private View backView;

  private View titleView;

  private View rightView;

  private View selectView;

  public ImageSelectActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title is clickable too, so taps on it reach onClick just like the back and right
    // buttons.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onClick'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    selectView = view;
    // Each view gets its own new listener object, and every one of them captures the same target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two lists are bound without any listener here.
    target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mRvFolder = finder.findRequiredViewAsType(source, R.id.rv_folder, "field 'mRvFolder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvSelect = null;
    target.mRvImg = null;
    target.mRvFolder = null;

    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    // Skipping any of these four calls would leave a view whose listener still calls into the
    // activity after unbind.
    selectView.setOnClickListener(null);
    selectView = null;

    this.target = null;
  }
}
