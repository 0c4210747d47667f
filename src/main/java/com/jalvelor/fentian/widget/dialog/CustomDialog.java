/*
 * Builds a general message dialog with an optional title, an optional checkbox and up to two
 * buttons. Builder setters only record values; create inflates the layout, applies them and wires
 * the buttons, and show runs create and then displays the result. Each button can carry a plain
 * click listener, a multi-choice listener that also receives the checkbox state, or both, and on a
 * click both fire in that order. The checkbox state lives in the builder field checked, which the
 * checkbox updates and the multi-choice listeners read.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.util.CommonUtils;

import com.jalvelor.fentian.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);

    }

    public static class Builder {

        private Context context;

        //标题
        private String mTitle;

        //消息内容
        private CharSequence message;

        /**
         * Current checkbox state, seeded by setCheckBox and overwritten on each toggle; because it
         * lives in the builder, a second create starts the box from the last toggled value.
         */
        private boolean checked;


        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence positive;
        private CharSequence negative;

        private boolean cancelable = true;

        private DialogInterface.OnMultiChoiceClickListener positiveChoiceClickListener;
        private DialogInterface.OnMultiChoiceClickListener negativeChoiceClickListener;


        /**
         * The checkbox is shown only when this is non-empty.
         */
        private String checkTips;

        /**
         * The context is used at call time by the resource-id setters and later by create for
         * inflation.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from CharSequence
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 设置弹窗中 checkbox 的初始状态和提示文字
         *
         * @param checked
         * @param checkTips
         * @return
         */
        public Builder setCheckBox(boolean checked, String checkTips) {
            // Without tips the box stays hidden and the checked value is only passed through to
            // the multi-choice listeners.
            this.checked = checked;
            this.checkTips = checkTips;
            return this;
        }


        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The String cast holds only for string resources without styling spans.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }


        /**
         * Set the positive button resource and it's listener
         *
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positive = (String) context
                    .getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }


        /**
         * Set the positive button text and it's listener
         *
         * @param listener
         */
        public Builder setPositiveButton(CharSequence positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Replaces only the label and the plain listener, so a multi-choice listener set
            // earlier is kept; for example, setting "Go" with a multi-choice listener and then
            // "OK" with a plain one shows OK and fires both.
            this.positive = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            this.cancelable = cancel;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(CharSequence negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negative = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Sets the label and the multi-choice listener, and leaves any plain positive listener in
         * place.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnMultiChoiceClickListener listener) {
            this.positive = positiveButtonText;
            this.positiveChoiceClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(CharSequence negativeButtonText,
                                         DialogInterface.OnMultiChoiceClickListener listener) {
            // Replaces the negative label and the multi-choice listener; a plain negative listener
            // set earlier is kept and also fires.
            this.negative = negativeButtonText;
            this.negativeChoiceClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param resId
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int resId,
                                         DialogInterface.OnClickListener listener) {
            // Same String cast rule as setMessage(int).
            this.negative = (String) context
                    .getText(resId);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View view = inflater.inflate(R.layout.dialog_custom, null);
            // After the view is attached, a message containing "</" is parsed as HTML, so
            // "<b>Note</b>" renders bold while "a < b" stays literal; toString drops any spans the
            // message already had before parsing.
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog text
            // 如果是html
            if (message != null && message.toString().contains("</")) {
                ((TextView) view.findViewById(R.id.dialog_message))
                        .setText(Html.fromHtml(message.toString()));
            } else {
                ((TextView) view.findViewById(R.id.dialog_message))
                        .setText(message);
            }

            // The title and its line are made visible only when the title passes the non-empty
            // check.
            if (CommonUtils.isNotEmptyString(mTitle)) {
                ((TextView) view.findViewById(R.id.dialog_title)).setText(mTitle);
                view.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(checkTips)) {
                CheckBox cbx = view.findViewById(R.id.dialog_cbx);
                cbx.setText(checkTips);
                cbx.setVisibility(View.VISIBLE);
                // The initial state is set before the listener is attached, so seeding it does not
                // write back into checked.
                cbx.setChecked(checked);
                cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checked = isChecked;
                    }
                });
            }


            // Defaults to true unless setCancelable(false) was called.
            dialog.setCancelable(cancelable);

            // The button row appears when either label is set, and the divider appears only when
            // both are set.
            if (positive != null || negative != null) {
                view.findViewById(R.id.dialog_llyt_btn).setVisibility(
                        View.VISIBLE);
                // set positive button
                if (positive != null) {
                    Button positiveButton = ((Button) view
                            .findViewById(R.id.dialog_positive));
                    positiveButton.setText(positive);
                    // The handler is attached whenever there is a label, so a button with no
                    // listener of either kind does nothing on click, and neither path dismisses
                    // the dialog.
                    positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            if (null != positiveListener) {
                                positiveListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                            if (positiveChoiceClickListener != null) {
                                // Passes BUTTON_POSITIVE and the checkbox state read at click
                                // time; for example, it passes false if the box was never shown
                                // and setCheckBox was not called.
                                positiveChoiceClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE, checked);
                            }
                        }
                    });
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
                    negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            if (null != negativeListener) {
                                negativeListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                            if (negativeChoiceClickListener != null) {
                                // Same order as the positive button: the plain listener runs
                                // first, then the multi-choice one with BUTTON_NEGATIVE and the
                                // current checked value.
                                negativeChoiceClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE, checked);
                            }
                        }
                    });
                } else {
                    // if no cancel button just set the visibility to GONE
                    view.findViewById(R.id.dialog_negative)
                            .setVisibility(View.GONE);
                }
                // set divider
                if (positive != null && negative != null) {
                    view.findViewById(R.id.dialog_divider).setVisibility(
                            View.VISIBLE);
                }
            }
            // set the content view
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * show
         *
         * @return
         */
        public CustomDialog show() {
            // Each call inflates and wires a new dialog from the builder's current values.
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
