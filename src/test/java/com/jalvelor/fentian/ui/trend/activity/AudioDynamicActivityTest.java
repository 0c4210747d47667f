package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioDynamicActivityTest {

    @Test
    public void voiceTrendsAreListed() {
        Host.signIn("13800000004", "123456");
        AudioDynamicActivity audio = Robolectric.buildActivity(AudioDynamicActivity.class).setup().get();
        assertTrue(Host.await(() -> Host.listText(audio.mAudioRecycler).contains("晚安，听我唱首歌")));
        assertFalse(Host.listText(audio.mAudioRecycler).contains("新歌推荐"));
    }
}
