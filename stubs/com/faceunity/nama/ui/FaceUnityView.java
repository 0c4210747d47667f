/*
 * Stand-in for the FaceUnity "nama" beauty module (com.faceunity.nama), which needs libnama.so,
 * GL and a licence. The licence stays in force: the stand-in refuses it, FURenderer.isInit() stays
 * false, and the app falls back to its plain-Agora screens. Only the members the app calls.
 */
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.FURenderer;

/** The beauty panel over the camera preview. */
public class FaceUnityView extends FrameLayout {
    public BeautyControlView beautyControlView;
    private FURenderer moduleManager;
    private int selMakeUpPos;
    private float makeLevel;

    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        beautyControlView = new BeautyControlView(context);
        addView(beautyControlView);
    }

    public void setModuleManager(FURenderer renderer) {
        moduleManager = renderer;
    }

    public void setMakeUpParams(int position, float level) {
        selMakeUpPos = position;
        makeLevel = level;
        beautyControlView.mCurrentMakeUpPos = position;
        beautyControlView.mCurrentMakeUpLevel = level;
    }

    public int getSelMakeUpPos() {
        return selMakeUpPos;
    }

    public float getMakeLevel() {
        return makeLevel;
    }

    /** Back to no filter and no makeup. */
    public void recoverAll() {
        setMakeUpParams(0, 0);
        beautyControlView.setLocalParam(new com.faceunity.nama.entity.BeautyParams());
    }
}
