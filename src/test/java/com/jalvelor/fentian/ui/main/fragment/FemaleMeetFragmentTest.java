package com.jalvelor.fentian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.FlashContainerActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class FemaleMeetFragmentTest {

    @Test
    public void certifiedWomanGrabsAWaitingRequestIntoTheCall() {
        StubState state = HostApplication.backend().state();
        int woman = state.addUser("13900000591", "Mei", 0).id();
        state.certify(woman, 60);
        StubState.User man = state.addUser("13900000592", "Jun", 1);
        state.setBalance(man.id(), 1000);
        String begCallNo = state.requestMeet(man.id(), false);
        Host.playableMedia();
        Host.acceptAgreement();
        Host.signIn("13900000591", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity meet = Robolectric.buildActivity(FlashContainerActivity.class).setup().get();
        String row = "60" + meet.getString(R.string.txt_fee_min); // the man's request at the anchor price
        Host.await(() -> { Host.advance(500); return Host.tap(meet.getWindow().getDecorView(), row); });
        if (!app.util.RequestUtils.debugMode) {
            Host.launch(FlashMeetActivity.class);
        }
        Activity call = Host.launch(FlashMeetActivity2.class);
        assertEquals(begCallNo, call.getIntent().getStringExtra("begCallNo"));
        assertEquals("calling", state.session(call.getIntent().getStringExtra("sessionNo")).status());
    }
}
