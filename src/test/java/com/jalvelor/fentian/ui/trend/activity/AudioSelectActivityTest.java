package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioSelectActivityTest {

    @Test
    public void pickedBackgroundMusicDownloadsAndComesBackToTheRecorder() {
        Host.signIn("13800000003", "123456");
        Host.playableMedia();
        AudioRecordActivity record = Robolectric.buildActivity(AudioRecordActivity.class).setup().get();
        record.findViewById(R.id.rl_bg_container).performClick();
        AudioSelectActivity select = (AudioSelectActivity) Host.follow(record);
        assertTrue(Host.await(() -> Host.listText(select.mRcvAudioList).contains("钢琴曲")));
        Host.row(select.mRcvAudioList, 1).findViewById(R.id.tv_is_local).performClick();
        assertTrue(Host.await(select::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(new File(shadowOf(select).getResultIntent().getStringExtra("musicPath")).length() > 0);
        shadowOf(record).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("钢琴曲", record.mBgAudioName.getText().toString());
    }
}
