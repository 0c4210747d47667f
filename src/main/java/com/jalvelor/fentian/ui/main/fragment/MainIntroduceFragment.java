/*
 * Drives a home tab made of a banner carousel, an auto-polling rank list, horizontal lists of hot
 * dynamics and topics, and a three-column grid of at most six recommended entries. lazyLoad builds
 * each section's adapter and then starts the requests. Each response replaces one section's data.
 * Pull-to-refresh, becoming visible again, and a one-shot timer three seconds after lazyLoad all
 * reload through refreshData. Item and view clicks open other activities, passing ids or types
 * taken from the clicked or currently shown data.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.DeviceUtil;
import app.util.IntentRouter;
import app.util.RemarkUtils;
import app.util.StatusBarUtils;
import app.util.SystemUtils;
import app.shared.core.util.TraceLogger;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.BannerListBean;
import com.jalvelor.fentian.module.bean.HotDynamicList;
import com.jalvelor.fentian.module.bean.MainRankBannerBean;
import com.jalvelor.fentian.module.bean.RandomListBean;
import com.jalvelor.fentian.module.bean.TopicRecommendBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerListActivity;
import com.jalvelor.fentian.ui.main.activity.FlashContainerActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.main.activity.RankActivity;
import com.jalvelor.fentian.ui.main.activity.SearchPrintActivity;
import com.jalvelor.fentian.ui.main.adapter.MainRandomListAdapter;
import com.jalvelor.fentian.ui.main.adapter.MainRankBannerAdapter;
import com.jalvelor.fentian.ui.trend.activity.AudioDynamicActivity;
import com.jalvelor.fentian.ui.trend.activity.MoreTopicActivity;
import com.jalvelor.fentian.ui.trend.activity.TopicDetailActivity;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;
import com.jalvelor.fentian.widget.AutoPollRecyclerView;
import com.jalvelor.fentian.widget.ScaleTransformer;
import com.jalvelor.fentian.widget.convenientbanner.ConvenientBanner;
import com.jalvelor.fentian.widget.convenientbanner.holder.CBViewHolderCreator;

import app.ui.banner.BannerHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 简介
 */
public class MainIntroduceFragment extends SimpleFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Tag used for the status bar height log in lazyLoad.
     */
    public static final String TAG = "MainIntroduceFragment";
    @BindView(R.id.tv_more_topic)
    public TextView mTvMoreTopic;
    // --------------- 头部 ---------------
    @BindView(R.id.nest_scrollview)
    public NestedScrollView mNestedScrollView;
    /**
     * Filled and configured by showBanner each time a banner response arrives.
     */
    @BindView(R.id.main_fragment_banner)
    public ConvenientBanner mMainFragmentBanner;
    /**
     * 排行
     */
    @BindView(R.id.recycler_rank)
    public AutoPollRecyclerView mRecyclerRank;

    /**
     * Made visible and faded in by the scroll listener set up in initHotSection.
     */
    @BindView(R.id.bg_view)
    public View mBgView;
    @BindView(R.id.ll_boy_container)
    public LinearLayout mBoyContainer;
    @BindView(R.id.tv_search)
    public TextView mTvSearch;

    /**
     * Stays null until a rank banner response arrives with a non-null list. The rank branch of
     * onClick returns without doing anything while it is null.
     */
    private MainRankBannerAdapter mRankBannerAdapter;
    /**
     * 下拉刷新
     */
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;

    // --------------- Hot Dynamic ---------------
    @BindView(R.id.iv_arrow)
    public ImageView mIvMoreHot;
    @BindView(R.id.tv_more_hot)
    public TextView mTvMoreHot;
    @BindView(R.id.recycler_hot_trend)
    public RecyclerView mRecyclerHotTrend;
    /**
     * 热门动态
     */
    private BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> mHotDynamicAdapter;

    // --------------- 热门话题 ---------------
    @BindView(R.id.recycler_hot_topic)
    public RecyclerView mRecyclerHotTopic;
    /**
     * 热门话题
     */
    private BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> mTopicAdapter;

    /**
     * Routes header clicks to other activities. The rank container and rank view share a branch,
     * and that branch depends on the rank list's current state.
     */
    @OnClick({R.id.ll_boy_container, R.id.ll_mei_rank_container, R.id.ll_mei_voice_container,
            R.id.rank_view, R.id.ll_mei_meet_container, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_boy_container:
                Intent boyIntent = new Intent(context, CustomerListActivity.class);
                FragmentActivity activity = getActivity();
                // The city extra is added only when the host is a MainActivity with a non-empty
                // locationCity. Otherwise the list opens without it.
                if (activity instanceof MainActivity) {
                    String city = ((MainActivity) activity).locationCity;
                    if (!TextUtils.isEmpty(city)) {
                        boyIntent.putExtra("city", city);
                    }
                }
                startActivity(boyIntent);
                break;
            case R.id.ll_mei_rank_container:
            case R.id.rank_view:
                if (mRankBannerAdapter == null) {
                    return;
                }
                // Reads the entry the auto-polling list is showing, so the rank page opens on that
                // entry's rankingType. A null item returns before any activity is started.
                int currentPosition = mRecyclerRank.getCurrentPosition();
                Intent rankIntent = new Intent(context, RankActivity.class);
                MainRankBannerBean.RankingBannerListBean item = mRankBannerAdapter.getItem(currentPosition);
                if (item == null) {
                    return;
                }
                rankIntent.putExtra("type", item.rankingType);
                startActivity(rankIntent);
                break;
            case R.id.ll_mei_meet_container:
                startActivity(new Intent(context, FlashContainerActivity.class));
                break;
            case R.id.ll_mei_voice_container:
                startActivity(new Intent(context, AudioDynamicActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, SearchPrintActivity.class));
                break;
            default:
                break;
        }
    }

    // --------------- 随机视频列表 ---------------
    @BindView(R.id.rcv_list)
    public RecyclerView mRcvList;
    /**
     * Passed to mRandomListAdapter in initRandomList. loadRandomList clears and refills this same
     * list, then calls notifyDataSetChanged.
     */
    private List<RandomListBean.HomeDataDtosBean> mRandomList;
    private MainRandomListAdapter mRandomListAdapter;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Starts with an empty list. loadAllData later replaces the contents through setNewData. A tap
     * opens the tapped item's trend detail.
     */
    @NonNull
    private BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> createHotDynamicAdapter() {
        ArrayList<HotDynamicList.DynamicHotListBean> data = new ArrayList<>();
        BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> adapter = new BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder>(R.layout.item_hot_dynamic, data) {
            @Override
            public void convert(BaseViewHolder helper, HotDynamicList.DynamicHotListBean item) {
                ImageView imageView = helper.getView(R.id.item_iv_hot_dynamic);
                // The audio label is visible only when dynamicType equals 2 and hidden for every
                // other value, so a recycled row never keeps it by mistake.
                helper.setVisible(R.id.tv_audio_type, item.dynamicType == 2);
                // Loads the photo at its 480 resize as a circle, showing ic_load_none if loading
                // fails.
                GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize480Url(item.photo), R.drawable.ic_load_none, imageView);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotDynamicList.DynamicHotListBean entity = (HotDynamicList.DynamicHotListBean) adapter.getItem(position);
                // Passes the tapped entry's dynamicId together with the constant 1.
                TrendDetailActivity.startTrendDetail(context, entity.dynamicId, 1);
            }
        });
        return adapter;
    }

    /**
     * Starts empty like the hot dynamic adapter and is filled by setNewData in loadAllData. A tap
     * opens the topic's detail by topicId.
     */
    @NonNull
    private BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> createTopicAdapter() {
        ArrayList<TopicRecommendBean.ListBean> data = new ArrayList<>();
        BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder>(R.layout.item_rec_topic, data) {
            @Override
            public void convert(BaseViewHolder helper, TopicRecommendBean.ListBean item) {
                // An empty title gives empty text instead of formatting the topic_area string
                // around it.
                helper.setText(R.id.tv_topic_title, TextUtils.isEmpty(item.title) ? "" : mContext.getString(R.string.topic_area, item.title));
                helper.setText(R.id.tv_topic_content, TextUtils.isEmpty(item.slogan) ? "" : item.slogan);
                ImageView imageView = helper.getView(R.id.iv_topic_bac);
                // Only a non-empty imgUrl goes through resizeBanner480Url.
                String imgUrl = TextUtils.isEmpty(item.imgUrl) ? "" : ImageUrls.resizeBanner480Url(item.imgUrl);
                GlideImageLoader.loadSafely(mContext, imgUrl, imageView);
                ImageView ivLabel = helper.getView(R.id.iv_label);
                String labelUrl = item.labelUrl;
                // The label is shown only for a non-empty labelUrl. It is set to GONE otherwise,
                // so a recycled row cannot keep a label from an earlier topic.
                if (!TextUtils.isEmpty(labelUrl)) {
                    GlideImageLoader.loadSafely(mContext, labelUrl, ivLabel);
                    ivLabel.setVisibility(View.VISIBLE);
                } else {
                    ivLabel.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicRecommendBean.ListBean topic = (TopicRecommendBean.ListBean) adapter.getItem(position);
                TopicDetailActivity.launch(context, topic.topicId);
            }
        });
        return adapter;
    }

    /**
     * Each response's bannerItems go to showBanner, which sets the carousel's pages again.
     */
    private void loadBanner() {
        addDisposable(dataManager.getBannerByLocation(2)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<BannerListBean>() {
                    @Override
                    public void onNext(BannerListBean value) {
                        showBanner(value.bannerItems);
                    }
                }));
    }

    /**
     * Builds the grid once, adds a header that reloads the list when tapped, and makes the first
     * request. The adapter and list must exist before loadRandomList runs, because its response
     * writes into them.
     */
    private void initRandomList() {
        mRandomList = new ArrayList<>();
        mRandomListAdapter = new MainRandomListAdapter(mRandomList);
        mGridLayoutManager = new GridLayoutManager(context, 3);
        mRcvList.setLayoutManager(mGridLayoutManager);
        mRcvList.setAdapter(mRandomListAdapter);
        mRandomListAdapter.setOnItemClickListener(this);

        // Inflated with no parent and attached as the adapter's header view.
        View headerView = View.inflate(context, R.layout.item_header_random_video, null);
        mRandomListAdapter.addHeaderView(headerView);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRandomList();
            }
        });

        loadRandomList();
    }

    /**
     * Each response swaps in a new MainRankBannerAdapter. onClick reads that adapter to find the
     * ranking currently on screen.
     */
    private void loadRankBanner() {
        addDisposable(dataManager.getRankingBanner()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<MainRankBannerBean>() {
                    @Override
                    public void onNext(MainRankBannerBean value) {
                        // Set on every response, before the null check, so even an empty response
                        // leaves the list with a vertical layout manager.
                        mRecyclerRank.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        if (value == null || value.rankingBannerList == null) {
                            return;
                        }
                        // Polling is stopped before the adapter is swapped and started again
                        // afterwards, so it runs over the new entries.
                        mRecyclerRank.stop();
                        mRankBannerAdapter = new MainRankBannerAdapter(value.rankingBannerList);
                        mRecyclerRank.setAdapter(mRankBannerAdapter);
                        mRecyclerRank.start();
                    }
                }));
    }

    /**
     * Sets up pull-to-refresh, the two horizontal lists and the header fade. It must run before
     * loadAllData, whose responses call setNewData on both adapters.
     */
    private void initHotSection() {
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwLayout.setOnRefreshListener(this);
        mRecyclerHotTrend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mHotDynamicAdapter = createHotDynamicAdapter();
        mRecyclerHotTrend.setAdapter(mHotDynamicAdapter);

        mTopicAdapter = createTopicAdapter();
        mRecyclerHotTopic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerHotTopic.setAdapter(mTopicAdapter);

        // The fade distance is 100 dp in pixels. At a density of 3 that is 300 px, so a scrollY of
        // 150 gives a ratio of 0.5 and a scrollY of 300 gives 1.
        final float scrollRange = DeviceUtil.dpToPx(100.0F);
        // View.setOnScrollChangeListener exists only from API 23. On older devices the background
        // view is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    float abs = Math.abs(scrollY);
                    float alpha = abs / scrollRange;
                    // Made visible on every scroll event, because the alpha alone does not show a
                    // view that is hidden.
                    mBgView.setVisibility(View.VISIBLE);
                    mBgView.setAlpha(alpha);
                }
            });
        }
    }

    /**
     * The remark function from RemarkUtils is mapped over the raw response before scheduling and
     * result handling. The subscriber then keeps at most six anchors.
     */
    private void loadRandomList() {
        addDisposable(dataManager.getRecommendAnchors()
                .map(RemarkUtils.randomListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<RandomListBean>() {
                    @Override
                    public void onError(ApiException ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void onNext(RandomListBean value) {
                        // A null response returns without notifying the adapter. A null list keeps
                        // the previous entries but still notifies.
                        if (value == null) return;
                        List<RandomListBean.HomeDataDtosBean> list = value.recommendAnchorList;
                        if (list != null) {
                            mRandomList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                // Only indices 0 to 5 are copied. For a list of 10 anchors, the
                                // first six are kept and the remaining four are dropped.
                                if (i < 6) {
                                    mRandomList.add(list.get(i));
                                }
                            }
                        }
                        mRandomListAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Starts four independent requests: rank banner, banner, hot dynamics and topics. Each
     * response updates its own section whenever it arrives, with no ordering between them.
     */
    private void loadAllData() {
        loadRankBanner();
        loadBanner();

        addDisposable(dataManager.getHotDynamicList()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<HotDynamicList>() {
                    @Override
                    public void onNext(HotDynamicList value) {
                        // setNewData replaces the adapter's whole contents with the response list.
                        mHotDynamicAdapter.setNewData(value.dynamicHotList);
                    }
                }));

        addDisposable(dataManager.getTopicHomeRecommend()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<TopicRecommendBean>() {
                    @Override
                    public void onNext(TopicRecommendBean value) {
                        mTopicAdapter.setNewData(value.list);
                    }
                }));
    }

    /**
     * Sets the given items as carousel pages drawn by BannerHolder and dispatches clicks by
     * clickEventType. The click index reads the banner list captured here.
     */
    public void showBanner(final List<BannerListBean.BannerItemsBean> banner) {
        ConvenientBanner convenientBanner = mMainFragmentBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, banner).setOnItemClickListener(new com.jalvelor.fentian.widget.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BannerListBean.BannerItemsBean bannerItemsBean = banner.get(position);
                // Type "2" does nothing. "3" routes with localClass and localParams, "4" opens
                // jumpUrl, and "6" passes localParams to showWechatDialogFromBanner. Any other
                // value is ignored.
                if ("2".equals(bannerItemsBean.clickEventType)) {
                    // type 2 has no click action
                } else if ("3".equals(bannerItemsBean.clickEventType)) {
                    IntentRouter.routeWithParams(context, bannerItemsBean.localClass, bannerItemsBean.localParams);
                } else if ("4".equals(bannerItemsBean.clickEventType)) {
                    IntentRouter.openUri(context, bannerItemsBean.jumpUrl);
                } else if ("6".equals(bannerItemsBean.clickEventType)) {
                    IntentRouter.showWechatDialogFromBanner(context, bannerItemsBean.localParams);
                }
            }
        });

        // A single banner returns here, so it gets no page indicator, no transformer and no
        // automatic turning.
        if (banner.size() == 1) return;

        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.sp_dot_normal, R.drawable.sp_dot_selected})
                .setPageTransformer(new ScaleTransformer())
                .startTurning(3000);
    }

    /**
     * Runs only above KITKAT. setSystemUiVisibility replaces the decor view's whole flag set, so
     * afterwards only the light status bar flag is set.
     */
    public void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setStatusBarMode(activity, 0);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * When the tab is shown again, the status bar style is reapplied, rank polling restarts, and
     * every section reloads.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyStatusBarStyle();
            // The rank view can be null if the views have not been bound yet.
            if (mRecyclerRank != null) {
                mRecyclerRank.start();
            }
            // The sections are built in lazyLoad; before that there is nothing to refresh.
            if (mRandomListAdapter != null) {
                refreshData();
            }
        }
    }

    /**
     * Handles taps on the random grid. It opens the tapped anchor's customer info with false as
     * the third argument, and ignores a null item.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RandomListBean.HomeDataDtosBean item = mRandomListAdapter.getItem(position);
        if (item != null) {
            CustomerInfoActivity.start(context, item.customerId, false);
        }
    }

    /**
     * Reloads the random grid first, then the other four sections. Every refresh path goes through
     * here.
     */
    private void refreshData() {
        loadRandomList();
        loadAllData();
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off at once rather than when the responses arrive.
        mSwLayout.setRefreshing(false);
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragement_mian_introduce;
    }

    /**
     * "More hot" switches MainActivity's bottom table to index 1. "More topic" opens
     * MoreTopicActivity.
     */
    @OnClick({R.id.tv_more_hot, R.id.tv_more_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_hot:
                // This branch assumes the context is a MainActivity. The null check only handles a
                // null context.
                MainActivity activity = (MainActivity) context;
                if (activity != null) {
                    activity.mBottomTable.selectedTable(1);
                }
                break;
            case R.id.tv_more_topic:
                context.startActivity(new Intent(context, MoreTopicActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here: initHotSection and initRandomList create the adapters that loadAllData's
     * responses write into. initRandomList also makes the first random request. After that, the
     * more-hot text and arrow are shown and a reload is scheduled.
     */
    @Override
    public void lazyLoad() {
        applyStatusBarStyle();
        initHotSection();
        initRandomList();
        loadAllData();
        mTvMoreHot.setVisibility(View.VISIBLE);
        mIvMoreHot.setVisibility(View.VISIBLE);

        TraceLogger.d(TAG, "statusHeight = " + SystemUtils.getStatusBarHeight(activity));
        // A single value is delayed three seconds and delivered on the main thread, where it
        // reloads every section once. It is registered with addDisposable like the other requests.
        Disposable disposable = Flowable.just(1).delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        refreshData();
                    }
                });
        addDisposable(disposable);
    }
}
