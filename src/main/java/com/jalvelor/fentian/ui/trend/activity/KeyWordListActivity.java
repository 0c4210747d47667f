/*
 * Shows the posts tied to one keyword in a pull-to-refresh list under a header. It pages through
 * them using the id of the last loaded post as a cursor, and reports which posts stayed on screen.
 * initView2 reads the keyword extras, builds the adapter and header, and calls loadFirstPage;
 * showDynamics then uses the page type to decide whether load-more is enabled, and load-more
 * drives loadNextPage. Scroll state changes go through the Handler to start or stop a Timer. After
 * about three seconds at rest, that Timer sends the ids in the last recorded visible range via
 * reportVisibleExposure. A bus event for a deleted post removes its row, and a full reload follows
 * if that removal throws.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.app.Activity;
import android.content.Context;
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
import app.util.RecyclerUtils;
import app.util.RemarkUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.LogUtils2;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.DynamicPageView;
import com.jalvelor.fentian.module.bean.DynamicsEntity;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.service.PlayerService;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendAdapter;
import com.jalvelor.fentian.ui.trend.holder.KeyWordDynamicHeaderHolder;
import com.jalvelor.fentian.ui.trend.module.DeleteTrendEvent;
import com.jalvelor.fentian.ui.trend.module.TrendListData;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KeyWordListActivity extends SimpleActivity {

    @BindView(R.id.iv_return_top)
    public ImageView mIvReturnTop;
    @BindView(R.id.top_audio_view)
    public AudioTopView mTopAudioView;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.audio_recycler)
    public RecyclerView mAudioRecycler;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    public TextView mTvSubTitle;
    public static final String TAG = "KeyWordListActivity";
    private TrendAdapter adapter;
    private List<DynamicsEntity> dynamics;
    private KeyWordDynamicHeaderHolder headerHolder;
    private View headerView;
    private Flowable<HttpResponse<TrendListData>> trendRequest;
    /**
     * Paging cursor: the dynamicId of the last loaded post. loadFirstPage resets it to 0, and it
     * is sent as the first argument of getKeywordDynamicList.
     */
    private int lastDynamicId;
    private int keyWordId;
    private String keyWord;
    /**
     * Running sum of the vertical deltas seen by onScrolled, compared with returnTopOffset to show
     * or hide the return-to-top button.
     */
    private int scrollDistance;
    private int returnTopOffset;
    /**
     * Created up front, so the first startExposureTimer call goes through stopExposureTimer. Each
     * start replaces it with a new Timer, and each stop sets it to null.
     */
    public Timer exposureTimer = new Timer();
    private TimerTask exposureTask;
    /**
     * Adapter positions (header rows included) recorded by onScrolled and read by
     * reportVisibleExposure on the timer's thread.
     */
    private int lastVisiblePosition;
    private int firstVisiblePosition;


    public static final int MSG_START_TIMER =1;
    public static final int MSG_STOP_TIMER =2;

    /**
     * Moves timer start and stop requests from the scroll listener onto this Handler's looper.
     * onDestroy clears pending messages and sets it to null, and the listener checks for null
     * before sending.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_TIMER:
                    startExposureTimer();
                    break;
                case MSG_STOP_TIMER:
                    stopExposureTimer();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Counts timer runs since the last start; it is written on the Timer thread and reset to 0 by
     * startExposureTimer.
     */
    public int tickCount = 0;

    /**
     * Asks the server whether a post of the given type may be saved. On code 0, type 1 opens
     * ReleaseTrendActivity and any other type opens AudioRecordActivity; any other code shows the
     * server's message as a toast.
     */
    private void openPublishPage(int type) {
        addDisposable(trendApi.checkDynamicSaveable(type)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> httpResponse) {
                        if (httpResponse.getCode() == 0) {
                            if (type == 1) {
                                startActivity(new Intent(activity, ReleaseTrendActivity.class));
                            } else {
                                startActivity(new Intent(activity, AudioRecordActivity.class));
                            }
                        } else {
                            ToastUtil.showTextShort(httpResponse.getMessage());
                        }
                    }
                }));
    }

    /**
     * Reloads the list from the start, replacing the current items through showDynamics.
     */
    private void loadFirstPage() {
        mSwLayout.setRefreshing(true);
        lastDynamicId = 0;
        // Passing 0 in the cursor slot asks for the first page; loadNextPage passes lastDynamicId
        // in the same slot.
        trendRequest = trendApi.getKeywordDynamicList(0, keyWordId, 18);
        this.addDisposable(trendRequest
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .map(RemarkUtils.trendListDataRemarkFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<TrendListData>() {
                    @Override
                    public void onNext(TrendListData response) {
                        // Replacing a null list lets showDynamics call size() on it, so the null
                        // test in showDynamics never matches for responses from here.
                        if (response.dynamics == null) {
                            response.dynamics = new ArrayList<>();
                        }
                        showDynamics(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure only clears the spinner; the list keeps whatever it already
                        // showed.
                        mSwLayout.setRefreshing(false);
                    }
                })
        );
        // The header's hot trends load alongside the list request, on every refresh as well as on
        // the first load.
        headerHolder.loadHotTrends();
    }

    /**
     * Requests the page after lastDynamicId and appends it. It is only reached through the
     * load-more listener that showDynamics installs.
     */
    private void loadNextPage() {
        trendRequest = trendApi.getKeywordDynamicList(lastDynamicId, keyWordId, 18);
        addDisposable(trendRequest
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .map(RemarkUtils.trendListDataRemarkFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<TrendListData>() {
                    @Override
                    public void onNext(TrendListData response) {
                        // Only type 2 moves the cursor; any other type appends its items and ends
                        // load-more for good. A failed request marks load-more failed.
                        if (response.lastPageType == 2) {
                            if (response.dynamics.size() > 0) {
                                // The cursor becomes the id of the page's last item, so a page
                                // ending in id 5120 makes the next request pass 5120.
                                lastDynamicId = response.dynamics.get(response.dynamics.size() - 1).dynamicId;
                                adapter.addData(response.dynamics);
                                adapter.loadMoreComplete();
                            }
                        } else {
                            if (response.dynamics != null) {
                                adapter.addData(response.dynamics);
                            }
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        adapter.loadMoreFail();
                    }
                })
        );
    }

    /**
     * Turns the last recorded visible range into post ids and sends them with addDynamicPageView.
     * The range is inclusive and in adapter positions, so header rows are subtracted out. With
     * first 0, last 4 and one header, i runs 0 to 4 and index runs -1 to 3; the header's -1 is
     * skipped, and posts 0 to 3 are reported.
     */
    private void reportVisibleExposure() {
        int visibleCount = lastVisiblePosition - firstVisiblePosition;
        LogUtils2.debug(TAG, "mFirstItemPosition = " + firstVisiblePosition + ",mLastVisibleItemPosition = " + lastVisiblePosition);
        // When first equals last, or no range has been recorded, the difference is 0 or less and
        // nothing is sent.
        if (visibleCount <= 0) {
            return;
        }
        ArrayList<Integer> idList = new ArrayList<>();
        for (int i = 0; i <= visibleCount; i++) {
            int index = firstVisiblePosition + i - adapter.getHeaderLayoutCount();
            List<DynamicsEntity> realDynamics = adapter.getData();
            // Skips header positions and any position past the current data, which may have shrunk
            // since the range was recorded.
            if (index < 0 || realDynamics.size() <= index) {
                continue;
            }
            DynamicsEntity dynamicsEntity = realDynamics.get(index);
            if (dynamicsEntity == null) {
                continue;
            }
            idList.add(dynamicsEntity.dynamicId);
        }
        if (idList.size() > 0) {
            // The response body is ignored; only the request itself matters.
            addDisposable(trendApi.addDynamicPageView(idList)
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<DynamicPageView>() {
                        @Override
                        public void onNext(DynamicPageView dynamicPageView) {
                        }
                    }));
        }
    }

    /**
     * Maps scroll state to timer control: idle starts a fresh three-second count, while dragging
     * and settling stop it. So only a list that stays at rest gets reported.
     */
    public class KeyWordScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_START_TIMER);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_STOP_TIMER);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_STOP_TIMER);
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is signed, so scrolling back up lowers the total. With a screen height of 1920,
            // scrolling 2000 px down shows the button, and scrolling 200 px back up (1800) hides
            // it again.
            scrollDistance += dy;
            if (scrollDistance > returnTopOffset) {
                mIvReturnTop.setVisibility(View.VISIBLE);
            } else {
                mIvReturnTop.setVisibility(View.GONE);
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Positions are only updated for a LinearLayoutManager, which is the manager initView2
            // installs.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = linearManager.findLastVisibleItemPosition();//找到最后一个可见的position
                firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
            }
        }
    }

    /**
     * Replaces the list with a first page and uses lastPageType to choose between the empty view
     * and load-more.
     */
    private void showDynamics(TrendListData response) {
        mSwLayout.setRefreshing(false);
        // The field now refers to the response's list, the same list passed to setNewData below;
        // the item click listener reads from it.
        dynamics = response.dynamics;
        mTvSubTitle.setText(response.totalSize + "条内容");
        // Any lastPageType other than 1 turns on paging when it has items; type 1 or an empty
        // list shows the empty view.
        if (response.lastPageType == 0) {
            if (dynamics == null || dynamics.size() == 0) {
                adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
                adapter.setNewData(dynamics);
            } else {
                // Seeds the cursor from the first page so that loadNextPage continues after it.
                lastDynamicId = dynamics.get(dynamics.size() - 1).dynamicId;
                adapter.setEnableLoadMore(true);
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Posting defers the request to a later turn of the main loop instead of
                        // running it inside the adapter's callback.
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
        } else if (response.lastPageType == 1) {
            adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
            adapter.setNewData(dynamics);
        } else if (dynamics.size() == 0) {
            adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
            adapter.setNewData(dynamics);
        } else {
            lastDynamicId = dynamics.get(dynamics.size() - 1).dynamicId;
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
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
     * The extra keys here must match those read in initView2, where keyWordId falls back to 0 when
     * absent.
     */
    public static void start(Activity activity, int keyWordId, String keyWord) {
        Intent intent = new Intent(activity, KeyWordListActivity.class);
        intent.putExtra("keyWordId", keyWordId);
        intent.putExtra("keyWord", keyWord);
        activity.startActivity(intent);
    }

    /**
     * Restarts the count. With a 1000 ms period starting at once, the runs at 0, 1 and 2 seconds
     * raise tickCount to 3, and the run at about 3 seconds reports and cancels the task. A stop
     * before then discards the count.
     */
    public void startExposureTimer() {
        if (exposureTimer != null || exposureTask != null) {
            stopExposureTimer();
        }
        exposureTimer = new Timer();
        tickCount = 0;
        exposureTask = new TimerTask() {
            @Override
            public void run() {
                if (tickCount >= 3) {
                    //上报曝光
                    reportVisibleExposure();
                    // Cancelling only the task leaves the Timer itself alive until
                    // stopExposureTimer cancels it.
                    cancel();
                    tickCount = 0;
                    return;
                }
                tickCount++;
            }
        };
        exposureTimer.schedule(exposureTask, 0, 1000);
    }

    /**
     * Cancels both the timer and the task and sets both to null; the null checks let it run again
     * after an earlier stop.
     */
    public void stopExposureTimer() {
        if (exposureTimer != null) {
            exposureTimer.cancel();
        }
        if (exposureTask != null) {
            exposureTask.cancel();
        }
        exposureTimer = null;
        exposureTask = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the handler set to null before the timer stops, so no
        // queued start can create a new Timer after teardown.
        if (handler != null) {
            handler.removeMessages(MSG_START_TIMER);
            handler.removeMessages(MSG_STOP_TIMER);
            handler = null;
        }
        stopExposureTimer();
    }

    /**
     * Re-initialises the top audio view and rebinds every row each time the activity returns to
     * the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.debug(TAG, "onResume");
        if (mTopAudioView!=null) {
            mTopAudioView.initView();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_return_top)
    public void onViewClicked() {
        RecyclerUtils.scrollToTop(mAudioRecycler);
    }

    /**
     * Extras are read first because the title, header holder and first request all use them. The
     * adapter and layout manager are set before loadFirstPage fills the list.
     */
    @Override
    public void initView2() {
        Intent intent = getIntent();
        keyWord = intent.getStringExtra("keyWord");
        keyWordId = intent.getIntExtra("keyWordId", 0);
        LogUtils2.debug(TAG, "keyWord= " + keyWord + ",mKeyWordId = " + keyWordId);
        mTvTitle.setText(getString(R.string.key_word_area, keyWord));
        // Binds PlayerService with BIND_AUTO_CREATE only when the application holds no service
        // yet, which creates the service if it is not running.
        if (MsApplication.getPlayerService() == null) {
            Intent intentService = new Intent(activity.getApplicationContext(), PlayerService.class);
            activity.bindService(intentService, MsApplication.getPlayerConnection(), Context.BIND_AUTO_CREATE);
        }
        dynamics = new ArrayList<>();
        mAudioRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new TrendAdapter(activity, dynamics);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrendDetailActivity.startTrendDetail(activity, dynamics.get(position).dynamicId, 1);
            }
        });
        adapter.setSelectedPosition(3);
        // The return-to-top button appears once the summed scroll exceeds this value.
        returnTopOffset = SystemUtils.getScreenHeight();
        headerHolder = new KeyWordDynamicHeaderHolder(this, keyWordId);
        headerView = headerHolder.getView();
        adapter.setHeaderView(headerView);
        mAudioRecycler.setAdapter(adapter);
        mAudioRecycler.setOnScrollListener(new KeyWordScrollListener());
        mSwLayout.setRefreshing(false);
        mSwLayout.setColorSchemeColors(activity.getResources().getColor(R.color.main_blue));
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        loadFirstPage();
        // Listens on the bus for deleted posts and removes the matching row.
        addDisposable(RxBus.getDefault().toFlowable(DeleteTrendEvent.class)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new LoadingSubscriber<DeleteTrendEvent>() {
                    @Override
                    public void onNext(DeleteTrendEvent deleteTrendEvent) {
                        try {
                            List<DynamicsEntity> data = adapter.getData();
                            int headerCount = adapter.getHeaderLayoutCount();
                            // The bound compares the raw event position with the data size, while
                            // remove is given the position minus the header count. For example,
                            // position 3 with one header removes data item 2.
                            if (data.size() > deleteTrendEvent.position) {
                                adapter.remove(deleteTrendEvent.position - headerCount);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadFirstPage();
                        }
                    }
                }));
    }

    @OnClick({R.id.iv_release, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_release:
                // The release button opens a dialog prefilled with this page's keyword; the return
                // button closes the page.
                DialogUtils.showReleaseKeyWordDialogWithContent(this, keyWord);
                break;
            case R.id.iv_return:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_key_word_list;
    }
}
