/*
 * Binds AuthSampleFragment's title field and sends clicks on the return and capture views to a
 * single handler, onViewClicked, which receives the clicked view so it can tell them apart by id.
 * Both clickable views are held here only so unbind can detach their listeners. unbind clears the
 * fragment field and the listeners once and throws on any repeat call.
 */
package app.ui.mine.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.fragment.AuthSampleFragment;

public class AuthSampleBinding<T extends AuthSampleFragment> implements Unbinder
{
  public T target;

  private View returnView;

  private View captureAuthView;

  public AuthSampleBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view has no fragment field; it is looked up only to attach the listener.
    View view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    this.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The local is reused; returnView already holds the first view, so reassigning it loses
    // nothing.
    view = finder.findRequiredView(source, R.id.iv_capture_auth, "method 'onViewClicked'");
    this.captureAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind()
  {
    AuthSampleFragment fragment = target;
    if (fragment != null)
    {
      fragment.mTvTitle = null;
      // Listeners go before the references, because they capture target and would keep the
      // fragment reachable from the views.
      this.returnView.setOnClickListener(null);
      this.returnView = null;
      this.captureAuthView.setOnClickListener(null);
      this.captureAuthView = null;
      target = null;
      return;
    }
    // Second unbind lands here, since target was nulled by the first.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
