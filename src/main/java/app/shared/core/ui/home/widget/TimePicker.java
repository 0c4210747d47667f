package app.shared.core.ui.home.widget;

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

/**
 * The home list's range filter: wheels for the lowest and highest age and the lowest and highest
 * height, in a dialog at the bottom. Confirm hands the four values back (a "from" above its "to"
 * is swapped first) and the dialog remembers them for the next time it opens.
 */
public class TimePicker {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int minAge, int maxAge, int minHeight, int maxHeight);
    }

    private static final int AGE_MIN = 18;
    private static final int AGE_MAX = 60;
    private static final int HEIGHT_MIN = 140;
    private static final int HEIGHT_MAX = 200;

    private int minAge = AGE_MIN;
    private int maxAge = AGE_MAX;
    private int minHeight = HEIGHT_MIN;
    private int maxHeight = HEIGHT_MAX;
    private Dialog dialog;

    public void show(Activity activity, final OnTimeSelectedListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (15 * density);
        TextView cancel = button(activity, "取消", pad);
        TextView title = button(activity, "年龄 / 身高", pad);
        TextView ok = button(activity, "确定", pad);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(ok);
        root.addView(top);

        final NumberPicker minAgeWheel = wheel(activity, AGE_MIN, AGE_MAX, minAge);
        final NumberPicker maxAgeWheel = wheel(activity, AGE_MIN, AGE_MAX, maxAge);
        final NumberPicker minHeightWheel = wheel(activity, HEIGHT_MIN, HEIGHT_MAX, minHeight);
        final NumberPicker maxHeightWheel = wheel(activity, HEIGHT_MIN, HEIGHT_MAX, maxHeight);
        LinearLayout labels = new LinearLayout(activity);
        LinearLayout wheels = new LinearLayout(activity);
        String[] names = {"最小年龄", "最大年龄", "最低身高", "最高身高"};
        NumberPicker[] all = {minAgeWheel, maxAgeWheel, minHeightWheel, maxHeightWheel};
        for (int i = 0; i < all.length; i++) {
            TextView label = new TextView(activity);
            label.setText(names[i]);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.parseColor("#999999"));
            labels.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels.addView(all[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(labels);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minAge = Math.min(minAgeWheel.getValue(), maxAgeWheel.getValue());
                maxAge = Math.max(minAgeWheel.getValue(), maxAgeWheel.getValue());
                minHeight = Math.min(minHeightWheel.getValue(), maxHeightWheel.getValue());
                maxHeight = Math.max(minHeightWheel.getValue(), maxHeightWheel.getValue());
                d.dismiss();
                if (listener != null) {
                    listener.onTimeSelected(minAge, maxAge, minHeight, maxHeight);
                }
            }
        });

        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog = d;
        d.show();
    }

    private static TextView button(Activity activity, String text, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static NumberPicker wheel(Activity activity, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }
}
