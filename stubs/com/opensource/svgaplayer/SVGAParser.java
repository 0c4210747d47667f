/*
 * Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer), an animation renderer. It reads
 * the animation bytes (from a URL or a stream) but draws nothing: an animation has no known length,
 * so a finite number of loops finishes at once and 0 loops (endless) plays until stopped. Only the
 * members the app calls.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Reads animations on a background thread; results arrive on the main thread. */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> files);
    }

    public static final class Companion {
        private static final SVGAParser SHARED = new SVGAParser();

        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public static final Companion Companion = new Companion();

    private static final int TIMEOUT_MS = 10000;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "svga-parser");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback, final PlayCallback playCallback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = url.openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    try (InputStream in = connection.getInputStream()) {
                        finish(url.toString(), readAll(in), callback, playCallback);
                    }
                } catch (IOException | RuntimeException e) {
                    finish(url.toString(), null, callback, playCallback);
                }
            }
        });
    }

    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey,
                                      final ParseCompletion callback, final boolean closeInputStream,
                                      final PlayCallback playCallback, String alias) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = null;
                try {
                    bytes = readAll(inputStream);
                } catch (IOException ignore) {
                } finally {
                    if (closeInputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
                finish(cacheKey, bytes, callback, playCallback);
            }
        });
    }

    private void finish(final String key, final byte[] bytes, final ParseCompletion callback,
                        final PlayCallback playCallback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (bytes == null || bytes.length == 0) {
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }
                if (playCallback != null) {
                    playCallback.onPlay(Collections.<File>emptyList());
                }
                if (callback != null) {
                    callback.onComplete(new SVGAVideoEntity(key, bytes.length));
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
