package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerTrendActivityTest {

    @Test
    public void aUsersTrendsAreListed() {
        Host.signIn("13800000004", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerTrendActivity.class)
                .putExtra("customerId", "100001").putExtra("title", "Lin");
        CustomerTrendActivity list = Robolectric.buildActivity(CustomerTrendActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> Host.listText(list.mCustomTrendRecycler).contains("周末去海边")));
        assertFalse(Host.listText(list.mCustomTrendRecycler).contains("新歌推荐"));
    }
}
