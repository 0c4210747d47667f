/*
 * Stand-in for the MP3 decoder JNI wrapper com.common.utils.mp3 (origin unknown, not served):
 * decodes an MP3 file into 16-bit PCM, handing on to the served pure-Java decoder javazoom:jlayer.
 */
package com.common.utils.mp3.mp3codec;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

public class Mp3DecoderJni {

    private String path;

    private int startFrame;

    private Bitstream bitstream;

    private Decoder decoder;

    private int sampleRate;

    /** Decoded samples not yet handed out. */
    private short[] pending = new short[0];

    private int pendingOffset;

    /**
     * Opens the file, skipping startFrame frames. Returns 0, or -1 when it cannot be read.
     */
    public synchronized int initAudioPlayer(String path, int startFrame) {
        closeAudioFile();
        this.path = path;
        this.startFrame = startFrame;
        return open() ? 0 : -1;
    }

    private boolean open() {
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(path));
            bitstream = new Bitstream(in);
            decoder = new Decoder();
            pending = new short[0];
            pendingOffset = 0;
            Header header = bitstream.readFrame();
            if (header == null) {
                return false;
            }
            sampleRate = header.frequency();
            bitstream.unreadFrame();
            for (int i = 0; i < startFrame; i++) {
                if (bitstream.readFrame() == null) {
                    break;
                }
                bitstream.closeFrame();
            }
            return true;
        } catch (IOException | BitstreamException | RuntimeException e) {
            closeAudioFile();
            return false;
        }
    }

    /**
     * The sample rate of the open file in Hz, 0 when none is open.
     */
    public synchronized int getAudioSamplerate() {
        return sampleRate;
    }

    /**
     * Fills buffer with up to size decoded samples (channels interleaved) and returns how many it
     * filled; 0 at the end of the file.
     */
    public synchronized int getAudioBuf(short[] buffer, int size) {
        int filled = 0;
        size = Math.min(size, buffer.length);
        while (filled < size) {
            if (pendingOffset >= pending.length && !decodeNextFrame()) {
                break;
            }
            int n = Math.min(size - filled, pending.length - pendingOffset);
            System.arraycopy(pending, pendingOffset, buffer, filled, n);
            pendingOffset += n;
            filled += n;
        }
        return filled;
    }

    private boolean decodeNextFrame() {
        if (bitstream == null) {
            return false;
        }
        try {
            Header header = bitstream.readFrame();
            if (header == null) {
                return false;
            }
            SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
            bitstream.closeFrame();
            int length = output.getBufferLength();
            pending = new short[length];
            System.arraycopy(output.getBuffer(), 0, pending, 0, length);
            pendingOffset = 0;
            return true;
        } catch (BitstreamException | DecoderException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Starts the open file again from its start position.
     */
    public synchronized int rePlayAudioFile() {
        if (path == null) {
            return -1;
        }
        closeStream();
        return open() ? 0 : -1;
    }

    public synchronized int closeAudioFile() {
        closeStream();
        sampleRate = 0;
        return 0;
    }

    private void closeStream() {
        if (bitstream != null) {
            try {
                bitstream.close();
            } catch (BitstreamException ignored) {
                // nothing left to release
            }
            bitstream = null;
        }
        decoder = null;
        pending = new short[0];
        pendingOffset = 0;
    }
}
