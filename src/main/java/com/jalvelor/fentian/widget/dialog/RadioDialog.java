/*
 * Shows a bottom sheet with a single-choice list of strings and one button. Builder collects the
 * strings, the highlighted position, the button text and listener, and an item listener. create
 * sets up a full-width bottom window, and initView builds a RecyclerView whose adapter colours the
 * selected row and gives each row a top, middle or bottom background. Tapping a row calls the item
 * listener and dismisses the dialog. Tapping the button calls its listener with -1, or dismisses
 * the dialog when no listener is set.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;

import java.util.List;

/**
 * 底部弹出的单选列表对话框
 */
public class RadioDialog extends Dialog {

    public RadioDialog(Context context) {
        super(context);
    }

    public RadioDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context context;

        private String mBtnText;
        private DialogInterface.OnClickListener mBtnListener;
        /**
         * Defaults to 0, so the first row is highlighted unless setPosition is called; a value
         * outside the list's range highlights no row.
         */
        private int selPosition;
        private List<String> data;
        private BaseQuickAdapter.OnItemClickListener onCheckListener;

        public Builder(Context context) {
            this.context = context;
        }

        public RadioDialog show() {
            RadioDialog mDialog = create();
            mDialog.show();
            return mDialog;
        }

        public RadioDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final RadioDialog mDialog = new RadioDialog(context, R.style.dialog_bottom_full);

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp;
            // Zero decor padding, bottom gravity and MATCH_PARENT width make the sheet span the
            // screen at the bottom edge, and its height wraps the list.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.BOTTOM);

            lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
            dialogWindow.setAttributes(lp);

            View layout = inflater.inflate(R.layout.dialog_radio, null);
            initView(mDialog, layout);
            mDialog.setCancelable(true);

            mDialog.setContentView(layout);

            return mDialog;
        }

        private void initView(final RadioDialog dialog, View layout) {
            RecyclerView radioRv = layout.findViewById(R.id.dialog_radio_rv);
            Button btn = layout.findViewById(R.id.dialog_radio_btn);
            // Without button text, the button keeps the text set in the layout.
            if (CommonUtils.isNotEmptyString(mBtnText)) {
                btn.setText(mBtnText);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnListener != null) {
                        // -1 equals DialogInterface.BUTTON_POSITIVE. When a listener is set,
                        // dismissing the dialog is left to that listener.
                        mBtnListener.onClick(dialog, -1);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            radioRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_radio, data) {
                @Override
                public void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.dialog_radio_tv, item);
                    int position = helper.getAdapterPosition();
                    TextView radioTv = helper.getView(R.id.dialog_radio_tv);
                    // The tag stores the row's original text colours the first time a view is
                    // bound. Row views are recycled, so a view that was once highlighted blue can
                    // later be restored from this stored value.
                    if (radioTv.getTag() == null) {
                        radioTv.setTag(radioTv.getTextColors());
                    }
                    if (selPosition == position) {
                        helper.setTextColor(R.id.dialog_radio_tv, mContext.getResources().getColor(R.color.main_blue));
                    } else {
                        radioTv.setTextColor((ColorStateList) radioTv.getTag());
                    }

                    // The first row gets the top background; the last row gets the bottom
                    // background and hides its divider; every other row gets the middle one. In a
                    // one-item list, position 0 matches first, so that row gets the top background
                    // and keeps its divider.
                    if (position == 0) {
                        helper.setBackgroundRes(R.id.dialog_radio_tv, R.drawable.bg_dialog_radio_top);
                    } else if (position == data.size() - 1) {
                        helper.setBackgroundRes(R.id.dialog_radio_tv, R.drawable.bg_dialog_radio_bottom);
                        helper.setVisible(R.id.dialog_radio_divider, false);
                    } else {
                        helper.setBackgroundRes(R.id.dialog_radio_tv, R.drawable.bg_dialog_radio_mid);
                    }
                }
            };
            // The click handler is installed only when onCheckListener is set; without it, tapping
            // a row does nothing. selPosition is not updated on a tap, because the dialog closes
            // right after the tap is reported.
            if (onCheckListener != null) {
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        onCheckListener.onItemClick(adapter, view, position);
                        dialog.dismiss();
                    }
                });
            }
            radioRv.setAdapter(adapter);
        }

        public Builder setPosition(int pos) {
            this.selPosition = pos;
            return this;
        }

        /**
         * Unlike the other setters, this one and setOnCheckListener return void, so neither can be
         * chained. Both must be called before create.
         */
        public void setData(List<String> data) {
            this.data = data;
        }

        public Builder setButton(String btn, DialogInterface.OnClickListener listener) {
            this.mBtnText = btn;
            this.mBtnListener = listener;
            return this;
        }

        public void setOnCheckListener(BaseQuickAdapter.OnItemClickListener listener) {
            this.onCheckListener = listener;
        }
    }
}
