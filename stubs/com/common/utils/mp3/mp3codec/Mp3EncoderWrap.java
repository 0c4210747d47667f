/*
 * Stand-in for the LAME JNI wrapper com.common.utils.mp3 (origin unknown, not served): converts raw
 * 16-bit little-endian PCM files to MP3, handing on to the served pure-Java LAME port
 * de.sciss:jump3r. One encoder per process, as the JNI wrapper had.
 */
package com.common.utils.mp3.mp3codec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

public final class Mp3EncoderWrap {

    private static final Mp3EncoderWrap INSTANCE = new Mp3EncoderWrap();

    private IMP3EncoderDoneNotify callback;

    private boolean created;

    private int numChannels = 1;
    private int inSampleRate = 16000;
    private int bitRate = 128;
    private int quality = LameEncoder.QUALITY_MIDDLE;

    private Mp3EncoderWrap() {
    }

    public static Mp3EncoderWrap newInstance() {
        return INSTANCE;
    }

    public synchronized void createEncoder() {
        created = true;
    }

    public synchronized void registerCallback(IMP3EncoderDoneNotify callback) {
        this.callback = callback;
    }

    public synchronized void destroyCallback() {
        this.callback = null;
    }

    /**
     * The PCM input (channels, sample rate) and the MP3 output (bit rate in kbit/s, LAME quality
     * 0 best to 9 fastest). The output sample rate and mode follow from the input here.
     */
    public synchronized void initMp3Encoder(int numChannels, int inSampleRate, int outSampleRate, int bitRate,
            int quality, int mode) {
        this.numChannels = numChannels;
        this.inSampleRate = inSampleRate;
        this.bitRate = bitRate;
        this.quality = Math.max(0, Math.min(9, quality));
    }

    /**
     * Encodes the PCM file into the MP3 file, then tells the registered callback. Returns 0 on
     * success, -1 when the encoder was not created or a file could not be read or written.
     */
    public int pcmfileConvertMP3file(String pcmFile, String mp3File) {
        IMP3EncoderDoneNotify notify;
        LameEncoder encoder;
        synchronized (this) {
            if (!created) {
                return -1;
            }
            notify = callback;
            AudioFormat format = new AudioFormat(inSampleRate, 16, numChannels, true, false);
            int channelMode = numChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO;
            encoder = new LameEncoder(format, bitRate, channelMode, quality, false);
        }
        File out = new File(mp3File);
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcmFile));
             OutputStream mp3 = new BufferedOutputStream(new FileOutputStream(out))) {
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] buffer = new byte[encoder.getMP3BufferSize()];
            int read;
            while ((read = readFully(in, pcm)) > 0) {
                int written = encoder.encodeBuffer(pcm, 0, read, buffer);
                mp3.write(buffer, 0, written);
            }
            int written = encoder.encodeFinish(buffer);
            mp3.write(buffer, 0, written);
        } catch (IOException | RuntimeException e) {
            out.delete();
            return -1;
        } finally {
            encoder.close();
        }
        if (notify != null) {
            notify.encoderMp3Done();
        }
        return 0;
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        // whole 16-bit samples only
        return total - (total % 2);
    }

    public synchronized void destroyMp3Encoder() {
        created = false;
    }
}
