/*
 * Shows the user's video-call log as a scrolling list that loads in pages. loadFirstPage fetches
 * from cursor "0" and replaces the rows. Later pages come from onLoadMoreRequested, which uses the
 * last row's id as the cursor and appends. A lastPageType of 1 ends paging. Swipe refresh, the
 * failure layout's retry and a DeleteCallLogEvent on the RxBus all restart from the first page.
 * Tapping a row opens that customer's profile, and any long press opens the delete screen.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.common.core.util.rx.RxBus;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.DeleteCallLogEvent;
import com.jalvelor.fentian.module.bean.MessageLogBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.DelCallActivity;
import com.jalvelor.fentian.ui.msg.adapter.MessageLogAdapter;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageLogFragment extends SimpleFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TAG = "MessageLogFragment";
    @BindView(R.id.swp_view) public SwipeRefreshLayout mSwpView;
    @BindView(R.id.rcv_msg_log) public RecyclerView mReceiveGiftRecycler;
    @BindView(R.id.loading_layout) public LoadingStatusLayout mLoadingStatusLayout;
    private MessageLogAdapter messageAdapter;

    /**
     * pageIndex restarts at 1 in loadFirstPage and grows by one after each non-final page. The
     * requests themselves are keyed by item id, not by this counter.
     */
    public int pageSize = 10;
    public int pageIndex = 1;

    /**
     * Set by lazyLoad before anything else. loadFirstPage does nothing while it is null.
     */
    private ApiRepository messageService;

    /**
     * The id of the last loaded row is the cursor for the next request. If no last item is
     * returned, the cursor falls back to "0", the same value loadFirstPage sends.
     */
    @Override public void onLoadMoreRequested() {
        MessageLogBean.DataBean lastItem = messageAdapter.getItem(messageAdapter.getData().size() - 1);

        addDisposable(messageService.fetchMessageLog(lastItem != null ? lastItem.id:"0")
                .subscribeWith(new LoadingSubscriber<MessageLogBean>() {

                    @Override public void onNext(MessageLogBean messageLog) {
                        messageAdapter.addData(messageLog.videoCallRecordList);
                        messageAdapter.notifyDataSetChanged();
                        // lastPageType 1 marks the final page, so load-more is ended. Any other
                        // value marks success, completes this load and counts the page.
                        if (messageLog.lastPageType == 1) {
                            messageAdapter.loadMoreEnd();
                        } else {
                            mLoadingStatusLayout.setSuccess();
                            messageAdapter.loadMoreComplete();
                            pageIndex++;
                        }
                    }

                    @Override public void onError(ApiException e) {
                        super.onError(e);
                        // After the base error handling, puts the load-more footer into its failed
                        // state.
                        messageAdapter.loadMoreFail();
                    }
                }));
    }

    /**
     * Takes the repository first so loadFirstPage can run later, and returns without setup if
     * views are not bound. It then wires the retry, list, click handlers, swipe refresh and delete
     * event, each of which reloads from the first page, and finally loads the first page.
     */
    @Override public void lazyLoad() {
        messageService = MsApplication.getAppComponent().getDataRepository();
        if(mLoadingStatusLayout == null){
            return;
        }
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override public void reLoad() {
                loadFirstPage();
            }
        });
        final List<MessageLogBean.DataBean> list = new ArrayList<>();
        mReceiveGiftRecycler.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        messageAdapter = new MessageLogAdapter(list);
        mReceiveGiftRecycler.setAdapter(messageAdapter);
        messageAdapter.setOnLoadMoreListener(this, mReceiveGiftRecycler);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from list, the list passed to the adapter's constructor, so the tapped
                // position must index the same data the adapter shows. Rows without
                // customerCommonViewDto ignore the tap.
                MessageLogBean.DataBean bean = list.get(position);
                if (bean.customerCommonViewDto != null) {
                    CustomerInfoActivity.start(context, bean.customerCommonViewDto.customerId, false);
                }
            }
        });
        messageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the delete screen no matter which row was pressed.
                context.startActivity(new Intent(context,DelCallActivity.class));

                // Returning true consumes the long click.
                return true;
            }
        });
        loadFirstPage();
        mSwpView.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        mSwpView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadFirstPage();
            }
        });
        // A DeleteCallLogEvent posted on the RxBus reloads the list from the first page.
        addDisposable(RxBus.getDefault()
                .toObservable(DeleteCallLogEvent.class)
                .subscribeWith(new LoadingSubscriber<DeleteCallLogEvent>() {
                    @Override public void onNext(DeleteCallLogEvent event) {
                        loadFirstPage();
                    }
                }));
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage() {
        // The counter is reset before the null check, so it resets even when no request is sent.
        pageIndex = 1;
        if(messageService == null){
            return;
        }
        // delay moves emissions onto a computation thread, so observeOn brings the result back to
        // the main thread before any view is touched.
        addDisposable(messageService
                .fetchMessageLog("0")
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<MessageLogBean>() {

                    @Override public void onNext(MessageLogBean messageLog) {
                        // On a final first page, a null or empty list shows the failure layout
                        // with a no-records message; otherwise the rows replace the old ones and
                        // load-more ends at once. A non-final page marks success, replaces the
                        // rows and re-enables load-more.
                        if (messageLog.lastPageType == 1) {
                            if (messageLog.videoCallRecordList == null
                                    || messageLog.videoCallRecordList.size() == 0) {
                                mLoadingStatusLayout.setLoadingFailed("无记录...");
                            } else {
                                messageAdapter.replaceData(messageLog.videoCallRecordList);
                                messageAdapter.loadMoreEnd();
                            }
                        } else {
                            mLoadingStatusLayout.setSuccess();
                            messageAdapter.replaceData(messageLog.videoCallRecordList);
                            messageAdapter.setEnableLoadMore(true);
                            messageAdapter.loadMoreComplete();
                            pageIndex++;
                        }
                        // Stops the swipe spinner whichever branch ran, covering loads started by
                        // the pull gesture.
                        if(mSwpView.isRefreshing()){
                            mSwpView.setRefreshing(false);
                        }
                    }

                    // Errors also stop the spinner and show the error's display message in the
                    // status layout, whose retry calls loadFirstPage.
                    @Override public void onError(ApiException e) {
                        super.onError(e);
                        mSwpView.setRefreshing(false);
                        mLoadingStatusLayout.setLoadingFailed(e.getDisplayMessage());
                    }
                }));
    }

    @Override public int getLayoutId() {
        return R.layout.activity_msg_log;
    }
}
