package com.jalvelor.fentian.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashSuccessActivityTest {

    @Test
    public void withdrawalToBoundAlipayShowsAmountFeeAndNet() {
        CashAlipayActivity cash = CashAlipayAccountActivityTest.earner("13900000063", "赵敏", 8000);
        Host.await(CashAlipayAccountActivityTest.bind(cash, "赵敏", "zm@alipay.test")::isFinishing);
        ((EditText) cash.findViewById(R.id.cash_edt)).setText("6000");
        ((CheckBox) cash.findViewById(R.id.checkbox)).setChecked(true);
        cash.findViewById(R.id.btn_apply_cash).performClick();
        CashSuccessActivity success = (CashSuccessActivity) Host.follow(cash);
        String shown = Host.text(success.getWindow().getDecorView());
        assertTrue(shown, shown.contains("支付宝") && shown.contains("zm@alipay.test") && shown.contains("¥6000.0") && shown.contains("¥0"));
        assertEquals(2000, HostApplication.backend().state().user(
                Integer.parseInt(com.jalvelor.fentian.app.MsApplication.customerId)).gainsBal());
    }
}
