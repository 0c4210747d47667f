/*
 * Runs an Alipay SDK payment on a background thread, brings the result back to the handler's
 * thread, then reports it to the listener and to the server. pay stores the order string and
 * starts a new thread. That thread calls the blocking PayTask.payV2 and posts the result map to
 * the handler, tagged with SDK_PAY_FLAG. handleMessage wraps the map in PayResult and passes its
 * status and text to handlePayResult. That method picks the listener callback by status and then
 * sends a JSON report through reportAlipayErrorSimple, whose response is ignored.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.rx.RxSchedulers;
import app.rx.observer.LoadingSubscriber;
import app.util.LogUtils2;

import com.alipay.sdk.app.PayTask;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AlipayErrorBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.google.gson.Gson;

import java.util.Map;

public class AliPayUtils {
    public static final String TAG = "AliPayUtils";
    // activity
    public Activity activity;
    /**
     * Must be non-null, since handlePayResult calls it for every status except "8000".
     */
    private PayListener listener;
    /**
     * Holds the full order string given to pay and is included in the report. A second pay call
     * made before the first result arrives overwrites it.
     */
    private String orderNo;
    private static final int SDK_PAY_FLAG = 1;

    public AliPayUtils(Activity activity, PayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void handlePayResult(String resultStatus, String resultInfo) {
        LogUtils2.debug(TAG, "resultInfo = " + resultInfo);
        // For example, status "4000" matches neither branch and reaches onFailure("4000").
        if (TextUtils.equals(resultStatus, "9000")) {
            listener.onSuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // For "8000" the listener gets no callback at all, only this toast.
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else {
            listener.onFailure(resultStatus);
        }
        // The report is built after the listener call, for every status including success.
        AlipayErrorBean errorBean = new AlipayErrorBean(MsApplication.customerId, orderNo, resultStatus, resultInfo);
        String jsonString = new Gson().toJson(errorBean);
        LogUtils2.debug(TAG, "jsonString =" + jsonString);
        LogUtils2.debug(TAG, "errorBean =" + errorBean.toString());
        MsApplication.getAppComponent().getApiService().reportAlipayErrorSimple(jsonString)
                .compose(RxSchedulers.<HttpResponse<Object>>applyBackgroundSchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(){
                    @Override
                    public void onNext(HttpResponse<Object> objectHttpResponse) {

                    }
                });
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object. So
     * AliPayUtils must be created on a thread with a Looper, and that is where the toast and
     * listener calls run.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils2.debug(TAG, "resultInfo = " + resultInfo);
                    handlePayResult(resultStatus, resultInfo);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 发起支付
     */
    private void startPay(final String orderInfo) {
        orderNo = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow returns, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils2.debug(TAG, "aliPayInfo result = " + result);



                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map back to the handler's thread, where PayResult reads it.
                handler.sendMessage(msg);
            }
        };

        // A fresh thread is started for each pay call, and nothing keeps a reference to it
        // afterward.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void pay(String orderInfo){
        startPay(orderInfo);
    }
}
