/*
 * Binds the profile-completion form to a CompleteInfoActivity. The constructor fills ten view
 * fields, from the nickname and avatar container to the gender radio buttons, share-code input and
 * submit button. Five of those views also send taps to a single onClick(View) handler that
 * branches on the view it gets. The icons, radio buttons and share-code input get no listener
 * here. unbind nulls all ten fields, detaches the five listeners and throws if called again.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.CompleteInfoActivity;

public class CompleteInfoBinding<T extends CompleteInfoActivity> implements Unbinder {
  public T target;

  private View infoTvNicknameView;

  private View layoutChoosePicView;

  private View tvBirthdayView;

  private View tvCityView;

  private View btnSubmitView;

  public CompleteInfoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.info_tv_nickname, "field 'mInfoTvNickname' and method 'onClick'");
    target.mInfoTvNickname = finder.castView(view, R.id.info_tv_nickname, "field 'mInfoTvNickname'", TextView.class);
    infoTvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout_choose_pic view is stored as mFlHeaderContainer and cast to FrameLayout, so the
    // whole avatar container, not only the picture inside it, is what receives the tap listener.
    view = finder.findRequiredView(source, R.id.layout_choose_pic, "field 'mFlHeaderContainer' and method 'onClick'");
    target.mFlHeaderContainer = finder.castView(view, R.id.layout_choose_pic, "field 'mFlHeaderContainer'", FrameLayout.class);
    layoutChoosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views get fields only; nothing here listens to them, so unbind just nulls them.
    target.mIvPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvCamera = finder.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    target.mRbBoy = finder.findRequiredViewAsType(source, R.id.rb_boy, "field 'mRbBoy'", RadioButton.class);
    target.mRbGirl = finder.findRequiredViewAsType(source, R.id.rb_girl, "field 'mRbGirl'", RadioButton.class);
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShareCodeEdit = finder.findRequiredViewAsType(source, R.id.edt_share_code, "field 'mShareCodeEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Because the wrapper debounces, a quick double tap on submit reaches onClick once, not
        // twice.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared only at the end, so any later unbind finds null here and throws before
    // touching the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All ten fields are nulled so the activity stops holding references to the bound views.
    target.mInfoTvNickname = null;
    target.mFlHeaderContainer = null;
    target.mIvPic = null;
    target.mIvCamera = null;
    target.mRbBoy = null;
    target.mRbGirl = null;
    target.mTvBirthday = null;
    target.mTvCity = null;
    target.mShareCodeEdit = null;
    target.mBtnSubmit = null;

    // Each saved view drops its listener; otherwise the listener would keep the activity reachable
    // through the captured target parameter.
    infoTvNicknameView.setOnClickListener(null);
    infoTvNicknameView = null;
    layoutChoosePicView.setOnClickListener(null);
    layoutChoosePicView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
