package com.jalvelor.fentian.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.trend.activity.AudioDynamicActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @Test
    public void voiceTrendPlaysWithItsTopBar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Host.playableMedia();
        // Lin plays her seeded voice trend, whose sound the backend stand-in serves
        Host.signIn("13800000001", "123456");
        AudioDynamicActivity audio = Robolectric.buildActivity(AudioDynamicActivity.class).setup().get();
        TrendAdapter adapter = (TrendAdapter) audio.mAudioRecycler.getAdapter();
        int[] at = {-1};
        Host.await(() -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                at[0] = "晚安，听我唱首歌".equals(adapter.getData().get(i).dynamicText) ? i : at[0];
            }
            return at[0] >= 0;
        });
        String url = adapter.getData().get(at[0]).voiceUrl;
        View row = Host.row(audio.mAudioRecycler, adapter.getHeaderLayoutCount() + at[0]);
        row.findViewById(R.id.iv_play).performClick();
        assertTrue(Host.await(() -> MsApplication.getPlayerService().isUrlCurrent(url)));
        assertTrue(Host.await(() -> audio.mTopAudioView.getVisibility() == View.VISIBLE));
        audio.mTopAudioView.findViewById(R.id.iv_pause_play).performClick();
        assertTrue(MsApplication.getPlayerService().isPaused());
        assertEquals(View.VISIBLE, audio.mTopAudioView.getVisibility());
    }
}
