package base.archive.zip;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip archive off the main thread; the callback hears about it on the main
 * thread.
 */
public class ZipUtils {

    /**
     * Writes the files, each as an entry named after the file, into a new archive at zipFilePath
     * (an older file there is replaced). Progress is the percent of files packed. The job fails
     * when there is nothing to pack or a file cannot be read or written, and then leaves no
     * archive behind.
     */
    public static void zipFiles(final ArrayList<File> files, final String zipFilePath, final ZipCallback callback) {
        final ArrayList<File> sources = new ArrayList<>(files);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(main, callback, new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
                final boolean success = zip(sources, new File(zipFilePath), main, callback);
                post(main, callback, new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(success);
                    }
                });
            }
        }, "ZipUtils").start();
    }

    private static boolean zip(ArrayList<File> sources, File target, Handler main, final ZipCallback callback) {
        if (sources.isEmpty()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Set<String> names = new HashSet<>();
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (int i = 0; i < sources.size(); i++) {
                File file = sources.get(i);
                // two files of one name would clash inside the archive
                String name = file.getName();
                for (int n = 1; !names.add(name); n++) {
                    name = n + "_" + file.getName();
                }
                out.putNextEntry(new ZipEntry(name));
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
                final int percent = (i + 1) * 100 / sources.size();
                post(main, callback, new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(percent);
                    }
                });
            }
        } catch (IOException e) {
            target.delete();
            return false;
        }
        return true;
    }

    private static void post(Handler main, ZipCallback callback, Runnable runnable) {
        if (callback != null) {
            main.post(runnable);
        }
    }
}
