/*
 * Supplies the binder for OrderDetailDialog.Builder: bind hands the target, finder and source to a
 * new OrderDetailDialog$Builder_ViewBinding, which fills the builder's view fields now and clears
 * them on unbind.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailDialog$Builder_ViewBinder implements ViewBinder<OrderDetailDialog.Builder> {
    @Override
    public Unbinder bind(Finder finder, OrderDetailDialog.Builder target, Object source) {
        return new OrderDetailDialog$Builder_ViewBinding<>(target, finder, source);
    }
}
