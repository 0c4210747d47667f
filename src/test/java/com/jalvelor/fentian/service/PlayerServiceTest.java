package com.jalvelor.fentian.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.trend.activity.AudioDynamicActivity;
import com.jalvelor.fentian.ui.trend.activity.PublishAudioActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    /** The signed-in user publishes a 40 s voice trend (a 160 KB recording) and returns its uploaded URL. */
    private static String publishVoice(String text) throws Exception {
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice-" + System.nanoTime() + ".mp3");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[160 * 1024]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishAudioActivity.class)
                .putExtra("filePath", voice.getPath()).putExtra("time", 40);
        PublishAudioActivity publish = Robolectric.buildActivity(PublishAudioActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.edt_input)).setText(text);
        publish.mBtnSubmit.performClick();
        String[] url = new String[1];
        Host.await(() -> {
            for (StubState.Trend t : HostApplication.backend().state().trends()) {
                if (text.equals(t.text())) {
                    url[0] = t.voiceUrl();
                }
            }
            return url[0] != null;
        });
        return url[0];
    }

    @Test
    public void voiceTrendPlaysWithItsTopBar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Host.playableMedia();
        Host.signIn("13800000003", "123456");
        String url = publishVoice("夜里的歌" + System.nanoTime() % 1000);
        AudioDynamicActivity audio = Robolectric.buildActivity(AudioDynamicActivity.class).setup().get();
        TrendAdapter adapter = (TrendAdapter) audio.mAudioRecycler.getAdapter();
        Host.await(() -> adapter.getData().size() > 0 && url.equals(adapter.getData().get(0).voiceUrl));
        View row = Host.row(audio.mAudioRecycler, adapter.getHeaderLayoutCount());
        row.findViewById(R.id.iv_play).performClick();
        assertTrue(Host.await(() -> MsApplication.getPlayerService().isUrlCurrent(url)));
        assertTrue(Host.await(() -> audio.mTopAudioView.getVisibility() == View.VISIBLE));
        audio.mTopAudioView.findViewById(R.id.iv_pause_play).performClick();
        assertTrue(MsApplication.getPlayerService().isPaused());
        assertEquals(View.VISIBLE, audio.mTopAudioView.getVisibility());
    }
}
