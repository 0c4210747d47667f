/*
 * Builds a header view whose horizontal list shows hot audio dynamics taken from the activity's
 * data manager. The constructor inflates the layout, fills the annotated views through ButterKnife
 * and installs an empty adapter. The list stays empty until a caller runs loadHotTrends. Tapping
 * an item opens TrendDetailActivity for that item's dynamicId. The activity supplies the context,
 * the data manager and the place where the request's subscription is kept.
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
import com.jalvelor.fentian.ui.trend.activity.AudioDynamicActivity;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AudioDynamicHeaderHolder {
    public static final String TAG = "TopicDetailHeaderHolder";

    private View headerView;

    @BindView(R.id.tv_more_hot)
    public TextView mTvMoreHot;
    @BindView(R.id.recycler_hot_trend)
    public RecyclerView mRecyclerHotTrend;

    /**
     * Starts with an empty list. Only loadHotTrends fills it, by swapping in the server list with
     * setNewData.
     */
    private BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> hotTrendAdapter;

    private AudioDynamicActivity activity;


    public AudioDynamicHeaderHolder(AudioDynamicActivity dynamicActivity) {
        this.activity = dynamicActivity;

        // Inflated with a null parent, so the view is not attached anywhere here; callers obtain
        // it through getView.
        headerView = View.inflate(dynamicActivity, R.layout.layout_header_audio_dynamic, null);

        // Must run after inflation and before any use of mRecyclerHotTrend, because the @BindView
        // fields stay null until ButterKnife fills them from headerView.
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
                        // The audio badge is shown only when dynamicType is 2 and hidden
                        // otherwise. Both cases are set on every bind because recycled rows keep
                        // their last state.
                        helper.setVisible(R.id.tv_audio_type, item.dynamicType == 2);
                        // Here item.photo is passed as is, unlike the topic and trend list
                        // headers, which pass it through ImageUrls.resize480Url first.
                        GlideImageLoader.loadWithError(mContext, item.photo, R.drawable.ic_load_none,
                                imageView);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns an untyped element, so it is cast back to the bean type this
                // adapter was built with.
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
        // The request passes through both RxSchedulers transformers, and the subscription goes to
        // activity.addDisposable instead of being kept here, so this holder never disposes it
        // itself.
        activity.addDisposable(
                activity.dataManager.getHotVoiceDynamics().compose(RxSchedulers.applySchedulers()).compose
                        (RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<HotDynamicList>() {
                            @Override
                            public void onNext(HotDynamicList data) {
                                // Replaces rather than appends to the adapter's data, so a
                                // repeated call shows only the latest result.
                                hotTrendAdapter.setNewData(data.dynamicHotList);
                            }
                        })
        );
    }

}
