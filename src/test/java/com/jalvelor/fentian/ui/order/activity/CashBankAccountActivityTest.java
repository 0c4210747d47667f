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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CashBankAccountActivityTest {

    @Test
    public void chosenBankCardShowsAndTakesTheWithdrawal() {
        CashBankCardActivity card = CashBankCardActivityTest.open("13900000083", true);
        card.findViewById(R.id.layout_add_account).performClick();
        CashBankAccountActivity form = (CashBankAccountActivity) Host.follow(card);
        View screen = form.getWindow().getDecorView();
        field(screen, "请输入持卡人姓名").setText("赵云");
        field(screen, "请输入银行卡号").setText("6222020000001234");
        // as a user typing both fields would, the form's own bank-list request has answered first
        assertTrue(Host.await(() -> !((java.util.List<?>) ReflectionHelpers.getField(form, "bankItems")).isEmpty()));
        assertTrue(Host.tap(screen, "选择银行"));
        View dialog = Host.dialog();
        Host.tap(dialog, "建设银行");
        assertTrue(Host.await(() -> Host.text(dialog).contains("已选"))); // the picked bank's mark
        Host.press(dialog, "完成");
        assertEquals("建设银行", ((TextView) form.findViewById(R.id.bank_tv_name)).getText().toString());
        Host.press(screen, "完成");
        assertTrue(Host.await(form::isFinishing));
        assertTrue(ShadowToast.showedToast("绑定账户成功!"));
        CashBankCardActivity again = CashBankCardActivityTest.open("13900000083", false);
        String shown = Host.text(again.getWindow().getDecorView());
        assertTrue(shown, shown.contains("建设银行") && shown.contains("6222020000001234"));
        assertFalse(again.findViewById(R.id.iv_add_account).isShown()); // no add-account row beside the bound card
        // The withdrawal goes to the bound card and leaves the earnings
        ((EditText) again.findViewById(R.id.cash_edt)).setText("200");
        again.findViewById(R.id.btn_apply_cash).performClick();
        String result = Host.text(Host.follow(again).getWindow().getDecorView());
        assertTrue(result, result.contains("6222020000001234") && result.contains("¥200.0"));
        assertEquals(7800, HostApplication.backend().state().user(
                Integer.parseInt(com.jalvelor.fentian.app.MsApplication.customerId)).gainsBal());
    }

    /** The field whose hint says what goes in it. */
    private static EditText field(View screen, String hint) {
        for (View v : screen.getTouchables()) {
            if (v instanceof EditText && hint.contentEquals(((EditText) v).getHint())) {
                return (EditText) v;
            }
        }
        throw new AssertionError("no field " + hint);
    }
}
