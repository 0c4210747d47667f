/*
 * Shows a dialog anchored to the bottom of the screen that lists banks in a vertical RecyclerView
 * above a complete button. The caller gives Builder the adapter and the button's click listener.
 * create then sets up the window, inflates the layout, binds the views through ButterKnife and
 * hands both objects to the views. Handling row choices and what the button does is left to the
 * supplied adapter and listener.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelor.fentian.R;

public class ChooseBankDialog extends Dialog {
    public ChooseBankDialog(Context context) {
        super(context);
    }

    public ChooseBankDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        //银行列表
        @BindView(R.id.bank_recycler)
        public RecyclerView mBankRecycler;
        //完成按钮
        @BindView(R.id.btn_complete)
        public Button mBtnComplete;

        private Context mContext;
        /**
         * Both are read only in initView during create, so setAdapter and setButton must be called
         * before create or show.
         */
        private RecyclerView.Adapter mAdapter;
        private android.view.View.OnClickListener mBtnListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public ChooseBankDialog show() {
            ChooseBankDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * 将用户传进来的设置Adapter给RecyclerView
         */
        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.mAdapter = adapter;
            return this;
        }

        /**
         * 将用户的点击事件赋给确定按钮
         */
        public Builder setButton(android.view.View.OnClickListener btnListener) {
            this.mBtnListener = btnListener;
            return this;
        }

        /**
         * 将所有布局项赋给控件
         */
        private void initView(View view) {
            ButterKnife.bind(this, view);

            // The button does not dismiss the dialog by itself; closing after a choice is up to
            // mBtnListener.
            mBtnComplete.setOnClickListener(mBtnListener);
            mBankRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false));
            mBankRecycler.setAdapter(mAdapter);

        }

        public ChooseBankDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ChooseBankDialog dialog = new ChooseBankDialog(mContext, R.style.dialog_bottom_full);
            // The window has no decor padding, sits at the bottom and spans the full width with
            // wrapped height.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            View layout = inflater.inflate(R.layout.dialog_choose_bank, null);
            initView(layout);

            // Always cancelable, whatever the caller sets.
            dialog.setCancelable(true);
            dialog.setContentView(layout);

            return dialog;
        }
    }
}
