/*
 * Stand-in for the FaceUnity "nama" beauty module (com.faceunity.nama), which needs libnama.so,
 * GL and a licence. The licence stays in force: the stand-in refuses it, FURenderer.isInit() stays
 * false, and the app falls back to its plain-Agora screens. Only the members the app calls.
 */
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.entity.BeautyParams;

/** The filter and makeup choices of the beauty panel. */
public class BeautyControlView extends FrameLayout {
    public int mFilterPositionSelect;
    public int mCurrentMakeUpPos;
    public float mCurrentMakeUpLevel;
    private float filterLevel;

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getCurrentFilterLevel() {
        return filterLevel;
    }

    public void setLocalParam(BeautyParams params) {
        mFilterPositionSelect = params.filterPosition;
        filterLevel = params.filterLevel;
        mCurrentMakeUpPos = params.makeupPosition;
        mCurrentMakeUpLevel = params.makeupLevel;
    }
}
