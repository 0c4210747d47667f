/*
 * Shows a paged list of trend messages and opens the matching trend detail when a row is tapped.
 * Opening the screen and pull-to-refresh both call requestFirstPage, which resets the beginId
 * cursor to 0. Its result goes through bindNewsList, which replaces the adapter data and registers
 * the load-more listener. Each load-more then calls requestMoreData, which sends the current
 * beginId and appends the returned page. The beginId field and messageList are shared by these
 * callbacks, so a first-page load always restarts paging from the beginning.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.RemarkUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.DynamicNewsListBean;
import com.jalvelor.fentian.module.bean.DynamicNewsNumberBean;
import com.jalvelor.fentian.module.bean.TrendMsgBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendMsgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives row taps from trendAdapter; the listener is registered in initView2.
 */
public class TrendMsgListActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.trend_msg_recycler)
    public RecyclerView mTrendMsgRecycler;

    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;

    private TrendMsgAdapter trendAdapter;

    private List<TrendMsgBean> messageList;

    @BindView(R.id.iv_title)
    public ImageView mIvTitle;

    @BindView(R.id.tv_right)
    public TextView mTvRight;

    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;

    @BindView(R.id.rl_layout)
    public RelativeLayout mRlLayout;
    /**
     * Paging cursor sent with every list request. 0 asks for the first page; after each non-empty
     * response it takes the response's beginId, so the next load-more continues from there.
     */
    private int beginId;

    /**
     * Number of items asked for per request, for the first page and for each load-more alike.
     */
    private final int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trend_msg_list;
    }


    /**
     * The list and adapter are created before requestFirstPage because the request callbacks write
     * to trendAdapter. Any exception during setup is printed and skips the remaining steps.
     */
    @Override
    public void initView2() {
        try {
            mTvTitle.setText(getString(R.string.message));

            initSwipeRefresh();

            messageList = new ArrayList<>();
            mTrendMsgRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            trendAdapter = new TrendMsgAdapter(R.layout.item_trend_msg, messageList);
            trendAdapter.setOnItemClickListener(this);
            mTrendMsgRecycler.setAdapter(trendAdapter);

            requestFirstPage();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initSwipeRefresh() {
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloading from the first page resets beginId and replaces the whole list rather
                // than appending to it.
                requestFirstPage();
                mSwLayout.setRefreshing(false);
            }
        });
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
    }

    /**
     * Fetches the page after beginId, passes it through the remark mapping, and appends it to the
     * adapter, which leaves the existing rows in place.
     */
    private void requestMoreData() {
        addDisposable(trendApi.getDynamicNewsList(beginId, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .map(RemarkUtils.dynamicNewsRemarkFunction())
                .subscribeWith(new LoadingSubscriber<DynamicNewsListBean>() {
                    @Override
                    public void onNext(DynamicNewsListBean dynamicNewsListBean) {
                        List<TrendMsgBean> trendList = dynamicNewsListBean.dynamicNewsItemDtoList;
                        if (dynamicNewsListBean.lastPageType == 2) {
                            //有数据
                            if (trendList != null && trendList.size() > 0) {
                                // Only lastPageType 2 keeps load-more open. A type-2 response with
                                // an empty list still completes but leaves beginId unchanged, so
                                // the next load-more sends the same cursor again.
                                beginId = dynamicNewsListBean.beginId;
                                trendAdapter.addData(trendList);
                            }

                            trendAdapter.loadMoreComplete();
                        } else {
                            //没有数据
                            trendAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Puts the adapter in its failed load-more state; beginId is untouched, so
                        // a retry repeats the same request.
                        trendAdapter.loadMoreFail();
                    }
                }));
    }

    /**
     * Resets the cursor to 0 and shows the refresh spinner. On success bindNewsList rebuilds the
     * list; on failure a toast shows the error and the current rows stay as they were.
     */
    private void requestFirstPage() {
        beginId = 0;
        mSwLayout.setRefreshing(true);
        addDisposable(trendApi.getDynamicNewsList(beginId, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .map(RemarkUtils.dynamicNewsRemarkFunction())
                .subscribeWith(new LoadingSubscriber<DynamicNewsListBean>() {
                    @Override
                    public void onNext(DynamicNewsListBean dynamicNewsListBean) {
                        bindNewsList(dynamicNewsListBean);
                        mSwLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.show(e.getDisplayMessage());
                        mSwLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Builds the list from a first-page response. A null response or an empty item list shows the
     * empty layout instead of changing the data.
     */
    private void bindNewsList(DynamicNewsListBean dynamicNewsNumberBean) {
        DynamicNewsNumberBean refreshBean = new DynamicNewsNumberBean();
        // Posted before the null check, so subscribers are told of every successful first-page
        // load, whether or not it contains items.
        RxBus.getDefault().post(refreshBean);

        if (dynamicNewsNumberBean != null) {
            List<TrendMsgBean> trendList = dynamicNewsNumberBean.dynamicNewsItemDtoList;
            if (trendList != null && trendList.size() != 0) {
                // onItemClick reads rows from messageList, so it is pointed at the same list that
                // is handed to setNewData below.
                messageList = dynamicNewsNumberBean.dynamicNewsItemDtoList;
                beginId = dynamicNewsNumberBean.beginId;
                trendAdapter.setEnableLoadMore(true);
                trendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // View.post defers requestMoreData until the current load-more callback
                        // has returned.
                        mTrendMsgRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestMoreData();
                            }
                        });

                    }
                }, mTrendMsgRecycler);

                trendAdapter.setNewData(messageList);
            } else {
                trendAdapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
            }
        } else {
            trendAdapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Types 1 to 4 each open the detail with that same type, for example type 3 gives
        // startTrendDetail(activity, dynamicId, 3). Any other type does nothing.
        switch (messageList.get(position).dynamicOperateType) {
            case 1:
                TrendDetailActivity.startTrendDetail(activity, messageList.get(position).dynamicId, 1);
                break;
            case 2:
                TrendDetailActivity.startTrendDetail(activity, messageList.get(position).dynamicId, 2);
                break;
            case 3:
                TrendDetailActivity.startTrendDetail(activity, messageList.get(position).dynamicId, 3);
                break;
            case 4:
                TrendDetailActivity.startTrendDetail(activity, messageList.get(position).dynamicId, 4);
                break;
        }

    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

}
