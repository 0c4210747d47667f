/*
 * Gift shop grid for sending a gift either to a user (targetId extra) or to a post (dynamicId
 * extra, when targetId is empty). The gift catalogue comes from the DataManager cache or, when the
 * cache is empty, from the server and is then cached. Tapping a gift opens the guardian or
 * confession view for two special gift ids when there is a user target, and otherwise opens
 * GiftShopDialog; the chosen gift is either saved against the post or traded through the server
 * and then sent to the user as a custom P2P instant message. Server failures are routed through
 * reportError, which picks a toast or a dialog by code.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DataManager;
import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.config.ui.main.fragment.GiftShopDialog;
import app.util.DialogUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.SignalExBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.main.adapter.GiftShowAdapter;
import com.jalvelor.fentian.ui.msg.nim.msg.GiftAttachment;
import com.jalvelor.fentian.ui.trend.module.DynamicGiftDto;
import com.jalvelor.fentian.ui.trend.module.SendGiftSuccessData;
import com.jalvelor.fentian.widget.ConfessionView;
import com.jalvelor.fentian.widget.GuardianView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GiftShopActivity extends SimpleActivity implements
        BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "GiftShopActivity";
    @Inject
    public ApiRepository giftApi;

    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rcv_gift_list)
    public RecyclerView mRcvGiftList;

    private GiftShowAdapter adapter;
    /**
     * Indexed by onItemClick with the adapter position, so it must hold the same list the adapter
     * shows; the fetch callback updates both together.
     */
    private List<GiftBean> giftList;

    /**
     * Chat account of the receiving user; when empty the activity works in post mode and uses
     * dynamicId.
     */
    private String targetId;
    private String targetSex;
    private long dynamicId;
    /**
     * Created on the first tap and reused for later taps.
     */
    private GiftShopDialog giftPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_shop;
    }

    @Override
    public void initBinding() {
        super.initBinding();
        buildActivityComponent().injectGiftShop(this);
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.txt_gift_shop);
        //得到跳转到该Activity的Intent对象
        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        targetSex = intent.getStringExtra("sex");
        // dynamicId is read only in post mode and defaults to 0 when the extra is absent.
        if (TextUtils.isEmpty(targetId))//动态礼物
            dynamicId = intent.getLongExtra("dynamicId", 0);
        giftList = DataManager.getInstance().getGiftList();
        // The server fetch runs only when the cache is null or empty; until it answers, the
        // adapter below is built over the cached value, which may be null.
        if (giftList == null || giftList.size() == 0)
            addDisposable(giftApi.fetchGiftList()
                    .subscribeWith(new LoadingSubscriber<List<GiftBean>>() {
                        @Override
                        public void onNext(List<GiftBean> dataList) {
                            if (dataList != null && dataList.size() > 0) {
                                DataManager.getInstance().saveGiftList(dataList);
                                // The adapter keeps its own list, so the new list is handed to
                                // the adapter as well as stored in giftList.
                                giftList = dataList;
                                adapter.setNewData(dataList);
                            }
                        }
                    }));
        // Four gifts per row.
        mRcvGiftList.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new GiftShowAdapter(activity, giftList);
        mRcvGiftList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击某个礼物
        GiftBean giftBean = giftList.get(position);
        if (giftPicker == null)
            giftPicker = new GiftShopDialog();
        // The guard and love gifts open their own views only when a user target exists; in post
        // mode they fall through to the ordinary picker like any other gift.
        if (giftBean.giftId.equals(MsApplication.guardId) && !TextUtils.isEmpty(targetId)) {
            GuardianView.showGuardian((SkinActivity) activity, targetId, targetSex);
        } else if (giftBean.giftId.equals(MsApplication.loveId) && !TextUtils.isEmpty(targetId)) {
            ConfessionView.showConfession((SkinActivity) activity, targetId, targetSex);
        } else {
            // The picker gets this activity, the callback and the tapped gift; the callback
            // receives the gift finally chosen, which is what gets sent.
            giftPicker.show(this, new GiftShopDialog.GiftSelectListener() {
                @Override
                public void onGiftSelected(GiftBean gift) {
                    if (TextUtils.isEmpty(targetId)) {//动态礼物
                        Log.d(TAG, "动态礼物");
                        // The gift id string is parsed to int for DynamicGiftDto, so a non-numeric
                        // id throws NumberFormatException here.
                        addDisposable(dataManager.saveDynamicGift(new DynamicGiftDto(Integer.parseInt(gift.getGiftId()), dynamicId))
                                .compose(RxSchedulers.applySchedulers())
                                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                                    @Override
                                    public void onNext(HttpResponse<Object> response) {
                                        // Code 0 means saved; posting SendGiftSuccessData on the
                                        // RxBus lets any subscriber reload its list.
                                        if (response.getCode() == 0) {
                                            Log.d(TAG, "送礼成功");
                                            ToastUtil.showTextShort(getString(R.string.txt_send_succ));
                                            //通知刷新列表
                                            RxBus.getDefault().post(new SendGiftSuccessData());
                                        } else {
                                            reportError(response.getCode(), response.getMessage());
                                        }
                                    }
                                })
                        );
                    } else {//普通礼物
                        Log.d(TAG, "普通礼物");
                        sendGift(gift);
                    }
                }
            }, giftBean);
        }
    }

    /**
     * Guards sendGift against a second request while one is still in flight; further taps are
     * ignored until the flag is cleared.
     */
    public boolean sending = false;

    /**
     * 送普通礼物
     *
     * @param giftBean
     */
    private void sendGift(final GiftBean giftBean) {
        //防止重复送礼
        if (sending)
            return;
        // The flag is set before the request and cleared in onNext and in both onError overloads,
        // so a failed request does not block later sends.
        sending = true;
        addDisposable(giftApi.fetchGiftChat(targetId, giftBean.getGiftId())
                .subscribeWith(new LoadingSubscriber<HttpResponse<GiftChatBean>>() {
                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        sending = false;
                    }

                    @Override
                    public void onNext(HttpResponse<GiftChatBean> response) {
                        // Cleared before the code is checked, so a rejected trade (non-zero code)
                        // also allows a new attempt.
                        sending = false;
                        if (response.getCode() == 0) {
                            GiftChatBean result = response.getData();
                            //自定义的内容
                            GiftAttachment attachment = new GiftAttachment(giftBean.giftName, giftBean.giftId,
                                    giftBean.unionGiftId, giftBean.giftPrice, giftBean.giftStatus, giftBean.giftUrl, result.id + "");
                            // Custom P2P message to targetId with "[礼物]" as its text content.
                            IMMessage message = MessageBuilder
                                    .createCustomMessage(targetId, SessionTypeEnum.P2P, "[礼物]", attachment);
                            // The remote extension travels with the message. recCnt and sendCnt
                            // have every ".00" removed, e.g. "20.00" becomes "20" while "20.50" is
                            // kept as is.
                            Map<String, Object> map = new HashMap<>();
                            map.put("tradeType", "1");
                            map.put("recCnt", result.amt.replace(".00", ""));
                            map.put("sendCnt", result.giftPrice.replace(".00", ""));
                            map.put("tradeId", result.tradeId);
                            SignalExBean ssd = result.signalExtDto;
                            // signalExtDto is added only when the server returned one.
                            if (ssd != null)
                                map.put("signalExtDto", ssd.toJsonExt());
                            message.setRemoteExtension(map);
                            // The second argument false sends the message as a new one rather than
                            // a resend.
                            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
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
                            // Shown right after the send is queued, without waiting for the
                            // message callback; the server trade has already succeeded at this
                            // point.
                            ToastUtil.showTextShort(getString(R.string.txt_send_succ));
                        } else {
                            reportError(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sending = false;
                    }
                }));
    }

    /**
     * Code 0 and codes accepted by SystemUtils.isErrorCode get a short toast of msg; 5001 gets a
     * two-button dialog whose confirm button opens recharge; any other code gets a one-button
     * dialog showing msg.
     */
    private void reportError(int error, String msg) {
        if (error == 0 || SystemUtils.isErrorCode(error)) {
            ToastUtil.showTextShort(msg);
        } else {
            if (error == 5001) {
                //余额不足
                DialogUtils.showCustomDialogTwoButtons(activity, msg
                        , activity.getString(R.string.txt_to_pay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //去充值
                                SystemUtils.openRecharge(activity);
                                dialog.dismiss();
                            }
                        }
                        , activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            } else {
                DialogUtils.showCustomDialog(activity, msg, activity.getText(R.string.ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Puts only dynamicId, so the started activity has no targetId and runs in post mode.
     */
    public static void launch(Context context, long dynamicId) {
        Intent intent = new Intent(context, GiftShopActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }
}
