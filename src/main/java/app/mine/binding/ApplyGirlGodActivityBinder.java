/*
 * Fills eight view fields of the apply screen from source and wires only the return icon to
 * onClick. The title text, the right-hand text and the apply text view are looked up but get no
 * listener here. unbind clears every field, detaches that one listener and nulls target, so it
 * works once and throws on a repeat call.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.ApplyGirlGodActivity;

import pl.droidsonroids.gif.GifImageView;

public class ApplyGirlGodActivityBinder<T extends ApplyGirlGodActivity> implements Unbinder {
  public T target;

  private View returnView;

  public ApplyGirlGodActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same instance can be cast into mIvReturn and also
    // kept in returnView for later detaching.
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
    target.mIvTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    // findRequiredViewAsType fails at bind time if iv_top1_bg is missing or is not a GifImageView,
    // instead of leaving a null field.
    target.mIvTop1Bg = finder.findRequiredViewAsType(source, R.id.iv_top1_bg, "field 'mIvTop1Bg'", GifImageView.class);
    target.mTvApplyGod = finder.findRequiredViewAsType(source, R.id.tv_apply_god, "field 'mTvApplyGod'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mIvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mRlLayout = null;
    target.mIvTop1Bg = null;
    target.mTvApplyGod = null;

    // returnView still holds the view here even though mIvReturn was just set to null, because the
    // two are separate references.
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
