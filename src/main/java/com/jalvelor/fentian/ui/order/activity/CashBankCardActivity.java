/*
 * Handles withdrawal to a bound bank card. On every start, onStart clears the amount and reloads
 * the capital account, storing the reply in alipayResponse and calling onDataLoaded. onDataLoaded
 * shows the total and withdrawable balances, plus either the first account with isBank 1 or an
 * add-account row. Both of those rows open CashBankAccountActivity; the existing-account row
 * passes the current account so it can be edited. applyCash checks the amount against the
 * withdrawable balance and requires a bound card, then requests the withdrawal and opens
 * CashSuccessActivity on status 1.
 */
package com.jalvelor.fentian.ui.order.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CashAccount;
import com.jalvelor.fentian.module.bean.CashAlipayResponse;
import com.jalvelor.fentian.module.bean.CashSuccessResponse;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;

import java.util.List;

public class CashBankCardActivity extends SimpleActivity {

    public static final String TAG = "CashBankCardActivity";
    /**
     * Latest getCapitalAccount reply; null until the first load started in onStart completes.
     */
    private CashAlipayResponse alipayResponse;
    /**
     * The account that withdrawals go to, taken from that reply; null means no card is bound.
     */
    private CashAccount selectedAccount;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_total_bal)
    public TextView mTvTotalBal;
    @BindView(R.id.tv_cash_available)
    public TextView mTvCashAvailable;
    @BindView(R.id.cash_edt)
    public EditText mCashEdt;
    @BindView(R.id.cash_rule)
    public TextView mCashRule;
    @BindView(R.id.layout_bank_account)
    public RelativeLayout mLayoutBankAccount;
    @BindView(R.id.iv_add_account)
    public ImageView mIvAddAccount;
    @BindView(R.id.layout_add_account)
    public RelativeLayout mLayoutAddAccount;
    @BindView(R.id.btn_apply_cash)
    public Button mBtnApplyCash;
    @BindView(R.id.cash_card_iv)
    public ImageView mCashIv;
    @BindView(R.id.cash_card_name)
    public TextView mCashCardName;
    @BindView(R.id.cash_card_num)
    public TextView mCashCardNum;

    @OnClick({R.id.iv_return, R.id.tv_right, R.id.btn_apply_cash, R.id.layout_add_account, R.id.layout_bank_account,R.id.cash_rule})
    public void onViewClicked(View view) {
        // One intent serves both account rows; only the existing-account row adds the data extra.
        Intent intent = new Intent(activity, CashBankAccountActivity.class);
        switch (view.getId()) {
            case R.id.iv_return:
                this.finish();
                break;
            case R.id.tv_right:
                // Switches to the Alipay withdrawal screen and finishes this one instead of
                // stacking both.
                launchActivity(new Intent(activity, CashAlipayActivity.class));
                this.finish();
                break;
            case R.id.btn_apply_cash:
                applyCash();
                break;
            case R.id.layout_add_account:
                this.launchActivity(intent);
                break;
            case R.id.layout_bank_account:
                // Passes the current account so the edit screen pre-fills.
                intent.putExtra("data", selectedAccount);
                this.launchActivity(intent);
                break;
            case R.id.cash_rule:
                Intent intent1 = new Intent(activity, WebViewActivity.class);
                intent1.putExtra("url", "");
                intent1.putExtra("title", getString(R.string.cash_rule));
                launchActivity(intent1);
            default:
                break;
        }
    }

    @Override
    public void initView2() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_bank_card;
    }

    @Override
    public void onStart() {
        super.onStart();
        mTvTitle.setText(getString(R.string.cash_to_bank_card));
        mTvRight.setText(getString(R.string.cash_alipay));
        // Runs on every start, so returning from the account or success screen clears any amount
        // typed before.
        mCashEdt.setText("");
        mCashRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 下划线
        // Reloading here on every start means a card bound on the account screen shows up on
        // return. Each reply replaces alipayResponse before onDataLoaded reads it.
        addDisposable(dataManager.getCapitalAccount()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<CashAlipayResponse>(activity) {
                    @Override
                    public void onNext(CashAlipayResponse response) {
                        CashBankCardActivity.this.alipayResponse = response;
                        onDataLoaded();
                    }
                }));
    }

    /**
     * Linear scan that returns the first entry with isBank 1, or null when none has it. For
     * example, [isBank 0, isBank 1 (A), isBank 1 (B)] returns A. A null list is handled by the
     * caller, not here.
     */
    public CashAccount findBankAccount(List<CashAccount> list) {
        for (int i = 0; i < list.size(); i++) {
            CashAccount account = list.get(i);
            if (account.isBank == 1) {
                return account;
            }
        }
        return null;
    }

    private void onDataLoaded() {
        // gainsBal is the total shown; gains is the withdrawable figure that applyCash also
        // compares against.
        mTvTotalBal.setText(CommonUtils.formatDecimalString(alipayResponse.gainsBal));
        mTvCashAvailable.setText(CommonUtils.formatDecimalString(alipayResponse.gains));
        // A null list counts as no card bound.
        selectedAccount = alipayResponse.list == null ? null : findBankAccount(alipayResponse.list);
        // Exactly one of the two rows is visible: the card row when an account was found, the add
        // row otherwise.
        mLayoutBankAccount.setVisibility(selectedAccount == null ? View.GONE : View.VISIBLE);
        mLayoutAddAccount.setVisibility(selectedAccount == null ? View.VISIBLE : View.GONE);
        if (selectedAccount != null) {
            mCashIv.setImageResource(CommonUtils.getBankIconRes(selectedAccount.bankCode));
            mCashCardName.setText(CommonUtils.getBankName(selectedAccount.bankCode));
            mCashCardNum.setText(selectedAccount.accountNo);
        }
    }

    /**
     * Checks the entered amount against alipayResponse.gains, so it needs the onStart load to have
     * finished; while alipayResponse is still null it does nothing.
     */
    private void applyCash() {
        String amount = mCashEdt.getText().toString();
        if (CommonUtils.isEmptyOrNull(amount)) {
            ToastUtil.showTextShort("请填写提现金额");
            return;
        } else {
            // Text that is not a number is rejected; zero passes both checks.
            double temp;
            try {
                temp = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                ToastUtil.showTextShort("请填写提现金额");
                return;
            }
            if (alipayResponse == null) {
                return;
            }
            // Example: with gains "100.00", an entry of 150 is rejected as too much and -5 as
            // below zero. An entry of 100 is allowed, since only strictly greater values fail.
            if (temp > Double.parseDouble(alipayResponse.gains)) {
                ToastUtil.showTextShort("超过提现金额");
                return;
            } else if (temp < 0) {
                ToastUtil.showTextShort("提现金额不能小于0");
                return;
            }
        }
        // Checked after the amount, so a bad amount is reported before a missing card.
        if (selectedAccount == null) {
            ToastUtil.showTextShort("请先绑定银行卡号");
            return;
        }
        // The withdrawal goes to the bound card's bank; anything but status 1 shows the backend's
        // reason.
        addDisposable(dataManager.withdrawCashV2(selectedAccount.bankCode, Double.parseDouble(amount))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<CashSuccessResponse>(activity) {
                    @Override
                    public void onNext(CashSuccessResponse response) {
                        if ("1".equals(response.withdrawCheckStatus)) {
                            // The whole response goes as the data extra, which CashSuccessActivity
                            // reads to fill its fields.
                            Intent intent = new Intent(activity, CashSuccessActivity.class);
                            intent.putExtra("data", response);
                            launchActivity(intent);
                        } else {
                            ToastUtil.showTextShort(response.withdrawCheckStatusText);
                        }
                    }
                }));
    }

}
