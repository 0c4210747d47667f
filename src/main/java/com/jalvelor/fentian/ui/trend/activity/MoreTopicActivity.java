/*
 * Shows a pull-to-refresh list of topics from trendApi.getTopicList, with recommended topics
 * first, and opens TopicDetailActivity with a tapped topic's id. initView2 builds the adapter over
 * a list that populateTopics later clears and refills, then makes the first request. Each
 * pull-to-refresh repeats the request. Success and failure both end the refresh spinner, and
 * failure also shows the error's display message as a toast.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.TopicListBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.trend.adapter.TopicListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreTopicActivity extends SimpleActivity {

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.sw_view)
    public SwipeRefreshLayout mSwView;
    @BindView(R.id.topic_list_recycler)
    public RecyclerView mTopicListRecycler;
    /**
     * A single list object shared with the adapter; populateTopics clears and refills it instead
     * of replacing it.
     */
    private List<TopicListBean.TopicListData> topics;
    private TopicListAdapter topicAdapter;

    private void initRefreshLayout() {
        mSwView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        mSwView.setColorSchemeColors(activity.getResources().getColor(R.color.main_blue));
    }

    /**
     * Either part of the response may be null and is then skipped. For example, 2 recommended and
     * 5 regular topics give 7 rows with the recommended pair on top. The empty view is installed
     * only when both parts add nothing.
     */
    private void populateTopics(TopicListBean response) {
        topics.clear();
        if (response.recommendTopicList != null) {
            topics.addAll(response.recommendTopicList);
        }
        if (response.topicList != null) {
            topics.addAll(response.topicList);
        }
        topicAdapter.setNewData(topics);
        if (topics.size() == 0) {
            topicAdapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
        }
    }

    private void requestData() {
        addDisposable(trendApi.getTopicList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<TopicListBean>() {
                    @Override
                    public void onNext(TopicListBean topicListBean) {
                        populateTopics(topicListBean);
                        // The spinner is cleared after the rows are in place, for the first load
                        // and for each pull-to-refresh alike.
                        mSwView.setRefreshing(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showTextShort(e.getDisplayMessage());
                        mSwView.setRefreshing(false);
                    }
                }));
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.topic));
        initRefreshLayout();
        // The spinner is turned on by hand because the first load does not come from a pull
        // gesture.
        mSwView.setRefreshing(true);
        mTopicListRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The list and adapter must exist before requestData, because its result goes through
        // populateTopics.
        topics = new ArrayList<>();
        topicAdapter = new TopicListAdapter(topics);
        mTopicListRecycler.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read back from the adapter and its id passed to the detail
                // screen.
                TopicListBean.TopicListData data = (TopicListBean.TopicListData) adapter.getItem(position);
                TopicDetailActivity.launch(activity, data.id);
            }
        });
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_topic;
    }
}
