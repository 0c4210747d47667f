/*
 * Binds a PublishAudioActivity's composer screen: title, text input, audio player view, current
 * city, input limit label, relocation text, tag flow layout, recommendation row and submit button.
 * Four views get debounced click listeners. Three of them forward to onViewClicked(View), and the
 * keyword view forwards to the no-argument onViewClicked(). unbind nulls the nine activity fields,
 * detaches the four listeners, then clears target so a second call throws.
 */
package app.bind.audio;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.PublishAudioActivity;
import com.jalvelor.fentian.ui.trend.widget.AitEditTextView;
import com.jalvelor.fentian.ui.trend.widget.audio_play_view.AudioPlayerView;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;

public class PublishAudioActivityBinding<T extends PublishAudioActivity> implements Unbinder {
  public T target;

  private View relocationView;

  private View submitView;

  private View returnView;

  private View keyWordView;

  public PublishAudioActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The layout id edt_input is bound to the field named mEdtContent. Because the id and the
    // field name differ, a search by either one alone will miss the other.
    target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtContent'", AitEditTextView.class);
    target.mApView = finder.findRequiredViewAsType(source, R.id.ap_view, "field 'mApView'", AudioPlayerView.class);
    target.mTvCurrentCity = finder.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
    target.mTvInputLimit = finder.findRequiredViewAsType(source, R.id.tv_input_limit, "field 'mTvInputLimit'", TextView.class);
    View view;
    // tv_relocation and btn_submit are each looked up once and cast into their typed field. Each
    // is also kept in a private View, so unbind can still remove the listener after the field is
    // nulled.
    view = finder.findRequiredView(source, R.id.tv_relocation, "field 'mTvRelocation' and method 'onViewClicked'");
    target.mTvRelocation = finder.castView(view, R.id.tv_relocation, "field 'mTvRelocation'", TextView.class);
    relocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mLayoutRecommend = finder.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mLayoutRecommend'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_return and tv_key_word have no activity field, so their only references live in
    // returnView and keyWordView.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_key_word, "method 'onViewClicked'");
    keyWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler calls the no-argument overload, so the tapped view is not passed to the
        // activity, unlike the other three handlers here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated call rather than calling setOnClickListener on a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mEdtContent = null;
    target.mApView = null;
    target.mTvCurrentCity = null;
    target.mTvInputLimit = null;
    target.mTvRelocation = null;
    target.mFlowLayout = null;
    target.mLayoutRecommend = null;
    target.mBtnSubmit = null;

    relocationView.setOnClickListener(null);
    relocationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    keyWordView.setOnClickListener(null);
    keyWordView = null;

    this.target = null;
  }
}
