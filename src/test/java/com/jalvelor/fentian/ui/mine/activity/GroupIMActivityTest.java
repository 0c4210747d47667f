package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupIMActivityTest {

    private static boolean shows(Activity screen, String text) {
        return Host.await(() -> {
            Host.advance(50);
            return Host.text(screen.getWindow().getDecorView()).contains(text);
        });
    }

    /**
     * Presses the button with this text in whichever shown dialog has it: Main's own offers
     * (banner, today's follows) may show over or under this screen's dialog after sign-in.
     */
    private static void pressInDialog(String text) {
        Host.await(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && Host.press(d.getWindow().getDecorView(), text)));
    }

    @Test
    public void templateIsReviewedSentToFansAndRecorded() {
        Host.signIn("13800000001", "123456");
        GroupIMActivity first = Robolectric.buildActivity(GroupIMActivity.class).setup().get();
        pressInDialog("添加"); // no template yet: the offer to add one
        GroupIMAddActivity add = (GroupIMAddActivity) Host.follow(first);
        ((EditText) add.findViewById(R.id.edt_input)).setText("周末一起去看海吧");
        add.findViewById(R.id.btn_submit).performClick();
        Host.await(add::isFinishing);
        HostApplication.backend().state().reviewGreetings(100001, true);

        GroupIMActivity screen = Robolectric.buildActivity(GroupIMActivity.class).setup().get();
        assertTrue(shows(screen, "周末一起去看海吧"));
        Host.row(screen.mRcvGroupIm, 1).findViewById(R.id.tv_reviewing).performClick();
        Host.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.btn_20_fans) != null && d.findViewById(R.id.btn_20_fans).performClick()));
        // the history shows the send once the backend has taken it
        Host.await(() -> "已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.tv_view_history).performClick();
        Activity history = Host.follow(screen);
        assertTrue(shows(history, "周末一起去看海吧"));
    }
}
