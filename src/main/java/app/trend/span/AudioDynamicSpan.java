/*
 * An image span whose onClick, called with the view the span sits in, does one of two things. If
 * the span was built as deleted, it shows a one-button dialog. Otherwise it opens
 * AudioDynamicActivity.
 */
package app.trend.span;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import app.util.DialogUtils;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.AudioDynamicActivity;

public class AudioDynamicSpan extends ImageSpan {

    /**
     * Only the four-argument constructor sets this; spans made with the two-argument one stay
     * false, so their clicks always open the activity.
     */
    private boolean deleted;
    private int kind;

    public AudioDynamicSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public AudioDynamicSpan(Drawable b, int verticalAlignment, boolean deleted, int kind) {
        super(b, verticalAlignment);
        this.deleted = deleted;
        this.kind = kind;
    }

    public void onClick(View widget) {
        Context context = widget.getContext();
        if (deleted) {
                // The dialog's single button only dismisses it, and the return below keeps the
                // activity from also opening.
                DialogUtils.showCustomDialog(context, "该条动态已被删除", context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                        }
                });
                return;
        }
        // No extras are put on the intent.
        Intent intent = new Intent(context, AudioDynamicActivity.class); // 录音动态
        context.startActivity(intent);
    }

}
