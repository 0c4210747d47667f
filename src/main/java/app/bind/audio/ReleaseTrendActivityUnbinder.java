/*
 * Binds a ReleaseTrendActivity's posting screen: a return icon, title, tips list, release button,
 * content input and count label, picture list, city and relocation labels, content layout and tag
 * flow layout. Three views get debounced click listeners: the return icon and the release button
 * call onViewClicked(View), and the tv_more_theme view calls the no-argument onViewClicked().
 * Private View fields keep each clickable view, so unbind can remove its listener after clearing
 * the eleven activity fields. Target is cleared last.
 */
package app.bind.audio;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.ReleaseTrendActivity;
import com.jalvelor.fentian.ui.trend.widget.AitEditTextView;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;

public class ReleaseTrendActivityUnbinder<T extends ReleaseTrendActivity> implements Unbinder {
  public T target;

  private View returnView;

  private View releaseView;

  /**
   * Despite its name, this holds the tv_more_theme view. It is the only reference to that view,
   * which has no activity field.
   */
  private View keyWordView;

  public ReleaseTrendActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found once as a plain View so the same instance can be cast into mIvReturn and also saved in
    // returnView. A missing id, or a view that is not an ImageView, raises an exception naming
    // mIvReturn.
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
    target.mRecyclerTips = finder.findRequiredViewAsType(source, R.id.recycler_tips, "field 'mRecyclerTips'", RecyclerView.class);
    // The release button follows the same pattern: it is cast into mBtnRelease as a Button and
    // kept in releaseView.
    view = finder.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'onViewClicked'");
    target.mBtnRelease = finder.castView(view, R.id.btn_release, "field 'mBtnRelease'", Button.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", AitEditTextView.class);
    target.mEdtTvSum = finder.findRequiredViewAsType(source, R.id.edt_tv_sum, "field 'mEdtTvSum'", TextView.class);
    target.mRecyclerPic = finder.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
    target.mTvCurrentCity = finder.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
    target.mTvRelocation = finder.findRequiredViewAsType(source, R.id.tv_relocation, "field 'mTvRelocation'", TextView.class);
    target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    // tv_more_theme calls the no-argument onViewClicked(), unlike iv_return and btn_release, which
    // pass the view.
    view = finder.findRequiredView(source, R.id.tv_more_theme, "method 'onViewClicked'");
    keyWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because this.target is nulled only after the fields and
    // listeners below are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mRecyclerTips = null;
    target.mBtnRelease = null;
    target.mEdtContent = null;
    target.mEdtTvSum = null;
    target.mRecyclerPic = null;
    target.mTvCurrentCity = null;
    target.mTvRelocation = null;
    target.mLayoutContent = null;
    target.mFlowLayout = null;

    returnView.setOnClickListener(null);
    returnView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    keyWordView.setOnClickListener(null);
    keyWordView = null;

    this.target = null;
  }
}
