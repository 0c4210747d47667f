/*
 * Shows a paged list of the remarks the current customer has set on other users, with swipe
 * refresh, load-more and per-row removal. loadFirstPage and onLoadMoreRequested fetch pages of
 * pageSize items. Before reaching the main thread, each page is saved into the local MarkName
 * table under MsApplication.customerId; the page then replaces or extends markInfos, which
 * MarkAdapter displays. pageIndex is shared between the two loaders: a refresh resets it to 1, and
 * it advances only after a full page. Removing a remark calls the server, then updates the list,
 * the MarkName table, the IM user cache and the title count.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.db.DataManager;
import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.IMUserBean;
import com.jalvelor.fentian.module.bean.MarkInfoBean;
import com.jalvelor.fentian.module.bean.MarkInfoList;
import com.jalvelor.fentian.module.bean.NimUserInfoImp;
import com.jalvelor.fentian.module.db.MarkName;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.mine.adapter.MarkAdapter;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MarkListActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Inject
    public ApiRepository presenter;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.blacklist_recycler)
    public RecyclerView mBlacklistRecycler;
    /**
     * Built in initView2 around markInfos; the subscribers below call into it after changing that
     * list.
     */
    private MarkAdapter adapter;
    /**
     * The same list object given to MarkAdapter; it is only changed in place, never replaced.
     */
    private List<MarkInfoBean> markInfos;
    /**
     * Non-null once the footer has been inflated and added, which keeps it from being added twice.
     */
    private View footerView;
    /**
     * A page with fewer items than this is treated as the last one.
     */
    public int pageSize = 8;//每页8条数据
    /**
     * Number of the next page to request, starting at 1.
     */
    public int pageIndex = 1;

    /**
     * These static bridges let the anonymous refresh listener and subscribers call back into this
     * instance.
     */
    public static void refreshMarks(MarkListActivity markListActivity) {
        markListActivity.loadFirstPage();
    }

    public static MarkAdapter getMarkAdapter(MarkListActivity markListActivity) {
        return markListActivity.adapter;
    }

    public static List getMarkInfos(MarkListActivity markListActivity) {
        return markListActivity.markInfos;
    }

    public static void ensureFooterView(MarkListActivity markListActivity) {
        markListActivity.addFooterView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mark_list;
    }

    @Override
    public void initExtra() {
        buildActivityComponent().injectMarkList(this);
    }

    private void addFooterView() {
        if (footerView == null) {
            footerView = View.inflate(activity, R.layout.item_mark_footer, null);
            adapter.addFooterView(footerView);
        }
    }

    @Override
    public void initView2() {
        // The title counts MarkName rows in the local table, not the rows on screen. A count of 0
        // gives plain tx_my_mark, and a count of 5 fills tx_my_mark_s with "5".
        long count = DataManager.getInstance().getMarkNameDao().count();
        mTvTitle.setText(count == 0 ? getString(R.string.tx_my_mark) : String.format(getString(R.string.tx_my_mark_s), count + ""));
        markInfos = new ArrayList<>();

        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));

        adapter = new MarkAdapter(markInfos);
        mBlacklistRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBlacklistRecycler.setAdapter(adapter);
        // Load-more is attached to the recycler here; the subscribers later turn it on, end it or
        // mark it failed.
        adapter.setOnLoadMoreListener(this, mBlacklistRecycler);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                refreshMarks(MarkListActivity.this);
            }
        });
        //初始化时获取数据
        loadFirstPage();
    }

    /**
     * Restarts paging from page 1. With pageSize 8, a page of 8 items keeps load-more on and moves
     * pageIndex to 2; a page of 3 disables load-more and leaves pageIndex at 1.
     */
    private void loadFirstPage() {
        pageIndex = 1;
        addDisposable(presenter.fetchRemarkList(pageIndex, pageSize)
                .compose(RxSchedulers.subscribeOnIo())
                .map(new Function<HttpResponse<MarkInfoList>, HttpResponse<MarkInfoList>>() {
                    @Override
                    public HttpResponse<MarkInfoList> apply(HttpResponse<MarkInfoList> response) throws Exception {
                        MarkInfoList data = response.getData();
                        if (data != null) {
                            List<MarkInfoBean> list = data.customerRemarkList;
                            if (list != null && list.size() > 0) {
                                List<MarkName> markNameList = new ArrayList<>();
                                for (MarkInfoBean markInfoBean : list) {
                                    //markobject  add data
                                    MarkName markName = new MarkName(MsApplication.customerId, markInfoBean.markCustomerId,
                                            markInfoBean.remark, markInfoBean.remarkTime);
                                    markNameList.add(markName);
                                }
                                if(markNameList.size()>0){
                                    DataManager.getInstance().saveMarkNames(markNameList);
                                }
                            }
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<HttpResponse<MarkInfoList>>() {
                    @Override
                    public void onNext(HttpResponse<MarkInfoList> markHttpResponse) {
                        MarkInfoList customerBase = markHttpResponse.getData();
                        // On success the list is cleared and refilled and the footer is ensured. A
                        // non-zero code or missing data disables load-more and sets the empty
                        // layout, but leaves markInfos as it was.
                        if (markHttpResponse.getCode() == 0 && customerBase != null) {
                            List<MarkInfoBean> list = customerBase.customerRemarkList != null ? customerBase.customerRemarkList : new ArrayList<MarkInfoBean>();
                            //不够分页的大小，禁用加载更多
                            if (list.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.loadMoreComplete();
                                pageIndex++;
                            }

                            markInfos.clear();
                            markInfos.addAll(list);
                            adapter.notifyDataSetChanged();
                            ensureFooterView(MarkListActivity.this);
                        } else {
                            adapter.setEnableLoadMore(false);
                            adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
                        }
                        //设置刷新框消失
                        mSwLayout.setRefreshing(false);
                    }
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            // Tapping the photo opens that user's CustomerInfoActivity, passing false.
            case R.id.item_list_photo:
                String customerId = markInfos.get(position).markCustomerId;
                CustomerInfoActivity.start(this, customerId, false);
                break;
            case R.id.item_remove_mark:
                if (markInfos.size() + 1 <= position || position < 0) {
                    return;
                }
                //点击删除备注
                final String markCustomerId = markInfos.get(position).markCustomerId;
                addDisposable(presenter.removeRemark(markCustomerId)
                        .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                            @Override
                            public void onNext(HttpResponse<Object> objectHttpResponse) {
                                // Code 0 is success. The adapter removes the row by position, and
                                // if markInfos is then empty the empty layout is shown.
                                if (objectHttpResponse.getCode() == 0) {
                                    MarkListActivity.this.adapter.remove(position);
                                    if (markInfos.size() == 0) {
                                        MarkListActivity.this.adapter.setEmptyView(View.inflate(getActivityForRemove(MarkListActivity.this), R.layout.layout_list_empty, null));
                                    }
                                    //先清除markName表中备注数据
                                    DataManager.getInstance().deleteMarkName(markCustomerId);
                                    //清楚界面展示的备注名称
                                    if (NimUserInfoCache.getInstance().getUserInfo(markCustomerId) != null) {
                                        //需要查询好友信息，将备注清空
                                        IMUserBean customerBase = DataManager.getInstance().getImUser(markCustomerId);
                                        // Only users already in NimUserInfoCache are updated: a
                                        // NimUserInfoImp rebuilt from the stored IMUserBean
                                        // replaces the cached entry, with a null or empty photo
                                        // passed as "". A user missing from storage is skipped.
                                        if (customerBase != null) {
                                            NimUserInfoImp nimUserInfoImp = new NimUserInfoImp(customerBase.customerId,
                                                    customerBase.nickName, TextUtils.isEmpty(customerBase.photo) ? "" : customerBase.photo, customerBase.sex, customerBase.age, customerBase.vipLevel,customerBase.avatarPendantUrl,customerBase.vipStatus);
                                            NimUserInfoCache.getInstance().addOrUpdateUsers(nimUserInfoImp, true);
                                        }

                                    }
                                    // The title is recounted from the table so it matches the
                                    // deletion just made.
                                    long count = DataManager.getInstance().getMarkNameDao().count();
                                    mTvTitle.setText(count == 0 ? getString(R.string.tx_my_mark) : String.format(getString(R.string.tx_my_mark_s), count + ""));
                                } else {
                                    ToastUtil.showTextShort(objectHttpResponse.getMessage());
                                }
                            }
                        }));

                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Requests the page at pageIndex and saves it to the MarkName table in the same way as
        // loadFirstPage.
        addDisposable(presenter.fetchRemarkList(pageIndex, pageSize)
                .compose(RxSchedulers.subscribeOnIo())
                .map(new Function<HttpResponse<MarkInfoList>, HttpResponse<MarkInfoList>>() {
                    @Override
                    public HttpResponse<MarkInfoList> apply(HttpResponse<MarkInfoList> response) throws Exception {
                        MarkInfoList data = response.getData();
                        if (data != null) {
                            List<MarkInfoBean> list = data.customerRemarkList;
                            if (list != null && list.size() > 0) {
                                List<MarkName> markNameList = new ArrayList<>();
                                for (MarkInfoBean markInfoBean : list) {
                                    //markobject  add data
                                    MarkName markName = new MarkName(MsApplication.customerId, markInfoBean.markCustomerId,
                                            markInfoBean.remark, markInfoBean.remarkTime);
                                    markNameList.add(markName);
                                }
                                if(markNameList.size()>0){
                                    DataManager.getInstance().saveMarkNames(markNameList);
                                }
                            }
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<HttpResponse<MarkInfoList>>() {
                    @Override
                    public void onNext(HttpResponse<MarkInfoList> markHttpResponse) {
                        MarkInfoList customerBase = markHttpResponse.getData();
                        if (markHttpResponse.getCode() == 0 && customerBase != null) {
                            List<MarkInfoBean> data = customerBase.customerRemarkList != null ? customerBase.customerRemarkList : new ArrayList<MarkInfoBean>();
                            // Items are appended before the size check, so a short final page is
                            // still shown.
                            markInfos.addAll(data);
                            //不够分页的大小，禁用加载更多
                            if (data.size() == pageSize) {
                                adapter.loadMoreComplete();
                                pageIndex++;
                            } else {
                                adapter.loadMoreEnd();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        //设置刷新框消失
                        mSwLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request first gets LoadingSubscriber's own onError, then
                        // loadMoreFail marks the load-more as failed.
                        super.onError(e);
                        adapter.loadMoreFail();
                    }
                }));

    }

    /**
     * Both getActivityFor helpers return the same activity field.
     */
    public static Activity getActivityForEmpty(MarkListActivity markListActivity) {
        return markListActivity.activity;
    }

    public static Activity getActivityForRemove(MarkListActivity markListActivity) {
        return markListActivity.activity;
    }

    @OnClick({R.id.iv_return})
    public void onViewClicked() {
        finish();
    }
}
