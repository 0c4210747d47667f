/*
 * Lists the current customer's blacklist in a paged RecyclerView, with every request going through
 * the injected presenter. initView2 starts the first load and wires the adapter for load-more, row
 * clicks and child clicks. loadBlacklist shows the first page or an empty layout;
 * onLoadMoreRequested appends pages using lastSortId as the cursor until the adapter holds
 * totalCount rows. A child click cancels that customer's blacklisting on the server and removes
 * the row on success, and a row click opens that customer's CustomerInfoActivity.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.BlackListInfo;
import com.jalvelor.fentian.module.bean.RelationshipListBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.setting.adapter.BlackAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 黑名单Activity
 */
public class BlacklistActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Paging cursor: 0 for the first request, then the sortId of the adapter's last row after each
     * page that leaves more rows to load.
     */
    private int lastSortId = 0;

    private BlackAdapter adapter;

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.blacklist_recycler)
    public RecyclerView mBlacklistRecycler;
    @Inject
    public ApiRepository presenter;

    private void loadBlacklist() {
        addDisposable(presenter.fetchBlackList(lastSortId)
                .subscribeWith(new LoadingSubscriber<BlackListInfo>(activity) {
                    @Override
                    public void onNext(BlackListInfo blackList) {
                        // A null response or a totalCount of 0 counts as an empty blacklist and
                        // shows the empty layout instead of rows.
                        if (null != blackList && blackList.totalCount != 0) {
                            adapter.addData(blackList.blackList);
                            // Compares this page's size with totalCount. With 10 rows of 25,
                            // load-more is enabled and the cursor moves to the 10th row's sortId;
                            // with 25 of 25 it is disabled.
                            if (blackList.blackList != null && blackList.blackList.size() < blackList.totalCount) {
                                adapter.setEnableLoadMore(true);
                                lastSortId = adapter.getData().get(adapter.getData().size() - 1).sortId;
                            } else
                                adapter.setEnableLoadMore(false);
                        } else {
                            View vdior = View.inflate(activity, R.layout.layout_list_empty, null);
                            adapter.setEmptyView(vdior);
                        }
                    }
                }));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter.getData().size() + 1 > position && position >= 0) {
            // The row is removed only after the server call succeeds, so a failed request leaves
            // the list unchanged.
            addDisposable(presenter.cancelBlackList(MsApplication.customerId, this.adapter.getData().get(position).customerId)
                    .subscribeWith(new LoadingSubscriber<Object>(activity,false) {
                        @Override
                        public void onNext(Object o) {
                            BlacklistActivity.this.adapter.remove(position);
                            // Once the last row is gone, the empty layout is attached so the list
                            // shows it rather than nothing.
                            if (BlacklistActivity.this.adapter.getData().size()==0){
                                View vdior = View.inflate(activity, R.layout.layout_list_empty, null);
                                BlacklistActivity.this.adapter.setEmptyView(vdior);
                            }
                        }
                    }));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        CustomerInfoActivity.start(this, this.adapter.getData().get(i).customerId,false);

    }

    @Override
    public void onLoadMoreRequested() {
        addDisposable(presenter.fetchBlackList(lastSortId)
                .subscribeWith(new LoadingSubscriber<BlackListInfo>() {
                    @Override
                    public void onNext(BlackListInfo blackList) {
                        // A null or empty page ends paging, even when fewer than totalCount rows
                        // are shown.
                        if (null != blackList && blackList.blackList != null && blackList.blackList.size() != 0) {
                            adapter.addData(blackList.blackList);
                            // Compares the whole adapter size with totalCount. At 20 of 25 rows
                            // the load completes and the cursor advances; at 25 the footer
                            // switches to its end state.
                            if (adapter.getData().size() >= blackList.totalCount) {
                                adapter.loadMoreEnd();

                            } else {
                                adapter.loadMoreComplete();
                                lastSortId = adapter.getData().get(adapter.getData().size() - 1).sortId;
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cursor is left unchanged, so a retry from the failed footer asks for
                        // the same page again.
                        adapter.loadMoreFail();
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @OnClick({R.id.iv_return})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initBinding() {
        // Fills the @Inject presenter field. This must happen before any fetch, since every
        // request goes through presenter.
        buildActivityComponent().injectBlacklist(this);
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.blacklist));
        // The adapter starts from this empty list, and rows arrive only through addData in the
        // load callbacks.
        List<RelationshipListBean> list = new ArrayList<>();
        loadBlacklist();
        adapter = new BlackAdapter(this, list);
        // Ties load-more to this recycler, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mBlacklistRecycler);
        mBlacklistRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBlacklistRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

    }

}
