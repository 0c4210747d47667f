/*
 * Builds the header for a topic's detail screen. It has a background, a cover, a title and three
 * counters filled by bindTopic, plus a horizontal list of that topic's hot dynamics filled by
 * loadHotTrends. The constructor only inflates, binds and installs an empty adapter. The two
 * loading calls are independent and each can be made whenever the caller has the data or wants a
 * refresh. Both image sources and every list photo are passed through ImageUrls.resize480Url
 * before loading. Tapping a list item opens TrendDetailActivity for that item's dynamicId.
 */
package com.jalvelor.fentian.ui.trend.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HotDynamicList;
import com.jalvelor.fentian.module.bean.TopicDetailBean;
import com.jalvelor.fentian.ui.trend.activity.TopicDetailActivity;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailHeaderHolder {
    public static final String TAG = "TopicDetailHeaderHolder";

    private View headerView;

    @BindView(R.id.iv_topic_bg)
    public ImageView mIvTopicBg;
    @BindView(R.id.layout_header_bottom)
    public LinearLayout mLayoutHeaderBottom;
    @BindView(R.id.tv_more_hot)
    public TextView mTvMoreHot;
    @BindView(R.id.recycler_hot_trend)
    public RecyclerView mRecyclerHotTrend;
    @BindView(R.id.rl_paper_container)
    public RelativeLayout mRlPaperContainer;
    @BindView(R.id.tv_topic_title)
    public TextView mTvTopicTitle;
    @BindView(R.id.iv_topic_cover)
    public ImageView mIvTopicCover;
    @BindView(R.id.tv_join_cnt)
    public TextView mTvJoinCnt;
    @BindView(R.id.tv_content_cnt)
    public TextView mTvContentCnt;
    @BindView(R.id.tv_preview_num)
    public TextView mTvPreviewNum;

    /**
     * Empty after construction. Only loadHotTrends puts data in it.
     */
    private BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> hotTrendAdapter;

    private TopicDetailActivity activity;

    //话题ID
    private int topicId;

    /**
     * The topicId given here is the one sent by every later loadHotTrends call. There is no
     * setter, so showing another topic needs a new holder.
     */
    public TopicDetailHeaderHolder(TopicDetailActivity activity, int topicId) {
        this.activity = activity;
        this.topicId = topicId;
        // Inflated detached, with a null parent, so callers must place the view obtained from
        // getView.
        headerView = View.inflate(activity, R.layout.layout_header_topic_detail, null);

        // All ten @BindView fields are null until this runs, so it precedes the RecyclerView setup
        // below.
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
                        // The audio badge is shown only for dynamicType 2. It is set on every bind
                        // so recycled rows do not keep an old badge.
                        helper.setVisible(R.id.tv_audio_type, item.dynamicType == 2);
                        // item.photo goes through ImageUrls.resize480Url before loading, which the
                        // audio and keyword headers skip.
                        GlideImageLoader.loadWithError(mContext, ImageUrls.resize480Url(item.photo), R.drawable.ic_load_none,
                                imageView);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked element comes back untyped from getItem and is cast to the adapter's
                // bean type.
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
        // Requests the hot dynamics for topicId. The subscription is handed to the activity's
        // addDisposable rather than kept in this holder.
        activity.addDisposable(
                activity.dataManager.getHotTopicDynamics(topicId).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<HotDynamicList>() {
                            @Override
                            public void onNext(HotDynamicList data) {
                                // The adapter's list is replaced, not extended, so a refresh never
                                // duplicates items.
                                hotTrendAdapter.setNewData(data.dynamicHotList);
                            }
                        })
        );
    }

    public void bindTopic(TopicDetailBean bean) {
        // A null bean leaves every header view as it was, keeping any earlier content.
        if (bean != null) {
            // The same resized imgUrl feeds two views: a blurred copy fills the background and a
            // plain copy fills the cover.
            GlideImageLoader.loadBlurred(activity, ImageUrls.resize480Url(bean.imgUrl), mIvTopicBg);
            GlideImageLoader.loadSafely(activity, ImageUrls.resize480Url(bean.imgUrl), mIvTopicCover);
            // The title view shows the bean's about field.
            mTvTopicTitle.setText(bean.about);
            mTvContentCnt.setText(bean.contentNum);
            mTvJoinCnt.setText(bean.joinNum);
            mTvPreviewNum.setText(bean.pageViewNum);
        }
    }

}
