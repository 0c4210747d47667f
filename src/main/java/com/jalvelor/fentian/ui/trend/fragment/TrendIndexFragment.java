/*
 * Shows a pull-to-refresh list of trend posts, either for a city (TYPE_CITY, with a header view
 * and a release button) or for followed accounts (TYPE_FOLLOW), chosen by the "type" argument.
 * lazyLoad sets up the list once and calls requestFirstPage. The first page is drawn by
 * renderTrendData, which installs a load-more listener that drives requestNextPage; both page by
 * the last post's id held in mLastDynamicId. Scroll state changes pass through mHandler to start
 * or stop a one-second Timer, and after about three still seconds the ids of visible first-page
 * posts are reported as page views. RxBus delete events reload the list, and follow events update
 * followMySelf flags in place.
 */
package com.jalvelor.fentian.ui.trend.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.RecyclerUtils;
import app.util.RemarkUtils;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.SystemUtils;
import app.util.DeviceUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;
import app.util.LogUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.DynamicNewsNumberBean;
import com.jalvelor.fentian.module.bean.DynamicPageView;
import com.jalvelor.fentian.module.bean.DynamicsEntity;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.TrendCustomerInfoBean;
import com.jalvelor.fentian.module.event.FollowTrendEvent;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendAdapter;
import com.jalvelor.fentian.ui.trend.holder.TrendListHeaderHolder;
import com.jalvelor.fentian.ui.trend.module.DeleteTrendEvent;
import com.jalvelor.fentian.ui.trend.module.TrendCityEvent;
import com.jalvelor.fentian.ui.trend.module.TrendListData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the adapter's item click so that tapping a row opens that post's detail screen.
 */
public class TrendIndexFragment extends SimpleFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Message codes that ScrollListener sends to mHandler: idle starts the visibility timer and
     * dragging stops it.
     */
    public static final int STATE_IDLE = 1;//闲置状态
    public static final int STATE_DRAGGING = 2;//拖动状态

    /**
     * Values of the "type" argument; lazyLoad only proceeds when MainActivity's setting value
     * equals mType.
     */
    public static final int TYPE_CITY = 0;//城市
    public static final int TYPE_FOLLOW = 1;//关注
    public static final String TAG = "TrendIndexFragment";

    @BindView(R.id.recycler_trend)
    public RecyclerView mRecyclerTrend;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;

    @BindView(R.id.iv_release)
    public ImageView mIvRelease;

    @BindView(R.id.iv_return_top)
    public ImageView mIvReturnTop;

    public MainActivity mActivity;
    /**
     * Set in lazyLoad from customerCenter.currentCity, or to 全国 when that is empty, and sent with
     * every city list request.
     */
    public String mCurrentCity = "";//当前选择的要查询的城市
    private int mType;//页面类型
    private TrendAdapter mAdapter;

    /**
     * Paging cursor: 0 requests the first page, otherwise it holds the dynamicId of the last post
     * already loaded.
     */
    private int mLastDynamicId;//最后一条动态
    /**
     * Running sum of vertical scroll deltas in pixels, compared with mScrollThreshold to show or
     * hide the return-to-top button.
     */
    private int mScrollY;//滚动位置
    private int mScrollThreshold;//滚动阀值
    private int mFirstVisiblePosition;
    private int mLastVisiblePosition;

    /**
     * Replaced by startVisibilityTimer and set to null by stopVisibilityTimer, so every reader
     * must null-check it.
     */
    public Timer mTimer = new Timer();
    private TimerTask mScrollTask;
    /**
     * Bound to the looper of the thread that constructs the fragment, so scroll callbacks start
     * and stop the timer through one queue; onDestroy clears it to null.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATE_IDLE://闲置
                    startVisibilityTimer();
                    break;
                case STATE_DRAGGING://拖动
                    stopVisibilityTimer();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Incremented once per timer run; the run that finds it at 3 sends the report and resets it.
     */
    public int mTickCount = 0;//计时秒数
    private LinearLayoutManager mLayoutManager;// 线性布局管理器
    public int mSortType;//排序
    private Flowable<HttpResponse<TrendListData>> mRequest;
    /**
     * First-page response only; null means nothing has loaded yet, which lazyLoad checks to run
     * its setup once, and reportVisibleDynamicIds looks up visible posts in its dynamics.
     */
    private TrendListData mTrendListData;
    /**
     * The same list object is handed to the adapter at construction; renderTrendData later points
     * this field at the response's list.
     */
    private List<DynamicsEntity> mDynamics;

    /**
     * Stores the page type under "type" in the arguments, which onCreate reads back into mType.
     */
    public static TrendIndexFragment newInstance(int type) {
        TrendIndexFragment fragment = new TrendIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance.
        mType = getArguments().getInt("type");
        // The cast requires the host context to be a MainActivity.
        mActivity = (MainActivity) context;
        LogUtils2.debug(TAG, "type = " + mType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trend_index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending idle and drag messages are dropped and the handler nulled, so later scroll
        // callbacks, which null-check it, post nothing.
        if (mHandler != null) {
            mHandler.removeMessages(STATE_IDLE);
            mHandler.removeMessages(STATE_DRAGGING);
            mHandler = null;
        }
        stopVisibilityTimer();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void lazyLoad() {
        // Returns unless the activity's selected setting matches this page type and no first page
        // has been stored yet.
        if (mActivity == null || mActivity.getSettingValue() != mType || mTrendListData != null) {//等于null表示还未初始化
            return;
        }

        if (mType == TYPE_CITY) {
            // When customerCenter is null, mCurrentCity keeps its empty initial value.
            if (MsApplication.customerCenter != null) {
                if (TextUtils.isEmpty(MsApplication.customerCenter.currentCity)) {
                    mCurrentCity = "全国";
                } else {
                    mCurrentCity = CommonUtils.normalizeRegionName(MsApplication.customerCenter.currentCity);
                }
            }
            // Sort type 3 is sent with every city list request; the follow list request takes no
            // sort type.
            mSortType = 3;
            mIvRelease.setVisibility(View.VISIBLE);
        }
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFirstPage();
            }
        });

        mDynamics = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerTrend.setLayoutManager(mLayoutManager);
        mAdapter = new TrendAdapter(activity, mDynamics);
        // Only the city list gets a header view; reportVisibleDynamicIds subtracts
        // getHeaderLayoutCount so screen positions still map to data indexes.
        if (mType == TYPE_CITY) {
            TrendListHeaderHolder headerHolder = new TrendListHeaderHolder(mActivity);
            View view = headerHolder.getView();
            view.setBackgroundColor(getResources().getColor(R.color.white));
            mAdapter.setHeaderView(view);//添加布局
        } else {
            // The follow list has no header and gets 5dp of top padding instead.
            mRecyclerTrend.setPadding(0, (int) DeviceUtil.dpToPx(5), 0, 0);
        }

        mAdapter.setOnItemClickListener(this);
        mRecyclerTrend.setAdapter(mAdapter);
        mSwLayout.setRefreshing(false);
        mRecyclerTrend.setOnScrollListener(new ScrollListener());
        // One screen height: scrolling further down than this shows the return-to-top button.
        mScrollThreshold = SystemUtils.getScreenHeight();

        //某人删除了自己的发布
        addDisposable(RxBus.getInstance().observe(DeleteTrendEvent.class).compose(RxSchedulers.ioToMain())
                .subscribeWith(new LoadingSubscriber<DeleteTrendEvent>() {
                    @Override
                    public void onNext(DeleteTrendEvent deleteTrendEvent) {
                        // Both the call and the one in the catch block re-request the first page
                        // from cursor 0.
                        try {
                            requestFirstPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            requestFirstPage();
                        }
                    }
                }));

        //某人关注了某个客户
        addDisposable(RxBus.getInstance().observe(FollowTrendEvent.class).compose(RxSchedulers.ioToMain())
                .subscribeWith(new LoadingSubscriber<FollowTrendEvent>() {
                    @Override
                    public void onNext(FollowTrendEvent followTrendEvent) {
                        // Every loaded post by that customer gets the new follow flag, not just
                        // the first match, then the whole list is redrawn.
                        if (mAdapter != null) {
                            List<DynamicsEntity> data = mAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                DynamicsEntity dynamicsEntity = data.get(i);
                                if (dynamicsEntity != null) {
                                    TrendCustomerInfoBean customerInfoDto = dynamicsEntity.customerInfoDto;
                                    if (customerInfoDto != null && customerInfoDto.customerId.equals(followTrendEvent.customerId)) {
                                        dynamicsEntity.followMySelf = followTrendEvent.isFollow;
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }));
        // Initial load, issued only after the refresh, scroll and event listeners are in place.
        requestFirstPage();
    }

    /**
     * Lets callers redraw all rows after changing entity data held by the adapter.
     */
    public void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重新加载
     */
    public void reloadCityTrend() {
        // Resets the cursor to fetch the first page for the current mCurrentCity and mSortType;
        // unlike requestFirstPage, it leaves mTrendListData unchanged and does not refresh the
        // unread count.
        mLastDynamicId = 0;

        LogUtils2.debug(TAG, "mCurrentCity = " + mCurrentCity);
        addDisposable(dataManager.getAllDynamicList(mLastDynamicId, mSortType, mCurrentCity).map(RemarkUtils.trendListRemarkFunction())
                .compose(RxSchedulers.ioToMain()).compose(RxSchedulers.applyRetry()).subscribeWith(new LoadingSubscriber<TrendListData>(context) {
                    @Override
                    public void onNext(TrendListData trendListData) {
                        renderTrendData(trendListData);
                    }
                }));
    }

    @OnClick(R.id.iv_release)
    public void onReleaseClicked() {
        DialogUtils.showReleaseKeyWordDynamicDialog(mActivity);
    }

    @OnClick(R.id.iv_return_top)
    public void onViewClicked() {
        RecyclerUtils.scrollToTop(mRecyclerTrend);
    }

    /**
     * 开始定时器
     */
    public void startVisibilityTimer() {
        // Any running timer is cancelled first, because a cancelled Timer accepts no new tasks and
        // a fresh one is created below.
        if (mTimer != null || mScrollTask != null) {
            stopVisibilityTimer();
        }
        mTimer = new Timer();
        // 开始定时器
        mTickCount = 0;
        // Runs on the Timer thread at 0, 1, 2 and 3 seconds: the first three runs raise mTickCount
        // to 3, and the fourth reports visible ids once and cancels itself, so a report needs
        // about three seconds without dragging.
        mScrollTask = new TimerTask() {
            @Override
            public void run() {
                if (mTickCount >= 3) {
                    reportVisibleDynamicIds();
                    cancel();
                    mTickCount = 0;
                    return;
                }
                mTickCount++;
            }
        };
        mTimer.schedule(mScrollTask, 0, 1000);
    }

    /**
     * 停止定时器
     */
    public void stopVisibilityTimer() {
        // Works when nothing is running; both fields end null, which startVisibilityTimer and
        // onDestroy check before using them.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mScrollTask != null) {
            mScrollTask.cancel();
        }
        mTimer = null;
        mScrollTask = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Null entries are ignored; 1 is passed as the fixed second argument to startTrendDetail.
        List<DynamicsEntity> data = mAdapter.getData();
        DynamicsEntity dataBean = data.get(position);
        if (dataBean != null) {
            TrendDetailActivity.startTrendDetail(context, dataBean.dynamicId, 1);//动态
        }
    }

    /**
     * 记录当前第一个和最后一个可见item的位置
     */
    private void updateVisiblePositions(RecyclerView recyclerView) {
        // Only a LinearLayoutManager updates the positions; any other manager leaves the previous
        // values in place.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            mLastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();//最后一个可见item
            mFirstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();//第一个可见item
        }
    }

    /**
     * 滚动监听
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Idle posts STATE_IDLE, while both dragging and settling after a fling post
            // STATE_DRAGGING, so the timer runs only while the list stands still.
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE://静止,滚动停止
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(STATE_IDLE);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动开始滚动
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(STATE_DRAGGING);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING://手指做了抛的操作（手指离开屏幕前，用力滑了一下）
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(STATE_DRAGGING);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down and negative when scrolling up; e.g. on a 2000 px
            // screen, scrolling down 2400 px shows the button and then scrolling up 500 px hides
            // it again.
            mScrollY += dy;

            if (mScrollY > mScrollThreshold) {
                mIvReturnTop.setVisibility(View.VISIBLE);
            } else {
                mIvReturnTop.setVisibility(View.GONE);
            }

            // Keeps the first and last visible positions current for the next
            // reportVisibleDynamicIds run.
            updateVisiblePositions(recyclerView);
        }
    }

    /**
     * 请求动态数据
     */
    private void requestFirstPage() {
        // Shows the refresh spinner; renderTrendData or onError hides it again.
        mSwLayout.setRefreshing(true);
        mLastDynamicId = 0;
        switch (mType) {
            case TYPE_CITY://城市
                LogUtils2.debug(TAG, "mCurrentCity = " + mCurrentCity);
                mRequest = dataManager.getAllDynamicList(mLastDynamicId, mSortType, mCurrentCity).map(RemarkUtils.trendListRemarkFunction());
                addDisposable(mRequest.compose(RxSchedulers.ioToMain()).compose(RxSchedulers.applyRetry())
                        .subscribeWith(new LoadingSubscriber<TrendListData>() {
                            @Override
                            public void onNext(TrendListData trendListData) {
                                // Stored before rendering so lazyLoad skips its setup on later
                                // calls and the visible-id report has posts to look up.
                                mTrendListData = trendListData;
                                renderTrendData(trendListData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mSwLayout.setRefreshing(false);
                            }
                        }));

                break;
            case TYPE_FOLLOW://关注
                // The follow list pages by cursor alone.
                mRequest = dataManager.getLikedDynamicList(mLastDynamicId).map(RemarkUtils.trendListRemarkFunction());
                addDisposable(mRequest.compose(RxSchedulers.ioToMain()).compose(RxSchedulers.applyRetry())
                        .subscribeWith(new LoadingSubscriber<TrendListData>() {
                            @Override
                            public void onNext(TrendListData trendListData) {
                                mTrendListData = trendListData;
                                renderTrendData(trendListData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mSwLayout.setRefreshing(false);
                            }
                        }));
                break;
            default:
                break;
        }
        //动态未读消息条数
        addDisposable(dataManager.getDynamicNewsNumber()
                .compose(RxSchedulers.ioToMainSingle()).compose(RxSchedulers.applyRetry())
                .subscribeWith(new LoadingSubscriber<DynamicNewsNumberBean>() {

                    @Override
                    public void onNext(DynamicNewsNumberBean dynamicNewsNumber) {
                        // The unread count is re-posted on RxBus for other subscribers; this
                        // fragment does not read it.
                        RxBus.getInstance().post(dynamicNewsNumber);
                    }
                }));
    }

    /**
     * 请求下一页
     */
    private void requestNextPage() {
        // Pages from mLastDynamicId, as set by renderTrendData or the previous page; new posts go
        // only to the adapter, and mTrendListData still holds the first page.
        switch (mType) {
            case TYPE_CITY:
                mRequest = dataManager.getAllDynamicList(mLastDynamicId, mSortType, mCurrentCity).map(RemarkUtils.trendListRemarkFunction());
                addDisposable(mRequest.compose(RxSchedulers.ioToMain()).compose(RxSchedulers.applyRetry())
                        .subscribeWith(new LoadingSubscriber<TrendListData>() {

                            @Override
                            public void onNext(TrendListData trendListData) {
                                // For the city list, lastPageType 2 marks a page with more to
                                // follow and 1 the last page; e.g. 10 posts with type 2 are
                                // appended, the cursor becomes the 10th id and loading continues,
                                // with type 1 they are appended and loading ends, and with any
                                // other type nothing is appended.
                                boolean hasPosts = trendListData.dynamics != null && trendListData.dynamics.size() > 0;
                                if (hasPosts && (trendListData.lastPageType == 2 || trendListData.lastPageType == 1)) {
                                    mLastDynamicId = trendListData.dynamics.get(trendListData.dynamics.size() - 1).dynamicId;
                                    mAdapter.addData(trendListData.dynamics);
                                }
                                if (hasPosts && trendListData.lastPageType == 2) {
                                    mAdapter.loadMoreComplete();
                                } else {//最后一页
                                    mAdapter.loadMoreEnd();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Marks the load-more footer as failed; the cursor is unchanged.
                                mAdapter.loadMoreFail();
                            }
                        }));

                break;
            case TYPE_FOLLOW:
                mRequest = dataManager.getLikedDynamicList(mLastDynamicId).map(RemarkUtils.trendListRemarkFunction());
                addDisposable(mRequest.compose(RxSchedulers.ioToMain()).compose(RxSchedulers.applyRetry())
                        .subscribeWith(new LoadingSubscriber<TrendListData>() {

                            @Override
                            public void onNext(TrendListData trendListData) {
                                // The follow list ignores lastPageType: any non-empty page is
                                // appended and loading continues, and an empty page ends it.
                                if (trendListData.dynamics != null && trendListData.dynamics.size() > 0) {
                                    mLastDynamicId = trendListData.dynamics.get(trendListData.dynamics.size() - 1).dynamicId;
                                    mAdapter.addData(trendListData.dynamics);
                                    mAdapter.loadMoreComplete();
                                } else {//最后一页
                                    mAdapter.loadMoreEnd();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mAdapter.loadMoreFail();
                            }
                        }));
                break;
            default:
                break;
        }

    }

    /**
     * 统计当先可见item，dynamicid
     */
    private void reportVisibleDynamicIds() {
        // Difference between the last and first visible positions; 0 (one visible row) or less
        // reports nothing, so at least two rows must be visible.
        int i = mLastVisiblePosition - mFirstVisiblePosition;
        if (i <= 0) {
            return;
        }

        ArrayList<Integer> list = new ArrayList<>();
        for (int j = 0; j <= i; j++) {
            // Converts a screen position to a data index by removing the header; e.g. first 2 and
            // last 5 with one header give indexes 1 to 4, and a negative value is the header row
            // itself.
            int position = mFirstVisiblePosition + j - mAdapter.getHeaderLayoutCount();
            if (position < 0) {
                continue;
            }
            // Looks up only first-page data, so the loop stops at the first index beyond its size.
            if (mTrendListData == null) {
                break;
            }
            if (mTrendListData.dynamics == null) {
                break;
            }
            if (mTrendListData.dynamics.size() <= position) {
                break;
            }
            DynamicsEntity dynamics = mTrendListData.dynamics.get(position);
            if (dynamics != null) {
                list.add(dynamics.dynamicId);
            }
        }
        if (list.size() > 0) {
            // The page-view response is ignored.
            addDisposable(dataManager.addDynamicPageView(list)
                    .compose(RxSchedulers.ioToMain()).compose(RxSchedulers.applyRetry()).subscribeWith(new LoadingSubscriber<DynamicPageView>() {
                        @Override
                        public void onNext(DynamicPageView dynamicPageView) {
                        }
                    }));
        }
    }

    /**
     * 渲染数据
     */
    private void renderTrendData(TrendListData dynamicDto) {
        // Used for first-page loads and reloadCityTrend; it replaces all adapter data rather than
        // appending.
        mSwLayout.setRefreshing(false);
        mDynamics = dynamicDto.dynamics;

        if (mType == TYPE_CITY) {//城市搜索中通知
            // Passes the response's mustCityQueryStatus to TrendCityEvent subscribers.
            RxBus.getInstance().post(new TrendCityEvent(dynamicDto.mustCityQueryStatus));
        }

        // lastPageType 0 with posts, or any value other than 0 and 1, enables load more from the
        // last post's id; 0 without posts, or 1, sets the empty layout, which the adapter shows
        // when the list is empty.
        switch (dynamicDto.lastPageType) {
            case 0:
                if (mDynamics != null && mDynamics.size() != 0) {
                    mLastDynamicId = mDynamics.get(mDynamics.size() - 1).dynamicId;
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Posting defers requestNextPage until after the current RecyclerView
                            // callback returns.
                            mRecyclerTrend.post(new Runnable() {
                                @Override
                                public void run() {
                                    requestNextPage();
                                }
                            });
                        }
                    }, mRecyclerTrend);
                    mAdapter.setNewData(mDynamics);
                } else {//没有数据 显示空布局
                    View emptyView = View.inflate(context, R.layout.layout_list_empty, null);
                    mAdapter.setEmptyView(emptyView);
                    mAdapter.setNewData(mDynamics);
                }
                break;
            case 1://尾页
                View emptyView = View.inflate(context, R.layout.layout_list_empty, null);
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(mDynamics);
                break;
            default://非尾页
                // The next page starts after this last post's id.
                mLastDynamicId = mDynamics.get(mDynamics.size() - 1).dynamicId;
                mAdapter.setEnableLoadMore(true);
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        mRecyclerTrend.post(new Runnable() {
                            @Override
                            public void run() {
                                requestNextPage();
                            }
                        });
                    }
                }, mRecyclerTrend);
                mAdapter.setNewData(mDynamics);
                break;
        }
    }

}
