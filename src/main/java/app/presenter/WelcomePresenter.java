/*
 * Runs the welcome screen's login check. Given the locally stored user, it loads that user into
 * MsApplication, then fetches the customer center and reports exactly one outcome to the
 * WelcomeView. Each path ends in either onCustomerCenterLoaded or onCustomerCenterFailed.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.mvp.BasePresenter2;
import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.rx.observer.RetryWithDelay;
import app.ui.contract.WelcomeContract;
import app.util.LogUtils2;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.db.UserBean;
import com.jalvelor.fentian.module.http.exception.ApiException;

import javax.inject.Inject;

public class WelcomePresenter extends BasePresenter2<WelcomeContract.WelcomeView> implements WelcomeContract.WelcomeContractPresenter {

    /**
     * Used as the tag for the debug log in onRealmUser.
     */
    public static final String TAG = "WelcomePresenter";

    public ApiRepository repository;
    @Inject
    public Activity activity;

    @Inject
    public WelcomePresenter(ApiRepository repository) {
        this.repository = repository;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRealmUser(UserBean realmCustomBean) {
        LogUtils2.logDebug(TAG, "realmCustomBean = " + realmCustomBean);
        // The request goes out only for a non-null user with a non-empty customerId. Any other
        // input fails at once without a network call.
        if (realmCustomBean != null && !TextUtils.isEmpty(realmCustomBean.customerId)) {
            // The stored user is applied globally before the request, so this happens even if the
            // request later fails.
            MsApplication.applyUserBean(realmCustomBean);
            // The retry policy RetryWithDelay(1, 800) is applied ahead of the subscriber, so
            // onError sees only a failure that gets past it.
            addSubscription(repository
                    .fetchCustomerCenter()
                    .retryWhen(new RetryWithDelay(1, 800))
                    .subscribeWith(new LoadingSubscriber<HttpResponse<CustomerCenterBean>>() {
                        @Override
                        public void onNext(HttpResponse<CustomerCenterBean> response) {
                            // The response is not unwrapped by handleResult, so success is decided
                            // here. Only code 0 stores the data and reports loaded, and any other
                            // code reports failure.
                            if (response.getCode() == 0) {
                                MsApplication.setCustomerCenter(response.getData());
                                view.onCustomerCenterLoaded();
                            } else {
                                view.onCustomerCenterFailed();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // The default error handling runs first, then the view is told the
                            // load failed.
                            super.onError(e);
                            view.onCustomerCenterFailed();
                        }
                    })
            );
        } else {
            LogUtils2.logError("customerId为空");
            view.onCustomerCenterFailed();
        }
    }
}
