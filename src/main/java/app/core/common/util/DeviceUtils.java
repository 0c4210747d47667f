package app.core.common.util;

import app.util.DeviceUtil;

/**
 * State of the device the image loader looks at before it starts a load.
 */
public class DeviceUtils {

    /**
     * Below this much heap still obtainable, in MB, decoding another picture risks running out of
     * memory.
     */
    private static final long MIN_FREE_MEMORY_MB = 10;

    /**
     * True while the app is short of memory: new image loads are skipped and views keep what they
     * show.
     */
    public static boolean isLoadingDisabled() {
        return DeviceUtil.getAvailableMemory() < MIN_FREE_MEMORY_MB;
    }
}
