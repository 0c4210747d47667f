/*
 * Stand-in for the FaceUnity "nama" beauty module (com.faceunity.nama), which needs libnama.so,
 * GL and a licence. The licence stays in force: the stand-in refuses it, FURenderer.isInit() stays
 * false, and the app falls back to its plain-Agora screens. Only the members the app calls.
 */
package com.faceunity.nama.utils;

import android.hardware.Camera;

public class CameraUtils {

    /**
     * The sensor orientation of the first camera facing this way (Camera.CameraInfo.CAMERA_FACING_*);
     * 90 when the device has no such camera.
     */
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == cameraFacing) {
                return info.orientation;
            }
        }
        return 90;
    }
}
