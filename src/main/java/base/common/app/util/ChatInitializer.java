package base.common.app.util;

import android.app.Application;

import com.jalvelor.fentian.service.MessageManger;

/**
 * Starts the app's side of the IM once the IM SDK is up in the main process: the message manager
 * registers its login-status and incoming-message observers (call invites, system alerts), so
 * what arrives from the first moment on is handled.
 */
public class ChatInitializer {

    private static ChatInitializer instance;

    private boolean initialized;

    public static synchronized ChatInitializer getInstance() {
        if (instance == null) {
            instance = new ChatInitializer();
        }
        return instance;
    }

    /**
     * Runs once per process; later calls do nothing.
     */
    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        MessageManger.createInstance();
    }
}
