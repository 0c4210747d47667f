/*
 * Connects a SettingTeenSecretActivity's view fields and click handlers to its layout, then undoes
 * that on unbind. The constructor looks up each required view in the source through the Finder,
 * stores it in the activity's fields, and wraps the return and next views in debouncing listeners
 * that call back into the activity. The two clickable views are also kept here so unbind can strip
 * their listeners. unbind works once: a second call finds target null and throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.SettingTeenSecretActivity;
import com.jalvelor.fentian.widget.PwdEditText;

public class SettingTeenSecretBinding<T extends SettingTeenSecretActivity> implements Unbinder
{
  /**
   * Non-null from construction until unbind, which uses null here as the marker that bindings are
   * already gone.
   */
  public T target;
  
  /**
   * Held only so unbind can remove its listener; the activity's own mIvReturn reference is cleared
   * separately.
   */
  private View returnView;
  
  private View nextView;
  
  public SettingTeenSecretBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    // The description string only feeds the Finder's error message if the id is missing from the
    // source.
    View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onIvReturnClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    this.returnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
    // cleared, so a fast double tap calls onIvReturnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onIvReturnClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mVerificationCodeInput = finder.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mVerificationCodeInput'", PwdEditText.class);
    View nextButton = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBtnNextClicked'");
    target.mBtnNext = finder.castView(nextButton, R.id.btn_next, "field 'mBtnNext'", Button.class);
    this.nextView = nextButton;
    nextButton.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onBtnNextClicked();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    // Copies target to a local so the null check and the field clearing use one reference.
    SettingTeenSecretActivity activity = target;
    if (activity != null)
    {
      activity.mIvReturn = null;
      activity.mTvTitle = null;
      activity.mTvTips = null;
      activity.mVerificationCodeInput = null;
      activity.mBtnNext = null;
      // Each listener is removed before its view reference is dropped, since the anonymous
      // listeners capture target and would otherwise keep it reachable from the views.
      this.returnView.setOnClickListener(null);
      this.returnView = null;
      this.nextView.setOnClickListener(null);
      this.nextView = null;
      target = null;
      return;
    }
    // Reached only on a repeat unbind, after target was set to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
