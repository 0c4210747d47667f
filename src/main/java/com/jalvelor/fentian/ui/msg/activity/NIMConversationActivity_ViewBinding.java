package com.jalvelor.fentian.ui.msg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;

/**
 * Binds NIMConversationActivity's 9 view fields from source. Clicks on iv_return, iv_title_right,
 * ll_tips_container, tv_chat_qmd and iv_chat_qmd call onViewClicked(View), which tells them apart
 * by id. unbind() clears the fields and listeners and may run only once.
 */
public class NIMConversationActivity_ViewBinding<T extends NIMConversationActivity> implements Unbinder {
  public T target;

  private View ivTitleRightView;

  private View ivChatQmdView;

  private View tvChatQmdView;

  private View ivReturnView;

  private View llTipsContainerView;

  public NIMConversationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onViewClicked'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat_qmd, "field 'mIvChatQmd' and method 'onViewClicked'");
    target.mIvChatQmd = finder.castView(view, R.id.iv_chat_qmd, "field 'mIvChatQmd'", ImageView.class);
    ivChatQmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chat_qmd, "field 'mTvChatQmd' and method 'onViewClicked'");
    target.mTvChatQmd = finder.castView(view, R.id.tv_chat_qmd, "field 'mTvChatQmd'", TextView.class);
    tvChatQmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvChatTips = finder.findRequiredViewAsType(source, R.id.tv_chat_tips, "field 'mTvChatTips'", TextView.class);
    target.mLayoutSexAndAge = finder.findRequiredViewAsType(source, R.id.layout_age_sex, "field 'mLayoutSexAndAge'", LinearLayout.class);
    target.mIvSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mIvOnline = finder.findRequiredViewAsType(source, R.id.iv_custom_online, "field 'mIvOnline'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tips_container, "method 'onViewClicked'");
    llTipsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTitleRight = null;
    target.mIvChatQmd = null;
    target.mTvChatQmd = null;
    target.mTvTitle = null;
    target.mTvChatTips = null;
    target.mLayoutSexAndAge = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mIvOnline = null;

    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    ivChatQmdView.setOnClickListener(null);
    ivChatQmdView = null;
    tvChatQmdView.setOnClickListener(null);
    tvChatQmdView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llTipsContainerView.setOnClickListener(null);
    llTipsContainerView = null;

    this.target = null;
  }
}
