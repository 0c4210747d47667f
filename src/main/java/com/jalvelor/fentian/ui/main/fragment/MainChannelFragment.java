/*
 * Shows one channel of home list entries (recommended, new or active, chosen by the "type"
 * argument) in a pull-to-refresh RecyclerView with paged loading. lazyLoad wires the refresh
 * listener and an empty view, and loadWhenVisible starts the first load once. Refreshes,
 * empty-view taps and that first load all go through loadFirstPage, which resets pageIndex to 1.
 * The first response decides, for the fragment's whole life, whether items appear in a one-column
 * list or a two-column grid, and onLoadMoreRequested appends later pages. pageIndex is shared
 * state: each successful page that reports more data advances it, so the next load-more fetches
 * the following page.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.DeviceUtil;
import app.util.rx.RxSchedulers;
import app.util.LogUtils2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.adapter.MainListAdapter;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;
import com.jalvelor.fentian.widget.GridItemDecoration;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class MainChannelFragment extends SimpleFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Values accepted for the "type" argument; buildListRequest maps each one to a different list
     * request.
     */
    public static final String TYPE_REC = "rec";
    public static final String TYPE_NEW = "new";
    public static final String TYPE_ACT = "act";

    public final static String TAG = "MainChannelFragment";
    @BindView(R.id.main_list_recycler)
    public RecyclerView mMainListRecycler;
    @BindView(R.id.layout_sw)
    public SwipeRefreshLayout mLayoutSw;

    /**
     * Read from the arguments in onCreate and must be non-null before buildListRequest runs, since
     * a switch on a null String throws NullPointerException.
     */
    private String listType;
    /**
     * Created by setupListView when the first response arrives, so it stays null until then.
     */
    private MainListAdapter listAdapter;
    /**
     * Backing list handed to the adapter when it is created.
     */
    private List<HomeListBean.HomeDataDtosBean> dataList = new ArrayList<>();
    /**
     * Inflated in lazyLoad and shown when a first page comes back with no entries; tapping it
     * retries the first page.
     */
    private View emptyView;
    /**
     * Cleared by loadWhenVisible so the automatic first load happens only once.
     */
    private boolean needFirstLoad = true;

    /**
     * 1-based page to request next. For example, after page 1 returns lastPageType 2 it becomes 2;
     * a load-more then requests page 2 and, if more pages remain, moves it to 3.
     */
    private int pageIndex;

    /**
     * Builds the request for the current pageIndex with a fixed page size of 20, so pageIndex must
     * be set before this is called. Any type other than the three constants falls back to the
     * recommended list.
     */
    private Flowable<HttpResponse<HomeListBean>> buildListRequest() {
        switch (listType) {
            case TYPE_REC:
                return dataManager.getRecommendChannelList(pageIndex, 20);
            case TYPE_NEW:
                return dataManager.getNewChannelList(pageIndex, 20);
            case TYPE_ACT:
                return dataManager.getActiveChannelList(pageIndex, 20);
        }
        return dataManager.getRecommendChannelList(pageIndex, 20);
    }

    private void initRefreshLayout() {
        if (mLayoutSw == null) {
            Process.killProcess(Process.myPid());
            return;
        }
        mLayoutSw.setOnRefreshListener(this);
        mLayoutSw.setColorSchemeColors(getResources().getColor(R.color.main_red));
    }

    /**
     * Handles a first page: setupListView picks the layout, then the adapter data is replaced or
     * the empty view is shown. lastPageType 2 is treated as meaning more pages exist, so only then
     * is pageIndex advanced and load-more enabled.
     */
    private void renderHomeList(HomeListBean homeListBean) {
        setupListView(homeListBean.enableListView);

        List<HomeListBean.HomeDataDtosBean> homeData = homeListBean.homeDataDtos;
        if (homeData == null || homeData.size() <= 0) {
            listAdapter.setEmptyView(emptyView);
        } else {
            listAdapter.setNewData(homeListBean.homeDataDtos);
            if (homeListBean.lastPageType == 2) {
                pageIndex++;
                listAdapter.setEnableLoadMore(true);
                listAdapter.setOnLoadMoreListener(this, mMainListRecycler);
            }
        }
    }

    /**
     * Runs its body once; the early return keeps the layout chosen by the first response even if
     * later responses carry a different enableListView.
     */
    private void setupListView(boolean enableListView) {
        if (listAdapter != null) {
            return;
        }

        // List mode uses the one-column row layout and also handles taps on a row's chat button
        // and its three picture thumbnails.
        if (enableListView) {
            mMainListRecycler.setLayoutManager(new LinearLayoutManager(context));
            listAdapter = new MainListAdapter(R.layout.item_main_one_span_list, dataList);
            listAdapter.setOnLoadMoreListener(this, mMainListRecycler);
            listAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            listAdapter.setOnItemClickListener(this);
            mMainListRecycler.setAdapter(listAdapter);
            listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeListBean.HomeDataDtosBean itemData = listAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.iv_im_chat:
                            NIMConversationActivity.start(context, itemData.customerId);
                            break;
                        // Each thumbnail opens the same album URL list in the photo viewer,
                        // starting at its own index: 0, 1 or 2 for the first, second and third
                        // picture.
                        case R.id.iv_pic_1:
                            PhotoActivity.PhotoConfig photoConfig1 = new PhotoActivity.PhotoConfig();
                            photoConfig1.urls(itemData.albumUrls.imgUrls)
                                    .selectMode(false)
                                    .position(0)
                                    .showBanner(false);
                            PhotoActivity.launch(activity, photoConfig1);
                            break;

                        case R.id.iv_pic_2:
                            PhotoActivity.PhotoConfig photoConfi2 = new PhotoActivity.PhotoConfig();
                            photoConfi2.urls(itemData.albumUrls.imgUrls)
                                    .selectMode(false)
                                    .position(1)
                                    .showBanner(false);
                            PhotoActivity.launch(activity, photoConfi2);
                            break;
                        case R.id.iv_pic_3:
                            PhotoActivity.PhotoConfig photoConfi3 = new PhotoActivity.PhotoConfig();
                            photoConfi3.urls(itemData.albumUrls.imgUrls)
                                    .selectMode(false)
                                    .position(2)
                                    .showBanner(false);
                            PhotoActivity.launch(activity, photoConfi3);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Grid mode uses two columns with a 5 dp item gap, converted to pixels for the device.
            mMainListRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            mMainListRecycler.addItemDecoration(new GridItemDecoration((int) DeviceUtil.dpToPx(5.0F), 0));
            listAdapter = new MainListAdapter(dataList);
            listAdapter.setOnLoadMoreListener(this, mMainListRecycler);
            listAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            listAdapter.setOnItemClickListener(this);
            mMainListRecycler.setAdapter(listAdapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_channel;
    }

    /**
     * Stores the channel type under the "type" key, which onCreate reads back.
     */
    public static MainChannelFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);
        MainChannelFragment fragment = new MainChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance; without arguments, getArguments
        // returns null here.
        listType = getArguments().getString("type");
        LogUtils2.debug(TAG, "type = " + listType);
    }

    @Override
    public void lazyLoad() {
        // Only prepares views; no request is made until loadWhenVisible or a refresh.
        initRefreshLayout();

        // Inflated against the recycler's parent with attachToRoot false, so it gets matching
        // layout params without being added to the hierarchy; the adapter places it.
        emptyView = getLayoutInflater().inflate(R.layout.layout_list_empty,
                (ViewGroup) mMainListRecycler.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFirstPage();
            }
        });
    }

    /**
     * Only the first call loads; later calls do nothing.
     */
    public void loadWhenVisible() {
        if (needFirstLoad) {
            loadFirstPage();
            needFirstLoad = false;
        }
    }

    /**
     * Resets pageIndex to 1 before building the request because buildListRequest reads it. The
     * spinner is turned on here and turned off in both onNext and onError.
     */
    private void loadFirstPage() {
        pageIndex = 1;
        Flowable<HttpResponse<HomeListBean>> listRequest = buildListRequest();
        mLayoutSw.setRefreshing(true);
        // rxSchedulerHelper sets the threads, then handleResult unwraps the HttpResponse into its
        // HomeListBean, so the subscriber receives either the payload or an ApiException; the
        // subscription is registered through addDisposable.
        addDisposable(
                listRequest
                        .compose(RxSchedulers.<HttpResponse<HomeListBean>>rxSchedulerHelper())
                        .compose(RxSchedulers.<HomeListBean>handleResult())
                        .subscribeWith(new LoadingSubscriber<HomeListBean>() {
                            @Override
                            public void onNext(HomeListBean homeListBean) {
                                renderHomeList(homeListBean);

                                mLayoutSw.setRefreshing(false);
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                // On failure the current list stays as it is and the error message
                                // is shown to the user.
                                ToastUtil.showTextLong(e.getDisplayMessage());
                                mLayoutSw.setRefreshing(false);
                            }
                        })
        );
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's current data so that the position also covers appended pages.
        List<HomeListBean.HomeDataDtosBean> data = listAdapter.getData();
        CustomerInfoActivity.start(context, data.get(position).customerId, false);
    }

    /**
     * Requests the current pageIndex from the same channel. Because pageIndex moves only on
     * success, a load-more after a failure asks for the same page again.
     */
    @Override
    public void onLoadMoreRequested() {
        addDisposable(
                buildListRequest()
                        .compose(RxSchedulers.<HttpResponse<HomeListBean>>rxSchedulerHelper())
                        .compose(RxSchedulers.<HomeListBean>handleResult())
                        .subscribeWith(new LoadingSubscriber<HomeListBean>() {
                            @Override
                            public void onNext(HomeListBean homeListBean) {
                                List<HomeListBean.HomeDataDtosBean> list = listAdapter.getData();
                                List<HomeListBean.HomeDataDtosBean> homeDataList = new ArrayList<>();
                                // A missing entry list counts as empty, so addData still runs and
                                // the load-more state below is still updated.
                                List<HomeListBean.HomeDataDtosBean> homeDataBeans = homeListBean.homeDataDtos != null
                                        ? homeListBean.homeDataDtos : new ArrayList<HomeListBean.HomeDataDtosBean>();
                                // only append entries that are not already shown
                                for (HomeListBean.HomeDataDtosBean homeDataBean : homeDataBeans) {
                                    // contains relies on the bean's equals; an entry already in
                                    // the adapter is skipped, so a page whose contents have
                                    // shifted does not show it twice.
                                    if (!list.contains(homeDataBean)) {
                                        homeDataList.add(homeDataBean);
                                    }
                                }
                                listAdapter.addData(homeDataList);
                                // Follows the same rule as the first page: 2 means more pages
                                // exist, so the footer resets and the next page is queued; any
                                // other value ends load-more.
                                if (homeListBean.lastPageType == 2) {
                                    listAdapter.loadMoreComplete();
                                    ++pageIndex;
                                } else {
                                    listAdapter.loadMoreEnd();
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                // Marks the footer as failed and leaves pageIndex unchanged.
                                listAdapter.loadMoreFail();
                            }
                        })
        );
    }
}
