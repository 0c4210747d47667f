/*
 * Binds a SettingActivity to its settings layout. The constructor looks up required views by id in
 * source: switch buttons, the title and some rows go straight into the activity's fields. Every
 * clickable view gets a debouncing listener that forwards to onViewClicked(View), so the activity
 * dispatches on the clicked view, and four rows are both fields and click targets. Each clickable
 * view is also stored privately so unbind() can detach its listener. unbind() must follow
 * construction and runs at most once, since it clears target and a repeat call throws.
 */
package app.setting.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.SettingActivity;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;

public class SettingBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind(); the null check in unbind() relies on
   * this.
   */
  public T target;

  /**
   * Each private view below is kept only for unbind(), which removes its listener and drops the
   * reference; none is read anywhere else here.
   */
  private View viewReturn;

  /**
   * Same view as target.mRlPay. viewOpenNotification, viewClearChated and viewClearCall likewise
   * alias mRlOpenNotify, mRlClearChat and mRlClearCall, so those rows are reachable through two
   * fields until unbind() clears both.
   */
  private View viewPay;

  private View viewOpenNotification;

  private View viewClearChated;

  private View viewClearCall;

  private View viewAccountSafe;

  private View viewBlackList;

  private View viewOneStepGone;

  private View viewClearCache;

  private View viewMultiLanguage;

  private View viewAboutHk;

  private View viewFeedBack;

  private View viewToScore;

  private View viewOpenPermission;

  private View viewLogout;

  private View viewSecrecySetting;

  private View viewResetApp;

  private View viewMarkList;

  private View viewLocation;

  private View viewInfoCollect;

  private View viewSdkInfo;

  private View viewPermissionSet;

  private View viewAboutUserAgreement;

  private View viewPrivacyPolicy;

  private View viewUserManagerInfo;

  /**
   * Any missing id or type mismatch makes the Finder throw during construction, and the quoted
   * description names the field or method in the message, so the layout must contain every id used
   * here. target is final because the listeners capture it.
   */
  public SettingBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Switch buttons are bound as fields only; this binder attaches no listener to them.
    target.mSbtnMsgTip = finder.findRequiredViewAsType(source, R.id.sbtn_msg_tip, "field 'mSbtnMsgTip'", SwitchButton.class);
    target.mSbtnBillNotice = finder.findRequiredViewAsType(source, R.id.sbtn_bill_notice, "field 'mSbtnBillNotice'", SwitchButton.class);
    target.mSbtnPayError = finder.findRequiredViewAsType(source, R.id.sbtn_pay_error, "field 'mSbtnPayError'", SwitchButton.class);
    target.mSbtnGroupNotice = finder.findRequiredViewAsType(source, R.id.sbtn_group_notice, "field 'mSbtnGroupNotice'", SwitchButton.class);
    // A row used as both a field and a click target is found once without a type, cast to
    // RelativeLayout for the field, and the same view is kept for the listener. The same pattern
    // repeats for the next three rows.
    view = finder.findRequiredView(source, R.id.layout_pay, "field 'mRlPay' and method 'onViewClicked'");
    target.mRlPay = finder.castView(view, R.id.layout_pay, "field 'mRlPay'", RelativeLayout.class);
    viewPay = view;
    // Every listener calls the same onViewClicked(v), passing the clicked view, and debouncing
    // lets only one of several rapid clicks through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_open_notification, "field 'mRlOpenNotify' and method 'onViewClicked'");
    target.mRlOpenNotify = finder.castView(view, R.id.rl_open_notification, "field 'mRlOpenNotify'", RelativeLayout.class);
    viewOpenNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_chated, "field 'mRlClearChat' and method 'onViewClicked'");
    target.mRlClearChat = finder.castView(view, R.id.rl_clear_chated, "field 'mRlClearChat'", RelativeLayout.class);
    viewClearChated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_call, "field 'mRlClearCall' and method 'onViewClicked'");
    target.mRlClearCall = finder.castView(view, R.id.rl_clear_call, "field 'mRlClearCall'", RelativeLayout.class);
    viewClearCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two rows and the emoji-search switch are fields without listeners.
    target.mRlOrder = finder.findRequiredViewAsType(source, R.id.rl_order, "field 'mRlOrder'", RelativeLayout.class);
    target.mRlGroupIm = finder.findRequiredViewAsType(source, R.id.rl_group_im, "field 'mRlGroupIm'", RelativeLayout.class);
    target.mSbtnEmojiSearch = finder.findRequiredViewAsType(source, R.id.sbtn_emoji_search, "field 'mSbtnEmojiSearch'", SwitchButton.class);
    // From here on, views are bound only for clicks. No activity field holds them, so the private
    // field is the only reference this binder keeps for unbind().
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account_safe, "method 'onViewClicked'");
    viewAccountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_black_list, "method 'onViewClicked'");
    viewBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_one_step_gone, "method 'onViewClicked'");
    viewOneStepGone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id constant is used as it stands; because it comes from the generated R class, renaming
    // the layout id breaks this line at compile time rather than at run time.
    view = finder.findRequiredView(source, R.id.rl_mulite_luange, "method 'onViewClicked'");
    viewMultiLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_hk, "method 'onViewClicked'");
    viewAboutHk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_to_score, "method 'onViewClicked'");
    viewToScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_open_permission, "method 'onViewClicked'");
    viewOpenPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_secrecy_setting, "method 'onViewClicked'");
    viewSecrecySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reset_app, "method 'onViewClicked'");
    viewResetApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mark_list, "method 'onViewClicked'");
    viewMarkList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_location, "method 'onViewClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_info_collect, "method 'onViewClicked'");
    viewInfoCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sdk_info, "method 'onViewClicked'");
    viewSdkInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_permission_set, "method 'onViewClicked'");
    viewPermissionSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_user_agreement, "method 'onViewClicked'");
    viewAboutUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If any earlier lookup had thrown, the binder would never have been returned, so listeners
    // already attached could not be removed through unbind().
    view = finder.findRequiredView(source, R.id.rl_user_manager_info, "method 'onViewClicked'");
    viewUserManagerInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the activity fields first, then for each stored view removes the listener and drops the
   * reference, and clears target last. Views such as mRlPay appear in both groups: the field is
   * cleared above and the listener below, through viewPay.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mSbtnMsgTip = null;
    target.mSbtnBillNotice = null;
    target.mSbtnPayError = null;
    target.mSbtnGroupNotice = null;
    target.mRlPay = null;
    target.mRlOpenNotify = null;
    target.mRlClearChat = null;
    target.mRlClearCall = null;
    target.mRlOrder = null;
    target.mRlGroupIm = null;
    target.mSbtnEmojiSearch = null;

    // Removing the listeners breaks the link from the views back to target through the anonymous
    // listeners, which would otherwise keep the activity reachable for as long as the views are.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewOpenNotification.setOnClickListener(null);
    viewOpenNotification = null;
    viewClearChated.setOnClickListener(null);
    viewClearChated = null;
    viewClearCall.setOnClickListener(null);
    viewClearCall = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewAccountSafe.setOnClickListener(null);
    viewAccountSafe = null;
    viewBlackList.setOnClickListener(null);
    viewBlackList = null;
    viewOneStepGone.setOnClickListener(null);
    viewOneStepGone = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewMultiLanguage.setOnClickListener(null);
    viewMultiLanguage = null;
    viewAboutHk.setOnClickListener(null);
    viewAboutHk = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewToScore.setOnClickListener(null);
    viewToScore = null;
    viewOpenPermission.setOnClickListener(null);
    viewOpenPermission = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewSecrecySetting.setOnClickListener(null);
    viewSecrecySetting = null;
    viewResetApp.setOnClickListener(null);
    viewResetApp = null;
    viewMarkList.setOnClickListener(null);
    viewMarkList = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewInfoCollect.setOnClickListener(null);
    viewInfoCollect = null;
    viewSdkInfo.setOnClickListener(null);
    viewSdkInfo = null;
    viewPermissionSet.setOnClickListener(null);
    viewPermissionSet = null;
    viewAboutUserAgreement.setOnClickListener(null);
    viewAboutUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewUserManagerInfo.setOnClickListener(null);
    viewUserManagerInfo = null;

    // Cleared last so a second unbind() throws IllegalStateException rather than calling
    // setOnClickListener on the stored views, which are now null.
    this.target = null;
  }
}
