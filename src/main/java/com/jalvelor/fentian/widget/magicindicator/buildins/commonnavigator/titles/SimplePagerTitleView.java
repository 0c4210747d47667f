package com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalvelor.fentian.widget.magicindicator.buildins.UIUtil;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title that shows the selected colour when its page is selected and the normal colour
 * otherwise. The text can be bold when selected, when not selected, or both.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;
    protected boolean mSelectTypeBold;
    protected boolean mUnSelectTypeBold;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The same padding, in dp, on the left and right of the text.
     */
    public void setPadding(int paddingDp) {
        int padding = UIUtil.dip2px(getContext(), paddingDp);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        applyBold(mSelectTypeBold);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        applyBold(mUnSelectTypeBold);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    protected void applyBold(boolean bold) {
        setTypeface(Typeface.create(getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    @Override
    public int getContentLeft() {
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    private int textWidth() {
        CharSequence text = getText();
        if (text == null) {
            return 0;
        }
        return (int) getPaint().measureText(text.toString());
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectTypeBold(boolean selectTypeBold) {
        mSelectTypeBold = selectTypeBold;
    }

    public void setUnSelectTypeBold(boolean unSelectTypeBold) {
        mUnSelectTypeBold = unSelectTypeBold;
        applyBold(unSelectTypeBold);
    }
}
