package com.jalvelor.fentian.ui.order.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;
import com.jalvelor.fentian.ui.order.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void paidRechargeShowsInTheBillsWithItsDetail() {
        StubState state = HostApplication.backend().state();
        int bo = state.addUser("13900000091", "Bo", 1).id();
        MainActivity main = MineFragmentTest.mine("13900000091");
        main.findViewById(R.id.tv_recharge_btn).performClick();
        RechargeActivity recharge = (RechargeActivity) Host.follow(main);
        RecyclerView packages = recharge.findViewById(R.id.rcv_recharge);
        Host.await(() -> packages.getAdapter().getItemCount() == 3);
        int orders = state.orders().size();
        Host.tap(packages, "300");
        Host.await(() -> state.orders().size() > orders);
        state.markPaid(state.orders().get(state.orders().size() - 1).orderNo);
        state.giveGift(bo, 100001, "1"); // a 玫瑰 for Lin

        main.findViewById(R.id.rl_bill_detail).performClick();
        OrderDetailActivity bills = (OrderDetailActivity) Host.follow(main);
        Host.advance(600);
        RecyclerView list = bills.findViewById(R.id.order_recycler);
        Host.await(() -> Host.listText(list).contains("充值"));
        String shown = Host.listText(list);
        assertTrue(shown, shown.contains("充值300钻石") && shown.contains("+330"));
        Host.tap(list, "充值300钻石");
        String detail = Host.text(Host.dialog());
        assertTrue(detail, detail.contains("收入") && detail.contains("实际收入"));

        // the 礼物 tab lists the gift and not the recharge
        assertTrue(Host.press(bills.getWindow().getDecorView(), "礼物"));
        OrderFragment gifts = (OrderFragment) bills.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == 2).findFirst().get();
        RecyclerView giftList = gifts.getView().findViewById(R.id.order_recycler);
        assertTrue(Host.await(() -> Host.listText(giftList).contains("赠送玫瑰")));
        assertFalse(Host.listText(giftList).contains("充值"));
    }
}
