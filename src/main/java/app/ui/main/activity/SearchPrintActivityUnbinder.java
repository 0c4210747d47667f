package app.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.SearchPrintActivity;

/**
 * Binds SearchPrintActivity's 4 view fields from source. A click on tv_cancel calls
 * onViewClicked(). unbind() clears the fields and listeners and may run only once.
 */
public class SearchPrintActivityUnbinder<T extends SearchPrintActivity> implements Unbinder {
  public T target;

  private View tvCancelView;

  public SearchPrintActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLlSearchTip = finder.findRequiredViewAsType(source, R.id.ll_search_tip, "field 'mLlSearchTip'", LinearLayout.class);
    target.mEdtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvSearchTips = finder.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'mTvSearchTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlSearchTip = null;
    target.mEdtSearch = null;
    target.mTvCancel = null;
    target.mTvSearchTips = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
