/*
 * Connects the views of a profile screen layout to fields on a MineFragment and forwards taps to
 * the fragment's handlers. The constructor looks up each view id through the Finder in `source`
 * and stores typed views on target. Interactive views get debounced click listeners that call
 * target.onViewClicked, and the header and name views also get long-click listeners that call
 * target.onViewLongClicked, so the fragment tells views apart by id. Every view with a listener is
 * also kept in a private field so that unbind can detach it. Create the binding once per inflated
 * layout and call unbind once when that layout is discarded; a second unbind throws.
 */
package app.ui.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.fragment.MineFragment;
import com.jalvelor.fentian.widget.convenientbanner.ConvenientBanner;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The type parameter lets the binding fill a MineFragment subclass, as long as that subclass
 * inherits the fields and handler methods used below.
 */
public class MineFragmentBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, and that null is the only marker that the
   * bindings were already cleared.
   */
  public T target;

  /**
   * The header image is the only view here with both a click and a long-click listener, and unbind
   * clears both.
   */
  private View ivMineHeaderView;

  /**
   * The name view gets only a long-click listener, so unbind clears only that.
   */
  private View tvMineNameView;

  private View tvMineCustomidView;

  private View llShareAwardView;

  private View tvEditView;

  /**
   * Set from rl_paper_container, which is stored on target as a plain View rather than a cast
   * subtype.
   */
  private View rlPaperContainerView;

  private View rlAddQqView;

  private View oneKeySayHiView;

  private View llMoneyBookView;

  private View llCommonProblemsView;

  private View rlFeedBackView;

  private View beautyLlSettingView;

  private View llConfessionView;

  private View llTeenView;

  /**
   * From here to the last field, the views have no matching field on target; these references are
   * the only way unbind can reach them to detach listeners.
   */
  private View llSettingView;

  private View rlIncomeView;

  private View rlBuyView;

  private View rlFollowContainerView;

  private View rlFansContainerView;

  private View llVerityView;

  private View llShareGwView;

  private View llDynamicView;

  private View llGuardianView;

  private View llVisitedMeView;

  private View tvRechargeBtnView;

  private View tvExchargeRmbView;

  private View rlBillDetailView;

  private View rlVideoOnlineView;

  /**
   * This is the same tv_price_show view that is also stored in target.mTvPriceShow, found a second
   * time only so its listener can be cleared.
   */
  private View tvPriceShowView;

  private View llPosterView;

  private View llCarView;

  private View llMineVipView;

  private View llMinePendantView;

  /**
   * Every id must exist in `source`, or the Finder throws with the description string naming the
   * field or method that needed it. Fields assigned before a failing lookup stay set on target,
   * and no binding object is returned to unbind them.
   */
  public MineFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // These five containers are bound only as typed fields and get no listeners;
    // findRequiredViewAsType throws if the view has a different class.
    target.mCollapsibleActionView = finder.findRequiredViewAsType(source, R.id.coll_title, "field 'mCollapsibleActionView'", CollapsingToolbarLayout.class);
    target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nsc_container, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mHeaderBottomLayout = finder.findRequiredViewAsType(source, R.id.layout_header_bottom, "field 'mHeaderBottomLayout'", LinearLayout.class);
    target.mCoordinatorRoot = finder.findRequiredViewAsType(source, R.id.cood_root_container, "field 'mCoordinatorRoot'", CoordinatorLayout.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar_container, "field 'appBarLayout'", AppBarLayout.class);
    // Reused for each view that needs a listener, so the untyped view can have listeners attached
    // before or beside its cast field.
    View view;
    // Lookup and cast happen in two steps so the same View can take the cast field, the private
    // field and both listeners. The description lists all three uses so an error names each one.
    view = finder.findRequiredView(source, R.id.iv_mine_header, "field 'mIvMineHeader', method 'onViewClicked', and method 'onViewLongClicked'");
    target.mIvMineHeader = finder.castView(view, R.id.iv_mine_header, "field 'mIvMineHeader'", ImageView.class);
    ivMineHeaderView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // doClick, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The boolean from onViewLongClicked is returned to the platform; when it is false the long
    // press is not consumed and releasing it can still produce a click to onViewClicked.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClicked(v);
      }
    });
    // The animation view is bound for display only, with no listener.
    target.mSVGAImageView = finder.findRequiredViewAsType(source, R.id.svga_pd, "field 'mSVGAImageView'", SVGAImageView.class);
    // Long press on the name is forwarded, but plain taps on it are not, because no click listener
    // is set on this view.
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'mTvMineName' and method 'onViewLongClicked'");
    target.mTvMineName = finder.castView(view, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    tvMineNameView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_customid, "field 'mTvMineCustomid' and method 'onViewClicked'");
    target.mTvMineCustomid = finder.castView(view, R.id.tv_mine_customid, "field 'mTvMineCustomid'", TextView.class);
    tvMineCustomidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Counters, balances and labels from here are display-only text and image views that the
    // fragment fills; none get listeners.
    target.mTvFocusCnt = finder.findRequiredViewAsType(source, R.id.tv_focus_cnt, "field 'mTvFocusCnt'", TextView.class);
    target.mTvFansCnt = finder.findRequiredViewAsType(source, R.id.tv_fans_cnt, "field 'mTvFansCnt'", TextView.class);
    target.mTvNotesCnt = finder.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'mTvNotesCnt'", TextView.class);
    target.mIvPlate = finder.findRequiredViewAsType(source, R.id.iv_mine_plate, "field 'mIvPlate'", ImageView.class);
    target.mTvTotalBal = finder.findRequiredViewAsType(source, R.id.tv_total_bal, "field 'mTvTotalBal'", TextView.class);
    target.mTvRechargeBal = finder.findRequiredViewAsType(source, R.id.tv_recharge_bal, "field 'mTvRechargeBal'", TextView.class);
    target.mTvGainBal = finder.findRequiredViewAsType(source, R.id.tv_gain_bal, "field 'mTvGainBal'", TextView.class);
    // This switch is bound without a listener here, so any toggle handling has to be attached by
    // the fragment itself.
    target.mScMineVideoStatus = finder.findRequiredViewAsType(source, R.id.sbtn_online, "field 'mScMineVideoStatus'", SwitchButton.class);
    // tv_price_show is bound here by type and found again further down for its click listener;
    // both references point to the same view.
    target.mTvPriceShow = finder.findRequiredViewAsType(source, R.id.tv_price_show, "field 'mTvPriceShow'", TextView.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.mine_fragment_banner, "field 'mBanner'", ConvenientBanner.class);
    // castView throws if the layout's view for ll_share_award is not a RelativeLayout, even though
    // the click wiring would work with any View.
    view = finder.findRequiredView(source, R.id.ll_share_award, "field 'mLayoutShareAwara' and method 'onViewClicked'");
    target.mLayoutShareAwara = finder.castView(view, R.id.ll_share_award, "field 'mLayoutShareAwara'", RelativeLayout.class);
    llShareAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutEdit = finder.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPaper = finder.findRequiredViewAsType(source, R.id.tv_paper, "field 'mTvPaper'", TextView.class);
    target.mTvStatusPaper = finder.findRequiredViewAsType(source, R.id.tv_paper_status, "field 'mTvStatusPaper'", TextView.class);
    target.mTvNewWatchNum = finder.findRequiredViewAsType(source, R.id.tv_new_watch_me_num, "field 'mTvNewWatchNum'", TextView.class);
    target.mTvNewGuardian = finder.findRequiredViewAsType(source, R.id.tv_new_guardian, "field 'mTvNewGuardian'", TextView.class);
    target.mTvNewTrendNum = finder.findRequiredViewAsType(source, R.id.tv_new_dynamic, "field 'mTvNewTrendNum'", TextView.class);
    target.mSbtnPaper = finder.findRequiredViewAsType(source, R.id.sbtn_paper, "field 'mSbtnPaper'", SwitchButton.class);
    target.mLayoutChannel = finder.findRequiredViewAsType(source, R.id.layout_channel, "field 'mLayoutChannel'", LinearLayout.class);
    // No cast here, so any view class in the layout is accepted for this field.
    view = finder.findRequiredView(source, R.id.rl_paper_container, "field 'mPaperContianer' and method 'onViewClicked'");
    target.mPaperContianer = view;
    rlPaperContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutCoinSetting = finder.findRequiredViewAsType(source, R.id.layout_coin_setting, "field 'mLayoutCoinSetting'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_add_qq, "field 'mLayoutAddQQ' and method 'onViewClicked'");
    target.mLayoutAddQQ = finder.castView(view, R.id.rl_add_qq, "field 'mLayoutAddQQ'", RelativeLayout.class);
    rlAddQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each forwarded click passes the tapped view itself, so onViewClicked can branch on its id to
    // tell this entry from the others.
    view = finder.findRequiredView(source, R.id.one_key_say_hi, "field 'mLayoutGroupIM' and method 'onViewClicked'");
    target.mLayoutGroupIM = finder.castView(view, R.id.one_key_say_hi, "field 'mLayoutGroupIM'", RelativeLayout.class);
    oneKeySayHiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMoneyBook = finder.findRequiredViewAsType(source, R.id.tv_money_book, "field 'mTvMoneyBook'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_money_book, "field 'mLLMoneyBook' and method 'onViewClicked'");
    target.mLLMoneyBook = finder.castView(view, R.id.ll_money_book, "field 'mLLMoneyBook'", RelativeLayout.class);
    llMoneyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_common_problems, "field 'mRlCommonProblems' and method 'onViewClicked'");
    target.mRlCommonProblems = finder.castView(view, R.id.ll_common_problems, "field 'mRlCommonProblems'", RelativeLayout.class);
    llCommonProblemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feed_back, "field 'mRlFeedBack' and method 'onViewClicked'");
    target.mRlFeedBack = finder.castView(view, R.id.rl_feed_back, "field 'mRlFeedBack'", RelativeLayout.class);
    rlFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.beauty_ll_setting, "field 'mRlBeauty' and method 'onViewClicked'");
    target.mRlBeauty = finder.castView(view, R.id.beauty_ll_setting, "field 'mRlBeauty'", RelativeLayout.class);
    beautyLlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The age, gender and confession-count views are display-only and get no listeners.
    target.mLayoutSexAndAge = finder.findRequiredViewAsType(source, R.id.layout_age_sex, "field 'mLayoutSexAndAge'", LinearLayout.class);
    target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvGender'", ImageView.class);
    target.mTvNewConfession = finder.findRequiredViewAsType(source, R.id.tv_new_confession, "field 'mTvNewConfession'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_confession, "field 'mLlConfession' and method 'onViewClicked'");
    target.mLlConfession = finder.castView(view, R.id.ll_confession, "field 'mLlConfession'", RelativeLayout.class);
    llConfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teen, "field 'mLlTeen' and method 'onViewClicked'");
    target.mLlTeen = finder.castView(view, R.id.ll_teen, "field 'mLlTeen'", RelativeLayout.class);
    llTeenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvVipHot = finder.findRequiredViewAsType(source, R.id.iv_vip_hot, "field 'mIvVipHot'", ImageView.class);
    target.mIvCarHot = finder.findRequiredViewAsType(source, R.id.iv_car_hot, "field 'mIvCarHot'", ImageView.class);
    // From here on the lookups fill no target field; the description mentions only the method, and
    // the view is kept only in the private field for unbind.
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_income, "method 'onViewClicked'");
    rlIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_buy, "method 'onViewClicked'");
    rlBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_follow_container, "method 'onViewClicked'");
    rlFollowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fans_container, "method 'onViewClicked'");
    rlFansContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_verity, "method 'onViewClicked'");
    llVerityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_gw, "method 'onViewClicked'");
    llShareGwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    llDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guardian, "method 'onViewClicked'");
    llGuardianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_visited_me, "method 'onViewClicked'");
    llVisitedMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge_btn, "method 'onViewClicked'");
    tvRechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_excharge_rmb, "method 'onViewClicked'");
    tvExchargeRmbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bill_detail, "method 'onViewClicked'");
    rlBillDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video_online, "method 'onViewClicked'");
    rlVideoOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Second lookup of tv_price_show, which target.mTvPriceShow already holds; this one only adds
    // the click listener.
    view = finder.findRequiredView(source, R.id.tv_price_show, "method 'onViewClicked'");
    tvPriceShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_poster, "method 'onViewClicked'");
    llPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_car, "method 'onViewClicked'");
    llCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_vip, "method 'onViewClicked'");
    llMineVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last listener; all click listeners in this constructor forward to the same onViewClicked
    // method.
    view = finder.findRequiredView(source, R.id.ll_mine_pendant, "method 'onViewClicked'");
    llMinePendantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before the check turns a repeated unbind into an IllegalStateException
    // instead of a NullPointerException deeper down.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the view tree; fragment code that
    // reads them after unbind gets null.
    target.mCollapsibleActionView = null;
    target.mNestedScrollView = null;
    target.mHeaderBottomLayout = null;
    target.mCoordinatorRoot = null;
    target.appBarLayout = null;
    target.mIvMineHeader = null;
    target.mSVGAImageView = null;
    target.mTvMineName = null;
    target.mTvMineCustomid = null;
    target.mTvFocusCnt = null;
    target.mTvFansCnt = null;
    target.mTvNotesCnt = null;
    target.mIvPlate = null;
    target.mTvTotalBal = null;
    target.mTvRechargeBal = null;
    target.mTvGainBal = null;
    target.mScMineVideoStatus = null;
    target.mTvPriceShow = null;
    target.mBanner = null;
    target.mLayoutShareAwara = null;
    target.mLayoutEdit = null;
    target.mTvEdit = null;
    target.mTvPaper = null;
    target.mTvStatusPaper = null;
    target.mTvNewWatchNum = null;
    target.mTvNewGuardian = null;
    target.mTvNewTrendNum = null;
    target.mSbtnPaper = null;
    target.mLayoutChannel = null;
    target.mPaperContianer = null;
    target.mLayoutCoinSetting = null;
    target.mLayoutAddQQ = null;
    target.mLayoutGroupIM = null;
    target.mTvMoneyBook = null;
    target.mLLMoneyBook = null;
    target.mRlCommonProblems = null;
    target.mRlFeedBack = null;
    target.mRlBeauty = null;
    target.mLayoutSexAndAge = null;
    target.mTvAge = null;
    target.mIvGender = null;
    target.mTvNewConfession = null;
    target.mLlConfession = null;
    target.mLlTeen = null;
    target.mIvVipHot = null;
    target.mIvCarHot = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target, so a view that stayed alive would otherwise keep the fragment reachable.
    ivMineHeaderView.setOnClickListener(null);
    ivMineHeaderView.setOnLongClickListener(null);
    ivMineHeaderView = null;
    // Only the long-click listener is cleared here, matching the constructor, which set no click
    // listener on the name view.
    tvMineNameView.setOnLongClickListener(null);
    tvMineNameView = null;
    tvMineCustomidView.setOnClickListener(null);
    tvMineCustomidView = null;
    llShareAwardView.setOnClickListener(null);
    llShareAwardView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    rlPaperContainerView.setOnClickListener(null);
    rlPaperContainerView = null;
    rlAddQqView.setOnClickListener(null);
    rlAddQqView = null;
    oneKeySayHiView.setOnClickListener(null);
    oneKeySayHiView = null;
    llMoneyBookView.setOnClickListener(null);
    llMoneyBookView = null;
    llCommonProblemsView.setOnClickListener(null);
    llCommonProblemsView = null;
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
    beautyLlSettingView.setOnClickListener(null);
    beautyLlSettingView = null;
    llConfessionView.setOnClickListener(null);
    llConfessionView = null;
    llTeenView.setOnClickListener(null);
    llTeenView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    rlIncomeView.setOnClickListener(null);
    rlIncomeView = null;
    rlBuyView.setOnClickListener(null);
    rlBuyView = null;
    rlFollowContainerView.setOnClickListener(null);
    rlFollowContainerView = null;
    rlFansContainerView.setOnClickListener(null);
    rlFansContainerView = null;
    llVerityView.setOnClickListener(null);
    llVerityView = null;
    llShareGwView.setOnClickListener(null);
    llShareGwView = null;
    llDynamicView.setOnClickListener(null);
    llDynamicView = null;
    llGuardianView.setOnClickListener(null);
    llGuardianView = null;
    llVisitedMeView.setOnClickListener(null);
    llVisitedMeView = null;
    tvRechargeBtnView.setOnClickListener(null);
    tvRechargeBtnView = null;
    tvExchargeRmbView.setOnClickListener(null);
    tvExchargeRmbView = null;
    rlBillDetailView.setOnClickListener(null);
    rlBillDetailView = null;
    rlVideoOnlineView.setOnClickListener(null);
    rlVideoOnlineView = null;
    // Clears the click listener through this private field; the same view was already removed from
    // target.mTvPriceShow above.
    tvPriceShowView.setOnClickListener(null);
    tvPriceShowView = null;
    llPosterView.setOnClickListener(null);
    llPosterView = null;
    llCarView.setOnClickListener(null);
    llCarView = null;
    llMineVipView.setOnClickListener(null);
    llMineVipView = null;
    llMinePendantView.setOnClickListener(null);
    llMinePendantView = null;

    // Set last, so until this line the binding still counts as active and a repeated call would
    // not be caught.
    this.target = null;
  }
}
