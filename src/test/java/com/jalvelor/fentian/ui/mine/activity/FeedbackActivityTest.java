package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackReachesTheServer() {
        StubState state = HostApplication.backend().state();
        StubState.User user = state.addUser("13900000521", "Critic", 1);
        MainActivity main = MineFragmentTest.mine("13900000521");
        main.findViewById(R.id.rl_feed_back).performClick();
        Activity feedback = Host.follow(main);
        ((EditText) feedback.findViewById(R.id.edt_input)).setText("视频通话经常卡顿，希望改进");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertTrue(Host.await(() -> state.reports().stream().anyMatch(r -> r.from() == user.id()
                && "feedback".equals(r.kind()) && r.content().contains("视频通话经常卡顿"))));
        assertTrue(Host.await(() -> Host.press(Host.shownDialog("提交成功"), "确定")));
        assertTrue(Host.await(feedback::isFinishing));
    }
}
