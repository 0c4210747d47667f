/*
 * Shows a call-confirmation popup built with the project's AlertDialog.Builder, 80% of the screen
 * width (for example, 1080 px gives 864) with a wrapped height. The content text is shown as
 * given, and the price has the txt_fee_min string appended. Close and cancel only dismiss; the
 * call button runs callNow if a listener was passed, then dismisses.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.util.SystemUtils;

import com.jalvelor.fentian.R;

public class VideoChatDialog {
    /**
     * Set to the result of show(); the click handlers read it only after a click, so it is
     * assigned by then. Each showDialog call replaces it.
     */
    private AlertDialog mGiftDialog;

    public interface ICallListener {
        void callNow();
    }

    public void showDialog(Activity context, String price, String content, ICallListener callListener) {
        mGiftDialog = new AlertDialog.Builder(context)
                .setSize((int) (SystemUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(R.layout.dialog_video_chat_tips)
                .setBackShape(R.drawable.sp_gift_shop)
                .setText(R.id.tv_content, content)
                .setClickListener(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGiftDialog.dismiss();

                    }
                })
                .setClickListener(R.id.btn_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callListener != null) {
                            callListener.callNow();
                        }
                        mGiftDialog.dismiss();

                    }
                })
                .setClickListener(R.id.tx_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGiftDialog.dismiss();

                    }
                })
                .setText(R.id.tv_price, price + context.getString(R.string.txt_fee_min))
                .show();
    }


}
