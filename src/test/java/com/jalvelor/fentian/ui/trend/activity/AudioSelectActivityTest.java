package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioSelectActivityTest {

    @Test
    public void backgroundMusicIsListed() {
        Host.signIn("13800000003", "123456");
        AudioSelectActivity select = Robolectric.buildActivity(AudioSelectActivity.class).setup().get();
        assertTrue(Host.await(() -> Host.listText(select.mRcvAudioList).contains("钢琴曲")));
    }
}
