package com.jalvelor.fentian.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.msg.nim.msg.CallAttachment;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity2;
import com.netease.nimlib.InProcessNim;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.agora.rtc.InProcessRtc;
import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class MessageMangerTest {

    private static CallAttachment lastSignal() {
        IMMessage last = InProcessNim.sentMessages().get(InProcessNim.sentMessages().size() - 1);
        return (CallAttachment) last.getAttachment();
    }

    @Test
    public void loggedInUserIsLoggedInToImWithTheBackendsToken() {
        Host.signIn("13800000004", "123456");
        Host.await(() -> "100004".equals(InProcessNim.getAccount()));
        assertEquals("100004", InProcessNim.getAccount());
        assertEquals(StatusCode.LOGINED, InProcessNim.getStatus());
    }

    @Test
    public void incomingCallRingsAndIsAnsweredIntoABilledCall() {
        Activity ringing = Host.ringing("13900000511", "13900000512", 1000);
        assertTrue(Host.await(() -> Host.text(ringing.getWindow().getDecorView()).contains("Mei")));
        Host.answer(ringing);
        StubState.Session call = HostApplication.backend().state().session(ringing.getIntent().getStringExtra("callId"));
        assertEquals("ch-" + call.sessionNo(), InProcessRtc.currentChannel());
        assertEquals(3, lastSignal().isInvite);
        assertEquals(60, call.charged());
    }

    @Test
    public void refusedCallTellsTheCallerAndTheBackend() {
        Activity ringing = Host.ringing("13900000513", "13900000514", 1000);
        ringing.findViewById(R.id.iv_call_refuse).performClick();
        String sessionNo = ringing.getIntent().getStringExtra("callId");
        Host.await(() -> "reject".equals(HostApplication.backend().state().session(sessionNo).status()));
        assertEquals(2, lastSignal().isInvite);
        assertEquals("reject", HostApplication.backend().state().session(sessionNo).status());
    }

    @Test
    public void cancelArrivingBeforeItsInviteSuppressesTheRing() {
        StubState state = HostApplication.backend().state();
        StubState.User woman = state.addUser("13900000515", "Mei", 0);
        Host.acceptAgreement();
        Host.signIn("13800000003", "123456");
        StubState.Session call = state.openCall(woman.id(), 100003);
        InProcessNim.receiveCustom(String.valueOf(woman.id()), "取消视频请求", "{\"type\":9,\"data\":{\"callId\":\""
                + call.sessionNo() + "\",\"isInvite\":1}}", null);
        Host.ring(woman.id(), call);
        assertNull(Host.launch(CallLiveActivity2.class));
    }
}
