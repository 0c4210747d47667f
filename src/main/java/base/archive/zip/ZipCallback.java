package base.archive.zip;

/**
 * Progress of one zip job: onStart, then onProgress with the percent done, then onFinish with
 * whether it succeeded.
 */
public interface ZipCallback {

    void onStart();

    void onProgress(int percent);

    void onFinish(boolean success);
}
