/*
 * Receives payment results through the IWXAPI from the WeChat open SDK. The api is created in
 * onCreate, registered with the app id from MsNativeUtils, and given both the launching intent and
 * any later one from onNewIntent. It passes each of these to onReq or onResp. onResp logs the
 * response and reports every nonzero code to the server. On success it closes the activity and
 * notifies the PayListener held in MsApplication.httpClient.
 */
package com.jalvelor.fentian.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.rx.observer.LoadingSubscriber;
import app.pay.PayListener;
import app.util.rx.RxSchedulers;
import app.util.LogUtils2;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.util.MsNativeUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

    private static final String TAG ="WXPayEntryActivity";

    private IWXAPI api;
    private WXPayEntryActivity activity;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        activity=this;

        api = WXAPIFactory.createWXAPI(this,null);
        api.registerApp(MsNativeUtils.weChatAppid());

        if (api != null){
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)        {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when this activity instance is
        // reused.
        setIntent(intent);
        if (api != null){
            api.handleIntent(intent, this);
        }
    }


    @Override
    public void onReq(BaseReq req) {
        // Requests are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        String resultStr = "支付返回码 = " + resp.errCode + "," +
                "baseResp.errStr = " + resp.errStr + "," +
                "transaction = " + resp.transaction + "," +
                "openId = " + resp.openId;

        LogUtils2.log(TAG, resultStr);

        // Each nonzero code, including user cancel -2, is reported with the same text that was
        // logged. The subscriber ignores the response.
        if (resp.errCode!=0){
            MsApplication.getAppComponent().getApiService().reportWxError(resultStr)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                        @Override
                        public void onNext(HttpResponse<Object> response) {

                        }
                    });
        }

        // Codes other than 0, -2 and -4 match no case, so the activity is not finished here for
        // them.
        switch (resp.errCode){
            case 0://用户同意
                LogUtils2.log(TAG,"发送成功");
                // finish() only schedules closing, so the success callback below still runs. It is
                // skipped when no listener is set.
                finish();

                PayListener payListener = MsApplication.httpClient;
                if (payListener!=null){
                    payListener.onSuccess();
                }
                break;
            case -2://用户取消
                LogUtils2.log(TAG,"发送取消");
                finish();
                break;
            case -4://用户拒绝
                LogUtils2.log(TAG,"发送被拒绝");
                finish();
                break;
        }
    }
}
