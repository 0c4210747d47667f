/*
 * Shows a full-width payment sheet at the bottom of the screen for a given price, lets the user
 * pick one of two payment methods, and reports the choice through PayDialogListener. Builder
 * stores the context and the listener, and show creates and displays the dialog. create wires
 * three click handlers whose only shared state is the visibility of the two selection marks. The
 * pay button reads that state: aliPay when the Alipay mark is visible, otherwise wxPay.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvelor.fentian.R;

public class PayDialog extends Dialog {
    /**
     * Each Builder constructor overwrites this, so it holds the most recently constructed Builder.
     */
    public static Builder mBuilder;
    public PayDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    public static class Builder {
        private Context mContext;
        private String price;
        private PayDialogListener mPayDialogListener;

        public Builder(Context context, String price) {
            this.price = price;
            mContext = context;
            mBuilder = this;
        }

        /**
         * The price passed here is the one that create displays and hands to the listener, because
         * create's parameter shadows the field set by the constructor.
         */
        public PayDialog show(String price) {
            PayDialog dialog = create(price);
            dialog.show();
            return dialog;
        }

        private PayDialog create(String price) {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PayDialog dialog = new PayDialog(mContext, R.style.dialog_bottom_full);

            // The window is set up before the content is added: bottom gravity, zero decor padding
            // and MATCH_PARENT width make the sheet span the screen at the bottom edge, and its
            // height wraps the content.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//消除边距
            lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
            dialogWindow.setAttributes(lp);

            View layout = inflater.inflate(R.layout.dialog_rechage, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final View aliIv = layout.findViewById(R.id.iv_alipay_sel);
            final View wechatIv = layout.findViewById(R.id.iv_wxpay_sel);
            TextView tvMoney = layout.findViewById(R.id.tv_recharge_money);
            TextView tvFlower = layout.findViewById(R.id.tv_recharge_flower);
            tvMoney.setText(price + mContext.getString(R.string.txt_rmb_unit));
            // The recharge-count format string receives the price string as its argument.
            tvFlower.setText(String.format(mContext.getString(R.string.txt_recharge_flower_cnt), price));
            // Tapping a payment-method row shows that row's mark and hides the other, so after
            // either tap exactly one mark is visible.
            layout.findViewById(R.id.rl_ali_pay_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    aliIv.setVisibility(View.VISIBLE);
                    wechatIv.setVisibility(View.GONE);
                }
            });
            layout.findViewById(R.id.rl_wx_pay_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    aliIv.setVisibility(View.GONE);
                    wechatIv.setVisibility(View.VISIBLE);
                }
            });
            layout.findViewById(R.id.btn_to_recharge).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls wxPay whenever the Alipay mark is not visible, which includes any
                    // initial layout state where neither mark is shown. setPayDialogListener must
                    // have been called before this click, and the dialog is not dismissed here.
                    if (aliIv.getVisibility() == View.VISIBLE) {
                        mPayDialogListener.aliPay(price);
                    } else {
                        mPayDialogListener.wxPay(price);
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * 设置充值界面回调
         */
        public Builder setPayDialogListener(PayDialogListener listener) {
            mPayDialogListener = listener;
            return this;
        }
    }

    public interface PayDialogListener {
        void aliPay(String price);
        void wxPay(String price);
    }
}
