/*
 * Post-call screen that shows the other party, fetches the call's bill, collects a star rating and
 * links to the complaint screen. applyIntent fills the views from the launching intent and works
 * out which customer is the asker and which the answerer. It then starts requestBill, which
 * replaces the placeholder amount and duration with server values, or finishes the screen when the
 * duration is zero. initView2 also listens on RxBus for type "3" live messages about the same
 * session to show end text, unless end text came in the intent. Both initView2 and onNewIntent go
 * through applyIntent, so a new intent refreshes the whole screen.
 */
package com.jalvelor.fentian.ui.video.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiRepository;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.rx.observer.LoadingSubscriber;
import app.rx.observer.RetryWithDelay;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;

import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ChannelKeyBean;
import com.jalvelor.fentian.module.bean.LiveMessage;
import com.jalvelor.fentian.module.event.CallIncomeEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.order.activity.OrderDetailActivity;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.RatingBar;
import com.jalvelor.fentian.widget.flowlayout.TagAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 这里负责评价，投诉还有账单
 */
public class EvaluateActivity extends SimpleActivity {

    /**
     * Sets the direction of the ask/answer IDs and whether the bill amount gets a "+" prefix; it
     * is also passed on to the complaint screen.
     */
    private boolean inCall;
    private String sessionNo;
    private String sessionToken;
    private String[] tags;
    private String askCustomerId;
    private String answerCustomerId;
    /**
     * Count of consecutive bill responses without a walletBill; reset by applyIntent and after a
     * bill with a coin amount.
     */
    private int retryCount;
    /**
     * When non-empty, end text from bus messages is ignored, so the intent's text is kept.
     */
    private String endInfo;
    private Dialog loadingDialog;
    private TagAdapter<String> tagAdapter;

    @Inject
    public ApiRepository presenter;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.fl_tip_container)
    public FrameLayout mFlTipContainer;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.iv_head_pd)
    public ImageView mIvHeadPd;
    @BindView(R.id.tv_call_total)
    public TextView mTvCallTotal;
    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    @BindView(R.id.tv_call_time)
    public TextView mTvCallTime;
    @BindView(R.id.tv_end_info)
    public TextView mTvEndInfo;
    @BindView(R.id.tv_to_bill)
    public TextView mTvToBill;
    @BindView(R.id.rat_bar)
    public RatingBar mRatBar;
    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;

    /**
     * Star rating sent on submit; it stays 5 until the bar reports a change.
     */
    private int rating = 5;

    @Override
    public void initView2() {
        // Handles bus messages on the main thread. Only type "3" with a JSON msgExt whose
        // sessionNo equals this session updates the end text. Parsing or comparison failures are
        // caught and printed, so a bad payload is dropped.
        addDisposable(RxBus.getDefault().toObservable(LiveMessage.class)
                .compose(RxSchedulers.applyMainSchedulers())
                .subscribeWith(new LoadingSubscriber<LiveMessage>() {
                    @Override
                    public void onNext(LiveMessage liveMessage) {
                        LogUtils2.debug(liveMessage.toString());
                        if ("3".equals(liveMessage.msgType)) {
                            String jsonString = liveMessage.msgExt;
                            if (!TextUtils.isEmpty(jsonString) && TextUtils.isEmpty(endInfo)) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(jsonString);
                                    String sessionNo = jsonObject.getString("sessionNo");
                                    if (EvaluateActivity.this.sessionNo.equals(sessionNo)) {
                                        mTvEndInfo.setText("" + liveMessage.msgText);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }));


        mTvTitle.setText(R.string.tx_evluate);
        // Notifies other bus subscribers with a CallIncomeEvent as this screen opens.
        RxBus.getDefault().post(new CallIncomeEvent());
        Intent intent = getIntent();
        applyIntent(intent);
        // The float rating is truncated to an int, so 4.5 becomes 4. Any change also swaps the
        // submit button's background.
        mRatBar.setOnRatingChangeListener(ratingCount -> {
            rating = (int) ratingCount;
            Drawable drawable = getResources().getDrawable(R.drawable.sp_login_normal);
            mTvSubmit.setBackground(drawable);
        });
    }

    private void applyIntent(Intent intent) {
        inCall = intent.getBooleanExtra("isInCall", false);
        String customerId = intent.getStringExtra("customerId");
        sessionNo = intent.getStringExtra("sessionNo");
        sessionToken = intent.getStringExtra("sessionToken");
        String nickName = intent.getStringExtra("nickName");
        int type = intent.getIntExtra("type", 0);
        endInfo = intent.getStringExtra("endInfo");
        // Type 2 with non-empty end text shows it in a dialog and in the view. Type 3 shows the
        // end text in the view directly. Other types leave the view unchanged.
        if (type == 2) {
            if (!TextUtils.isEmpty(endInfo)) {
                DialogUtils.showCustomDialog(activity, endInfo, activity.getResources().getString(R.string.ok),
                        (dialog, which) -> dialog.dismiss()
                );
                mTvEndInfo.setText("" + endInfo);
            }
        } else if (type == 3) {
            mTvEndInfo.setText("" + endInfo);
        }
        // Placeholders until requestBill fills in the amount and duration.
        mTvCallTotal.setText("**");
        mTvNickName.setText(nickName);
        mTvCallTime.setText("**:**");
        String photo = intent.getStringExtra("photo");
        String photoPd = intent.getStringExtra("photopd");
        int vipLevle = intent.getIntExtra("vipLevel", 0);
        GlideImageLoader.loadCircleWithError(activity, ImageUrls.resizeCover480Url(photo), R.drawable.logo, mIvHead);
        // A positive VIP level shows a badge next to the name and loads photopd into the second
        // head image.
        if (vipLevle > 0) {
            VipUtils.showVipBadge(activity, mTvNickName, vipLevle);
            GlideImageLoader.loadCircle(activity, photoPd, mIvHeadPd);
        }
        // When inCall, the customerId from the intent is the asker and the local user is the
        // answerer; otherwise the roles are reversed. The bill, evaluation and complaint requests
        // all send these two IDs in that order.
        askCustomerId = "";
        answerCustomerId = "";
        if (inCall) {
            askCustomerId = customerId;
            answerCustomerId = MsApplication.customerId;
        } else {
            answerCustomerId = customerId;
            askCustomerId = MsApplication.customerId;
        }
        // A new intent starts with a fresh retry budget before the bill is requested.
        retryCount = 0;
        requestBill();
        mTvSubmit.setVisibility(View.VISIBLE);
        mRatBar.setVisibility(View.VISIBLE);
    }


    /**
     * Launches the screen; each extra key applyIntent reads is set here under the same name. type
     * selects how endInfo is shown.
     */
    public static void start(Context ctx, boolean inCall, String customId, String sessionNo,
                             String sessionToken, String nickName, String photo, int
                                     type, double price, String endInfo, String photopd, int vipLevel) {
        Intent intent = new Intent(ctx, EvaluateActivity.class);
        intent.putExtra("isInCall", inCall);
        intent.putExtra("customerId", customId);
        intent.putExtra("sessionNo", sessionNo);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("nickName", nickName);
        intent.putExtra("photo", photo);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        intent.putExtra("endInfo", endInfo);
        intent.putExtra("photopd", photopd);
        intent.putExtra("vipLevel", vipLevel);
        ctx.startActivity(intent);
    }

    private void requestBill() {
        // A new loading dialog is created on every call, including retries. Each callback
        // dismisses whatever dialog the field holds at that moment.
        loadingDialog = DialogUtils.createMaterialDialog(activity, "正在加载...", true);
        // The request is retried per RetryWithDelay(1, 1500), its result delayed by 1000 ms,
        // unwrapped by handleResult, and delivered on the main thread because the callbacks update
        // views.
        addDisposable(presenter.fetchChannelKeyWrapped(askCustomerId, answerCustomerId, sessionNo, sessionToken)
                .retryWhen(new RetryWithDelay(1, 1500))
                .delay(1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mTvToBill.setText("查看账单明细");
                        mTvToBill.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.startActivity(new Intent(activity,
                                        OrderDetailActivity.class));
                            }
                        });
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ChannelKeyBean channelKeyBean) {
                        loadingDialog.dismiss();
                        // An amount is shown only when the bean, its walletBill and the coin
                        // string are all present. If walletBill is present but coin is empty,
                        // nothing changes and no retry follows.
                        if (channelKeyBean != null && channelKeyBean.walletBill != null) {
                            String coinStr = channelKeyBean.walletBill.coin;
                            if (!TextUtils.isEmpty(coinStr)) {
                                mTvCallTotal.setText((inCall ? "+" : "") + CommonUtils.trimNumericString(coinStr));
                                // callDuration is read as seconds; a zero-length call closes this
                                // screen instead of showing a bill.
                                int timeint = Integer.parseInt(channelKeyBean.videoSessionHistory.callDuration);
                                if (timeint == 0) {
                                    EvaluateActivity.this.finish();
                                    return;
                                }
                                // Splits the seconds into hours, minutes and seconds. For example,
                                // 3725 gives 3725 % 60 = 5 s, 125 / 60 = 2 min and 3725 / 3600 = 1
                                // h, shown as "01:02:05".
                                int second = timeint % 60;
                                int minute = (timeint % 3600) / 60;
                                int hour = timeint / 3600;
                                String time = String.format("%02d:%02d:%02d", hour, minute, second);
                                mTvCallTime.setText(time);
                                retryCount = 0;
                            }
                        } else {
                            // A missing bill triggers another request while the count is 1 to 3.
                            // The fourth empty response stops, so at most three follow-up requests
                            // run after each applyIntent.
                            retryCount++;
                            if (retryCount > 3) {
                                return;
                            }
                            requestBill();
                        }
                    }
                }));
    }

    private void submitEvaluation() {
        // The same rating is sent in both rating arguments. The call is retried per
        // RetryWithDelay(1, 800); on success a toast is shown and the screen closes.
        addDisposable(presenter.postSixArgs(askCustomerId, answerCustomerId,
                "" + rating, "" + rating, sessionNo, sessionToken)
                .retryWhen(new RetryWithDelay(1, 800))
                .subscribeWith(new LoadingSubscriber<Object>() {

                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showTextShort("评价成功");
                        finish();
                    }
                }));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyIntent(intent);
    }

    @OnClick({R.id.iv_return, R.id.tv_right, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitEvaluation();
                break;
            case R.id.tv_right:
                // Passes the already resolved ask/answer IDs, so the complaint uses the same
                // roles. ComplainActivity returns RESULT_OK under request code 35 when its submit
                // succeeds.
                Intent intent = new Intent(this, ComplainActivity.class);
                intent.putExtra("isInCall", inCall);
                intent.putExtra("sessionNo", sessionNo);
                intent.putExtra("sessionToken", sessionToken);
                intent.putExtra("askCustomerId", askCustomerId);
                intent.putExtra("answerCustomerId", answerCustomerId);
                startActivityForResult(intent, 35);
                break;
            case R.id.iv_return:
                finish();
                break;

        }
    }

    @Override
    public void initBinding() {
        // Fills the injected presenter used by requestBill and submitEvaluation.
        getActivityComponent().injectEvaluate(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }
}
