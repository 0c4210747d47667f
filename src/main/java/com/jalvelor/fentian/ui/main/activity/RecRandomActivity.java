/*
 * Shows recommended users in a three-column grid where items can be selected and followed in one
 * batch. loadFirstPage requests 12 items from page 1 of sub page 1. The refresh button calls
 * loadMorePage, which asks for 6 items from the next page and moves to the next sub page whenever
 * a page comes back empty. Follow-all sends ids from the adapter and reloads the first page on
 * success. showList replaces the contents of homeList, the same list object the adapter draws
 * from, and switches the loading layout between its empty state and success.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.rx.observer.RetryWithDelay;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.adapter.HeaderAdapter;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 随机推荐
 */

public class RecRandomActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Used only for the first load; loadMorePage asks for 6 items per page.
     */
    private static final int PAGE_SIZE = 12;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.rcv_list)
    public RecyclerView mRcvList;
    @Inject
    public ApiRepository presenter;

    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingStatusLayout;

    /**
     * The same list object is handed to HeaderAdapter, so it is only changed in place with clear
     * and addAll, then notifyDataSetChanged.
     */
    private List<HomeListBean.HomeDataDtosBean> homeList;
    private HeaderAdapter adapter;

    /**
     * Last page requested within the current sub page; loadMorePage adds one before each request.
     */
    private int page;
    /**
     * Sub page passed to the request; it cycles through 1 to 4 when sexType is "1" and 1 to 2
     * otherwise.
     */
    private int subPage;
    /**
     * Count of empty responses in a row during one refresh, used to stop the retry chain after a
     * full cycle of sub pages.
     */
    private int emptyPages;
    @BindView(R.id.tv_refresh)
    public TextView mTvRefresh;
    @BindView(R.id.tv_follow_all)
    public TextView mTvFollowAll;
    @BindView(R.id.ll_rec_container)
    public RelativeLayout mRlRecContainer;

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_rec_follow);
        mRcvList.setLayoutManager(new GridLayoutManager(activity, 3));
        homeList = new ArrayList<>();
        adapter = new HeaderAdapter(homeList);
        mRcvList.setAdapter(adapter);
        loadFirstPage();
        // Retry from the failed state starts over from page 1 and sub page 1.
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadFirstPage();
            }
        });
        mLoadingStatusLayout.setSuccess();
        adapter.setOnItemClickListener(this);
    }

    private void loadFirstPage() {
        // Selection is cleared first so choices from the previous list don't carry over to the new
        // items.
        adapter.clearSelection();
        page = 1;
        subPage = 1;
        addDisposable(presenter.fetchHomeListPage(1, PAGE_SIZE, 1).retryWhen(new RetryWithDelay(1, 800))
                .subscribeWith(new LoadingSubscriber<HomeListBean>(activity) {
                    @Override
                    public void onNext(HomeListBean listBean) {
                        showList(listBean);
                    }

                    // After the base handling, shows the no-data state and hides the follow
                    // container so the failed layout stands alone.
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_list_empty);
                        mRlRecContainer.setVisibility(View.GONE);
                    }
                }));
    }
    /**
     * Replaces the grid rather than appending: a null bean or null list leaves it empty, which
     * shows the no-data state.
     */
    private void showList(HomeListBean listBean) {
        homeList.clear();
        if (listBean != null && listBean.homeDataDtos != null) {
            homeList.addAll(listBean.homeDataDtos);
        }
        // Made visible before the empty check so a non-empty result undoes an earlier GONE from a
        // failed or empty load.
        mRlRecContainer.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (homeList.size() == 0) {
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_list_empty);
            mRlRecContainer.setVisibility(View.GONE);
        } else {
            mLoadingStatusLayout.setSuccess();
        }

    }

    /**
     * Page is bumped before the request. After loadFirstPage, with page 1 and sub page 1, the
     * first refresh asks for page 2, 6 items, sub page 1.
     */
    private void loadMorePage() {
        page += 1;
        addDisposable(presenter.fetchHomeListPage(page, 6, subPage).retryWhen(new RetryWithDelay(1, 800))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<HomeListBean>(activity) {
                    @Override
                    public void onNext(HomeListBean listBean) {
                        List<HomeListBean.HomeDataDtosBean> homeDataDtos = listBean.homeDataDtos;
                        if (homeDataDtos == null || homeDataDtos.size() == 0) {
                            // Empty page: move on to the next sub page, wrapping around after the last one
                            if ("1".equals(MsApplication.customerCenter.sexType)) {
                                // Page is reset to 0 so that the retry below, which adds one, asks
                                // for page 1 of the new sub page. With sexType "1" and sub page 4
                                // empty, the counters wrap back to sub page 1.
                                if (subPage < 4) {
                                    page = 0;
                                    subPage++;
                                } else {
                                    page = 0;
                                    subPage = 1;
                                }
                            } else {
                                if (subPage < 2) {
                                    page = 0;
                                    subPage++;
                                } else {
                                    page = 0;
                                    subPage = 1;
                                }
                            }
                            // Retries at once with the new counters, until every sub page in a
                            // row has come back empty; the next refresh then starts again.
                            if (++emptyPages < ("1".equals(MsApplication.customerCenter.sexType) ? 4 : 2)) {
                                // Example with sexType other than "1": sub page 1 is empty, so sub
                                // page becomes 2 and emptyPages 1, and page 1 of sub page 2 is
                                // requested. If that is empty too, sub page wraps to 1, emptyPages
                                // reaches 2 and the chain stops, with the grid still showing its
                                // old items.
                                loadMorePage();
                            } else {
                                emptyPages = 0;
                            }
                        } else {
                            // A non-empty page resets the empty count and replaces the grid with
                            // the new items.
                            emptyPages = 0;
                            showList(listBean);
                        }
                    }
                }));
    }

    /**
     * A response code of 0 reloads the first page, which also clears the selection; any other code
     * shows the server message in a toast and keeps the current list.
     */
    public void followUsers(String ids) {
        addDisposable(presenter.addFollowBatch(ids).retryWhen(new RetryWithDelay(1, 800))
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                    @Override
                    public void onNext(HttpResponse<Object> httpResponse) {
                        if (httpResponse.getCode() == 0) {
                            loadFirstPage();
                        } else {
                            ToastUtil.showTextShort(httpResponse.getMessage());
                        }
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rec_random;
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Fills the @Inject presenter field, which every request in this activity goes through.
        buildActivityComponent().injectRecRandom(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click only toggles the item's selection in the adapter; nothing is sent until
        // follow-all is pressed.
        this.adapter.toggleSelection(position);
    }

    @OnClick({R.id.iv_return, R.id.tv_refresh, R.id.tv_follow_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                // RESULT_OK is set on the back button so the caller gets a result from this
                // screen.
                activity.setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_refresh:
                loadMorePage();
                break;
            case R.id.tv_follow_all:
                String ids = adapter.getUnselectedCustomerIds();
                // The toast blocks the request only when the list has items and the adapter
                // returns no ids. With an empty list, followUsers still runs with the empty ids
                // string.
                if (homeList.size() > 0 && TextUtils.isEmpty(ids)) {
                    ToastUtil.showTextShort(getString(R.string.tx_sel_focusid));
                    return;
                }
                followUsers(ids);
                break;
        }
    }
}
