/*
 * Shows a non-cancelable agreement dialog whose message may hold clickable links, with an agree
 * button and a disagree button. The Builder stores the message and an AgreementListener. create
 * wires both buttons to dismiss the dialog and then report the choice. show builds nothing for an
 * activity that is gone.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SkinActivity;

public class CustomAgreementDialog extends Dialog {

    public CustomAgreementDialog(Context context) {
        super(context);
    }

    public CustomAgreementDialog(Context context, int theme) {
        super(context, theme);

    }

    public static class Builder {

        private SkinActivity context;
        private CharSequence message;
        private AgreementListener mListener;

        public Builder(SkinActivity context) {
            this.context = context;
        }

        /**
         * Taken as a CharSequence so spans such as clickable links reach the TextView intact.
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setListener(AgreementListener listener) {
            this.mListener = listener;
            return this;
        }

        public CustomAgreementDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomAgreementDialog dialog = new CustomAgreementDialog(context, R.style.Dialog);
            View view = inflater.inflate(R.layout.dialog_custom_agreement, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Fixed here whatever the builder holds, so the dialog closes only through one of the
            // two buttons.
            dialog.setCancelable(false);

            TextView messageTv = (TextView) view.findViewById(R.id.dialog_message);
            TextView negativeBtn = view.findViewById(R.id.dialog_negative);
            Button positiveBtn = ((Button) view.findViewById(R.id.dialog_positive));

            // LinkMovementMethod makes clickable spans in the message respond to taps, and the
            // transparent highlight hides the tap background on them.
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
            messageTv.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
            messageTv.setText(message);

            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissal comes before the callback, so the listener runs with the dialog
                    // already closed; with no listener the press just closes it.
                    dialog.dismiss();
                    if (null != mListener) {
                        mListener.notAgree();
                    }
                }
            });

            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (null != mListener) {
                        mListener.agree();
                    }
                }
            });

            dialog.setContentView(view);
            return dialog;
        }

        public CustomAgreementDialog show() {
            // Returns null without creating a dialog when the activity is null, destroyed or
            // finishing, so callers must handle a null result; create itself makes no such check.
            if (null == context || context.isDestroyed() || context.isFinishing()) {
                return null;
            }
            CustomAgreementDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Each button press calls exactly one of these, after the dialog is dismissed.
         */
        public interface AgreementListener {
            /**
             * 同意
             */
            void agree();

            /**
             * 不同意
             */
            void notAgree();
        }

    }


}
