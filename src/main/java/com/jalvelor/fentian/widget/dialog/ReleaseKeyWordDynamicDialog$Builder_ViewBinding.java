/*
 * Binds a ReleaseKeyWordDynamicDialog.Builder to its layout. Three image views are stored in its
 * fields, and those three plus the container get click listeners that all forward to
 * onViewClicked. Each clicked view is also kept in a private field, so unbind can detach its
 * listener. The listeners are debouncing, so rapid repeated taps are not each handled.
 */
package com.jalvelor.fentian.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

public class ReleaseKeyWordDynamicDialog$Builder_ViewBinding<T extends ReleaseKeyWordDynamicDialog.Builder> implements Unbinder {
  public T target;

  private View view2131297007;

  private View view2131296906;

  private View view2131297085;

  private View view2131297130;

  /**
   * target is final because the anonymous listeners capture it. Each required view throws if it is
   * absent, and the container is only wired for clicks, not stored on the Builder.
   */
  public ReleaseKeyWordDynamicDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_normal_dynamic, "field 'mIvNormalDynamic' and method 'onViewClicked'");
    target.mIvNormalDynamic = finder.castView(view, R.id.iv_normal_dynamic, "field 'mIvNormalDynamic'", ImageView.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_audio_dynamic, "field 'mIvAudioDynamic' and method 'onViewClicked'");
    target.mIvAudioDynamic = finder.castView(view, R.id.iv_audio_dynamic, "field 'mIvAudioDynamic'", ImageView.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_topic_dynamic, "field 'mIvTopicDynamic' and method 'onViewClicked'");
    target.mIvTopicDynamic = finder.castView(view, R.id.iv_topic_dynamic, "field 'mIvTopicDynamic'", ImageView.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvNormalDynamic = null;
    target.mIvAudioDynamic = null;
    target.mIvTopicDynamic = null;

    // Removing the listeners drops the anonymous classes that hold the Builder, so these views no
    // longer keep it reachable.
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;

    this.target = null;
  }
}
