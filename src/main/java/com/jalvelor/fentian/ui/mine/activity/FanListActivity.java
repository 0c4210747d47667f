/*
 * Shows a list of fans with pull-to-refresh and paging, and lets each row be opened, followed or
 * unfollowed, and pinned or unpinned by long press. loadFans fetches the first page from cursor
 * zero, moves the server's pinned fans to the top and replaces the adapter data.
 * onLoadMoreRequested fetches later pages from lastSortId and appends them, skipping customers
 * already shown. Both paths share the adapter and lastSortId, so a refresh resets the cursor
 * before paging resumes. Follow and pin actions call the API, then patch one row or reload the
 * whole list.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.BlackListInfo;
import com.jalvelor.fentian.module.bean.FansListInfo;
import com.jalvelor.fentian.module.bean.RelationshipListBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.mine.adapter.FollowAdapter;
import com.jalvelor.fentian.widget.pop.CommentPopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 类描述：个人页粉丝列表
 */
public class FanListActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemLongClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.blacklist_recycler)
    public RecyclerView mBlacklistRecycler;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;

    private FollowAdapter adapter;
    /**
     * Paging cursor holding the sortId of the last fan received, which is sent to fetchFansList; 0
     * requests the first page.
     */
    private int lastSortId;
    private List<BlackListInfo> blackListInfos;
    /**
     * Held as a field so both the popup's click listener and toggleTop can dismiss the popup that
     * is showing.
     */
    public CommentPopup commentPopup;

    @Inject
    public ApiRepository relationApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.txt_fans_list));
        mSwLayout.setOnRefreshListener(this);
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        // The adapter starts with an empty list; loadFans replaces it through setNewData when the
        // first page arrives.
        List<RelationshipListBean> fans = new ArrayList<>();
        loadFans();
        adapter = new FollowAdapter(this, fans, 1);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mBlacklistRecycler);
        mBlacklistRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBlacklistRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public void initBinding() {
        getActivityComponent().injectFanList(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after lastSortId; a null response or an empty or missing fansList ends
        // paging.
        addDisposable(relationApi.fetchFansList(lastSortId)
                .subscribeWith(new LoadingSubscriber<FansListInfo>() {
                    @Override
                    public void onNext(FansListInfo fansListInfo) {
                        if (fansListInfo == null || fansListInfo.fansList == null || fansListInfo.fansList.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            // Merges into the adapter's own list and drops any fan whose
                            // customerId is already present, so a fan that moved between pages or
                            // is pinned at the top is not shown twice.
                            List<RelationshipListBean> adapterData = adapter.getData();
                            for (RelationshipListBean fan : fansListInfo.fansList) {
                                if (!containsCustomer(adapterData, fan)) {
                                    adapterData.add(fan);
                                }
                            }
                            adapter.setNewData(adapterData);
                            // Paging stops once the shown count reaches the server's totalCount,
                            // e.g. 20 shown plus 5 new with totalCount 25 gives 25 >= 25 and ends;
                            // otherwise the cursor moves to the sortId of the last row.
                            if (adapter.getData().size() >= fansListInfo.totalCount) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                                lastSortId = adapterData.get(adapterData.size() - 1).sortId;
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Puts the load-more footer into its failed state instead of leaving it
                        // loading.
                        adapter.loadMoreFail();
                    }
                }));
    }

    /**
     * Linear scan by customerId, so each merge costs the number of shown rows for every fan in the
     * page.
     */
    private boolean containsCustomer(List<RelationshipListBean> fans, RelationshipListBean newFan) {
        for (RelationshipListBean fan : fans) {
            if (fan.customerId.equals(newFan.customerId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        loadFans();
    }

    private void loadFans() {
        // Resetting the cursor to 0 makes later load-more calls continue from the fresh first
        // page, not from the previous position.
        mSwLayout.setRefreshing(true);
        lastSortId = 0;
        addDisposable(relationApi.fetchFansList(lastSortId)
                .subscribeWith(new LoadingSubscriber<FansListInfo>() {
                    @Override
                    public void onNext(FansListInfo fansListInfo) {
                        // A totalCount of zero shows the empty layout and leaves the adapter data
                        // as it was.
                        if (fansListInfo == null || fansListInfo.totalCount == 0) {
                            adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
                        } else {
                            if (fansListInfo.fansList.size() > 0) {
                                // The cursor comes from the server's page before pinned fans are
                                // inserted, so pinned rows at the front never become the paging
                                // position.
                                lastSortId = fansListInfo.fansList.get(fansListInfo.fansList.size() - 1).sortId;
                            }
                            // Each pinned fan is flagged, removed from the regular list by
                            // customerId and inserted at index i, which keeps the pinned order;
                            // e.g. fansList [A, B, C] with pinned [C] becomes [C, A, B].
                            for (int i = 0; i < fansListInfo.fansTopList.size(); i++) {
                                RelationshipListBean fan = fansListInfo.fansTopList.get(i);
                                fan.topStatus = 1;
                                removeCustomer(fansListInfo.fansList, fan);
                                fansListInfo.fansList.add(i, fan);
                            }
                            adapter.setNewData(fansListInfo.fansList);
                            // Load more stays enabled only while fewer rows than totalCount are
                            // shown, e.g. 20 rows with totalCount 35.
                            if (fansListInfo.fansList != null && fansListInfo.fansList.size() < fansListInfo.totalCount) {
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.setEnableLoadMore(false);
                            }
                        }
                        mSwLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On failure the current rows stay; only the message appears and the
                        // spinner stops.
                        ToastUtil.showTextShort(e.getDisplayMessage());
                        mSwLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Removes every entry with a matching customerId, not just the first, and uses the iterator so
     * removal during the walk is allowed.
     */
    private void removeCustomer(List<RelationshipListBean> fans, RelationshipListBean newFan) {
        Iterator<RelationshipListBean> iterator = fans.iterator();
        while (iterator.hasNext()) {
            RelationshipListBean next = iterator.next();
            if (next.customerId.equals(newFan.customerId)) {
                iterator.remove();
            }
        }
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final RelationshipListBean p = this.adapter.getData().get(position);
        // relationType 1 leads to cancelFollow and then 0; any other value leads to
        // updateUserRelation and then 1, both going from the current customerId to the row's
        // customer.
        if (1 != p.relationType) {
            addDisposable(relationApi.updateUserRelation(MsApplication.customerId, p.customerId)
                    .subscribeWith(new LoadingSubscriber<Object>(activity) {
                        @Override
                        public void onNext(Object o) {
                            // Re-reads the row at the clicked position when the response arrives,
                            // then redraws the whole list after the change.
                            RelationshipListBean bean = FanListActivity.this.adapter.getData().get(position);
                            bean.relationType = 1;
                            FanListActivity.this.adapter.notifyDataSetChanged();
                        }
                    }));
        } else {
            addDisposable(relationApi.cancelFollow(MsApplication.customerId, p.customerId)
                    .subscribeWith(new LoadingSubscriber<Object>(activity) {
                        @Override
                        public void onNext(Object o) {
                            RelationshipListBean bean = FanListActivity.this.adapter.getData().get(position);
                            bean.relationType = 0;
                            FanListActivity.this.adapter.notifyDataSetChanged();
                        }
                    }));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        RelationshipListBean bean = this.adapter.getData().get(i);
        CustomerInfoActivity.start(this, bean.customerId, false);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int i) {
        // Captured as final so the popup listener acts on the row that was long-pressed.
        final RelationshipListBean bean = (RelationshipListBean) adapter.getItem(i);
        commentPopup = new CommentPopup(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTop(bean);
                commentPopup.dismiss();
            }
        });
        // The label follows the row's current topStatus: a pinned row gets the unpin text, any
        // other row the pin text.
        commentPopup.setContent(bean.topStatus == 1 ? "取消置顶" : "置顶");
        // Centres the popup on the pressed row and lifts it by half the row's height.
        commentPopup.setAllowInterceptTouchEvent(true)//是否允许拦截触摸事件
                .setAllowDismissWhenTouchOutside(true)//是否允许外部触摸使其消失
                .setPopupGravity(Gravity.CENTER)//弹窗位置
                .setOffsetY(-view.getHeight() / 2)//弹窗Y轴补偿值
                .linkTo(view);
        commentPopup.showPopupWindow(view);
        // Returning true consumes the long press.
        return true;
    }

    private void toggleTop(RelationshipListBean bean) {
        // The server toggles the pin for this customer; the local flag is not changed here.
        addDisposable(dataManager.getTopFans(bean.customerId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<Object>(activity) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        commentPopup.dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        // bean.topStatus still holds its value from before the request, so 1 here
                        // means the fan was just unpinned.
                        if (bean.topStatus == 1) {
                            ToastUtil.showTextShort("取消置顶成功");
                        } else {
                            ToastUtil.showTextShort("置顶成功");
                        }
                        commentPopup.dismiss();
                        // Reloads from the first page because pin order comes only from the
                        // server's fansTopList.
                        loadFans();
                    }
                }));
    }
}
