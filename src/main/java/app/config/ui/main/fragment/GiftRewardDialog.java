/*
 * Shows a full-width reward dialog anchored to the bottom of the screen, hosts a GiftPanel in it,
 * and passes the gift chosen in that panel to the caller's OnRewardListener. The first show builds
 * the AlertDialog, adds the panel's view to the container layout and wires the panel callbacks.
 * Later calls only re-show the same dialog, so the gift list from the first call stays in effect.
 * The chosen gift is stored in the gift field before it is passed on. The recharge action opens
 * the recharge screen with the context saved by the most recent show.
 */
package app.config.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.gift.panel.GiftPanel;
import app.util.SystemUtils;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.widget.dialog.AlertDialog;

import java.util.List;

/**
 * 打赏dialog
 */
public class GiftRewardDialog {
    private AlertDialog dialog;
    private Context context;
    private View view;
    private ImageView giftImage;
    private TextView priceText;
    private TextView cancelText;
    private TextView payText;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private GiftBean gift;//选中的礼物

    public interface OnRewardListener {
        void onReward(GiftBean gift, String message);
    }

    /**
     * Does nothing before the first show or when the dialog is already hidden. The dialog object
     * is kept, so a later show can reuse it instead of rebuilding it.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show(Context context, List<GiftBean> data, final OnRewardListener listener) {
        this.context = context;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)//
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)//
                    .setContentView(R.layout.dialog_rew_gift)//
                    .setText(R.id.tv_gift_pay, "")//
                    .setClickListener(R.id.tv_gift_cancel, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The cancel button dismisses the dialog but keeps the object, so the
                            // next show takes the else branch and reuses it.
                            dialog.dismiss();
                        }
                    }).fullScreen()//
                    .setBottom()//
                    .show();
            final GiftPanel panel = new GiftPanel();

            // 面板只在首次创建时绑定回调，之后沿用首次传入的 listener
            panel.setListener(new GiftPanel.GiftSendListener() {
                @Override
                public void onSendGift(GiftBean gift, String message) {
                    GiftRewardDialog.this.gift = gift;
                    if (listener != null) {
                        listener.onReward(GiftRewardDialog.this.gift, message);
                    }
                }

                @Override
                public void onRechargeClick() {
                    // 跳转到充值页面
                    SystemUtils.openRecharge((Activity) GiftRewardDialog.this.context);
                }
            });
            View view = panel.createPanel(this.context, data);
            FrameLayout utoLayout = (FrameLayout) dialog.findView(R.id.fl_gift_container);
            utoLayout.addView(view);
            panel.setTipText("求赏");
        } else {
            dialog.show();
        }
    }


}
