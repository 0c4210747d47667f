/*
 * Answers remote diagnostic requests over the NIM messaging SDK, driven by start intents that
 * carry a request type and the sender's id. Type "3" sends version and system details straight
 * back as a custom message. Type "1" gathers log material, uploads it in one batch and messages
 * the uploaded remote paths to the sender. There are two sources of log material: the SDK's own
 * zipped logs plus the crash database, or a JSON dump of stored video statuses zipped with
 * day-specific log and database files. The shared uploadList lives for the whole service instance:
 * start commands fill it, uploadFiles prunes it, and it is cleared only after a batch reports at
 * least one uploaded file.
 */
package com.jalvelor.fentian.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.db.DataManager;
import app.api.ApiService;
import app.util.SystemUtils;
import app.util.FileUtils;
import app.image.upload.ImageUploader;
import app.image.upload.UploadCallback;
import app.util.LogUtils2;
import base.archive.zip.ZipCallback;
import base.archive.zip.ZipUtils;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.OssUploadBean;
import com.jalvelor.fentian.module.bean.VideoStatus;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.msg.nim.msg.SystemLogAttachment;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoLogServer extends Service {

    private ApiService appHelper;
    private List<OssUploadBean> uploadList;
    /**
     * Overwritten by every start command and read later by asynchronous callbacks, so a newer
     * request changes who receives replies still pending from an earlier one.
     */
    private String sendId;

    @SuppressLint("SimpleDateFormat")
    private static String formatTime(String pattern) {
        Date date = new Date();
        //格式化
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    private void sendCustomMessage(IMMessage message, Map<String, Object> extra) {
        // Every flag is set false, so the reply is sent with history, roaming, self-sync, push,
        // unread counting, routing and persistence all switched off.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;
        config.enablePush = false;
        config.enablePushNick = false;
        config.enableUnreadCount = false;
        config.enableRoute = false;
        config.enablePersist = false;
        message.setConfig(config);
        // Both callers in this class pass null, so the remote extension is currently never set.
        if (extra != null) {
            message.setRemoteExtension(extra);
        }

        NIMClient.getService(MsgService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance, not per request, so entries left from an earlier
        // request are still here when the next one adds its files.
        uploadList = new ArrayList<>();
        appHelper = MsApplication.getAppComponent().getApiService();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            sendId = intent.getStringExtra("sendId");
            // Any type other than "1" or "3" does nothing, but the default start result is still
            // returned.
            String type = intent.getStringExtra("type"); // 1 上传日志  3 版本信息
            if ("3".equals(type)) {
                // The number is appended as a plain 0, so the text reads "code0" followed directly
                // by the system info.
                String ms = "v name: " + SystemUtils.getVersionName(this) + " git id 5c6a1104p"
                        + " code" + 0 + SystemUtils.getSystemInfo();
                // Attachment type "4" marks a version reply; upload results use "2" in
                // uploadFiles.
                SystemLogAttachment attachment = new SystemLogAttachment("4", ms);
                IMMessage message = MessageBuilder.createCustomMessage(sendId, SessionTypeEnum.P2P, "", attachment);
                sendCustomMessage(message, null);
            } else if ("1".equals(type)) {
                String targetId = intent.getStringExtra("targetId");
                // Defaults to 0 when the extra is absent; the same value picks the dated log and
                // database files and bounds the video status query.
                int logDay = intent.getIntExtra("logDay", 0); //几天前
                // Only the exact string "1" takes the SDK log path; any other value, including a
                // missing one, becomes the query mode below.
                if ("1".equals(targetId)) {
                    NIMClient.getService(MiscService.class).zipLogs()
                            .setCallback(new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String file) {
                                    LogUtils2.logTag("uploadlog", "zipLogs:" + file);
                                    // Both entries share the customerId-plus-timestamp naming,
                                    // with a .zip suffix for the SDK archive and .txt for the
                                    // crash database.
                                    uploadList.add(new OssUploadBean(
                                            "log_nim" + MsApplication.customerId + "_" + formatTime("yyyyMMddHHmmss") + ".zip", file, 5));

                                    String crashDbName = "log_app_crash" + MsApplication.customerId + "_" + formatTime("yyyyMMddHHmmss") + ".txt";
                                    uploadList.add(new OssUploadBean(crashDbName, FileUtils.getCrashDbPath(), 5));

                                    // The upload runs only when a sender id is present and differs
                                    // from the current customerId, so a request coming from the
                                    // user's own account queues files without sending them.
                                    if (uploadList.size() > 0 && !TextUtils.isEmpty(sendId) && !MsApplication.customerId.equals(sendId)) {
                                        uploadFiles();
                                    }
                                }

                                @Override
                                public void onFailed(int code) {

                                }

                                @Override
                                public void onException(Throwable exception) {

                                }
                            });
                } else {
                    String MODE = targetId;
                    ArrayList<File> sourceFiles = new ArrayList<>();

                    // An empty or null result adds nothing; otherwise the list is serialized to
                    // JSON and written out, and an empty returned path is also skipped.
                    List<VideoStatus> logBeans = DataManager.getInstance().getVideoStatusList(MsApplication.customerId, MODE, logDay);
                    if (logBeans != null && logBeans.size() > 0) {
                        String path = FileUtils.writeLog(new Gson().toJson(logBeans));
                        if (!TextUtils.isEmpty(path)) {
                            sourceFiles.add(new File(path));
                        }
                    }
                    // The first two files depend on logDay, while the third comes from a fixed
                    // path whatever day was asked for.
                    File todayLog = new File(FileUtils.getLogFilePathBeforeDays(logDay));
                    File todayDb = new File(FileUtils.getDbFilePathBeforeDays(logDay));
                    File ipLog = new File(FileUtils.getLogFilePath());

                    sourceFiles.add(todayLog);
                    sourceFiles.add(todayDb);
                    sourceFiles.add(ipLog);

                    String zipFilePath = FileUtils.getZipFilePath();
                    // Iterator.remove drops missing or zero-length files during the walk without a
                    // ConcurrentModificationException, so only files with content reach the zip.
                    for (Iterator<File> it = sourceFiles.iterator();
                         it.hasNext(); ) {
                        File fileItem = it.next();
                        if (!fileItem.exists() || fileItem.length() == 0) {
                            it.remove();
                        }
                    }
                    ZipUtils.zipFiles(sourceFiles, zipFilePath, new ZipCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            LogUtils2.log(new File(zipFilePath).exists() + "   onFinish  " + success);
                            // Only a successful zip is queued and uploaded; unlike the SDK branch,
                            // there is no sender check before uploading.
                            if (success) {
                                uploadList.add(new OssUploadBean(
                                        "log_" + MsApplication.customerId + "_" + formatTime("yyyyMMddHHmmss")  + ".zip", zipFilePath, 5));
                                uploadFiles();
                            }
                        }

                        @Override
                        public void onProgress(int i) {

                        }

                        @Override
                        public void onStart() {
                            LogUtils2.log("   onStart  ");
                        }
                    });
                }

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadFiles() {
        // Entries whose local file no longer exists are pruned first, for example a crash database
        // path that was never created.
        for (Iterator<OssUploadBean> it = uploadList.iterator(); it.hasNext(); ) {
            OssUploadBean ossFile = it.next();
            if (!(new File(ossFile.uploadFilePath).exists())) {
                it.remove();
            }
        }

        ImageUploader uploader = new ImageUploader();
        uploader.uploadBatch(uploadList, new UploadCallback() {
            @Override
            public void onComplete(List<OssUploadBean> list, List<OssUploadBean> list1) {
                // When nothing was uploaded, uploadList is not cleared, so its entries are
                // submitted again with the next request's files.
                if (list.size() > 0) {

                    StringBuilder stringBuilder = new StringBuilder();
                    for (OssUploadBean ossUploadBean : list) {
                        // Paths are joined with a trailing newline each, so two uploads give
                        // "pathA\npathB\n".
                        stringBuilder.append(ossUploadBean.ossAbsPath).append("\n");
                    }

                    // Cleared before replying so the next request uploads only its own files.
                    uploadList.clear();

                    // Sent to whichever sendId is current when the batch completes, not
                    // necessarily the one that started it.
                    SystemLogAttachment attachment = new SystemLogAttachment("2", stringBuilder.toString());
                    IMMessage message = MessageBuilder.createCustomMessage(sendId, SessionTypeEnum.P2P, "", attachment);
                    sendCustomMessage(message, null);
                }
            }

            @Override
            public void onError(ApiException throwable) {

            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service is only ever started, never bound.
        return null;
    }
}
