package com.jalvelor.fentian.ui.ranking.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.rx.RxSchedulers;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.RankListBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.ranking.adapter.RankIndexAdapter;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * One ranking list of RankFragment: position 0 to 5 is the guard, tycoon, gift, confession, charm
 * or diamond ranking (rank types 101 to 106). A row opens that user's profile.
 */
public class RankIndexFragment extends SimpleFragment {

    public static final String TAG = "RankIndexFragment";
    private static final String ARG_POSITION = "position";
    /**
     * The period asked of the server; 1 is the day list.
     */
    public static final int TYPE_DAY = 1;

    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingLayout;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView mRcvList;

    private int position;
    private int currentType = TYPE_DAY;
    private RankIndexAdapter adapter;

    public static RankIndexFragment newInstance(int position) {
        RankIndexFragment fragment = new RankIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments() == null ? 0 : getArguments().getInt(ARG_POSITION);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_index;
    }

    /**
     * The period shown in this list.
     */
    public int getCurrentType() {
        return currentType;
    }

    @Override
    public void lazyLoad() {
        adapter = new RankIndexAdapter(new ArrayList<RankListBean.ListEntity>(), RankFragment.getRankTypeByPosition(position));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int index) {
                RankListBean.ListEntity item = adapter.getItem(index);
                if (item != null) {
                    CustomerInfoActivity.start(context, item.customerId, false);
                }
            }
        });
        mRcvList.setLayoutManager(new LinearLayoutManager(context));
        mRcvList.setAdapter(adapter);
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRanking();
            }
        });
        mLoadingLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadRanking();
            }
        });
        mLoadingLayout.startLoading();
        loadRanking();
    }

    private Flowable<HttpResponse<RankListBean>> rankingRequest() {
        switch (RankFragment.getRankTypeByPosition(position)) {
            case RankFragment.RANK_TYPE_1:
                return dataManager.getLocalTycoonRanking(currentType);
            case RankFragment.RANK_TYPE_2:
                return dataManager.getGiftRanking(currentType);
            case RankFragment.RANK_TYPE_3:
                return dataManager.getLoveRanking(currentType);
            case RankFragment.RANK_TYPE_4:
                return dataManager.getCharmRanking(currentType);
            case RankFragment.RANK_TYPE_5:
                return dataManager.getDiamondRanking(currentType);
            default:
                return dataManager.getGuardRanking(currentType);
        }
    }

    private void loadRanking() {
        addDisposable(rankingRequest()
                .compose(RxSchedulers.<HttpResponse<RankListBean>>applySchedulers())
                .compose(RxSchedulers.<RankListBean>handleResult())
                .subscribeWith(new LoadingSubscriber<RankListBean>() {
                    @Override
                    public void onNext(RankListBean rankListBean) {
                        mSwLayout.setRefreshing(false);
                        mLoadingLayout.setSuccess();
                        adapter.setNewData(rankListBean.list == null
                                ? new ArrayList<RankListBean.ListEntity>() : rankListBean.list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mSwLayout.setRefreshing(false);
                        mLoadingLayout.setLoadingFailed(e.getDisplayMessage());
                    }
                }));
    }
}
