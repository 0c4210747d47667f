/*
 * Builds the header of the trend list. It has two horizontal lists: hot dynamics and recommended
 * topics. The constructor inflates the layout, then initViews binds the views, installs both empty
 * adapters, hides the arrow and immediately starts both requests through loadData. Each request's
 * onNext replaces its own adapter's data and does not touch the other list. Tapping a dynamic
 * opens TrendDetailActivity for its dynamicId, tapping a topic launches TopicDetailActivity with
 * its topicId, and the "more topics" text starts MoreTopicActivity. The SkinActivity given to the
 * constructor supplies the context, the data manager and the holder for both subscriptions.
 */
package com.jalvelor.fentian.ui.trend.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HotDynamicList;
import com.jalvelor.fentian.module.bean.TopicRecommendBean;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.trend.activity.MoreTopicActivity;
import com.jalvelor.fentian.ui.trend.activity.TopicDetailActivity;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TrendListHeaderHolder {
    private View headerView;

    @BindView(R.id.iv_arrow)
    public ImageView mIvArrow;
    @BindView(R.id.tv_more_hot)
    public TextView mTvMoreHot;
    @BindView(R.id.recycler_hot_trend)
    public RecyclerView mRecyclerHotTrend;
    @BindView(R.id.recycler_hot_topic)
    public RecyclerView mRecyclerHotTopic;
    @BindView(R.id.tv_more_topic)
    public TextView mTvMoreTopic;

    /**
     * Filled only by the onNext of loadHotTrends, which swaps in the dynamicHotList it receives.
     */
    private BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> hotTrendAdapter;
    /**
     * Filled only by the onNext of loadHotTopics, which swaps in the list from the topic
     * recommendation response.
     */
    private BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> hotTopicAdapter;

    private SkinActivity activity;

    public TrendListHeaderHolder(SkinActivity activity) {
        this.activity = activity;
        // Unlike the other header holders, construction goes on to initViews, which already starts
        // network requests. Creating this holder is enough to trigger a load.
        headerView = View.inflate(activity, R.layout.layout_heade_trend_list, null);
        initViews();
    }

    @NonNull
    private BaseQuickAdapter<HotDynamicList.DynamicHotListBean,
            BaseViewHolder> createHotTrendAdapter() {
        List<HotDynamicList.DynamicHotListBean> datas = new ArrayList<>();
        BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder>(R
                        .layout.item_hot_dynamic, datas) {
                    @Override
                    public void convert(BaseViewHolder helper, HotDynamicList
                            .DynamicHotListBean item) {
                        ImageView imageView = helper.getView(R.id.item_iv_hot_dynamic);
                        // Badge visible only for dynamicType 2. It is set on every bind because
                        // rows are recycled.
                        helper.setVisible(R.id.tv_audio_type, item.dynamicType == 2);
                        // The photo URL goes through ImageUrls.resize480Url first, with
                        // ic_load_none as the error image.
                        GlideImageLoader.loadWithError(mContext, ImageUrls.resize480Url(item.photo), R.drawable.ic_load_none,
                                imageView);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns an untyped element, so it is cast to the dynamic bean type of
                // this adapter.
                HotDynamicList.DynamicHotListBean item = (HotDynamicList
                        .DynamicHotListBean) adapter.getItem(position);
                TrendDetailActivity.startTrendDetail(activity, item.dynamicId, 1);
            }
        });
        return adapter;
    }

    @NonNull
    private BaseQuickAdapter<TopicRecommendBean.ListBean,
            BaseViewHolder> createHotTopicAdapter() {
        List<TopicRecommendBean.ListBean> datas = new ArrayList<>();
        BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder>(R.layout
                        .item_rec_topic, datas) {
                    @Override
                    public void convert(BaseViewHolder helper, TopicRecommendBean.ListBean
                            item) {
                        // An empty or null title leaves the view blank. Otherwise the title is
                        // formatted through the topic_area string resource. An empty slogan is
                        // likewise shown as "".
                        helper.setText(R.id.tv_topic_title,
                                TextUtils.isEmpty(item.title) ? "" : mContext.getString(R
                                        .string.topic_area, item.title))
                                .setText(R.id.tv_topic_content, TextUtils.isEmpty(item.slogan) ?
                                        "" : item.slogan);
                        ImageView topicBac = helper.getView(R.id.iv_topic_bac);
                        // An empty or null imgUrl becomes "", so an item without an image is still
                        // given to the loader. A non-empty one goes through resizeBanner480Url.
                        String imgUrl = !TextUtils.isEmpty(item.imgUrl) ? ImageUrls.resizeBanner480Url(item
                                .imgUrl) : "";
                        GlideImageLoader.loadSafely(mContext, imgUrl, topicBac);
                        ImageView labelBac = helper.getView(R.id.iv_label);
                        // Both branches set visibility because recycled rows would otherwise keep
                        // the label of the previous topic. An item with labelUrl shows it, and an
                        // item without one hides the view as GONE, so it takes no space.
                        if (!TextUtils.isEmpty(item.labelUrl)) {
                            GlideImageLoader.loadSafely(mContext, item.labelUrl, labelBac);
                            labelBac.setVisibility(View.VISIBLE);
                        } else {
                            labelBac.setVisibility(View.GONE);
                        }
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast back to the topic bean so its topicId can be passed to
                // TopicDetailActivity.launch.
                TopicRecommendBean.ListBean item = (TopicRecommendBean.ListBean) adapter.getItem
                        (position);
                TopicDetailActivity.launch(activity, item.topicId);
            }
        });
        return adapter;
    }


    private void initViews() {
        // Fills all five @BindView fields. It must come before the layout managers and adapters
        // are set on the two RecyclerViews.
        ButterKnife.bind(this, headerView);
        mRecyclerHotTrend.setLayoutManager(new LinearLayoutManager(activity, RecyclerView
                .HORIZONTAL, false));
        hotTrendAdapter = createHotTrendAdapter();
        mRecyclerHotTrend.setAdapter(hotTrendAdapter);

        hotTopicAdapter = createHotTopicAdapter();
        mRecyclerHotTopic.setLayoutManager(new LinearLayoutManager(activity, RecyclerView
                .HORIZONTAL, false));
        mRecyclerHotTopic.setAdapter(hotTopicAdapter);

        // loadData comes last, after both adapters are assigned, because each onNext writes into
        // its adapter.
        mIvArrow.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Both texts are routed here, but only tv_more_topic has a branch, which opens
     * MoreTopicActivity.
     */
    @OnClick({R.id.tv_more_topic, R.id.tv_more_hot})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_more_topic) {
            activity.startActivity(new Intent(activity, MoreTopicActivity.class));
        }
    }

    public View getView() {
        return headerView;
    }


    /**
     * Starts the two independent requests. Each reaches its own adapter, so their completion order
     * does not matter. The method is public, so callers can also use it to refresh both lists.
     */
    public void loadData() {
        loadHotTrends();
        loadHotTopics();
    }

    private void loadHotTrends() {
        // Requests the general hot dynamics list. The subscription is handed to the activity's
        // addDisposable and never disposed here.
        activity.addDisposable(
                activity.dataManager.getHotDynamicList().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<HotDynamicList>() {
                            @Override
                            public void onNext(HotDynamicList data) {
                                hotTrendAdapter.setNewData(data.dynamicHotList);
                            }
                        })
        );
    }

    private void loadHotTopics() {
        // Requests the recommended topics, with the subscription also passed to the activity's
        // addDisposable.
        activity.addDisposable(
                activity.dataManager.getTopicDynamicRecommend().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<TopicRecommendBean>() {
                            @Override
                            public void onNext(TopicRecommendBean data) {
                                // setNewData replaces the topic list, so a repeated loadData shows
                                // only the newest recommendations.
                                hotTopicAdapter.setNewData(data.list);
                            }
                        })
        );
    }


}
