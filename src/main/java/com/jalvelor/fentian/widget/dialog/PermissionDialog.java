/*
 * Builds a non-cancelable dialog from the permission layout. Its open button reports
 * BUTTON_POSITIVE to the listener given through setPositiveButton. create stores the new dialog in
 * mDialog, and the button's handler passes that dialog to the listener. Nothing here dismisses the
 * dialog, so closing it is left to the listener.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.jalvelor.fentian.R;

public class PermissionDialog extends Dialog {
    public PermissionDialog(Context context) {
        super(context);
    }

    public PermissionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private PermissionDialog mDialog;

        private Context context;
        /**
         * No setter changes this, so the back key never cancels the dialog.
         */
        private boolean cancelable = false;
        private OnClickListener positiveListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public PermissionDialog show() {
            PermissionDialog mDialog = create();
            mDialog.show();
            return mDialog;
        }

        private View getView(int layout) {
            View view = View.inflate(context, layout, null);
            view.findViewById(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mDialog is read when the click happens, so it refers to the dialog from the
                    // latest create call. setPositiveButton must have been called before the
                    // button is tapped.
                    positiveListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            return view;
        }

        public PermissionDialog create() {
            mDialog = new PermissionDialog(context, R.style.Dialog);
            View view = getView(R.layout.dialog_permission);
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCancelable(cancelable);
            mDialog.setContentView(view);
            return mDialog;
        }
    }
}
