/*
 * Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs, not served at a version
 * matching the caller): the one kind the app builds, a progress dialog with a message
 * (app/util/DialogUtils.createMaterialDialog).
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        int padding = dp(context, 24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(builder.indeterminateProgress);
        if (!builder.indeterminateProgress) {
            progressBar.setMax(builder.progressMax);
        }
        progressBar.setVisibility(builder.showProgress ? View.VISIBLE : View.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        TextView contentView = new TextView(context);
        contentView.setText(builder.content);
        contentView.setPadding(builder.showProgress ? padding : 0, 0, 0, 0);
        contentView.setVisibility(builder.content == null || builder.content.length() == 0 ? View.GONE : View.VISIBLE);
        root.addView(contentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static class Builder {

        protected final Context context;
        protected CharSequence content;
        protected boolean cancelable = true;
        protected boolean showProgress;
        protected boolean indeterminateProgress;
        protected int progressMax;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Shows a progress indicator: a spinner when indeterminate, else a bar up to max.
         */
        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.indeterminateProgress = indeterminate;
            this.progressMax = max;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
