/*
 * Drives the home screen's customer-center page. It requests the profile, the visit, watch and
 * confession counts and the banner list through ApiRepository, and hands each result to the
 * HomeView. It also switches the video and private-message fees on or off. Every request is
 * wrapped in a LoadingSubscriber and registered through addSubscription. loadUserData starts the
 * page load and ends by calling loadBanners, which keeps the last banner list in bannerItems so an
 * unchanged list is not redrawn. The activity field is set by field injection after construction
 * and is read for string resources and by the goddess-apply subscriber.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import app.mvp.BasePresenter2;
import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.ui.contract.CustomerCenterContract;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ApplyGoddessBean;
import com.jalvelor.fentian.module.bean.BannerListBean;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.LocationConfimEvent;
import com.jalvelor.fentian.module.bean.NewConfessionNumberBean;
import com.jalvelor.fentian.module.bean.NewWatchNumberBean;
import com.jalvelor.fentian.module.bean.VideoFeeBean;
import com.jalvelor.fentian.module.bean.VisitCountBean;
import com.jalvelor.fentian.module.http.exception.ApiException;

import java.util.List;

import javax.inject.Inject;

/**
 * Each call on view goes to the HomeView held by the BasePresenter2 superclass, since this class
 * declares no such field.
 */
public class HomePresenter2 extends BasePresenter2<CustomerCenterContract.HomeView> implements CustomerCenterContract.HomeContractPresenter {

    /**
     * Set once from the constructor, so it is already available when field injection runs.
     */
    private final ApiRepository repository;

    public String cachedKey = "";

    /**
     * Filled by HomePresenterMembersInjector only after the constructor returns, so it is still
     * null inside the constructor.
     */
    @Inject
    public Activity activity;

    @Inject
    public HomePresenter2(ApiRepository repository) {
        this.repository = repository;
    }

    /**
     * The last banner list handed to the view, or null after an empty or failed load. It is
     * written only in loadBanners, where it is compared with the next response.
     */
    public List<BannerListBean.BannerItemsBean> bannerItems;

    // 加载广告
    private void loadBanners() {
        // The argument 1 is passed through as it stands. No RxSchedulers.schedulers() is composed
        // here, so the chain runs on whatever schedulers the repository observable uses.
        addSubscription(repository
                .fetchBannerList(1)
                .subscribeWith(new LoadingSubscriber<BannerListBean>() {
                    @Override
                    public void onNext(BannerListBean bannerListBean) {
                        // A null response or an empty list clears the banners with
                        // showBanners(null) and resets bannerItems.
                        if (bannerListBean != null && bannerListBean.bannerItems != null && bannerListBean.bannerItems.size() > 0) {
                            // 排序相同时不重复刷新
                            boolean isSame = false;

                            // Two lists match only if they have the same length and the same
                            // sortId at every index. For example, an old list [3, 1] against a new
                            // list [3, 1] gives isSame true and no redraw. A new list [1, 3]
                            // breaks at i = 0 and is redrawn. If only other fields change while
                            // the sortIds stay the same, the old list is kept and not redrawn.
                            if (bannerItems != null && bannerItems.size() == bannerListBean.bannerItems.size()) {
                                isSame = true;
                                for (int i = 0; i < bannerListBean.bannerItems.size(); i++) {
                                    if (bannerItems.get(i).sortId != bannerListBean.bannerItems.get(i).sortId) {
                                        isSame = false;
                                        break;
                                    }
                                }
                            }

                            if (!isSame) {
                                // The new list is stored before it is shown, so the next response
                                // is compared against what is now on screen.
                                bannerItems = bannerListBean.bannerItems;
                                view.showBanners(bannerListBean.bannerItems);
                            }

                        } else {
                            bannerItems = null;
                            view.showBanners(null);
                        }
                    }
                })
        );
    }

    // 视频收费
    public void toggleVideo(boolean charge) {
        // charge true is sent as "1" and false as "2". The same endpoint is used by
        // toggleMessageFee, which differs only in passing "message" instead of "video".
        addSubscription(repository
                .postThreeArgs(MsApplication.customerId, charge ? "1" : "2", "video")
                .compose(RxSchedulers.schedulers())
                .subscribeWith(new LoadingSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils2.logError(e.toString());
                        ToastUtil.showTextShort(e.getDisplayMessage());
                        // Passes the name of the failed switch so the view can handle that switch,
                        // for example by putting it back.
                        view.onFeeSwitchFailed("video");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The success toast text comes from activity string resources, so this
                        // needs the injected activity to be set.
                        if (charge) {
                            ToastUtil.showTextShort(activity.getString(R.string.video_open));
                        } else {
                            ToastUtil.showTextShort(activity.getString(R.string.video_close));
                        }

                    }
                })
        );
    }

    // 私信收费
    public void toggleMessageFee(boolean charge, final TextView tvMessageState) {
        // Unlike toggleVideo, this writes the new state straight into the TextView supplied by the
        // caller.
        addSubscription(repository
                .postThreeArgs(MsApplication.customerId, charge ? "1" : "2", "message")
                .compose(RxSchedulers.schedulers())
                .subscribeWith(new LoadingSubscriber<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        LogUtils2.logError(e.toString());
                        ToastUtil.showTextShort(e.getDisplayMessage());
                        view.onFeeSwitchFailed("message");
                    }

                    @Override
                    public void onNext(Object o) {
                        if (charge) {
                            ToastUtil.showTextShort("私信收费已开启");
                            // The label changes only on success. On error it keeps its old text,
                            // and the view is told through onFeeSwitchFailed instead.
                            tvMessageState.setText("收费");
                        } else {
                            tvMessageState.setText("免费");
                            ToastUtil.showTextShort("私信收费已关闭");
                        }

                    }
                })
        );
    }

    @Override
    public void loadVideoFee(String price) {
        // Sends the price the anchor chose (not her id) as the new video price.
        addSubscription(repository
                .fetchVideoFee(price)
                .subscribeWith(new LoadingSubscriber<HttpResponse<VideoFeeBean>>() {
                    @Override
                    public void onNext(HttpResponse<VideoFeeBean> videoFeeBeanHttpResponse) {
                        // No RxSchedulers.handleResult is composed here, so the view receives the
                        // whole HttpResponse and has to read its code and data itself.
                        view.showVideoFee(videoFeeBeanHttpResponse);
                    }
                }));
    }

    @Override
    public void loadUserData(String _customerId) {
        // A null or empty id returns before any request starts, so neither the counts nor the
        // banners load.
        if (TextUtils.isEmpty(_customerId)) {
            return;
        }

        // 用户中心
        LoadingSubscriber customerCenterSubscriber = MsApplication.getAppComponent()
                .getDataRepository()
                .fetchCustomerCenter().compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.schedulers())
                .subscribeWith(new LoadingSubscriber<CustomerCenterBean>() {
                    @Override
                    public void onNext(CustomerCenterBean customerCenterBean) {

                        // The customer center is stored globally before the view check, so app
                        // state is updated even when no view is attached.
                        MsApplication.setCustomerCenter(customerCenterBean);
                        // This is the only callback here that checks view for null. The count and
                        // banner callbacks call view directly.
                        if (view == null) {
                            return;
                        }

                        view.showCustomerCenter(customerCenterBean);
                        // Posted only after the view has shown the new data, and skipped when view
                        // is null.
                        RxBus.getDefault().post(new LocationConfimEvent());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        // 访问
        LoadingSubscriber<VisitCountBean> visitSubscriber = repository
                .fetchVisitCount(_customerId)
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<VisitCountBean>() {
                    @Override
                    public void onNext(VisitCountBean visitCount) {
                        // The three count requests unwrap with handleResult but add no
                        // RxSchedulers.schedulers(), unlike the customer-center chain.
                        view.showVisitCount(visitCount);
                    }
                });
        // 查看次数
        LoadingSubscriber<NewWatchNumberBean> watchSubscriber = repository
                .fetchNewWatchCount(_customerId)
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<NewWatchNumberBean>() {
                    @Override
                    public void onNext(NewWatchNumberBean newWatch) {
                        view.showNewWatchNumber(newWatch);
                    }
                });

        //新的表白
        LoadingSubscriber confessionSubscriber =
                repository.fetchNewConfessionCount(_customerId)
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<NewConfessionNumberBean>() {
                            @Override
                            public void onNext(NewConfessionNumberBean newConfessionNumberBean) {
                                view.showNewConfessionNumber(newConfessionNumberBean);
                            }
                        });

        // subscribeWith has already started all four requests by this point. Registering them only
        // ties them to the presenter's subscriptions. Their responses can arrive in any order.
        addSubscription(customerCenterSubscriber);
        addSubscription(visitSubscriber);
        addSubscription(watchSubscriber);
        addSubscription(confessionSubscriber);

        // 加载广告
        loadBanners();
    }

    // 申请女神
    @Override
    public void loadGoddessApply() {
        // This is the only subscriber in the class built with the activity, so activity must be
        // injected before this is called.
        addSubscription(repository.fetchApplyGoddess().subscribeWith(new LoadingSubscriber<ApplyGoddessBean>(activity) {
            @Override
            public void onNext(ApplyGoddessBean applyGoddessBeen) {
                view.showApplyGoddess(applyGoddessBeen);
            }
        }));
    }

}
