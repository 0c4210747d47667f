/*
 * Shows one topic, with a header holder bound to the topic's details and below it a list of the
 * topic's dynamics that supports pull-to-refresh, load-more and a return-to-top button.
 * requestData sends the detail request and the first-page request at the same time. setupTrendList
 * resets the list and its cursor lastDynamicId, and loadMore appends pages after that cursor.
 * Scroll states are sent to messageHandler: going idle starts a one-second Timer that reports the
 * ids of the visible dynamics after about three idle seconds, and any scrolling stops it. A
 * DeleteTrendEvent on RxBus reloads everything, and the release button asks the server before
 * opening ReleaseTopicTrendActivity.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.LogUtils2;
import app.util.RecyclerUtils;
import app.util.RemarkUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;

import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.DynamicPageView;
import com.jalvelor.fentian.module.bean.DynamicsEntity;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.TopicDetailBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendAdapter;
import com.jalvelor.fentian.ui.trend.holder.TopicDetailHeaderHolder;
import com.jalvelor.fentian.ui.trend.module.DeleteTrendEvent;
import com.jalvelor.fentian.ui.trend.module.TrendListData;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 话题详情
 */
public class TopicDetailActivity extends SimpleActivity {

    @BindView(R.id.topic_detail_recycler)
    public RecyclerView mTopicDetailRecycler;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.sw_view)
    public SwipeRefreshLayout mSwView;
    @BindView(R.id.iv_return_top)
    public ImageView mIvReturnTop;
    private View headerView;
    private TopicDetailHeaderHolder headerHolder;
    /**
     * 话题详情
     */
    private TopicDetailBean topicDetail;
    /**
     * 话题id
     */
    private int topicId;
    /**
     * 趋势列表适配器
     */
    private TrendAdapter trendAdapter;

    /**
     * Paging cursor holding the dynamicId of the last loaded item. 0 asks for the first page.
     * requestData resets it, and setupTrendList and loadMore move it forward.
     */
    private int lastDynamicId = 0;
    private List<DynamicsEntity> dynamics;

    private int lastVisiblePosition; //屏幕可见的最后一条的位置
    private int firstVisiblePosition; //屏幕可见的最先一条的位置

    /**
     * Called on every scroll event, so the ids reported after going idle match where scrolling
     * stopped. The positions are RecyclerView positions and include the header row. With any
     * layout manager other than LinearLayoutManager, the previous values stay.
     */
    private void recordVisiblePositions(RecyclerView rv) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        }
    }

    /**
     * Must run before the adapter is given headerView, since it creates that view. bindTopicDetail
     * also depends on headerHolder being set here.
     */
    private void initHeader() {
        headerHolder = new TopicDetailHeaderHolder(this, topicId);
        headerView = headerHolder.getView();
    }

    /**
     * A pull reloads both the topic and the first page. The spinner is switched off only when the
     * topic detail reply arrives in requestData.
     */
    private void initRefresh() {
        mSwView.setColorSchemeColors(activity.getResources().getColor(R.color.main_blue));
        mSwView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    /**
     * Appends the next page after lastDynamicId. Only lastPageType 2 with at least one item counts
     * as more data; anything else ends load-more, and a failed request marks it failed.
     */
    private void loadMore() {
        addDisposable(trendApi.getTopicDynamicList(lastDynamicId, topicId)
                .compose(RxSchedulers.ioToMainLoading()).compose(RxSchedulers.handleResult())
                .map(RemarkUtils.trendListDataRemarkFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<TrendListData>() {

                    @Override
                    public void onNext(TrendListData data) {

                        if (data.lastPageType == 2 && data.dynamics.size() > 0) {
                            int size1 = data.dynamics.size();
                            // For example, a page whose last item has dynamicId 870 makes the next
                            // loadMore ask for items after 870.
                            lastDynamicId = data.dynamics.get(size1 - 1).dynamicId;
                            List<DynamicsEntity> entities = data.dynamics;
                            trendAdapter.addData(entities);
                            trendAdapter.loadMoreComplete();
                        } else {
                            trendAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        trendAdapter.loadMoreFail();
                    }
                }));
    }

    /**
     * Running sum of vertical scroll since the list was created; scrolling down adds and scrolling
     * up subtracts. scrollThreshold is set to the screen height in initView2.
     */
    private int scrollDistance;
    private int scrollThreshold;

    /**
     * 上报趋势可见页面
     */
    private void reportVisibleItemViews() {
        LogUtils2.print("SkinActivity", "浏览量加1");
        // This is a difference, not a count. With first 3 and last 7 it is 4, and the inclusive
        // loop below covers the five rows 3 to 7. When first equals last, including the 0 and 0
        // left before any scroll, nothing is reported.
        int visibleCount = lastVisiblePosition - firstVisiblePosition;
        LogUtils2.print("SkinActivity", "mFirstItemPosition = " + firstVisiblePosition
                + ",mLastVisibleItemPosition = " + lastVisiblePosition);
        if (visibleCount <= 0) {
            return;
        }
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i <= visibleCount; i++) {
            // Positions come from the RecyclerView and include the header row, while getData holds
            // only the list items, so the header count is subtracted to match the row on screen.
            int position = firstVisiblePosition + i - trendAdapter.getHeaderLayoutCount();
            List<DynamicsEntity> entities = trendAdapter.getData();
            // The range check drops the header row and positions past the end of the loaded data,
            // such as the footer row.
            if (position >= 0 && entities.size() > position) {
                DynamicsEntity dynamicsEntity = entities.get(position);
                if (dynamicsEntity != null) {
                    ids.add(dynamicsEntity.dynamicId);
                }
            }
        }
        // A request is sent only when at least one id was collected, and its reply is ignored.
        if (ids.size() > 0) {
            addDisposable(trendApi.addDynamicPageView(ids).compose(RxSchedulers.ioToMain())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<DynamicPageView>() {
                        @Override
                        public void onNext(DynamicPageView response) {

                        }
                    }));
        }
    }

    /**
     * Turns scroll states into handler messages: idle starts the view-count timer, while dragging
     * and settling both stop it. messageHandler is null after onDestroy, so late scroll events
     * then send nothing.
     */
    public class TopicScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // 滑动停止
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (messageHandler != null) {
                        messageHandler.sendEmptyMessage(MSG_SCROLL_IDLE);
                    }

                    break;
                // 开始滑动
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (messageHandler != null) {
                        messageHandler.sendEmptyMessage(MSG_SCROLL_ACTIVE);
                    }

                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (messageHandler != null) {
                        messageHandler.sendEmptyMessage(MSG_SCROLL_ACTIVE);
                    }

                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollDistance += dy;
            // The button shows once the list has scrolled more than one screen height. For
            // example, with a 1920 px screen it appears at 2000 px and hides again after scrolling
            // back under 1920.
            if (scrollDistance > scrollThreshold) {
                mIvReturnTop.setVisibility(View.VISIBLE);
            } else {
                mIvReturnTop.setVisibility(View.GONE);
            }
            recordVisiblePositions(recyclerView);
        }
    }

    /**
     * 设置趋势列表
     */
    private void setupTrendList(TrendListData data) {
        // Missing data leaves the adapter, cursor and load-more state as they were; an empty page
        // clears the list.
        if (trendAdapter == null || data == null || data.dynamics == null){
            return;
        }
        // An empty first page sets the cursor to 0 and clears the list, and leaves any earlier
        // load-more listener in place.
        if (data.dynamics.size() == 0) {
            lastDynamicId = 0;
            trendAdapter.setNewData(data.dynamics);
            return;
        }
        lastDynamicId = data.dynamics.get(data.dynamics.size() - 1).dynamicId;
        // Load-more is turned on only after a first page that has items. post runs loadMore as a
        // later main-thread task, not inside the adapter's callback.
        trendAdapter.setEnableLoadMore(true);
        trendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mTopicDetailRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                });
            }
        }, mTopicDetailRecycler);
        trendAdapter.setNewData(data.dynamics);
        // Starts the idle timer so the rows now shown can be reported. If the list has not been
        // scrolled yet, both recorded positions are still 0 and reportVisibleItemViews returns
        // without sending.
        messageHandler.sendEmptyMessage(MSG_SCROLL_IDLE);
    }

    /**
     * 填充数据
     */
    private void bindTopicDetail(TopicDetailBean detail) {
        if (headerHolder != null) {
            topicDetail = detail;
            headerHolder.bindTopic(topicDetail);
            if (detail != null) {
                mTvTitle.setText(getString(R.string.topic_area,
                        TextUtils.isEmpty(detail.title) ? "" : detail.title));
            }
        } else {
            ToastUtil.showTextShort("话题数据为空！");
        }
    }

    /**
     * The id goes in the "topicID" extra, which initView2 reads with -1 as the fallback.
     */
    public static void launch(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicID", topicId);
        context.startActivity(intent);
    }

    /**
     * 话题详情和列表详情请求数据
     */
    private void requestData() {
        addDisposable(trendApi.getTopicDetail(topicId)
                .compose(RxSchedulers.ioToMain()).compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<TopicDetailBean>(activity) {
                    @Override
                    public void onNext(TopicDetailBean response) {

                        bindTopicDetail(response);
                        if (mSwView.isRefreshing()) {
                            mSwView.setRefreshing(false);
                        }
                        if (headerHolder != null) {
                            headerHolder.loadHotTrends();
                        }
                    }
                }));

        lastDynamicId = 0;
        dynamics = new ArrayList();

        addDisposable(trendApi.getTopicDynamicList(lastDynamicId, topicId).compose(RxSchedulers.ioToMainLoading())
                .compose(RxSchedulers.handleResult()).map(RemarkUtils.trendListDataRemarkFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<TrendListData>() {

                    @Override
                    public void onNext(TrendListData data) {

                        // A missing list is turned into an empty one, so setupTrendList takes its
                        // empty-page path and clears the list instead of returning early.
                        if (data.dynamics == null) {
                            data.dynamics = new ArrayList<>();
                        }
                        setupTrendList(data);
                    }
                }));

    }

    @OnClick({R.id.iv_return, R.id.iv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_release:
                //点击发布话题
                if (topicDetail == null || TextUtils.isEmpty(topicDetail.title)) {
                    ToastUtil.showTextShort("话题数据为空！");
                    return;
                }
                String title = topicDetail.title;
                // This chain has no handleResult step, so the raw response code is checked here: 0
                // opens the release screen, and any other code shows the server's message.
                addDisposable(trendApi.checkDynamicSaveable(3).compose(RxSchedulers.ioToMain())
                        .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                            @Override
                            public void onNext(HttpResponse<Object> response) {
                                if (response.getCode() == 0) {
                                    ReleaseTopicTrendActivity.launch(activity, title, topicId);
                                } else {
                                    ToastUtil.showTextShort(response.getMessage());
                                }
                            }
                        }));

                break;
        }
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.topic));
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves -1, and that value is still used in the requests.
            topicId = intent.getIntExtra("topicID", -1);
        }
        initRefresh();
        scrollThreshold = SystemUtils.getScreenHeight();
        dynamics = new ArrayList<>();
        mTopicDetailRecycler.setLayoutManager(
                new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Runs before setHeaderView so headerView exists, and requestData runs last because its
        // replies write into the header and the adapter.
        initHeader();
        trendAdapter = new TrendAdapter(activity, dynamics);
        trendAdapter.setSelectedPosition(2);
        trendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicsEntity item = (DynamicsEntity) adapter.getItem(position);
                TrendDetailActivity.startTrendDetail(activity, item.dynamicId, 1);
            }
        });
        trendAdapter.setHeaderView(headerView);
        mTopicDetailRecycler.setAdapter(trendAdapter);
        mTopicDetailRecycler.setOnScrollListener(new TopicScrollListener());
        requestData();

        // Any deletion event reloads the topic and the first page. If requestData throws, the
        // trace is printed and it is called once more.
        addDisposable(RxBus.getDefault().toFlowable(DeleteTrendEvent.class).compose(RxSchedulers.ioToMain())
                .subscribeWith(new LoadingSubscriber<DeleteTrendEvent>() {
                    @Override
                    public void onNext(DeleteTrendEvent response) {
                        //删除趋势成功，获取数据，从第一页加载
                        try {
                            requestData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            requestData();
                        }

                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_SCROLL_IDLE);
            messageHandler.removeMessages(MSG_SCROLL_ACTIVE);
            messageHandler = null;
        }
        stopTimer();
    }

    @OnClick(R.id.iv_return_top)
    public void onViewClicked() {
        RecyclerUtils.scrollToTop(mTopicDetailRecycler);
    }

    public static final int MSG_SCROLL_IDLE = 1;
    public static final int MSG_SCROLL_ACTIVE = 2;
    /**
     * Replaced on every startTimer call and set to null by stopTimer.
     */
    public Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * A Handler built with no Looper uses the Looper of the thread that creates it. This one is
     * created with the activity, so startTimer and stopTimer run from these messages on the main
     * thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL_IDLE:// 趋势列表停止滚动
                    LogUtils2.print("SkinActivity", "停止");
                    startTimer();
                    break;
                case MSG_SCROLL_ACTIVE:// 趋势列表滑动
                    LogUtils2.print("SkinActivity", "滑动");
                    stopTimer();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Counts timer ticks since the list went idle. startTimer and the report branch set it back to
     * 0.
     */
    public int idleSeconds = 0;

    /**
     * Clears any earlier timer first, so only the newest one counts. The task runs at 0, 1, 2 and
     * 3 seconds while idleSeconds goes 0, 1, 2, 3. At the fourth tick it reports the visible ids,
     * about 3 s after scrolling stopped. TimerTask.run executes on the Timer's own thread, not the
     * main thread.
     */
    public void startTimer() {
        if (timer != null || timerTask != null) {
            stopTimer();
        }
        LogUtils2.print("SkinActivity", "startTimer");
        timer = new Timer();
        idleSeconds = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils2.print("SkinActivity", "stopTime = " + idleSeconds);
                if (idleSeconds >= 3) {//3秒作为临界值
                    LogUtils2.print("SkinActivity", "取消计时");
                    reportVisibleItemViews();
                    // Cancels only this task. The Timer object is cancelled later, when stopTimer
                    // runs.
                    cancel();
                    idleSeconds = 0;
                } else {
                    idleSeconds++;
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The null checks let this run when nothing is scheduled. The task and timer are both
     * cancelled, then dropped so startTimer begins fresh.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }

        if (timerTask != null) {
            timerTask.cancel();
        }
        LogUtils2.print("SkinActivity", "stopTimer");
        timer = null;
        timerTask = null;
    }
}
