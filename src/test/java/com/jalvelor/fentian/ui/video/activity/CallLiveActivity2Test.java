package com.jalvelor.fentian.ui.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.service.VideoShotServer;
import com.jalvelor.fentian.ui.order.activity.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallLiveActivity2Test {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the snapshot is read as a device reads a picture file
    public void screenshotDuringACallGoesToContentModeration() {
        String before = String.valueOf(HostApplication.backend().rawRequest("contentSecurity/image/video"));
        Activity live = Host.ringing("13900000553", "13900000554", 1000);
        Host.answer(live);
        Intent[] shot = new Intent[1];
        Host.await(() -> {
            // the check times count from the video-init answer, which comes back on its own time
            Host.advance(1000);
            return (shot[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                    && VideoShotServer.class.getName().equals(shot[0].getComponent().getClassName());
        });
        Robolectric.buildService(VideoShotServer.class, shot[0]).create().startCommand(0, 1);
        java.util.function.BooleanSupplier checked = () -> !before.equals(String.valueOf(HostApplication.backend().rawRequest("contentSecurity/image/video")));
        for (int i = 0; i < 4 && !checked.getAsBoolean(); i++) {
            Host.await(checked); // the upload and the check run on background threads
        }
        assertTrue(checked.getAsBoolean());
    }

    @Test
    public void messageDuringACallShowsOnTheCallScreen() {
        Activity live = Host.ringing("13900000555", "13900000556", 1000);
        Host.answer(live);
        Host.advance(1500); // the in-call panel replaces the ringing one
        live.findViewById(R.id.iv_bt_im).performClick();
        ((EditText) Host.dialog().findViewById(R.id.edt_input)).setText("你好");
        Host.dialog().findViewById(R.id.tv_send).performClick();
        RecyclerView list = live.findViewById(R.id.rcv_im);
        View[] line = new View[1];
        // the sent line shows inside the call screen's window
        assertTrue(Host.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (Host.text(row).contains("你好") && row.getGlobalVisibleRect(new Rect())) {
                    line[0] = row;
                    return true;
                }
            }
            return false;
        }));
        // the sender's name is drawn white, on the dark screen where the video stands
        assertEquals(Color.WHITE, ((TextView) line[0].findViewById(R.id.tv_left)).getCurrentTextColor());
        View behind = line[0];
        while (!(behind.getBackground() instanceof ColorDrawable)) {
            behind = (View) behind.getParent();
        }
        assertEquals(Color.BLACK, ((ColorDrawable) behind.getBackground()).getColor());
    }

    @Test
    public void giftDuringACallWithoutBalanceOffersRecharge() {
        Activity live = Host.ringing("13900000551", "13900000552", 0);
        Host.answer(live); // she pays the call; he has nothing to pay a gift with
        live.findViewById(R.id.iv_bt_gift).performClick();
        Host.await(() -> Host.tap(Host.dialog(), "玫瑰"));
        Host.tap(Host.dialog(), "发送");
        Host.tap(Host.dialog(), "确定"); // he confirms paying for a gift as the callee
        Host.await(() -> Host.text(Host.dialog()).contains("余额不足"));
        Host.tap(Host.dialog(), "去充值");
        assertNotNull(Host.launch(RechargeActivity.class));
    }

    @Test
    public void aGiftWhoseAnimationFailsToLoadDoesNotHoldBackTheNext() {
        CallLiveActivity2 live = (CallLiveActivity2) Host.ringing("13900000557", "13900000558", 2000);
        Host.answer(live);
        for (int sent = 1; sent <= 2; sent++) {
            live.findViewById(R.id.iv_bt_gift).performClick();
            Host.await(() -> Host.tap(Host.dialog(), "跑车"));
            Host.tap(Host.dialog(), "发送");
            Host.tap(Host.dialog(), "确定");
            int count = sent;
            assertTrue(Host.await(() -> live.msgList.stream().filter(m -> String.valueOf(m.msgShow).contains("跑车")).count() == count));
        }
        // the car's animation can't be fetched: each send is tried and none is left waiting
        assertTrue(Host.await(() -> live.giftQueue.isEmpty() && !live.isGiftPlaying));
    }

    /** Answering a call tells the user the call is connecting. */
    @Test
    public void answeringACallSaysItIsConnecting() {
        Activity live = Host.ringing("13900000975", "13900000976", 1000);
        Host.answer(live);
        assertTrue(Host.await(() -> ShadowToast.showedToast("正在连接.....")));
    }
}
