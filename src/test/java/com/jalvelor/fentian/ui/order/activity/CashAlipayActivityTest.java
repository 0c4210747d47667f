package com.jalvelor.fentian.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.activity.VerifiedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashAlipayActivityTest {

    /** Signs in and opens the cash-out screen from Mine's income entry, as a user does. */
    static CashAlipayActivity open(String phone) {
        MainActivity main = (MainActivity) Host.signIn(phone, "123456");
        main.mBottomTable.selectedTable(MainActivity.TAB_MINE);
        Host.await(() -> main.findViewById(R.id.tv_excharge_rmb) != null);
        main.findViewById(R.id.tv_excharge_rmb).performClick();
        CashAlipayActivity cash = (CashAlipayActivity) Host.follow(main);
        TextView available = cash.findViewById(R.id.tv_cash_available);
        Host.await(() -> available.getText().length() > 0);
        return cash;
    }

    @Test
    public void withdrawalWithoutRealNameLeadsToVerification() {
        CashAlipayActivity cash = open("13800000002");
        ((EditText) cash.findViewById(R.id.cash_edt)).setText("100");
        ((CheckBox) cash.findViewById(R.id.checkbox)).setChecked(true);
        cash.findViewById(R.id.btn_apply_cash).performClick();
        // the loading dialog shows first; the answer's dialog follows it
        Host.await(() -> Host.press(Host.dialog(), cash.getString(R.string.verified)));
        assertEquals(VerifiedActivity.class, Host.follow(cash).getClass());
    }

    @Test
    public void amountAboveEarningsOrZeroIsRefused() {
        CashAlipayActivity cash = open("13800000002");
        assertFalse(cash.mTvAlipayAccount.isShown() || cash.mIvAlipay.isShown()); // no bound account: only the add row
        EditText amount = cash.findViewById(R.id.cash_edt);
        amount.setText("100000");
        cash.findViewById(R.id.btn_apply_cash).performClick();
        assertTrue(ShadowToast.showedToast("超过提现金额"));
        Host.await(() -> true);
        amount.setText("0");
        cash.findViewById(R.id.btn_apply_cash).performClick();
        assertTrue(ShadowToast.showedToast("提现金额不能小于0"));
    }

    @Test
    public void unreadableAmountAfterARefusedOneIsRefused() {
        CashAlipayActivity cash = open("13800000002");
        EditText amount = cash.findViewById(R.id.cash_edt);
        amount.setText("100000");
        cash.findViewById(R.id.btn_apply_cash).performClick();
        assertTrue(ShadowToast.showedToast("超过提现金额"));
        Host.await(() -> true);
        amount.setText(".");
        cash.findViewById(R.id.btn_apply_cash).performClick();
        assertTrue(ShadowToast.showedToast("提现金额不能小于0"));
    }

    @Test
    public void withdrawalNeedsTheContractTicked() {
        CashAlipayActivity cash = CashAlipayAccountActivityTest.earner("13900000064", "钱多", 8000);
        ((EditText) cash.findViewById(R.id.cash_edt)).setText("6000");
        cash.findViewById(R.id.btn_apply_cash).performClick();
        assertTrue(ShadowToast.showedToast("请先阅读并同意《零工经济》合作伙伴协议"));
    }
}
