/*
 * Shows one customer's guardian screen. A header holds the customer's avatar, the first guardian's
 * avatar and a guardian count, and below it is a paged list of guardians whose rows open that
 * guardian's profile. loadFirstPage fetches page 0 and bindWatchData fills both header and list,
 * while onLoadMoreRequested fetches later pages and appends them. Both share the page counter,
 * which the first-page path resets to 0 and each non-empty page advances by one. The first page
 * reloads on pull-to-refresh and on a GuardianRefreshEvent for the same customer.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.RemarkUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.WatchListBean;
import com.jalvelor.fentian.module.event.GuardianRefreshEvent;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.mine.adapter.GuardianAdapter;
import com.jalvelor.fentian.widget.GuardianView;

import java.util.ArrayList;
import java.util.List;

public class GuardianActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener {


    @BindView(R.id.layout_iv) public RelativeLayout mLayoutIv;
    @BindView(R.id.tv_guardian_none) public TextView mTvGuardianNone;
    @BindView(R.id.layout_guardian) public LinearLayout mLayoutGuardian;
    @BindView(R.id.tv_title) public TextView mTvTitle;
    @BindView(R.id.guard_recycler) public RecyclerView mGuardRecycler;
    @BindView(R.id.sw_view) public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.iv_return) public ImageView mIvReturn;
    @BindView(R.id.iv_title) public ImageView mIvTitle;
    @BindView(R.id.tv_right) public TextView mTvRight;
    @BindView(R.id.iv_title_right) public ImageView mIvTitleRight;
    @BindView(R.id.rl_layout) public RelativeLayout mRlLayout;
    @BindView(R.id.tv_guardian_num) public TextView mTvNum;
    @BindView(R.id.iv_guardian) public GuardianView mIvGuardian;
    @BindView(R.id.guard_iv_him) public ImageView mGuardIvHMe;
    @BindView(R.id.guard_today) public TextView mGuardToday;
    @BindView(R.id.guard_iv_me) public ImageView mGuardIvHim;
    @BindView(R.id.empty_layout) public FrameLayout mEmptyLayout;
    @BindView(R.id.btn_guardian) public Button mBtnGuardian;

    public static final int PAGE_SIZE = 10;

    private String customerId;
    private List<WatchListBean.BeWatchDtoListBean> beWatchList = new ArrayList<>();
    private GuardianAdapter adapter;
    /**
     * Index of the next page to request: after a non-empty first page it is 1, so the next
     * load-more asks for page 1 and then moves it to 2.
     */
    private int page;
    private int selfFlag;
    private String title;
    private String sex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guardian;
    }

    @Override
    public void initView2() {
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        title = intent.getStringExtra("title");
        sex = intent.getStringExtra("sex");

        mTvTitle.setText(title);
        // selfFlag becomes 1 only when the shown customer matches MsApplication.customerId,
        // otherwise it keeps its default 0; it is passed with every getBeWatchList call.
        if (MsApplication.customerId.equals(customerId)) {
            selfFlag = 1;
        }

        mGuardRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new GuardianAdapter(R.layout.item_main_rank, beWatchList, 1);
        adapter.setOnLoadMoreListener(this, mGuardRecycler);
        // Load-more is switched off when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        mGuardRecycler.setAdapter(adapter);

        mSwLayout.setOnRefreshListener(this);
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        // Starting in the refreshing state shows the spinner for the initial load; loadFirstPage
        // turns it off on success and on error.
        mSwLayout.setRefreshing(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到守护人
                List<WatchListBean.BeWatchDtoListBean> data = adapter.getData();
                // Reads the adapter's data rather than beWatchList, because bindWatchData
                // reassigns that field and load-more pages are added only to the adapter.
                CustomerInfoActivity.start(activity, data.get(position).customerCommonViewDto.customerId, false);
            }
        });
        loadFirstPage();
        mIvGuardian.initData(customerId, sex);

        addDisposable(RxBus.getDefault().toObservable(GuardianRefreshEvent.class)
                .compose(RxSchedulers.<GuardianRefreshEvent>applySchedulers())
                .subscribeWith(new LoadingSubscriber<GuardianRefreshEvent>() {
                    @Override
                    public void onNext(GuardianRefreshEvent refreshEvent) {
                        // 刷新
                        if (refreshEvent.customerId.equals(customerId)) {
                            // Events for other customers are ignored, so each open guardian screen
                            // reloads only its own list.
                            loadFirstPage();
                        }
                    }
                }));
    }

    @OnClick(R.id.iv_return) public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current page index; page advances only after a non-empty result, so after a
        // failure the next request asks for the same page again.
        addDisposable(dataManager.getBeWatchList(customerId, page, selfFlag, 10)
                .map(RemarkUtils.<WatchListBean>watchListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.<WatchListBean>applyTransformer())
                .subscribeWith(new LoadingSubscriber<WatchListBean>() {
                    @Override
                    public void onNext(final WatchListBean watchListBean) {
                        // A null or empty last page ends load-more; otherwise the page is added.
                        if (watchListBean.beWatchDtoList == null || watchListBean.beWatchDtoList.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData(watchListBean.beWatchDtoList);
                            adapter.notifyDataSetChanged();
                            page++;
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        adapter.loadMoreFail();
                    }
                }));
    }

    private void loadFirstPage() {
        page = 0;
        // Load-more is re-enabled before reloading because an earlier empty page may have ended it
        // with loadMoreEnd.
        adapter.setEnableLoadMore(true);
        addDisposable(dataManager.getBeWatchList(customerId, page, selfFlag, 10)
                .map(RemarkUtils.<WatchListBean>watchListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.<WatchListBean>applyTransformer())
                .subscribeWith(new LoadingSubscriber<WatchListBean>() {
                    @Override
                    public void onNext(final WatchListBean watchListBean) {
                        bindWatchData(watchListBean);
                        // The spinner is stopped here and in onError, so a refresh ends it whether
                        // the request succeeds or fails.
                        if (mSwLayout.isRefreshing()) {
                            mSwLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mSwLayout.isRefreshing()) {
                            mSwLayout.setRefreshing(false);
                        }
                    }
                }));
    }

    private void bindWatchData(final WatchListBean watchListBean) {
        // Replaces the field with the response's list, which may be null; the adapter only
        // receives it through replaceData below.
        beWatchList = watchListBean.beWatchDtoList;
        // Header avatar of the customer: a sex of "1" picks the boy placeholder, and any other
        // value, null included, picks the girl one.
        GlideImageLoader.loadCircleWithError(activity, ImageUrls.resizeCover480Url(watchListBean
                .customerCommonViewDto.photo),
                "1".equals(watchListBean.customerCommonViewDto.sex) ? R.drawable.ic_boy : R.drawable.ic_girl, mGuardIvHMe);
        // The second avatar shows the first guardian in the list and is only set and made
        // clickable when the page has at least one entry.
        if (beWatchList != null && beWatchList.size() > 0) {
            final WatchListBean.CustomerCommonViewDtoBean commonViewDto = beWatchList.get(0).customerCommonViewDto;
            GlideImageLoader.loadCircleWithError(activity, commonViewDto.photo,
                    "1".equals(commonViewDto.sex) ? R.drawable.ic_boy : R.drawable.ic_girl, mGuardIvHim);
            mGuardIvHim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerInfoActivity.start(activity, commonViewDto.customerId, false);
                }
            });
        }
        mGuardIvHMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerInfoActivity.start(activity, watchListBean.customerCommonViewDto.customerId, false);
            }
        });
        // The count uses total from the response rather than the list size, with a pronoun chosen
        // by the same sex check as the avatar.
        mTvNum.setText(getString(R.string.guardian_num, "1".equals(watchListBean.customerCommonViewDto.sex) ? "他" : "她", Integer.valueOf(watchListBean.total)));

        // A null beWatchDtoList is treated as empty, matching the check below.
        if (watchListBean.beWatchDtoList == null || watchListBean.beWatchDtoList.size() ==0){
            mEmptyLayout.setVisibility(View.VISIBLE);
            mLayoutGuardian.setVisibility(View.GONE);
            // Other customers' empty lists keep the button, which opens GuardianView.showGuardian
            // through onBtnClicked.
            if (customerId.equals(MsApplication.customerId)){
                mBtnGuardian.setVisibility(View.GONE);//自己的守护列表,不能自己守护
                mTvGuardianNone.setText(R.string.guardian_none_mine);
            }
        }else {
            mEmptyLayout.setVisibility(View.GONE);
            mLayoutGuardian.setVisibility(View.VISIBLE);
        }

        // An empty first page installs the empty view, clears the list and ends load-more;
        // otherwise page goes from 0 to 1 and load-more stays on for the next page.
        if (beWatchList == null || beWatchList.size() == 0) {
            adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
            adapter.replaceData(new ArrayList<WatchListBean.BeWatchDtoListBean>());
            adapter.loadMoreEnd();
        } else {
            page++;
            adapter.replaceData(beWatchList);
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
        }
    }


    @OnClick(R.id.btn_guardian)
    public void onBtnClicked() {
        // The hosting activity must be a SkinActivity for this cast to succeed.
        GuardianView.showGuardian((SkinActivity) activity,customerId,sex);
    }
}
