/*
 * Butter Knife view binder for TagActivity: bind builds a TagUnbinder from the target, finder and
 * source and returns it.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.TagUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagActivity_ViewBinder implements ViewBinder<TagActivity> {
  @Override
  public Unbinder bind(Finder finder, TagActivity target, Object source) {
    return new TagUnbinder<>(target, finder, source);
  }
}
