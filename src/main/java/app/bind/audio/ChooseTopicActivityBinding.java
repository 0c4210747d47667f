/*
 * Wires a ChooseTopicActivity to its layout. The constructor looks up the title text and the tag
 * flow layout into the activity's fields, and it routes taps on the return and confirm views to
 * the activity's onViewClicked(View). unbind then reverses that work once.
 */
package app.bind.audio;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.ChooseTopicActivity;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;

public class ChooseTopicActivityBinding<T extends ChooseTopicActivity> implements Unbinder {
  public T target;

  private View returnView;

  private View ensureView;

  /**
   * Required lookups throw an exception when an id is absent from source, and the quoted
   * description names the field or method in that message. A layout change therefore shows up here
   * rather than as a later null.
   */
  public ChooseTopicActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    returnView = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    ensureView = finder.findRequiredView(source, R.id.btn_ensure, "method 'onViewClicked'");
    ensureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mFlowLayout = null;

    returnView.setOnClickListener(null);
    returnView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
