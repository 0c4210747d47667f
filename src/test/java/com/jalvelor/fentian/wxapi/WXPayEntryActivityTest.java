package com.jalvelor.fentian.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.module.bean.RechargeSuccess;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;
import com.jalvelor.fentian.ui.order.activity.RechargeActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.core.util.rx.RxBus;
import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final StubState state = HostApplication.backend().state();

    /** A new man opens recharge from Mine, picks WeChat and a package: an unpaid WeChat order. */
    private StubState.Order wechatOrder(String phone, RechargeActivity[] screen) {
        state.addUser(phone, "Kai", 1);
        MainActivity main = MineFragmentTest.mine(phone);
        main.findViewById(R.id.tv_recharge_btn).performClick();
        screen[0] = (RechargeActivity) Host.follow(main);
        RecyclerView list = screen[0].findViewById(R.id.rcv_recharge);
        Host.await(() -> list.getAdapter().getItemCount() == 3);
        screen[0].findViewById(R.id.layout_wxpay).performClick();
        Host.await(() -> list.getAdapter().getItemCount() == 3);
        int orders = state.orders().size();
        Host.tap(list, "300");
        Host.await(() -> state.orders().size() > orders);
        return state.orders().get(state.orders().size() - 1);
    }

    /** WeChat hands its pay result to the app's entry screen, as its SDK sends it. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresult";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"));
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void paidWechatResultTellsTheWaitingScreens() {
        List<RechargeSuccess> heard = new ArrayList<>();
        RxBus.getInstance().subscribe(RechargeSuccess.class, heard::add);
        RechargeActivity[] recharge = new RechargeActivity[1];
        StubState.Order order = wechatOrder("13900000071", recharge);
        assertEquals("wxpay", order.payWay);
        state.markPaid(order.orderNo);
        WXPayEntryActivity entry = wechatAnswers(0);
        assertTrue(entry.isFinishing());
        assertEquals(1, heard.size());
        assertTrue(recharge[0].isFinishing());
        assertTrue(ShadowToast.showedToast("支付成功"));
    }

    @Test
    public void cancelledWechatPayLeavesTheOrderUnpaid() {
        List<RechargeSuccess> heard = new ArrayList<>();
        RxBus.getInstance().subscribe(RechargeSuccess.class, heard::add);
        RechargeActivity[] recharge = new RechargeActivity[1];
        StubState.Order order = wechatOrder("13900000072", recharge);
        assertTrue(wechatAnswers(-2).isFinishing());
        Host.await(() -> true);
        assertTrue(heard.isEmpty());
        assertFalse(recharge[0].isFinishing());
        assertFalse(state.order(order.orderNo).paid());
    }
}
