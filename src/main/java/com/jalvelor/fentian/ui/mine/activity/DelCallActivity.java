/*
 * Lists video call records so the user can delete chosen ones. loadCallLogs fetches the first page
 * with cursor "0" and replaces the rows, while onLoadMoreRequested passes the last row's id as the
 * cursor for the next page. Tapping a row toggles its isSelected flag and its sessionNo in
 * mSelectedSessionNos, and the right button's label follows that set. Pressing the button sends
 * the selected sessionNos, joined by commas, to deleteCallRecords, or calls postEmptyRequest when
 * nothing is selected. On response code 0 the screen clears the selection, posts
 * DeleteCallLogEvent and reloads.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.DeleteCallLogEvent;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.MessageLogBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.msg.adapter.MessageDelLogAdapter;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * description:删除视频通话记录
 */

public class DelCallActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rcv_msg_log)
    public RecyclerView mReceiveGiftRecycler;
    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingStatusLayout;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    private MessageDelLogAdapter mAdapter;
    public int mPageSize = 18;
    /**
     * Starts at 1 and grows with each non-empty page. onLoadMoreRequested shows the no-data
     * message only while it is still 1.
     */
    public int mPage = 1;
    /**
     * Backs the adapter. Item clicks index into this list by adapter position, so the list and the
     * adapter's rows must stay in step.
     */
    private ArrayList<MessageLogBean.DataBean> mCallLogs;
    /**
     * Holds the sessionNo of each selected row, in the order they were selected. Whether it is
     * empty decides which delete request the right button sends.
     */
    private List<String> mSelectedSessionNos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visited_log;
    }

    @Inject
    public ApiRepository mDataManager;
    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_del_calllog);
        mSelectedSessionNos = new ArrayList<>();
        // Tapping the failed-state view retries the first-page load.
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadCallLogs();
            }
        });
        mTvRight.setVisibility(View.VISIBLE);
        mCallLogs = new ArrayList<>();
        mReceiveGiftRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MessageDelLogAdapter(mCallLogs);
        mReceiveGiftRecycler.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mReceiveGiftRecycler);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageLogBean.DataBean item = mCallLogs.get(position);
                // Flips the row's selection and redraws only that row.
                item.isSelected = !item.isSelected;
                mAdapter.notifyItemChanged(position);
                if (item.isSelected) {
                    mSelectedSessionNos.add(item.sessionNo);
                } else {
                    // List.remove drops only the first entry equal to this sessionNo.
                    mSelectedSessionNos.remove(item.sessionNo);
                }
                if (mSelectedSessionNos.size() != 0) {//会话列表选中时
                    mTvRight.setText("删除");
                } else {
                    mTvRight.setText("清空");
                }
            }
        });
        loadCallLogs();
        // The status layout switches to the loaded state at once; loadCallLogs sets it to failed
        // later if the request fails.
        mLoadingStatusLayout.setSuccess();
        mTvRight.setText("清空");
        //刷新
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));

    }

    @Override
    public void initBinding() {
        // Fills mDataManager through the activity component's injectDelCall.
        buildActivityComponent().injectDelCall(this);
    }

    @OnClick(R.id.tv_right)
    public void deleteMsg() {
        // With no selection the postEmptyRequest path is taken; otherwise the selected sessionNos
        // are sent.
        if (mSelectedSessionNos.size() == 0) {
            deleteAllCallLogs();
        } else {
            StringBuilder sessionNos = new StringBuilder();
            // i records whether an item has already been written, so commas go only between items:
            // a, b and c give "a,b,c".
            int i = 0;
            for (String item : mSelectedSessionNos) {
                if (i == 0) {
                    sessionNos.append(item);
                } else {
                    sessionNos.append(",");
                    sessionNos.append(item);
                }
                i = 1;
            }
            deleteCallLogs(sessionNos.toString());
        }
    }

    private void deleteAllCallLogs() {
        addDisposable(mDataManager.postEmptyRequest()
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The toast shows the numeric code followed directly by the display
                        // message; code 500 with "busy" gives "500busy".
                        ToastUtil.showTextShort(e.getCode() + e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(HttpResponse<Object> httpResponse) {
                        // Code 0 counts as success: the selection is dropped, DeleteCallLogEvent
                        // is posted on RxBus and the list reloads. Any other code shows the
                        // server's message.
                        if (httpResponse.getCode() == 0) {
                            mSelectedSessionNos.clear();
                            RxBus.getDefault().post(new DeleteCallLogEvent());
                            loadCallLogs();
                        } else {
                            ToastUtil.showTextShort(httpResponse.getMessage());
                        }
                    }
                }));
    }

    private void deleteCallLogs(String sessionNos) {
        addDisposable(mDataManager.deleteCallRecords(sessionNos)
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);

                        ToastUtil.showTextShort(e.getCode() + e.getMessage());
                    }

                    @Override
                    public void onNext(HttpResponse<Object> httpResponse) {
                        if (httpResponse.getCode() == 0) {

                            mSelectedSessionNos.clear();
                            RxBus.getDefault().post(new DeleteCallLogEvent());
                            loadCallLogs();

                        } else {
                            ToastUtil.showTextShort(httpResponse.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the id of the last loaded row. When getItem yields null, it falls back to
        // "0", the same cursor the first load uses.
        MessageLogBean.DataBean item = mAdapter.getItem(mAdapter.getData().size() - 1);
        String sessionId = "0";
        if (item != null) {
            sessionId = item.id;
        }
        addDisposable(mDataManager.fetchMessageLog(sessionId)
                .subscribeWith(new LoadingSubscriber<MessageLogBean>() {
                    @Override
                    public void onNext(final MessageLogBean messageLogBean) {
                        // A null or empty response ends paging; the no-data message appears only
                        // while mPage is still 1.
                        if (messageLogBean == null || messageLogBean.videoCallRecordList.size() == 0) {
                            if (mPage == 1) {
                                mLoadingStatusLayout.setLoadingFailed("没有数据");
                            }
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        mLoadingStatusLayout.setSuccess();
                        mAdapter.addData(messageLogBean.videoCallRecordList);
                        if (messageLogBean.videoCallRecordList.size() == 0) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            // mPage only counts pages here; the actual cursor comes from the last
                            // row.
                            mPage++;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                    }
                }));
    }


    public void loadCallLogs() {
        addDisposable(mDataManager.fetchMessageLog("0")
                .subscribeWith(new LoadingSubscriber<MessageLogBean>(activity) {
                    @Override
                    public void onNext(final MessageLogBean messageLogBean) {
                        // The pull spinner is stopped for every response, whether or not it has
                        // rows.
                        mSwipeLayout.setRefreshing(false);
                        // A null or empty first page closes the screen; this happens, for example,
                        // after a reload that follows deleting the last records.
                        if (messageLogBean ==null ||messageLogBean.videoCallRecordList.size() == 0) {
                           activity.finish();
                            return;
                        }
                        mLoadingStatusLayout.setSuccess();
                        // Old rows and the selection are dropped before the new rows are added, so
                        // a reload after a delete shows only the server's list and the button goes
                        // back to 清空.
                        mCallLogs.clear();
                        mAdapter.notifyDataSetChanged();
                        mSelectedSessionNos.clear();
                        mTvRight.setText("清空");
                        mAdapter.addData(messageLogBean.videoCallRecordList);
                        if (messageLogBean.videoCallRecordList.size() != 0) {
                            // Load-more is turned back on after a non-empty first page.
                            mAdapter.setEnableLoadMore(true);
                            mPage++;
                        } else {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mSwipeLayout.setRefreshing(false);
                        // On failure the status layout shows the error's display message, and
                        // tapping it runs reLoad.
                        mLoadingStatusLayout.setLoadingFailed(e.getDisplayMessage());

                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from cursor "0".
        loadCallLogs();
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

}
