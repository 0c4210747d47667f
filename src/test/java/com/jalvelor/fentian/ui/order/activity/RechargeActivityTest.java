package com.jalvelor.fentian.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.module.bean.RechargeSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.core.util.rx.RxBus;
import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private final StubState state = HostApplication.backend().state();

    /** Signs in, opens the recharge screen and taps the second package; returns the order made. */
    private StubState.Order choosePackage(String phone, RechargeActivity[] screen, boolean wechat) {
        Host.signIn(phone, "123456");
        int orders = state.orders().size();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        screen[0] = recharge;
        RecyclerView list = recharge.findViewById(R.id.rcv_recharge);
        Host.await(() -> list.getAdapter().getItemCount() == 3);
        if (wechat) {
            recharge.findViewById(R.id.layout_wxpay).performClick();
            Host.await(() -> list.getAdapter().getItemCount() == 3);
        }
        Host.tap(list, "300");
        Host.await(() -> state.orders().size() > orders);
        return state.orders().size() > orders ? state.orders().get(state.orders().size() - 1) : null;
    }

    @Test
    public void choosingPackageCreatesUnpaidOrderAndBalanceStays() {
        long before = state.user(100004).rechargeBal();
        StubState.Order order = choosePackage("13800000004", new RechargeActivity[1], false);
        Host.advance(500);
        assertEquals("alipay", order.payWay);
        assertFalse(order.paid());
        assertEquals(before, state.user(100004).rechargeBal());
    }

    @Test
    public void paidOrderRaisesBalanceAndTellsWaitingScreens() {
        List<RechargeSuccess> heard = new ArrayList<>();
        RxBus.getInstance().subscribe(RechargeSuccess.class, heard::add);
        long before = state.user(100004).rechargeBal();
        // Alipay is installed on this phone, and its cashier answers paid
        android.content.pm.ResolveInfo alipay = new android.content.pm.ResolveInfo();
        alipay.activityInfo = new android.content.pm.ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Cashier";
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("alipays://platformapi/startApp")), alipay);
        PayTask.answerNextPay(PayTask.PAID);
        RechargeActivity[] screen = new RechargeActivity[1];
        StubState.Order order = choosePackage("13800000004", screen, false);
        state.markPaid(order.orderNo);
        Host.await(() -> !heard.isEmpty());
        assertEquals(before + 330, state.user(100004).rechargeBal());
        assertTrue(screen[0].isFinishing());
        assertTrue(ShadowToast.showedToast("支付成功"));
    }

    @Test
    public void wechatChoiceCreatesUnpaidWechatOrder() {
        StubState.Order order = choosePackage("13800000004", new RechargeActivity[1], true);
        assertEquals("wxpay", order.payWay);
        assertFalse(order.paid());
    }
}
