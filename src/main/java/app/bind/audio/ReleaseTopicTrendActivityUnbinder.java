/*
 * Binds a ReleaseTopicTrendActivity's posting screen: the return icon, title, content input with
 * its count label, picture list, city and relocation labels, content layout, topic layout and a
 * release button. Taps on the return icon and the release button both go to onViewClicked(View),
 * which receives the tapped view. unbind undoes the constructor: it clears the nine activity
 * fields, removes both listeners, and finally clears target.
 */
package app.bind.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.ReleaseTopicTrendActivity;
import com.jalvelor.fentian.ui.trend.widget.AitEditTextView;

public class ReleaseTopicTrendActivityUnbinder<T extends ReleaseTopicTrendActivity> implements Unbinder {
  public T target;

  private View returnView;

  private View releaseView;

  public ReleaseTopicTrendActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", AitEditTextView.class);
    target.mEdtTvSum = finder.findRequiredViewAsType(source, R.id.edt_tv_sum, "field 'mEdtTvSum'", TextView.class);
    target.mRecyclerPic = finder.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
    target.mTvCurrentCity = finder.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
    // tv_relocation is bound as a field only, and this binding attaches no click listener to it.
    target.mTvRelocation = finder.findRequiredViewAsType(source, R.id.tv_relocation, "field 'mTvRelocation'", TextView.class);
    target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    // The layout id layout_recommend feeds the field mLayoutTopics, so the id and the field name
    // do not match.
    target.mLayoutTopics = finder.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mLayoutTopics'", LinearLayout.class);
    // btn_release has no activity field, so releaseView is its only reference, kept so unbind can
    // detach the listener.
    view = finder.findRequiredView(source, R.id.btn_release, "method 'onViewClicked'");
    releaseView = view;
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
    // target is the last thing cleared, so this check rejects any later unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mEdtContent = null;
    target.mEdtTvSum = null;
    target.mRecyclerPic = null;
    target.mTvCurrentCity = null;
    target.mTvRelocation = null;
    target.mLayoutContent = null;
    target.mLayoutTopics = null;

    returnView.setOnClickListener(null);
    returnView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;

    this.target = null;
  }
}
