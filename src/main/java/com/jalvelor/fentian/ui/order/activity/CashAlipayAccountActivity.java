/*
 * Collects a name, an account number, an optional ID card number and, when the server asks for it,
 * a mobile number, then saves them as the cash-withdrawal account through
 * dataManager.saveCapitalAccount. initView2 fills the fields from Intent extras and uses the
 * useYunZhangHu extra to decide whether the ID card row and its notice show. A tap on the complete
 * button runs bindAccount, which checks the fields in order and stops at the first empty one with
 * a toast. An error with code 10200 reveals the mobile row so the next attempt must carry a phone
 * number, and success closes the screen.
 */
package com.jalvelor.fentian.ui.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditTextWithDel;

/**
 * Desc: 支付宝账户
 */

public class CashAlipayAccountActivity extends SimpleActivity {

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.edt_alipay_name)
    public EditTextWithDel mEdtAlipayName;
    @BindView(R.id.edt_alipay_account)
    public EditTextWithDel mEdtAlipayAccount;
    @BindView(R.id.edt_idcard)
    public EditTextWithDel mEdtCardId;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.edt_mobile)
    public EditTextWithDel mEdtMobile;
    @BindView(R.id.layout_mobile)
    public RelativeLayout mLayoutMobile;
    @BindView(R.id.tv_account)
    public TextView mTvAccount;
    @BindView(R.id.btn_complete)
    public Button mBtnComplete;
    @BindView(R.id.tv_tips)
    public TextView mTvTips;
    @BindView(R.id.layout_card_id)
    public RelativeLayout mLayoutCardId;

    /**
     * Set only from the intent extra in initView2. When true, the ID card row is shown and an ID
     * card number becomes required.
     */
    private boolean useYunZhangHu;
    /**
     * Starts as the mobile extra from the intent. It is replaced by the typed value only while the
     * mobile row is visible, so with the row hidden the passed-in value, possibly null, is what
     * gets sent.
     */
    private String mobile;

    @OnClick({R.id.iv_return, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_complete:
                bindAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: mobile (only if its row is visible), name, account, then ID card
     * (only if useYunZhangHu). Each failure shows one toast and returns without a request. The
     * card id text is sent even when its row is hidden.
     */
    private void bindAccount() {
        String name = mEdtAlipayName.getText().toString();
        String account = mEdtAlipayAccount.getText().toString();
        String cardid = mEdtCardId.getText().toString();
        String mobile1 = mEdtMobile.getText().toString();
        // The 10200 error handler below makes this row visible, so a retry after that error
        // requires a phone number.
        if (mLayoutMobile.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mobile1)) {
                ToastUtil.showTextShort("手机号不能为空");
                return;
            } else {
                mobile = mobile1;
            }
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showTextShort("姓名不能为空!");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showTextShort("账户不能为空");
            return;
        }
        if (useYunZhangHu && TextUtils.isEmpty(cardid)) {
            ToastUtil.showTextShort("请输入身份证号码");
            return;
        }
        // The request goes through the shared scheduler and result transformers, and addDisposable
        // keeps the subscription with the activity.
        addDisposable(dataManager.saveCapitalAccount(cardid, name, account, mobile)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<Object>(activity) {
                    @Override
                    public void onError(ApiException e) {
                        // The default error handling in super runs first. The 10200 branch only
                        // adds the server's message and shows the mobile row, and it leaves the
                        // screen open.
                        super.onError(e);
                        if (e.getCode() == 10200) {
                            ToastUtil.showTextShort(e.getDisplayMessage());
                            mLayoutMobile.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        ToastUtil.showTextShort("绑定账户成功!");
                        finish();
                    }
                })
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_account;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.cash_account));
        try {
            Intent intent = getIntent();
            String name = intent.getStringExtra("name");
            String account = intent.getStringExtra("account");
            String idCard = intent.getStringExtra("idCard");
            mobile = intent.getStringExtra("mobile");
            useYunZhangHu = intent.getBooleanExtra("useYunZhangHu", false);
            // Fields are filled only when a name was passed. The existing-account path from
            // CashAlipayActivity sends name, account and idCard, while the add-account path sends
            // none, which leaves the fields empty.
            if (!TextUtils.isEmpty(name)) {
                mEdtAlipayName.setText(name);
                mEdtAlipayAccount.setText(account);
                mEdtCardId.setText(idCard);
                // Puts the cursor after the pre-filled name.
                mEdtAlipayName.setSelection(mEdtAlipayName.getText().length()); //设置光标位置
            }
            mLayoutCardId.setVisibility(useYunZhangHu ? View.VISIBLE : View.GONE);
            mTvTips.setText(useYunZhangHu ? R.string.alipay_cash_card_id_notice : R.string.alipay_cash_notice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
