/*
 * Fetches the app's init configuration and applies it application-wide through
 * MsApplication.applyInitBean, skipping a null response. The activity field is filled by field
 * injection after construction. onActivityResult has an empty body, and channel is a public field
 * that defaults to an empty string.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.ui.contract.LoginContract;
import app.mvp.BasePresenter2;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.InitBean;

import javax.inject.Inject;

public class InitPresenter extends BasePresenter2<LoginContract.LoginView> implements LoginContract.ActivityResultPresenter {

    @Inject
    public Activity activity;

    @Inject
    public InitPresenter(ApiRepository repository) {

        this.repository = repository;
    }

    private final ApiRepository repository;

    public String channel = "";


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void loadInitConfig(){
        // Only onNext is overridden, so a failed fetch gets LoadingSubscriber's default handling
        // and nothing is applied.
        addSubscribe(repository.fetchInit().subscribeWith(new LoadingSubscriber<InitBean>(){
            @Override
            public void onNext(InitBean initBean) {
                if(initBean!=null) {
                    MsApplication.applyInitBean(initBean);
                }
            }
        }));
    }
}
