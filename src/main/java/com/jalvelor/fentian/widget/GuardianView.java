/*
 * A clickable GIF view that offers the viewer a guardian gift for one customer and, on
 * confirmation, buys and sends it. A click first checks the guardian gift id held in
 * MsApplication; if it is empty, the app init data is fetched and applied before the dialog opens,
 * otherwise the dialog opens at once. showGuardian looks the gift up in DataManager's gift list
 * and either opens a purchase dialog or shows an out-of-stock toast. Confirming calls buyGift,
 * which charges on the server, mirrors the gift as an IM message, then toasts, posts a refresh
 * event and closes the dialog. API errors go to showDialog. initData must run before clicks do
 * anything.
 */
package com.jalvelor.fentian.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.GiftMessage;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.SignalExBean;
import com.jalvelor.fentian.module.event.GuardianRefreshEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.msg.nim.msg.GiftAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Must be created with a SkinActivity as its context, since init casts getContext() to that type
 * and the activity later owns every request's disposable.
 */
public class GuardianView extends GifImageView {
    public static final String TAG = "GuardianView";
    /**
     * Host activity; subscriptions are added to it so they are tied to its lifetime, and it is the
     * context for dialogs and toasts.
     */
    private SkinActivity mContext;
    private String mCustomerId;
    /**
     * Only passed on to the guardian dialog; set by initData.
     */
    private String mSex;

    public GuardianView(Context context) {
        super(context);
        init();
    }

    public GuardianView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuardianView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = (SkinActivity) getContext();
    }

    /**
     * Each call replaces the click listener, and the listener uses the customerId captured here
     * rather than mCustomerId.
     */
    public void initData(final String customerId, String sex) {
        mCustomerId = customerId;
        mSex = sex;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.debug(TAG, "onClick");
                // With no gift id known, init data is reloaded first, so the gift lookup in
                // showGuardian can see the id that applyInitBean sets.
                if (TextUtils.isEmpty(giftId())) {
                    mContext.addDisposable(
                            MsApplication.getAppComponent().getApiService()
                                    .initApp()
                                    .compose(RxSchedulers.applySchedulers())
                                    .compose(RxSchedulers.<InitBean>handleResult())
                                    .subscribeWith(new LoadingSubscriber<InitBean>() {
                                        @Override
                                        public void onNext(InitBean initBean) {
                                            // Must run before show, or showGuardian would look up
                                            // the old, empty id and report the gift as sold out.
                                            MsApplication.applyInitBean(initBean);
                                            show(mContext, customerId, mSex);
                                        }
                                    }));
                } else {
                    show(mContext, customerId, mSex);
                }
            }
        });
    }

    /** The id of the gift this view sells, filled by MsApplication.applyInitBean. */
    protected String giftId() {
        return MsApplication.guardId;
    }

    /**
     * Hook for subclasses; by default it opens the standard guardian dialog.
     */
    protected void show(SkinActivity context, String customerId, String sex) {
        showGuardian(context, customerId, sex);
    }

    /**
     * Reads MsApplication.guardId directly, so an overridden giftId() changes only the click
     * check, not which gift is looked up.
     */
    public static void showGuardian(SkinActivity context, String customerId, String sex) {
        GiftMessage mGiftMessage = findGift(MsApplication.guardId);
        // giftId is set only when a match was found, so an empty value means no gift
        // matched.
        if (!TextUtils.isEmpty(mGiftMessage.giftId)) {
            // The first listener buys the gift with IM text [守护符] and a null tip, so the default
            // guardian toast is used; the second only closes the dialog.
            DialogUtils.showGuardianDialog(context, mGiftMessage.giftUrl, mGiftMessage.getGiftPrice(), sex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is handed over so buyGift can close it only after the server
                    // answers.
                    buyGift(context, dialog, mGiftMessage, customerId, "[守护符]", null);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtil.showTextShort("守护符断货了！");
        }
    }

    /** The gift of the stored list with this id, or an empty message when none matches. */
    public static GiftMessage findGift(String giftId) {
        List<GiftBean> list = DataManager.getInstance().getGiftList();
        // Starts with giftId unset, which showGuardian treats as no match; a null giftId argument
        // never matches, because equals(null) is false.
        GiftMessage mGiftMessage = new GiftMessage();
        for (GiftBean giftBean : list) {
            if (giftBean.giftId.equals(giftId)) {
                mGiftMessage.giftId = giftBean.giftId;
                mGiftMessage.giftName = giftBean.giftName;
                mGiftMessage.giftPrice = giftBean.giftPrice;
                mGiftMessage.giftUrl = giftBean.giftUrl;
                // findGift always sets status "1" for a match, and that value is what the IM
                // attachment carries; unionGiftId is never filled here.
                mGiftMessage.giftStatus = "1";
                // The first matching entry wins; later duplicates with the same id are ignored.
                break;
            }
        }
        return mGiftMessage;
    }

    /**
     * Sends the gift to customerId on the server. If that succeeds, it mirrors the gift into a
     * peer-to-peer NIM custom message with the trade details in the remote extension. The dialog
     * stays open until the request finishes. The IM message shows text; tip is the success toast,
     * or null for the guardian one.
     */
    public static void buyGift(SkinActivity context, DialogInterface dialog, GiftMessage mGiftMessage, final String customerId, String text, String tip) {
        context.addDisposable(context.dataManager.sendVideoGift(customerId, mGiftMessage.giftId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<GiftChatBean>() {
                    @Override
                    public void onNext(GiftChatBean giftChatBean) {
                        if (giftChatBean != null) {
                            // The server's record id from giftChatBean.id is turned into a string
                            // and stored alongside the gift fields.
                            GiftAttachment attachment = new GiftAttachment(mGiftMessage.giftName, mGiftMessage.giftId, mGiftMessage.unionGiftId,
                                    mGiftMessage.giftPrice, mGiftMessage.giftStatus, mGiftMessage.giftUrl, giftChatBean.id + "");
                            IMMessage message = MessageBuilder.createCustomMessage(customerId, SessionTypeEnum.P2P,
                                    text, attachment);
                            Map<String, Object> map = new HashMap<>();
                            map.put("tradeType", "1");
                            // Drops the ".00" suffix so whole amounts are sent as integers, for
                            // example "10.00" becomes "10"; "10.50" is left as it is.
                            map.put("recCnt", giftChatBean.amt.replace(".00", ""));
                            map.put("sendCnt", giftChatBean.giftPrice.replace(".00", ""));
                            map.put("tradeId", giftChatBean.tradeId);
                            SignalExBean signalExtDto = giftChatBean.signalExtDto;
                            // The signal extension is optional and is added only when the server
                            // returned one.
                            if (signalExtDto != null) {
                                map.put("signalExtDto", signalExtDto.toJsonExt());
                            }
                            message.setRemoteExtension(map);
                            // Sent without the resend flag; the callbacks are empty, so the toast,
                            // refresh event and dismissal below run whatever the IM send result
                            // is.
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
                        }

                        // sexType "1" picks the "he" success text, and any other value, including
                        // null, picks the "she" text.
                        int tipId = "1".equals(MsApplication.customerCenter.sexType) ? R.string.txt_he_send_guardian_succ
                                : R.string.txt_she_send_guardian_succ;
                        ToastUtil.showTextShort(tip != null ? tip : context.getString(tipId));

                        // Lets other screens showing this customer's guardian state reload it.
                        RxBus.getDefault().post(new GuardianRefreshEvent(customerId));
                        dialog.dismiss();
                    }

                    // For a general failure the purchase dialog is closed after the base handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.dismiss();
                    }

                    // Only codes that SystemUtils.isErrorCode rejects get a follow-up dialog; this
                    // handler itself does not dismiss the purchase dialog.
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!SystemUtils.isErrorCode(e.getCode())) {
                            showDialog(context, e.getCode(), e.getDisplayMessage());
                        }
                    }
                }));
    }

    /**
     * Code 0 gives a toast, 5001 gives a two-button dialog whose first button opens recharge, and
     * any other code gives a message dialog with a single confirm button.
     */
    private static void showDialog(final SkinActivity context, int code, String message) {
        if (code == 0) {
            ToastUtil.showTextShort(message);
        } else if (code == 5001) {
            DialogUtils.showCustomDialogTwoButtons(context, message, context.getString(R.string.txt_to_pay),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SystemUtils.openRecharge(context);
                            dialog.dismiss();
                        }
                    }, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            DialogUtils.showCustomDialog(context, message, context.getText(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }
}
