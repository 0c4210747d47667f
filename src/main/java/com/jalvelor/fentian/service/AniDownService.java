package com.jalvelor.fentian.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import http.download.DownloadCallback;
import http.download.Downloader;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.SystemUtils;
import app.common.core.util.rx.RxBus;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.event.GiftAniEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Downloads animation files one at a time from a FIFO queue of URLs; each file is stored under the
 * MD5 name of its URL, so a URL already on disk is skipped.
 */
public class AniDownService extends Service {
    private List<String> downloadQueue;
    private boolean downloading;

    /**
     * Only one download runs at a time: the head of the queue stays in place while it downloads
     * and is removed only when it completes or fails, after which the next one starts.
     */
    private void downloadNext() {
        if (downloading) return;
        if (downloadQueue.size() > 0) {
            Downloader downloader = new Downloader();
            String url = downloadQueue.get(0);
            String fileName = SystemUtils.getMd5Name(url);
            File tempFile = new File(FileUtils.getMusicDir(), fileName + ".temp");
            File destFile = new File(FileUtils.getMusicDir(), fileName);
            // Already downloaded: drop the URL and move on recursively without posting an event.
            if (destFile.exists()) {
                downloadQueue.remove(0);
                downloadNext();
                return;
            }
            // A leftover partial file from an interrupted run would be appended to or misread, so
            // it is removed before starting again.
            if (tempFile.exists()) {
                tempFile.delete();
            }

            downloading = true;
            downloader.executeDownload(MsApplication.getAppComponent().getDataRepository(), url, new DownloadCallback<ResponseBody>(FileUtils.getMusicDir(), fileName + ".temp", false) {
                @Override
                public void onStart() {
                    // The flag is already set before the call, so a second downloadNext
                    // arriving before onStart cannot begin a parallel download.
                    downloading = true;
                    LogUtils2.info("======onStart");
                }

                @Override
                public void onNext(ResponseBody result) {

                }

                @Override
                public void onProgress(long progress, long total) {

                }

                @Override
                public void onComplete() {
                    LogUtils2.info("======onCompleted");
                    downloading = false;
                    if (downloadQueue.size() > 0) {
                        downloadQueue.remove(0);
                    }
                    // Data is written to the ".temp" name and renamed only here, so a file under
                    // the final name is always complete and the exists() check above is reliable.
                    File destFile_ = new File(FileUtils.getMusicDir(), fileName);
                    File tempFile_ = new File(FileUtils.getMusicDir(), fileName + ".temp");
                    if (tempFile_.exists()) {
                        tempFile_.renameTo(destFile_);
                        LogUtils2.info(url + "   url  fileName    " + fileName);
                        // Listeners receive the URL together with the local path so they can match
                        // the finished file to their request.
                        RxBus.getDefault().post(new GiftAniEvent(url, destFile_.getAbsolutePath()));
                    }
                    downloadNext();
                    LogUtils2.info("======onCompleted2");
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failed URL is dropped rather than retried, so a bad link cannot block the
                    // rest of the queue.
                    downloading = false;
                    if (downloadQueue.size() > 0) {
                        downloadQueue.remove(0);
                    }
                    downloadNext();
                    LogUtils2.info("======onError" + e.getMessage());
                }
            });
        }
    }

    public static void startDownload(Context context, String url) {
        Intent intent = new Intent(context, AniDownService.class);
        intent.putExtra("url", url);
        context.startService(intent);
    }

    /**
     * Null intents are ignored; empty URLs are not queued but still trigger downloadNext, so
     * stalled work resumes.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("url");
            if (downloadQueue == null) {
                downloadQueue = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(url)) {
                downloadQueue.add(url);
                LogUtils2.info("======add");
            }
            downloadNext();
        }
        // START_STICKY restarts the service with a null intent, which the check above handles.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
