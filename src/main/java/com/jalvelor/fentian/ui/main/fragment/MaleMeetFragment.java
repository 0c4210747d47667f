/*
 * Shows two priced call options fetched from the server and lets the user pick one. A tap on the
 * bottom bar first asks for camera and microphone access. It then requests a call from the
 * endpoint that matches the pick, and on success opens the meeting screen with the returned call
 * number and head URLs. godGirlSelected is the shared state that joins the selection UI to the
 * call request. lazyLoad sets a default pick and loads prices, and onClick reloads prices while
 * they are still missing.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.rx.observer.RetryWithDelay;
import app.util.RequestUtils;
import app.util.DialogUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.util.rx.RxSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.BegCallBean;
import com.jalvelor.fentian.module.bean.BegCallHomeBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity2;

public class MaleMeetFragment extends SimpleFragment {

    /**
     * Bound views for the two option rows; selectGirlType flips their selected state so the layout
     * can show which option is active.
     */
    @BindView(R.id.ll_god_girl) public LinearLayout mLlGodGirl;
    @BindView(R.id.tv_god_price) public TextView mTvGodPrice;
    @BindView(R.id.tv_god_girl) public TextView mTvGodGirl;
    @BindView(R.id.tv_normal_girl) public TextView mTvNormalGirl;
    @BindView(R.id.tv_normal_price) public TextView mTvNormalPrice;
    @BindView(R.id.ll_normal_girl) public LinearLayout mLlNormalGirl;
    @BindView(R.id.iv_bg) public ImageView mIvBg;
    @BindView(R.id.rl_bottom_container) public RelativeLayout mRlBottomContainer;
    @BindView(R.id.iv_ani) public ImageView mIvAni;

    /**
     * Decides which endpoint requestBegCall uses: true means the goddess call, false the anchor
     * call. lazyLoad sets it to true before any tap can happen.
     */
    private boolean godGirlSelected;
    private boolean flashStarting;
    /**
     * Elapsed-realtime value of the last accepted bottom-bar tap, used by the 2000 ms debounce in
     * onClick. It starts at 0, so the first tap after boot always passes.
     */
    private long lastClickTime;

    /**
     * Fetches both prices and writes each, followed by the fee suffix string, into its price view.
     * A non-zero code or missing data shows the server message instead, and leaves the normal
     * price view empty, which makes onClick try again.
     */
    private void loadPrices() {
        addDisposable(dataManager.getBegCallHome()
                .compose(RxSchedulers.applySchedulers())
                .retryWhen(new RetryWithDelay(3, 800))
                .subscribeWith(new LoadingSubscriber<HttpResponse<BegCallHomeBean>>() {
                    @Override public void onNext(HttpResponse<BegCallHomeBean> response) {
                        BegCallHomeBean bean = response.getData();
                        if (response.getCode() == 0 && bean != null) {
                            mTvNormalPrice.setText(bean.anchorPrice + getString(R.string.txt_fee_min));
                            mTvGodPrice.setText(bean.goddessPrice + getString(R.string.txt_fee_min));
                        } else {
                            ToastUtil.show(response.getMessage());
                        }
                    }
                }));
    }

    /**
     * Records the choice and sets the selected flag on one option group while clearing it on the
     * other. For example, god=false selects the normal row and both its texts, and deselects the
     * goddess row and its texts.
     */
    private void selectGirlType(boolean god) {
        godGirlSelected = god;
        mLlGodGirl.setSelected(god);
        mTvGodPrice.setSelected(god);
        mTvGodGirl.setSelected(god);
        mTvNormalGirl.setSelected(!god);
        mTvNormalPrice.setSelected(!god);
        mLlNormalGirl.setSelected(!god);
    }

    /**
     * Asks the server for a call on the chosen option. Both branches handle the reply in the same
     * way: code 0 with data opens the meeting screen, 5001 offers a recharge dialog, and any other
     * code shows the message.
     */
    private void requestBegCall() {
        if (godGirlSelected) {
            addDisposable(dataManager.getBegCallGoddess()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new LoadingSubscriber<HttpResponse<BegCallBean>>() {
                        @Override public void onNext(HttpResponse<BegCallBean> response) {
                            int code = response.getCode();
                            BegCallBean bean = response.getData();
                            if (code == 0 && bean != null) {
                                // RequestUtils.debugMode chooses between starting
                                // FlashMeetActivity2 as the caller and the matching flow of
                                // FlashMeetActivity. Both receive the same call number and head
                                // URLs.
                                if(RequestUtils.debugMode){
                                    FlashMeetActivity2.startAsCaller(context, bean.begCallNo, bean.headUrls);
                                }else{
                                    FlashMeetActivity.startMatching(context, bean.begCallNo, bean.headUrls);
                                }

                            } else if (code == 5001) {
                                // The recharge button casts context to Activity, so the fragment
                                // must be hosted in an Activity. Both buttons dismiss the dialog.
                                DialogUtils.showCustomDialogTwoButtons(context,
                                        response.getMessage(), getString(R.string.txt_to_pay),
                                        (dialog, i) -> {
                                            SystemUtils.openRecharge((Activity) context);
                                            dialog.dismiss();
                                        },getString(R.string.cancel),(dialog,i)->{
                                            dialog.dismiss();
                                        });

                            } else {
                                ToastUtil.show(response.getMessage());
                            }
                        }
                    }));
        } else {
            addDisposable(dataManager.getBegCallAnchor()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new LoadingSubscriber<HttpResponse<BegCallBean>>() {
                        @Override public void onNext(HttpResponse<BegCallBean> response) {
                            int code = response.getCode();
                            BegCallBean bean = response.getData();
                            if (code == 0 && bean != null) {
                                if(RequestUtils.debugMode){
                                    FlashMeetActivity2.startAsCaller(context, bean.begCallNo, bean.headUrls);
                                }else{
                                    FlashMeetActivity.startMatching(context, bean.begCallNo, bean.headUrls);
                                }
                            } else if (code == 5001) {//余额不足
                                DialogUtils.showCustomDialogTwoButtons(context,
                                        response.getMessage(), getString(R.string.txt_to_pay),
                                        (dialog, which) -> {
                                            SystemUtils.openRecharge((Activity) context);
                                            dialog.dismiss();
                                        },getString(R.string.cancel),(dialog,i)->{
                                            dialog.dismiss();
                                        });
                            } else {
                                ToastUtil.show(response.getMessage());
                            }
                        }
                    }));
        }
    }

    @OnClick({ R.id.ll_god_girl, R.id.ll_normal_girl, R.id.rl_bottom_container }) public void onClick(
            View view) {
        // An empty normal price means no price load has succeeded yet, so any tap retries the load
        // before the click itself is handled.
        if(TextUtils.isEmpty(mTvNormalPrice.getText().toString())){
            loadPrices();
        }
        switch (view.getId()) {
            case R.id.ll_god_girl:
                selectGirlType(true);
                break;
            case R.id.ll_normal_girl:
                selectGirlType(false);
                break;
            case R.id.rl_bottom_container:
                // Debounce example: with lastClickTime 4000, a tap at 5500 gives 1500, which is
                // not above 2000, so it is dropped. A tap at 6100 passes and becomes the new
                // reference. Dropped taps do not move the window.
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime > 2000) {
                    lastClickTime = now;
                    //请求相机权限
                    requestCameraPermission(new RxPermissions(getActivity()));
                }
                break;
        }
    }

    /**
     * Requests camera and microphone in one prompt. RxPermissions emits a single boolean that is
     * true only if both are granted, and a false result shows a toast asking the user to enable
     * them.
     */
    public void requestCameraPermission(RxPermissions rxPermission) {
        addDisposable(rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtil.show("请开启视频相关权限!");
                    }
                    requestBegCall();
                }));
    }

    /**
     * Setup on first display: defaults the pick to the goddess option, loads the animated GIF and
     * the background image, then fetches prices.
     */
    @Override public void lazyLoad() {
        selectGirlType(true);
        GlideImageLoader.loadGif(context, R.drawable.ic_falsh_meet_gif, mIvAni);
        GlideImageLoader.loadResourceFitCenter(context, R.drawable.ic_flash_meet_bg, mIvBg);
        loadPrices();
    }

    @Override public int getLayoutId() {
        return R.layout.layout_male_meet;
    }
}
