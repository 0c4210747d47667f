/*
 * Downloads files one at a time over a streaming Retrofit call and reports progress and results as
 * DownEvent posts on RxBus. download() starts a transfer when idle and otherwise parks the URL and
 * target directory in queue, with currentUrl as the shared busy marker that is empty when idle.
 * The body is written on an io thread to a temporary file, which is renamed on completion before
 * the next queued entry starts. A network interceptor wraps each response body in
 * ProgressResponseBody, whose ProgressSource counts bytes as they are read and posts throttled
 * progress events.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.event.DownEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import app.rx.observer.LoadingSubscriber;
import app.common.core.util.rx.RxBus;

public class DownloadManager {
    /**
     * Created by getInstance on its first call; the constructor is private.
     */
    public static DownloadManager instance;
    /**
     * Name of the subdirectory under the app cache dir that the constructor clears.
     */
    public String apkDirName = "apk";
    /**
     * Empty means no transfer is running; download() checks it and both terminal callbacks reset
     * it.
     */
    public String currentUrl = "";
    /**
     * Maps each pending URL to its target directory. A second request for the same URL replaces
     * its path, and HashMap iteration order, not arrival order, decides which entry runs next.
     */
    public Map<String, String> queue = new HashMap<>();

    private final DownloadApi api;
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }
    private DownloadManager(){
        // Because the instance is a singleton, the cached apk directory is deleted once, when the
        // manager is first created, before any download runs.
        File baseDir = MsApplication.getInstance().getCacheDir();
        File apkDir = new File(baseDir, apkDirName);
        if (apkDir.exists()) {
            FileUtils.deleteRecursively(apkDir);
        }
        // Retrofit requires a base URL even though every call here passes its own URL through
        // @Url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApplication.baseUrl)
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(DownloadApi.class);
    }

    private OkHttpClient createHttpClient() {
        // Connect, read and write each time out after 30 seconds, and failed connections are
        // retried.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // 包装响应体以上报下载进度
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Wrapping the body in a network interceptor means every response fetched through
                // this client reports progress as it is consumed.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body()))
                        .build();
            }
        });

        return builder.build();
    }




    public interface DownloadApi {
        @Streaming
        @GET
        Flowable<ResponseBody> downloadStream(@Url String url);
    }

    /**
     * Passes length and type through to the wrapped body and replaces only source(), which is
     * where bytes are counted.
     */
    public class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private BufferedSource bufferedSource;
        public ProgressResponseBody(ResponseBody responseBody) {
            this.responseBody = responseBody;
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // The wrapper is created once and cached, so repeated source() calls share one
            // ProgressSource and its running count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return  new ProgressSource(source);
        }


        public class ProgressSource extends ForwardingSource {
            /**
             * bytesRead is the running total delivered so far; lastNotifyTime starts at 0, so the
             * first read always posts.
             */
            private long bytesRead = 0;
            private long lastNotifyTime = 0;
            public final ProgressResponseBody progressBody;
            public ProgressSource(Source delegate) {
                super(delegate);
                progressBody = ProgressResponseBody.this;
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytes = super.read(sink, byteCount);
                // read returns -1 at end of stream, which adds 0 to the total.
                bytesRead += bytes == -1 ? 0 : bytes;

                // Posts at most about every 500 ms. For example, with a length of 10000, a post at
                // t=0 reports 8000; a read at t=200 that reaches 10000 falls to the else branch
                // and schedules a post that reports 10000 after 500 ms. contentLength is -1 when
                // no length is known, and then the equality never holds.
                if (System.currentTimeMillis() - lastNotifyTime > 500) {

                    RxBus.getInstance().post(new DownEvent(true, progressBody.contentLength(), bytesRead));
                    lastNotifyTime = System.currentTimeMillis();
                } else if (bytesRead == progressBody.contentLength()) {
                    // 完成
                    Flowable.just(bytesRead)
                            .delaySubscription(500, TimeUnit.MILLISECONDS, Schedulers.io())
                            .subscribe(new DownloadProgressTick(this));
                }
                return bytes;
            }

            /**
             * Posts the source's count as it stands when the delayed tick runs; the Long it
             * receives is ignored.
             */
            public class DownloadProgressTick implements Consumer<Long> {
                public final ProgressSource source;
                public DownloadProgressTick(DownloadManager.ProgressResponseBody.ProgressSource source) {
                    this.source = source;
                }
                @Override
                public void accept(Long aLong) throws Exception {
                    source.progressBody.contentLength();
                    RxBus.getInstance().post(new DownEvent(true, source.progressBody.contentLength(), source.bytesRead));
                }
            }
        }
    }

    public void download(String url, final String path) {
        // Empty URLs and the URL already running are ignored; while another transfer runs, the
        // request is queued and the method returns.
        if (TextUtils.isEmpty(url)) return;
        if (url.equals(currentUrl)) return;
        if (!TextUtils.isEmpty(currentUrl)) {
            queue.put(url, path);
            return;
        }
        final String fileName = SystemUtils.getMd5Name(url);
        // currentUrl is set before the call starts, so requests arriving meanwhile are queued
        // instead of run.
        currentUrl = url;
        // The temporary file sits in the target directory under a name derived from url and
        // fileName, and any leftover copy is deleted first.
        final File tempFile = new File(path, Md5Utils.md5(url + fileName));
        if (tempFile.exists()) {
            tempFile.delete();
        }
        // The subscription and the file write run on io threads; only the subscriber callbacks
        // move to the main thread.
        api.downloadStream(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The whole body is written here, before observeOn switches threads, which
                        // is why onNext is empty.
                        saveFile(responseBody, tempFile.getAbsolutePath());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<ResponseBody>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // currentUrl must be cleared before the next queued entry starts;
                        // otherwise download() would re-queue that entry instead of running it.
                        currentUrl = "";
                        RxBus.getInstance().post(new DownEvent(false, url, path));
                        if (!queue.isEmpty()) {
                            // The entry is read from the iterator, started, and only then removed
                            // by key.
                            Map.Entry<String, String> next = queue.entrySet().iterator().next();
                            download(next.getKey(), next.getValue());
                            queue.remove(next.getKey());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        currentUrl = "";
                        // The finished temp file is renamed to fileName in the same directory, and
                        // the success event carries that file's absolute path.
                        File renameFile = new File(path, fileName);
                        tempFile.renameTo(renameFile);
                        RxBus.getInstance().post(new DownEvent(true, url, renameFile.getAbsolutePath()));
                        LogUtils2.log("下载== onCompleted" + url + renameFile.getAbsolutePath());
                        if (!queue.isEmpty()) {
                            Map.Entry<String, String> next = queue.entrySet().iterator().next();
                            download(next.getKey(), next.getValue());
                            queue.remove(next.getKey());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }
                });
    }

    /**
     * destinationFileDir is opened as a file, not a directory, and is overwritten from its start.
     */
    public void saveFile(ResponseBody body, String destinationFileDir) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            File dir = new File(destinationFileDir);
            fos = new FileOutputStream(dir);

            // Copies in 2048-byte chunks until read returns -1. Errors are printed and rethrown,
            // so the download is reported as failed rather than complete.
            for (int len; (len = is.read(buf)) != -1; ) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // Close failures are only logged, so they never replace an exception already thrown by
            // the copy.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e("saveFile", e.getMessage());
            }
        }
    }
}
