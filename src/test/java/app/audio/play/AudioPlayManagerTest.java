package app.audio.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.jalvelor.fentian.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayManagerTest {

    private static final Uri FIRST = Uri.parse("http://127.0.0.1/media/voice/1.mp3");
    private static final Uri SECOND = Uri.parse("http://127.0.0.1/media/voice/2.mp3");

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stopPlaying() {
        AudioPlayManager.getInstance().stop();
    }

    /** A clip that fails while playing has its player released, though the player refuses to stop in the error state. */
    @Test
    public void failedClipReleasesItsPlayer() {
        Host.playableMedia();
        MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        AudioPlayManager.getInstance().play(context, FIRST, null);
        ShadowMediaPlayer player = shadowOf(created[0]);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // stop() in the error state is refused, here with an AssertionError (a device throws IllegalStateException)
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        assertThrows(AssertionError.class, () -> player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    /** Playing a second clip while the first plays gives up the first clip's audio focus. */
    @Test
    public void secondClipGivesUpTheFirstClipsFocus() {
        Host.playableMedia();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioPlayManager.getInstance().play(context, FIRST, null);
        assertTrue(AudioPlayManager.getInstance().isPlaying());
        AudioManager.OnAudioFocusChangeListener first = shadowOf(audio).getLastAudioFocusRequest().listener;
        assertNotNull(first);
        AudioPlayManager.getInstance().play(context, SECOND, null);
        assertSame(first, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    /** Held to the ear, the clip restarts on the earpiece a second later without holding the main thread meanwhile. */
    @Test
    public void earpieceRestartKeepsTheMainThreadFree() {
        Host.playableMedia();
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(proximity);
        AudioPlayManager.getInstance().play(context, FIRST, null);
        assertTrue(AudioPlayManager.getInstance().isPlaying());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {0f}).build());
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        long start = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idle(); // the player reports it is prepared
        long heldMs = (System.nanoTime() - start) / 1_000_000;
        assertTrue("the main thread was held " + heldMs + " ms", heldMs < 800);
        assertFalse(AudioPlayManager.getInstance().isPlaying());
        Host.advance(1000);
        assertTrue(AudioPlayManager.getInstance().isPlaying());
    }
}
