package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTopicActivityTest {

    @Test
    public void topicListLeadsToTheTopicsTrends() {
        Host.signIn("13800000004", "123456");
        MoreTopicActivity more = Robolectric.buildActivity(MoreTopicActivity.class).setup().get();
        Host.await(() -> Host.listText(more.mTopicListRecycler).contains("音乐"));
        assertEquals(2, more.mTopicListRecycler.getAdapter().getItemCount()); // the two seeded topics, each once
        Host.tap(more.mTopicListRecycler, "音乐");
        Activity detail = Host.follow(more);
        assertEquals(TopicDetailActivity.class, detail.getClass());
        TopicDetailActivity topic = (TopicDetailActivity) detail;
        assertTrue(Host.await(() -> Host.listText(topic.mTopicDetailRecycler).contains("新歌推荐")));
    }
}
