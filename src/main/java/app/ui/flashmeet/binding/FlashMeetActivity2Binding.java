/*
 * Wires the views of FlashMeetActivity2's layout into that activity's fields and routes taps on
 * twelve of them to its single onClick method, then undoes all of it in unbind. The constructor
 * looks up every view by resource id through the supplied Finder and casts each to the type its
 * field expects. It also keeps each clickable view in a private field of its own. unbind clears
 * the activity's fields, detaches those listeners and drops the target, so it must follow the
 * constructor and can succeed only once per binding.
 */
package app.ui.flashmeet.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity2;
import com.jalvelor.fentian.widget.CircleImageView;
import com.jalvelor.fentian.widget.VideoSetView;
import com.jalvelor.fentian.widget.WaveView;
import com.jalvelor.fentian.widget.giftanimation.GiftView;
import com.opensource.svgaplayer.SVGAImageView;

import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * T is bounded by FlashMeetActivity2 so the constructor can assign that class's view fields and
 * call its onClick directly. target stays non-null from construction until unbind, which uses null
 * as its already-cleared marker.
 */
public class FlashMeetActivity2Binding<T extends FlashMeetActivity2> implements Unbinder {
  public T target;

  /**
   * Each private View field below holds a clickable view only so unbind can remove the listener it
   * was given. unbind visits them in the same order the constructor attaches them.
   */
  private View ivCloseView;

  private View flSmallPreviewView;

  private View tvFocusView;

  private View ivVideoCloseView;

  private View ivBtImView;

  private View ivBtAudioView;

  private View ivBtSwitchCamView;

  private View ivBtVideoView;

  private View ivBtGiftView;

  private View ivBtEffectsView;

  private View flBtyOutView;

  private View ivVideoReportView;

  /**
   * Every lookup is required. Finder throws when source has no view with the id, or when the view
   * is not of the requested class, and the quoted description names the field (and the onClick
   * binding where present) in that error. A layout missing any of these ids therefore fails here,
   * and fields assigned before the failing line stay filled while later ones stay unset.
   */
  public FlashMeetActivity2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view. Holding the untyped result lets the same instance receive
    // the listener and be remembered for unbind after castView has filled the typed field.
    View view;
    target.mFlLagerContianer = finder.findRequiredViewAsType(source, R.id.fl_lager_container, "field 'mFlLagerContianer'", FrameLayout.class);
    target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mWvWave = finder.findRequiredViewAsType(source, R.id.wv_wave, "field 'mWvWave'", WaveView.class);
    target.mRlHeadContainer = finder.findRequiredViewAsType(source, R.id.rl_head_container, "field 'mRlHeadContainer'", RelativeLayout.class);
    // Clickable views take two steps, a plain lookup followed by castView, instead of
    // findRequiredViewAsType, because the raw View is needed both for setOnClickListener and for
    // ivCloseView.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another debounced click, so a
    // fast double tap reaches target.onClick once. The anonymous listener captures the final
    // target parameter, which is why unbind has to clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve handlers call the same onClick with the tapped view, so the activity can tell
        // the buttons apart only through v, for example by its id.
        target.onClick(v);
      }
    });
    target.mFlLagerPreview = finder.findRequiredViewAsType(source, R.id.fl_lager_preview, "field 'mFlLagerPreview'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.fl_small_preview, "field 'mFlSmallPreview' and method 'onClick'");
    target.mFlSmallPreview = finder.castView(view, R.id.fl_small_preview, "field 'mFlSmallPreview'", FrameLayout.class);
    flSmallPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views use the one-step findRequiredViewAsType and get no listener, so unbind
    // only nulls their fields.
    target.mTvWaitTimer = finder.findRequiredViewAsType(source, R.id.tv_wait_timer, "field 'mTvWaitTimer'", TextView.class);
    target.mTvConnectTips = finder.findRequiredViewAsType(source, R.id.tv_connect_tips, "field 'mTvConnectTips'", TextView.class);
    target.mTvWantCp = finder.findRequiredViewAsType(source, R.id.tv_want_cp, "field 'mTvWantCp'", TextView.class);
    target.mRlVideoInfo = finder.findRequiredViewAsType(source, R.id.rl_video_info, "field 'mRlVideoInfo'", RelativeLayout.class);
    target.mLlRootSwipeContainer = finder.findRequiredViewAsType(source, R.id.ll_root_swipe_container, "field 'mLlRootSwipeContainer'", FrameRootView.class);
    target.mCircleImageView = finder.findRequiredViewAsType(source, R.id.cc_iv_header, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvFocusSuccess = finder.findRequiredViewAsType(source, R.id.tv_focus_success, "field 'mTvFocusSuccess'", TextView.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvCallTime = finder.findRequiredViewAsType(source, R.id.tv_call_time, "field 'mTvCallTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onClick'");
    target.mTvFocus = finder.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_close, "field 'mIvVideoClose' and method 'onClick'");
    target.mIvVideoClose = finder.castView(view, R.id.iv_video_close, "field 'mIvVideoClose'", ImageView.class);
    ivVideoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_im, "field 'mIvBtIm' and method 'onClick'");
    target.mIvBtIm = finder.castView(view, R.id.iv_bt_im, "field 'mIvBtIm'", ImageView.class);
    ivBtImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_audio, "field 'mIvBtAudio' and method 'onClick'");
    target.mIvBtAudio = finder.castView(view, R.id.iv_bt_audio, "field 'mIvBtAudio'", ImageView.class);
    ivBtAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_switch_cam, "field 'mIvBtSwitchCam' and method 'onClick'");
    target.mIvBtSwitchCam = finder.castView(view, R.id.iv_bt_switch_cam, "field 'mIvBtSwitchCam'", ImageView.class);
    ivBtSwitchCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_video, "field 'mIvBtVideo' and method 'onClick'");
    target.mIvBtVideo = finder.castView(view, R.id.iv_bt_video, "field 'mIvBtVideo'", ImageView.class);
    ivBtVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_gift, "field 'mIvBtGift' and method 'onClick'");
    target.mIvBtGift = finder.castView(view, R.id.iv_bt_gift, "field 'mIvBtGift'", ImageView.class);
    ivBtGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_effects, "field 'mIvBtEffects' and method 'onClick'");
    target.mIvBtEffects = finder.castView(view, R.id.iv_bt_effects, "field 'mIvBtEffects'", ImageView.class);
    ivBtEffectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlBtContainer = finder.findRequiredViewAsType(source, R.id.rl_bt_container, "field 'mRlBtContainer'", RelativeLayout.class);
    // The field is named mRcvChat while the id is rcv_im. The description string follows the field
    // name, so a failure message mentions mRcvChat, not the id name.
    target.mRcvChat = finder.findRequiredViewAsType(source, R.id.rcv_im, "field 'mRcvChat'", RecyclerView.class);
    target.mFlRcvContainer = finder.findRequiredViewAsType(source, R.id.fl_rcv_container, "field 'mFlRcvContainer'", FrameLayout.class);
    target.mGiftView = finder.findRequiredViewAsType(source, R.id.gift_view, "field 'mGiftView'", GiftView.class);
    view = finder.findRequiredView(source, R.id.fl_bty_out, "field 'mFlBtyOut' and method 'onClick'");
    target.mFlBtyOut = finder.castView(view, R.id.fl_bty_out, "field 'mFlBtyOut'", FrameLayout.class);
    flBtyOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSVGAImageView = finder.findRequiredViewAsType(source, R.id.svga_show, "field 'mSVGAImageView'", SVGAImageView.class);
    target.mVideoSetView = finder.findRequiredViewAsType(source, R.id.video_set_view, "field 'mVideoSetView'", VideoSetView.class);
    // iv_video_report has no field in the activity, only the onClick binding, so a plain
    // findRequiredView is enough and ivVideoReportView is the sole reference the binding keeps to
    // it.
    view = finder.findRequiredView(source, R.id.iv_video_report, "method 'onClick'");
    ivVideoReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the guard and the nulling below read one value.
    T target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on already-nulled view
    // fields and throwing a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's 32 view fields, the same set the constructor filled, lets the
    // activity drop its references to the view hierarchy. Activity code that touches them after
    // unbind will see null.
    target.mFlLagerContianer = null;
    target.mIvBg = null;
    target.mWvWave = null;
    target.mRlHeadContainer = null;
    target.mIvClose = null;
    target.mFlLagerPreview = null;
    target.mFlSmallPreview = null;
    target.mTvWaitTimer = null;
    target.mTvConnectTips = null;
    target.mTvWantCp = null;
    target.mRlVideoInfo = null;
    target.mLlRootSwipeContainer = null;
    target.mCircleImageView = null;
    target.mTvFocusSuccess = null;
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mTvCallTime = null;
    target.mTvFocus = null;
    target.mIvVideoClose = null;
    target.mIvBtIm = null;
    target.mIvBtAudio = null;
    target.mIvBtSwitchCam = null;
    target.mIvBtVideo = null;
    target.mIvBtGift = null;
    target.mIvBtEffects = null;
    target.mRlBtContainer = null;
    target.mRcvChat = null;
    target.mFlRcvContainer = null;
    target.mGiftView = null;
    target.mFlBtyOut = null;
    target.mSVGAImageView = null;
    target.mVideoSetView = null;

    // Each listener holds target, so setting it to null breaks the link from the view back to the
    // activity. The pairs may run in any order, but each setOnClickListener must come before its
    // field is nulled.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    flSmallPreviewView.setOnClickListener(null);
    flSmallPreviewView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    ivVideoCloseView.setOnClickListener(null);
    ivVideoCloseView = null;
    ivBtImView.setOnClickListener(null);
    ivBtImView = null;
    ivBtAudioView.setOnClickListener(null);
    ivBtAudioView = null;
    ivBtSwitchCamView.setOnClickListener(null);
    ivBtSwitchCamView = null;
    ivBtVideoView.setOnClickListener(null);
    ivBtVideoView = null;
    ivBtGiftView.setOnClickListener(null);
    ivBtGiftView = null;
    ivBtEffectsView.setOnClickListener(null);
    ivBtEffectsView = null;
    flBtyOutView.setOnClickListener(null);
    flBtyOutView = null;
    ivVideoReportView.setOnClickListener(null);
    ivVideoReportView = null;

    // Clearing target last makes it the marker that the guard above checks on the next call.
    this.target = null;
  }
}
