package app.common.core.ui.chat.voice.manager;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Press-to-talk recording of a voice message: raw PCM, 16 kHz, mono, 16 bit (the input the MP3
 * encoder is set up for), written to a file in the app's cache. While the finger is held the
 * recording may be marked for cancelling (sliding up) and unmarked again; on release a cancelled
 * recording is thrown away, any other is handed to the listener.
 */
public class VoiceInputManager {

    public static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /** 16-bit mono samples: two bytes each. */
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;

    /**
     * Told on the main thread about each finished, not cancelled recording.
     */
    public interface RecordListener {
        /**
         * @param pcmFile path of the recorded PCM file
         * @param pcmLen  its length in whole seconds, rounded up
         */
        void onRecordFinished(String pcmFile, int pcmLen);
    }

    private static final VoiceInputManager INSTANCE = new VoiceInputManager();

    public static VoiceInputManager getInstance() {
        return INSTANCE;
    }

    private RecordListener listener;
    private Recording current;

    private VoiceInputManager() {
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Starts recording into the voice folder of the cache of rootView's context, under fileName
     * (a name made from the time when it is empty). A recording still running is thrown away.
     * Without the microphone (no RECORD_AUDIO permission, busy device) nothing is recorded.
     */
    public synchronized void startRecord(View rootView, String fileName) {
        cancelCurrent();
        File dir = new File(rootView.getContext().getCacheDir(), "voice");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String name = TextUtils.isEmpty(fileName) ? "voice_" + System.currentTimeMillis() + ".pcm" : fileName;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING), BYTES_PER_SECOND / 10);
        AudioRecord recorder;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        } catch (RuntimeException e) {
            return;
        }
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            return;
        }
        current = new Recording(recorder, new File(dir, name), bufferSize);
        current.start();
    }

    /**
     * Ends the recording; unless it was marked for cancelling, the listener gets the file.
     */
    public synchronized void stopRecord() {
        if (current != null) {
            current.finish();
            current = null;
        }
    }

    /**
     * Marks the running recording to be thrown away when it ends.
     */
    public synchronized void prepareCancel() {
        if (current != null) {
            current.cancelled = true;
        }
    }

    /**
     * Takes the cancel mark back.
     */
    public synchronized void undoCancel() {
        if (current != null) {
            current.cancelled = false;
        }
    }

    /**
     * Throws away a running recording and forgets the listener (the screen that set it is going).
     */
    public synchronized void release() {
        cancelCurrent();
        listener = null;
    }

    private void cancelCurrent() {
        if (current != null) {
            current.cancelled = true;
            current.finish();
            current = null;
        }
    }

    private void deliver(final String path, final int seconds) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RecordListener l = listener;
                if (l != null) {
                    l.onRecordFinished(path, seconds);
                }
            }
        });
    }

    /**
     * One recording: a thread reads the microphone into the file until finish().
     */
    private class Recording implements Runnable {
        private final AudioRecord recorder;
        private final File file;
        private final int bufferSize;
        private volatile boolean running = true;
        volatile boolean cancelled;

        Recording(AudioRecord recorder, File file, int bufferSize) {
            this.recorder = recorder;
            this.file = file;
            this.bufferSize = bufferSize;
        }

        void start() {
            new Thread(this, "VoiceInputManager").start();
        }

        void finish() {
            running = false;
        }

        @Override
        public void run() {
            long written = 0;
            boolean failed = false;
            byte[] buffer = new byte[bufferSize];
            try (OutputStream out = new FileOutputStream(file)) {
                recorder.startRecording();
                while (running) {
                    int read = recorder.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        failed = true;
                        break;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                }
            } catch (IOException | RuntimeException e) {
                failed = true;
            } finally {
                try {
                    recorder.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                recorder.release();
            }
            if (cancelled || failed || written == 0) {
                file.delete();
                return;
            }
            int seconds = (int) ((written + BYTES_PER_SECOND - 1) / BYTES_PER_SECOND);
            deliver(file.getAbsolutePath(), seconds);
        }
    }
}
