package lib.app.core.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio state of the device.
 */
public final class AudioUtils {

    private AudioUtils() {
    }

    /**
     * The ringer mode (AudioManager.RINGER_MODE_SILENT, _VIBRATE or _NORMAL); normal when the
     * audio service is not available.
     */
    public static int getRingerMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am == null ? AudioManager.RINGER_MODE_NORMAL : am.getRingerMode();
    }
}
