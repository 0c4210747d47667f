/*
 * Builds a full-screen filter dialog that lets the user pick one coin range from five fixed
 * options and an age range on a two-thumb slider. The dialog's click handlers, the slider listener
 * and applyCoinRange all write the shared minCoin, maxCoin, minAge and maxAge fields. The confirm
 * button reads those fields and passes them to the listener. The dialog is built once on the first
 * show3 call and only reshown after that, so its selections carry over between showings.
 */
package app.config.ui.main.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.widget.dialog.AlertDialog;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public class FilterDialog {
    public static final String TAG = "FilterDialog";

    private AlertDialog dialog;
    private RangeSeekBar ageSeekBar;
    private TextView ageText, selectedCoinText, coinDefaultText, coin50To200Text, coin201To300Text, coin301To400Text, coin401To500Text;

    /**
     * Both values stay 0 until applyCoinRange first runs, which the first show3 call does right
     * after building the dialog.
     */
    private int minCoin, maxCoin;
    /**
     * These defaults match the 18 to 60 values that setupAgeSlider and the restore-default button
     * put on the slider.
     */
    private int minAge = 18, maxAge = 60;
    private Activity mContext;

    /**
     * The button handlers are created only on the first call, so they keep the listener passed
     * that time; later calls just reshow the dialog. mContext is still replaced on every call and
     * is used for the labels and the string lookups.
     */
    public void show3(Activity context, final OnFilterConfirmListener listener) {
        this.mContext = context;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.DialogLoading)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setContentView(R.layout.dialog_filter)
                    .setText(R.id.tv_right, context.getString(R.string.txt_restore_default))
                    .setClickListener(R.id.tv_return, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setClickListener(R.id.tv_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Restore default selects the default coin option and moves both
                            // slider thumbs back to 18 and 60.
                            applyCoinRange(coinDefaultText);
                            ageSeekBar.setValue(18, 60);
                        }
                    })
                    .setClickListener(R.id.btn_ensure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a null listener the ranges are discarded and the dialog only
                            // closes.
                            if (listener != null) listener.onFilterConfirm(minCoin, maxCoin, minAge, maxAge);
                            dialog.dismiss();
                        }
                    })
                    .setClickListener(R.id.tv_coin_default, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyCoinRange(coinDefaultText);
                        }
                    })
                    .setClickListener(R.id.tv_coin50_200, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyCoinRange(coin50To200Text);
                        }
                    })
                    .setClickListener(R.id.tv_coin201_300, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyCoinRange(coin201To300Text);
                        }
                    })
                    .setClickListener(R.id.tv_coin301_400, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyCoinRange(coin301To400Text);
                        }
                    })
                    .setClickListener(R.id.tv_coin401_500, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyCoinRange(coin401To500Text);
                        }
                    })
                    .show();
            // These lookups run once, when the dialog is first built; the fields then stay bound
            // for every later reshow.
            ageText = dialog.findViewById(R.id.tv_choose_age);
            ageText.setText(mContext.getString(R.string.tx_choose_age, String.valueOf(minAge), String.valueOf(maxAge)));
            coinDefaultText = dialog.findViewById(R.id.tv_coin_default);
            coin50To200Text = dialog.findViewById(R.id.tv_coin50_200);
            coin201To300Text = dialog.findViewById(R.id.tv_coin201_300);
            coin301To400Text = dialog.findViewById(R.id.tv_coin301_400);
            coin401To500Text = dialog.findViewById(R.id.tv_coin401_500);
            ageSeekBar = dialog.findViewById(R.id.range_seek_bar);
            setupAgeSlider(ageSeekBar);
            // Preselects the default option. A confirm made without touching the coin options then
            // sends whatever range that view's text maps to in applyCoinRange.
            applyCoinRange(coinDefaultText);
        } else dialog.show();
    }

    private void setupAgeSlider(RangeSeekBar seekBar) {
        seekBar.setTypeface(Typeface.DEFAULT_BOLD);
        seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
        // The "0" pattern shows the indicator values as whole numbers.
        seekBar.setIndicatorTextDecimalFormat("0");
        seekBar.setValue(18, 60);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Adding 0.5 before the int cast rounds half up for these non-negative values:
                // 24.6 becomes 25, while 24.4 becomes 24.
                int min = (int) (leftValue + 0.5);
                int max = (int) (rightValue + 0.5);
                minAge = min;
                maxAge = max;
                // If the thumbs have crossed, the two values are swapped so minAge never exceeds
                // maxAge. For example, left 40 and right 30 give minAge 30 and maxAge 40.
                if (max < min){
                    minAge = max;
                    maxAge = min;
                }
                ageText.setText(mContext.getString(R.string.tx_choose_age, String.valueOf(minAge), String.valueOf(maxAge)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {}
        });
    }

    /**
     * Callback for the confirm button. It receives the coin range first, then the age range, each
     * as inclusive-looking min and max ints.
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirm(int minCoin, int maxCoin, int minAge, int maxAge);
    }

    /**
     * Moves the selected highlight from the previous option to this one, then maps the option's
     * displayed text to a coin range. The text is compared against each range's string resource.
     * If the text matches none of them, minCoin and maxCoin keep their previous values. The checks
     * are separate ifs, so if two resource strings were equal the last match would win.
     */
    private void applyCoinRange(TextView textView) {
        if (selectedCoinText != null) selectedCoinText.setSelected(false);
        textView.setSelected(true);
        selectedCoinText = textView;

        String coinRangeText = textView.getText().toString();
        String noLimitString = mContext.getString(R.string.txt_no_limit);
        String coin50To200String = mContext.getString(R.string.txt_coin50_200);
        String coin201to300String = mContext.getString(R.string.txt_coin201_300);
        String coin301to400String = mContext.getString(R.string.txt_coin301_400);
        String coin401to500String = mContext.getString(R.string.txt_coin401_500);
        // "No limit" maps to 50 to 500, the span covered by the four narrower options together.
        if (noLimitString.equals(coinRangeText)) {
            minCoin = 50;
            maxCoin = 500;
        }
        if (coin50To200String.equals(coinRangeText)) {
            minCoin = 50;
            maxCoin = 200;
        }
        if (coin201to300String.equals(coinRangeText)) {
            minCoin = 201;
            maxCoin = 300;
        }
        if (coin301to400String.equals(coinRangeText)) {
            minCoin = 301;
            maxCoin = 400;
        }
        if (coin401to500String.equals(coinRangeText)) {
            minCoin = 401;
            maxCoin = 500;
        }
    }
}
