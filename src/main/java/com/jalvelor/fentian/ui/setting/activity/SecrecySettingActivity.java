/*
 * Shows the privacy switches of this screen and keeps each one in step with the server. initView2
 * sets the title, attaches a change listener to every switch, and then loads all flags once
 * through getPrivateInfo to set the starting positions. Each tap sends one request. On success the
 * switch is set from the result and a toast names the setting and its new state. On failure the
 * switch is flipped back. The gift-sending, gift-receiving and six ranking switches let the server
 * decide the new value, while the two animation switches send the value chosen by the tap.
 * privateInfo mirrors the latest known flags.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.PrivateInfoBean;
import com.jalvelor.fentian.module.bean.SecrecySettingBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;

/**
 * dataManager, activity and addDisposable are not declared here, so they come from SimpleActivity
 * or one of its ancestors. getLayoutId and initView2 are the hooks this class fills in.
 */
public class SecrecySettingActivity extends SimpleActivity {

    /** 开关开启状态： 1 开启 、2 关闭 */
    public static final int STATUS_OPEN= 1;
    /**
     * applySwitchChecked treats only this value as off. Every other status, including one that is
     * neither 1 nor 2, is shown as on.
     */
    public static final int STATUS_CLOSED =2;

    /** 选项： 1 消费 、2 礼物 、3 守护 、4 财富 、5 表白 、6 魅力 */
    public static final int OPTION_CONSUME =1 ;
    /**
     * Each option code is passed to postConsumptionPrivateInfo by exactly one listener.
     * OPTION_CONSUME goes with mSbtnXiaofei, this one with mSbtnRankGift, and the ones below with
     * mSbtnShouhu, mSbtnRich, mSbtnConfession and mSbMeili.
     */
    public static final int OPTION_GIFT =2 ;
    public static final int OPTION_GUARD =3 ;
    public static final int OPTION_RICH =4 ;
    public static final int OPTION_CONFESSION =5 ;
    public static final int OPTION_CHARM =6 ;

    /**
     * These are the header views. The title text is set in initView2, and a tap on iv_return
     * reaches onViewClicked.
     */
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.iv_title)
    public ImageView mIvTitle;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.rl_layout)
    public RelativeLayout mRlLayout;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * mSbtnRankGift is bound to sbtn_gift, the gift ranking switch. It is separate from
     * mSbtnGiftSend (sbtn_gift_send) and mSbtnRevieveGiftSend (sbtn_gift_recieve), which cover
     * sending and receiving gifts.
     */
    @BindView(R.id.sbtn_gift)
    public SwitchButton mSbtnRankGift;
    @BindView(R.id.sbtn_rich)
    public SwitchButton mSbtnRich;
    @BindView(R.id.sbtn_xiaofei)
    public SwitchButton mSbtnXiaofei;
    @BindView(R.id.sbtn_confession)
    public SwitchButton mSbtnConfession;
    @BindView(R.id.sbtn_shouhu)
    public SwitchButton mSbtnShouhu;
    @BindView(R.id.sbtn_meili)
    public SwitchButton mSbMeili;
    @BindView(R.id.sbtn_ani_gift)
    public SwitchButton mSbtnAniGift;
    @BindView(R.id.sbtn_ani_recharge)
    public SwitchButton mSbAniRecharge;
    @BindView(R.id.sbtn_onkey_Stealth)
    public SwitchButton mSbtnOnkeyStealth;
    @BindView(R.id.sbtn_gift_send)
    public SwitchButton mSbtnGiftSend;
    @BindView(R.id.sbtn_gift_recieve)
    public SwitchButton mSbtnRevieveGiftSend;

    /**
     * Starts as an empty bean. The bean from getPrivateInfo replaces it whole, and after that each
     * successful toggle overwrites only its own field.
     */
    private PrivateInfoBean privateInfo = new PrivateInfoBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_secrecy_setting;
    }

    // 状态为关闭时取消选中，其余状态均选中
    private void applySwitchChecked(int status, SwitchButton switchButton) {
        // Worked cases: 2 unchecks the switch, while 1 checks it. A value such as 0 or 3 also ends
        // up checked, because only the exact value 2 counts as closed.
        if (STATUS_CLOSED == status) {
            switchButton.setCheckedNoEvent(false);
        } else {
            switchButton.setCheckedNoEvent(true);
        }
    }

    /**
     * Wires the gift, ranking and animation switches. The guard ranking switch is wired separately
     * in initView2, right after this call.
     */
    private void bindSwitchListeners() {

        // 送出礼物
        mSbtnGiftSend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // postPrivateInfo takes no argument, so isChecked is not sent. The new state comes
                // only from the reply's privateStatus.
                addDisposable(dataManager.postPrivateInfo().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<SecrecySettingBean>(activity) {
                            @Override
                            public void onNext(SecrecySettingBean secrecySettingBean) {
                                // Example: a reply with privateStatus 2 unchecks the switch and
                                // the toast below ends in 已关闭. A reply with 1 checks it and the
                                // toast ends in 已开启.
                                applySwitchChecked(secrecySettingBean.privateStatus, mSbtnGiftSend);
                                privateInfo.privateStatus = secrecySettingBean.privateStatus;
                                // The toast tests for exactly STATUS_OPEN, so any value other than
                                // 1 is reported as 已关闭.
                                if (STATUS_OPEN == privateInfo.privateStatus) {
                                    ToastUtil.show(getString(R.string.gift_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.gift_gone) + " 已关闭");
                                }
                            }

                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                // The tap has already moved the switch before the request ran.
                                // Inverting its current position therefore puts it back where it
                                // was before the tap.
                                mSbtnGiftSend.setCheckedNoEvent(!mSbtnGiftSend.isChecked());
                            }
                        })
                );
            }
        });
        // 收到礼物
        mSbtnRevieveGiftSend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Works the same way as the gift-sending switch, but the result arrives in
                // receiveGiftPrivateStatus rather than privateStatus.
                addDisposable(dataManager.postReceiveGiftPrivateInfo().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<SecrecySettingBean>(activity) {
                            @Override
                            public void onNext(SecrecySettingBean secrecySettingBean) {
                                applySwitchChecked(secrecySettingBean.receiveGiftPrivateStatus, mSbtnRevieveGiftSend);
                                privateInfo.receiveGiftPrivateStatus = secrecySettingBean.receiveGiftPrivateStatus;
                                if (STATUS_OPEN == privateInfo.receiveGiftPrivateStatus) {
                                    ToastUtil.show(getString(R.string.gift_revieve_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.gift_revieve_gone) + " 已关闭");
                                }
                            }

                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                // Restores the position from before the tap, as in the
                                // gift-sending error path.
                                mSbtnRevieveGiftSend.setCheckedNoEvent(!mSbtnRevieveGiftSend.isChecked());
                            }
                        })
                );
            }
        });
        // OPTION_GIFT ---> 礼物榜
        mSbtnRankGift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All six ranking switches share postConsumptionPrivateInfo and differ only in the
                // option code. In each case the reply's privateStatus becomes that ranking's
                // state.
                addDisposable(dataManager.postConsumptionPrivateInfo(OPTION_GIFT).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<SecrecySettingBean>(activity) {
                            @Override
                            public void onNext(SecrecySettingBean secrecySettingBean) {
                                applySwitchChecked(secrecySettingBean.privateStatus, mSbtnRankGift);
                                // The gift ranking result is kept in giftPrivateStatus.
                                privateInfo.giftPrivateStatus = secrecySettingBean.privateStatus;
                                if (STATUS_OPEN == privateInfo.giftPrivateStatus) {
                                    ToastUtil.show(getString(R.string.rank_gift_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.rank_gift_gone) + " 已关闭");
                                }
                            }

                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                mSbtnRankGift.setCheckedNoEvent(!mSbtnRankGift.isChecked());
                            }
                        })
                );
            }
        });

        // OPTION_CONFESSION ---> 表白
        mSbtnConfession.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Confession ranking toggle. Nothing but the option code is sent, so the server
                // decides the new value.
                addDisposable(dataManager.postConsumptionPrivateInfo(OPTION_CONFESSION).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<SecrecySettingBean>(activity) {
                            @Override
                            public void onNext(SecrecySettingBean secrecySettingBean) {
                                applySwitchChecked(secrecySettingBean.privateStatus, mSbtnConfession);
                                // The OPTION_CONFESSION result is stored in lovePrivateStatus.
                                privateInfo.lovePrivateStatus = secrecySettingBean.privateStatus;
                                if (STATUS_OPEN == privateInfo.lovePrivateStatus) {
                                    ToastUtil.show(getString(R.string.rank_confession_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.rank_confession_gone) + " 已关闭");
                                }
                            }

                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                // Undoes the tap's move after a failed request.
                                mSbtnConfession.setCheckedNoEvent(!mSbtnConfession.isChecked());
                            }
                        })
                );
            }
        });

        // OPTION_RICH ---> 财富榜
        mSbtnRich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Wealth ranking toggle, sent as OPTION_RICH.
                addDisposable(dataManager.postConsumptionPrivateInfo(OPTION_RICH).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<SecrecySettingBean>(activity) {
                            @Override
                            public void onNext(SecrecySettingBean secrecySettingBean) {
                                applySwitchChecked(secrecySettingBean.privateStatus, mSbtnRich);
                                // The OPTION_RICH result is stored in diamondPrivateStatus.
                                privateInfo.diamondPrivateStatus = secrecySettingBean.privateStatus;
                                if (STATUS_OPEN == privateInfo.diamondPrivateStatus) {
                                    ToastUtil.show(getString(R.string.rank_rich_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.rank_rich_gone) + " 已关闭");
                                }
                            }

                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                // Undoes the tap's move after a failed request.
                                mSbtnRich.setCheckedNoEvent(!mSbtnRich.isChecked());
                            }
                        })
                );
            }
        });

        // OPTION_CONSUME ---> 消费
        mSbtnXiaofei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Consumption ranking toggle, sent as OPTION_CONSUME.
                addDisposable(dataManager.postConsumptionPrivateInfo(OPTION_CONSUME).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<SecrecySettingBean>(activity) {
                            @Override
                            public void onNext(SecrecySettingBean secrecySettingBean) {
                                applySwitchChecked(secrecySettingBean.privateStatus, mSbtnXiaofei);
                                // The OPTION_CONSUME result is stored in localTycoonPrivateStatus.
                                privateInfo.localTycoonPrivateStatus = secrecySettingBean.privateStatus;
                                if (STATUS_OPEN == privateInfo.localTycoonPrivateStatus) {
                                    ToastUtil.show(getString(R.string.rank_xiaofei_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.rank_xiaofei_gone) + " 已关闭");
                                }
                            }

                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                // Undoes the tap's move after a failed request.
                                mSbtnXiaofei.setCheckedNoEvent(!mSbtnXiaofei.isChecked());
                            }
                        })
                );
            }
        });

        // OPTION_CHARM ---> 魅力
        mSbMeili.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Charm ranking toggle, sent as OPTION_CHARM.
                addDisposable(dataManager.postConsumptionPrivateInfo(OPTION_CHARM).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<SecrecySettingBean>(activity) {
                            @Override
                            public void onNext(SecrecySettingBean secrecySettingBean) {
                                applySwitchChecked(secrecySettingBean.privateStatus, mSbMeili);
                                // The OPTION_CHARM result is stored in charmPrivateStatus.
                                privateInfo.charmPrivateStatus = secrecySettingBean.privateStatus;
                                if (STATUS_OPEN == privateInfo.charmPrivateStatus) {
                                    ToastUtil.show(getString(R.string.rank_mieli_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.rank_mieli_gone) + " 已关闭");
                                }
                            }

                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                // Undoes the tap's move after a failed request.
                                mSbMeili.setCheckedNoEvent(!mSbMeili.isChecked());
                            }
                        })
                );
            }
        });
        // 送礼物隐身动画
        mSbtnAniGift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the ranking switches, this one sends the tapped position: checked gives
                // STATUS_OPEN (1) and unchecked gives STATUS_CLOSED (2). The value is final so the
                // subscriber below can reuse it.
                final int status = isChecked? STATUS_OPEN : STATUS_CLOSED;
                addDisposable(dataManager.setGiftNoticeSetting(status).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<Object>(activity) {
                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                // Undoes the tap's move, because the server did not accept the new
                                // value.
                                mSbtnAniGift.setCheckedNoEvent(!mSbtnAniGift.isChecked());
                            }

                            @Override
                            public void onNext(Object o) {
                                // On success the value that was sent is applied again. For
                                // example, unchecking sends 2, and 2 here keeps the switch
                                // unchecked and records 2 in giftNoticePrivateStatus.
                                applySwitchChecked(status, mSbtnAniGift);
                                privateInfo.giftNoticePrivateStatus = status;
                                if (STATUS_OPEN == privateInfo.giftNoticePrivateStatus) {
                                    ToastUtil.show(getString(R.string.ani_gift_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.ani_gift_gone) + " 已关闭");
                                }
                            }

                        })
                );
            }
        });
        // 充值隐身动画
        mSbAniRecharge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the same explicit-value pattern as the gift animation switch: checked sends
                // 1 and unchecked sends 2.
                final int status = isChecked? STATUS_OPEN : STATUS_CLOSED;
                // setRechargeNoticeSetting receives the tapped value. As above, the reply body is
                // not read.
                addDisposable(dataManager.setRechargeNoticeSetting(status).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<Object>(activity) {
                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                // Undoes the tap's move after a failed request.
                                mSbAniRecharge.setCheckedNoEvent(!mSbAniRecharge.isChecked());
                            }
                            @Override
                            public void onNext(Object o) {
                                // Re-applies the value that was sent and records it in
                                // rechargeNoticePrivateStatus.
                                applySwitchChecked(status, mSbAniRecharge);
                                privateInfo.rechargeNoticePrivateStatus = status;
                                if (STATUS_OPEN == privateInfo.rechargeNoticePrivateStatus) {
                                    ToastUtil.show(getString(R.string.ani_recharge_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.ani_recharge_gone) + " 已关闭");
                                }
                            }

                        })
                );
            }
        });
    }

    @OnClick({R.id.iv_return})
    public void onViewClicked() {

        // Ends this activity and returns to the previous screen.
        finish();
    }

    /**
     * Steps run in a fixed order: the title is set, all switch listeners are attached, and then
     * the one-time load of current flags starts.
     */
    @Override
    public void initView2() {

        mTvTitle.setText(getString(R.string.secret_setting));

        // Wires every switch except the guard ranking switch, which is wired just below.
        bindSwitchListeners();

        // OPTION_GUARD ---> 守护
        mSbtnShouhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Guard ranking toggle, sent as OPTION_GUARD. Its result is kept in
                // watchPrivateStatus.
                addDisposable(dataManager.postConsumptionPrivateInfo(OPTION_GUARD).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<SecrecySettingBean>(activity) {
                            @Override
                            public void onNext(SecrecySettingBean secrecySettingBean) {
                                applySwitchChecked(secrecySettingBean.privateStatus, mSbtnShouhu);
                                privateInfo.watchPrivateStatus = secrecySettingBean.privateStatus;
                                // Unlike the other handlers, the toast text here follows
                                // isChecked, the position from the tap. The switch itself still
                                // follows the reply's privateStatus.
                                if (isChecked) {
                                    ToastUtil.show(getString(R.string.rank_shouhu_gone) + " 已开启");
                                } else {
                                    ToastUtil.show(getString(R.string.rank_shouhu_gone) + " 已关闭");
                                }
                            }

                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                                // Undoes the tap's move after a failed request.
                                mSbtnShouhu.setCheckedNoEvent(!mSbtnShouhu.isChecked());
                            }
                        })
                );
            }
        });

        // Loads every privacy flag once, to set the initial switch positions. A null body leaves
        // all switches at their layout defaults, and privateInfo keeps its empty default.
        addDisposable(dataManager.getPrivateInfo().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<PrivateInfoBean>(activity, false) {
                    @Override
                    public void onNext(PrivateInfoBean privateInfoBean) {
                        if (null != privateInfoBean) {
                            // Replacing the whole bean means later toggles write into the server's
                            // object rather than the empty default.
                            privateInfo = privateInfoBean;
                            // Each field maps to exactly one switch, using the same pairs that the
                            // listeners above write back into privateInfo.
                            applySwitchChecked(privateInfoBean.privateStatus, mSbtnGiftSend);
                            applySwitchChecked(privateInfoBean.receiveGiftPrivateStatus, mSbtnRevieveGiftSend);
                            applySwitchChecked(privateInfoBean.giftPrivateStatus, mSbtnRankGift);
                            applySwitchChecked(privateInfoBean.diamondPrivateStatus, mSbtnRich);
                            applySwitchChecked(privateInfoBean.watchPrivateStatus, mSbtnShouhu);
                            applySwitchChecked(privateInfoBean.localTycoonPrivateStatus, mSbtnXiaofei);
                            applySwitchChecked(privateInfoBean.lovePrivateStatus, mSbtnConfession);
                            applySwitchChecked(privateInfoBean.charmPrivateStatus, mSbMeili);
                            applySwitchChecked(privateInfoBean.giftNoticePrivateStatus, mSbtnAniGift);
                            applySwitchChecked(privateInfoBean.rechargeNoticePrivateStatus, mSbAniRecharge);
                        }
                    }
                }));

    }
}
