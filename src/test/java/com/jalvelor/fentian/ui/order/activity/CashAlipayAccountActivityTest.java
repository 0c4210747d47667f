package com.jalvelor.fentian.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class CashAlipayAccountActivityTest {

    /** A new woman with earnings and a passed real-name verification, on the cash-out screen from Mine. */
    static CashAlipayActivity earner(String phone, String realName, long gains) {
        StubState state = HostApplication.backend().state();
        state.readyForCashOut(state.addUser(phone, "Qing", 0).id(), realName, gains);
        return CashAlipayActivityTest.open(phone);
    }

    /** Fills in and sends the Alipay account form reached from the cash-out screen's add row. */
    static CashAlipayAccountActivity bind(CashAlipayActivity cash, String name, String account) {
        cash.findViewById(R.id.layout_add_account).performClick();
        CashAlipayAccountActivity form = (CashAlipayAccountActivity) Host.follow(cash);
        ((EditText) form.findViewById(R.id.edt_alipay_name)).setText(name);
        ((EditText) form.findViewById(R.id.edt_alipay_account)).setText(account);
        form.findViewById(R.id.btn_complete).performClick();
        return form;
    }

    @Test
    public void boundAlipayAccountShowsOnCashOutScreen() {
        CashAlipayAccountActivity form = bind(earner("13900000061", "王清", 8000), "王清", "qing@alipay.test");
        assertTrue(Host.await(form::isFinishing));
        assertTrue(ShadowToast.showedToast("绑定账户成功!"));
        CashAlipayActivity cash = CashAlipayActivityTest.open("13900000061");
        TextView shown = cash.findViewById(R.id.tv_alipay_account);
        assertEquals("王清 (qing@alipay.test)", shown.getText().toString());
        assertFalse(cash.mIvAddAccount.isShown()); // no add-account row beside the bound account
    }

    @Test
    public void accountNameMustBeTheVerifiedOneAndFilledIn() {
        CashAlipayAccountActivity form = bind(earner("13900000062", "王清", 8000), "李四", "li@alipay.test");
        assertTrue(Host.await(() -> ShadowToast.showedToast("账户姓名须与实名认证姓名一致")));
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.edt_alipay_name)).setText("");
        form.findViewById(R.id.btn_complete).performClick();
        assertTrue(ShadowToast.showedToast("姓名不能为空!"));
    }
}
