package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivityTest;
import com.jalvelor.fentian.ui.order.activity.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tall screen: the generated layout stacks every view, so the list sits below the fold on a phone-sized one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GuardianActivityTest {

    /** The guardians screen of a profile (its fl_guardian entry), with the guard-gift dialog opened and confirmed. */
    static GuardianActivity becomeGuardian(CustomerInfoActivity profile) {
        profile.findViewById(R.id.fl_guardian).performClick();
        GuardianActivity guardians = (GuardianActivity) Host.follow(profile);
        guardians.findViewById(R.id.btn_guardian).performClick();
        View dialog = Host.dialog();
        dialog.findViewById(R.id.dialog_positive).performClick();
        return guardians;
    }

    @Test
    public void buyingTheGuardGiftListsMeAsGuardian() {
        long before = HostApplication.backend().state().user(100003).rechargeBal();
        CustomerInfoActivity profile = CustomerInfoActivityTest.open("13800000003", "100002");
        GuardianActivity guardians = becomeGuardian(profile);
        androidx.recyclerview.widget.RecyclerView list = guardians.findViewById(R.id.guard_recycler);
        assertTrue(Host.await(() -> Host.listText(list).contains("Ahao")));
        assertFalse(guardians.mTvGuardianNone.isShown()); // guarded now: the empty state is gone
        assertEquals(before - 1314, HostApplication.backend().state().user(100003).rechargeBal());
        // scrolled to its end the list still holds him once, and the profile counts him
        assertFalse(Host.listText(list).contains("第2名"));
        assertTrue(Host.await(() -> "守护她的人(1)".contentEquals(profile.mTvGuardian.getText())));
    }

    @Test
    public void tooLowBalanceOffersRecharge() {
        GuardianActivity guardians = becomeGuardian(CustomerInfoActivityTest.open("13800000004", "100002"));
        assertTrue(Host.await(() -> Host.dialog() != null && Host.tap(Host.dialog(), "充值")));
        Activity next = Host.follow(guardians);
        assertEquals(RechargeActivity.class, next.getClass());
        assertEquals(10, HostApplication.backend().state().user(100004).rechargeBal());
    }
}
