/*
 * Shows one customer's list of trend posts, chosen by the customerId extra, with pull-to-refresh,
 * cursor-based paging and, on the user's own page, a publish menu. initView2 reads the extras,
 * sets up the swipe layout, the RecyclerView adapter and the RxBus subscriptions, then calls
 * refreshData. refreshData asks for the first page with cursor 0 and for the unread-message count.
 * showTrendList installs that page and stores the last item's dynamicId in lastDynamicId, which
 * loadMoreData sends and moves forward for each later page. Publishing goes from the release
 * button through showPublishPopup to handlePublishType, which asks the server before it opens any
 * screen.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.RemarkUtils;
import app.util.DialogUtils;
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
import com.jalvelor.fentian.module.bean.DynamicNewsNumberBean;
import com.jalvelor.fentian.module.bean.DynamicsEntity;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.RefreshMyTrend;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendAdapter;
import com.jalvelor.fentian.ui.trend.module.DeleteTrendEvent;
import com.jalvelor.fentian.ui.trend.module.TrendListData;
import com.jalvelor.fentian.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected by Butter Knife through the generated view binder, so the annotated fields
 * must stay public and non-final.
 */
public class CustomerTrendActivity extends SimpleActivity {

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_release)
    public TextView mTvRelease;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.custom_trend_recycler)
    public RecyclerView mCustomTrendRecycler;
    @BindView(R.id.btn_new_msg)
    public Button mBtnNewMsg;
    /**
     * Values taken from the launching Intent in initView2; customerId must be non-empty or the
     * activity finishes at once.
     */
    private String title;
    private String customerId;
    private int newsNum;
    private boolean isOwn;
    private CommonPopupWindow popupWindow;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    private TrendAdapter trendAdapter;

    private List<DynamicsEntity> dynamics;
    private int lastDynamicId; //下拉加载的 最后一条数据ID

    @OnClick(R.id.iv_return)
    public void onViewClicked() { finish(); }

    @OnClick(R.id.btn_new_msg)
    public void onBtnNewClicked() {
        // Opens the message list and hides the badge right away, without waiting for the next
        // unread count from refreshData.
        startActivity(new Intent(activity, TrendMsgListActivity.class));
        mBtnNewMsg.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_release)
    public void onRelseseClick() {
        // Publishing is allowed when the cached customerCenter is certified or its sexType is "1".
        // Otherwise a one-button dialog is shown, and its button only dismisses it.
        CustomerCenterBean customerCenter = MsApplication.customerCenter;
        if (customerCenter.certification || "1".equals(customerCenter.sexType)) {
            showPublishPopup();
        } else {
            DialogUtils.showCustomDialog( activity, "您还未成为聊主,尚不能发表动态!", "好的",
                    (dialog, which) ->{
                dialog.dismiss();
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_trend;
    }

    @Override
    public void initView2() {
        Intent intent = getIntent();
        // A failure while reading extras is only logged, so any field not reached keeps its
        // default and the customerId check below still decides whether to continue.
        try {
            title = intent.getStringExtra("title");
            customerId = intent.getStringExtra("customerId");
            newsNum = intent.getIntExtra("newsNum", 0);
            isOwn = intent.getBooleanExtra("isOwn", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishing and returning here skips all setup below, so no request or subscription starts
        // without a customer id.
        if (TextUtils.isEmpty(customerId)) {
            finish();
            return;
        }
        mTvTitle.setText(title);

        // isOwn defaults to true when the extra is missing. Only the own page keeps the release
        // button and listens for RefreshMyTrend events, and each event reloads the list from the
        // first page.
        if ( isOwn == false ){
            mTvRelease.setVisibility( View.GONE );
        }
        else{
           
            addDisposable(RxBus.getDefault().toObservable(RefreshMyTrend.class)
                    .subscribeWith(new LoadingSubscriber<RefreshMyTrend>() {
                        @Override
                        public void onNext(RefreshMyTrend t) {
                            refreshData();
                        }
                    }));
        }
         

        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        // A swipe goes through the same refreshData path as the first load, so it also resets the
        // paging cursor.
        mSwLayout.setOnRefreshListener(() -> refreshData());

        dynamics = new ArrayList<>();
        mCustomTrendRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        trendAdapter = new TrendAdapter(activity, dynamics);
        // The click handler reads from the dynamics field, which showTrendList points at each
        // newly loaded page.
        trendAdapter.setOnItemClickListener((adapter, view, position) ->
                TrendDetailActivity.startTrendDetail(activity, dynamics.get(position).dynamicId, 1));
        mCustomTrendRecycler.setAdapter(trendAdapter);
        refreshData();

        //删除动态
        addDisposable(RxBus.getDefault().toObservable(DeleteTrendEvent.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<DeleteTrendEvent>() {
                    @Override
                    public void onNext(DeleteTrendEvent event) {
                        try {
                            // A deletion event carries only a list position. A position past the
                            // end is ignored, and any exception falls back to a full reload.
                            if(trendAdapter.getData().size() > event.position) {
                                trendAdapter.remove(event.position);
                            }
                        }catch(Exception ex){
                            ex.printStackTrace();
                            refreshData();//避免pocition数据不一致的错误,直接刷新
                        }
                    }
                }));
    }

    /**
     * Asks the server whether a post of this type may be created. Only response code 0 opens the
     * editor for type 1, 2 or 3; any other type does nothing, and a nonzero code shows the
     * server's message as a toast.
     */
    private void handlePublishType(int type) {
        addDisposable(trendApi.checkDynamicSaveable(type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        if (response.getCode() == 0)
                            switch (type) {
                                case 1://图片
                                    startActivity(new Intent(activity, ReleaseTrendActivity.class));
                                    break;
                                case 2://声音
                                    startActivity(new Intent(activity, AudioRecordActivity.class));
                                    break;
                                case 3://话题
                                    startActivity(new Intent(activity, ChooseTopicActivity.class));
                                    break;
                            }
                        else
                            ToastUtil.show(response.getMessage());
                    }
                }));
    }


    /**
     * Starts the spinner and resets the cursor to 0. The spinner stops in showTrendList, or in
     * onError if the request fails.
     */
    private void refreshData() {
        mSwLayout.setRefreshing(true);
        lastDynamicId = 0;

        addDisposable(trendApi.getOwnDynamicList(0, customerId) //刷新,动态的latestDynamicId传 0
                .map(RemarkUtils.trendListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.applyRequestHandling())
                .subscribeWith(new LoadingSubscriber<TrendListData>() {
                    @Override
                    public void onNext(TrendListData data) {
                        showTrendList(data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSwLayout.setRefreshing(false);
                    }
                }));


        // The unread-count request runs beside the list request, and its result only drives the
        // new-message button.
        addDisposable(trendApi.getDynamicNewsNumber()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.applyRequestHandling())
                .subscribeWith(new LoadingSubscriber<DynamicNewsNumberBean>() {
                    @Override
                    public void onNext(DynamicNewsNumberBean dynamicNewsNumberBean) {
                        // A positive count shows the button, with the count formatted into
                        // trend_new_msg. A count of zero or less hides it.
                        if (dynamicNewsNumberBean.newsNumber > 0) {
                            mBtnNewMsg.setVisibility(View.VISIBLE);
                            mBtnNewMsg.setText(getString(R.string.trend_new_msg, dynamicNewsNumberBean.newsNumber));
                        } else {
                            mBtnNewMsg.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    // 显示动态列表
    private void showTrendList(TrendListData data) {
        mSwLayout.setRefreshing(false);
        // The field is repointed at the server's list, so later item clicks index into this page.
        dynamics = data.dynamics;
        // An empty or null list, or lastPageType 1, clears the adapter, shows the empty view and
        // returns before paging is enabled.
        if (dynamics == null || dynamics.size() == 0 || data.lastPageType == 1) {
            dynamics = new ArrayList<>();
            trendAdapter.setNewData(dynamics);
            View emptyView = View.inflate(activity, R.layout.layout_list_empty, null);
            trendAdapter.setEmptyView(emptyView);
            return;
        }
        // The cursor becomes the id of the last item shown. For example, a page with ids 50, 48
        // and 45 sets it to 45, and the next load-more sends 45.
        lastDynamicId = dynamics.get(dynamics.size() - 1).dynamicId;
        // Load-more is enabled again and its listener is set on every non-empty refresh, because
        // earlier paging may have ended with loadMoreEnd.
        trendAdapter.setEnableLoadMore(true);
        trendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting runs loadMoreData on a later pass of the main thread's message queue
                // instead of inside the adapter's callback.
                mCustomTrendRecycler.post(() -> loadMoreData());
            }
        }, mCustomTrendRecycler);
        // The page is installed after the listener, so the adapter already has load-more enabled
        // when it shows these items.
        trendAdapter.setNewData(dynamics);
    }

    private void loadMoreData() {
        addDisposable(trendApi.getOwnDynamicList(lastDynamicId, customerId)
                .map(RemarkUtils.trendListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.applyRequestHandling())
                .subscribeWith(new LoadingSubscriber<TrendListData>() {
                    @Override
                    public void onNext(TrendListData trendListData) {
                        // A page is appended only when it is non-empty and lastPageType is 2; any
                        // other result ends paging. If the request fails, loadMoreFail is called.
                        if (trendListData.dynamics != null && trendListData.dynamics.size() > 0
                                && trendListData.lastPageType == 2) {
                            // The cursor moves to the last id of the new page before the items are
                            // added, so the next request continues after them.
                            lastDynamicId = trendListData.dynamics.get(trendListData.dynamics.size() - 1).dynamicId;
                            trendAdapter.addData(trendListData.dynamics);
                            trendAdapter.loadMoreComplete();
                        } else {
                            trendAdapter.loadMoreEnd();//没有更多数据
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
     * The popup is built once and reused. Later taps only show it again at the same anchor,
     * gravity and offsets.
     */
    private void showPublishPopup() {
        if (popupWindow == null) {
            int popWidth = SystemUtils.dp2px(activity, 100.0F);
            popupWindow = new CommonPopupWindow(activity, R.layout.dynamic_popup_gravity, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                public void initView() {
                }

                @Override
                public void initEvent() {
                    View contentView = getContentView();
                    contentView.findViewById(R.id.tv_pub_pic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handlePublishType(1);
                            // Each option starts the server check and closes the menu at once; the
                            // check's result arrives later in handlePublishType.
                            popupWindow.getPopupWindow().dismiss();
                        }
                    });
                    contentView.findViewById(R.id.tv_pub_voice).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handlePublishType(2);
                            popupWindow.getPopupWindow().dismiss();
                        }
                    });
                    contentView.findViewById(R.id.tv_pub_topic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handlePublishType(3);
                            popupWindow.getPopupWindow().dismiss();
                        }
                    });
                }
            }.setAnimationStyle(R.style.popwin_anim_scale);
            // layoutGravity is assigned only when the popup is first built, and the else branch
            // relies on it being set.
            layoutGravity = new CommonPopupWindow.LayoutGravity(129);
            popupWindow.showBashOfAnchor(mTvRelease, layoutGravity, -120, 25);
        } else {
            popupWindow.showBashOfAnchor(mTvRelease, layoutGravity, -120, 25);
        }
    }


}
