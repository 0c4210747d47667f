package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.order.activity.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class CarInfoActivityTest {
    private final StubState state = HostApplication.backend().state();

    /** Signs in, opens the car list and the first car's detail. */
    static CarInfoActivity firstCar(String phone) {
        Host.signIn(phone, "123456");
        BuyCarActivity list = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
        Host.await(() -> Host.text(list.getWindow().getDecorView()).contains("小跑车"));
        Host.tap(list.getWindow().getDecorView(), "小跑车");
        CarInfoActivity info = (CarInfoActivity) Host.follow(list);
        Host.await(() -> Host.text(info.getWindow().getDecorView()).contains("30天"));
        return info;
    }

    @Test
    public void carBoughtForFriendShowsInFriendsCars() {
        long before = state.user(100003).rechargeBal();
        CarInfoActivity info = firstCar("13800000003");
        info.findViewById(R.id.tv_buy_car_friends).performClick();
        Activity follows = Host.follow(info);
        Host.await(() -> Host.text(follows.getWindow().getDecorView()).contains("Lin"));
        Host.tap(follows.getWindow().getDecorView(), "Lin");
        Host.press(Host.dialog(), follows.getString(R.string.ok));
        Host.await(() -> state.user(100001).cars().contains(1));
        assertTrue(state.user(100001).cars().contains(1));
        assertEquals(before - 300, state.user(100003).rechargeBal());
    }

    @Test
    public void lowBalanceOffersRecharge() {
        state.addUser("13900000801", "Poor", 1);
        CarInfoActivity info = firstCar("13900000801");
        info.findViewById(R.id.tv_buy_car_self).performClick();
        Host.press(Host.dialog(), info.getString(R.string.ok));
        String toPay = info.getString(R.string.txt_to_pay);
        Host.await(() -> Host.press(Host.shownDialog(toPay), toPay)); // the offer comes with the purchase's answer
        assertEquals(RechargeActivity.class, Host.follow(info).getClass());
    }
}
