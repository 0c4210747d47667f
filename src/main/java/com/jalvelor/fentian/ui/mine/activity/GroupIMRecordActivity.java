/*
 * Shows a paged list of group IM records fetched from ApiService, using the id of the last shown
 * record as the cursor for the next page. initView2 builds the list and adapter, then requests the
 * first page with the cursor "0". Scrolling to the end calls onLoadMoreRequested, which requests
 * the page after the last record. loadRecords serves both cases and uses the cursor to decide
 * between two paths: results either replace the list and drive the full-screen
 * LoadingStatusLayout, or they are appended and drive the adapter's load-more footer.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.rx.observer.LoadingSubscriber;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.RecordListBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.adapter.GroupIMRecordAdapter;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupIMRecordActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Backing list handed to the adapter at creation; loadRecords clears or appends to it and then
     * calls notifyDataSetChanged, so it must exist before any request or load-more callback runs.
     */
    public List<RecordListBean.GroupIMBean> recordList;
    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingStatusLayout;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.rcv_group_im)
    public RecyclerView mRcvGroupIm;
    private GroupIMRecordAdapter adapter;
    private ApiService apiService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_history;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_group_im_history);
        recordList = new ArrayList<>();
        adapter = new GroupIMRecordAdapter(this, recordList);
        mRcvGroupIm.setLayoutManager(new LinearLayoutManager(this));
        mRcvGroupIm.setAdapter(adapter);
        // Registering the listener with the RecyclerView makes the adapter call
        // onLoadMoreRequested when the end of the list is reached.
        adapter.setOnLoadMoreListener(this, mRcvGroupIm);
        // apiService has to be set before the first loadRecords call on the next line, which
        // dereferences it.
        apiService = MsApplication.getAppComponent().getApiService();
        loadRecords("0");
        // The failed-state retry always restarts from the first page, whichever request failed.
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadRecords("0");
            }
        });
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With no records there is no cursor to page from, so no request is made; the first page
        // only comes from initView2 or the retry listener.
        if (recordList.size() > 0) {
            // If the last shown record has id "57", the request passes "57" and the page after it
            // is appended.
            String lastId = recordList.get(recordList.size() - 1).id;
            loadRecords(lastId);
        }
    }

    // "0" loads the first page; any other value is the id of the last loaded record
    private void loadRecords(final String lastId) {
        addDisposable(apiService.getGroupImRecords(lastId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<RecordListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The cursor decides which view owns the failure: a first-page error
                        // replaces the screen with the error state, while a later error only sets
                        // the footer to failed so the records already shown stay.
                        if ("0".equals(lastId)) {
                            mLoadingStatusLayout.setLoadingFailed(e.getDisplayMessage(), R.drawable.ic_net_errow);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(HttpResponse<RecordListBean> station) {
                        // Every response first clears the loading state; the branches below may
                        // set it back to failed.
                        mLoadingStatusLayout.setSuccess();
                        if (station.getCode() == 0) {
                            // A code of 0 with null data leaves both the list and the footer as
                            // they are.
                            if (station.getData() != null) {
                                List<RecordListBean.GroupIMBean> data = station.getData().recordList;
                                if ("0".equals(lastId)) {
                                    recordList.clear();
                                    if (data.size() > 0) {
                                        recordList.addAll(data);
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        // An empty first page shows its empty message and drawable
                                        // through the same failed-state view used for errors.
                                        mLoadingStatusLayout.setLoadingFailed("暂无记录", R.drawable.ic_list_empty);
                                    }
                                } else {
                                    if (data.size() > 0) {
                                        adapter.loadMoreComplete();
                                        recordList.addAll(data);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // An empty later page means there are no more records, so
                                        // the footer shows its end state.
                                        adapter.loadMoreEnd();
                                    }
                                }
                            }
                        } else {
                            // A non-zero code is handled like an error: the server message is
                            // shown on the first page, and the footer is failed on later pages.
                            if ("0".equals(lastId)) {
                                mLoadingStatusLayout.setLoadingFailed(station.getMessage() + "", R.drawable.ic_net_errow);
                            } else {
                                adapter.loadMoreFail();
                            }
                        }
                    }
                }));
    }
}
