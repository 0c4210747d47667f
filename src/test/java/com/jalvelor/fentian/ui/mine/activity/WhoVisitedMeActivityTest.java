package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhoVisitedMeActivityTest {

    @Test
    public void aProfileVisitShowsInTheVisitedUsersVisitorList() {
        CustomerInfoActivityTest.open("13800000004", "100001");
        CustomerInfoActivity own = CustomerInfoActivityTest.open("13800000001", "100001");
        own.findViewById(R.id.fl_visited).performClick();
        WhoVisitedMeActivity visitors = (WhoVisitedMeActivity) Host.follow(own);
        assertTrue(Host.await(() -> Host.listText(visitors.mReceiveGiftRecycler).contains("Zhou")));
        assertEquals(Host.age("1990-01-05"), Host.besideInList(visitors.mReceiveGiftRecycler, "Zhou", R.id.tv_age));
    }
}
