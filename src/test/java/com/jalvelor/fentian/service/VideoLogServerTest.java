package com.jalvelor.fentian.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.msg.nim.msg.SystemLogAttachment;
import com.netease.nimlib.InProcessNim;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoLogServerTest {

    @Test
    public void systemMessageUploadsLogsAndAnswersWithTheirPaths() {
        Host.acceptAgreement();
        Host.signIn("13800000003", "123456");
        Host.awaitIm();
        Map<String, Object> ext = new HashMap<>();
        ext.put("targetId", "1");
        ext.put("logDay", 0);
        IMMessage order = InProcessNim.receiveCustom("100001", "",
                "{\"type\":16,\"data\":{\"msgType\":\"1\",\"msgText\":\"\"}}", ext);
        Intent[] started = new Intent[1];
        // the sign-in starts other services first (MarkNameServer): skip to this one
        Host.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && VideoLogServer.class.getName().equals(started[0].getComponent().getClassName()));
        assertFalse(InProcessNim.localHistory().contains(order));
        Robolectric.buildService(VideoLogServer.class, started[0]).create().startCommand(0, 1);
        for (int i = 0; i < 8 && !(last() != null && last().getAttachment() instanceof SystemLogAttachment); i++) {
            Host.await(() -> last() != null && last().getAttachment() instanceof SystemLogAttachment);
        }
        SystemLogAttachment answer = (SystemLogAttachment) last().getAttachment();
        assertEquals("100001", last().getSessionId());
        assertEquals("2", answer.msgType);
        assertTrue(answer.msgText.contains("log_nim100003_"));
    }

    private static IMMessage last() {
        List<IMMessage> sent = InProcessNim.sentMessages();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }
}
