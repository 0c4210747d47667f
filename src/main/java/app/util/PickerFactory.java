/*
 * Builds picker dialogs that share one look: white background, black and grey text, black cancel
 * and submit text, hidden divider and top line, cancel on outside touch, and 10dp top padding.
 * createDatePicker limits dates to the range from 1970-01-01 through eighteen years and one day
 * before today. createDatePickerInRange takes both bounds from the caller. The linkage and option
 * pickers start at index 1. Each call returns a new picker without showing it.
 */
package app.util;

import android.app.Activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.widget.framework.JobDataProvider;
import com.jalvelor.fentian.widget.framework.picker.DatePicker;
import com.jalvelor.fentian.widget.framework.picker.LinkagePicker;
import com.jalvelor.fentian.widget.framework.picker.OptionPicker;
import com.jalvelor.fentian.widget.framework.util.ConvertUtils;

import java.util.Calendar;

public class PickerFactory {
    public static DatePicker createDatePicker(Activity activity) {
        DatePicker picker = new DatePicker(activity);
        picker.setBackgroundColor(activity.getResources().getColor(R.color.normal_white));
        picker.setDividerVisible(false);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.normal_white));
        picker.setTextColor(activity.getResources().getColor(R.color.normal_txt_black),
                activity.getResources().getColor(R.color.main_text_grey));
        // Empty labels leave no unit text after the wheel values, unlike the 年/月/日 labels in
        // createDatePickerInRange.
        picker.setLabel("", "", "");
        picker.setCancelTextColor(activity.getResources().getColor(R.color.normal_txt_black));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.normal_txt_black));
        picker.setTopLineVisible(false);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10.0F));
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across fields: going back a day from the 1st of a month gives the
        // last day of the previous month, and from March 1 it gives February 28 or 29 depending on
        // the year.
        calendar.add(Calendar.YEAR, -18);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 gives the 1–12 form that setRangeStart(1970, 1, 1)
        // also uses.
        int month = calendar.get(Calendar.MONTH) + 1;
        // The calendar was already moved back eighteen years and one day.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The latest selectable date is one day before the date exactly eighteen years ago. For
        // example, if today is the 15th, the end date is the 14th of the same month, eighteen
        // years back.
        picker.setRangeEnd(year, month, day);
        picker.setRangeStart(1970, 1, 1);
        picker.setResetWhileWheel(false);
        return picker;
    }
    /**
     * start and end are read as {year, month, day}, with month in the same 1–12 form as
     * createDatePicker. Arrays with fewer than three elements throw
     * ArrayIndexOutOfBoundsException.
     */
    public static DatePicker createDatePickerInRange(Activity activity,int[] start,int end[]) {
        DatePicker picker = new DatePicker(activity);
        picker.setBackgroundColor(activity.getResources().getColor(R.color.normal_white));
        picker.setDividerVisible(false);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.normal_white));
        picker.setTextColor(activity.getResources().getColor(R.color.normal_txt_black),
                activity.getResources().getColor(R.color.main_text_grey));
        picker.setLabel("年", "月", "日");
        picker.setCancelTextColor(activity.getResources().getColor(R.color.normal_txt_black));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.normal_txt_black));
        picker.setTopLineVisible(false);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10.0F));
        Calendar calendar = Calendar.getInstance();
        int yearc = calendar.get(Calendar.YEAR);
        int monthc = calendar.get(Calendar.MONTH) + 1;
        int dayc = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        // The bounds are passed through unchecked, so the caller is responsible for keeping start
        // no later than end.
        picker.setRangeEnd(end[0], end[1], end[2]);
        picker.setRangeStart(start[0], start[1], start[2]);
        picker.setResetWhileWheel(false);
        return picker;
    }
    public static LinkagePicker createLinkagePicker(Activity activity) {
        //添加默认的数据源
        LinkagePicker picker = new LinkagePicker<>(activity, new JobDataProvider());
        picker.setBackgroundColor(activity.getResources().getColor(R.color.normal_white));
        picker.setDividerVisible(false);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.normal_white));
        picker.setTextColor(activity.getResources().getColor(R.color.normal_txt_black),
                activity.getResources().getColor(R.color.main_text_grey));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.normal_txt_black));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.normal_txt_black));
        picker.setTopLineVisible(false);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10.0F));
        // The wheels open at the index pair (1, 1) rather than (0, 0).
        picker.setSelectedIndex(1, 1);
        return picker;
    }
    public static OptionPicker createOptionPicker(Activity activity, String[] options) {
        // The options array supplies the wheel entries. Unlike the date pickers, this picker sets
        // no labels.
        OptionPicker picker = new OptionPicker(activity, options);
        picker.setBackgroundColor(activity.getResources().getColor(R.color.normal_white));
        picker.setDividerVisible(false);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.normal_white));
        picker.setTextColor(activity.getResources().getColor(R.color.normal_txt_black),
                activity.getResources().getColor(R.color.main_text_grey));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.normal_txt_black));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.normal_txt_black));
        picker.setTopLineVisible(false);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10.0F));
        // The picker opens on index 1 rather than on the first option.
        picker.setSelectedIndex(1);
        return picker;
    }
}
