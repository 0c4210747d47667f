package com.jalvelor.fentian.widget.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Common part of the pickers: a dialog at the bottom of the screen with a top bar (cancel on the
 * left, submit on the right) above one or more wheels. Submit hands the choice to the subclass's
 * listener and closes the dialog; cancel just closes it.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private Dialog dialog;
    private int backgroundColor = Color.WHITE;
    private int topBackgroundColor = Color.WHITE;
    private int cancelTextColor = Color.parseColor("#333333");
    private int submitTextColor = Color.parseColor("#333333");
    private boolean topLineVisible = true;
    private boolean canceledOnTouchOutside = true;
    private int topPadding;
    protected int textColorFocus = Color.parseColor("#333333");
    protected int textColorNormal = Color.parseColor("#999999");
    protected boolean dividerVisible = true;
    protected boolean useWeight = true;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    /**
     * Colour of the selected row, and of the rows around it.
     */
    public void setTextColor(int focusColor, int normalColor) {
        textColorFocus = focusColor;
        textColorNormal = normalColor;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    /**
     * Whether the lines above and below the selected row are drawn.
     */
    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    /**
     * Whether the wheels share the width equally (otherwise each is as wide as its content).
     */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /**
     * Padding above and below the top bar's texts, in pixels.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * Builds the wheels.
     */
    protected abstract View makeCenterView();

    /**
     * Hands the current choice to the listener.
     */
    protected abstract void onSubmit();

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setBackgroundColor(topBackgroundColor);
        int pad = dp(15);
        int vertical = topPadding > 0 ? topPadding : dp(10);
        TextView cancel = topButton("取消", cancelTextColor);
        TextView submit = topButton("确定", submitTextColor);
        cancel.setPadding(pad, vertical, pad, vertical);
        submit.setPadding(pad, vertical, pad, vertical);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top);
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(Color.parseColor("#DDDDDD"));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });

        d.setContentView(root);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return d;
    }

    private TextView topButton(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * A wheel showing items, styled with the picker's colours.
     */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextColor(textColorFocus);
        if (!dividerVisible) {
            wheel.setSelectionDividerHeight(0);
        }
        return wheel;
    }

    /**
     * Replaces the wheel's items and selects index (kept in range).
     */
    protected static void setWheelItems(NumberPicker wheel, List<String> items, int index) {
        String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    /**
     * Lays the wheels side by side.
     */
    protected LinearLayout wheelRow(View... wheels) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, dp(8), 0, dp(8));
        for (View wheel : wheels) {
            LinearLayout.LayoutParams lp = useWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            row.addView(wheel, lp);
        }
        return row;
    }
}
