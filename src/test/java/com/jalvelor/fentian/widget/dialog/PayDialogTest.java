package com.jalvelor.fentian.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    @Test
    public void showsTheAmountAndPaysThroughTheTickedChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> paid = new ArrayList<>();
        DialogUtils.showPayDialog(activity, "30", new PayDialog.PayDialogListener() {
            @Override
            public void aliPay(String price) {
                paid.add("ali " + price);
            }

            @Override
            public void wxPay(String price) {
                paid.add("wx " + price);
            }
        });
        View dialog = Host.dialog();
        String shown = Host.text(dialog);
        assertTrue(shown, shown.contains("30元") && shown.contains("30花瓣"));
        dialog.findViewById(R.id.btn_to_recharge).performClick();
        dialog.findViewById(R.id.rl_wx_pay_container).performClick();
        dialog.findViewById(R.id.btn_to_recharge).performClick();
        assertEquals("[ali 30, wx 30]", paid.toString());
    }
}
