/*
 * Shows a bottom-anchored, full-width dialog that hosts a gift picker view from the app.gift.panel
 * package. The picker's callbacks are routed to the caller's GiftPanelListener and to the recharge
 * screen. The picker's send callback passes the dialog to the listener so the listener can close
 * it. The cancel button only closes the panel.
 */
package app.config.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.SystemUtils;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.widget.dialog.AlertDialog;

import java.util.List;

/**
 * Bottom-anchored gift picker. It is built with the gifts and listener from the first show call,
 * and later calls only reshow it, so a new gifts list is ignored.
 */
public class GiftPanel {
    private AlertDialog dialog;

    /**
     * This is overwritten on every show call, so the recharge cast uses the most recent context,
     * not the one the panel was built with.
     */
    private Context context;
    private GiftBean selectedGift;

    /**
     * Does nothing before the first show or while the panel is hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void show(Context context, List<GiftBean> gifts, final GiftPanelListener listener) {
        this.context = context;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentView(R.layout.dialog_gift)
                    .setClickListener(R.id.tv_gift_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setClickListener(R.id.tv_gift_pay, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pay button calls onRecharge before it closes the panel.
                            listener.onRecharge();
                            dialog.dismiss();
                        }
                    })
                    .fullScreen()
                    .setBottom()
                    .show();
            // The fully qualified name is needed because this picker view class has the same
            // simple name as the enclosing class.
            app.gift.panel.GiftPanel view = new app.gift.panel.GiftPanel();
            view.setListener(new app.gift.panel.GiftPanel.GiftSendListener() {
                @Override
                public void onRechargeClick() {
                    // The context passed to show must be an Activity, or this cast fails.
                    SystemUtils.openRecharge((Activity) GiftPanel.this.context);
                }

                @Override
                public void onSendGift(GiftBean gift, String giftCount) {
                    // The gift is recorded even when it is null, but the listener is only called
                    // for a non-null gift, together with the count string and the dialog.
                    selectedGift = gift;
                    if (selectedGift != null) listener.onSendGift(selectedGift, giftCount, dialog);
                }
            });
            // The picker view is created from the first call's gifts and added to the container
            // once; reshowing never adds a second copy.
            View view1 = view.createPanel(this.context, gifts);
            FrameLayout flGiftContainer = (FrameLayout) dialog.findView(R.id.fl_gift_container);
            flGiftContainer.addView(view1);
        } else dialog.show();
    }

    public interface GiftPanelListener {
        void onRecharge();

        void onSendGift(GiftBean selectedGift, String sendGiftCount, AlertDialog dialog);
    }
}
