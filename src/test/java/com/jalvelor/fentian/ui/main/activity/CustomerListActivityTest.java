package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerListActivityTest {

    @Test
    public void womanBrowsesMenAndGreetsOne() {
        Activity main = Host.signIn("13800000001", "123456");
        Host.await(() -> main.findViewById(R.id.ll_boy_container) != null);
        main.findViewById(R.id.ll_boy_container).performClick();
        CustomerListActivity boys = (CustomerListActivity) Host.follow(main);
        Host.await(() -> { Host.advance(50); return Host.text(boys.mViewPager).contains("Ahao"); });
        View hi = boys.mViewPager.findViewById(R.id.iv_say_hi);
        hi.performClick();
        assertTrue(Host.await(() -> "已发送".equals(ShadowToast.getTextOfLatestToast())));
    }
}
