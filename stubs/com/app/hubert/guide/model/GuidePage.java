/*
 * Stand-in for NewbieGuide 2.x (com.app.hubert.guide, not served): one page of a guide: the views
 * it highlights and the layout shown over the dimmed screen.
 */
package com.app.hubert.guide.model;

import android.view.View;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();

    private int layoutResId;

    private int backgroundColor = 0xb2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape) {
        highLights.add(new HighLight(view, shape));
        return this;
    }

    /**
     * The layout shown over the dimmed screen.
     */
    public GuidePage setLayoutRes(@LayoutRes int resId) {
        this.layoutResId = resId;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
