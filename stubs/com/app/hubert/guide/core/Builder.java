/*
 * Stand-in for NewbieGuide 2.x (com.app.hubert.guide, not served): the options of a guide: its
 * label (the key its show count is kept under), how many times it may be shown, and its pages.
 */
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Activity activity;

    String label;

    int showCounts = 1;

    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * How many times in all (kept across starts) the guide may be shown.
     */
    public Builder setShowCounts(int count) {
        this.showCounts = count;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /**
     * The guide, not yet shown.
     */
    public Controller build() {
        if (label == null || label.length() == 0) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        return new Controller(this);
    }

    public Controller show() {
        Controller controller = build();
        controller.show();
        return controller;
    }
}
