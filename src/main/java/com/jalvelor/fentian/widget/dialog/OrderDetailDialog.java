/*
 * Builds and shows a dialog with the details of one order, taken from a DialogOrderDetailBean.
 * Builder collects the data and the cancelable flag, create makes the dialog with the Dialog
 * style, and initView inflates the layout, binds the view fields with ButterKnife and fills them
 * from the bean. Amounts use two-decimal text and the string-resource unit, but billType 1 uses
 * truncated whole numbers and its own unit. Positive amounts get a plus sign and green text, and
 * other amounts are grey.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import app.image.GlideImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.DialogOrderDetailBean;

public class OrderDetailDialog extends Dialog {

    public OrderDetailDialog(Context context) {
        super(context);
    }

    public OrderDetailDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * The view fields are public so the binding class can assign and clear them directly.
     */
    public static class Builder {
        private Context mContext;

        /**
         * create sets this and onViewClicked reads it, so the close image always dismisses the
         * dialog from the latest create call.
         */
        private OrderDetailDialog mDialog;

        @BindView(R.id.iv_photo)
        public ImageView mIvPhoto;
        @BindView(R.id.tv_order_type)
        public TextView mTvOrderType;
        @BindView(R.id.tv_order_coin)
        public TextView mTvOrderCoin;
        @BindView(R.id.tv_target_id)
        public TextView mTvTargetId;
        @BindView(R.id.tv_order_type1)
        public TextView mTvOrderType1;
        @BindView(R.id.tv_order_coin1)
        public TextView mTvOrderShouldFee;
        @BindView(R.id.tv_order_service_fee)
        public TextView mTvOrderServiceFee;
        @BindView(R.id.tv_real_fee)
        public TextView mTvRealFee;
        @BindView(R.id.tv_order_time)
        public TextView mTvOrderTime;
        @BindView(R.id.tv_order_num)
        public TextView mTvOrderNum;
        @BindView(R.id.tv_order_remark)
        public TextView mTvOrderRemark;
        @BindView(R.id.dialog_content)
        public LinearLayout mDialogContent;
        @BindView(R.id.iv_close)
        public ImageView mIvClose;
        @BindView(R.id.layout_customer_id)
        public LinearLayout mLayoutCustomerId;
        @BindView(R.id.tv_text_coin1)
        public TextView mTvTextShouldText;
        @BindView(R.id.tv_text_real_fee)
        public TextView mTvTextRealFee;
        @BindView(R.id.layout_remark)
        public LinearLayout mLayoutRemark;
        @BindView(R.id.tv_sever_fee)
        public TextView mTvSeverFee;

        private DialogOrderDetailBean data;
        /**
         * Defaults to true and is applied inside initView, so setCancelable must be called before
         * create or show to take effect.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setData(DialogOrderDetailBean data) {
            this.data = data;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public OrderDetailDialog show() {
            OrderDetailDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * setData must be called first, because initView reads the bean's fields without a null
         * check. Each call builds a new dialog and rebinds the view fields to its freshly inflated
         * layout.
         */
        public OrderDetailDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDialog = new OrderDetailDialog(mContext, R.style.Dialog);
            initView(inflater, mDialog);
            return mDialog;
        }

        private void initView(LayoutInflater inflater, OrderDetailDialog dialog) {
            View layout = inflater.inflate(R.layout.dialog_order_detail, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(cancelable);
            dialog.setContentView(layout);
            // Binding must come before the field writes below, because every view field stays null
            // until ButterKnife fills it from this layout.
            ButterKnife.bind(this, layout);

            GlideImageLoader.loadCircle(mContext, data.photo, mIvPhoto);
            mTvOrderType.setText(data.description);
            mTvOrderType1.setText(data.billTypeText);
            String unit = mContext.getString(R.string.hb_unit);
            // For billType 1, a fixed unit string replaces the unit from the string resource.
            if (data.billType == 1) {
                unit = "小纸条";
            }

            String real = CommonUtils.formatTwoDecimals(data.actualHarvest) + unit;
            String receive = CommonUtils.formatTwoDecimals(data.receivable) + unit;
            String serveFee = CommonUtils.formatTwoDecimals(data.serviceFee) + unit;
            // The scale is cast to int, which truncates it: a serverFeeScale of 5.5 shows as 5%.
            mTvSeverFee.setText("交易服务费(" + (int)data.serverFeeScale + "%):");

            // Replaces the two-decimal strings with casts to int, which truncate toward zero: an
            // actualHarvest of 12.9 becomes "12" plus the unit, and -3.7 becomes "-3".
            if (data.billType == 1) {
                real = (int) data.actualHarvest + unit;
                receive = (int) data.receivable + unit;
                serveFee = (int) data.serviceFee + unit;
            }

            // Zero or negative values are shown as formatted, so a negative value keeps its own
            // minus sign, in grey and with the spending label. Positive values get an explicit "+"
            // prefix, green text and the income label.
            if (data.actualHarvest <= 0) {
                mTvOrderCoin.setText(real);
                mTvRealFee.setText(real);
                mTvOrderCoin.setTextColor(mContext.getResources().getColor(R.color.main_text_grey));
                mTvRealFee.setTextColor(mContext.getResources().getColor(R.color.main_text_grey));
                mTvTextRealFee.setText("实际支出: ");
            } else {
                mTvOrderCoin.setText("+" + real);
                mTvRealFee.setText("+" + real);
                mTvOrderCoin.setTextColor(mContext.getResources().getColor(R.color.main_text_green));
                mTvRealFee.setTextColor(mContext.getResources().getColor(R.color.main_text_green));
                mTvTextRealFee.setText("实际收入: ");
            }

            // TextUtils.isEmpty treats null and "" alike, so the whole customer-id row is hidden
            // when there is no id.
            if (TextUtils.isEmpty(data.customerId)) {
                mLayoutCustomerId.setVisibility(View.GONE);
            } else {
                mTvTargetId.setText(data.customerId);
                mLayoutCustomerId.setVisibility(View.VISIBLE);
            }

            // Applies the same sign rule as actualHarvest but is driven by receivable, so the two
            // rows can show different colours and labels.
            if (data.receivable <= 0) {
                mTvOrderShouldFee.setText(receive);
                mTvOrderShouldFee.setTextColor(mContext.getResources().getColor(R.color.main_text_grey));
                mTvTextShouldText.setText("应该支出: ");
            } else {
                mTvOrderShouldFee.setText("+" + receive);
                mTvOrderShouldFee.setTextColor(mContext.getResources().getColor(R.color.main_text_green));
                mTvTextShouldText.setText("应该收入: ");
            }

            // The service fee is shown without a sign prefix or colour change.
            mTvOrderServiceFee.setText(serveFee);

            mTvOrderTime.setText(CommonUtils.formatFullDateTime(data.createTime));
            mTvOrderNum.setText(data.associatedSerialNo);

            // A null or empty remark shows a fixed placeholder text instead of an empty line.
            if (TextUtils.isEmpty(data.remark)) {
                mTvOrderRemark.setText("无");
            } else {
                mTvOrderRemark.setText(data.remark);
            }
        }

        @OnClick({R.id.iv_close})
        public void onViewClicked(View view) {
            // Only iv_close has a case; any other id falls through with no action. mDialog has to
            // have been set by create before a click arrives.
            switch (view.getId()) {
                case R.id.iv_close:
                    mDialog.dismiss();
                    break;
            }
        }
    }
}
