/*
 * Connects a KeyWordListActivity to its views: a title and subtitle, an audio list, a top audio
 * view, a refresh container and three tappable icons. The constructor fills the activity's fields
 * and installs debounced click forwarders. unbind clears those fields, detaches the forwarders and
 * drops the target, in that order.
 */
package app.bind.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.KeyWordListActivity;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;

public class KeyWordListActivityBinding<T extends KeyWordListActivity> implements Unbinder {
  public T target;

  private View returnTopView;

  private View returnView;

  private View releaseView;

  public KeyWordListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mAudioRecycler = finder.findRequiredViewAsType(source, R.id.audio_recycler, "field 'mAudioRecycler'", RecyclerView.class);
    View view;
    // iv_return_top is both a field and a click source, so it is found once and cast. Its handler
    // calls the no-argument onViewClicked(), while iv_return and iv_release below call the
    // overload that receives the tapped view.
    view = finder.findRequiredView(source, R.id.iv_return_top, "field 'mIvReturnTop' and method 'onViewClicked'");
    target.mIvReturnTop = finder.castView(view, R.id.iv_return_top, "field 'mIvReturnTop'", ImageView.class);
    returnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTopAudioView = finder.findRequiredViewAsType(source, R.id.top_audio_view, "field 'mTopAudioView'", AudioTopView.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    // iv_return has no activity field, so its View is held only in returnView, which lets its
    // listener be removed later.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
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
    // Guards against a second call. Target is nulled last, so a repeated unbind throws instead of
    // calling setOnClickListener on already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mAudioRecycler = null;
    target.mIvReturnTop = null;
    target.mTopAudioView = null;
    target.mSwLayout = null;
    target.mTvSubTitle = null;

    returnTopView.setOnClickListener(null);
    returnTopView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;

    this.target = null;
  }
}
