package shared.app.client.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for call logs.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The time in milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
