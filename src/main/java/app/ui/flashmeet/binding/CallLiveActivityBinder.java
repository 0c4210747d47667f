/*
 * Wires CallLiveActivity's call screen to its layout with Butter Knife. The constructor looks up
 * every required view by resource id, casts it to the declared widget type and stores it in the
 * activity's fields. For sixteen of those views it also installs a debounced click listener that
 * forwards to the activity's single onViewClicked(View), and keeps the raw view in a private field
 * so unbind() can remove the listener later. unbind() must run only after construction has
 * finished, and only once; afterwards all of the activity's view fields are null.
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
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity;
import com.jalvelor.fentian.widget.giftanimation.GiftView;
import com.opensource.svgaplayer.SVGAImageView;

import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * The public activity field holds the bound target and also serves as the bound/unbound flag that
 * unbind() checks; T lets a subclass of CallLiveActivity be bound by the same code.
 */
public class CallLiveActivityBinder<T extends CallLiveActivity> implements Unbinder { public T activity;

  // Views with click listeners, kept so unbind() can detach them.
  private View viewRecharge;

  /**
   * Each of these fields holds the same View object whose cast result is stored on the activity,
   * so the field and the activity's widget refer to one view.
   */
  private View viewSmallContainer;

  private View viewBtIm;

  private View viewBtAudio;

  private View viewBtVideo;

  private View viewBtGift;

  private View viewBtSwitchCam;

  private View viewBtEffects;

  private View viewBtyOut;

  private View viewFocus;

  private View viewVideoReport;

  private View viewCallAccept;

  private View viewCallAcBg;

  private View viewVideoClose;

  private View viewCallHandUp;

  private View viewCallRefuse;

  /**
   * source is whatever the Finder searches, such as the activity itself or a root view; target is
   * final because each anonymous listener below captures it. If a required view is missing or has
   * the wrong type, the Finder throws and the constructor stops, and the fields and listeners set
   * before that point stay on the activity.
   */
  public CallLiveActivityBinder(final T target, Finder finder, Object source) {
    this.activity = target;

    // Reused holder for each clickable view between its lookup, its cast, saving it and attaching
    // its listener.
    View view;
    // findRequiredViewAsType looks up and casts in one call; the quoted description only feeds the
    // error message the Finder builds when the id is absent or the type does not match.
    target.mFlLagerContainer = finder.findRequiredViewAsType(source, R.id.fl_lager_container, "field 'mFlLagerContainer'", FrameLayout.class);
    // Clickable views take two steps, findRequiredView then castView, so the uncast View can be
    // kept for unbind() while the cast widget goes to the activity.
    view = finder.findRequiredView(source, R.id.fl_small_container, "field 'mFlSmallContainer' and method 'onViewClicked'");
    target.mFlSmallContainer = finder.castView(view, R.id.fl_small_container, "field 'mFlSmallContainer'", FrameLayout.class);
    viewSmallContainer = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click in this binder lands in this one method with the tapped view, so the
        // activity must tell all sixteen clickable views apart from that argument.
        target.onViewClicked(v);
      }
    });
    // Declared as a TextureView; the cast fails and binding stops if the layout puts another view
    // type under this id.
    target.mLocalVideoView = finder.findRequiredViewAsType(source, R.id.local_video_view, "field 'mLocalVideoView'", TextureView.class);
    target.mTvFocusSuccess = finder.findRequiredViewAsType(source, R.id.tv_focus_success, "field 'mTvFocusSuccess'", TextView.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvUHeadPd = finder.findRequiredViewAsType(source, R.id.iv_user_header_pd, "field 'mIvUHeadPd'", ImageView.class);
    target.mIvHeadPd = finder.findRequiredViewAsType(source, R.id.iv_head_pd, "field 'mIvHeadPd'", ImageView.class);
    target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvCallTime = finder.findRequiredViewAsType(source, R.id.tv_call_time, "field 'mTvCallTime'", TextView.class);
    // The focus text view is both stored and clickable, unlike mTvFocusSuccess above, which is
    // only stored.
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onViewClicked'");
    target.mTvFocus = finder.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    viewFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlHeadContainer = finder.findRequiredViewAsType(source, R.id.rl_head_container, "field 'mRlHeadContainer'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_video_report, "field 'mIvVideoReport' and method 'onViewClicked'");
    target.mIvVideoReport = finder.castView(view, R.id.iv_video_report, "field 'mIvVideoReport'", ImageView.class);
    viewVideoReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_close, "field 'mIvVideoClose' and method 'onViewClicked'");
    target.mIvVideoClose = finder.castView(view, R.id.iv_video_close, "field 'mIvVideoClose'", ImageView.class);
    viewVideoClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_bt_im through iv_bt_effects all follow the same four steps; their order only decides
    // which missing view is reported first when several are absent.
    view = finder.findRequiredView(source, R.id.iv_bt_im, "field 'mIvBtIm' and method 'onViewClicked'");
    target.mIvBtIm = finder.castView(view, R.id.iv_bt_im, "field 'mIvBtIm'", ImageView.class);
    viewBtIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_switch_cam, "field 'mIvBtSwitchCam' and method 'onViewClicked'");
    target.mIvBtSwitchCam = finder.castView(view, R.id.iv_bt_switch_cam, "field 'mIvBtSwitchCam'", ImageView.class);
    viewBtSwitchCam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_audio, "field 'mIvBtAudio' and method 'onViewClicked'");
    target.mIvBtAudio = finder.castView(view, R.id.iv_bt_audio, "field 'mIvBtAudio'", ImageView.class);
    viewBtAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_video, "field 'mIvBtVideo' and method 'onViewClicked'");
    target.mIvBtVideo = finder.castView(view, R.id.iv_bt_video, "field 'mIvBtVideo'", ImageView.class);
    viewBtVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_gift, "field 'mIvBtGift' and method 'onViewClicked'");
    target.mIvBtGift = finder.castView(view, R.id.iv_bt_gift, "field 'mIvBtGift'", ImageView.class);
    viewBtGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_effects, "field 'mIvBtEffects' and method 'onViewClicked'");
    target.mIvBtEffects = finder.castView(view, R.id.iv_bt_effects, "field 'mIvBtEffects'", ImageView.class);
    viewBtEffects = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRlBtContainer is stored without a listener, so taps on the container itself do not reach
    // onViewClicked.
    target.mRlBtContainer = finder.findRequiredViewAsType(source, R.id.rl_bt_container, "field 'mRlBtContainer'", RelativeLayout.class);
    target.mRcvIm = finder.findRequiredViewAsType(source, R.id.rcv_im, "field 'mRcvIm'", RecyclerView.class);
    target.mFlRcvContainer = finder.findRequiredViewAsType(source, R.id.fl_rcv_container, "field 'mFlRcvContainer'", FrameLayout.class);
    // GiftView and the other custom widget types bound below are checked by a cast, so the layout
    // must declare exactly these classes or subclasses of them, or the Finder throws.
    target.mGiftView = finder.findRequiredViewAsType(source, R.id.gift_view, "field 'mGiftView'", GiftView.class);
    target.mFaceunityControl = finder.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mFaceunityControl'", FaceUnityView.class);
    // Like fl_small_container, this is a container rather than an image or text view, and it
    // forwards its clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.fl_bty_out, "field 'mFlBtyOut' and method 'onViewClicked'");
    target.mFlBtyOut = finder.castView(view, R.id.fl_bty_out, "field 'mFlBtyOut'", FrameLayout.class);
    viewBtyOut = view;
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
    // The four images from iv_call_refuse to iv_call_acbg are all clickable and share
    // onViewClicked, so their actions differ only by which view the activity receives.
    view = finder.findRequiredView(source, R.id.iv_call_refuse, "field 'mIvCallRefuse' and method 'onViewClicked'");
    target.mIvCallRefuse = finder.castView(view, R.id.iv_call_refuse, "field 'mIvCallRefuse'", ImageView.class);
    viewCallRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call_hand_up, "field 'mIvCallHandUp' and method 'onViewClicked'");
    target.mIvCallHandUp = finder.castView(view, R.id.iv_call_hand_up, "field 'mIvCallHandUp'", ImageView.class);
    viewCallHandUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call_accept, "field 'mIvCallAccept' and method 'onViewClicked'");
    target.mIvCallAccept = finder.castView(view, R.id.iv_call_accept, "field 'mIvCallAccept'", ImageView.class);
    viewCallAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call_acbg, "field 'mIvCallAcBg' and method 'onViewClicked'");
    target.mIvCallAcBg = finder.castView(view, R.id.iv_call_acbg, "field 'mIvCallAcBg'", ImageView.class);
    viewCallAcBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlCallInfo = finder.findRequiredViewAsType(source, R.id.rl_call_info, "field 'mRlCallInfo'", RelativeLayout.class);
    // Typed as FrameRootView, so binding fails if the layout uses a plain layout class for this
    // id.
    target.mLlRootSwipeContainer = finder.findRequiredViewAsType(source, R.id.ll_root_swipe_container, "field 'mLlRootSwipeContainer'", FrameRootView.class);
    target.mTvLivePrice = finder.findRequiredViewAsType(source, R.id.tv_live_price, "field 'mTvLivePrice'", TextView.class);
    // The recharge text view is the last clickable view bound, so viewRecharge is set only if
    // every earlier lookup succeeded.
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLeftTip = finder.findRequiredViewAsType(source, R.id.tv_left_tip, "field 'mTvLeftTip'", TextView.class);
    target.mTvLeftMoney = finder.findRequiredViewAsType(source, R.id.tv_left_money, "field 'mTvLeftMoney'", TextView.class);
    target.mRlFeeContainer = finder.findRequiredViewAsType(source, R.id.rl_fee_container, "field 'mRlFeeContainer'", RelativeLayout.class);
    target.mSVGAImageView = finder.findRequiredViewAsType(source, R.id.svga_show, "field 'mSVGAImageView'", SVGAImageView.class);
    // This is the last required lookup. Reaching the end of the constructor means every field
    // above is non-null, which unbind() relies on when it calls setOnClickListener without null
    // checks.
    target.mFlCarAni = finder.findRequiredViewAsType(source, R.id.layout_car_ani, "field 'mFlCarAni'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the null check and the clearing below work on one
    // reference.
    T target = activity;
    // A second call finds activity already null and throws, so each binder can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling these drops the activity's references to the old views. Any activity code that reads
    // them after unbind() gets null; for example, mTvCallTime.setText(...) would throw a
    // NullPointerException.
    target.mFlLagerContainer = null;
    target.mFlSmallContainer = null;
    target.mLocalVideoView = null;
    target.mTvFocusSuccess = null;
    target.mIvHead = null;
    target.mIvUHeadPd = null;
    target.mIvHeadPd = null;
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
    target.mFaceunityControl = null;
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
    target.mFlCarAni = null;

    // Detaching each listener breaks the view-to-listener-to-activity chain, because each
    // anonymous listener holds the final target; the sixteen views detached here match the sixteen
    // given listeners in the constructor.
    viewSmallContainer.setOnClickListener(null);
    viewSmallContainer = null;
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewVideoReport.setOnClickListener(null);
    viewVideoReport = null;
    viewVideoClose.setOnClickListener(null);
    viewVideoClose = null;
    viewBtIm.setOnClickListener(null);
    viewBtIm = null;
    viewBtSwitchCam.setOnClickListener(null);
    viewBtSwitchCam = null;
    viewBtAudio.setOnClickListener(null);
    viewBtAudio = null;
    viewBtVideo.setOnClickListener(null);
    viewBtVideo = null;
    viewBtGift.setOnClickListener(null);
    viewBtGift = null;
    viewBtEffects.setOnClickListener(null);
    viewBtEffects = null;
    viewBtyOut.setOnClickListener(null);
    viewBtyOut = null;
    viewCallRefuse.setOnClickListener(null);
    viewCallRefuse = null;
    viewCallHandUp.setOnClickListener(null);
    viewCallHandUp = null;
    viewCallAccept.setOnClickListener(null);
    viewCallAccept = null;
    viewCallAcBg.setOnClickListener(null);
    viewCallAcBg = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;

    // Cleared last; this null is what makes any later unbind() call throw.
    this.activity = null;
  }
}
