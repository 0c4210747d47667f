/*
 * Uploads a picture captured during a video call, then submits it either as a report or for a
 * content check, and broadcasts the server's answer as a GreenWebBean on the RxBus. startCheck
 * packs the caller's arguments into an intent using the same keys that onStartCommand reads back.
 * onStartCommand checks that the required values are present and hands them to checkPicture.
 * checkPicture chains the image upload into one of two API calls, depending on the isReport flag.
 * The only state kept between requests is the uploader and API service created in onCreate, so
 * each start command runs independently.
 */
package com.jalvelor.fentian.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.api.ApiService;
import app.image.upload.ImageUploader;
import app.rx.observer.LoadingSubscriber;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CheckInnerUrl;
import com.jalvelor.fentian.module.bean.CheckResultBean;
import com.jalvelor.fentian.module.bean.CheckVideoBean;
import com.jalvelor.fentian.module.bean.DoReportBean;
import com.jalvelor.fentian.module.bean.GreenWebBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.db.IMImageInfoBean;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 视频拍照
 */
public class VideoShotServer extends Service {

    /**
     * One uploader is made in onCreate and reused for every start command.
     */
    private ImageUploader imageRepo;
    private ApiService appHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        imageRepo = new ImageUploader();
        appHelper = MsApplication.getAppComponent().getApiService();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            String targetId = intent.getStringExtra("targetId");
            String callId = intent.getStringExtra("callId");
            // Defaults to false, so a missing flag takes the content-check path.
            boolean isReport = intent.getBooleanExtra("isReport", false);
            String picPath = intent.getStringExtra("picPath");
            String sessionToken = intent.getStringExtra("sessionToken");
            // The picture path and call id are required, and a request missing either is dropped;
            // targetId is not checked and may be passed on as null.
            if (TextUtils.isEmpty(picPath) || TextUtils.isEmpty(callId)) {
                return super.onStartCommand(intent, flags, startId);
            }
            checkPicture(targetId, callId, isReport, picPath);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void checkPicture(String targetId, String callId, boolean isReport, String picPath) {
        // The upload category is 7 for reports and 6 for checks.
        imageRepo.uploadImage(picPath, isReport ? 7 : 6, false)
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> imImageInfoBeans) throws Exception {
                        // Only the first uploaded image is used, and an empty list or an empty URL
                        // ends the request with no API call.
                        if (imImageInfoBeans.size() > 0) {
                            IMImageInfoBean imageInfoBean = imImageInfoBeans.get(0);
                            String fullInfo = imageInfoBean.imageUrl;
                            if (TextUtils.isEmpty(fullInfo)) {
                                return;
                            }
                            if (isReport) {
                                // The report carries the target, a fixed reason text, an empty
                                // string, "0", the call id, and the uploaded URL paired with its
                                // MD5.
                                LoadingSubscriber<HttpResponse<Object>> subscriber = appHelper.reportAccusation(new DoReportBean(targetId, "视频中举报", "", "0", callId,
                                                new CheckInnerUrl(fullInfo, imageInfoBean.imageMd5)))
                                        .compose(((RxSchedulers) null).ioMain())
                                        .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                                            @Override
                                            public void onNext(HttpResponse<Object> objectHttpResponse) {
                                                // A response code of 0 becomes type 100 and anything
                                                // else becomes -100, with the server message copied
                                                // either way; listeners tell the two outcomes apart
                                                // only by type.
                                                int type = 100;
                                                int errorType = -100;
                                                final GreenWebBean bean = new GreenWebBean();
                                                bean.message = objectHttpResponse.getMessage();
                                                if (objectHttpResponse.getCode() == 0) {
                                                    bean.type = type;
                                                } else {
                                                    bean.type = errorType;
                                                }
                                                RxBus rxBus = null;
                                                rxBus.getDefault().post(bean);
                                            }
                                        });
                            } else {
                                // Without a current chat room id the check is skipped, because the
                                // response could not be matched to a room later.
                                if (TextUtils.isEmpty(MsApplication.chatRoomId)) {
                                    return;
                                }
                                LoadingSubscriber<HttpResponse<CheckResultBean>> subscriber = appHelper.checkVideoContent(new CheckVideoBean(fullInfo, targetId, callId, imageInfoBean.imageMd5))
                                        .compose(((RxSchedulers) null).ioMain())
                                        .subscribeWith(new LoadingSubscriber<HttpResponse<CheckResultBean>>() {
                                            @Override
                                            public void onNext(HttpResponse<CheckResultBean> response) {
                                                CheckResultBean dataBean = response.getData();
                                                // A response with no data produces no broadcast.
                                                if (dataBean == null) {
                                                    return;
                                                }
                                                // chatRoomId is read again when the response
                                                // arrives, so a result for a room the user has since
                                                // left or changed is dropped.
                                                if (MsApplication.chatRoomId.equals(dataBean.sessionNo)) {
                                                    GreenWebBean bean = new GreenWebBean();
                                                    bean.type = dataBean.videoPornProcessType;
                                                    bean.message = dataBean.errorMsg;
                                                    bean.sessionNo = dataBean.sessionNo;
                                                    // The check result is turned into a string for
                                                    // msgRate, while the verdict type, error message and
                                                    // session number are copied as they are.
                                                    bean.msgRate = dataBean.imagePornCheckRes.toString();
                                                    RxBus rxBus = null;
                                                    rxBus.getDefault().post(bean);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An upload error ends the request quietly, with no broadcast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public static void startCheck(Context context, String targetId, String callId, boolean isReport, String sessionToken, String picPath) {
        // A null context returns without starting the service.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoShotServer.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("callId", callId);
        intent.putExtra("isReport", isReport);
        intent.putExtra("picPath", picPath);
        intent.putExtra("sessionToken", sessionToken);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service is only ever started, never bound.
        return null;
    }


}
