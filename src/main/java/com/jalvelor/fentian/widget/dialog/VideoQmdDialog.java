/*
 * Shows a cancelable tips popup, 80% of the screen wide, with the given text. The two action areas
 * report the user's choice through one callback: fl_to_chat passes true and fl_send_gift passes
 * false, and each then dismisses the popup; a null listener is skipped. The close icon dismisses
 * without any callback.
 */
package com.jalvelor.fentian.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.util.SystemUtils;

import com.jalvelor.fentian.R;

public class VideoQmdDialog {
    /**
     * Holds the dialog returned by show so the click handlers can dismiss it; each showQmdTips
     * call replaces it.
     */
    private AlertDialog mAlertDialog;

    public interface IQmdListener {
        void qmdCallback(boolean isCallNow);
    }

    public void showQmdTips(Context context, String tips, IQmdListener qmdListener) {
        mAlertDialog = new AlertDialog.Builder(context)
                .setSize((int) (SystemUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(R.layout.dialog_chat_qmd_tips)
                .setText(R.id.tv_content, tips)
                .setClickListener(R.id.iv_dl_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                })
                .setClickListener(R.id.fl_send_gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qmdListener != null) {
                            qmdListener.qmdCallback(false);
                        }
                        mAlertDialog.dismiss();
                    }
                })
                .setClickListener(R.id.fl_to_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qmdListener != null) {
                            qmdListener.qmdCallback(true);
                        }
                        mAlertDialog.dismiss();
                    }
                })
                .setCancleable(true)
                .show();
    }

}
