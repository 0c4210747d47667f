/*
 * Binds a TrendFragment to its layout: six views are looked up by id in source and stored in the
 * fragment's fields. Two of them, the search text view and the new-message button, also get
 * debounced listeners that call onClicked and onBtnMsgClicked. unbind nulls the six fields,
 * removes both listeners and clears the target, and it throws IllegalStateException if called
 * again after that.
 */
package app.trend.fragment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.fragment.TrendFragment;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;

public class FragmentUnbinder<T extends TrendFragment> implements Unbinder {
  public T target;

  /**
   * Holds the search view itself so its listener can be removed in unbind without relying on the
   * fragment's field.
   */
  private View searchView;

  private View newMsgView;

  /**
   * Each lookup is required, so a layout missing any of these ids makes the Finder throw at that
   * lookup, and the fragment keeps only the fields assigned before it.
   */
  public FragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mTrendViewpager = finder.findRequiredViewAsType(source, R.id.trend_viewpager, "field 'mTrendViewpager'", ViewPager.class);
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLinearLayout'", LinearLayout.class);
    View view = finder.findRequiredView(source, R.id.trend_iv_search, "field 'mTrendTvSearch' and method 'onClicked'");
    target.mTrendTvSearch = finder.castView(view, R.id.trend_iv_search, "field 'mTrendTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_new_msg, "field 'mBtnNewMsg' and method 'onBtnMsgClicked'");
    target.mBtnNewMsg = finder.castView(view, R.id.btn_new_msg, "field 'mBtnNewMsg'", Button.class);
    newMsgView = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores a repeat tap arriving
    // before it re-enables itself, so a quick double tap calls onBtnMsgClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMsgClicked();
      }
    });
    target.mTopAudioView = finder.findRequiredViewAsType(source, R.id.top_audio_view, "field 'mTopAudioView'", AudioTopView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mTrendViewpager = null;
    target.mLinearLayout = null;
    target.mTrendTvSearch = null;
    target.mBtnNewMsg = null;
    target.mTopAudioView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    newMsgView.setOnClickListener(null);
    newMsgView = null;

    this.target = null;
  }
}
