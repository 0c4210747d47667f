/*
 * Stand-in for the FaceUnity "nama" beauty module (com.faceunity.nama), which needs libnama.so,
 * GL and a licence. The licence stays in force: the stand-in refuses it, FURenderer.isInit() stays
 * false, and the app falls back to its plain-Agora screens. Only the members the app calls.
 */
package com.faceunity.nama;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Renders beauty effects on camera frames on the GL thread. */
public class FURenderer {
    private static boolean sIsInit;

    private final Context context;
    private final List<Runnable> eventQueue = new ArrayList<>();
    private int cameraFacing;
    private int cameraOrientation;

    public FURenderer(Context context) {
        this.context = context;
    }

    /**
     * Loads the library and checks the licence. The stand-in has no licence it could accept, so
     * setup is refused and isInit() stays false.
     */
    public static void setup(Context context) {
        sIsInit = false;
    }

    public static boolean isInit() {
        return sIsInit;
    }

    public static void destroy() {
        sIsInit = false;
    }

    public void onSurfaceCreated() {
        synchronized (eventQueue) {
            eventQueue.clear();
        }
    }

    public void onSurfaceDestroyed() {
        synchronized (eventQueue) {
            eventQueue.clear();
        }
    }

    public void onCameraChanged(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.cameraOrientation = cameraOrientation;
    }

    /** Runs with the next rendered frame; without an initialised renderer no frame comes. */
    public void queueEvent(Runnable runnable) {
        synchronized (eventQueue) {
            eventQueue.add(runnable);
        }
    }
}
