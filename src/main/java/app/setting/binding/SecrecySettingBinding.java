/*
 * Binds a SecrecySettingActivity to its views. The constructor fills the activity's fields with
 * required views looked up by id in source. It gives the return image the only click listener,
 * which calls the no-argument onViewClicked(). unbind() reverses this by clearing those fields,
 * detaching that one listener and dropping target, after which another unbind() throws.
 */
package app.setting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.SecrecySettingActivity;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;

public class SecrecySettingBinding<T extends SecrecySettingActivity> implements Unbinder {
  public T target;

  /**
   * Kept so unbind() can remove the return listener; it is the same view that is assigned to
   * target.mIvReturn.
   */
  private View viewReturn;

  public SecrecySettingBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The return view is found once without a type, cast to ImageView for the field, and reused
    // for the listener. A missing id or a wrong type fails here with a message naming both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no view, so this handler can only mean a click on the return view;
        // debouncing folds a rapid double tap into one call.
        target.onViewClicked();
      }
    });
    // The switch buttons and title views below are bound as fields only, and any listeners on them
    // must be set by the activity itself. A missing id, or a view of another type, throws during
    // construction.
    target.mSbtnGiftSend = finder.findRequiredViewAsType(source, R.id.sbtn_gift_send, "field 'mSbtnGiftSend'", SwitchButton.class);
    target.mSbtnRevieveGiftSend = finder.findRequiredViewAsType(source, R.id.sbtn_gift_recieve, "field 'mSbtnRevieveGiftSend'", SwitchButton.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mSbtnXiaofei = finder.findRequiredViewAsType(source, R.id.sbtn_xiaofei, "field 'mSbtnXiaofei'", SwitchButton.class);
    target.mSbtnRankGift = finder.findRequiredViewAsType(source, R.id.sbtn_gift, "field 'mSbtnRankGift'", SwitchButton.class);
    target.mSbtnShouhu = finder.findRequiredViewAsType(source, R.id.sbtn_shouhu, "field 'mSbtnShouhu'", SwitchButton.class);
    target.mSbtnRich = finder.findRequiredViewAsType(source, R.id.sbtn_rich, "field 'mSbtnRich'", SwitchButton.class);
    target.mSbtnOnkeyStealth = finder.findRequiredViewAsType(source, R.id.sbtn_onkey_Stealth, "field 'mSbtnOnkeyStealth'", SwitchButton.class);
    target.mSbtnConfession = finder.findRequiredViewAsType(source, R.id.sbtn_confession, "field 'mSbtnConfession'", SwitchButton.class);
    target.mSbMeili = finder.findRequiredViewAsType(source, R.id.sbtn_meili, "field 'mSbMeili'", SwitchButton.class);
    target.mSbtnAniGift = finder.findRequiredViewAsType(source, R.id.sbtn_ani_gift, "field 'mSbtnAniGift'", SwitchButton.class);
    target.mSbAniRecharge = finder.findRequiredViewAsType(source, R.id.sbtn_ani_recharge, "field 'mSbAniRecharge'", SwitchButton.class);
  }

  /**
   * Throws IllegalStateException if target is already null, so calling it twice is an error.
   * Fields are nulled before the listener is detached, and target is cleared last.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mSbtnGiftSend = null;
    target.mSbtnRevieveGiftSend = null;
    target.mTvTitle = null;
    target.mIvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mRlLayout = null;
    target.mSbtnXiaofei = null;
    target.mSbtnRankGift = null;
    target.mSbtnShouhu = null;
    target.mSbtnRich = null;
    target.mSbtnOnkeyStealth = null;
    target.mSbtnConfession = null;
    target.mSbMeili = null;
    target.mSbtnAniGift = null;
    target.mSbAniRecharge = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;

    this.target = null;
  }
}
