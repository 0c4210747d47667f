package com.jalvelor.fentian.widget.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

/**
 * One wheel of text options; submit hands back the chosen index and text.
 */
public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = Arrays.asList(items);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = newWheel();
        setWheelItems(wheel, items, selectedIndex);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
            }
        });
        return wheelRow(wheel);
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null && !items.isEmpty()) {
            onOptionPickListener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
