package com.jalvelor.fentian.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class CashBankCardActivityTest {

    /** A new earner signs in and opens the bank-card cash-out banner of Mine. */
    static CashBankCardActivity open(String phone, boolean newUser) {
        if (newUser) {
            StubState state = HostApplication.backend().state();
            state.readyForCashOut(state.addUser(phone, "Yun", 0).id(), "赵云", 8000);
        }
        CashBankCardActivity card = (CashBankCardActivity) RechargeH5ActivityTest.openMineBanner(MineFragmentTest.mine(phone), 2);
        TextView available = card.findViewById(R.id.tv_cash_available);
        Host.await(() -> available.getText().length() > 0);
        return card;
    }

    @Test
    public void bankCardScreenShowsEarningsAndAsksForACard() {
        CashBankCardActivity card = open("13900000081", true);
        assertEquals("8000", ((TextView) card.findViewById(R.id.tv_cash_available)).getText().toString().replace(".00", ""));
        assertEquals(View.VISIBLE, card.findViewById(R.id.layout_add_account).getVisibility());
        assertFalse(card.findViewById(R.id.cash_card_iv).isShown()); // no bound card to show
        ((EditText) card.findViewById(R.id.cash_edt)).setText("6000");
        card.findViewById(R.id.btn_apply_cash).performClick();
        assertTrue(ShadowToast.showedToast("请先绑定银行卡号"));
    }

    @Test
    public void amountAboveEarningsIsRefused() {
        CashBankCardActivity card = open("13900000082", true);
        ((EditText) card.findViewById(R.id.cash_edt)).setText("9000");
        card.findViewById(R.id.btn_apply_cash).performClick();
        assertTrue(ShadowToast.showedToast("超过提现金额"));
    }

    @Test
    public void loneDecimalPointIsRefused() {
        CashBankCardActivity card = open("13900000084", true);
        ((EditText) card.findViewById(R.id.cash_edt)).setText(".");
        card.findViewById(R.id.btn_apply_cash).performClick();
        assertTrue(ShadowToast.showedToast("请填写提现金额"));
    }
}
