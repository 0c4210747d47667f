package com.jalvelor.fentian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.FlashContainerActivity;
import com.jalvelor.fentian.ui.msg.nim.msg.LiveAttachment;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity2;

import com.netease.nimlib.InProcessNim;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.agora.rtc.InProcessRtc;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class FemaleMeetFragmentTest {

    /** The certified woman signs in, opens flash meet and grabs the waiting request: her call screen. */
    private static Activity grabTheRequest(String womanPhone) {
        Host.playableMedia();
        Host.acceptAgreement();
        Host.signIn(womanPhone, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity meet = Robolectric.buildActivity(FlashContainerActivity.class).setup().get();
        String row = "60" + meet.getString(R.string.txt_fee_min); // the man's request at the anchor price
        Host.await(() -> { Host.advance(500); return Host.tap(meet.getWindow().getDecorView(), row); });
        if (!app.util.RequestUtils.debugMode) {
            Host.launch(FlashMeetActivity.class);
        }
        return Host.launch(FlashMeetActivity2.class);
    }

    @Test
    public void certifiedWomanGrabsAWaitingRequestIntoTheCall() {
        StubState state = HostApplication.backend().state();
        int woman = state.addUser("13900000591", "Mei", 0).id();
        state.certify(woman, 60);
        StubState.User man = state.addUser("13900000592", "Jun", 1);
        state.setBalance(man.id(), 1000);
        String begCallNo = state.requestMeet(man.id(), false);
        Activity call = grabTheRequest("13900000591");
        assertEquals(begCallNo, call.getIntent().getStringExtra("begCallNo"));
        assertEquals("calling", state.session(call.getIntent().getStringExtra("sessionNo")).status());
    }

    /** A flash-meet call that outlasts the minute the man can pay ends, and he is told his balance ran out. */
    @Test
    public void callPastThePaidMinuteEndsWithTheReason() {
        StubState state = HostApplication.backend().state();
        int woman = state.addUser("13900000973", "Mei", 0).id();
        state.certify(woman, 60);
        StubState.User man = state.addUser("13900000974", "Jun", 1);
        state.setBalance(man.id(), 60); // one minute at the anchor price
        state.requestMeet(man.id(), false);
        app.util.AgoraManager.getInstance().releaseRtcEngine(); // call screens of earlier tests stop listening, as in a fresh process
        Activity call = grabTheRequest("13900000973");
        String sessionNo = call.getIntent().getStringExtra("sessionNo");
        TestScheduler clock = new TestScheduler(); // the call's seconds
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Host.await(() -> InProcessRtc.remoteJoin(man.id()));
            assertTrue(Host.await(() -> "talking".equals(state.session(sessionNo).status())));
            String reason = call.getString(R.string.tx_self_coin_less);
            assertTrue(Host.await(() -> { // the clock subscribes on an io thread: a second at a time until the call ends
                for (IMMessage m : InProcessNim.sentMessages()) {
                    if (m.getAttachment() instanceof LiveAttachment && reason.equals(((LiveAttachment) m.getAttachment()).msgText)) {
                        return String.valueOf(man.id()).equals(m.getSessionId());
                    }
                }
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                return false;
            }));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
