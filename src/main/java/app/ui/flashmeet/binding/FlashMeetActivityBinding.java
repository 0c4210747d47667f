/*
 * Binds the views of FlashMeetActivity's layout to that activity's fields and forwards taps on
 * twelve of them to its onClick method, then reverses the wiring in unbind. The constructor
 * resolves every id through the Finder against source, casting to each field's type. It also keeps
 * the clickable views in private fields. Compared with the FlashMeetActivity2 binding, it
 * additionally fills a TextureView, a plain View root, a second head ImageView, a FaceUnityView
 * and a FrameLayout, and it binds no VideoSetView. unbind must run after the constructor and
 * succeeds only once.
 */
package app.ui.flashmeet.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.faceunity.nama.ui.FaceUnityView;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity;
import com.jalvelor.fentian.widget.CircleImageView;
import com.jalvelor.fentian.widget.WaveView;
import com.jalvelor.fentian.widget.giftanimation.GiftView;
import com.opensource.svgaplayer.SVGAImageView;

import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * The bound on T gives direct access to FlashMeetActivity's view fields and onClick. target is
 * non-null from construction until unbind sets it to null.
 */
public class FlashMeetActivityBinding<T extends FlashMeetActivity> implements Unbinder {
  public T target;

  /**
   * Private View fields that exist so unbind can take back each listener the constructor attached:
   * one per clickable id, twelve in all.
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
   * Each lookup is required, so source must already contain every one of these ids with a matching
   * view class. Otherwise Finder throws with the quoted field description and the activity is left
   * partly bound, with earlier fields filled and later ones still unset.
   */
  public FlashMeetActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mFlLagerContianer = finder.findRequiredViewAsType(source, R.id.fl_lager_container, "field 'mFlLagerContianer'", FrameLayout.class);
    // The local preview is requested as a TextureView, so the element with local_video_view must
    // be a TextureView or a subclass, or the cast check throws.
    target.mLocalVideoView = finder.findRequiredViewAsType(source, R.id.local_video_view, "field 'mLocalVideoView'", TextureView.class);
    target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // mRlRootView is fetched without a type argument, so no cast check happens and the field
    // receives whatever View carries rl_info_root.
    target.mRlRootView = finder.findRequiredView(source, R.id.rl_info_root, "field 'mRlRootView'");
    target.mWvWave = finder.findRequiredViewAsType(source, R.id.wv_wave, "field 'mWvWave'", WaveView.class);
    target.mRlHeadContainer = finder.findRequiredViewAsType(source, R.id.rl_head_container, "field 'mRlHeadContainer'", RelativeLayout.class);
    // For clickable views, one instance from findRequiredView is cast into the typed field, kept
    // in the private field and given a listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores a tap that follows another too closely. Its anonymous class
    // keeps the final target, so the view references the activity until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.mTvWaitTimer = finder.findRequiredViewAsType(source, R.id.tv_wait_timer, "field 'mTvWaitTimer'", TextView.class);
    target.mTvConnectTips = finder.findRequiredViewAsType(source, R.id.tv_connect_tips, "field 'mTvConnectTips'", TextView.class);
    target.mTvWantCp = finder.findRequiredViewAsType(source, R.id.tv_want_cp, "field 'mTvWantCp'", TextView.class);
    target.mRlVideoInfo = finder.findRequiredViewAsType(source, R.id.rl_video_info, "field 'mRlVideoInfo'", RelativeLayout.class);
    target.mLlRootSwipeContainer = finder.findRequiredViewAsType(source, R.id.ll_root_swipe_container, "field 'mLlRootSwipeContainer'", FrameRootView.class);
    target.mCircleImageView = finder.findRequiredViewAsType(source, R.id.cc_iv_header, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvFocusSuccess = finder.findRequiredViewAsType(source, R.id.tv_focus_success, "field 'mTvFocusSuccess'", TextView.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    // mIvHeadPd is a second head ImageView that only this binding fills, so the FlashMeetActivity2
    // binding does not require iv_head_pd.
    target.mIvHeadPd = finder.findRequiredViewAsType(source, R.id.iv_head_pd, "field 'mIvHeadPd'", ImageView.class);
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
    // The clickable views from here to iv_bt_effects follow the same lookup, cast, store and
    // listen steps. Adding a button means repeating all of them plus the matching two lines in
    // unbind, so its listener is released with the rest.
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
    target.mRcvChat = finder.findRequiredViewAsType(source, R.id.rcv_im, "field 'mRcvChat'", RecyclerView.class);
    target.mFlRcvContainer = finder.findRequiredViewAsType(source, R.id.fl_rcv_container, "field 'mFlRcvContainer'", FrameLayout.class);
    target.mGiftView = finder.findRequiredViewAsType(source, R.id.gift_view, "field 'mGiftView'", GiftView.class);
    // The FaceUnityView is bound like any other required view by its type, with no listener
    // attached here.
    target.mFaceunityControl = finder.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mFaceunityControl'", FaceUnityView.class);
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
    // layout_car_ani is bound to mFlCarAni, a FrameLayout. The field name and the id differ, so
    // searching by one will not find the other.
    target.mFlCarAni = finder.findRequiredViewAsType(source, R.id.layout_car_ani, "field 'mFlCarAni'", FrameLayout.class);
    // iv_video_report is bound only for its click, with no activity field, so ivVideoReportView is
    // the only reference this binding holds to it.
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
    T target = this.target;
    // Guards against a repeated unbind. Without it, the second call would reach
    // ivCloseView.setOnClickListener on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 36 activity fields set by the constructor are cleared, including the five absent from
    // the FlashMeetActivity2 binding. Any later access from the activity sees null.
    target.mFlLagerContianer = null;
    target.mLocalVideoView = null;
    target.mIvBg = null;
    target.mRlRootView = null;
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
    target.mIvHeadPd = null;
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
    target.mFaceunityControl = null;
    target.mFlBtyOut = null;
    target.mSVGAImageView = null;
    target.mFlCarAni = null;

    // Listeners are removed before each view reference is dropped, since setOnClickListener(null)
    // needs the view. This severs the view-to-activity link that the captured target created.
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

    // target goes null only after everything else is released, so the guard above reports the
    // binding as cleared on any later call.
    this.target = null;
  }
}
