/*
 * Downloads a URL over HTTP GET into a local file on a background thread, reporting byte progress
 * to a DownloadCallback. doInBackground streams the body into the file and returns it only when
 * the response is 200 and the copy was not stopped; every other outcome, including exceptions,
 * returns null. onPostExecute then turns a file into a .ok marker plus onSuccess, and null into
 * onFailure. setRunning(false) stops the copy loop at its next chunk.
 */
package app.audio.player;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Long, File> {

    private DownloadCallback listener;
    /**
     * Byte count from the response header; getContentLength reports -1 when the server sends none,
     * and that value is passed to onProgress as-is.
     */
    private long contentLength = 0;
    private boolean running = true;

    public FileDownloadTask(DownloadCallback listener) {
        this.listener = listener;
    }

    public interface DownloadCallback {
        void onSuccess();
        void onFailure();
        void onProgress(long current, long full);
    }

    @Override
    public File doInBackground(String... pairs) {
        // Arguments are file path then URL; these reads sit outside the try, so fewer than two
        // arguments throw instead of returning null.
        String filePath = pairs[0];
        String urlPath = pairs[1];

        BufferedInputStream bis = null;
        RandomAccessFile raf = null;
        try {
            URL url = new URL(urlPath);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(8000);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");

            bis = new BufferedInputStream(connection.getInputStream());
            connection.connect();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                contentLength = connection.getContentLength();
                raf = new RandomAccessFile(new File(filePath), "rw");
                // The file is sized to the reported length, or emptied when no length is reported,
                // which truncates a longer existing file at that path.
                raf.setLength(Math.max(contentLength, 0));

                long total = 0;
                byte[] buffer = new byte[2048];
                int len;
                // The read happens before running is checked, so when stopped the chunk just read
                // is dropped rather than written.
                while ((len = bis.read(buffer)) != -1 && running) {
                    raf.write(buffer, 0, len);
                    total += len;
                    // 进度改变
                    if (listener != null) {
                        // total is cumulative, e.g. three full reads give 6144; onProgress runs on
                        // the background thread, not the UI thread.
                        listener.onProgress(total, contentLength);
                    }
                }

                // A stopped download leaves the partly written file in place but returns null,
                // which onPostExecute reports as failure.
                if (!running) {
                    try {
                        bis.close();
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                } else {
                    try {
                        bis.close();
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return new File(filePath);
                }
            } else {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        } catch (Exception e) {
            Log.d("DownloadAsyncTask", "下载出错" + e.getMessage());
        } finally {
            try {
                if (bis != null) bis.close();
                if (raf != null) raf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(File file) {
        super.onPostExecute(file);
        if (file != null) {
            if (listener != null) {
                try {
                    Log.d("DownloadAsyncTask", "下载完成");
                    Log.d("DownloadAsyncTask", file.getName());
                    Log.d("DownloadAsyncTask", file.getParent());
                    Log.d("DownloadAsyncTask", "------------------------------");
                    // Marker sits beside the file with .ok appended, e.g. song.mp3 gets
                    // song.mp3.ok; it is made only when a listener is set, and onSuccess still
                    // fires if creating it fails.
                    File ok = new File(file.getParent(), file.getName() + ".ok");
                    if (!ok.exists()) {
                        Log.d("DownloadAsyncTask", "创建标记文件");
                        ok.createNewFile();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onFailure();
            }
        }

    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
