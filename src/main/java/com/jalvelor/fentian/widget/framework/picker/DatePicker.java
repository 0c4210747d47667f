package com.jalvelor.fentian.widget.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month / day wheels between a start and an end date. Each wheel only offers what lies in
 * the range for the wheels before it (the months of the end year stop at the end month, and so
 * on). The picked date is handed back as zero-padded texts: "1990", "05", "09".
 */
public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private OnYearMonthDayPickListener onDatePickListener;
    private int startYear = 1970;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";
    /** When a wheel before them turns, whether month and day go back to the first choice. */
    private boolean resetWhileWheel = true;

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        endYear = now.get(Calendar.YEAR);
        endMonth = now.get(Calendar.MONTH) + 1;
        endDay = now.get(Calendar.DAY_OF_MONTH);
        selectedYear = endYear;
        selectedMonth = endMonth;
        selectedDay = endDay;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel == null ? "" : yearLabel;
        this.monthLabel = monthLabel == null ? "" : monthLabel;
        this.dayLabel = dayLabel == null ? "" : dayLabel;
    }

    /**
     * A day past the month's end (or 0) counts as the month's last day.
     */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = clampMonth(month);
        startDay = clampDay(year, startMonth, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = clampMonth(month);
        endDay = clampDay(year, endMonth, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = clampMonth(month);
        selectedDay = clampDay(year, selectedMonth, day);
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    private static int clampMonth(int month) {
        return Math.max(1, Math.min(12, month));
    }

    private static int clampDay(int year, int month, int day) {
        int max = daysInMonth(year, month);
        return day < 1 ? max : Math.min(day, max);
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay(int year, int month) {
        return year == endYear && month == endMonth ? endDay : daysInMonth(year, month);
    }

    @Override
    protected View makeCenterView() {
        if (endYear < startYear) {
            endYear = startYear;
        }
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        fillYears();
        fillMonths(selectedMonth);
        fillDays(selectedDay);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = startYear + newVal;
                fillMonths(resetWhileWheel ? -1 : selectedMonth);
                fillDays(resetWhileWheel ? -1 : selectedDay);
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = firstMonth(selectedYear) + newVal;
                fillDays(resetWhileWheel ? -1 : selectedDay);
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedDay = firstDay(selectedYear, selectedMonth) + newVal;
            }
        });
        return wheelRow(yearWheel, monthWheel, dayWheel);
    }

    private void fillYears() {
        List<String> items = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            items.add(y + yearLabel);
        }
        setWheelItems(yearWheel, items, selectedYear - startYear);
    }

    /**
     * wanted -1 selects the first month offered.
     */
    private void fillMonths(int wanted) {
        int first = firstMonth(selectedYear);
        int last = lastMonth(selectedYear);
        selectedMonth = wanted < 0 ? first : Math.max(first, Math.min(last, wanted));
        List<String> items = new ArrayList<>();
        for (int m = first; m <= last; m++) {
            items.add(pad(m) + monthLabel);
        }
        setWheelItems(monthWheel, items, selectedMonth - first);
    }

    private void fillDays(int wanted) {
        int first = firstDay(selectedYear, selectedMonth);
        int last = lastDay(selectedYear, selectedMonth);
        selectedDay = wanted < 0 ? first : Math.max(first, Math.min(last, wanted));
        List<String> items = new ArrayList<>();
        for (int d = first; d <= last; d++) {
            items.add(pad(d) + dayLabel);
        }
        setWheelItems(dayWheel, items, selectedDay - first);
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return pad(selectedMonth);
    }

    public String getSelectedDay() {
        return pad(selectedDay);
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
