/*
 * Binds thirty-six views from a source layout onto a VertifiedNormalActivity and wires seven of
 * them to its onViewClicked overloads. The return image calls the no-argument onViewClicked(). The
 * other six (the positive and negative frames, the complete button, the time chooser text and the
 * two preview texts) call onViewClicked(View), which branches on the view it receives. Every
 * lookup is required, so the layout must contain all thirty-six ids with matching types. unbind
 * detaches the seven listeners, nulls every target field and the target, and works only once.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.VertifiedNormalActivity;
import com.jalvelor.fentian.widget.EditTextWithDel;

public class VertifiedNormalActivityBinding<T extends VertifiedNormalActivity> implements Unbinder {
  /**
   * target is non-null until unbind, which treats null as already cleared.
   */
  public T target;

  /**
   * There is one private field per clickable view, seven in all. Views without listeners are not
   * stored here, because unbind only needs to reach views whose listeners must be removed.
   */
  private View ivReturnView;

  private View layoutPositiveView;

  private View layoutNegativeView;

  private View btnCompleteView;

  private View tvChooseIdcardTime1View;

  private View tvClickPreviewPosView;

  private View tvClickPreviewNegView;

  public VertifiedNormalActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If iv_return is absent, findRequiredView throws with the quoted description. No later view
    // is then bound, and the fields already assigned stay set.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    // Unlike the six listeners below, this one calls the no-argument overload, so a return tap
    // reaches a different method from every other tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTvChatTips = finder.findRequiredViewAsType(source, R.id.tv_chat_tips, "field 'mTvChatTips'", TextView.class);
    target.mLlTipsContainer = finder.findRequiredViewAsType(source, R.id.ll_tips_container, "field 'mLlTipsContainer'", LinearLayout.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // The cast is to the app's EditTextWithDel widget, so the view at this id must be that type or
    // a subclass, or the constructor fails here.
    target.mEdtAlipayName = finder.findRequiredViewAsType(source, R.id.edt_alipay_name, "field 'mEdtAlipayName'", EditTextWithDel.class);
    target.mTvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mEdtAlipayAccount = finder.findRequiredViewAsType(source, R.id.edt_alipay_account, "field 'mEdtAlipayAccount'", EditTextWithDel.class);
    target.mTvAccountTime = finder.findRequiredViewAsType(source, R.id.tv_account_time, "field 'mTvAccountTime'", TextView.class);
    target.mIdcardTv = finder.findRequiredViewAsType(source, R.id.idcard_tv, "field 'mIdcardTv'", TextView.class);
    // The positive image and its watermark are bound without listeners. Taps in this area are
    // wired only on the layout_positive frame bound next.
    target.mIvIdcardPositive = finder.findRequiredViewAsType(source, R.id.iv_idcard_positive, "field 'mIvIdcardPositive'", ImageView.class);
    target.mIvWatermarkPositive = finder.findRequiredViewAsType(source, R.id.iv_watermark_positive, "field 'mIvWatermarkPositive'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_positive, "field 'mLayoutPositive' and method 'onViewClicked'");
    target.mLayoutPositive = finder.castView(view, R.id.layout_positive, "field 'mLayoutPositive'", FrameLayout.class);
    layoutPositiveView = view;
    // A tap on the positive frame passes that FrameLayout as v. This is how the handler tells it
    // apart from the negative frame, which shares the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvIdcardNegative = finder.findRequiredViewAsType(source, R.id.iv_idcard_negative, "field 'mIvIdcardNegative'", ImageView.class);
    target.mIvWatermarkNagetive = finder.findRequiredViewAsType(source, R.id.iv_watermark_nagetive, "field 'mIvWatermarkNagetive'", ImageView.class);
    // The negative frame follows the same pattern as the positive one: a required lookup, a
    // FrameLayout cast, a stored view and a listener forwarding v.
    view = finder.findRequiredView(source, R.id.layout_negative, "field 'mLayoutNegative' and method 'onViewClicked'");
    target.mLayoutNegative = finder.castView(view, R.id.layout_negative, "field 'mLayoutNegative'", FrameLayout.class);
    layoutNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The complete button goes to the same handler as the frames, so onViewClicked(View) must also
    // recognise this Button among its cases.
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time chooser is a TextView made clickable by this listener. Its taps also go to
    // onViewClicked(View).
    view = finder.findRequiredView(source, R.id.tv_choose_idcard_time1, "field 'mTvChooseIdcardTime1' and method 'onViewClicked'");
    target.mTvChooseIdcardTime1 = finder.castView(view, R.id.tv_choose_idcard_time1, "field 'mTvChooseIdcardTime1'", TextView.class);
    tvChooseIdcardTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two tips texts are display-only and receive no listener, unlike the two preview texts
    // bound around them.
    target.mTvClickTipsPos = finder.findRequiredViewAsType(source, R.id.tv_click_tips_pos, "field 'mTvClickTipsPos'", TextView.class);
    target.mTvClickTipsNeg = finder.findRequiredViewAsType(source, R.id.tv_click_tips_neg, "field 'mTvClickTipsNeg'", TextView.class);
    // The preview text for the positive side is the sixth view routed to onViewClicked(View).
    view = finder.findRequiredView(source, R.id.tv_click_preview_pos, "field 'mTvClickPreviewPos' and method 'onViewClicked'");
    target.mTvClickPreviewPos = finder.castView(view, R.id.tv_click_preview_pos, "field 'mTvClickPreviewPos'", TextView.class);
    tvClickPreviewPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlPositive = finder.findRequiredViewAsType(source, R.id.ll_positive, "field 'mLlPositive'", LinearLayout.class);
    target.mTvNeg = finder.findRequiredViewAsType(source, R.id.tv_neg, "field 'mTvNeg'", TextView.class);
    // The negative preview text is the last clickable view. Its listener completes the seven that
    // unbind later removes.
    view = finder.findRequiredView(source, R.id.tv_click_preview_neg, "field 'mTvClickPreviewNeg' and method 'onViewClicked'");
    target.mTvClickPreviewNeg = finder.castView(view, R.id.tv_click_preview_neg, "field 'mTvClickPreviewNeg'", TextView.class);
    tvClickPreviewNegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The seven views from here to the end are bound without listeners. Their ids are separate
    // from the earlier positive and negative ones, so the layout must provide both sets.
    target.mIvIdcardNegGone = finder.findRequiredViewAsType(source, R.id.iv_idcard_neg_gone, "field 'mIvIdcardNegGone'", ImageView.class);
    target.mLayoutNegGone = finder.findRequiredViewAsType(source, R.id.layout_neg_gone, "field 'mLayoutNegGone'", FrameLayout.class);
    target.mIvIdcardPositiveGone = finder.findRequiredViewAsType(source, R.id.iv_idcard_positive_gone, "field 'mIvIdcardPositiveGone'", ImageView.class);
    target.mLayoutPositiveGone = finder.findRequiredViewAsType(source, R.id.layout_positive_gone, "field 'mLayoutPositiveGone'", FrameLayout.class);
    target.mIvPosWaterGone = finder.findRequiredViewAsType(source, R.id.iv_pos_water_gone, "field 'mIvPosWaterGone'", ImageView.class);
    target.mIvNegWaterGone = finder.findRequiredViewAsType(source, R.id.iv_neg_water_gone, "field 'mIvNegWaterGone'", ImageView.class);
    target.mLayoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'mLayoutPhoto'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard comes before any field access so that a second call fails with this message.
    // Otherwise it would hit a NullPointerException on the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were bound. After this, the activity must not
    // use any of the thirty-six fields.
    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mIvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mRlLayout = null;
    target.mTvChatTips = null;
    target.mLlTipsContainer = null;
    target.mTvName = null;
    target.mTvTips = null;
    target.mEdtAlipayName = null;
    target.mTvAccount = null;
    target.mEdtAlipayAccount = null;
    target.mTvAccountTime = null;
    target.mIdcardTv = null;
    target.mIvIdcardPositive = null;
    target.mIvWatermarkPositive = null;
    target.mLayoutPositive = null;
    target.mIvIdcardNegative = null;
    target.mIvWatermarkNagetive = null;
    target.mLayoutNegative = null;
    target.mBtnComplete = null;
    target.mTvChooseIdcardTime1 = null;
    target.mTvClickTipsPos = null;
    target.mTvClickTipsNeg = null;
    target.mTvClickPreviewPos = null;
    target.mLlPositive = null;
    target.mTvNeg = null;
    target.mTvClickPreviewNeg = null;
    target.mIvIdcardNegGone = null;
    target.mLayoutNegGone = null;
    target.mIvIdcardPositiveGone = null;
    target.mLayoutPositiveGone = null;
    target.mIvPosWaterGone = null;
    target.mIvNegWaterGone = null;
    target.mLayoutPhoto = null;

    // Removing each listener drops the view's hold on the captured target before the stored view
    // reference itself is cleared.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    layoutPositiveView.setOnClickListener(null);
    layoutPositiveView = null;
    layoutNegativeView.setOnClickListener(null);
    layoutNegativeView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    tvChooseIdcardTime1View.setOnClickListener(null);
    tvChooseIdcardTime1View = null;
    tvClickPreviewPosView.setOnClickListener(null);
    tvClickPreviewPosView = null;
    tvClickPreviewNegView.setOnClickListener(null);
    tvClickPreviewNegView = null;

    // Nulling target last makes any later call hit the guard above.
    this.target = null;
  }
}
