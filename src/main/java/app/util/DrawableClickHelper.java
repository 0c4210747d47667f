/*
 * Turns taps on a TextView's left or right compound drawable into callbacks. The constructor
 * installs its own touch listener, replacing any listener set earlier. On ACTION_UP the touch x is
 * tested against the drawables' bound widths, and the left zone is checked before the right. Only
 * an UP that lands on a drawable is consumed; every other event returns false.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DrawableClickHelper {
    public static final String TAG = "DrawableUtil";

    /**
     * 左侧图片的坐标
     */
    private final int LEFT_INDEX = 0;

    /**
     * 右侧图片的坐标
     */
    private final int RIGHT_INDEX = 2;

    private TextView textView;

    private DrawableTouchCallback callback;

    public DrawableClickHelper(TextView textView, DrawableTouchCallback callback) {
        this.textView = textView;
        textView.setOnTouchListener(touchListener);
        this.callback = callback;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 获取右侧图片
                Drawable rightDrawable = textView.getCompoundDrawables()[RIGHT_INDEX];
                int width = rightDrawable != null ? rightDrawable.getBounds().width() : 0;
                // A 300 px wide view with a 48 px icon gives rightX 252, so taps at x 252 or more
                // hit; padding is not taken into account.
                int rightX = textView.getWidth() - width;

                LogUtils2.logWithTag(TAG, "rightX = " + rightX + ",event.getX() = " + event.getX() + ",width = " + width);

                // With a null callback no event is ever consumed.
                if (callback != null) {
                    // 如果触摸到左侧图片
                    Drawable leftDrawable = textView.getCompoundDrawables()[LEFT_INDEX];
                    // Compares a view-local x with the icon width, so the zone starts at the
                    // view's own left edge.
                    if (leftDrawable != null && event.getX() <= leftDrawable.getBounds().width()) {
                        callback.onLeftDrawableTouch(v, leftDrawable);
                        return true;
                    } else if (rightDrawable != null && event.getX() >= rightX) {
                        // 如果触摸到右侧图片
                        callback.onRightDrawableTouch(v, rightDrawable);
                        return true;
                    }
                }
            }
            // Returning false leaves the view's default handling in place for every unconsumed
            // event.
            return false;
        }
    };

    public interface DrawableTouchCallback {
        void onRightDrawableTouch(View v, Drawable drawable);

        void onLeftDrawableTouch(View v, Drawable drawable);
    }
}
