/*
 * Movement method for a TextView that fires ClickableSpan links on touch: getInstance hands out
 * one shared instance, and onTouchEvent maps a touch point to a text offset and calls the first
 * span found there when the finger lifts.
 */
package app.trend.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextLinkMovement extends BaseMovementMethod {

    private TextLinkMovement() {}

    private static TextLinkMovement instance;

    public static TextLinkMovement getInstance() {
        if (instance == null) {
            synchronized (TextLinkMovement.class) {
                if (instance == null) {
                    instance = new TextLinkMovement();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: a touch at x 50 with 10 of left
            // padding and no scroll lands at layout x 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off,
                    ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
            }
        }
        // Returns true for every action, so the widget treats all touches as handled.
        return true;
    }
}
