/*
 * Shows the balance, the withdrawable amount and the bound account, and submits withdrawal
 * requests. Each onResume calls loadAccountInfo, which stores the server response in the response
 * field and redraws through showCashInfo. That step also copies needViewUserContract and
 * useYunZhangHu, which later clicks read. The apply button checks the amount against
 * response.gains and checks the contract box. It may first show a phone-completion dialog that
 * reloads the account and then withdraws, and otherwise it calls requestWithdraw directly.
 * requestWithdraw branches on the returned withdrawCheckStatus to open a success screen or a
 * dialog. The public static helpers take the activity as a parameter, and this class's own
 * callbacks use them too.
 */
package com.jalvelor.fentian.ui.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CashAccount;
import com.jalvelor.fentian.module.bean.CashAlipayResponse;
import com.jalvelor.fentian.module.bean.CashSuccessResponse;
import com.jalvelor.fentian.module.bean.UserContractBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.mine.activity.VerifiedActivity;
import com.jalvelor.fentian.util.SpanUtils;

import java.util.List;

/**
 * Desc: 提现到支付宝
 */

public class CashAlipayActivity extends SimpleActivity {

    public static final String TAG = "CashAlipayActivity";

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_total_bal)
    public TextView mTvTotalBal;
    @BindView(R.id.tv_cash_available)
    public TextView mTvCashAvailable;
    @BindView(R.id.iv_alipay)
    public ImageView mIvAlipay;
    @BindView(R.id.tv_alipay_account)
    public TextView mTvAlipayAccount;
    @BindView(R.id.layout_alipay_account)
    public RelativeLayout mLayoutAlipayAccount;
    @BindView(R.id.layout_add_account)
    public RelativeLayout mLayoutAddAccount;
    @BindView(R.id.cash_rule)
    public TextView mCashRule;
    @BindView(R.id.cash_edt)
    public EditText mCashEdt;
    @BindView(R.id.btn_apply_cash)
    public Button mBtnApplyCash;
    @BindView(R.id.tv_yun_tips)
    public TextView mTvYunTips;
    @BindView(R.id.iv_add_account)
    public ImageView mIvAddAccount;
    @BindView(R.id.layout_yun_tips)
    public LinearLayout mLayoutYunTips;
    @BindView(R.id.checkbox)
    public CheckBox mCheckBox;

    /**
     * Copied from the last loaded response in showCashInfo. When true, the contract row is shown
     * and the checkbox must be ticked before a withdrawal.
     */
    private boolean needViewUserContract;
    /**
     * Also copied in showCashInfo and passed to CashAlipayAccountActivity as the useYunZhangHu
     * extra. It stays false until the first load completes.
     */
    private boolean useYunZhangHu;
    /**
     * Null until getCapitalAccount first succeeds. The apply and rule clicks return early while it
     * is null.
     */
    private CashAlipayResponse response;  //总数据
    private CashAccount cashAccount;
    /**
     * Parsed from the input on each apply tap and read later by requestWithdraw, including the
     * call made from the phone dialog's callback, so it has to be a field.
     */
    private double cashAmount;

    @OnClick({R.id.iv_return, R.id.layout_alipay_account, R.id.layout_add_account,
            R.id.btn_apply_cash, 2131298535, R.id.tv_yun_tips, R.id.cash_rule})
    public void onViewClicked(View view) {
        // The intent is built before the switch on every click, but only the two account rows
        // launch it.
        Intent intent = new Intent(activity, CashAlipayAccountActivity.class);
        intent.putExtra("useYunZhangHu", useYunZhangHu);
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.layout_alipay_account:  //支付宝账户
                // Sends the bound account's details so the edit screen opens pre-filled.
                intent.putExtra("name", response.accountName);
                intent.putExtra("account", response.accountNo);
                intent.putExtra("idCard", response.idCard);
                intent.putExtra("mobile", response.mobile);
                launchActivity(intent);
                break;
            // No account details are added, so the account screen opens with empty fields.
            case R.id.layout_add_account:
                launchActivity(intent);
                break;
            case R.id.btn_apply_cash:  //申请提现
                if (response == null) return;
                String s = mCashEdt.getText().toString();
                if (CommonUtils.isEmptyOrNull(s)) {
                    ToastUtil.showTextShort("请填写提现金额");
                    return;
                }
                // cashAmount is reset to 0 first, so a value that fails to parse is caught by the
                // check below.
                cashAmount = 0;
                try {
                    cashAmount = Double.parseDouble(s);
                    // Example: with gains "100.00", an entry of 150 shows the over-limit toast and
                    // returns, and an entry of 80 passes on. An empty gains string skips the upper
                    // limit. If gains fails to parse, the exception is printed and the amount
                    // already parsed stands.
                    if (!TextUtils.isEmpty(response.gains)) {
                        double gains = Double.parseDouble(response.gains);
                        if (cashAmount > gains) {
                            ToastUtil.showTextShort("超过提现金额");
                            return;
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Rejects zero, negatives such as "-5", and input that failed to parse.
                if (cashAmount <= 0) {
                    ToastUtil.showTextShort("提现金额不能小于0");
                    return;
                }
                //判断协议是否勾选
                if (needViewUserContract && !mCheckBox.isChecked()) {
                    ToastUtil.showTextShort("请先阅读并同意《零工经济》合作伙伴协议");
                    return;
                }
                // Status "1" sends the user through the phone-completion dialog instead of
                // withdrawing at once. That dialog's callback reloads the account and calls
                // requestWithdraw itself.
                if ("1".equals(response.customerPhoneCheckStatus)) {
                    showReloadDialog();
                    return;
                }
                requestWithdraw();


                break;
            case R.id.tv_yun_tips: //查看协议
                // Fetches the contract URL from the server on every tap and opens it in
                // WebViewActivity. Nothing is cached.
                addDisposable(dataManager.getUserContract()
                        .compose(RxSchedulers.rxSchedulerHelper())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<UserContractBean>(activity) {
                            @Override
                            public void onNext(UserContractBean userContractBean) {
                                WebViewActivity.startWebView(activity, userContractBean.url);
                            }
                        }));
                break;
            case R.id.cash_rule:
                // Ignores the rule click until the account data has loaded.
                if (response == null) return;
                Intent intent2 = new Intent(activity, WebViewActivity.class);
                intent2.putExtra("url", response.ruleUrl);
                intent2.putExtra("title", getString(R.string.cash_rule));
                launchActivity(intent2);
                break;
            case R.id.tv_rule:
                launchActivity(new Intent(activity, RuleActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Stores the response on the given activity and returns that same object as the value of the
     * assignment.
     */
    public static CashAlipayResponse setResponse(CashAlipayActivity target, CashAlipayResponse response) {
        return target.response = response;
    }

    /**
     * Redraws the given activity from its stored response, so it depends on setResponse having run
     * first.
     */
    public static void updateViews(CashAlipayActivity target) {
        target.showCashInfo();
    }

    /**
     * Each of these getters returns the target's activity field. showReloadDialog uses
     * getUserInfoActivity for its loading subscriber.
     */
    public static Activity getStatus4DialogActivity(CashAlipayActivity target) {
        return target.activity;
    }

    public static Activity getYunTipsActivity(CashAlipayActivity target) {
        return target.activity;
    }

    public static Activity getUserInfoActivity(CashAlipayActivity target) {
        return target.activity;
    }

    /**
     * Submits a withdrawal for the given activity using its current cashAmount.
     */
    public static void withdrawAfterConfirm(CashAlipayActivity target) {
        target.requestWithdraw();
    }

    public static Activity getSuccessIntentActivity(CashAlipayActivity target) {
        return target.activity;
    }

    public static Activity getStatus2DialogActivity(CashAlipayActivity target) {
        return target.activity;
    }

    public static Activity getStatus2IntentActivity(CashAlipayActivity target) {
        return target.activity;
    }

    public static Activity getStatus3DialogActivity(CashAlipayActivity target) {
        return target.activity;
    }

    public static Activity getStatus3IntentActivity(CashAlipayActivity target) {
        return target.activity;
    }

    //提现
    private void requestWithdraw() {
        // The first argument "1" is the same on every call. The amount is whatever the last apply
        // tap validated.
        addDisposable(dataManager.withdrawCashV2("1", cashAmount)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<CashSuccessResponse>(activity) {
                    @Override
                    public void onNext(CashSuccessResponse response) {
                        // withdrawCheckStatus "1" opens CashSuccessActivity with the whole
                        // response as the "data" extra. "2" and "3" show a dialog whose first
                        // button opens VerifiedActivity, and "4" only shows the message with an OK
                        // button. Any other value shows nothing.
                        if (response.withdrawCheckStatus.equals("1")) {
                            ToastUtil.showTextShort("提现成功");
                            Intent intent1 = new Intent(activity, CashSuccessActivity.class);
                            intent1.putExtra("data", response);
                            launchActivity(intent1);
                        } else if (response.withdrawCheckStatus.equals("2")) {
                            DialogUtils.showCustomDialogTwoButtons(activity, response.withdrawCheckStatusText,
                                    getString(R.string.edit_veri_info), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface v, int which) {
                                            Intent i = new Intent(activity, VerifiedActivity.class);
                                            // Only the status "2" path sets needVer to true for
                                            // VerifiedActivity.
                                            i.putExtra("needVer", true);
                                            startActivity(i);
                                            v.dismiss();

                                        }
                                    },
                                    getString(R.string.iknow), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface v, int which) {
                                            v.dismiss();
                                        }
                                    });
                        } else if (response.withdrawCheckStatus.equals("3")) {
                            DialogUtils.showCustomDialogTwoButtons(activity, response.withdrawCheckStatusText,
                                    getString(R.string.verified),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface v, int which) {
                                            Intent i = new Intent(activity, VerifiedActivity.class);
                                            startActivity(i);
                                            v.dismiss();
                                        }
                                    },
                                    getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface v, int which) {
                                            v.dismiss();
                                        }
                                    }
                            );
                        } else if (response.withdrawCheckStatus.equals("4")) {
                            DialogUtils.showCustomDialog(activity, response.withdrawCheckStatusText, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface v, int which) {
                                    v.dismiss();
                                }
                            });
                        }

                    }
                }));
    }

    //更新用户信息
    private void loadAccountInfo() {
        addDisposable(dataManager.getCapitalAccount()
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<CashAlipayResponse>(activity) {
                    @Override
                    public void onNext(CashAlipayResponse response1) {
                        // Stores the response before redrawing, because showCashInfo reads the
                        // response field rather than the callback argument.
                        setResponse(CashAlipayActivity.this, response1);
                        updateViews(CashAlipayActivity.this);
                    }
                })
        );
    }

    //展示提现信息
    @SuppressLint("SetTextI18n")
    private void showCashInfo() {
        // Both flags are refreshed on every load, so a change on the server takes effect at the
        // next onResume.
        needViewUserContract = response.needViewUserContract;
        useYunZhangHu = response.useYunZhangHu;

        mTvTotalBal.setText(CommonUtils.formatDecimalString(response.gainsBal));
        mTvCashAvailable.setText(CommonUtils.formatDecimalString(response.gains));
        // A non-empty accountName shows the bound-account row and hides the add row. For example,
        // accountName "A" with accountNo "123" displays "A (123)".
        if (response != null && CommonUtils.isNotEmptyString(response.accountName)) {
            mTvAlipayAccount.setText(response.accountName + " (" + response.accountNo + ")");
            mLayoutAlipayAccount.setVisibility(View.VISIBLE);
            mLayoutAddAccount.setVisibility(View.GONE);
        } else {
            mLayoutAlipayAccount.setVisibility(View.GONE);
            mLayoutAddAccount.setVisibility(View.VISIBLE);
        }

        //合作协议
        SpannableStringBuilder builder = new SpanUtils()
                .append("我自愿遵守并同意")
                .setForegroundColor(getResources().getColor(R.color.main_text_black))
                .append("《零工经济》合作伙伴协议")
                .setForegroundColor(getResources().getColor(R.color.main_red))
                .create();
        mTvYunTips.setText(builder);

        mLayoutYunTips.setVisibility(needViewUserContract ? View.VISIBLE : View.GONE);
    }

    //重新更新手机验证弹窗
    private void showReloadDialog() {
        // When the dialog is confirmed, the account is reloaded and stored first, then the
        // withdrawal uses the amount already checked on the apply tap.
        DialogUtils.showCompletePhoneDialog((SkinActivity) activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface v, int which) {
                addDisposable(dataManager.getCapitalAccount()
                        .compose(RxSchedulers.rxSchedulerHelper())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<CashAlipayResponse>(getUserInfoActivity(CashAlipayActivity.this)) {
                            @Override
                            public void onNext(CashAlipayResponse response1) {
                                setResponse(CashAlipayActivity.this, response1);
                                withdrawAfterConfirm(CashAlipayActivity.this);
                            }
                        })
                );

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_alipay;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.cash_alipay));
        // setFlags replaces every paint flag, so anti-aliasing is listed again next to the
        // underline.
        mCashRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mCashEdt.setText("");

        // report when an xposed frame is on the call stack
        try {
            // Throwing and catching a local exception captures the current call stack without any
            // visible effect.
            throw new Exception("gg");
        } catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                String className = stackTraceElement.getClassName();
                // The first frame whose class name contains "xposed" triggers a single report with
                // the customer id, and break stops the scan there. The reply is ignored.
                if (className.contains("xposed")) {
                    addDisposable(dataManager.reportUseInfo(MsApplication.customerId, "xposed")
                            .compose(RxSchedulers.rxSchedulerHelper())
                            .compose(RxSchedulers.handleResult())
                            .subscribeWith(new LoadingSubscriber<Object>() {
                                @Override
                                public void onNext(Object obj) {
                                }
                            }));
                    break;
                }
            }
            // The exception is always thrown, so this catch always runs and this return always
            // ends initView2.
            return;
        }
    }

    @Override
    public void initExtra() {
        super.initExtra();
    }

    /**
     * Returns the first account whose isBank is 0, or null when the list is empty or nothing
     * matches.
     */
    public CashAccount findAlipayAccount(List<CashAccount> accounts) {
        for (int i = 0; i < accounts.size(); i++) {
            CashAccount accountBean = accounts.get(i);
            if (accountBean.isBank == 0) {
                return accountBean;
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.debug(TAG, "onResume");
        // Reloading on every resume refreshes the balances and the bound account after returning
        // from CashAlipayAccountActivity or the withdrawal screens.
        loadAccountInfo();
    }

}
