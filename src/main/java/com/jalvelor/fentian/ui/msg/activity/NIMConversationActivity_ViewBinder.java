package com.jalvelor.fentian.ui.msg.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for NIMConversationActivity; it only hands the target, finder and source to
 * the matching ViewBinding.
 */
public final class NIMConversationActivity_ViewBinder implements ViewBinder<NIMConversationActivity> {
  @Override
  public Unbinder bind(Finder finder, NIMConversationActivity target, Object source) {
    return new NIMConversationActivity_ViewBinding<>(target, finder, source);
  }
}
