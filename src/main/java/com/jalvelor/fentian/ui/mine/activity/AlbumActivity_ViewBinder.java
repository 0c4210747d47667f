/*
 * Answers ButterKnife's bind request for AlbumActivity with an AlbumActivityUnbinder built from
 * the target, finder and source.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.AlbumActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumActivity_ViewBinder implements ViewBinder<AlbumActivity> {
  @Override
  public Unbinder bind(Finder finder, AlbumActivity target, Object source) {
    return new AlbumActivityUnbinder<>(target, finder, source);
  }
}
