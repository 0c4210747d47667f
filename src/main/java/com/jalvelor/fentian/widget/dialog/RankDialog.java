/*
 * Builds a ranking dialog that is anchored to the bottom of the screen at full width, with four
 * checkable rank options, a close icon and a title. Callers set the listeners, the title and the
 * id of the preselected option on the Builder, then call create or show. create configures the
 * window, inflates the layout and hands it to initView, which binds the views and wires the stored
 * listeners. The Builder keeps no reference to the dialog, so apart from a back-press cancel,
 * closing it depends on the listener passed to setButton.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.widget.flowlayout.TextViewCheckable;

public class RankDialog extends Dialog {


    public RankDialog(@NonNull Context context) {
        super(context);
    }

    public RankDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public @BindView(R.id.tv_rank_all)
        TextViewCheckable mTvRankAll;
        public @BindView(R.id.tv_rank_month)
        TextViewCheckable mTvRankMonth;
        public @BindView(R.id.tv_rank_week)
        TextViewCheckable mTvRankWeek;
        public @BindView(R.id.tv_rank_day)
        TextViewCheckable mTvRankDay;
        public @BindView(R.id.rank_iv_close)
        ImageView mIvClose;
        public @BindView(R.id.tv_title)
        TextView mTvTitle;

        private View.OnClickListener mBtnListener;
        private String mTitle;
        private int mCurrentId;
        private View.OnClickListener mTvListener;

        private Context context;

        public Builder setClickListener(View.OnClickListener tvListener) {
            mTvListener = tvListener;
            return this;
        }

        /**
         * initView looks this id up in the inflated dialog_rank layout and toggles that view, so
         * it must be the id of a TextViewCheckable in that layout.
         */
        public Builder setCurrentId(int currentId) {
            mCurrentId = currentId;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setButton(View.OnClickListener btnListener) {
            this.mBtnListener = btnListener;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * Runs before setContentView, so the title and listeners are already in place when the
         * dialog appears. All four options share mTvListener, which receives the clicked view as
         * its argument.
         */
        private void initView(View layout) {
            ButterKnife.bind(this, layout);
            mIvClose.setOnClickListener(mBtnListener);
            TextViewCheckable view = layout.findViewById(mCurrentId);
            view.toggle();
            mTvTitle.setText(mTitle);
            mTvRankAll.setOnClickListener(mTvListener);
            mTvRankDay.setOnClickListener(mTvListener);
            mTvRankMonth.setOnClickListener(mTvListener);
            mTvRankWeek.setOnClickListener(mTvListener);
        }

        public RankDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RankDialog dialog = new RankDialog(context, R.style.dialog_bottom_full);
            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            // With the decor padding cleared and the width set to MATCH_PARENT below, the content
            // spans the whole screen width at the bottom.
            decorView.setPadding(0, 0, 0, 0);

            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // 通过布局文件创建布局
            View layout = inflater.inflate(R.layout.dialog_rank, null);
            initView(layout);
            dialog.setCancelable(true);
            dialog.setContentView(layout);

            return dialog;
        }

        /**
         * Same as create, then shows the dialog and returns it so the caller can dismiss it later.
         */
        public RankDialog show() {
            RankDialog dialog = create();
            dialog.show();

            return dialog;
        }


    }
}
