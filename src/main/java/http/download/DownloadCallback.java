/*
 * Writes a downloaded response body to saveDir/fileName and relays progress to the subclass. When
 * constructed with isShowNotify true, it subscribes to FileLoadEvent posts on the RxBus, keyed by
 * this instance, and forwards each one as onProgress. A successful saveFile removes that
 * subscription. Downloader drives the lifecycle calls onStart, onNext, onComplete and onFailure.
 */
package http.download;

import android.util.Log;

import app.common.core.util.rx.RxBus;

import com.jalvelor.fentian.module.event.FileLoadEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class DownloadCallback<T> {

    private String saveDir;
    private String fileName;


    public DownloadCallback(String saveDir, String fileName, boolean isShowNotify) {
        this.saveDir = saveDir;
        this.fileName = fileName;
        if(isShowNotify) {
            subscribeProgress();
        }
    }

    /**
     * Overwrites any existing file. On a read or write error the partial file is deleted and the
     * error is thrown on, so that Downloader reports it to onFailure.
     */
    public void saveFile(ResponseBody response) throws IOException {
        InputStream is = null;
        // The body is copied in 2048-byte chunks rather than read into memory at once.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        File file = null;
        try {
            is = response.byteStream();
            File dir = new File(saveDir);
            if (!dir.exists()) {
                // The result of mkdirs is not checked; if the directory cannot be created, the
                // FileOutputStream constructor below throws FileNotFoundException.
                dir.mkdirs();
            }
            file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // Progress forwarding stops only after a complete copy; the exception paths below
            // leave the subscription registered.
            unsubscribeProgress();
            // 下载完成

        } catch (FileNotFoundException e) {
            // This catch comes ahead of the IOException handler, so a failure to open the file is
            // rethrown without deleting anything.
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            if (file != null)
                file.delete();
            throw e;
        } finally {
            try {
                // Closing errors are only logged, so they neither replace the exception being
                // rethrown nor turn a successful copy into a failure.
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                Log.e("saveFile", e.getMessage());
            }
        }
    }

    public void subscribeProgress() {

        Disposable disposable = RxBus.getDefault().doSubscribe(FileLoadEvent.class, new Consumer<FileLoadEvent>() {
            @Override
            public void accept(FileLoadEvent fileLoadEvent) throws Exception {
                DownloadCallback.this.onProgress(fileLoadEvent.getBytesLoaded(), fileLoadEvent.getTotal());

            }
        }, new Consumer<Throwable>() {
            // Errors on the event stream are ignored.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        // The subscription is registered under this callback, which is the same key
        // unsubscribeProgress passes to unSubscribe.
        RxBus.getDefault().addSubscription(this, disposable);
    }

    public void unsubscribeProgress() {
        RxBus.getDefault().unSubscribe(this);

    }

    public abstract void onComplete();

    public abstract void onFailure(Throwable t);

    public abstract void onStart();

    public abstract void onNext(T t);

    public abstract void onProgress(long bytesLoaded, long total);
}
