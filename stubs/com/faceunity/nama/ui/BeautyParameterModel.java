/*
 * Stand-in for the FaceUnity "nama" beauty module (com.faceunity.nama), which needs libnama.so,
 * GL and a licence. The licence stays in force: the stand-in refuses it, FURenderer.isInit() stays
 * false, and the app falls back to its plain-Agora screens. Only the members the app calls.
 */
package com.faceunity.nama.ui;

import com.faceunity.nama.entity.BeautyParams;

/** The beauty settings currently in use. */
public class BeautyParameterModel {
    private static final BeautyParams LOCAL = new BeautyParams();

    public static BeautyParams getLocalParams() {
        return LOCAL;
    }
}
