/*
 * Builds a dialog that asks the user to confirm a purchase at a given price. Builder setters store
 * the price, the sex that picks the pronoun, an image URL, an optional title, and up to two button
 * labels with their listeners. create inflates the layout and applies these in one pass, and show
 * calls create and then displays the result. The message is always the fixed price sentence, built
 * with SpanUtils so the price and the count are colored in main_blue against main_text_black.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.image.GlideImageLoader;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.util.SpanUtils;

/**
 * 描述：守护弹框
 */
public class ConfessionDialog extends Dialog {

    public ConfessionDialog(Context context) {
        super(context);
    }

    public ConfessionDialog(Context context, int theme) {
        super(context, theme);

    }

    public static class Builder {

        private Context context;

        //标题
        private String mTitle;

        //消息内容
        private String message;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private String positive;
        private String negative;
        private SpannableStringBuilder stringBuilder;
        /**
         * Defaults to true, so the dialog is cancelable unless setCancelable(false) is called
         * before create.
         */
        private boolean cancelable = true;
        private String mUrl;
        private String mSex;
        private String mPrice;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns void, so it cannot sit in a setter chain; in create, "1" selects the male
         * pronoun and any other value, null included, selects the female one.
         */
        public void setSex(String sex) {
            this.mSex = sex;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // getText returns a CharSequence, and the String cast holds only for string resources
            // without styling spans.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Also returns void; the value is appended as-is between the fixed phrases of the message.
         */
        public void setPrice(String price) {
            mPrice = price;
        }

        /**
         * Label and listener are stored together, and a later call to either overload replaces
         * both.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positive = (String) context
                    .getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positive = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            this.cancelable = cancel;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negative = (String) context
                    .getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negative = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public ConfessionDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog is final so the button handlers below can hand it to the caller's
            // listeners.
            final ConfessionDialog dialog = new ConfessionDialog(context, R.style.Dialog);
            View view = inflater.inflate(R.layout.dialog_guardian, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) view.findViewById(R.id.dialog_message);
            String sex = "";
            // For example, mSex "1" gives 他, while "2", an empty string or null gives 她; calling
            // equals on the literal avoids a null check.
            if ("1".equals(mSex)) {
                sex = "他";
            } else {
                sex = "她";
            }
            // Each append is followed by its own color call, so the price and the count "1" render
            // in main_blue and the joining phrases in main_text_black; getColor(int) here is the
            // Resources call without a theme argument.
            stringBuilder = new SpanUtils()
                    .append("是否愿意消费").setForegroundColor(context.getResources().getColor(R.color.main_text_black))
                    .append(mPrice).setForegroundColor(context.getResources().getColor(R.color.main_blue))
                    .append("钻石,购买").setForegroundColor(context.getResources().getColor(R.color.main_text_black))
                    .append("1").setForegroundColor(context.getResources().getColor(R.color.main_blue))
                    .append("个表白符向" + sex + "表白").setForegroundColor(context.getResources().getColor(R.color.main_text_black))
                    .create();
            textView.setText(stringBuilder);
            ImageView iv = view.findViewById(R.id.iv_guardian);
            // With no URL the image view is left as the layout defines it; otherwise the URL is
            // loaded into it with ic_load_none passed along.
            if (!TextUtils.isEmpty(mUrl)) {
                GlideImageLoader.loadWithError(context, mUrl, R.drawable.ic_load_none, iv);
            }
            // The title and its line are made visible only when the title passes the non-empty
            // check.
            if (CommonUtils.isNotEmptyString(mTitle)) {
                ((TextView) view.findViewById(R.id.dialog_title)).setText(mTitle);
                view.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
            }
            dialog.setCancelable(cancelable);

            // The button row is shown when at least one label exists; with neither label it keeps
            // its layout visibility and no handlers are attached.
            if (positive != null || negative != null) {
                view.findViewById(R.id.dialog_llyt_btn).setVisibility(
                        View.VISIBLE);
                // set positive button
                if (positive != null) {
                    Button positiveButton = ((Button) view
                            .findViewById(R.id.dialog_positive));
                    positiveButton.setText(positive);
                    // A labelled button with no listener is shown but gets no click handler, and
                    // no handler here dismisses the dialog, so a listener must call dismiss itself
                    // when needed.
                    if (positiveListener != null) {
                        positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
                            public void onClick(View v) {
                                positiveListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
                    }
                } else {
                    // if no confirm button just set the visibility to GONE
                    view.findViewById(R.id.dialog_positive)
                            .setVisibility(View.GONE);
                }
                // set negative button
                if (negative != null) {
                    Button negativeButton = ((Button) view
                            .findViewById(R.id.dialog_negative));
                    negativeButton.setText(negative);
                    if (negativeListener != null) {
                        negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
                            public void onClick(View v) {
                                negativeListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
                    }
                } else {
                    // if no cancel button just set the visibility to GONE
                    view.findViewById(R.id.dialog_negative)
                            .setVisibility(View.GONE);
                }
                // set divider
                if (positive != null && negative != null) {
                    // The divider appears only when both labels are set; with only a positive
                    // label, the negative button is hidden and the divider is left untouched.
                    view.findViewById(R.id.dialog_divider).setVisibility(
                            View.VISIBLE);
                }
            }

            dialog.setContentView(view);
            return dialog;
        }

        public ConfessionDialog show() {
            // Builds a fresh dialog on each call, so calling show twice gives two separate
            // dialogs.
            ConfessionDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
