/*
 * Fills each view field of an OrderDetailDialog.Builder from a view hierarchy and later clears
 * them again. The constructor looks up every id through the Finder and fails if a view is absent
 * or of the wrong class. It also wires the close image to the builder's onViewClicked. unbind
 * reverses this once: it nulls each field, detaches the click listener and drops the target, so a
 * second call throws.
 */
package com.jalvelor.fentian.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;

public class OrderDetailDialog$Builder_ViewBinding<T extends OrderDetailDialog.Builder> implements Unbinder {
    /**
     * Held so unbind can reach the same builder; unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    public T target;

    /**
     * Kept only so unbind can remove the click listener that the constructor set on it.
     */
    private View ivCloseView;

    public OrderDetailDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup passes a description string that goes into the error message if the id is
        // missing or the view is not of the requested class.
        target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mTvOrderType = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
        target.mTvOrderCoin = finder.findRequiredViewAsType(source, R.id.tv_order_coin, "field 'mTvOrderCoin'", TextView.class);
        target.mTvTargetId = finder.findRequiredViewAsType(source, R.id.tv_target_id, "field 'mTvTargetId'", TextView.class);
        target.mTvOrderType1 = finder.findRequiredViewAsType(source, R.id.tv_order_type1, "field 'mTvOrderType1'", TextView.class);
        target.mTvOrderShouldFee = finder.findRequiredViewAsType(source, R.id.tv_order_coin1, "field 'mTvOrderShouldFee'", TextView.class);
        target.mTvOrderServiceFee = finder.findRequiredViewAsType(source, R.id.tv_order_service_fee, "field 'mTvOrderServiceFee'", TextView.class);
        target.mTvRealFee = finder.findRequiredViewAsType(source, R.id.tv_real_fee, "field 'mTvRealFee'", TextView.class);
        target.mTvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvOrderRemark = finder.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'mTvOrderRemark'", TextView.class);
        target.mDialogContent = finder.findRequiredViewAsType(source, R.id.dialog_content, "field 'mDialogContent'", LinearLayout.class);
        // The close view is found untyped first because two bindings use it: it is cast into
        // mIvClose and it also receives the click listener.
        View view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener routes the click to doClick with the close image as the
        // clicked view, so the builder's switch matches R.id.iv_close and dismisses the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLayoutCustomerId = finder.findRequiredViewAsType(source, R.id.layout_customer_id, "field 'mLayoutCustomerId'", LinearLayout.class);
        target.mTvTextShouldText = finder.findRequiredViewAsType(source, R.id.tv_text_coin1, "field 'mTvTextShouldText'", TextView.class);
        target.mTvTextRealFee = finder.findRequiredViewAsType(source, R.id.tv_text_real_fee, "field 'mTvTextRealFee'", TextView.class);
        target.mLayoutRemark = finder.findRequiredViewAsType(source, R.id.layout_remark, "field 'mLayoutRemark'", LinearLayout.class);
        target.mTvSeverFee = finder.findRequiredViewAsType(source, R.id.tv_sever_fee, "field 'mTvSeverFee'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPhoto = null;
        target.mTvOrderType = null;
        target.mTvOrderCoin = null;
        target.mTvTargetId = null;
        target.mTvOrderType1 = null;
        target.mTvOrderShouldFee = null;
        target.mTvOrderServiceFee = null;
        target.mTvRealFee = null;
        target.mTvOrderTime = null;
        target.mTvOrderNum = null;
        target.mTvOrderRemark = null;
        target.mDialogContent = null;
        target.mIvClose = null;
        target.mLayoutCustomerId = null;
        target.mTvTextShouldText = null;
        target.mTvTextRealFee = null;
        target.mLayoutRemark = null;
        target.mTvSeverFee = null;

        // Removing the listener drops the anonymous class's captured reference to the builder, so
        // the view no longer keeps the builder reachable.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        this.target = null;
    }
}
