package com.jalvelor.fentian.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup around a layout. Subclasses find their views in initView and wire them in initEvent;
 * showBashOfAnchor places the popup next to an anchor view as a LayoutGravity says.
 */
public abstract class CommonPopupWindow {

    protected final Context mContext;
    protected final View contentView;
    protected final PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        initView();
        initEvent();
        mInstance = new PopupWindow(contentView, width, height, true);
        mInstance.setOutsideTouchable(true);
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initWindow();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected void initWindow() {
    }

    public CommonPopupWindow setAnimationStyle(int animationStyle) {
        mInstance.setAnimationStyle(animationStyle);
        return this;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mInstance.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mInstance.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the popup beside anchor: the LayoutGravity says on which side and how it lines up,
     * then xOffset and yOffset (pixels) move it further.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOffset, int yOffset) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mInstance.getWidth() > 0 ? mInstance.getWidth() : contentView.getMeasuredWidth();
        int height = mInstance.getHeight() > 0 ? mInstance.getHeight() : contentView.getMeasuredHeight();
        int[] offset = layoutGravity.getOffset(anchor, width, height);
        mInstance.showAsDropDown(anchor, offset[0] + xOffset, offset[1] + yOffset);
    }

    /**
     * Where the popup goes relative to its anchor, as OR-ed flags: ALIGN_* lines an edge of the
     * popup up with the same edge of the anchor, TO_* puts the popup on that side of it, CENTER_*
     * centres it on the anchor. For example ALIGN_LEFT | TO_BOTTOM (129) is below the anchor,
     * left edges together.
     */
    public static class LayoutGravity {
        public static final int ALIGN_LEFT = 0x1;
        public static final int ALIGN_ABOVE = 0x2;
        public static final int ALIGN_RIGHT = 0x4;
        public static final int ALIGN_BOTTOM = 0x8;
        public static final int TO_LEFT = 0x10;
        public static final int TO_ABOVE = 0x20;
        public static final int TO_RIGHT = 0x40;
        public static final int TO_BOTTOM = 0x80;
        public static final int CENTER_HORI = 0x100;
        public static final int CENTER_VERT = 0x200;

        private int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        public int getLayoutGravity() {
            return layoutGravity;
        }

        public void setLayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        public void setHoriGravity(int gravity) {
            layoutGravity &= (0x2 | 0x8 | 0x20 | 0x80 | 0x200);
            layoutGravity |= gravity;
        }

        public void setVertGravity(int gravity) {
            layoutGravity &= (0x1 | 0x4 | 0x10 | 0x40 | 0x100);
            layoutGravity |= gravity;
        }

        public boolean isParamFit(int param) {
            return (layoutGravity & param) > 0;
        }

        /**
         * Offsets for PopupWindow.showAsDropDown, which starts below the anchor's left edge.
         */
        public int[] getOffset(View anchor, int popupWidth, int popupHeight) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            int x = 0;
            int y = 0;
            if (isParamFit(ALIGN_LEFT)) {
                x = 0;
            }
            if (isParamFit(ALIGN_RIGHT)) {
                x = anchorWidth - popupWidth;
            }
            if (isParamFit(TO_LEFT)) {
                x = -popupWidth;
            }
            if (isParamFit(TO_RIGHT)) {
                x = anchorWidth;
            }
            if (isParamFit(CENTER_HORI)) {
                x = (anchorWidth - popupWidth) / 2;
            }
            if (isParamFit(ALIGN_ABOVE)) {
                y = -anchorHeight;
            }
            if (isParamFit(ALIGN_BOTTOM)) {
                y = -popupHeight;
            }
            if (isParamFit(TO_ABOVE)) {
                y = -anchorHeight - popupHeight;
            }
            if (isParamFit(TO_BOTTOM)) {
                y = 0;
            }
            if (isParamFit(CENTER_VERT)) {
                y = -(anchorHeight + popupHeight) / 2;
            }
            return new int[]{x, y};
        }
    }
}
