/*
 * Loads recommended topics and shows their titles as tags in a flow layout limited to one
 * selection. On confirm, it opens ReleaseTopicTrendActivity with the chosen topic's title and id.
 * It also listens on RxBus for FinishChooseTopicEvent and closes when one arrives. A selected tag
 * index is used directly as an index into topics, so the tag titles must stay in the same order as
 * topics.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.view.View;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.TopicRecommendBean;
import com.jalvelor.fentian.module.event.FinishChooseTopicEvent;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.flowlayout.FlowLayout;
import com.jalvelor.fentian.widget.flowlayout.TagAdapter;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用于加载选择话题的
 */
public class ChooseTopicActivity extends SimpleActivity   {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.flowLayout)
    public TagFlowLayout mFlowLayout;
    private List<TopicRecommendBean.ListBean> topics;
    /**
     * Holds every loaded topic's title in the order of topics and backs the tag adapter, whatever
     * its name suggests.
     */
    private ArrayList<String> selectedTopicTitles = new ArrayList<>();
    private TagAdapter<String> topicAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_topic;
    }

    @Override
    public void initView2() {
        // Limits the layout to one selected tag, so the confirm loop sees at most one index.
        mFlowLayout.setMaxSelectCount(1);
        addDisposable(trendApi.getTopicDynamicRecommend()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<TopicRecommendBean>() {
                    @Override
                    public void onNext(TopicRecommendBean topicRecommendBean) {
                        setupTopics(topicRecommendBean);
                    }
                }));
        mTvTitle.setText("选择话题");
        // Lets another screen close this one by posting FinishChooseTopicEvent; the subscription
        // is registered with addDisposable alongside the topic request.
        addDisposable(RxBus.getDefault().toFlowable(FinishChooseTopicEvent.class).subscribeWith(new LoadingSubscriber<FinishChooseTopicEvent>() {
            @Override
            public void onNext(FinishChooseTopicEvent finishChooseTopicEvent) {
                finish();
            }
        }));
    }

    private void setupTopics(TopicRecommendBean bean) {
        topics = bean.list;
        if (bean != null && topics != null) {
            // Titles are added in list order, so tag i corresponds to topics.get(i).
            for (TopicRecommendBean.ListBean topic : topics) {
                selectedTopicTitles.add(topic.title);
            }
        }
        topicAdapter = new TagAdapter<String>(selectedTopicTitles) {
            @Override
            public View getView(FlowLayout flowLayout, int i, String s) {
                TextView textView = (TextView) View.inflate(activity, R.layout.layout_flow, null);
                textView.setText(s);
                return textView;
            }
        };
        // An empty selection set means no tag starts selected.
        Set<Integer> set = new HashSet<>();
        topicAdapter.setSelectedList(set);
        mFlowLayout.setAdapter(topicAdapter);
    }

    @OnClick({R.id.iv_return, R.id.btn_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_ensure:
                Set<Integer> selectedList = mFlowLayout.getSelectedList();
                // A -1 entry is dropped so it is never used as an index into topics.
                selectedList.remove(-1);
                // When nothing is selected the loop leaves this fresh ListBean in place, and a
                // topicId of 0 stops below with a toast prompt.
                TopicRecommendBean.ListBean recommendBean = new TopicRecommendBean.ListBean();;
                for (Integer integer : selectedList) {
                    recommendBean = topics.get(integer);
                }
                int topicId = recommendBean.topicId;
                if (topicId == 0) {
                    ToastUtil.showTextLong("请先选择一个你感兴趣的话题");
                    return;
                }
                // The title and id are passed on; this activity stays open until back is pressed
                // or a FinishChooseTopicEvent arrives.
                ReleaseTopicTrendActivity.launch(activity, recommendBean.title, topicId);
                break;
        }
    }
}
