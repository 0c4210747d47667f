/*
 * Stand-in for NewbieGuide 2.x (com.app.hubert.guide, not served): a view a guide page leaves
 * uncovered, and the shape of the hole.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View hole;

    private final Shape shape;

    public HighLight(View hole, Shape shape) {
        this.hole = hole;
        this.shape = shape;
    }

    public View getHole() {
        return hole;
    }

    public Shape getShape() {
        return shape;
    }
}
