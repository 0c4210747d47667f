/*
 * Stand-in for EasyProtector 1.1 (com.lahm.library, not served): entry points of the emulator and
 * Xposed checks, which read the real build and system properties of the running system.
 */
package com.lahm.library;

import android.content.Context;

public class EasyProtectorLib {

    private EasyProtectorLib() {
    }

    /**
     * Switches Xposed off when it is loaded; true when it was found.
     */
    public static boolean checkXposedExistAndDisableIt() {
        SecurityCheckUtil util = SecurityCheckUtil.getSingleInstance();
        return util.isXposedExists() && util.tryShutdownXposed();
    }

    /**
     * True when the system looks like an emulator; the callback gets the readings.
     */
    public static boolean readSysInfo(Context context, EmulatorCheckCallback callback) {
        return EmulatorCheckUtil.getSingleInstance().readSysProperty(context, callback);
    }
}
