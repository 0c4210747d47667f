/*
 * Draws text as a Drawable, either through a StaticLayout or along a Path. The constructor seeds
 * size, colour and typeface from the theme's textAppearance. Each setter that changes the text's
 * shape calls updateLayout, which rebuilds the layout, resets the bounds used as the intrinsic
 * size and invalidates. Colour is kept separately as a ColorStateList and copied into the paint
 * whenever the drawable state changes. While a path is set, no layout exists and the intrinsic
 * size is -1.
 */
package app.trend.span;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextDrawable extends Drawable {
    private static final int[] TEXT_APPEARANCE_ATTRS = {
            android.R.attr.textAppearance,
    };
    /**
     * The positions in this array are the indexes 0 to 3 matched in the constructor's switch:
     * size, typeface, style, colour.
     */
    private static final int[] TEXT_STYLE_ATTRS = {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
    };

    private static final int FAMILY_SANS = 1;
    private static final int FAMILY_SERIF = 2;
    private static final int FAMILY_MONOSPACE = 3;

    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Holds the laid-out text size, but onBoundsChange also overwrites it with whatever setBounds
     * passes, so the intrinsic size then reports that rectangle.
     */
    private Rect bounds;
    private ColorStateList colorList;
    /**
     * Null whenever path is set; draw picks its mode from path, so the two stay in step.
     */
    private StaticLayout layout;
    private Path path;
    private Resources resources;
    private TextPaint paint;
    private CharSequence text = "";

    public TextDrawable(Context context) {
        this.resources = context.getResources();
        this.bounds = new Rect();
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.paint.density = this.resources.getDisplayMetrics().density;
        this.paint.setDither(true);
        TypedArray a = context.getTheme().obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);
        // -1 means the theme has no textAppearance, so the defaults below stay: 12, black and the
        // default typeface.
        int resId = a.getResourceId(0, -1);
        a.recycle();
        TypedArray ap = null;
        if (resId != -1) {
            ap = context.obtainStyledAttributes(resId, TEXT_STYLE_ATTRS);
        }
        ColorStateList textColor = null;
        // This default is used as raw pixels, not scaled by density.
        int textSizePx = 12;
        int textStyle = -1;
        int textTypefaceIndex = -1;
        if (ap != null) {
            // getIndexCount and getIndex list only the attributes the style really sets, so unset
            // ones keep their defaults.
            for (int i = 0; i < ap.getIndexCount(); i++) {
                int attr = ap.getIndex(i);
                switch (attr) {
                    case 0:
                        textSizePx = ap.getDimensionPixelSize(attr, textSizePx);
                        break;
                    case 1:
                        textTypefaceIndex = ap.getInt(attr, textTypefaceIndex);
                        break;
                    case 2:
                        textStyle = ap.getInt(attr, textStyle);
                        break;
                    case 3:
                        textColor = ap.getColorStateList(attr);
                        break;
                }
            }
            ap.recycle();
        }
        setTextColorList(textColor == null ? ColorStateList.valueOf(Color.BLACK) : textColor);
        setTextSizePx((float) textSizePx);
        Typeface tf = null;
        // Typeface values 1 to 3 pick a family; any other value, including -1 when unset, leaves
        // tf null so setTypefaceStyle falls back to the default for the style.
        switch (textTypefaceIndex) {
            case 1:
                tf = Typeface.SANS_SERIF;
                break;
            case 2:
                tf = Typeface.SERIF;
                break;
            case 3:
                tf = Typeface.MONOSPACE;
                break;
        }
        setTypefaceStyle(tf, textStyle);
    }

    public void setTextSizeUnit(int unit, float textSize) {
        // unit is a TypedValue unit constant; for example 14 sp at a scaled density of 2 becomes
        // 28 px.
        setTextSizePx(TypedValue.applyDimension(unit, textSize, this.resources.getDisplayMetrics()));
    }

    public void setTextSizeSp(float textSize) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
        setTextSizeUnit(2, textSize);
    }

    private void setTextSizePx(float textSizePx) {
        // Skipping an equal size avoids rebuilding the layout for nothing.
        if (textSizePx != this.paint.getTextSize()) {
            this.paint.setTextSize(textSizePx);
            updateLayout();
        }
    }

    public float getTextSize() {
        return this.paint.getTextSize();
    }

    public void setTextScaleX(float scaleX) {
        if (scaleX != this.paint.getTextScaleX()) {
            this.paint.setTextScaleX(scaleX);
            updateLayout();
        }
    }

    public float getTextScaleX() {
        return this.paint.getTextScaleX();
    }

    public void setText(CharSequence text) {
        // Storing empty text for null means Layout and toString in draw never receive null.
        if (text == null) {
            this.text = "";
        } else {
            this.text = text;
        }
        updateLayout();
    }

    public CharSequence getText() {
        return this.text;
    }

    public void setPath(Path path) {
        // Paths are compared by reference, so changing the same Path object later does not rebuild
        // anything.
        if (this.path != path) {
            this.path = path;
            updateLayout();
        }
    }

    public void setAlignment(Layout.Alignment alignment) {
        if (this.alignment != alignment) {
            this.alignment = alignment;
            updateLayout();
        }
    }

    public Layout.Alignment getAlignment() {
        return this.alignment;
    }

    private void updateLayout() {
        // Empty bounds make getIntrinsicWidth and getIntrinsicHeight return -1 in path mode.
        if (this.path != null) {
            this.layout = null;
            this.bounds.setEmpty();
        } else {
            // The layout width is the single-line desired width rounded up to whole pixels, for
            // example 80.2 becomes 81.
            float textWidth = Layout.getDesiredWidth(this.text, this.paint);
            // Because the width equals the widest line's desired width, lines break only at
            // newlines. Line spacing is a 1.0 multiplier plus 0, with font padding included.
            this.layout = new StaticLayout(this.text, this.paint, (int) Math.ceil(textWidth), this.alignment, 1.0f, 0.0f, true);
            this.bounds.set(0, 0, this.layout.getWidth(), this.layout.getHeight());
        }
        invalidateSelf();
    }

    public void draw(Canvas canvas) {
        if (this.path == null) {
            // The layout draws from the canvas origin; the bounds set through setBounds do not
            // offset it.
            this.layout.draw(canvas);
        } else {
            // toString drops any spans in the text when drawing on a path.
            canvas.drawTextOnPath(this.text.toString(), this.path, 0.0f, 0.0f, this.paint);
        }
    }

    public int getOpacity() {
        return this.paint.getAlpha();
    }

    public int getIntrinsicWidth() {
        // -1 tells callers the drawable has no intrinsic size.
        if (this.bounds.isEmpty()) {
            return -1;
        }
        return this.bounds.right - this.bounds.left;
    }

    public int getIntrinsicHeight() {
        if (this.bounds.isEmpty()) {
            return -1;
        }
        return this.bounds.bottom - this.bounds.top;
    }

    public void setAlpha(int alpha) {
        if (this.paint.getAlpha() != alpha) {
            this.paint.setAlpha(alpha);
        }
    }

    public void setColorFilter(ColorFilter colorFilter) {
        if (this.paint.getColorFilter() != colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }
    }

    public boolean isStateful() {
        return this.colorList.isStateful();
    }

    public void setTextColorList(ColorStateList textColor) {
        this.colorList = textColor;
        // Applies the colour for the current state at once instead of waiting for the next state
        // change.
        updateColorForState(getState());
    }

    public void setTextColor(int textColor) {
        setTextColorList(ColorStateList.valueOf(textColor));
    }

    public void onBoundsChange(Rect newBounds) {
        this.bounds.set(newBounds);
    }

    public boolean onStateChange(int[] state) {
        // Returns true only when the paint colour changed, which is how Drawable reports that a
        // redraw is needed.
        return updateColorForState(state);
    }

    private boolean updateColorForState(int[] state) {
        // The fallback -1 is the int colour 0xFFFFFFFF, used when no entry in the list matches the
        // state.
        int color = this.colorList.getColorForState(state, -1);
        if (this.paint.getColor() == color) {
            return false;
        }
        this.paint.setColor(color);
        return true;
    }

    public void setTypeface(Typeface typeface) {
        if (this.paint.getTypeface() != typeface) {
            this.paint.setTypeface(typeface);
            updateLayout();
        }
    }

    public Typeface getTypeface() {
        return this.paint.getTypeface();
    }

    public void setTypefaceStyle(Typeface typeface, int style) {
        boolean fakeBold = false;
        // A style of 0 or less, including the -1 default, takes the plain path below: it clears
        // fake bold and skew and sets the typeface as given, even null.
        if (style > 0) {
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(style);
            } else {
                typeface = Typeface.create(typeface, style);
            }
            setTypeface(typeface);
            int typefaceStyle = 0;
            if (typeface != null) {
                typefaceStyle = typeface.getStyle();
            }
            // Fake the style bits the chosen typeface cannot render itself
            int need = style & (~typefaceStyle);
            if ((need & 1) != 0) {
                fakeBold = true;
            }
            this.paint.setFakeBoldText(fakeBold);
            this.paint.setTextSkewX((need & 2) != 0 ? -0.25f : 0.0f);
            return;
        }
        this.paint.setFakeBoldText(false);
        this.paint.setTextSkewX(0.0f);
        setTypeface(typeface);
    }
}
