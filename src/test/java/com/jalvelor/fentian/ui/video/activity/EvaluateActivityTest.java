package com.jalvelor.fentian.ui.video.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtc.InProcessRtc;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    /** He answers her call; after two seconds she hangs up and his screen ends in the rating screen. */
    static EvaluateActivity callEndedByPeer(String womanPhone, String manPhone) {
        Activity live = Host.ringing(womanPhone, manPhone, 1000);
        Host.answer(live);
        Host.await(() -> Host.text(live.getWindow().getDecorView()).contains("00:02"));
        InProcessRtc.remoteLeave(Integer.parseInt(live.getIntent().getStringExtra("targetId")), 0);
        EvaluateActivity evaluate = Host.launch(EvaluateActivity.class);
        Host.await(() -> !"**".contentEquals(evaluate.mTvCallTotal.getText()));
        return evaluate;
    }

    @Test
    public void ratingAfterACallShowsItsBillAndReachesTheBackend() {
        EvaluateActivity evaluate = callEndedByPeer("13900000531", "13900000532");
        String sessionNo = evaluate.getIntent().getStringExtra("sessionNo");
        assertEquals("over", HostApplication.backend().state().session(sessionNo).status());
        assertEquals("+60", evaluate.mTvCallTotal.getText().toString()); // the answering side sees what he earned with a plus
        View stars = evaluate.findViewById(R.id.rat_bar);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        evaluate.mTvSubmit.performClick();
        Host.await(() -> HostApplication.backend().state().session(sessionNo).score() == 4);
        assertEquals(4, HostApplication.backend().state().session(sessionNo).score());
        Host.await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast())); // the app's answer comes after the backend's
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }
}
