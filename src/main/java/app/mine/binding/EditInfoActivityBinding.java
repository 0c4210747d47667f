/*
 * Binds the edit-profile screen's views from a layout source into the fields of an
 * EditInfoActivity, and sends clicks on eight of them to its single onClick(View) handler. The
 * constructor looks up each view by resource id through the Finder and casts it to the field's
 * widget type. For each clickable view it also keeps the raw View in a private field and attaches
 * a debouncing listener. unbind() is meant to run once: it clears every target field, detaches
 * each stored listener and drops the target, and a second call throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.EditInfoActivity;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;

/**
 * The type parameter lets one binding serve any subclass of EditInfoActivity. target stays
 * non-null from construction until unbind(), and unbind() uses it as the flag that guards against
 * repeat calls.
 */
public class EditInfoActivityBinding<T extends EditInfoActivity> implements Unbinder {
  public T target;

  /**
   * Each private View field holds one clicked view so unbind() can remove its listener later. The
   * activity fields are not enough for this, because rl_choose_job has no activity field at all.
   */
  private View returnView;

  private View submitView;

  private View nicknameView;

  private View choosePicView;

  private View cityView;

  private View birthdayView;

  private View chatView;

  private View chooseJobView;

  /**
   * source is whatever the Finder searches, such as the activity or its root view. Every lookup is
   * required, so if the layout lacks any of these ids, or holds a widget of a different type, the
   * Finder throws here instead of leaving a null field.
   */
  public EditInfoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One reusable local holds each clickable view while it is cast into its field, stored for
    // unbind() and given a listener.
    View view;
    // The description string only feeds the Finder's error message, naming both the field and the
    // handler that need this view.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    // Each clickable view gets its own debouncing listener, but all of them forward to the same
    // target.onClick(v), so the activity tells views apart by the View passed in. A tap that
    // arrives before the debounce resets is dropped, so a quick double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are fetched and cast in one call, since nothing else here needs the raw
    // View.
    target.mIvPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvCamera = finder.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_choose_pic, "field 'mLayoutChoosePic' and method 'onClick'");
    target.mLayoutChoosePic = finder.castView(view, R.id.layout_choose_pic, "field 'mLayoutChoosePic'", FrameLayout.class);
    choosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.info_tv_nickname, "field 'mInfoTvNickname' and method 'onClick'");
    target.mInfoTvNickname = finder.castView(view, R.id.info_tv_nickname, "field 'mInfoTvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_job gets no listener of its own; taps for the job row go through rl_choose_job, which is
    // bound at the end of this constructor.
    target.mTvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mEditInfoRecycler = finder.findRequiredViewAsType(source, R.id.edit_info_recycler, "field 'mEditInfoRecycler'", RecyclerView.class);
    target.mEditInfoTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mEditInfoTvCount'", TextView.class);
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvTagNone = finder.findRequiredViewAsType(source, R.id.tv_tag_none, "field 'mTvTagNone'", TextView.class);
    target.mTagLayout = finder.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
    target.mTvPhotoTips = finder.findRequiredViewAsType(source, R.id.tv_photo_tips, "field 'mTvPhotoTips'", TextView.class);
    target.mTvNameTips = finder.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'mTvNameTips'", TextView.class);
    target.mTvAlbumTips = finder.findRequiredViewAsType(source, R.id.tv_album_tips, "field 'mTvAlbumTips'", TextView.class);
    target.mCheckbox = finder.findRequiredViewAsType(source, R.id.checkbox_god, "field 'mCheckbox'", CheckBox.class);
    target.mTvApplyGod = finder.findRequiredViewAsType(source, R.id.tv_apply_god, "field 'mTvApplyGod'", TextView.class);
    target.mLlTobeGod = finder.findRequiredViewAsType(source, R.id.ll_tobe_god, "field 'mLlTobeGod'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'mTvEmotion'", TextView.class);
    target.mRlEmotion = finder.findRequiredViewAsType(source, R.id.rl_emotion, "field 'mRlEmotion'", RelativeLayout.class);
    target.mTvConstellation = finder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'mTvConstellation'", TextView.class);
    target.mRlConstellation = finder.findRequiredViewAsType(source, R.id.rl_constellation, "field 'mRlConstellation'", RelativeLayout.class);
    target.mTvBloodType = finder.findRequiredViewAsType(source, R.id.tv_blood_type, "field 'mTvBloodType'", TextView.class);
    target.mRlBloodType = finder.findRequiredViewAsType(source, R.id.rl_blood_type, "field 'mRlBloodType'", RelativeLayout.class);
    target.mRlCharacter = finder.findRequiredViewAsType(source, R.id.rl_character, "field 'mRlCharacter'", RelativeLayout.class);
    target.mTvHeight = finder.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mRlHeight = finder.findRequiredViewAsType(source, R.id.rl_height, "field 'mRlHeight'", RelativeLayout.class);
    target.mTvWeight = finder.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mRlWeight = finder.findRequiredViewAsType(source, R.id.rl_weight, "field 'mRlWeight'", RelativeLayout.class);
    target.mTvBust = finder.findRequiredViewAsType(source, R.id.tv_bust, "field 'mTvBust'", TextView.class);
    target.mRlBust = finder.findRequiredViewAsType(source, R.id.rl_bust, "field 'mRlBust'", RelativeLayout.class);
    target.mTvHip = finder.findRequiredViewAsType(source, R.id.tv_Hip, "field 'mTvHip'", TextView.class);
    target.mRlHip = finder.findRequiredViewAsType(source, R.id.rl_Hip, "field 'mRlHip'", RelativeLayout.class);
    target.mTvWaistline = finder.findRequiredViewAsType(source, R.id.tv_waistline, "field 'mTvWaistline'", TextView.class);
    target.mRlWaistline = finder.findRequiredViewAsType(source, R.id.rl_waistline, "field 'mRlWaistline'", RelativeLayout.class);
    target.mRlPlacesOften = finder.findRequiredViewAsType(source, R.id.rl_places_often, "field 'mRlPlacesOften'", RelativeLayout.class);
    target.mTvReceivedDate = finder.findRequiredViewAsType(source, R.id.tv_received_date, "field 'mTvReceivedDate'", TextView.class);
    target.mRlReceivedDate = finder.findRequiredViewAsType(source, R.id.rl_received_date, "field 'mRlReceivedDate'", RelativeLayout.class);
    target.mTvSignatureNone = finder.findRequiredViewAsType(source, R.id.tv_signature_none, "field 'mTvSignatureNone'", TextView.class);
    target.mRlSignature = finder.findRequiredViewAsType(source, R.id.rl_signature, "field 'mRlSignature'", RelativeLayout.class);
    target.mTagLayoutCharacter = finder.findRequiredViewAsType(source, R.id.tag_layout_character, "field 'mTagLayoutCharacter'", TagFlowLayout.class);
    target.mIvCharacter = finder.findRequiredViewAsType(source, R.id.iv_character, "field 'mIvCharacter'", ImageView.class);
    target.mTvPlaceOftenNone = finder.findRequiredViewAsType(source, R.id.tv_place_often_none, "field 'mTvPlaceOftenNone'", TextView.class);
    target.mTagLayoutPlace = finder.findRequiredViewAsType(source, R.id.tag_layout_place, "field 'mTagLayoutPlace'", TagFlowLayout.class);
    target.mIvPlaceOften = finder.findRequiredViewAsType(source, R.id.iv_place_often, "field 'mIvPlaceOften'", ImageView.class);
    target.mLayoutSanwei = finder.findRequiredViewAsType(source, R.id.layout_sanwei, "field 'mLayoutSanwei'", LinearLayout.class);
    // The chat click area is kept as a plain View with no cast, so any widget type under
    // fl_chat_click_view satisfies the binding.
    view = finder.findRequiredView(source, R.id.fl_chat_click_view, "field 'mViewChat' and method 'onClick'");
    target.mViewChat = view;
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_choose_job is bound only for its click handler, so it lives only in chooseJobView and the
    // error text names just the method.
    view = finder.findRequiredView(source, R.id.rl_choose_job, "method 'onClick'");
    chooseJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local first, so the null check and all the clearing below use one
    // snapshot. A null value means unbind() already ran, and a second call then throws instead of
    // passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every activity field stops the activity from holding views after the layout is torn
    // down. The list matches the fields assigned in the constructor, including mViewChat, which
    // was stored without a cast.
    target.mIvReturn = null;
    target.mIvPic = null;
    target.mIvCamera = null;
    target.mLayoutChoosePic = null;
    target.mInfoTvNickname = null;
    target.mTvBirthday = null;
    target.mTvCity = null;
    target.mTvJob = null;
    target.mEditInfoRecycler = null;
    target.mEditInfoTvCount = null;
    target.mLinearLayout = null;
    target.mTvTagNone = null;
    target.mTagLayout = null;
    target.mTvPhotoTips = null;
    target.mTvNameTips = null;
    target.mTvAlbumTips = null;
    target.mCheckbox = null;
    target.mTvApplyGod = null;
    target.mLlTobeGod = null;
    target.mBtnSubmit = null;
    target.mTvEmotion = null;
    target.mRlEmotion = null;
    target.mTvConstellation = null;
    target.mRlConstellation = null;
    target.mTvBloodType = null;
    target.mRlBloodType = null;
    target.mRlCharacter = null;
    target.mTvHeight = null;
    target.mRlHeight = null;
    target.mTvWeight = null;
    target.mRlWeight = null;
    target.mTvBust = null;
    target.mRlBust = null;
    target.mTvHip = null;
    target.mRlHip = null;
    target.mTvWaistline = null;
    target.mRlWaistline = null;
    target.mRlPlacesOften = null;
    target.mTvReceivedDate = null;
    target.mRlReceivedDate = null;
    target.mTvSignatureNone = null;
    target.mRlSignature = null;
    target.mTagLayoutCharacter = null;
    target.mIvCharacter = null;
    target.mTvPlaceOftenNone = null;
    target.mTagLayoutPlace = null;
    target.mIvPlaceOften = null;
    target.mLayoutSanwei = null;
    target.mViewChat = null;

    // Each anonymous listener captures target, so clearing the listeners stops these views from
    // keeping the activity reachable. The listeners are removed before the stored references are
    // dropped, because a nulled reference can no longer be reached to detach its listener.
    returnView.setOnClickListener(null);
    returnView = null;
    choosePicView.setOnClickListener(null);
    choosePicView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    chooseJobView.setOnClickListener(null);
    chooseJobView = null;

    // target is cleared last, which marks this binding as spent for the check at the top of
    // unbind().
    this.target = null;
  }
}
