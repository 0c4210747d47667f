package com.jalvelor.fentian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.FlashContainerActivity;
import com.jalvelor.fentian.ui.order.activity.RechargeActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class MaleMeetFragmentTest {

    /** A new man with the given balance opens flash meet and asks for a goddess. */
    private static Activity requestMeet(String phone, long balance) {
        StubState state = HostApplication.backend().state();
        state.setBalance(state.addUser(phone, "Jun", 1).id(), balance);
        Host.playableMedia();
        Host.acceptAgreement();
        Host.signIn(phone, "123456");
        Host.await(() -> MsApplication.isMale);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity meet = Robolectric.buildActivity(FlashContainerActivity.class).setup().get();
        Host.await(() -> Host.text(meet.getWindow().getDecorView()).contains("120"));
        Host.advance(3000);
        meet.findViewById(R.id.rl_bottom_container).performClick();
        return meet;
    }

    @Test
    public void goddessRequestOpensTheMatchingScreen() {
        Activity meet = requestMeet("13900000571", 1000);
        if (!app.util.RequestUtils.debugMode) {
            Host.launch(FlashMeetActivity.class);
        }
        FlashMeetActivity2 matching = Host.launch(FlashMeetActivity2.class);
        assertTrue(matching.getIntent().getStringExtra("begCallNo").startsWith("beg"));
        // the chosen kind (goddess) shows in the app colour behind its price; a tap on the normal price chooses that one
        View god = meet.findViewById(R.id.ll_god_girl), normal = meet.findViewById(R.id.ll_normal_girl);
        assertEquals(god, meet.findViewById(R.id.tv_god_price).getParent());
        assertEquals(meet.getColor(R.color.colorAccent), ((ColorDrawable) god.getBackground().getCurrent()).getColor());
        assertTrue(Host.tap(meet.findViewById(R.id.tv_normal_price), "60"));
        assertTrue(normal.isSelected() && !god.isSelected());
        assertEquals(meet.getColor(R.color.colorAccent), ((ColorDrawable) normal.getBackground().getCurrent()).getColor());
    }

    @Test
    public void requestWithoutBalanceOffersRecharge() {
        requestMeet("13900000572", 10);
        assertTrue(Host.await(() -> Host.shownDialog("余额不足") != null));
        Host.tap(Host.shownDialog("去充值"), "去充值");
        assertNotNull(Host.launch(RechargeActivity.class));
    }
}
