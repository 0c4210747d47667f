/*
 * Shows a full-width dialog holding one image loaded from a URL with rounded corners. Tapping the
 * image dismisses the dialog. The Builder stores the URL through initBanner, create inflates
 * dialog_live_tips and loads and wires the image, and show creates the dialog and displays it.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.GlideImageLoader;

import com.jalvelor.fentian.R;

public class LiveTipsDialog extends Dialog {

    public LiveTipsDialog(@NonNull Context context) {
        super(context);
    }

    public LiveTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public static final String TAG = "Builder";
        private Context context;
        private LiveTipsDialog mDialog;
        private DialogInterface.OnClickListener positiveListener;
        private boolean cancelable = false;
        private String imageUrl;

        public Builder(Context context) {
            this.context = context;
        }


        public LiveTipsDialog create() {
            mDialog = new LiveTipsDialog(context, R.style.dialog_bottom_full);
            View view = View.inflate(context, R.layout.dialog_live_tips, null);
            ImageView ivTipsImage = view.findViewById(R.id.iv_tips_image);
            // The rounding value is 20. If initBanner was never called, imageUrl is null and is
            // passed to the loader as it is.
            GlideImageLoader.loadRounded(context, imageUrl, 20, ivTipsImage);
            // The tap goes through dismissDialog, which closes the mDialog assigned just above.
            ivTipsImage.setOnClickListener(v -> dismissDialog(v)
            );
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // cancelable is false and has no setter, so back presses do not close the dialog;
            // tapping the image does.
            mDialog.setCancelable(cancelable);
            mDialog.setContentView(view);
            return mDialog;
        }


        public Builder initBanner(String url) {
            this.imageUrl = url;
            return this;
        }


        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public LiveTipsDialog show() {
            LiveTipsDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * The null check covers a call made before create has assigned mDialog.
         */
        private void dismissDialog(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

    }
}
