/*
 * Picks a supported camera preview fps range nearest a wanted rate, and logs a measured frame rate
 * once every 100 calls. The frame counters are static, so all callers share them and reset clears
 * them for everyone.
 */
package app.util;

import android.hardware.Camera;
import android.util.Log;

import java.util.List;

public abstract class CameraFpsHelper {
    private static long lastFrameTime = 0;
    private static int frameCount = 0;

    public static void setPreviewFps(Camera.Parameters params, float fps) {
        // Camera.Parameters expresses fps multiplied by 1000, so 30f becomes 30000.
        final int desFps = (int) (fps * 1000);
        List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
        int[] adaptedFpsRange = fpsRanges.get(0);
        for (int i = 0; i < fpsRanges.size(); i++) {
            int[] range = fpsRanges.get(i);
            int curDiff = Math.abs(range[1] - desFps);
            int adaptedFpsDiff = Math.abs(adaptedFpsRange[1] - desFps);
            // Keeps the range whose maximum is closest to the wanted rate; on a tie the larger
            // minimum wins, so for 30000 the range 30000..30000 beats 15000..30000.
            if (curDiff < adaptedFpsDiff || curDiff == adaptedFpsDiff && adaptedFpsRange[0] < range[0]) {
                adaptedFpsRange = range;
            }
        }
        params.setPreviewFpsRange(adaptedFpsRange[0], adaptedFpsRange[1]);
    }

    public static void logFps(String tag) {
        frameCount++;
        if (frameCount == 100) {
            frameCount = 0;
            long now = System.nanoTime();
            // Elapsed nanoseconds over 100 frames gives the mean frame interval; for example 100
            // frames in 4 seconds logs 25.
            Log.e(tag,"FPS TAG : " + 1000000000f / ((now - lastFrameTime) / 100f));
            lastFrameTime = now;
        }
    }

    public static void reset() {
        lastFrameTime = 0;
        frameCount = 0;
    }

}
