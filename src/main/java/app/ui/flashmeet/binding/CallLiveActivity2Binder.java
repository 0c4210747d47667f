/*
 * Connects the call screen's activity to its layout. It looks up 40 views by id into the
 * activity's fields and routes clicks from 16 of them, through debounced listeners, to one
 * onViewClicked(View) handler. unbind first clears the 40 fields, then detaches the 16 listeners
 * using the binder's own copies, and finally drops the target, after which a second unbind throws.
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
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity2;
import com.jalvelor.fentian.widget.VideoSetView;
import com.jalvelor.fentian.widget.giftanimation.GiftView;
import com.opensource.svgaplayer.SVGAImageView;

import yellow5a5.clearscreenhelper.View.FrameRootView;

public class CallLiveActivity2Binder<T extends CallLiveActivity2> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  public T target;

  /**
   * Each of the 16 clickable views is also kept here because unbind nulls the activity fields
   * before it reaches the listeners; without these copies it could not find the views whose
   * listeners must be removed.
   */
  private View smallContainerView;

  private View focusView;

  private View videoReportView;

  private View videoCloseView;

  private View btImView;

  private View btSwitchCamView;

  private View btAudioView;

  private View btVideoView;

  private View btGiftView;

  private View btEffectsView;

  private View btyOutView;

  private View callRefuseView;

  private View callHandUpView;

  private View callAcceptView;

  private View callAcBgView;

  private View rechargeView;

  /**
   * Lookups run in a fixed order and each one throws on a missing id or wrong class, so a layout
   * lacking a later view fails after earlier fields and listeners are already set.
   */
  public CallLiveActivity2Binder(final T target, Finder finder, Object source) {
    this.target = target;

    // This one local is reused for every clickable view; its value is copied into a private field
    // before the next lookup overwrites it.
    View view;
    target.mFlLagerContainer = finder.findRequiredViewAsType(source, R.id.fl_lager_container, "field 'mFlLagerContainer'", FrameLayout.class);
    // For a view that is both a field and a click source, findRequiredView fetches it untyped,
    // castView checks it is a FrameLayout, and the same reference gets the listener.
    view = finder.findRequiredView(source, R.id.fl_small_container, "field 'mFlSmallContainer' and method 'onViewClicked'");
    target.mFlSmallContainer = finder.castView(view, R.id.fl_small_container, "field 'mFlSmallContainer'", FrameLayout.class);
    smallContainerView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; the anonymous
    // class holds the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 16 listeners call the same method with the clicked view, so the activity must branch
        // on v to tell, for example, accept from refuse.
        target.onViewClicked(v);
      }
    });
    // Display-only views are fetched and typed in one step and get no listener, so unbind only
    // nulls their fields.
    target.mTvFocusSuccess = finder.findRequiredViewAsType(source, R.id.tv_focus_success, "field 'mTvFocusSuccess'", TextView.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvCallTime = finder.findRequiredViewAsType(source, R.id.tv_call_time, "field 'mTvCallTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onViewClicked'");
    target.mTvFocus = finder.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlHeadContainer = finder.findRequiredViewAsType(source, R.id.rl_head_container, "field 'mRlHeadContainer'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_video_report, "field 'mIvVideoReport' and method 'onViewClicked'");
    target.mIvVideoReport = finder.castView(view, R.id.iv_video_report, "field 'mIvVideoReport'", ImageView.class);
    videoReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_close, "field 'mIvVideoClose' and method 'onViewClicked'");
    target.mIvVideoClose = finder.castView(view, R.id.iv_video_close, "field 'mIvVideoClose'", ImageView.class);
    videoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_bt_im through iv_bt_effects are six image buttons with identical wiring; adding another
    // means find, cast, store a copy, set a listener, plus matching lines in unbind.
    view = finder.findRequiredView(source, R.id.iv_bt_im, "field 'mIvBtIm' and method 'onViewClicked'");
    target.mIvBtIm = finder.castView(view, R.id.iv_bt_im, "field 'mIvBtIm'", ImageView.class);
    btImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_switch_cam, "field 'mIvBtSwitchCam' and method 'onViewClicked'");
    target.mIvBtSwitchCam = finder.castView(view, R.id.iv_bt_switch_cam, "field 'mIvBtSwitchCam'", ImageView.class);
    btSwitchCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_audio, "field 'mIvBtAudio' and method 'onViewClicked'");
    target.mIvBtAudio = finder.castView(view, R.id.iv_bt_audio, "field 'mIvBtAudio'", ImageView.class);
    btAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_video, "field 'mIvBtVideo' and method 'onViewClicked'");
    target.mIvBtVideo = finder.castView(view, R.id.iv_bt_video, "field 'mIvBtVideo'", ImageView.class);
    btVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_gift, "field 'mIvBtGift' and method 'onViewClicked'");
    target.mIvBtGift = finder.castView(view, R.id.iv_bt_gift, "field 'mIvBtGift'", ImageView.class);
    btGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_effects, "field 'mIvBtEffects' and method 'onViewClicked'");
    target.mIvBtEffects = finder.castView(view, R.id.iv_bt_effects, "field 'mIvBtEffects'", ImageView.class);
    btEffectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The button row container itself gets no listener; only the six iv_bt_ views looked up before
    // it forward clicks.
    target.mRlBtContainer = finder.findRequiredViewAsType(source, R.id.rl_bt_container, "field 'mRlBtContainer'", RelativeLayout.class);
    // The RecyclerView is only looked up; its adapter and layout manager are not touched here.
    target.mRcvIm = finder.findRequiredViewAsType(source, R.id.rcv_im, "field 'mRcvIm'", RecyclerView.class);
    target.mFlRcvContainer = finder.findRequiredViewAsType(source, R.id.fl_rcv_container, "field 'mFlRcvContainer'", FrameLayout.class);
    // Custom widget types are checked too: if the view at gift_view or video_set_view is not a
    // GiftView or VideoSetView, the cast fails.
    target.mGiftView = finder.findRequiredViewAsType(source, R.id.gift_view, "field 'mGiftView'", GiftView.class);
    target.mVideoSetView = finder.findRequiredViewAsType(source, R.id.video_set_view, "field 'mVideoSetView'", VideoSetView.class);
    // fl_bty_out is a FrameLayout, yet it is wired as both field and click source, like the image
    // buttons.
    view = finder.findRequiredView(source, R.id.fl_bty_out, "field 'mFlBtyOut' and method 'onViewClicked'");
    target.mFlBtyOut = finder.castView(view, R.id.fl_bty_out, "field 'mFlBtyOut'", FrameLayout.class);
    btyOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlInfoRoot = finder.findRequiredViewAsType(source, R.id.rl_info_root, "field 'mRlInfoRoot'", RelativeLayout.class);
    target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvUserHeader = finder.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mIvUserHeader'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvShowInfo = finder.findRequiredViewAsType(source, R.id.tv_show_info, "field 'mTvShowInfo'", TextView.class);
    target.mTvCallFee = finder.findRequiredViewAsType(source, R.id.tv_call_fee, "field 'mTvCallFee'", TextView.class);
    // The four call controls, refuse, hand up, accept and iv_call_acbg, each get their own
    // debounced listener and private copy.
    view = finder.findRequiredView(source, R.id.iv_call_refuse, "field 'mIvCallRefuse' and method 'onViewClicked'");
    target.mIvCallRefuse = finder.castView(view, R.id.iv_call_refuse, "field 'mIvCallRefuse'", ImageView.class);
    callRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call_hand_up, "field 'mIvCallHandUp' and method 'onViewClicked'");
    target.mIvCallHandUp = finder.castView(view, R.id.iv_call_hand_up, "field 'mIvCallHandUp'", ImageView.class);
    callHandUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call_accept, "field 'mIvCallAccept' and method 'onViewClicked'");
    target.mIvCallAccept = finder.castView(view, R.id.iv_call_accept, "field 'mIvCallAccept'", ImageView.class);
    callAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call_acbg, "field 'mIvCallAcBg' and method 'onViewClicked'");
    target.mIvCallAcBg = finder.castView(view, R.id.iv_call_acbg, "field 'mIvCallAcBg'", ImageView.class);
    callAcBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlCallInfo = finder.findRequiredViewAsType(source, R.id.rl_call_info, "field 'mRlCallInfo'", RelativeLayout.class);
    // The field type comes from the clear-screen library, so the view at ll_root_swipe_container
    // must be a FrameRootView or a subclass.
    target.mLlRootSwipeContainer = finder.findRequiredViewAsType(source, R.id.ll_root_swipe_container, "field 'mLlRootSwipeContainer'", FrameRootView.class);
    target.mTvLivePrice = finder.findRequiredViewAsType(source, R.id.tv_live_price, "field 'mTvLivePrice'", TextView.class);
    // Recharge is the last clickable view; only display fields follow.
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLeftTip = finder.findRequiredViewAsType(source, R.id.tv_left_tip, "field 'mTvLeftTip'", TextView.class);
    target.mTvLeftMoney = finder.findRequiredViewAsType(source, R.id.tv_left_money, "field 'mTvLeftMoney'", TextView.class);
    target.mRlFeeContainer = finder.findRequiredViewAsType(source, R.id.rl_fee_container, "field 'mRlFeeContainer'", RelativeLayout.class);
    // The SVGA view is the final lookup; once it succeeds, every field is set and all 16 listeners
    // are attached.
    target.mSVGAImageView = finder.findRequiredViewAsType(source, R.id.svga_show, "field 'mSVGAImageView'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local so that the null check and the clearing below act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first so the activity stops holding views; the binder does not need them
    // afterwards because it has its own copies.
    target.mFlLagerContainer = null;
    target.mFlSmallContainer = null;
    target.mTvFocusSuccess = null;
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mTvCallTime = null;
    target.mTvFocus = null;
    target.mRlHeadContainer = null;
    target.mIvVideoReport = null;
    target.mIvVideoClose = null;
    target.mIvBtIm = null;
    target.mIvBtSwitchCam = null;
    target.mIvBtAudio = null;
    target.mIvBtVideo = null;
    target.mIvBtGift = null;
    target.mIvBtEffects = null;
    target.mRlBtContainer = null;
    target.mRcvIm = null;
    target.mFlRcvContainer = null;
    target.mGiftView = null;
    target.mVideoSetView = null;
    target.mFlBtyOut = null;
    target.mRlInfoRoot = null;
    target.mIvBg = null;
    target.mIvUserHeader = null;
    target.mTvName = null;
    target.mTvShowInfo = null;
    target.mTvCallFee = null;
    target.mIvCallRefuse = null;
    target.mIvCallHandUp = null;
    target.mIvCallAccept = null;
    target.mIvCallAcBg = null;
    target.mRlCallInfo = null;
    target.mLlRootSwipeContainer = null;
    target.mTvLivePrice = null;
    target.mTvRecharge = null;
    target.mTvLeftTip = null;
    target.mTvLeftMoney = null;
    target.mRlFeeContainer = null;
    target.mSVGAImageView = null;

    // Removing each listener breaks the chain from view to listener to activity, which the
    // captured target creates; nulling the copy then drops the binder's own reference to the view.
    smallContainerView.setOnClickListener(null);
    smallContainerView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    videoReportView.setOnClickListener(null);
    videoReportView = null;
    videoCloseView.setOnClickListener(null);
    videoCloseView = null;
    btImView.setOnClickListener(null);
    btImView = null;
    btSwitchCamView.setOnClickListener(null);
    btSwitchCamView = null;
    btAudioView.setOnClickListener(null);
    btAudioView = null;
    btVideoView.setOnClickListener(null);
    btVideoView = null;
    btGiftView.setOnClickListener(null);
    btGiftView = null;
    btEffectsView.setOnClickListener(null);
    btEffectsView = null;
    btyOutView.setOnClickListener(null);
    btyOutView = null;
    callRefuseView.setOnClickListener(null);
    callRefuseView = null;
    callHandUpView.setOnClickListener(null);
    callHandUpView = null;
    callAcceptView.setOnClickListener(null);
    callAcceptView = null;
    callAcBgView.setOnClickListener(null);
    callAcBgView = null;
    // These pairs detach exactly the 16 listeners the constructor set; a new clickable view needs
    // a matching pair here, or its listener keeps the activity reachable.
    rechargeView.setOnClickListener(null);
    rechargeView = null;

    // Set last, so a null target means every field and listener above has been cleared.
    this.target = null;
  }
}
