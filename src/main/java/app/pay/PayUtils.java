/*
 * Starts a WeChat or Alipay payment for an order id from a RechargeActivity. The Builder collects
 * the activity, ApiService, listener and order id through chained setters. pay(type) maps 1 to
 * Alipay and 2 to WeChat and calls requestPay, which asks the server to create the order and
 * registers the subscription with the activity. On the WeChat path, the server's sign map is
 * copied into a PayReq and sent through the WeChat SDK, then reported to the server. On the Alipay
 * path, the returned order string goes to AliPayUtils, but only if an Alipay app resolves.
 */
package app.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.api.ApiService;
import app.util.rx.RxSchedulers;
import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.OrderBean;
import com.jalvelor.fentian.module.bean.WxOrderBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.order.activity.RechargeActivity;
import com.jalvelor.fentian.widget.dialog.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtils {

    public static class Builder {
        public static final String TAG = "PayUtils";
        private static final int ALIPAY_TYPE = 1;
        private static final int WECHAT_TYPE = 2;
        /**
         * Must be set before pay, because requestPay dereferences it on both paths.
         */
        private RechargeActivity activity;
        /**
         * Must be set before pay, because both order requests are made through it.
         */
        private ApiService service;
        private PayListener callback;
        private IWXAPI wxApi;
        /**
         * Sent to createWxOrder or createAlipayOrder; it stays 0 if setOrderId is never called.
         */
        private long orderId;
        private PayDialog dialog;

        private String orderInfo;

        public Builder setActivity(RechargeActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setService(ApiService service) {
            this.service = service;
            return this;
        }


        public void dismissDialog() {
            DialogUtils.dismissDialog(dialog);
        }

        public Builder setOrderId(long orderId) {
            this.orderId = orderId;
            return this;
        }


        /**
         * 调起支付
         */

        public void pay(int type) {
            // Any type other than 1 or 2 falls to default and does nothing, with no listener
            // callback.
            switch (type) {
                case WECHAT_TYPE:
                    LogUtils2.debug(TAG, "微信");
                    requestPay(WECHAT_TYPE);
                    break;
                case ALIPAY_TYPE:
                    LogUtils2.debug(TAG, "支付宝支付");
                    requestPay(ALIPAY_TYPE);
                    break;

                default:
                    break;
            }
        }

        /**
         * 调用API 获取授权
         */
        private void requestPay(int payType) {
            switch (payType) {
                case WECHAT_TYPE:
                    // Stores the listener in a static application field shared by all builders.
                    // Only the WeChat path does this; the Alipay path hands the listener directly
                    // to AliPayUtils.
                    MsApplication.httpClient = callback;
                    // addDisposable ties the request to the activity. The LoadingSubscriber
                    // receives the WxOrderBean produced after both compose steps.
                    activity.addDisposable(service.createWxOrder(orderId)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(RxSchedulers.handleResult())
                            .subscribeWith(new LoadingSubscriber<WxOrderBean>(activity) {
                                @Override
                                public void onNext(WxOrderBean wxOrderBean) {
                                    // A null bean or a null signMap stops here with a toast, so
                                    // sendWxPayRequest always gets a non-null entity.
                                    if (wxOrderBean == null || wxOrderBean.signMap == null) {
                                        ToastUtil.showTextShort("获取支付信息失败");
                                        return;
                                    }
                                    WxOrderBean.SignMapEntity infoBean = wxOrderBean.signMap;
                                    sendWxPayRequest(infoBean);
                                    LogUtils2.debug(TAG, "结束");
                                }

                                @Override
                                public void onError(ApiException e) {
                                    // The dialog is closed first. Then the error's display message
                                    // appears in a dialog whose OK button only dismisses it.
                                    closeDialog();
                                    DialogUtils.showCustomDialog(activity, e.getDisplayMessage(),
                                            activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                }
                            }));

                    break;
                case ALIPAY_TYPE:
                    activity.addDisposable(service.createAlipayOrder(orderId)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(RxSchedulers.handleResult())
                            .subscribeWith(new LoadingSubscriber<OrderBean>(activity) {
                                @Override
                                public void onNext(OrderBean orderBean) {
                                    // Only the orderInfo string is checked: null or empty stops
                                    // with a toast before the app check runs.
                                    if (TextUtils.isEmpty(orderBean.orderInfo)) {
                                        ToastUtil.showTextShort("获取支付信息失败");
                                        return;
                                    }
                                    // If no Alipay app resolves, the user sees only a toast and
                                    // the listener is never called.
                                    if (isAlipayInstalled(activity)){
                                        startAlipay(orderBean.orderInfo);
                                    } else {

                                        ToastUtil.showTextShort("你的手机可能没有安装支付宝，导致支付失败!");
                                     }

                                }
                            }));
                    break;
            }
        }

        private void startAlipay(String orderInfo) {
            // A new AliPayUtils is created per payment, and its handler binds to the thread
            // running this onNext, so that thread needs a Looper.
            new AliPayUtils(activity, callback).pay(orderInfo);
        }

        /**
         * 支付宝是否安装
         */
        public static boolean isAlipayInstalled(Context context) {
            // Returns true when some activity resolves a VIEW intent for this alipays URI; nothing
            // is launched.
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            return componentName != null;
        }

        private void sendWxPayRequest(WxOrderBean.SignMapEntity orderInfo) {
            LogUtils2.debug(TAG, "orderInfo = " + orderInfo);
            //初始化IWXAPI
            wxApi = WXAPIFactory.createWXAPI(activity, orderInfo.appid, true);
            //把appId注册到微信
            wxApi.registerApp(orderInfo.appid);
            // Copies the server's sign map into PayReq field by field; only packageValue is a
            // fixed string.
            PayReq req = new PayReq();
            req.appId = orderInfo.appid;
            req.partnerId = orderInfo.partnerid;
            // 预支付交易会话ID
            req.prepayId = orderInfo.prepayid;
            req.nonceStr = orderInfo.noncestr;
            req.timeStamp = orderInfo.timestamp;
            // 扩展字段
            req.packageValue = "Sign=WXPay";
            req.sign = orderInfo.sign;
            // The request is sent only when the WeChat app is reported installed. Otherwise a
            // toast is shown and nothing is sent or reported.
            boolean wxAppInstalled = wxApi.isWXAppInstalled();
            if (wxAppInstalled && wxApi.isWXAppInstalled()) {
                boolean sendReq = wxApi.sendReq(req);
                // Each send is reported as sendReq's boolean followed by the whole PayReq as JSON;
                // the response is ignored.
                MsApplication.getAppComponent().getApiService().reportWxError("sendReqBoolean = " + sendReq + JSON.toJSONString(req))
                        .compose(RxSchedulers.applyBackgroundSchedulers())
                        .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(){

                            @Override
                            public void onNext(HttpResponse<Object> objectHttpResponse) {
                            }
                        });

            } else {
                ToastUtil.showTextShort("未安装微信或者微信版本过低");
            }
        }

        /**
         * Needed before pay, because AliPayUtils calls this listener on the Alipay path and the
         * WeChat path stores it statically.
         */
        public Builder setCallback(PayListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }
    }
}
