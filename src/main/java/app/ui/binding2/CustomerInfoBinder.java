/*
 * Binds the views of a CustomerInfoActivity layout into the activity's fields and wires click
 * handlers, then undoes both in unbind. The constructor finds each id in source through the
 * Finder, casts it to the field's type and stores it on the target. Views that also take clicks
 * are kept in the binder's private fields as well. Every handler forwards to the single
 * target.onViewClicked. unbind is meant to run once after a successful construction: it nulls the
 * target fields, detaches each stored listener and drops the target, and a second call throws.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.widget.GuardianView;
import com.jalvelor.fentian.widget.WindowChangedRecyclerView;
import com.jalvelor.fentian.widget.convenientbanner.ConvenientBanner;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The type parameter lets any subclass of CustomerInfoActivity be bound, as long as it inherits
 * the fields and the onViewClicked method this class writes to and calls.
 */
public class CustomerInfoBinder<T extends CustomerInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null as the last step of unbind; that null is what unbind
   * checks to reject a second call.
   */
  public T target;

  /**
   * Each private view field keeps one clickable view so unbind can remove its listener. This has
   * to go through these fields because unbind has already nulled the target's fields by then, and
   * viewIvLeftBack has no matching target field at all.
   */
  private View viewLlRelationContainer;

  private View viewLlChatVideo;

  private View viewLlSendGift;

  private View viewFlTrend;

  private View viewFlVisited;

  private View viewLlChatIm;

  private View viewFlSendGift;

  private View viewFlGift;

  private View viewTvCustomId;

  private View viewFlGuardian;

  private View viewTvEdit;

  private View viewIvGuardian;

  private View viewIvConfession;

  private View viewFlConfession;

  private View viewIvCar;

  private View viewIvMore;

  private View viewIvLeftBack;

  /**
   * target is final because every anonymous listener below captures it. A Finder lookup throws
   * IllegalStateException when an id is missing or the view has the wrong class, naming the
   * description string in the message. Such a failure stops the constructor partway, leaving
   * earlier fields assigned and earlier listeners attached.
   */
  public CustomerInfoBinder(final T target, Finder finder, Object source) {
    // Assigned before any lookup so that, once construction finishes, unbind sees a non-null
    // target.
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call, so a wrong widget class
    // fails here at bind time instead of later where the field is used.
    target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'mIvAdd'", ImageView.class);
    // Views that both fill a field and take a click use the two-step form: the raw View is looked
    // up once, cast for the field, and reused uncast for the listener and the binder's own copy.
    view = finder.findRequiredView(source, R.id.ll_relation_container, "field 'mLlRelationContainer' and method 'onViewClicked'");
    target.mLlRelationContainer = finder.castView(view, R.id.ll_relation_container, "field 'mLlRelationContainer'", LinearLayout.class);
    viewLlRelationContainer = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by an
    // earlier click has run. That flag is shared by all such listeners, so two quick taps on
    // different views here produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click path in this binder ends in this one method, so the activity has to work out
        // from v which view was tapped.
        target.onViewClicked(v);
      }
    });
    target.mRvChatTheme = finder.findRequiredViewAsType(source, R.id.rv_chat_theme, "field 'mRvChatTheme'", RecyclerView.class);
    target.mRvRecGift = finder.findRequiredViewAsType(source, R.id.rv_rec_gift, "field 'mRvRecGift'", RecyclerView.class);
    target.mCoordinatorRoot = finder.findRequiredViewAsType(source, R.id.cood_root_container, "field 'mCoordinatorRoot'", ScrollView.class);
    target.mRlBottomContainer = finder.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'mRlBottomContainer'", LinearLayout.class);
    target.mTvVisited = finder.findRequiredViewAsType(source, R.id.tv_visited, "field 'mTvVisited'", TextView.class);
    // The cast requires the layout to declare the custom WindowChangedRecyclerView at rv_visited;
    // a plain RecyclerView there makes the constructor throw.
    target.mRvVisited = finder.findRequiredViewAsType(source, R.id.rv_visited, "field 'mRvVisited'", WindowChangedRecyclerView.class);
    view = finder.findRequiredView(source, R.id.ll_chat_video, "field 'mLlChatVideo' and method 'onViewClicked'");
    target.mLlChatVideo = finder.castView(view, R.id.ll_chat_video, "field 'mLlChatVideo'", LinearLayout.class);
    viewLlChatVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send_gift, "field 'mLlSendGift' and method 'onViewClicked'");
    target.mLlSendGift = finder.castView(view, R.id.ll_send_gift, "field 'mLlSendGift'", LinearLayout.class);
    viewLlSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvRecGift = finder.findRequiredViewAsType(source, R.id.tv_rec_gift, "field 'mTvRecGift'", TextView.class);
    target.mTvRecGiftTip = finder.findRequiredViewAsType(source, R.id.tv_rec_gift_tip, "field 'mTvRecGiftTip'", TextView.class);
    target.mRlRecGift = finder.findRequiredViewAsType(source, R.id.rl_rec_gift, "field 'mRlRecGift'", RelativeLayout.class);
    target.mTvTrend = finder.findRequiredViewAsType(source, R.id.tv_trend, "field 'mTvTrend'", TextView.class);
    target.mTvTrendTip = finder.findRequiredViewAsType(source, R.id.tv_trend_tip, "field 'mTvTrendTip'", TextView.class);
    // Trend, visited, send-gift, gift, guardian and confession all follow the same pattern: a
    // FrameLayout with a click handler, bound next to a RelativeLayout looked up without a
    // listener.
    view = finder.findRequiredView(source, R.id.fl_trend, "field 'mFlTrend' and method 'onViewClicked'");
    target.mFlTrend = finder.castView(view, R.id.fl_trend, "field 'mFlTrend'", FrameLayout.class);
    viewFlTrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlTrend = finder.findRequiredViewAsType(source, R.id.rl_trend, "field 'mRlTrend'", RelativeLayout.class);
    target.mIvVisitedArrow = finder.findRequiredViewAsType(source, R.id.iv_visited_arrow, "field 'mIvVisitedArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.fl_visited, "field 'mFlVisited' and method 'onViewClicked'");
    target.mFlVisited = finder.castView(view, R.id.fl_visited, "field 'mFlVisited'", FrameLayout.class);
    viewFlVisited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlVisited = finder.findRequiredViewAsType(source, R.id.rl_visited, "field 'mRlVisited'", RelativeLayout.class);
    target.mIvChatIm = finder.findRequiredViewAsType(source, R.id.iv_chat_im, "field 'mIvChatIm'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_chat_im, "field 'mLlChatIm' and method 'onViewClicked'");
    target.mLlChatIm = finder.castView(view, R.id.ll_chat_im, "field 'mLlChatIm'", LinearLayout.class);
    viewLlChatIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvChatVideo = finder.findRequiredViewAsType(source, R.id.iv_chat_video, "field 'mIvChatVideo'", ImageView.class);
    target.mIvSendGift = finder.findRequiredViewAsType(source, R.id.iv_send_gift, "field 'mIvSendGift'", ImageView.class);
    target.mTvSendGift = finder.findRequiredViewAsType(source, R.id.tv_send_gift, "field 'mTvSendGift'", TextView.class);
    target.mIvSendRightArrow = finder.findRequiredViewAsType(source, R.id.iv_send_right_arrow, "field 'mIvSendRightArrow'", ImageView.class);
    target.mRvSendGift = finder.findRequiredViewAsType(source, R.id.rv_send_gift, "field 'mRvSendGift'", RecyclerView.class);
    target.mTvSendGiftTip = finder.findRequiredViewAsType(source, R.id.tv_send_gift_tip, "field 'mTvSendGiftTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl_send_gift, "field 'mFlSendGift' and method 'onViewClicked'");
    target.mFlSendGift = finder.castView(view, R.id.fl_send_gift, "field 'mFlSendGift'", FrameLayout.class);
    viewFlSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlSendGift = finder.findRequiredViewAsType(source, R.id.rl_send_gift, "field 'mRlSendGift'", RelativeLayout.class);
    // mBanner must be a ConvenientBanner in the layout, or the cast fails and binding stops at
    // this point.
    target.mBanner = finder.findRequiredViewAsType(source, R.id.customer_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mIvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvSignatureTitle = finder.findRequiredViewAsType(source, R.id.tv_signature_title, "field 'mTvSignatureTitle'", TextView.class);
    target.mTvSignature = finder.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvChatTheme = finder.findRequiredViewAsType(source, R.id.tv_chat_theme, "field 'mTvChatTheme'", TextView.class);
    target.mIvRightArrow = finder.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.fl_gift, "field 'mFlGift' and method 'onViewClicked'");
    target.mFlGift = finder.castView(view, R.id.fl_gift, "field 'mFlGift'", FrameLayout.class);
    viewFlGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTipsChatTheme = finder.findRequiredViewAsType(source, R.id.tv_customer_chat_theme, "field 'mTvTipsChatTheme'", TextView.class);
    target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    // The id text view takes clicks as well, so it is stored both on the target and in
    // viewTvCustomId.
    view = finder.findRequiredView(source, R.id.tv_custom_id, "field 'mTvCustomId' and method 'onViewClicked'");
    target.mTvCustomId = finder.castView(view, R.id.tv_custom_id, "field 'mTvCustomId'", TextView.class);
    viewTvCustomId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGuardian = finder.findRequiredViewAsType(source, R.id.tv_guardian, "field 'mTvGuardian'", TextView.class);
    target.mRvGuardian = finder.findRequiredViewAsType(source, R.id.rv_guardian, "field 'mRvGuardian'", RecyclerView.class);
    target.mTvGuardianTip = finder.findRequiredViewAsType(source, R.id.tv_guardian_tip, "field 'mTvGuardianTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl_guardian, "field 'mFlGuardian' and method 'onViewClicked'");
    target.mFlGuardian = finder.castView(view, R.id.fl_guardian, "field 'mFlGuardian'", FrameLayout.class);
    viewFlGuardian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlGuardian = finder.findRequiredViewAsType(source, R.id.rl_guardian, "field 'mRlGuardian'", RelativeLayout.class);
    target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mLayoutAge = finder.findRequiredViewAsType(source, R.id.layout_age_and_male, "field 'mLayoutAge'", LinearLayout.class);
    target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCity'", TextView.class);
    target.mLayoutRecGift = finder.findRequiredViewAsType(source, R.id.layout_rec_gift, "field 'mLayoutRecGift'", LinearLayout.class);
    target.mLayoutSendGift = finder.findRequiredViewAsType(source, R.id.layout_send_gift, "field 'mLayoutSendGift'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with findRequiredView and no cast, so any View subclass at view_divider is accepted.
    // mIvRezheng below is bound the same way.
    target.mViewDivider = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mFlLayout = finder.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", FrameLayout.class);
    target.mIvTrend = finder.findRequiredViewAsType(source, R.id.iv_trend, "field 'mIvTrend'", ImageView.class);
    target.mTvTrendContent = finder.findRequiredViewAsType(source, R.id.tv_trend_content, "field 'mTvTrendContent'", TextView.class);
    target.mTvTrendTime = finder.findRequiredViewAsType(source, R.id.tv_trend_time, "field 'mTvTrendTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_guardian, "field 'mIvGuardian' and method 'onViewClicked'");
    // iv_guardian and iv_confession are both cast to GuardianView, so the layout must use that
    // widget at both ids.
    target.mIvGuardian = finder.castView(view, R.id.iv_guardian, "field 'mIvGuardian'", GuardianView.class);
    viewIvGuardian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_confession, "field 'mIvConfession' and method 'onViewClicked'");
    target.mIvConfession = finder.castView(view, R.id.iv_confession, "field 'mIvConfession'", GuardianView.class);
    viewIvConfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvConfession = finder.findRequiredViewAsType(source, R.id.tv_confession, "field 'mTvConfession'", TextView.class);
    target.mIvConfessionArrow = finder.findRequiredViewAsType(source, R.id.iv_confession_arrow, "field 'mIvConfessionArrow'", ImageView.class);
    target.mRvConfession = finder.findRequiredViewAsType(source, R.id.rv_confession, "field 'mRvConfession'", RecyclerView.class);
    target.mTvConfessionTip = finder.findRequiredViewAsType(source, R.id.tv_confession_tip, "field 'mTvConfessionTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl_confession, "field 'mFlConfession' and method 'onViewClicked'");
    target.mFlConfession = finder.castView(view, R.id.fl_confession, "field 'mFlConfession'", FrameLayout.class);
    viewFlConfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlConfession = finder.findRequiredViewAsType(source, R.id.rl_confession, "field 'mRlConfession'", RelativeLayout.class);
    target.mLayoutConfession = finder.findRequiredViewAsType(source, R.id.layout_confession, "field 'mLayoutConfession'", LinearLayout.class);
    target.mTvFollowCount = finder.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    target.mTvFansCount = finder.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    // The car image takes clicks; the FrameLayout bound later as mFlCarAni is a separate view with
    // no listener.
    view = finder.findRequiredView(source, R.id.iv_car, "field 'mIvCar' and method 'onViewClicked'");
    target.mIvCar = finder.castView(view, R.id.iv_car, "field 'mIvCar'", ImageView.class);
    viewIvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both SVGA fields must be SVGAImageView instances in the layout, or the cast throws and the
    // remaining views stay unbound.
    target.mSVGAImageView = finder.findRequiredViewAsType(source, R.id.svga_show, "field 'mSVGAImageView'", SVGAImageView.class);
    target.mSVGAImageViewPd = finder.findRequiredViewAsType(source, R.id.svga_pd, "field 'mSVGAImageViewPd'", SVGAImageView.class);
    view = finder.findRequiredView(source, R.id.iv_right_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = finder.castView(view, R.id.iv_right_more, "field 'mIvMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRezheng = finder.findRequiredView(source, R.id.tv_renzheng, "field 'mIvRezheng'");
    target.mFlCarAni = finder.findRequiredViewAsType(source, R.id.layout_car_ani, "field 'mFlCarAni'", FrameLayout.class);
    target.mIvOnline = finder.findRequiredViewAsType(source, R.id.tv_custom_online, "field 'mIvOnline'", ImageView.class);
    // The back button gets a listener but no target field. Its description names only the method,
    // and viewIvLeftBack is the sole reference unbind has to it.
    view = finder.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    viewIvLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. It is only valid after a constructor that completed, because the
   * listener step reads every stored view without a null check.
   */
  @Override
  public void unbind() {
    // Reads the field once into a local. The null check guards against a second call, since the
    // last step of this method clears this.target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this block the activity must not touch these view fields, because each one is null
    // until a new binder is built.
    target.mIvAdd = null;
    target.mLlRelationContainer = null;
    target.mRvChatTheme = null;
    target.mRvRecGift = null;
    target.mCoordinatorRoot = null;
    target.mRlBottomContainer = null;
    target.mTvVisited = null;
    target.mRvVisited = null;
    target.mLlChatVideo = null;
    target.mLlSendGift = null;
    target.mTvPrice = null;
    target.mTvRecGift = null;
    target.mTvRecGiftTip = null;
    target.mRlRecGift = null;
    target.mTvTrend = null;
    target.mTvTrendTip = null;
    target.mFlTrend = null;
    target.mRlTrend = null;
    target.mIvVisitedArrow = null;
    target.mFlVisited = null;
    target.mRlVisited = null;
    target.mIvChatIm = null;
    target.mLlChatIm = null;
    target.mIvChatVideo = null;
    target.mIvSendGift = null;
    target.mTvSendGift = null;
    target.mIvSendRightArrow = null;
    target.mRvSendGift = null;
    target.mTvSendGiftTip = null;
    target.mFlSendGift = null;
    target.mRlSendGift = null;
    target.mBanner = null;
    target.mIvGender = null;
    target.mTvNickName = null;
    target.mTvSignatureTitle = null;
    target.mTvSignature = null;
    target.mTvChatTheme = null;
    target.mIvRightArrow = null;
    target.mFlGift = null;
    target.mTvTipsChatTheme = null;
    target.mTvAge = null;
    target.mTvCustomId = null;
    target.mTvGuardian = null;
    target.mRvGuardian = null;
    target.mTvGuardianTip = null;
    target.mFlGuardian = null;
    target.mRlGuardian = null;
    target.mIvPhoto = null;
    target.mLayoutAge = null;
    target.mTvCity = null;
    target.mLayoutRecGift = null;
    target.mLayoutSendGift = null;
    target.mTvEdit = null;
    target.mViewDivider = null;
    target.mFlLayout = null;
    target.mIvTrend = null;
    target.mTvTrendContent = null;
    target.mTvTrendTime = null;
    target.mIvGuardian = null;
    target.mIvConfession = null;
    target.mTvConfession = null;
    target.mIvConfessionArrow = null;
    target.mRvConfession = null;
    target.mTvConfessionTip = null;
    target.mFlConfession = null;
    target.mRlConfession = null;
    target.mLayoutConfession = null;
    target.mTvFollowCount = null;
    target.mTvFansCount = null;
    target.mIvCar = null;
    target.mSVGAImageView = null;
    target.mSVGAImageViewPd = null;
    target.mIvMore = null;
    target.mIvRezheng = null;
    target.mFlCarAni = null;
    target.mIvOnline = null;

    // Listeners are removed through the binder's own references because the target fields were
    // just nulled. Each anonymous listener holds the target, so detaching it means these views no
    // longer point back at the activity.
    viewLlRelationContainer.setOnClickListener(null);
    viewLlRelationContainer = null;
    viewLlChatVideo.setOnClickListener(null);
    viewLlChatVideo = null;
    viewLlSendGift.setOnClickListener(null);
    viewLlSendGift = null;
    viewFlTrend.setOnClickListener(null);
    viewFlTrend = null;
    viewFlVisited.setOnClickListener(null);
    viewFlVisited = null;
    viewLlChatIm.setOnClickListener(null);
    viewLlChatIm = null;
    viewFlSendGift.setOnClickListener(null);
    viewFlSendGift = null;
    viewFlGift.setOnClickListener(null);
    viewFlGift = null;
    viewTvCustomId.setOnClickListener(null);
    viewTvCustomId = null;
    viewFlGuardian.setOnClickListener(null);
    viewFlGuardian = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewIvGuardian.setOnClickListener(null);
    viewIvGuardian = null;
    viewIvConfession.setOnClickListener(null);
    viewIvConfession = null;
    viewFlConfession.setOnClickListener(null);
    viewFlConfession = null;
    viewIvCar.setOnClickListener(null);
    viewIvCar = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    // The back button is cleared too, even though it never had a field on the target.
    viewIvLeftBack.setOnClickListener(null);
    viewIvLeftBack = null;

    // Cleared last, so if any step above threw, target is still set and a retry runs the whole
    // sequence again from the top.
    this.target = null;
  }
}
