package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.mine.activity.ConfessionActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftReceiveActivityTest {

    @Test
    public void giftsShowAsReceivedByOneAndSentByTheOther() {
        ConfessionActivityTest.confess("13800000002", 100002, "100004");
        CustomerInfoActivity receiver = CustomerInfoActivityTest.open("13800000002", "100004");
        receiver.findViewById(R.id.fl_gift).performClick();
        GiftReceiveActivity received = (GiftReceiveActivity) Host.follow(receiver);
        assertTrue(Host.await(() -> Host.text(received.getWindow().getDecorView()).contains("表白")));
        CustomerInfoActivity sender = CustomerInfoActivityTest.open("13800000001", "100002");
        sender.findViewById(R.id.fl_send_gift).performClick();
        GiftReceiveActivity sent = (GiftReceiveActivity) Host.follow(sender);
        assertTrue(Host.await(() -> Host.text(sent.getWindow().getDecorView()).contains("表白")));
    }
}
