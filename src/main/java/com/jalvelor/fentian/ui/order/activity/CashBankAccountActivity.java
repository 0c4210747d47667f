/*
 * Binds a withdrawal account: the user enters a name and an account number, picks a bank from a
 * dialog, and submits them. initView2 fills the form from an optional CashAccount extra and
 * prefetches the bank list into bankItems. loadBanks reuses that cached list or fetches it, then
 * opens the dialog through showBankDialog. Tapping a bank in the dialog replaces selectedBank, and
 * bindBankAccount sends selectedBank.bankCode with the typed name and account, closing the screen
 * on success. bankItems and selectedBank are the state these steps share.
 */
package com.jalvelor.fentian.ui.order.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.BankItem;
import com.jalvelor.fentian.module.bean.BankListBean;
import com.jalvelor.fentian.module.bean.CashAccount;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditTextWithDel;
import com.jalvelor.fentian.widget.dialog.ChooseBankDialog;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class CashBankAccountActivity extends SimpleActivity {

    /**
     * Bank list from getBankList. It is replaced whole whenever a response carries a non-null
     * list, and showBankDialog filters it in place.
     */
    private List<BankItem> bankItems = new ArrayList<>();
    /**
     * The bank whose code bindBankAccount submits. It starts as a fresh BankItem, gets a code from
     * the prefill, and is swapped for whichever item is tapped in the dialog.
     */
    private BankItem selectedBank = new BankItem();
    private BankAdapter bankAdapter;
    /**
     * Kept so the dialog's own confirm listener can dismiss it.
     */
    private ChooseBankDialog bankDialog;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.edt_alipay_name)
    public EditTextWithDel mEdtAlipayName;
    @BindView(R.id.layout_choose_bank)
    public RelativeLayout mLayoutChooseBank;
    @BindView(R.id.bank_tv_name)
    public TextView mBankTvName;
    @BindView(R.id.bank_tv_choose)
    public TextView mBankTvChoose;
    @BindView(R.id.edt_alipay_account)
    public EditTextWithDel mEdtAlipayAccount;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_account)
    public TextView mTvAccount;
    @BindView(R.id.btn_complete)
    public Button mBtnComplete;

    @OnClick({R.id.iv_return, R.id.layout_choose_bank, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                this.finish();
                break;
            case R.id.layout_choose_bank:
                this.loadBanks();
                break;
            case R.id.btn_complete:
                this.bindBankAccount();
                break;
        }
    }

    @Override
    public void initView2() {
        mTvTitle.setText("提现账户");
        try {
            // A missing extra gives null and skips the prefill. An extra of another type throws
            // ClassCastException, which the catch below swallows, leaving the form empty.
            CashAccount cashAccount = (CashAccount) getIntent().getSerializableExtra("data");
            if (cashAccount != null) {
                mEdtAlipayName.setText(cashAccount.accountName);
                mEdtAlipayAccount.setText(cashAccount.accountNo);
                String bankName = CommonUtils.getBankName(cashAccount.bankCode);
                // Only the code is copied into selectedBank. The label shows a name derived from
                // that code, so selectedBank.bankName is not set here.
                selectedBank.bankCode = cashAccount.bankCode;
                mBankTvName.setText(bankName);
                // Puts the caret after the prefilled name.
                mEdtAlipayName.setSelection(mEdtAlipayName.getText().length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prefetches the list so the first tap on the bank row can open the dialog from the cache.
        // A response with a null list leaves the current list untouched.
        dataManager.getBankList().compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult()).subscribeWith(new LoadingSubscriber<BankListBean>() {
                    @Override
                    public void onNext(BankListBean bankListBean) {
                        if (bankListBean.list != null)
                            bankItems = bankListBean.list;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_bank_account;
    }

    private void loadBanks() {
        // A cached non-empty list opens the dialog at once. An empty list, such as while the
        // prefetch is still in flight, triggers a fresh request instead.
        if (bankItems != null && bankItems.size() != 0) {
            showBankDialog();
        } else {
            dataManager.getBankList()
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<BankListBean>() {
                        @Override
                        public void onNext(BankListBean bankListBean) {
                            // The dialog opens only after a non-null list arrives; with a null
                            // list the tap shows nothing.
                            if (bankListBean.list != null) {
                                bankItems = bankListBean.list;
                                showBankDialog();
                            }
                        }
                    });
        }
    }

    private void bindBankAccount() {
        String name = mEdtAlipayName.getText().toString();
        String account = mEdtAlipayAccount.getText().toString();
        // The checks run in order, so an empty name is reported even when the account is empty
        // too. Text made only of spaces is not empty and passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showTextShort("姓名不能为空!");
            return;
        } else if (TextUtils.isEmpty(account)) {
            ToastUtil.showTextShort("账户不能为空");
            return;
        }
        // The code sent is whatever selectedBank holds at this moment: the prefilled code, the
        // tapped item's code, or that of the initial BankItem.
        Flowable<Object> observable = this.dataManager.setCapitalAccount(selectedBank.bankCode, name, account)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
        observable.subscribeWith(new LoadingSubscriber<Object>(activity) {
            @Override
            public void onNext(Object o) {
                ToastUtil.showTextShort("绑定账户成功!");
                finish();
            }
        });
    }

    private void showBankDialog() {
        // Removes entries with isBank 0 from bankItems itself; stepping i back re-examines the
        // element that shifted into the freed slot. Example: [A(0), B(0), C(1)] removes A at i=0,
        // steps back, removes B at i=0 again, then keeps C. Because the cached list is changed,
        // later openings find nothing left to remove.
        for (int i = 0; i < bankItems.size(); i++) {
            BankItem item = bankItems.get(i);
            if (item.isBank == 0) {
                bankItems.remove(i);
                i--;
            }
        }
        // A new adapter is built on each opening, but over the same list, so isChecked flags set
        // earlier still mark the previous pick.
        bankAdapter = new BankAdapter(R.layout.item_bank, bankItems);
        bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the clicked position is checked and every other item is
                // unchecked. Positions match bankItems indexes because the adapter was built on
                // that list.
                for (int i = 0; i < bankItems.size(); i++) {
                    BankItem bankItem = bankItems.get(i);
                    if (i == position) {
                        bankItem.isChecked = true;
                        selectedBank = bankItem;
                    } else {
                        bankItem.isChecked = false;
                    }
                }
                bankAdapter.setNewData(bankItems);
            }
        });
        // Confirming copies selectedBank's name to the label and hides the choose hint. Without a
        // tap in this dialog, selectedBank is still the prefilled or initial object.
        bankDialog = DialogUtils.showChooseBankDialog(activity, bankAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBankTvName.setText(selectedBank.bankName);
                mBankTvChoose.setVisibility(View.GONE);
                bankDialog.dismiss();
            }
        });
    }

    /**
     * Renders one bank row: an icon looked up by bankCode, the bank name, and a selected mark that
     * follows isChecked.
     */
    public class BankAdapter extends BaseQuickAdapter<BankItem, BaseViewHolder> {
        public BankAdapter(int layoutResId, @Nullable List<BankItem> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, BankItem item) {
            // Only rows with a nonzero isBank are bound. showBankDialog has already removed the
            // others, so every row that reaches here qualifies.
            if (item.isBank != 0)
                helper.setImageResource(R.id.item_iv_bank, CommonUtils.getBankIconRes(item.bankCode))
                        .setText(R.id.item_tv_bank_name, item.bankName)
                        .setVisible(R.id.item_bank_selected, item.isChecked);
        }
    }
}
