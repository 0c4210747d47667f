/*
 * Loads the paged home list for one tab and sends the age, height, distance, keyword, region and
 * filter type held in its fields with every request. The setters only store values. loadFirstPage
 * resets to page 1 and replaces the view's data through showData. loadNextPage moves the page
 * counter forward and appends through showMoreData, and it rolls the counter back if the request
 * fails. checkLoginAndRefresh sends a command for the current customer, and on a code 0 reply it
 * shows loading and reloads the first page after one second.
 */
package app.presenter;

import android.app.Activity;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.mvp.BasePresenter2;
import app.ui.contract.WatchListContract;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.http.exception.ApiException;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class HomeListPresenter extends BasePresenter2<WatchListContract.HomeListView>
        implements WatchListContract.HomeListContract {

    private final ApiRepository dataManager;
    @Inject
    public Activity activity;
    /**
     * Number of the last requested page. It is 1 after loadFirstPage, and each loadNextPage raises
     * it before its request goes out.
     */
    private int page = 1;
    private String filterKeyword = "";
    private String filterRegion = "";
    private String tabType = TAB_ACTIVITY;
    private String listMode = "ordinary";
    private int minHeight = 50;
    private int maxDistance = 500;
    private int minAge = 18;
    private int maxAge = 60;
    private String filterType = "3";

    @Inject
    public HomeListPresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Only stores the values, and nothing is fetched until a load method runs. The parameters come
     * in the order ages, then height, then distance, which is not the order of the fields.
     */
    public void setRange(int minAge, int maxAge, int minHeight, int maxDistance) {
        this.minHeight = minHeight;
        this.maxDistance = maxDistance;
        this.minAge = minAge;
        this.maxAge = maxAge;
    }

    public void setTab(String tab) {
        tabType = tab;
    }

    // type "1" clears the region, "2" the keyword, "3" both
    public void setFilter(String keyword, String region, String type) {
        if ("2".equals(type)) {
            keyword = "";
        }
        if ("3".equals(type)) {
            keyword = "";
            region = "";
        }
        if ("1".equals(type)) {
            region = "";
        }
        // Any other type, including null, keeps both values as passed, and the type itself is
        // always stored and sent. For example, setFilter("a", "b", "1") leaves the keyword "a" and
        // the region "".
        filterKeyword = keyword;
        filterRegion = region;
        filterType = type;
    }

    @Override
    public void loadFirstPage() {
        // The request below sends the literal page "1" and a page size of 18, and its result
        // replaces the list instead of appending to it.
        page = 1;
        addDisposable(dataManager
                .fetchHomeList(tabType, minAge, maxAge, minHeight, maxDistance,
                        filterKeyword, filterRegion, filterType, String.valueOf(1), 18)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.<HomeListBean>handleResponse())
                .subscribeWith(new LoadingSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean o) {
                        view.showData(o);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        view.showError(e.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadNextPage() {
        // The counter is raised before the request, so the page sent is the new one: right after
        // loadFirstPage, the first call asks for page "2".
        page++;
        addDisposable(dataManager
                .fetchHomeList(tabType, minAge, maxAge, minHeight, maxDistance,
                        filterKeyword, filterRegion, filterType, String.valueOf(page), 18)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.<HomeListBean>handleResponse())
                .subscribeWith(new LoadingSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean homeListBean) {
                        view.showMoreData(homeListBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Rolls the counter back on failure, so the next loadNextPage retries the
                        // same page instead of skipping it.
                        page--;
                    }
                }));
    }

    public void checkLoginAndRefresh() {
        addDisposable(dataManager
                .sendCommand(MsApplication.customerId)
                .compose(RxSchedulers.applySchedulers())
                .flatMap(new Function<HttpResponse<Object>, Flowable<HttpResponse<Object>>>() {
                    @Override
                    public Flowable<HttpResponse<Object>> apply(HttpResponse<Object> objectHttpResponse)
                            throws Exception {
                        // Code 0 is the only reply treated as success here. The one-element
                        // Flowable is delayed one second, so the reload starts after the loading
                        // view and toast have appeared.
                        if (objectHttpResponse.getCode() == 0) {
                            view.showLoading();
                            ToastUtil.showTextShort(objectHttpResponse.getMessage());
                            return RxSchedulers.toFlowable(objectHttpResponse)
                                    .delay(1, TimeUnit.SECONDS);

                        }
                        return RxSchedulers.toFlowable(objectHttpResponse);

                    }
                })

                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> httpResponse) {
                        // The code is checked again because flatMap passes non-zero replies
                        // through unchanged, and those only produce a toast with the server
                        // message.
                        if (httpResponse.getCode() == 0) {
                            loadFirstPage();
                            return;
                        }
                        ToastUtil.showTextShort(httpResponse.getMessage());

                    }
                }));


    }


    /**
     * Tab identifiers passed to setTab and sent as the first fetchHomeList argument. TAB_ACTIVITY
     * is the starting tab.
     */
    public static final String TAB_RECOMMEND = "recommend";
    public static final String TAB_NEW_PEOPLE = "newPeople";
    public static final String TAB_ACTIVITY = "activity";
    public static final String TAB_FOLLOW = "follow";
    public static final String TAB_CITY = "city";
}
