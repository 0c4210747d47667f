package com.jalvelor.fentian.widget.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

/**
 * Two or three linked wheels: the second offers what belongs to the first wheel's choice, the
 * third what belongs to the first two. The data comes from a DataProvider.
 */
public class LinkagePicker<D extends LinkagePicker.DataProvider> extends WheelPicker {

    public interface DataProvider {
        /** Whether only two wheels are shown. */
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }

    private final D provider;
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private OnStringPickListener onStringPickListener;
    private NumberPicker firstWheel;
    private NumberPicker secondWheel;
    private NumberPicker thirdWheel;

    public LinkagePicker(Activity activity, D provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = Math.max(0, firstIndex);
        this.secondIndex = Math.max(0, secondIndex);
        this.thirdIndex = Math.max(0, thirdIndex);
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        onStringPickListener = listener;
    }

    private List<String> second() {
        List<String> list = provider.provideSecondData(firstIndex);
        return list == null ? Collections.<String>emptyList() : list;
    }

    private List<String> third() {
        if (provider.isOnlyTwo()) {
            return Collections.emptyList();
        }
        List<String> list = provider.provideThirdData(firstIndex, secondIndex);
        return list == null ? Collections.<String>emptyList() : list;
    }

    @Override
    protected View makeCenterView() {
        List<String> first = provider.provideFirstData();
        firstIndex = Math.min(firstIndex, Math.max(0, first.size() - 1));
        firstWheel = newWheel();
        secondWheel = newWheel();
        setWheelItems(firstWheel, first, firstIndex);
        secondIndex = Math.min(secondIndex, Math.max(0, second().size() - 1));
        setWheelItems(secondWheel, second(), secondIndex);
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                firstIndex = newVal;
                secondIndex = 0;
                thirdIndex = 0;
                setWheelItems(secondWheel, second(), 0);
                if (thirdWheel != null) {
                    setWheelItems(thirdWheel, third(), 0);
                }
            }
        });
        secondWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                secondIndex = newVal;
                thirdIndex = 0;
                if (thirdWheel != null) {
                    setWheelItems(thirdWheel, third(), 0);
                }
            }
        });
        if (provider.isOnlyTwo()) {
            return wheelRow(firstWheel, secondWheel);
        }
        thirdWheel = newWheel();
        thirdIndex = Math.min(thirdIndex, Math.max(0, third().size() - 1));
        setWheelItems(thirdWheel, third(), thirdIndex);
        thirdWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                thirdIndex = newVal;
            }
        });
        return wheelRow(firstWheel, secondWheel, thirdWheel);
    }

    @Override
    protected void onSubmit() {
        if (onStringPickListener == null) {
            return;
        }
        List<String> first = provider.provideFirstData();
        List<String> second = second();
        List<String> third = third();
        onStringPickListener.onPicked(
                firstIndex < first.size() ? first.get(firstIndex) : null,
                secondIndex < second.size() ? second.get(secondIndex) : null,
                thirdIndex < third.size() ? third.get(thirdIndex) : null);
    }
}
