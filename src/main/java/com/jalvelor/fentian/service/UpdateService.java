/*
 * Downloads an APK from the "url" extra of each start intent and announces the finished file on
 * RxBus. download deletes any earlier file named by the URL's MD5, and Downloader writes to that
 * name. onComplete renames the file with an ".apk" suffix and posts an UpdateEvent carrying its
 * absolute path. The downloading flag, set in onStart and cleared on completion or failure, keeps
 * a second request from starting while one runs.
 */
package com.jalvelor.fentian.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import http.download.DownloadCallback;
import http.download.Downloader;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.common.core.util.rx.RxBus;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.event.UpdateEvent;

import java.io.File;

import okhttp3.ResponseBody;

public class UpdateService extends Service {

    private boolean downloading;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    private void download(final String url) {

        // Requests with an empty URL, or made while a download runs, are dropped.
        if (!downloading && !TextUtils.isEmpty(url)) {
            File apk = new File(FileUtils.getApkDir(), Md5Utils.md5(url));
            if (apk.exists()) {
                apk.delete();
            }
            Downloader downloader = new Downloader();
            downloader.executeDownload(MsApplication.getAppComponent().getDataRepository(), url, new DownloadCallback<ResponseBody>(FileUtils.getApkDir(), Md5Utils.md5(url), true) {
                @Override
                public void onComplete() {
                    downloading = false;

                    LogUtils2.i("下载== onCompleted");

                    File temp = new File(FileUtils.getApkDir(), Md5Utils.md5(url));

                    File apk = new File(FileUtils.getApkDir(), Md5Utils.md5(url) + ".apk");

                    // The download is written under the bare MD5 name and only gets the ".apk"
                    // suffix once complete, so the posted path never points at a partial file.
                    temp.renameTo(apk);

                    RxBus.getDefault().post(new UpdateEvent(true, apk.getAbsolutePath()));
                }

                @Override
                public void onFailure(Throwable e) {
                    downloading = false;
                }

                @Override
                public void onStart() {
                    downloading = true;
                }

                @Override
                public void onProgress(long progress, long total) {
                    LogUtils2.i("下载==progress    " + progress + "    total   " + total);
                }

                @Override
                public void onNext(ResponseBody body) {

                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (null != intent) {
            String url = intent.getStringExtra("url");
            download(url);
        }

        // START_STICKY asks the system to restart the service after it is killed; a null intent on
        // restart is skipped above.
        return START_STICKY;
    }
}
