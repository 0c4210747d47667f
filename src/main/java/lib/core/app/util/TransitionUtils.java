package lib.core.app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveal of a page's content: it opens from the centre when the page comes in and closes
 * into the centre when it leaves.
 */
public class TransitionUtils {

    private static final long DURATION = 400;

    /**
     * Told when the exit animation is over and the page may go.
     */
    public interface EndListener {
        void onEnd();
    }

    /**
     * Reveals the view from its centre out to its corners. The view must be laid out.
     */
    public static void runEnterAnimation(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !view.isAttachedToWindow()) {
            return;
        }
        Animator animator = ViewAnimationUtils.createCircularReveal(view,
                view.getWidth() / 2, view.getHeight() / 2, 0, halfDiagonal(view));
        animator.setDuration(DURATION);
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * Closes the view into its centre, hides it and then tells the listener; without the
     * animation (older Android, a view not on screen) the listener is told at once.
     */
    public static void runExitAnimation(final View view, final EndListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !view.isAttachedToWindow()) {
            listener.onEnd();
            return;
        }
        Animator animator = ViewAnimationUtils.createCircularReveal(view,
                view.getWidth() / 2, view.getHeight() / 2, halfDiagonal(view), 0);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                listener.onEnd();
            }
        });
        animator.start();
    }

    private static float halfDiagonal(View view) {
        return (float) Math.hypot(view.getWidth(), view.getHeight()) / 2f;
    }
}
