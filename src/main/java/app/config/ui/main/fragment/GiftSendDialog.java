/*
 * Builds and shows a dialog for one gift with its name, whole-number price and image, and reports
 * a tap on the send button to the caller. Every call to show creates a new AlertDialog and stores
 * it in the dialog field. The close and send handlers dismiss whichever dialog that field holds
 * when they run.
 */
package app.config.ui.main.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.util.SystemUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.widget.dialog.AlertDialog;

/**
 * 礼物发送dialog
 */
public class GiftSendDialog {
    private AlertDialog dialog;

    public interface OnGiftSendListener {
        void onSend(GiftBean gift);
    }

    public void show(final Activity activity, final OnGiftSendListener listener, final GiftBean gift) {
        // The dialog is sized to 80% of screen width and 60% of height: on a 1080 by 1920 screen
        // that is 864 by 1152 pixels. The price is truncated, not rounded, so "12.9" shows as 12
        // followed by the petal string. A price that parseFloat can't read throws
        // NumberFormatException before the dialog is shown.
        dialog = new AlertDialog.Builder(activity)//
                .setSize((int) (SystemUtils.getScreenWidth() * 0.8), (int) (SystemUtils.getScreenHeight() * 0.6))//
                .setContentView(R.layout.dialog_gift_reward_send)//
                .setBackShape(R.drawable.sp_gift_shop)//
                .setClickListener(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setClickListener(R.id.btn_send_gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 发送礼物
                        if (listener != null) {
                            // The listener runs while the dialog is still open. The dismiss below
                            // runs even when no listener was given.
                            listener.onSend(gift);
                        }

                        dialog.dismiss();
                    }
                }).setText(R.id.tv_gift_name, gift.getGiftName())//
                .setText(R.id.tv_gift_price, (int) Float.parseFloat(gift.giftPrice) + activity.getString(R.string.petal))//
                .show();
        //加载礼物图片
        GlideImageLoader loader = null;
        ImageView iconIv = (ImageView) dialog.findView(R.id.iv_gift_show);
        loader.loadWithError(activity, ((ImageUrls) null).nullToEmpty(gift.giftUrl), R.drawable.ic_gift_preload, iconIv);
    }
}
