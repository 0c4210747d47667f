/*
 * Shows, page by page, the customers who visited the customer whose id arrives in the "targetId"
 * extra, with pull-to-refresh and load-more on one list. loadVisitedList fetches from cursor 0 and
 * replaces the rows. onLoadMoreRequested fetches from lastId, which holds the id of the last row
 * of the latest non-final page, and appends. A lastPageType of 1 marks the final page. When the
 * target is the signed-in customer, a second request, refreshVisitCountInfo, also runs.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiRepository;
import app.api.ApiService;
import app.rx.observer.LoadingSubscriber;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.VisitedBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.mine.adapter.VisitedAdapter;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class WhoVisitedMeActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.rcv_msg_log)
    public RecyclerView mReceiveGiftRecycler;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingStatusLayout;

    /**
     * Set by injectWhoVisitedMe in initBinding; both list requests go through its
     * fetchVisitedList.
     */
    @Inject
    public ApiRepository visitedService;
    private VisitedAdapter visitedAdapter;
    /**
     * Backing list handed to the adapter; item clicks read rows from it by position.
     */
    private ArrayList<VisitedBean.DataBean> visitedList;
    private String targetId;
    /**
     * Rows asked for per request.
     */
    public int pageSize = 18;
    /**
     * Paging cursor sent with each request. A full load resets it to 0, then each non-final page
     * sets it to its last row's id, e.g. a page ending with id 4521 makes the next load-more ask
     * from 4521.
     */
    public int lastId = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visited_log;
    }

    @Override
    public void initView2() {
        // Default title; a non-empty "title" extra replaces it with that text followed by
        // tx_de_visited.
        mTvTitle.setText(R.string.tx_visited_me);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title + getString(R.string.tx_de_visited));
        }
        targetId = intent.getStringExtra("targetId");
        // Without a target id there is nothing to load, so the screen closes before the list is
        // set up.
        if (TextUtils.isEmpty(targetId)) {
            finish();
            return;
        }
        visitedList = new ArrayList<>();
        mReceiveGiftRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        visitedAdapter = new VisitedAdapter(visitedList);
        mReceiveGiftRecycler.setAdapter(visitedAdapter);
        visitedAdapter.setOnLoadMoreListener(this, mReceiveGiftRecycler);
        // Called while the list is still empty, before the first page arrives.
        visitedAdapter.disableLoadMoreIfNotFullPage();
        visitedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VisitedBean.DataBean dataBean = visitedList.get(position);
                // Opens the profile of the clicked row's customerId.
                CustomerInfoActivity.start(activity,String.valueOf(dataBean.customerId),false);

            }
        });
        mLoadingStatusLayout.setSuccess();
        mSwLayout.setOnRefreshListener(this);
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        // First load; it also turns on the refresh spinner.
        loadVisitedList();
        // Viewing one's own visitors
        if (targetId.equals(MsApplication.customerId)) {
            // onNext ignores the response, so only the request itself matters here; errors go to
            // LoadingSubscriber.
            addDisposable(dataManager.refreshVisitCountInfo().compose(RxSchedulers.applySchedulers()).subscribeWith(new LoadingSubscriber<Object>() {
                @Override
                public void onNext(Object o) {
                }
            }));
        }
    }

    private void loadVisitedList() {
        // Each full load restarts from cursor 0, so pull-to-refresh drops any pages already
        // appended.
        lastId = 0;
        mSwLayout.setRefreshing(true);
        addDisposable(visitedService.fetchVisitedList(targetId, lastId, pageSize).subscribeWith(new LoadingSubscriber<VisitedBean>() {
            @Override
            public void onNext(VisitedBean result) {
                // Final page: an empty result shows the failure state with an empty-data message,
                // otherwise the rows are shown and the load-more footer is put in its end state.
                if (result.lastPageType == 1) {
                    if (result.list == null || result.list.size() == 0) {
                        mLoadingStatusLayout.setLoadingFailed("没有数据");
                    } else {
                        visitedAdapter.replaceData(result.list);
                        visitedAdapter.loadMoreEnd();
                        mLoadingStatusLayout.setSuccess();
                    }
                } else {
                    // Non-final page: the cursor moves to the last row's id and load-more is
                    // switched on for the next scroll to the bottom.
                    lastId = result.list.get(result.list.size() - 1).id;
                    visitedAdapter.replaceData(result.list);
                    visitedAdapter.loadMoreComplete();
                    mLoadingStatusLayout.setSuccess();
                    visitedAdapter.setEnableLoadMore(true);
                }
                if (mSwLayout.isRefreshing()) {
                    mSwLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(ApiException t) {
                super.onError(t);
                // A failed full load shows the exception's display message and stops the spinner.
                mLoadingStatusLayout.setLoadingFailed(t.getDisplayMessage());
                mSwLayout.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs when the adapter reaches its load-more footer and uses the current lastId.
        addDisposable(visitedService.fetchVisitedList(targetId, lastId, pageSize).subscribeWith(new LoadingSubscriber<VisitedBean>() {
            @Override
            public void onNext(VisitedBean result) {
                // Rows are appended before the page type is checked, so a final page's rows are
                // still shown.
                visitedAdapter.addData(result.list);
                visitedAdapter.notifyDataSetChanged();
                if (result.lastPageType == 1) {
                    visitedAdapter.loadMoreEnd();
                } else {
                    mLoadingStatusLayout.setSuccess();
                    visitedAdapter.loadMoreComplete();
                    // Moves the cursor to the last appended row's id for the next request.
                    lastId = result.list.get(result.list.size() - 1).id;
                }
            }

            @Override
            public void onError(ApiException t) {
                super.onError(t);
                // Footer goes to its failed state; lastId is unchanged, so a retry asks for the
                // same page.
                visitedAdapter.loadMoreFail();
            }
        }));
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void initBinding() {
        buildActivityComponent().injectWhoVisitedMe(this);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the first page.
        loadVisitedList();
    }
}
