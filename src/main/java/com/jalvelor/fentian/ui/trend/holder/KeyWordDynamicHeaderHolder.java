/*
 * Builds a header view listing hot dynamics for one keyword, chosen by the id given to the
 * constructor. Construction inflates and binds the layout, then attaches a horizontal list with an
 * empty adapter. loadHotTrends later requests that keyword's dynamics and replaces the adapter
 * contents. Tapping an item opens TrendDetailActivity for its dynamicId.
 */
package com.jalvelor.fentian.ui.trend.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.image.GlideImageLoader;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HotDynamicList;
import com.jalvelor.fentian.ui.trend.activity.KeyWordListActivity;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class KeyWordDynamicHeaderHolder {
    public static final String TAG = "TopicDetailHeaderHolder";

    private View headerView;

    @BindView(R.id.tv_more_hot)
    public TextView mTvMoreHot;
    @BindView(R.id.recycler_hot_trend)
    public RecyclerView mRecyclerHotTrend;

    /**
     * Declared without type arguments, so setNewData in loadHotTrends compiles against the raw
     * type. The element type is fixed by createAdapter.
     */
    private BaseQuickAdapter hotTrendAdapter;

    private KeyWordListActivity activity;

    /**
     * Kept from construction and sent unchanged with every hot-dynamics request.
     */
    private int keyWordId;

    public KeyWordDynamicHeaderHolder(KeyWordListActivity activity, int keyWordId) {
        this.activity = activity;
        this.keyWordId = keyWordId;
        // No parent is given, so the inflated view is detached until a caller places the result of
        // getView.
        headerView = View.inflate(activity, R.layout.layout_header_keyword, null);

        // The bound fields are null before this call, so it has to come before the layout manager
        // and adapter are set.
        ButterKnife.bind(this, headerView);

        mRecyclerHotTrend.setLayoutManager(new LinearLayoutManager(activity, RecyclerView
                .HORIZONTAL, false));
        hotTrendAdapter = createAdapter();
        mRecyclerHotTrend.setAdapter(hotTrendAdapter);
    }

    @NonNull
    private BaseQuickAdapter<HotDynamicList.DynamicHotListBean,
            BaseViewHolder> createAdapter() {
        List<HotDynamicList.DynamicHotListBean> datas = new ArrayList<>();
        BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder>(R
                        .layout.item_hot_dynamic, datas) {
                    @Override
                    public void convert(BaseViewHolder helper, HotDynamicList
                            .DynamicHotListBean item) {
                        ImageView imageView = helper.getView(R.id.item_iv_hot_dynamic);
                        // The audio badge is visible only for dynamicType 2. Setting it for every
                        // item keeps recycled rows from showing a stale badge.
                        helper.setVisible(R.id.tv_audio_type, item.dynamicType == 2);
                        // Here item.photo is passed without ImageUrls.resize480Url.
                        GlideImageLoader.loadWithError(mContext, item.photo, R.drawable.ic_load_none,
                                imageView);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter hands back its element untyped, so it is cast to the bean type used
                // in createAdapter.
                HotDynamicList.DynamicHotListBean item = (HotDynamicList
                        .DynamicHotListBean) adapter.getItem(position);
                TrendDetailActivity.startTrendDetail(activity, item.dynamicId, 1);
            }
        });
        return adapter;
    }

    public View getView() {
        return headerView;

    }

    public void loadHotTrends() {
        // Queries the hot dynamics for keyWordId. The subscription is passed to the activity's
        // addDisposable, and nothing in this holder disposes it.
        activity.addDisposable(
                activity.dataManager.getHotKeywordDynamics(keyWordId).compose(RxSchedulers.applySchedulers()).compose
                        (RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<HotDynamicList>() {
                            @Override
                            public void onNext(HotDynamicList data) {
                                // setNewData swaps the whole list, so each reload replaces the
                                // previous items.
                                hotTrendAdapter.setNewData(data.dynamicHotList);
                            }
                        })
        );
    }

}
