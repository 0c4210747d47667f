package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordActivityTest {

    /** A microphone that hears a tone at the device's pace (16 kHz, one block per read). */
    private static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i / 4.0));
                }
                try {
                    Thread.sleep(sizeInShorts * 1000L / AudioRecordActivity.SAMPLE_RATE);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });
    }

    /** Signs in, records for the given seconds of the screen's clock and pauses. */
    private static AudioRecordActivity record(String phone, int seconds) throws InterruptedException {
        Host.signIn(phone, "123456");
        Host.playableMedia();
        microphone();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        AudioRecordActivity record;
        try {
            record = Robolectric.buildActivity(AudioRecordActivity.class).setup().get();
            record.mRpControl.performClick();
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        Thread.sleep(700);
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        Host.await(() -> true);
        record.mRpControl.performClick();
        Host.await(() -> true);
        return record;
    }

    private static boolean voicePosted(int customerId) {
        for (StubState.Trend t : HostApplication.backend().state().trends()) {
            if (t.customerId() == customerId && t.type() == 2 && t.voiceUrl() != null && t.voiceUrl().endsWith(".mp3")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void recordedVoiceTrendIsPublished() throws Exception {
        AudioRecordActivity record = record("13800000003", 31);
        record.mTvComplete.performClick();
        PublishAudioActivity publish = (PublishAudioActivity) Host.follow(record);
        publish.mBtnSubmit.performClick();
        assertTrue(Host.await(() -> voicePosted(100003)));
    }

    @Test
    public void recordingUnder30SecondsCannotBeCompleted() throws Exception {
        AudioRecordActivity record = record("13800000004", 12);
        record.mTvComplete.performClick();
        assertEquals(record.getString(R.string.tx_rec_min_time), ShadowToast.getTextOfLatestToast());
        for (android.content.Intent i; (i = shadowOf(record).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }
}
