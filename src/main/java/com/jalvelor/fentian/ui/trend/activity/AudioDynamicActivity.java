/*
 * Shows a pull-to-refresh, paged list of audio posts under a header view, and reports to the
 * server which posts stay on screen once scrolling stops. loadFirstPage resets the paging cursor
 * lastDynamicId to 0 and hands the result to applyTrendData, which replaces the adapter data and,
 * when more pages exist, installs a load-more listener that calls loadNextPage with the id of the
 * last post received. Scrolling drives a second path: the scroll listener records the first and
 * last visible positions and posts messages to handler, which starts a one-second Timer when the
 * list comes to rest and cancels it when scrolling resumes. After the fourth tick,
 * prefetchVisibleDynamics sends the ids of the visible posts to the page-view endpoint, and a
 * DeleteTrendEvent on the RxBus reloads the first page.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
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
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.DynamicPageView;
import com.jalvelor.fentian.module.bean.DynamicsEntity;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.service.PlayerService;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendAdapter;
import com.jalvelor.fentian.ui.trend.holder.AudioDynamicHeaderHolder;
import com.jalvelor.fentian.ui.trend.module.DeleteTrendEvent;
import com.jalvelor.fentian.ui.trend.module.TrendListData;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName AudioDynamicActivity
 * @Description 音轨广场
 */
public class AudioDynamicActivity extends SimpleActivity {
    @BindView(R.id.iv_return_top)
    public ImageView mIvReturnTop;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.audio_recycler)
    public RecyclerView        mAudioRecycler;
    @BindView(R.id.top_audio_view)
    public AudioTopView        mTopAudioView;
    @BindView(R.id.tv_title)
    public TextView            mTvTitle;
    /**
     * Replaced by the response list in applyTrendData; the item click handler indexes this list
     * with the clicked position.
     */
    private List<DynamicsEntity>    dynamics;
    private TrendAdapter            adapter;
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the dynamicId of the last post
     * of the most recent full page.
     */
    private int                     lastDynamicId;
    private Flowable<HttpResponse<TrendListData>> trendRequest;

    private AudioDynamicHeaderHolder headerHolder;

    private int totalScrollY;  //向下滑动的像素
    private int returnTopThreshold;  //向下滑动阈值
    private View headerView;
    private int lastVisiblePosition;
    private int firstVisiblePosition;

    private TimerTask preloadTask;

    /**
     * Message codes sent by the scroll listener so that starting and stopping the timer runs on
     * the handler's thread.
     */
    public static final int MSG_START_TIMER = 0x01;
    public static final int MSG_STOP_TIMER = 0x02;

    /**
     * Created eagerly, so on the first call startPreloadTimer finds it non-null and cancels it
     * before making its own.
     */
    public Timer preloadTimer = new Timer();
    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * creates the activity; onDestroy sets it to null, and the scroll listener checks for that.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_TIMER:
                    startPreloadTimer();
                    break;
                case MSG_STOP_TIMER:
                    stopPreloadTimer();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 开启一个定时器 竭尽全力 预加载页面数
     */
    public void startPreloadTimer() {
        // Cancels any earlier timer and task, so each return to rest starts counting from zero
        // instead of stacking timers.
        if (preloadTimer != null || preloadTask != null) {
            stopPreloadTimer();
        }
        preloadTimer = new Timer();
        tickCount = 0;
        preloadTask = new TimerTask() {
            @Override
            public void run() {
                // The task first runs at once and then every 1000 ms, so ticks at 0, 1 and 2
                // seconds raise the count to 3 and the run at about 3 seconds prefetches; this
                // runs on the Timer's own thread, not the main thread.
                if (tickCount >= 3) {
                    prefetchVisibleDynamics();
                    // Cancels only this task, so the prefetch happens once per rest; the Timer
                    // thread stays alive until stopPreloadTimer cancels it.
                    cancel();
                    tickCount = 0;
                } else {
                    tickCount++;
                }
            }
        };
        preloadTimer.schedule(preloadTask, 0, 1000);
    }

    /**
     * Cancels and clears both the timer and the task; a second call with both already null does
     * nothing more.
     */
    public void stopPreloadTimer() {
        if (preloadTimer != null) {
            preloadTimer.cancel();
        }
        if (preloadTask != null) {
            preloadTask.cancel();
        }
        preloadTimer = null;
        preloadTask = null;
    }

    /**
     * Shared between startPreloadTimer, which resets it, and the timer task, which counts it up.
     */
    public int tickCount = 0;

    @Override
    public void initView2() {
        // Binds the player service only when the application does not hold one yet, using the
        // connection object owned by MsApplication.
        if (MsApplication.getPlayerService() == null) {
            activity.bindService(new Intent(activity.getApplicationContext(), PlayerService.class), MsApplication
                    .getPlayerConnection(), Context.BIND_AUTO_CREATE);
        }
        mTvTitle.setText(getString(R.string.audio_area_title));
        dynamics = new ArrayList<>();
        mAudioRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new TrendAdapter(activity, dynamics);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrendDetailActivity.startTrendDetail(activity,
                    dynamics.get(position).dynamicId, 1);
            }
        });
        adapter.setSelectedPosition(1); //声音广场页面的adapter设置 selectedPos为1
        // One screen height in pixels: on a 1920-pixel screen the return-top button appears once
        // the list has scrolled more than 1920 pixels down in total.
        returnTopThreshold = SystemUtils.getScreenHeight();

        /*头部holder*/
        headerHolder = new AudioDynamicHeaderHolder(this);
        headerView = headerHolder.getView();
        adapter.setHeaderView(headerView);

        mAudioRecycler.setAdapter(adapter);
        // The listener both toggles the return-top button and drives the preload timer.
        mAudioRecycler.setOnScrollListener(new AudioDynamicScrollListener());

        mSwLayout.setRefreshing(false);
        mSwLayout.setColorSchemeColors(activity.getResources().getColor(R.color.main_blue));
        // A pull-to-refresh reloads from the first page, which also resets the paging cursor.
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        loadFirstPage();

        // Any post deletion reloads the first page; if that reload throws, it is tried once more,
        // and a second failure is not caught here.
        addDisposable(RxBus.getDefault().observe(DeleteTrendEvent.class).compose(RxSchedulers.ioToMain()).subscribeWith
            (new LoadingSubscriber<DeleteTrendEvent>() {
                @Override
                public void onNext(DeleteTrendEvent event) {
                    try {
                        loadFirstPage();
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadFirstPage();
                    }
                }
            }));
    }

    /**
     * 加载第一页数据 并设置加载更多回调
     */
    private void loadFirstPage() {
        // The spinner is cleared on success in applyTrendData and on failure in onError.
        mSwLayout.setRefreshing(true);
        lastDynamicId = 0;
        // Cursor 0 with a page size of 18 requests the newest page.
        trendRequest = trendApi.getVoiceDynamicList(0, 18);
        // The raw response passes through the remark mapping, is unwrapped to TrendListData, shows
        // a loading indicator, and is delivered on the main thread.
        addDisposable(trendRequest.map(RemarkUtils.trendListRemarkFunction()).compose(RxSchedulers.unwrapResponse())
            .compose(RxSchedulers.withLoading()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new
            LoadingSubscriber<TrendListData>() {
            @Override
            public void onNext(TrendListData trendListData) {
                // A null list becomes empty so that applyTrendData's empty-list checks see a list
                // rather than null.
                if (trendListData.dynamics == null) {
                    trendListData.dynamics = new ArrayList<>();
                }
                applyTrendData(trendListData);

                // The header's hot-post section is reloaded after every successful first-page
                // load, including refreshes.
                headerHolder.loadHotTrends();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mSwLayout.setRefreshing(false);
            }
        }));
    }

    private void loadNextPage() {
        // Requests the 18 posts that follow the last post already shown.
        trendRequest = trendApi.getVoiceDynamicList(lastDynamicId, 18);

        addDisposable(trendRequest.map(RemarkUtils.trendListRemarkFunction()).compose(RxSchedulers.unwrapResponse())
            .compose(RxSchedulers.withLoading()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new
            LoadingSubscriber<TrendListData>() {
            @Override
            public void onNext(TrendListData trendListData) {
                // Type 2 means more pages follow: the cursor advances and load-more stays
                // available; any other value appends what came back and ends load-more.
                if (trendListData.lastPageType == 2) {
                    // Example: if the last of the 18 posts has dynamicId 9001, the next request
                    // asks for posts after 9001.
                    lastDynamicId = trendListData.dynamics.get(trendListData.dynamics.size() - 1).dynamicId;
                    adapter.addData(trendListData.dynamics);
                    adapter.loadMoreComplete();
                } else {
                    //最后一页了
                    if (trendListData.dynamics != null) {
                        adapter.addData(trendListData.dynamics);
                    }
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The cursor is left unchanged, so a retried load-more asks for the same page
                // again.
                adapter.loadMoreFail();
            }
        }));
    }

    @OnClick({R.id.iv_return_top})
    public void onViewClicked() {
        // Scrolling to the top goes through onScrolled, whose negative deltas lower totalScrollY
        // and hide this button again.
        RecyclerUtils.scrollToTop(mAudioRecycler);
    }

    @OnClick({R.id.iv_release, R.id.iv_return})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_release) {
            //未认证且 sexType 不为 "1" 时，弹框提示不能发表
            CustomerCenterBean customerCenterBean = MsApplication.customerCenter;
            if (customerCenterBean.certification || "1".equals(customerCenterBean.sexType)) {
                // Type 2 leads to the recording page once the server allows a new post.
                openPublishPage(2);
            } else {
                DialogUtils.showCustomDialog(activity, getString(R.string.tx_not_auth_dynamic), getString(R.string.hao_de), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        } else if (id == R.id.iv_return) {
            finish();
        }
    }

    /**
     * Asks the server whether a post of this type may be saved now: code 0 opens the text page for
     * type 1 or the recording page for any other type, and any other code shows the server's
     * message; in this activity only type 2 is passed.
     */
    private void openPublishPage(final int type) {
        addDisposable(trendApi.checkDynamicSaveable(type).compose(RxSchedulers.<HttpResponse<Object>>ioToMain()).subscribeWith(new
                LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        if (response.getCode() == 0) {
                            if (type == 1) {
                                startActivity(new Intent(activity, ReleaseTrendActivity.class));
                            } else {
                                startActivity(new Intent(activity, AudioRecordActivity.class));
                            }
                        } else {
                            ToastUtil.showTextShort(response.getMessage());
                        }
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_dynamic;
    }

    public class AudioDynamicScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //判断当前是否满足，首页已经向下滑动的阈值
            totalScrollY += dy;
            if (totalScrollY > returnTopThreshold) {
                mIvReturnTop.setVisibility(View.VISIBLE);
            } else {
                mIvReturnTop.setVisibility(View.GONE);
            }
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                // Positions are cached for prefetchVisibleDynamics, which reads them later from
                // the timer thread.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) lm;
                //获取最后一个可见view的位置
                lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                //获取第一个可见view的位置
                firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The timer runs only while the list is at rest: reaching idle starts it, and dragging
            // or a fling stops it.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_START_TIMER);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_STOP_TIMER);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_STOP_TIMER);
                    }
                    break;
            }
        }
    }

    /**
     * 尽可能地把可看到的帖子页面数先拿到
     */
    private void prefetchVisibleDynamics() {
        // Positions come from the layout manager and include the header, which is subtracted
        // before indexing adapter data. Example: first 2, last 6 gives count 4, and the loop reads
        // 5 positions, 2 through 6.
        int visibleCount = lastVisiblePosition - firstVisiblePosition;
        LogUtils2.logDebug("SkinActivity", "mFirstItemPosition = " + firstVisiblePosition + ",mLastVisibleItemPosition " +
                "= " + lastVisiblePosition);
        // Also returns when a single row fills the screen, since first equals last and the count
        // is 0; nothing is reported then.
        if (visibleCount <= 0) {
            return;
        }
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i <= visibleCount; i++) {
            int position = firstVisiblePosition + i - adapter.getHeaderLayoutCount();
            List<DynamicsEntity> entities = adapter.getData();
            // The header row and positions beyond the loaded data are skipped, since the list may
            // be shorter than the visible range.
            if (position >= 0 && entities.size() > position) {
                DynamicsEntity entity = entities.get(position);
                if (entity != null) {
                    ids.add(entity.dynamicId);
                }
            }
        }
        // The request is sent only when at least one id was found; its result is not used.
        if (ids.size() > 0) {
            addDisposable(trendApi.addDynamicPageView(ids).compose(RxSchedulers.ioToMain()).compose
                    (RxSchedulers.<DynamicPageView>handleResult()).subscribeWith(new LoadingSubscriber<DynamicPageView>() {
                @Override
                public void onNext(DynamicPageView pageView) {

                }
            }));
        }
    }

    /**
     * Type 0 with posts, or any type other than 0 or 1, installs load-more; type 0 with no posts,
     * or type 1, registers the empty-list view and no load-more listener.
     */
    private void applyTrendData(TrendListData trendListData) {
        mSwLayout.setRefreshing(false);
        // The field now refers to the response's list, which the click handler reads.
        dynamics = trendListData.dynamics;

        if (trendListData.lastPageType == 0) {
            if (dynamics == null || dynamics.size() == 0) {
                adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
                adapter.setNewData(dynamics);
            } else {
                //至少有一页的数据
                lastDynamicId = dynamics.get(dynamics.size() - 1).dynamicId;
                adapter.setEnableLoadMore(true);
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        //设置加载更多回调
                        mAudioRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadNextPage();
                            }
                        });
                    }
                }, mAudioRecycler);
                adapter.setNewData(dynamics);
            }
        } else if (trendListData.lastPageType == 1) {
            adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
            adapter.setNewData(dynamics);
        } else {
            //至少有一页的数据
            lastDynamicId = dynamics.get(dynamics.size() - 1).dynamicId;
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    //设置加载更多回调
                    mAudioRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPage();
                        }
                    });
                }
            }, mAudioRecycler);
            adapter.setNewData(dynamics);
        }
    }

    /**
     * Queued messages are removed and the handler is set to null so the scroll listener's checks
     * send no more, and the timer is stopped so no prefetch runs after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(MSG_START_TIMER);
            handler.removeMessages(MSG_STOP_TIMER);
            handler = null;
        }
        stopPreloadTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.logDebug("SkinActivity", "onResume");
        // The floating top audio view is set up again on every resume, and every list row is
        // rebound.
        if (mTopAudioView != null) {
            mTopAudioView.initView();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
