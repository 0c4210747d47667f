/*
 * Shows one tab of a paged customer list in a RecyclerView that the presenter fills. lazyLoad sets
 * up the swipe-refresh widget and the item list, then onRefresh asks the presenter for the first
 * page. showData replaces the list and, on the first data, builds the adapter as a single-column
 * list or a two-column grid, as the response chooses. Pull-to-refresh and the retry action of the
 * status layout both go through onRefresh, and reaching the end calls onLoadMoreRequested, after
 * which showMoreData appends the next page without repeating customers. A filter set while
 * presenter is still null is kept and handed over on the next refresh.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.HomeListPresenter;
import app.ui.contract.WatchListContract;
import app.shared.core.ui.home.widget.TimePicker;
import app.util.DeviceUtil;
import app.util.LogUtils2;
import app.util.RecyclerUtils;
import app.util.ToastUtil;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.ui.base.BaseFragment;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.adapter.MainListAdapter;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;
import com.jalvelor.fentian.widget.GridItemDecoration;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class MainListFragment extends BaseFragment<HomeListPresenter> implements WatchListContract.HomeListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "MainListFragment";
    @BindView(R.id.sw_container)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rc_view)
    public RecyclerView mRcView;
    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingStatusLayout;
    /**
     * True until the first onRefresh that finds a presenter; refreshIfNeeded uses it to run the
     * initial load once, and applyFilter forces a refresh only after that first load.
     */
    private boolean needRefresh = true;
    /**
     * Backing list shared with the adapter; it is created in lazyLoad, so showData, showMoreData
     * and the click handlers depend on lazyLoad having run first.
     */
    private List<HomeListBean.HomeDataDtosBean> items;
    /**
     * Null until the first non-null showData calls setupAdapter, which is why showError, onRefresh
     * and showData check it before use.
     */
    private BaseQuickAdapter adapter;

    private String type;
    private TimePicker timePicker;
    private String keyword;
    private String filterRegion;
    private String filterType;
    /**
     * Set when applyFilter runs while presenter is null; onRefresh then passes the stored keyword,
     * region and type to the presenter before loading and clears the flag.
     */
    private boolean filterPending;

    /**
     * The type travels in the arguments bundle under "type"; onCreate reads it back and lazyLoad
     * hands it to the presenter as the tab.
     */
    public static MainListFragment newInstance(String type) {
        Bundle args = new Bundle();
        MainListFragment fragment = new MainListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns at once if an adapter already exists, so the layout picked by the first response's
     * enableListView stays for the fragment's life and the grid decoration is added only once.
     */
    private void setupAdapter(boolean enableListView) {
        if (adapter != null) return;
        if (enableListView) {
            mRcView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new MainListAdapter(R.layout.item_main_one_span_list, items);
            adapter.setOnLoadMoreListener(this, mRcView);
            adapter.openLoadAnimation(2);
            adapter.setOnItemClickListener(this);
            mRcView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes items directly because the adapter was built on that same
                    // list.
                    HomeListBean.HomeDataDtosBean bean = items.get(position);
                    PhotoActivity.PhotoConfig config;
                    switch (view.getId()) {
                        case R.id.iv_im_chat:
                            NIMConversationActivity.start(activity, bean.customerId);
                            break;
                        case R.id.iv_pic_1:
                            config = new PhotoActivity.PhotoConfig();
                            // The three picture views open the same album at index 0, 1 or 2, so
                            // tapping the second thumbnail starts the viewer on the second URL.
                            config.urls(bean.albumUrls.imgUrls)
                                    .selectMode(false)
                                    .position(0)
                                    .showBanner(false);
                            PhotoActivity.launch(activity, config);
                            break;
                        case R.id.iv_pic_2:
                            config = new PhotoActivity.PhotoConfig();
                            config.urls(bean.albumUrls.imgUrls)
                                    .selectMode(false)
                                    .position(1)
                                    .showBanner(false);
                            PhotoActivity.launch(activity, config);
                            break;
                        case R.id.iv_pic_3:
                            config = new PhotoActivity.PhotoConfig();
                            config.urls(bean.albumUrls.imgUrls)
                                    .selectMode(false)
                                    .position(2)
                                    .showBanner(false);
                            PhotoActivity.launch(activity, config);
                            break;
                    }
                }
            });
        } else {
            // Two-column grid with 5 dp of spacing converted to pixels for the decoration.
            mRcView.setLayoutManager(new GridLayoutManager(activity,2));
            mRcView.addItemDecoration(new GridItemDecoration((int) DeviceUtil.dpToPx(5.0F), 0));
            adapter = new MainListAdapter(items);
            adapter.setOnLoadMoreListener(this, mRcView);
            adapter.openLoadAnimation(2);
            adapter.setOnItemClickListener(this);
            mRcView.setAdapter(adapter);
        }
    }

    /**
     * Duplicate check by customerId with equals; a page of m items checked against n shown items
     * costs up to m times n comparisons.
     */
    private boolean containsCustomer(List<HomeListBean.HomeDataDtosBean> items, HomeListBean.HomeDataDtosBean homeDataDtos) {
        for (HomeListBean.HomeDataDtosBean item : items) {
            if (item.customerId.equals(homeDataDtos.customerId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retry action for the failed-loading layout; behaves exactly like a pull-to-refresh.
     */
    private void reload() {
        onRefresh();
    }


    public void refreshIfNeeded() {
        if (needRefresh) {
            onRefresh();
        }
    }

    /**
     * The filter is stored in any case so it outlives a missing presenter; with refresh true it
     * reloads only after the first load, because before that refreshIfNeeded will load with the
     * pending filter anyway.
     */
    public void applyFilter(String keyword, String region, String type, boolean refresh) {
        this.keyword = keyword;
        this.filterRegion = region;
        this.filterType = type;
        if (presenter != null) {
            presenter.setFilter(keyword, region, type);
        } else {
            filterPending = true;
        }
        if (refresh && !needRefresh) {
            onRefresh();
        }
    }

    /**
     * The picker is made lazily and reused; a selection sets the age and height range on the
     * presenter and reloads from page one.
     */
    public void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePicker();
        }
        timePicker.show(getActivity(), new TimePicker.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int minAge, int maxAge, int minHeight, int maxHeight) {
                presenter.setRange(minAge, maxAge, minHeight, maxHeight);
                presenter.loadFirstPage();
            }
        });
    }

    public void scrollToTop() {
        RecyclerUtils.scrollToTop(mRcView);
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showError(String errorMsg) {
        // Stops the spinner, shows the error in the status layout and, if a load-more was running,
        // marks it failed so the footer can retry.
        ToastUtil.showTextShort(errorMsg);
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadingStatusLayout.setLoadingFailed(errorMsg, R.drawable.ic_net_errow);
        if (adapter != null && adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showMoreData(HomeListBean data) {
        // A null page marks load-more failed; otherwise only customers not yet shown are appended,
        // and lastPageType 1 ends paging while any other value keeps it open.
        if (data != null) {
            for (HomeListBean.HomeDataDtosBean homeDataDtosBean : data.homeDataDtos) {
                if (!containsCustomer(items, homeDataDtosBean)) {
                    items.add(homeDataDtosBean);
                }
            }
            adapter.notifyDataSetChanged();
            if (data.lastPageType == 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle that newInstance sets.
        type = getArguments().getString("type");
        LogUtils2.debug(TAG, "type = " + type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activite_list;
    }

    @Override
    public void initView() {
        // Injects the presenter; until this runs presenter is null, which applyFilter and
        // onRefresh check for.
        buildFragmentComponent().injectMainListFragment(this);
    }

    @Override
    public void showData(HomeListBean data) {
        // Cleared before the null check, so a null response still empties the list on screen.
        items.clear();
        if (data == null) {
            if (adapter != null) adapter.notifyDataSetChanged();
            return;
        }
        setupAdapter(data.enableListView);
        if (data.homeDataDtos.size() > 0) {
            items.addAll(data.homeDataDtos);
        }
        adapter.notifyDataSetChanged();
        // lastPageType 2 re-enables load-more, which onRefresh switched off; any other value, such
        // as 1, shows the end footer right away.
        if (data.lastPageType == 2) {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // An empty result shows the no-data text and empty-list icon instead of the list.
        if (items.size() > 0) {
            mLoadingStatusLayout.setSuccess();
        } else {
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_list_empty);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Below API 21 the profile opens through the helper; from 21 the intent also carries
        // isFromMain and the photo and uses custom enter and exit animations.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CustomerInfoActivity.start(activity, items.get(position).customerId, false);
        } else {
            Intent intent = new Intent(activity, CustomerInfoActivity.class);
            intent.putExtra("customerId", items.get(position).customerId);
            intent.putExtra("isFromIm", false);
            intent.putExtra("isFromMain",true);
            intent.putExtra("photo", items.get(position).photo);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.customer_in, R.anim.customer_out);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so the footer does not ask for the next page while the first
        // page reloads; showData turns it back on when more pages exist.
        if (adapter != null) adapter.setEnableLoadMore(false);
        if (presenter != null) {
            // Keeps the spinner from being restarted when the swipe gesture already started it.
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
            if (filterPending) {
                presenter.setFilter(keyword, filterRegion, filterType);
                filterPending = false;
            }
            presenter.loadFirstPage();
            // Cleared only when a presenter was present, so a call before injection leaves the
            // first load still pending.
            needRefresh = false;
        }
    }

    @Override
    public void lazyLoad() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setRefreshing(true);
        if (presenter != null) presenter.setTab(type);
        mLoadingStatusLayout.setOnFiledListener(() -> {
            reload();
        });
        items = new ArrayList<>();
        mLoadingStatusLayout.setSuccess();
        refreshIfNeeded();
    }

}
