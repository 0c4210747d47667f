/*
 * Stand-in for EasyProtector 1.1 (com.lahm.library, not served): Xposed checks on the running
 * process.
 */
package com.lahm.library;

import java.lang.reflect.Field;

public class SecurityCheckUtil {

    private static final String XPOSED_HELPERS = "de.robv.android.xposed.XposedHelpers";

    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";

    private static final SecurityCheckUtil INSTANCE = new SecurityCheckUtil();

    private SecurityCheckUtil() {
    }

    public static SecurityCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /**
     * True when the Xposed classes can be loaded in this process.
     */
    public boolean isXposedExists() {
        try {
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_HELPERS);
            return true;
        } catch (ClassNotFoundException | RuntimeException | LinkageError e) {
            return false;
        }
    }

    /**
     * True when an exception thrown here passes through Xposed's bridge (a hooked call stack).
     */
    public boolean isXposedExistByThrow() {
        try {
            throw new Exception("gg");
        } catch (Exception e) {
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().contains(XPOSED_BRIDGE)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Switches Xposed's hooks off when it is loaded; true when that worked.
     */
    public boolean tryShutdownXposed() {
        try {
            Field field = ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE).getDeclaredField("disableHooks");
            field.setAccessible(true);
            field.set(null, Boolean.TRUE);
            return true;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return false;
        }
    }
}
