/*
 * Stand-in for the FaceUnity "nama" beauty module (com.faceunity.nama), which needs libnama.so,
 * GL and a licence. The licence stays in force: the stand-in refuses it, FURenderer.isInit() stays
 * false, and the app falls back to its plain-Agora screens. Only the members the app calls.
 */
package com.faceunity.nama.entity;

/** Saved beauty settings (stored as JSON by the app). */
public class BeautyParams {
    public int filterPosition;
    public float filterLevel;
    public int makeupPosition;
    public float makeupLevel;

    public void setFilter(int filterPosition, float filterLevel, int makeupPosition, float makeupLevel) {
        this.filterPosition = filterPosition;
        this.filterLevel = filterLevel;
        this.makeupPosition = makeupPosition;
        this.makeupLevel = makeupLevel;
    }
}
