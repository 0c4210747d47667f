/*
 * Shows the outcome of a withdrawal from the CashSuccessResponse that CashBankCardActivity passes
 * as the data extra: bank name, account number, requested amount, fee and the amount actually
 * paid. Without that extra the screen closes at once. Otherwise the back and complete buttons both
 * just finish it.
 */
package com.jalvelor.fentian.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CashSuccessResponse;
import com.jalvelor.fentian.ui.base.SimpleActivity;

public class CashSuccessActivity extends SimpleActivity {

    private CashSuccessResponse response;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_cash_type)
    public TextView mTvCashType;
    @BindView(R.id.tv_cash_account)
    public TextView mTvCashAccount;
    @BindView(R.id.tv_cash_money)
    public TextView mTvCashMoney;
    @BindView(R.id.tv_cash_fee)
    public TextView mTvCashFee;
    @BindView(R.id.cash_actual)
    public TextView mCashActual;
    @BindView(R.id.btn_complete)
    public Button mBtnComplete;

    @OnClick({R.id.iv_return, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                this.finish();
                break;
            case R.id.btn_complete:
                complete();
                break;
        }
    }

    public void complete() {
        this.finish();
    }

    @Override
    public void initView2() {
        // Read once at setup, under the same key the sending screen used.
        response = (CashSuccessResponse) getIntent().getSerializableExtra("data");
        if (response != null) {
            mTvCashType.setText(response.bankName);
            mTvCashAccount.setText(response.accountNo);
            // Each of the three amounts is formatted through the price string resource as its
            // single argument.
            mTvCashMoney.setText(getString(R.string.price,response.price));
            mTvCashFee.setText(getString(R.string.price,response.serviceCharge));
            mCashActual.setText(getString(R.string.price,response.realPrice));
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_success;
    }

}
