package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyWordListActivityTest {

    @Test
    public void keywordFeedListsItsTrends() {
        MainActivity main = (MainActivity) Host.signIn("13800000004", "123456");
        KeyWordListActivity.start(main, 2, "晚安");
        Intent intent = shadowOf(main).getNextStartedActivity();
        KeyWordListActivity list = Robolectric.buildActivity(KeyWordListActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> Host.listText(list.mAudioRecycler).contains("晚安，听我唱首歌")));
    }
}
