package com.jalvelor.fentian.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.IMUserBean;
import com.jalvelor.fentian.module.bean.MarNameList;
import com.jalvelor.fentian.module.bean.NimUserInfoImp;
import com.jalvelor.fentian.module.db.MarkName;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * Reloads the remark (mark) names from the server and refreshes cached IM user info for the users
 * that have a remark.
 */
public class MarkNameServer extends Service {
    private void loadMarkNames() {
        // The success flag is keyed per customer and cleared first, so a crash or a pending
        // request leaves it false until a response with code 0 arrives.
        MsApplication.getPreferenceHelper().putBoolean("mark_success" + MsApplication.customerId, false);

        MsApplication.getAppComponent().getApiService().getAllRemarks().subscribeWith(new LoadingSubscriber<HttpResponse<MarNameList>>() {
            @Override
            public void onError(ApiException ex) {
                super.onError(ex);
                MsApplication.getPreferenceHelper().putBoolean("mark_success" + MsApplication.customerId, false);
            }

            @Override
            public void onNext(HttpResponse<MarNameList> marNameList) {
                MarNameList data = marNameList.getData();
                int code = marNameList.getCode();
                if (code == 0) {
                    if (data != null) {
                        List<MarkName> customerRemarkList = data.customerRemarkList;
                        if (customerRemarkList!=null&&customerRemarkList.size()>0){
                            // The local table is cleared in onStartCommand before this runs, so
                            // this save replaces the whole list.
                            DataManager.getInstance().saveMarkNames(customerRemarkList);
                            for (MarkName m : customerRemarkList) {
                                String markCustomerId = m.markCustomerId;
                                NimUserInfo userInfo2 = NimUserInfoCache.getInstance().getUserInfo(markCustomerId);
                                // Only users already held in the NIM cache are refreshed; cache
                                // entries are rebuilt from the local IM user record, and an empty
                                // photo becomes "".
                                if (userInfo2 != null) {
                                    IMUserBean nameAddDb = DataManager.getInstance().getIMUser(markCustomerId);
                                    if (nameAddDb != null) {
                                        NimUserInfoImp imUserBeanToNimUserInfo = new NimUserInfoImp(
                                                nameAddDb.customerId,
                                                nameAddDb.nickName, TextUtils.isEmpty(nameAddDb.photo) ? "" : nameAddDb.photo,
                                                nameAddDb.sex,
                                                nameAddDb.age, nameAddDb.vipLevel,
                                                nameAddDb.avatarPendantUrl, nameAddDb.vipStatus);
                                        NimUserInfoCache.getInstance().addOrUpdateUsers(imUserBeanToNimUserInfo, true);
                                    }
                                }
                            }
                        }
                    }
                }
                // Success means code 0 even when the list is empty or missing, so having no
                // remarks still counts as loaded.
                if (code == 0) {
                    MsApplication.getPreferenceHelper().putBoolean("mark_success" + MsApplication.customerId, true);
                }
            }

        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The old remarks are removed before loading, so until the request finishes the local list
        // is empty; on error it stays empty.
        DataManager.getInstance().getMarkNameDao().deleteAll();
        loadMarkNames();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
