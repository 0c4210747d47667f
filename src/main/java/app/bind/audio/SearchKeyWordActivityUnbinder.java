/*
 * Binds a SearchKeyWordActivity's title, cancel text, keyword input, keyword list and return icon.
 * The cancel text and the return icon both forward taps to onViewClicked(View), which receives the
 * tapped view, and each is also stored in an activity field. unbind clears the five fields,
 * detaches both listeners and then clears target.
 */
package app.bind.audio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.SearchKeyWordActivity;

public class SearchKeyWordActivityUnbinder<T extends SearchKeyWordActivity> implements Unbinder {
  public T target;

  private View cancelView;

  private View returnView;

  public SearchKeyWordActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // Looking the view up once and casting it keeps mTvCancel and cancelView pointing at the same
    // instance. Removing the listener in unbind therefore affects the view the activity used.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtKeyWord = finder.findRequiredViewAsType(source, R.id.edt_key_word, "field 'mEdtKeyWord'", EditText.class);
    target.mKeyWordRecycler = finder.findRequiredViewAsType(source, R.id.key_word_recycler, "field 'mKeyWordRecycler'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because otherwise the listener removals below would hit views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvCancel = null;
    target.mEdtKeyWord = null;
    target.mKeyWordRecycler = null;
    target.mIvReturn = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
