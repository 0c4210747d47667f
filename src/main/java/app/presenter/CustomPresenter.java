/*
 * Drives a customer's home screen and the actions taken from it. loadCustomerType is the entry
 * point: it looks up the customer's type, and for the type "hotalk" it switches to video-call
 * mode, records the type and loads the detailed home; in every other case it loads the plain home.
 * Either home load then requests the watch list and the confession list. The isVideoCall and
 * customerType fields set here are read later: startChannel picks the channel type from
 * isVideoCall, and sendGift tags the outgoing IM message with customerType. Follow, block, calls
 * and gifts all act on behalf of MsApplication.customerId.
 */
package app.presenter;

import android.os.SystemClock;
import android.text.TextUtils;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.ui.contract.MyHomeContract;
import app.db.DataManager;
import app.db.UserTypeBean;
import app.mvp.BasePresenter2;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ChanneGetBean;
import com.jalvelor.fentian.module.bean.ConfessionList;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.CustomerTypeBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.RefreshMsgEvent;
import com.jalvelor.fentian.module.bean.WatchListBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.msg.nim.msg.GiftAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CustomPresenter extends BasePresenter2<MyHomeContract.MyHomeView> implements MyHomeContract.MyHomePresenter {
    public static final String TAG = "CustomPresenter";
    private ApiRepository repository;


    /**
     * Public guard set by sendGift while a gift request is in flight and cleared in both its
     * onNext and onError. A second sendGift during that time returns without sending anything.
     */
    public boolean isSending = false;
    /**
     * Assigned only on the "hotalk" path and otherwise left null. showCustomerHome then receives
     * null, and sendGift leaves the message env unset, because TextUtils.isEmpty(null) is true.
     */
    private String customerType;
    /**
     * Set true only by loadCustomerType and never reset in this class. Once set, startChannel
     * requests channel type "11" instead of "1".
     */
    public boolean isVideoCall;

    @Inject
    public CustomPresenter(ApiRepository repstory) {
        super();
        repository = repstory;
    }

    @Override
    public void loadCustomerType(final String customerCode) {
        addSubscribe(repository.fetchCustomerTypes(customerCode).subscribeWith(new LoadingSubscriber<CustomerTypeBean>() {
            @Override
            public void onNext(CustomerTypeBean typeBean) {

                if (typeBean != null) {
                    if ("hotalk".equals(typeBean.thirdCustomerTypeText)) {
                        isVideoCall = true;

                        loadCustomerHomeById(customerCode);


                        customerType = typeBean.thirdCustomerTypeText;

                        DataManager.getInstance().saveUserType(new UserTypeBean(customerCode, customerType, 0));
                    } else {
                        loadCustomerHome(customerCode);
                    }
                } else {
                    loadCustomerHome(customerCode);
                }

            }

            @Override
            public void onError(ApiException e) {
                // The parent handler runs first so LoadingSubscriber's own error handling still
                // happens. A failed type lookup then falls back to the plain home instead of
                // leaving the screen empty.
                super.onError(e);
                loadCustomerHome(customerCode);
            }
        }));
    }

    /**
     * On success it shows the home and then starts the watch-list and confession-list requests,
     * which run independently of each other. On error it only reports to the view, and neither
     * list is requested.
     */
    private void loadCustomerHome(final String customerCode) {
        addSubscribe(repository.fetchCustomerHome(customerCode).subscribeWith(new LoadingSubscriber<CustomerHomeBean>() {
            @Override
            public void onNext(CustomerHomeBean customerHome) {
                view.showCustomerHome(customerHome, customerType);
                loadWatchList(customerCode);
                loadConfessionList(customerCode);
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                view.onRequestError(apiException);
            }
        }));
    }

    /**
     * Same success and error chain as loadCustomerHome, but through fetchCustomerHomeDetail. It is
     * reached only on the "hotalk" path.
     */
    private void loadCustomerHomeById(final String customerCode) {
        addSubscribe(repository.fetchCustomerHomeDetail(customerCode).subscribeWith(new LoadingSubscriber<CustomerHomeBean>() {
            @Override
            public void onNext(CustomerHomeBean customerHome) {
                view.showCustomerHome(customerHome, customerType);
                loadWatchList(customerCode);
                loadConfessionList(customerCode);
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                view.onRequestError(apiException);
            }
        }));
    }

    @Override
    public void loadConfessionList(String customerCode) {
        addSubscribe(repository.fetchConfessionList(customerCode).subscribeWith(new LoadingSubscriber<ConfessionList>() {
            @Override
            public void onNext(ConfessionList confessData) {
                view.showConfessionList(confessData);
            }
        }));
    }

    @Override
    public void loadWatchList(String customerCode) {
        addSubscribe(repository.fetchWatchList(customerCode).subscribeWith(new LoadingSubscriber<WatchListBean>() {
            @Override
            public void onNext(WatchListBean watchList) {
                view.showWatchData(watchList);
            }
        }));
    }

    @Override
    public void block(String transactionCustomerCode, BaseActivity activity) {
        addSubscribe(repository.addBlackList(MsApplication.customerId, transactionCustomerCode).subscribeWith(new LoadingSubscriber<Object>(activity) {

            @Override
            public void onNext(Object data) {
                view.onBlackSuccess();
            }
        }));
    }

    @Override
    public void unblock(String transactionCustomerCode, BaseActivity activity) {
        addSubscribe(repository.cancelBlackList(MsApplication.customerId, transactionCustomerCode).subscribeWith(new LoadingSubscriber<Object>(activity) {
            @Override
            public void onNext(Object data) {
                view.onRemoveBlackSuccess();
            }
        }));
    }

    @Override
    public void follow(String customerCode, BaseActivity activity) {
        addSubscribe(repository.updateUserRelation(MsApplication.customerId, customerCode).subscribeWith(new LoadingSubscriber<Object>(activity) {
            @Override
            public void onNext(Object data) {
                view.onFollowSuccess();
            }
        }));
    }

    @Override
    public void unfollow(String customerCode, BaseActivity activity) {
        addSubscribe(repository.cancelFollow(MsApplication.customerId, customerCode).subscribeWith(new LoadingSubscriber<Object>(activity) {
            @Override
            public void onNext(Object data) {
                view.onUnfollowSuccess();
            }
        }));
    }

    /**
     * Elapsed-realtime stamp of the last accepted startChannel. It starts at 0, so the first call
     * passes once uptime exceeds one second.
     */
    private long lastClickTime;

    @Override
    public void startChannel(final String customerCode) {
        // ignore repeated requests within one second
        long curClickTime = SystemClock.elapsedRealtime();
        // Example: calls at 5000 ms and 5600 ms differ by 600, so the second returns; a call at
        // 6100 ms differs by 1100 and passes. elapsedRealtime is monotonic, so changing the wall
        // clock does not affect the window.
        if (curClickTime - lastClickTime < 1000)
            return;

        // The stamp is set before the request is sent, so the window counts from the accepted tap
        // even when the request later fails.
        lastClickTime = curClickTime;

        // The third argument selects the channel type from isVideoCall, and the fourth is passed
        // empty.
        addSubscribe(repository.fetchChannel(MsApplication.customerId, customerCode, isVideoCall ? "11" : "1", "")
                .subscribeWith(new LoadingSubscriber<ChanneGetBean>() {
                    @Override
                    public void onNext(ChanneGetBean channel) {
                        view.startVideoCall(channel.agoraChannelKey, channel.agoraChannel, channel.sessionNo, channel.sessionToken);
                        // onCallEnded follows startVideoCall here and is also called in onError,
                        // so the view is told the request finished on both paths.
                        view.onCallEnded();
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        super.onError(apiException);
                        view.onApiError(apiException);
                        view.onCallEnded();
                    }
                }));
    }

    public void loadGiftList() {
        // The cache is written only when the list is non-empty, so a null or empty response leaves
        // DataManager untouched.
        addSubscribe(repository.fetchGiftList().subscribeWith(new LoadingSubscriber<List<GiftBean>>() {
            @Override
            public void onNext(List<GiftBean> dataList) {
                if (dataList != null && dataList.size() > 0) {
                    DataManager.getInstance().saveGiftList(dataList);
                }
            }
        }));
    }

    @Override
    public void requestCallPermissions(RxPermissions rxPermissions, final String customerCode) {
        addSubscribe(rxPermissions
                .request(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            startChannel(customerCode);
                        } else {
                            ToastUtil.showTextShort("权限获取失败!");
                            // A refusal ends the pending call in the view and then shows the
                            // permission tips.
                            view.onCallEnded();
                            view.showVideoPermissionTips();
                        }
                    }
                }));
    }

    /**
     * Two-step send: the server records the gift first, and then a P2P NIM custom message carrying
     * a GiftAttachment and the trade details goes to customerCode. No IM message is sent if the
     * server step fails or returns a non-zero code.
     */
    public void sendGift(final String customerCode, final GiftBean gift) {
        if (isSending) {
            return;
        }
        isSending = true;
        addSubscribe(repository.fetchGiftChat(customerCode, gift.getGiftId()).subscribeWith(new LoadingSubscriber<HttpResponse<GiftChatBean>>() {
            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                isSending = false;
                ToastUtil.showTextShort(apiException.getDisplayMessage());
            }

            @Override
            public void onNext(HttpResponse<GiftChatBean> customerData) {
                // The guard is cleared before the code is checked, so a non-zero code also allows
                // the next send.
                isSending = false;
                // Code 0 is treated as success; any other code shows the server's code and message
                // in an error dialog.
                if (customerData.getCode() == 0) {
                    ToastUtil.showResShort(R.string.txt_send_succ);
                    GiftChatBean giftChat = customerData.getData();
                    // Gift fields come from the local GiftBean, but the last argument is the
                    // server's giftChat.id, turned into a string by concatenation.
                    GiftAttachment giftAttachment = new GiftAttachment(gift.giftName, gift.giftId, gift.unionGiftId, gift.giftPrice, gift.giftStatus, gift.giftUrl, "" + giftChat.id);
                    IMMessage message = MessageBuilder.createCustomMessage(customerCode, SessionTypeEnum.P2P, "[礼物]", giftAttachment);

                    Map<String, Object> payload = new HashMap<>();
                    payload.put("tradeType", "1");
                    // replace removes every literal ".00". For example "10.00" becomes "10", while
                    // "10.50" is unchanged.
                    payload.put("recCnt", giftChat.amt.replace(".00", ""));
                    payload.put("sendCnt", giftChat.giftPrice.replace(".00", ""));
                    payload.put("tradeId", giftChat.tradeId);
                    // signalExtDto is optional, and the key is omitted when it is null.
                    if (giftChat.signalExtDto != null) {
                        payload.put("signalExtDto", giftChat.signalExtDto.toJsonExt());
                    }

                    message.setRemoteExtension(payload);

                    // Only the "hotalk" path sets customerType, so only that path tags the message
                    // env.
                    if (!TextUtils.isEmpty(customerType)) {
                        message.setEnv(customerType);
                    }
                    // 发送给对方
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            // A successful IM send posts a RefreshMsgEvent for this customer on
                            // RxBus.
                            RxBus.getDefault().post(new RefreshMsgEvent(customerCode));
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                    // Called right after the IM send is dispatched, without waiting for its
                    // callback.
                    view.onLoadingFinished();
                } else {
                    view.showErrorDialog(customerData.getCode(), customerData.getMessage());
                }
            }
        }));
    }
}
