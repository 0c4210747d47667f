package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** A car the server refuses to drive shows the server's message and is not marked selected. */
    @Test
    public void refusedCarShowsWhyAndStaysUnselected() {
        StubState.User me = HostApplication.backend().state().addUser("13900009301", "Rider", 1);
        me.cars().add(1);
        Host.signIn("13900009301", "123456");
        MyCarActivity mine = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        Host.await(() -> Host.text(mine.getWindow().getDecorView()).contains("小跑车"));
        me.cars().remove(1); // the holding ends while the list shows it
        Host.tap(mine.findViewById(R.id.rcv_list), "小跑车");
        assertTrue(Host.await(() -> "未拥有该座驾".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(Host.listText(mine.mRcvList).contains("已选择"));
    }
}
