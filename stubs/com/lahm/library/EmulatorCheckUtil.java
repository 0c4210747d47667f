/*
 * Stand-in for EasyProtector 1.1 (com.lahm.library, not served): tells an emulator from a device by
 * the build and system properties and the hardware present. Each reading typical of an emulator
 * counts as one suspicion; more than two make the verdict "emulator".
 */
package com.lahm.library;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public class EmulatorCheckUtil {

    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    private EmulatorCheckUtil() {
    }

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        int suspectCount = 0;

        String baseBandVersion = getProperty("gsm.version.baseband");
        if (TextUtils.isEmpty(baseBandVersion)) {
            suspectCount++;
        }
        String buildFlavor = getProperty("ro.build.flavor");
        if (TextUtils.isEmpty(buildFlavor) || containsAny(buildFlavor, "vbox", "sdk_gphone")) {
            suspectCount++;
        }
        String productBoard = getProperty("ro.product.board");
        if (TextUtils.isEmpty(productBoard) || containsAny(productBoard, "android", "goldfish")) {
            suspectCount++;
        }
        String boardPlatform = getProperty("ro.board.platform");
        if (TextUtils.isEmpty(boardPlatform) || containsAny(boardPlatform, "android")) {
            suspectCount++;
        }
        if (!TextUtils.isEmpty(productBoard) && !TextUtils.isEmpty(boardPlatform)
                && !productBoard.equals(boardPlatform)) {
            suspectCount++;
        }
        String hardware = Build.HARDWARE;
        if (TextUtils.isEmpty(hardware) || containsAny(hardware, "ttvm", "nox", "goldfish", "ranchu", "vbox")) {
            suspectCount += 2;
        }
        if ("1".equals(getProperty("ro.kernel.qemu")) || containsAny(Build.FINGERPRINT, "generic", "emulator")
                || containsAny(Build.MODEL, "google_sdk", "emulator", "android sdk built for")) {
            suspectCount += 2;
        }
        PackageManager pm = context.getPackageManager();
        boolean hasFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (!hasFlash) {
            suspectCount++;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        boolean hasLightSensor = sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
        if (!hasLightSensor) {
            suspectCount++;
        }

        if (callback != null) {
            String info = "test start"
                    + "\r\n" + "baseBand = " + baseBandVersion
                    + "\r\n" + "buildFlavor = " + buildFlavor
                    + "\r\n" + "productBoard = " + productBoard
                    + "\r\n" + "boardPlatform = " + boardPlatform
                    + "\r\n" + "hardware = " + hardware
                    + "\r\n" + "fingerprint = " + Build.FINGERPRINT
                    + "\r\n" + "model = " + Build.MODEL
                    + "\r\n" + "flash = " + hasFlash
                    + "\r\n" + "lightSensor = " + hasLightSensor
                    + "\r\n" + "suspectCount = " + suspectCount
                    + "\r\n" + "test end";
            callback.findEmulator(info);
        }
        return suspectCount > 2;
    }

    private static boolean containsAny(String value, String... parts) {
        if (value == null) {
            return false;
        }
        String lower = value.toLowerCase(Locale.ROOT);
        for (String part : parts) {
            if (lower.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A system property (android.os.SystemProperties), empty when unset or unreadable.
     */
    private static String getProperty(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return "";
        }
    }
}
