package app.shared.core.ui.home.widget;

import android.app.Activity;

import app.config.ui.main.fragment.FilterDialog;

/**
 * The home list's range filter: the full-screen FilterDialog with an age range slider and a
 * video fee range. Confirm hands back the age range and the fee range (the home list sends the
 * latter as startVideoCollectFees/endVideoCollectFees); the dialog keeps the last selection for
 * the next time it opens.
 */
public class TimePicker {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int minAge, int maxAge, int minFee, int maxFee);
    }

    private final FilterDialog dialog = new FilterDialog();

    public void show(Activity activity, final OnTimeSelectedListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog.show3(activity, new FilterDialog.OnFilterConfirmListener() {
            @Override
            public void onFilterConfirm(int minCoin, int maxCoin, int minAge, int maxAge) {
                if (listener != null) {
                    listener.onTimeSelected(minAge, maxAge, minCoin, maxCoin);
                }
            }
        });
    }
}
