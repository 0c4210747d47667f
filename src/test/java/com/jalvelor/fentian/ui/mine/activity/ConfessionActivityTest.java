package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tall screen: the generated layout stacks every view, so the list sits below the fold on a phone-sized one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConfessionActivityTest {

    /** Confesses (buys the love gift, 99 diamonds) from the profile's confession icon; returns that profile. */
    public static CustomerInfoActivity confess(String phone, int me, String customerId) {
        long before = HostApplication.backend().state().user(me).rechargeBal();
        CustomerInfoActivity profile = CustomerInfoActivityTest.open(phone, customerId);
        profile.findViewById(R.id.iv_confession).performClick();
        android.view.View buy = Host.dialog();
        buy.findViewById(R.id.dialog_positive).performClick();
        assertTrue(Host.await(() -> HostApplication.backend().state().user(me).rechargeBal() == before - 99));
        // the app has its answer when the dialog closes: its reload event can't reach a list opened later
        assertTrue(Host.await(() -> !buy.isAttachedToWindow()));
        return profile;
    }

    @Test
    public void confessingFromProfileListsMeAmongConfessions() {
        CustomerInfoActivity profile = confess("13800000002", 100002, "100003");
        profile.findViewById(R.id.fl_confession).performClick();
        ConfessionActivity confessions = (ConfessionActivity) Host.follow(profile);
        assertTrue(Host.await(() -> Host.listText(confessions.mGuardRecycler).contains("Xiaoyu")));
        assertFalse(confessions.mTvGuardianNone.isShown()); // confessed to now: the empty state is gone
        // scrolled to its end the list still holds her once
        assertFalse(Host.listText(confessions.mGuardRecycler).contains("第2名"));
    }
}
