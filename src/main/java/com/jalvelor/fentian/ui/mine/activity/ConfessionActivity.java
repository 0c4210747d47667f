/*
 * Shows one customer's confession (guardian) record, using the customer id, title and sex passed
 * in the launching intent. loadConfessions fetches the first page through
 * dataManager.getBeLoveList. bindConfessionList then fills the two header avatars, the count text,
 * the empty-state views and the adapter, and onLoadMoreRequested appends later pages. mPage is the
 * page cursor they share: loadConfessions resets it to 0 and each non-empty page moves it forward.
 * Pull-to-refresh and a GuardianRefreshEvent for the same customer both restart from the first
 * page.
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
import com.jalvelor.fentian.module.bean.ConfessionList;
import com.jalvelor.fentian.module.event.GuardianRefreshEvent;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.mine.adapter.ConfessionAdapter;
import com.jalvelor.fentian.widget.ConfessionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息--守护表白记录
 */

public class ConfessionActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_title)
    public ImageView mIvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.iv_img)
    public ImageView mImageView;
    @BindView(R.id.guard_recycler)
    public RecyclerView mGuardRecycler;
    @BindView(R.id.sw_view)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.rl_layout)
    public RelativeLayout mRlLayout;
    @BindView(R.id.empty_layout)
    public FrameLayout mEmptyLayout;
    @BindView(R.id.guard_iv_me)
    public ImageView mGuardIvHim;
    @BindView(R.id.guard_iv_him)
    public ImageView mGuardIvHMe;
    @BindView(R.id.guard_today)
    public TextView mGuardToday;
    @BindView(R.id.layout_iv)
    public RelativeLayout mLayoutIv;
    @BindView(R.id.iv_guardian)
    public ConfessionView mIvGuardian;
    @BindView(R.id.btn_guardian)
    public Button mBtnGuardian;
    @BindView(R.id.layout_guardian)
    public LinearLayout mLayoutGuardian;
    @BindView(R.id.tv_guardian_num)
    public TextView mTvNum;
    @BindView(R.id.tv_guardian_none)
    public TextView mTvGuardianNone;
    /**
     * Number of items asked for per request; it is sent to getBeLoveList together with the page
     * index.
     */
    public static final int PAGE_SIZE = 10;
    private ConfessionAdapter mAdapter;
    /**
     * Zero-based index of the page to request next. After a refresh whose first page has rows it
     * is 1, so the next load-more asks for page 1.
     */
    private int mPage;
    /**
     * Set to 1 when the shown customer is the signed-in one, otherwise left at its default of 0;
     * sent with every getBeLoveList call.
     */
    private int mIsSelf;
    private String mCustomerId;
    private String mTitle;
    private String mSex;
    /**
     * Rows of the latest first-page response. bindConfessionList reassigns it, and it becomes null
     * when the response carries no list.
     */
    private List<ConfessionList.BeLoveDtoListBean> mBeLoveList = new ArrayList<>();


    @OnClick(R.id.btn_guardian)
    public void onBtnClicked() {
        // Opens the confession dialog for the shown customer through ConfessionView, casting this
        // activity to SkinActivity.
        ConfessionView.showConfession((SkinActivity)activity,mCustomerId, mSex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confession;
    }

    @Override
    public void initView2() {

        Intent intent = getIntent();
        // customerId must be a decimal integer string, because every request parses it with
        // Integer.parseInt, which throws NumberFormatException otherwise.
        mCustomerId = intent.getStringExtra("customerId");
        mTitle = intent.getStringExtra("title");
        mSex = intent.getStringExtra("sex");
        mImageView.setImageResource(R.drawable.ic_confession);
        mTvTitle.setText(mTitle);

        // The comparison is made from the application's id, so a missing customerId extra gives
        // false and leaves mIsSelf at 0.
        if (MsApplication.customerId.equals(mCustomerId)) {
            mIsSelf = 1;
        }

        mGuardRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ConfessionAdapter(R.layout.item_main_rank, mBeLoveList, 2);

        // Load-more callbacks from the adapter come back to onLoadMoreRequested on this activity.
        mAdapter.setOnLoadMoreListener(this, mGuardRecycler);
        mAdapter.disableLoadMoreIfNotFullPage();

        mGuardRecycler.setAdapter(mAdapter);
        //刷新
        mSwLayout.setOnRefreshListener(this);
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        // The spinner is shown before the first load starts; both result callbacks in
        // loadConfessions turn it off.
        mSwLayout.setRefreshing(true);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ConfessionList.BeLoveDtoListBean> data = adapter.getData();
                // Opens the profile of the customer in the tapped row.
                String customerId = data.get(position).customerCommonViewDto.customerId;
                CustomerInfoActivity.start(activity, customerId, false);
            }
        });

        loadConfessions();
        // Hands the same customer id and sex to the ConfessionView in the header.
        mIvGuardian.initData(mCustomerId, mSex);

        addDisposable(RxBus.getDefault()
                .toObservable(GuardianRefreshEvent.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<GuardianRefreshEvent>() {
                    @Override
                    public void onNext(GuardianRefreshEvent event) {
                        // Only events for the customer shown on this screen trigger a reload from
                        // page 0.
                        if (event.customerId.equals(mCustomerId)) {
                            loadConfessions();
                        }
                    }
                }));
    }

    private void loadConfessions() {
        // Resets paging and turns load-more back on, since bindConfessionList or loadMoreEnd may
        // have turned it off.
        mPage = 0;
        mAdapter.setEnableLoadMore(true);
        // Each response passes through RemarkUtils.confessionRemarkFunction before the handlers
        // below receive it.
        addDisposable(dataManager.getBeLoveList(Integer.parseInt(mCustomerId), mPage, mIsSelf, PAGE_SIZE)
                .map(RemarkUtils.confessionRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.applyErrorHandling())
                .subscribeWith(new LoadingSubscriber<ConfessionList>() {
                    @Override
                    public void onNext(final ConfessionList confessionList) {
                        bindConfessionList(confessionList);
                        if (mSwLayout.isRefreshing()) {
                            mSwLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The spinner is stopped on failure too, so a failed refresh does not
                        // leave it running.
                        if (mSwLayout.isRefreshing()) {
                            mSwLayout.setRefreshing(false);
                        }
                    }
                }));
    }

    /**
     * Applies a first-page response. The header avatars, count text and empty-state views are
     * taken from the response, then the adapter's rows are replaced and the paging state is
     * updated.
     */
    private void bindConfessionList(final ConfessionList confessionList) {

        mBeLoveList = confessionList.beLoveDtoList;
        //头像
        GlideImageLoader.loadCircleWithError(activity, ImageUrls.resizeCover480Url(confessionList.customerCommonViewDto.photo),
                "1".equals(confessionList.customerCommonViewDto.sex) ? R.drawable.ic_boy : R.drawable.ic_girl, mGuardIvHMe);
        // The customer in the first row fills the second avatar and its click target. With no
        // rows, that avatar keeps its earlier image and listener.
        if (mBeLoveList != null && mBeLoveList.size() > 0) {
            final ConfessionList.CustomerCommonViewDtoBean customerCommonViewDto = mBeLoveList.get(0).customerCommonViewDto;
            GlideImageLoader.loadCircleWithError(activity, customerCommonViewDto.photo,
                    "1".equals(customerCommonViewDto.sex) ? R.drawable.ic_boy : R.drawable.ic_girl, mGuardIvHim);

            mGuardIvHim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 守护列表结果的第一个表白者为守护榜首
                    CustomerInfoActivity.start(activity, customerCommonViewDto.customerId, false);
                }
            });

        }

        mGuardIvHMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//被守护的人员
                CustomerInfoActivity.start(activity, confessionList.customerCommonViewDto.customerId, false);
            }
        });

        // Sex "1" picks 他 and any other value picks 她. For example, sex "1" with total 3 formats
        // the string with 他 and 3.
        String woTaPronoun = "1".equals(confessionList.customerCommonViewDto.sex) ? "他" : "她";
        mTvNum.setText(getString(R.string.guardian_num, woTaPronoun, confessionList.total));

        // Like the check below, a null beLoveDtoList is treated as empty.
        if(confessionList.beLoveDtoList == null || confessionList.beLoveDtoList.size() == 0){
            mEmptyLayout.setVisibility(View.VISIBLE);
            mLayoutGuardian.setVisibility(View.GONE);
            // When the empty record is the user's own, the confess button is hidden and the
            // own-profile message is shown; for other customers the button stays.
            if(mCustomerId.equals(MsApplication.customerId)){
                mBtnGuardian.setVisibility(View.GONE);
                mTvGuardianNone.setText(R.string.confession_none_mine);
            }
        }else {
            mEmptyLayout.setVisibility(View.GONE);
            mLayoutGuardian.setVisibility(View.VISIBLE);
        }
        // An empty first page shows the list's empty view, clears the rows and ends load-more,
        // leaving mPage at 0.
        if (mBeLoveList == null || mBeLoveList.size() == 0) {
            mAdapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
            mAdapter.replaceData(new ArrayList<ConfessionList.BeLoveDtoListBean>());
            mAdapter.loadMoreEnd();
            return;
        }
        // A non-empty first page moves mPage from 0 to 1, ready for the next load-more.
        mPage++;
        mAdapter.replaceData(mBeLoveList);
        mAdapter.loadMoreComplete();
        mAdapter.setEnableLoadMore(true);
    }


    @Override
    public void onLoadMoreRequested() {
        // Requests page mPage with the same page size and self flag as the first load.
        addDisposable(dataManager.getBeLoveList(Integer.parseInt(mCustomerId), mPage, mIsSelf, PAGE_SIZE)
                .map(RemarkUtils.confessionRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.applyErrorHandling())
                .subscribeWith(new LoadingSubscriber<ConfessionList>() {
                    @Override
                    public void onNext(ConfessionList confessionList) {
                        // A null list is not passed to addData; the check below ends paging.
                        if (confessionList.beLoveDtoList != null) {
                            mAdapter.addData(confessionList.beLoveDtoList);
                        }
                        mAdapter.notifyDataSetChanged();

                        // A missing or empty page ends paging. Otherwise mPage advances, for
                        // example from 1 to 2, so the next request asks for the following page.
                        if (confessionList.beLoveDtoList == null || confessionList.beLoveDtoList.size() == 0) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mPage++;
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // mPage is left unchanged, so the next request asks for the same page
                        // again.
                        mAdapter.loadMoreFail();
                    }
                }));
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0.
        loadConfessions();
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

}
