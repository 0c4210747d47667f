/*
 * Singleton that forwards show and hide to whichever FloatView was last registered, and starts or
 * stops FloatMonkService by explicit intent.
 */
package app.audio.overlay;

import android.content.Context;
import android.content.Intent;

import com.jalvelor.fentian.ui.trend.widget.float_view.service.FloatMonkService;

public class FloatWindowController {

    private FloatView view;

    /**
     * Holder idiom: INSTANCE is built when Holder2 is first initialized, which happens on the
     * first getInstance call, and JVM class initialization makes that creation happen once.
     */
    public static class Holder2 {
        private static final FloatWindowController INSTANCE = new FloatWindowController();

        private Holder2() {

        }

        public static FloatWindowController getInstance() {
            return INSTANCE;
        }
    }

    public static FloatWindowController getInstance() {
        return Holder2.getInstance();
    }

    private FloatWindowController() {

    }

    public void setView(FloatView view) {
        this.view = view;
    }

    public void show() {
        // Until setView is called, show and hide do nothing.
        if (view != null) {
            view.show();
        }
    }

    public void hide() {
        if (view != null) {
            view.hide();
        }
    }

    public void startService(Context context) {
        Intent intent = new Intent(context, FloatMonkService.class);
        context.startService(intent);
    }

    public void stopService(Context context) {
        Intent intent = new Intent(context, FloatMonkService.class);
        context.stopService(intent);
    }
}
