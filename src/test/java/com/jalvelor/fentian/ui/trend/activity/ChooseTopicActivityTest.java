package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertEquals;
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

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ChooseTopicActivityTest {

    @Test
    public void topicTrendIsPublishedUnderThePickedTopic() throws Exception {
        Host.signIn("13800000003", "123456");
        ChooseTopicActivity choose = Robolectric.buildActivity(ChooseTopicActivity.class).setup().get();
        Host.await(() -> Host.text(choose.getWindow().getDecorView()).contains("旅行"));
        Host.tap(choose.mFlowLayout, "旅行");
        choose.findViewById(R.id.btn_ensure).performClick();
        Activity release = Host.follow(choose);
        assertEquals(ReleaseTopicTrendActivity.class, release.getClass());
        ((ReleaseTopicTrendActivity) release).onActivityResult(1000, Activity.RESULT_OK, ReleaseTrendActivityTest.pickedPicture());
        EditText edit = release.findViewById(R.id.edt_content);
        edit.append("沿着海岸线骑行一整天");
        release.findViewById(R.id.btn_release).performClick();
        assertTrue(Host.await(() -> {
            for (StubState.Trend t : HostApplication.backend().state().trends()) {
                if (t.customerId() == 100003 && t.text().contains("沿着海岸线骑行一整天") && t.topicId() == 1) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void nothingPickedAsksForATopic() {
        Host.signIn("13800000003", "123456");
        ChooseTopicActivity choose = Robolectric.buildActivity(ChooseTopicActivity.class).setup().get();
        choose.findViewById(R.id.btn_ensure).performClick();
        android.content.Intent next;
        while ((next = org.robolectric.Shadows.shadowOf(choose).getNextStartedActivity()) != null) {
            // a permission request of the start may come first; no publish screen may follow
            assertTrue(next.getComponent() == null);
        }
    }
}
