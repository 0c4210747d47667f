/*
 * Builds a confirmation dialog asking whether to spend a price in diamonds on one guardian charm,
 * with an optional title, image and up to two buttons. The Builder gathers values through its
 * setters. create then inflates dialog_guardian, builds the colored message from price and sex,
 * and binds each button to the caller's DialogInterface listener, passing the dialog and the
 * matching button constant. show is create followed by Dialog.show.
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

public class GuardianDialog extends Dialog {

    public GuardianDialog(Context context) {
        super(context);
    }

    public GuardianDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String negative;
        private String positive;
        private String message;
        private boolean cancelable = true;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        private SpannableStringBuilder stringBuilder;
        private String mTitle;
        private String mPrice;
        private String mUrl;
        private String mSex;

        public Builder(Context context) {
            this.context = context;
        }


        public GuardianDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // R.style.Dialog supplies the dialog's window theme.
            final GuardianDialog dialog = new GuardianDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.dialog_guardian, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) layout.findViewById(R.id.dialog_message);
            // A sex of "1" gives 他 (him). Any other value, including null, gives 她 (her).
            String sex = "1".equals(mSex) ? "他" : "她";
            // The chain passes six text pieces, each followed by a color value read from
            // resources. The price and the count "1" are paired with main_blue, and the rest with
            // main_text_black. A null mPrice is passed through as it is.
            stringBuilder = new SpanUtils()
                    .a("是否愿意消费")
                    .F(context.getResources().getColor(R.color.main_text_black))
                    .a(mPrice)
                    .F(context.getResources().getColor(R.color.main_blue))
                    .a("钻石,购买")
                    .F(context.getResources().getColor(R.color.main_text_black))
                    .a("1")
                    .F(context.getResources().getColor(R.color.main_blue))
                    .a("个守护符守护")
                    .F(context.getResources().getColor(R.color.main_text_black))
                    .a(sex)
                    .F(context.getResources().getColor(R.color.main_text_black))
                    .p();
            textView.setText(stringBuilder);

            ImageView ivGuardian = (ImageView) layout.findViewById(R.id.iv_guardian);
            // With an empty or null URL no load starts, and the image view keeps whatever the
            // layout gives it.
            if (!TextUtils.isEmpty(mUrl))
                GlideImageLoader.loadWithError(context, mUrl, R.drawable.ic_load_none, ivGuardian);


            // The title text and its separator line are made visible only when the title is
            // non-empty. Otherwise both stay as the layout defines them.
            if (CommonUtils.isNotEmptyString(mTitle)) {
                ((TextView) layout.findViewById(R.id.dialog_title)).setText(mTitle);
                layout.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
            }

            dialog.setCancelable(cancelable);
            // The button row is shown only if at least one label was set. A button whose label is
            // null is hidden with GONE, so it also takes no space.
            if (positive != null || negative != null) {
                layout.findViewById(R.id.dialog_llyt_btn).setVisibility(View.VISIBLE);
                if (positive != null) {
                    Button btnPositive = (Button) layout.findViewById(R.id.dialog_positive);
                    btnPositive.setText(positive);
                    // With no listener the button gets no click handler. Nothing here dismisses
                    // the dialog, so closing it on a click is left to the listener.
                    if (positiveListener != null)
                        btnPositive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
                } else {
                    layout.findViewById(R.id.dialog_positive).setVisibility(View.GONE);
                }

                if (negative != null) {
                    Button btnPositive = (Button) layout.findViewById(R.id.dialog_negative);
                    btnPositive.setText(negative);
                    if (negativeListener != null) {
                        btnPositive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
                    }
                } else {
                    layout.findViewById(R.id.dialog_negative).setVisibility(View.GONE);
                }

                // The divider between the buttons appears only when both labels are set. For
                // example, a positive label alone shows one button and no divider.
                if (negative != null && positive != null) {
                    layout.findViewById(R.id.dialog_divider).setVisibility(View.VISIBLE);
                }
            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Defaults to true, so unless this is called the back key can close the dialog.
         */
        public Builder setCancelable(boolean flag) {
            cancelable = flag;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }


        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setNegativeButton(String negative, DialogInterface.OnClickListener listener) {
            this.negative = negative;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negative, DialogInterface.OnClickListener listener) {
            this.negative = (String) context.getText(negative);
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positive,
                                         DialogInterface.OnClickListener listener) {
            this.positive = positive;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positive, DialogInterface.OnClickListener listener) {
            this.positive = (String) context.getText(positive);
            positiveListener = listener;
            return this;
        }

        public GuardianDialog show() {
            GuardianDialog dialog = create();
            dialog.show();
            return dialog;
        }


        /**
         * Returns void, unlike the other setters, so it cannot be chained. It must be called
         * before create for the price to reach the message.
         */
        public void setPrice(String price) {
            this.mPrice = price;
        }

        /**
         * Read in create: "1" selects the male pronoun, and any other value selects the female
         * one.
         */
        public void setSex(String sex) {
            this.mSex = sex;
        }
    }
}
