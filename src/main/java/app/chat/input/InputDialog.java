/*
 * Shows a bottom-anchored dialog with a text field and a send button, building it on the first
 * call and re-showing the same instance after that. Tapping send passes any non-empty text to the
 * listener, clears the field and dismisses the dialog. The field reference is looked up again
 * after each show, and the click handler relies on that lookup.
 */
package app.chat.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.widget.dialog.AlertDialog;

public class InputDialog {
    private EditText input;
    private OnSendListener listener;
    private AlertDialog dialog;

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    public void show2(Context context) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setSize(-1, -2)
                    .setContentView(R.layout.dialog_im)
                    .setClickListener(R.id.tv_send, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = input.getText().toString();
                            // Empty text is ignored and the dialog stays open, so the listener
                            // never receives an empty string.
                            if (!TextUtils.isEmpty(content)) {
                                if (listener != null) {
                                    listener.onSend(content);
                                }

                                // The field is cleared before dismissing so that the reused dialog
                                // opens blank next time.
                                input.setText("");
                                dialog.dismiss();
                            }
                        }
                    })
                    .fullScreen()
                    .setBottom()
                    .show();
        } else {
            dialog.show();
        }

        // This runs after the builder's show() returns, which is before the user can tap send, so
        // input is set by the time the click handler reads it.
        input = (EditText) dialog.findView(R.id.edt_input);
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
