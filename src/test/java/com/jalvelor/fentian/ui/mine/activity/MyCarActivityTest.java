package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class MyCarActivityTest {

    @Test
    public void carBoughtForMyselfCanBeDriven() {
        StubState state = HostApplication.backend().state();
        CarInfoActivity info = CarInfoActivityTest.firstCar("13800000002");
        info.findViewById(R.id.tv_buy_car_self).performClick();
        Host.press(Host.dialog(), info.getString(R.string.ok));
        MyCarActivity mine = (MyCarActivity) Host.follow(info);
        Host.await(() -> Host.text(mine.getWindow().getDecorView()).contains("小跑车"));
        Host.tap(mine.findViewById(R.id.rcv_list), "小跑车");
        Host.await(() -> Integer.valueOf(1).equals(state.user(100002).carId()));
        assertEquals(Integer.valueOf(1), state.user(100002).carId());
    }
}
