/*
 * Binds three AuthUploadFragment fields (the title text and two image views) and routes clicks on
 * the return, re-capture and upload views to the fragment's single onViewClicked, which gets the
 * clicked view to decide by id. The three clickable views are stored only so unbind can detach
 * their listeners. unbind clears fragment fields, then listeners and stored views, then target,
 * and throws if called again.
 */
package app.ui.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.fragment.AuthUploadFragment;

public class AuthUploadBinding<T extends AuthUploadFragment> implements Unbinder
{
  public T target;

  private View returnView;

  private View reCaptureView;

  private View uploadAuthView;

  public AuthUploadBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup fails through the Finder if the id is absent or the view is not of the given
    // class.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSample = finder.findRequiredViewAsType(source, R.id.iv_sample, "field 'mIvSample'", ImageView.class);
    target.mIvSelf = finder.findRequiredViewAsType(source, R.id.iv_self, "field 'mIvSelf'", ImageView.class);
    View view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    this.returnView = view;
    // Debouncing means a rapid second tap before the first has cleared is ignored.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The same local is reused for each clickable view; the field assignment just before keeps the
    // earlier one.
    view = finder.findRequiredView(source, R.id.btn_re_capture, "method 'onViewClicked'");
    this.reCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_upload_auth, "method 'onViewClicked'");
    this.uploadAuthView = view;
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
    AuthUploadFragment fragment = target;
    if (fragment != null)
    {
      fragment.mTvTitle = null;
      fragment.mIvSample = null;
      fragment.mIvSelf = null;
      // Removing listeners matters because each anonymous listener holds target.
      this.returnView.setOnClickListener(null);
      this.returnView = null;
      this.reCaptureView.setOnClickListener(null);
      this.reCaptureView = null;
      this.uploadAuthView.setOnClickListener(null);
      this.uploadAuthView = null;
      // Nulling target last makes any later unbind throw below.
      target = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
