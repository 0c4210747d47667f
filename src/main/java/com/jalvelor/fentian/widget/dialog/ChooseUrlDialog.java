/*
 * Lets the user pick an address from a radio list and stores the choice in preferences.
 * Builder.initView adds one radio button per entry of R.array.url_list, rewrites the first three
 * from the saved or default address, and preselects and labels the button matching the saved
 * choice. On the complete button, the selected text is saved under "url", isNativeUrl is saved
 * from the button's position, and the slash-adjusted text becomes MsApplication.alternateBaseUrl.
 * mCurrentRb carries the selection between the list, the radio listeners and the complete button.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.LogUtils2;
import app.util.SpUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;

import java.util.Arrays;
import java.util.List;

public class ChooseUrlDialog extends Dialog {
    public ChooseUrlDialog(Context context) {
        super(context);
    }

    public ChooseUrlDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public static final String TAG = "Builder";
        @BindView(R.id.current_url)
        public TextView mTvCurrentUrl;

        @BindView(R.id.btn_complete)
        public Button mBtnComplete;
        /**
         * Set by preselection or by a radio click; it stays null when nothing matches and nothing
         * is clicked.
         */
        public RadioButton mCurrentRb;
        @BindView(R.id.dialog_rg)
        public RadioGroup mDialogRg;

        private Context mContext;
        /**
         * Assigned only by show(), and the complete button dismisses through it, so the dialog
         * must be opened with show().
         */
        private ChooseUrlDialog mDialog;

        public Builder(Context context) {
            this.mContext = context;
        }

        public ChooseUrlDialog show() {
            mDialog = create();
            mDialog.show();
            return mDialog;
        }

        /**
         * 将所有布局项赋给控件
         */
        private void initView(View view) {
            ButterKnife.bind(this, view);
            mBtnComplete.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {

                    // With no selection the click does nothing and the dialog stays open.
                    if (mCurrentRb == null) {
                        return;
                    }
                    String currentUrl = mCurrentRb.getText().toString();
                    MsApplication.getPreferenceHelper().putString("url", currentUrl);

                    // A child index above 2 stores isNativeUrl true, and indexes 0 to 2 store
                    // false.
                    int index = mDialogRg.indexOfChild(mCurrentRb);
                    if (index > 2) {
                        MsApplication.getPreferenceHelper().putBoolean("isNativeUrl", Boolean.TRUE);
                    } else {
                        MsApplication.getPreferenceHelper().putBoolean("isNativeUrl", Boolean.FALSE);
                    }
                    Boolean isNativeUrl = MsApplication.getPreferenceHelper().getBoolean("isNativeUrl", false);

                    // The trailing slash is made to match MsApplication.baseUrl: with a slash
                    // there, "abc" becomes "abc/", otherwise "abc/" becomes "abc". The saved "url"
                    // preference keeps the unadjusted text.
                    if (MsApplication.baseUrl.endsWith("/")) {
                        if (!currentUrl.endsWith("/")) {
                            currentUrl = currentUrl + "/";
                        }
                    } else {
                        if (currentUrl.endsWith("/")) {
                            currentUrl = currentUrl.substring(0, currentUrl.length() - 1);
                        }
                    }
                    LogUtils2.debug(TAG, "isNativeUrl = " + isNativeUrl);
                    MsApplication.alternateBaseUrl = currentUrl;
                    LogUtils2.debug(TAG, "isNativeUrl = " + isNativeUrl);
                    mDialog.dismiss();
                }
            });

            boolean isNativeUrl = MsApplication.getPreferenceHelper().getBoolean("isNativeUrl", false);
            SpUtils preferenceHelper = MsApplication.getPreferenceHelper();
            String url = "http://dev.api.example/";
            // If isNativeUrl is false, url takes the saved address and nativeUrl is cleared; if
            // true, url keeps the default and nativeUrl holds the saved address.
            String nativeUrl = preferenceHelper.getString("url", "http://dev.api.example/");

            if (!isNativeUrl) {
                url = nativeUrl;
                nativeUrl = "";
            }

            List<String> urlList = Arrays.asList(mContext.getResources().getStringArray(R.array.url_list));
            for (int i = 0; i < urlList.size(); i++) {
                String result = urlList.get(i);

                if (i < 3) {
                    if (isNativeUrl) {
                        // The text before the first '.' of url is replaced by the entry: with url
                        // "p.q/" and entry "r" the button reads "r.q/". A url with no '.' makes
                        // substring throw.
                        result = url.replace(url.substring(0, url.indexOf(".")), result);
                    } else {
                        result = url.replace(url.substring(0, url.indexOf(".")), result);
                    }
                }

                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setText(result);
                mDialogRg.addView(radioButton);
                // A click only records the button; nothing is saved until the complete button is
                // pressed.
                radioButton.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        mCurrentRb = ((RadioButton) view);
                    }
                });

                // A button equal to url, or in native mode one equal to nativeUrl, is preselected;
                // a later match overrides an earlier one and relabels the current address.
                if (url.equals(result)) {
                    mCurrentRb = radioButton;
                    mTvCurrentUrl.setText("当前地址:" + result);
                }
                if (isNativeUrl && nativeUrl.equals(result)) {
                    mCurrentRb = radioButton;
                    mTvCurrentUrl.setText("当前地址:" + result);
                }

            }
            if (mCurrentRb != null) {
                mCurrentRb.setChecked(true);
            }
        }

        public ChooseUrlDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // initView runs before setContentView, so the list and its preselection are ready
            // before the dialog is shown.
            final ChooseUrlDialog dialog = new ChooseUrlDialog(mContext, R.style.Dialog);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            View layout = inflater.inflate(R.layout.dialog_choose_url, null);
            initView(layout);

            dialog.setCancelable(true);
            dialog.setContentView(layout);

            return dialog;
        }
    }
}
