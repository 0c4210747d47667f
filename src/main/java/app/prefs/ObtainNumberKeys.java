package app.prefs;

/**
 * Renaming this value orphans any count already stored under the old key.
 */
public class ObtainNumberKeys {

    // Preference key for the daily task obtain count
    public static final String OBTAIN_NUMBER_KEY = "daytask_obtain_number";

}
