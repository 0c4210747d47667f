/*
 * Shows a paged list of friend-search results, either by keywords (type 1) or by gender (type 2),
 * chosen by the "type" extra. initView2 reads the extras, sends the request for page 1 and then
 * builds the adapter. showSearchResult fills the list from that first reply, and later pages come
 * from loadData whenever the adapter asks for more. pageNumber is shared state: each first search
 * resets it to 1, and every non-empty reply advances it by one, so it names the next page to
 * fetch. Tapping a row opens CustomerInfoActivity for that entry's customerId.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.SearchFriendBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.adapter.SearchResultListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends SimpleActivity {

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.search_list_recycler)
    public RecyclerView mSearchListRecycler;

    public static final String TAG = "SearchResultActivity";
    /**
     * 1 means keyword search and 2 means gender search, taken from the "type" extra. Any other
     * value sends no request, both in initView2 and in loadData.
     */
    private int searchType;
    private String keywords;
    private String city;
    private int gender;
    /**
     * The next page to request. Example: the first search asks for page 1 and a non-empty reply
     * moves this to 2; the next load-more asks for page 2 and moves it to 3. Empty replies leave
     * it unchanged.
     */
    private int pageNumber;
    /**
     * The initial backing list handed to the adapter. showSearchResult replaces it with the list
     * from the first reply.
     */
    private List<SearchFriendBean.SearchFriendsDtosBean> searchResults =
            new ArrayList<>();
    private SearchResultListAdapter resultAdapter;

    /**
     * These static helpers let the anonymous callbacks below reach private methods and fields
     * through an explicit instance.
     */
    public static void loadMore(SearchResultActivity searchResultActivity) {
        searchResultActivity.loadData();
    }

    public static Activity getHostActivity(SearchResultActivity searchResultActivity) {
        return searchResultActivity.activity;
    }

    public static void applySearchResult(SearchResultActivity searchResultActivity, SearchFriendBean searchFriendBean) {
        searchResultActivity.showSearchResult(searchFriendBean);
    }

    /**
     * Returns the page number before incrementing it. Callers ignore the return value and use the
     * call only for its side effect.
     */
    public static int getAndIncrementPage(SearchResultActivity searchResultActivity) {
        return searchResultActivity.pageNumber++;
    }

    public static SearchResultListAdapter getResultAdapter(SearchResultActivity searchResultActivity) {
        return searchResultActivity.resultAdapter;
    }

    /**
     * Fetches the next page of 18 for the stored search type, using the keywords or gender held in
     * fields. A non-empty page is appended and advances pageNumber. A null or empty list calls
     * loadMoreEnd, so the adapter stops asking for more. An error calls loadMoreFail to mark the
     * load as failed.
     */
    private void loadData() {
        switch (searchType) {
            case 1:
                addDisposable(dataManager.searchFriendsByKeywords(pageNumber, 18, keywords)
                        .compose(RxSchedulers.ioTransformer())
                        .compose(RxSchedulers.mainTransformer())
                        .subscribeWith(new LoadingSubscriber<SearchFriendBean>() {
                            @Override
                            public void onNext(SearchFriendBean searchFriendBean) {
                                List<SearchFriendBean.SearchFriendsDtosBean> tagList =
                                        searchFriendBean.searchFriendsDtos;
                                if (tagList != null && tagList.size() > 0) {
                                    getAndIncrementPage(SearchResultActivity.this);
                                    getResultAdapter(SearchResultActivity.this).addData(searchFriendBean.searchFriendsDtos);
                                    getResultAdapter(SearchResultActivity.this).loadMoreComplete();
                                } else {
                                    getResultAdapter(SearchResultActivity.this).loadMoreEnd();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getResultAdapter(SearchResultActivity.this).loadMoreFail();
                            }
                        }));
                break;
            case 2:
                addDisposable(dataManager.searchFriendsBySelect(pageNumber, 18, gender)
                        .compose(RxSchedulers.ioTransformer())
                        .compose(RxSchedulers.mainTransformer())
                        .subscribeWith(new LoadingSubscriber<SearchFriendBean>() {
                            @Override
                            public void onNext(SearchFriendBean searchFriendBean) {
                                List<SearchFriendBean.SearchFriendsDtosBean> tagList =
                                        searchFriendBean.searchFriendsDtos;
                                if (tagList != null && tagList.size() > 0) {
                                    getAndIncrementPage(SearchResultActivity.this);
                                    getResultAdapter(SearchResultActivity.this).addData(searchFriendBean.searchFriendsDtos);
                                    getResultAdapter(SearchResultActivity.this).loadMoreComplete();
                                } else {
                                    getResultAdapter(SearchResultActivity.this).loadMoreEnd();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getResultAdapter(SearchResultActivity.this).loadMoreFail();
                            }
                        }));
                break;

        }


    }

    /**
     * Handles only the first page. A non-null reply with at least one entry replaces the adapter
     * data and moves pageNumber from 1 to 2. A null reply, a null list or an empty list leaves the
     * data as it is and shows the empty layout instead.
     */
    private void showSearchResult(SearchFriendBean searchFriendBean) {
        if (searchFriendBean != null && searchFriendBean.searchFriendsDtos != null
                && searchFriendBean.searchFriendsDtos.size() != 0) {
            LogUtils2.log(TAG, "searchFriendBean = " + searchFriendBean);
            pageNumber++;
            searchResults = searchFriendBean.searchFriendsDtos;
            resultAdapter.setNewData(searchResults);
            return;
        }
        resultAdapter.setEmptyView(R.layout.layout_search_empty);
    }

    /**
     * Starts a new gender search from page 1, with a loading subscriber bound to the activity.
     * city is logged; the request carries the page, the size 18 and sex.
     */
    private void searchByGenderAndCity(int sex, String city) {
        pageNumber = 1;
        LogUtils2.log(TAG, "sex = " + sex);
        LogUtils2.log(TAG, "city = " + city);

        addDisposable(dataManager.searchFriendsBySelect(pageNumber, 18, sex)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new LoadingSubscriber<SearchFriendBean>(
                        activity) {
                    @Override
                    public void onNext(SearchFriendBean searchFriendBean) {
                        applySearchResult(SearchResultActivity.this, searchFriendBean);
                    }
                }));
    }

    private void searchByKeywords(String keywords) {
        pageNumber = 1;
        // The trimmed text is used only for this first request. The keywords field keeps the value
        // as it was passed in.
        String trim = keywords.trim();
        LogUtils2.log(TAG, "keywords = " + trim);
        addDisposable(dataManager.searchFriendsByKeywords(pageNumber, 18, trim)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new LoadingSubscriber<SearchFriendBean>(
                        activity) {
                    @Override
                    public void onNext(SearchFriendBean searchFriendBean) {
                        applySearchResult(SearchResultActivity.this, searchFriendBean);
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.search_result));
        Intent intent = getIntent();
        // A missing extra gives 0. That matches neither case, so no search starts.
        searchType = intent.getIntExtra("type", 0);
        switch (searchType) {
            case 1:
                keywords = intent.getStringExtra("keywords");
                LogUtils2.log(TAG, "mKeywords = " + keywords);
                // The request is sent before resultAdapter is built below. showSearchResult uses
                // resultAdapter, so the reply must be handled only after initView2 has assigned
                // it.
                searchByKeywords(keywords);
                break;
            case 2:
                gender = intent.getIntExtra("sex", 0);
                city = intent.getStringExtra("city");
                LogUtils2.log(TAG, "sex = " + gender + ",mCity = " + city);
                searchByGenderAndCity(gender, city);
                break;

        }
        mSearchListRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL,
                false));
        // The adapter is created over searchResults, which is still the empty initial list at this
        // point.
        resultAdapter = new SearchResultListAdapter(R.layout.item_search_result_list, searchResults);
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // post defers the request to a later turn of the main thread instead of running it
                // inside the adapter's load-more callback.
                mSearchListRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMore(SearchResultActivity.this);
                    }
                });
            }
        }, mSearchListRecycler);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                /**
                 * 进入客户个人信息界面
                 */
                SearchFriendBean.SearchFriendsDtosBean searchFriendsDtosBean =
                        (SearchFriendBean.SearchFriendsDtosBean) adapter.getData().get(position);

                int customerId = searchFriendsDtosBean.customerId;
                // customerId is an int and is passed as its decimal string. The false flag is
                // passed through unchanged.
                CustomerInfoActivity.start(getHostActivity(SearchResultActivity.this), customerId + "", false);

            }
        });
        mSearchListRecycler.setAdapter(resultAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
