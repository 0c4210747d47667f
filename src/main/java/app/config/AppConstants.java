package app.config;

import android.os.Environment;

/**
 * Storage roots. Folders that the user should find again (saved QR codes, picked and printed
 * images under chatApp/) sit in the shared external storage; STORAGE_PATH and baseDir are the
 * same root, without a trailing separator.
 */
public final class AppConstants {

    public static final String STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String baseDir = STORAGE_PATH;

    private AppConstants() {
    }
}
