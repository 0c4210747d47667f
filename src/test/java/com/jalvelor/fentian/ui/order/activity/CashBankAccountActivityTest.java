package com.jalvelor.fentian.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashBankAccountActivityTest {

    @Test
    public void chosenBankCardShowsAndTakesTheWithdrawal() {
        CashBankCardActivity card = CashBankCardActivityTest.open("13900000083", true);
        card.findViewById(R.id.layout_add_account).performClick();
        CashBankAccountActivity form = (CashBankAccountActivity) Host.follow(card);
        ((EditText) form.findViewById(R.id.edt_alipay_name)).setText("赵云");
        ((EditText) form.findViewById(R.id.edt_alipay_account)).setText("6222020000001234");
        form.findViewById(R.id.layout_choose_bank).performClick();
        android.view.View dialog = Host.dialog();
        Host.tap(dialog, "建设银行");
        dialog.findViewById(R.id.btn_complete).performClick();
        assertEquals("建设银行", ((TextView) form.findViewById(R.id.bank_tv_name)).getText().toString());
        form.findViewById(R.id.btn_complete).performClick();
        assertTrue(Host.await(form::isFinishing));
        assertTrue(ShadowToast.showedToast("绑定账户成功!"));
        CashBankCardActivity again = CashBankCardActivityTest.open("13900000083", false);
        String shown = Host.text(again.getWindow().getDecorView());
        assertTrue(shown, shown.contains("建设银行") && shown.contains("6222020000001234"));
        // I5: the withdrawal goes to the bound card and leaves the earnings
        ((EditText) again.findViewById(R.id.cash_edt)).setText("6000");
        again.findViewById(R.id.btn_apply_cash).performClick();
        String result = Host.text(Host.follow(again).getWindow().getDecorView());
        assertTrue(result, result.contains("6222020000001234") && result.contains("¥6000.0"));
        assertEquals(2000, HostApplication.backend().state().user(
                Integer.parseInt(com.jalvelor.fentian.app.MsApplication.customerId)).gainsBal());
    }
}
