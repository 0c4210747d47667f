/*
 * Drives the home list screen with two separate paging schemes. The follow list is paged by pageNo
 * at 18 items per page: refreshHomeList loads page 1 and loadNextPage appends. The recommend feed
 * is paged by homeRequestPage at 6 items per page across numbered sub-lists chosen by
 * homeListPage, and loadHomeList hops to the next sub-list when a page comes back empty.
 * homeListPage is 0 until refreshHomeList runs, so a loadHomeList before any refresh requests
 * sub-list 0.
 */
package app.presenter;

import android.app.Activity;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.rx.observer.RetryWithDelay;
import app.ui.contract.HomeListContract;
import app.mvp.BasePresenter2;
import app.util.rx.RxSchedulers;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.http.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter2<HomeListContract.HomeListView> implements HomeListContract.HomeListPresenter  {

    @Inject
    public Activity activity;

    private final ApiRepository repository;

    /**
     * Follow-list page number. loadNextPage raises it before requesting and lowers it again on
     * error, so a failed page is requested again next time.
     */
    private int pageNo = 1;
    private String sex = "";
    private String city = "";
    private String tabType = "follow";
    private String sortType ="ordinary";
    private String keyword;

    /**
     * homeListPage picks the recommend sub-list and homeRequestPage the page within it; on refresh
     * homeListPage is reset to 1 and homeRequestPage to 0, as loadHomeList increments it first.
     */
    private int homeListPage;
    private int homeRequestPage;
    /**
     * Counts consecutive empty recommend pages. It is reset to 0 by any non-empty page and when
     * the stop limit is reached.
     */
    private int emptyListCount;

    @Inject
    public HomePresenter(ApiRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadNextPage() {
        pageNo++;

        addSubscribe(repository.fetchFollowHomeList(MsApplication.customerId, String.valueOf(pageNo), 18)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean homeListData) {
                        view.showMoreHomeList(homeListData);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Undoes the increment so pageNo again matches the last page that loaded.
                        pageNo--;
                    }
                }));
    }

    public void loadRecommendPage(String sexType) {

        addSubscribe(repository.sendCommand(MsApplication.customerId)
                .retryWhen(new RetryWithDelay(1,800))
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                    @Override
                    public void onNext(HttpResponse<Object> data) {
                        view.onRecommendResult(data);
                    }
                }));
    }

    /**
     * An empty page moves to the next sub-list and asks again. With sexType "1" the sub-lists go 1
     * to 4, otherwise 1 to 2, then wrap back to 1. If every sub-list in a cycle is empty, the empty
     * page is shown and requests stop.
     */
    public void loadHomeList() {
        // Incremented before the request, so after a reset to 0 the first request asks for page 1.
        homeRequestPage++;

        addSubscribe(repository.fetchHomeListPage(homeRequestPage,6,homeListPage)
                .retryWhen(new RetryWithDelay(1,800))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean homeListData) {
                        if(homeListData.homeDataDtos!=null && homeListData.homeDataDtos.size()!=0){
                            emptyListCount = 0;
                            view.showRecommendList(homeListData);
                        }else {
                            emptyListCount++;
                            // The cycle length comes from MsApplication.customerCenter.sexType,
                            // not from the sex field set by setSearchParams.
                            int listCount = "1".equals(MsApplication.customerCenter.sexType) ? 4 : 2;
                            // Example with sexType "2": sub-list 1 comes back empty, so the count
                            // is 1 and loading moves to sub-list 2, page 1. That is empty as well,
                            // so the count is 2, which meets the limit of 2; the empty result is
                            // shown and loading stops.
                            if(emptyListCount>=listCount){
                                emptyListCount = 0;
                                view.showRecommendList(homeListData);
                                return;
                            }
                            // empty page: move on to the next list, wrapping back to the first
                            if("1".equals(MsApplication.customerCenter.sexType)){
                                // Below 4 the sub-list advances; at 4 it wraps back to 1. The page
                                // is reset to 0 in both cases, so the next call asks for page 1.
                                if(homeListPage<4){
                                    homeRequestPage = 0;
                                    homeListPage+=1;
                                }else {
                                    homeRequestPage=0;
                                    homeListPage=1;
                                }
                                // Each hop is a new request added through addSubscribe, and it is
                                // handled by the same onNext.
                                loadHomeList();
                            }else {
                                if(homeListPage<2){
                                    homeRequestPage = 0;
                                    homeListPage+=1;
                                }else {
                                    homeRequestPage=0;
                                    homeListPage=1;
                                }
                                loadHomeList();
                            }

                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        view.showError(e.getDisplayMessage());
                    }
                }));
    }

    public void setSearchParams(String sexType, String city) {
        this.sex= sexType;
        this.city = city;
    }

    public void setSortType(String sortType) {
        // Stores the value in tabType.
        this.tabType = sortType;
    }

    @Override
    public void refreshHomeList() {
        pageNo = 1;
        homeRequestPage = 0;
        homeListPage=1;
        addSubscribe(repository.fetchFollowHomeList(MsApplication.customerId, String.valueOf(pageNo), 18)
                .compose(RxSchedulers.applyRefreshSchedulers())
                .compose(RxSchedulers.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean homeListData) {

                                view.showHomeList(homeListData);

                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        view.showError(e.getDisplayMessage());
                    }
                }));
    }
}
