/*
 * Shows a dialog for one gift with its name, its price followed by the petal label, and its image.
 * The dialog is sized to 70% of the screen width and 60% of the screen height. Pressing send hands
 * the same gift back through GiftSelectListener and closes the dialog.
 */
package app.config.ui.main.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.SystemUtils;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.widget.dialog.AlertDialog;

/**
 * Every show call builds and shows a new dialog instead of reusing the previous one.
 */
public class GiftShopDialog {
    private AlertDialog dialog;

    public void show(Activity context, final GiftSelectListener listener, final GiftBean gift) {
        this.dialog = new AlertDialog.Builder(context)
                .setSize((int)(SystemUtils.getScreenWidth() * 0.7), (int)(SystemUtils.getScreenHeight() * 0.6))
                .setContentView(R.layout.dialog_gift_shop)
                .setBackShape(R.drawable.sp_gift_shop)
                .setClickListener(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setClickListener(R.id.btn_send_gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onGiftSelected(gift);
                        dialog.dismiss();
                    }
                })
                .setText(R.id.tv_gift_name, gift.getGiftName())
                .setText(R.id.tv_gift_price, (int)Float.parseFloat(gift.giftPrice) + context.getString(R.string.petal))
                .show();
        // The image is loaded only after show, once the dialog's views exist; the preload drawable
        // is passed as the error image.
        ImageView imageView = (ImageView) dialog.findView(R.id.iv_gift_show);
        GlideImageLoader.loadWithError(context, ImageUrls.nullToEmpty(gift.giftUrl), R.drawable.ic_gift_preload, imageView);
    }

    public interface GiftSelectListener {
        void onGiftSelected(GiftBean gift);
    }
}
