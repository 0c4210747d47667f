/*
 * Gives ButterKnife the binder for MessageLogFragment: bind passes target, finder and source to
 * MessageLogFragmentBinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.MessageLogFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageLogFragment_ViewBinder implements ViewBinder<MessageLogFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageLogFragment target, Object source) {
    return new MessageLogFragmentBinder<>(target, finder, source);
  }
}
