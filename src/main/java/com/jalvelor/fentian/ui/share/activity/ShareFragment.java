/*
 * Shows one tab of the invite screen, picked by the type argument: either the current user's
 * invited friends or a ranking by reward or by number of invitees. lazyLoad fetches data only when
 * the host ShareForMoneyActivity reports this tab's position as current, so each type constant
 * doubles as a tab index. Each response passes through the RxSchedulers transformers into a
 * LoadingSubscriber, whose onNext caches it, writes its number into mShareTvRank and rebuilds the
 * RecyclerView adapter. The rank dialog opened from layout_details changes the period and forces a
 * new ranking request through loadRank.
 */
package com.jalvelor.fentian.ui.share.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.MyInvitedPerson;
import com.jalvelor.fentian.module.bean.RanItemBean;
import com.jalvelor.fentian.module.bean.RankResponseData;
import com.jalvelor.fentian.module.bean.RewardResponseData;
import com.jalvelor.fentian.module.event.IMRelogIn;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;
import com.jalvelor.fentian.widget.dialog.RankDialog;
import com.jalvelor.fentian.widget.flowlayout.TextViewCheckable;

import java.util.List;

public class ShareFragment extends SimpleFragment {

    /**
     * These values are compared with the host activity's current position in lazyLoad, and
     * loadRank sends a ranking request only for TYPE_REWARD and TYPE_PEOPLES.
     */
    public static final int TYPE_REWARD = 0; //邀请奖励
    public static final int TYPE_PEOPLES = 1; //邀请人数
    public static final int TYPE_INVITED = 2; //邀请好友
    public static final int TYPE_DAY = 3;

    public static final String TAG = "ShareFragment";
    /**
     * Ranking kind passed to getRankingList for the reward tab and the people tab.
     */
    public static final String REWARD = "reward";
    public static final String PEOPLES = "peoples";
    @BindView(R.id.share_recycler)
    public RecyclerView mShareRecycler;
    @BindView(R.id.share_tv_rank)
    public TextView mShareTvRank;
    @BindView(R.id.share_tv_my_current_rank)
    public TextView mShareTvMyCurrentRank;
    @BindView(R.id.share_tv_rank_name)
    public TextView mShareTvRankName;
    private int type;
    @BindView(R.id.layout_share_rank)
    public RelativeLayout mLayoutShareRank;
    private BaseQuickAdapter<MyInvitedPerson, BaseViewHolder> invitedAdapter;
    private BaseQuickAdapter<RanItemBean, BaseViewHolder> rankAdapter;

    /**
     * Cached responses: while one is non-null, the matching tab skips its request when shown again
     * without a refresh. rankData serves TYPE_REWARD and peoplesRankData serves TYPE_PEOPLES.
     */
    private RewardResponseData rewardData;
    private RankResponseData rankData;
    private RankResponseData peoplesRankData;
    private ShareForMoneyActivity activity;
    private RankDialog rankDialog;
    /**
     * The last option picked in the rank dialog. It is passed back to the dialog so that it
     * reopens with that option checked.
     */
    private int checkedId = R.id.tv_rank_all;
    /**
     * Label shown above the ranking after the next response arrives. It starts as the all-time
     * title, matching the period 0 that lazyLoad requests first.
     */
    private String rankTitle = "总排行";

    /**
     * Stores type in the arguments Bundle under the key "type", which onCreate reads back, so the
     * fragment expects to be created through this factory.
     */
    public static ShareFragment newInstance(int type) {

        Bundle args = new Bundle();

        ShareFragment fragment = new ShareFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens an IM conversation with the clicked person's customerId. With an empty IM token it
     * shows the re-login toast and posts an IMRelogIn event on RxBus instead, and does not
     * navigate, so the user has to tap again afterwards.
     */
    private void onInvitedPersonClick(List inviteList, BaseQuickAdapter adapter, View view, int position) {
        //邀请的人数详情跳转
        final MyInvitedPerson person = (MyInvitedPerson) inviteList.get(position);
        if (TextUtils.isEmpty(MsApplication.imToken)) {
            ToastUtil.showTextShort(getString(R.string.tx_relog_in));
            RxBus.getDefault().post(new IMRelogIn());
            return;
        }

        NIMConversationActivity.start(context, person.customerId);
    }

    /**
     * Replaces the layout manager and adapter with fresh ones over list each time invited data
     * arrives. The footer is added only when the list has more than one entry, so an empty or
     * single-item list shows none.
     */
    private void setupInvitedList(List<MyInvitedPerson> list) {
        mShareRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        invitedAdapter = new BaseQuickAdapter<MyInvitedPerson, BaseViewHolder>(R.layout.item_my_invite_person, list) {

            @Override
            public void convert(BaseViewHolder helper, MyInvitedPerson item) {
                helper.setText(R.id.item_invite_ranking, item.no)
                        .setText(R.id.item_invite_tv_name, item.nickName)
                        .setText(R.id.item_invite_tv_time, item.registerDate);

                ImageView ivPraise = helper.getView(R.id.item_invite_iv);
                // The resized photo URL is loaded as a circle, with ic_no_choose shown if loading
                // fails.
                String url = ImageUrls.resize200Url(item.photo);
                GlideImageLoader.loadCircleWithError(mContext, url, R.drawable.ic_no_choose, ivPraise);

            }

        };
        if (list.size() > 1) {
            LogUtils2.debug(TAG, "invitedPerson.size() = " + list.size());
            invitedAdapter.addFooterView(View.inflate(context, R.layout.item_footer_share, null));
        }
        mShareRecycler.setAdapter(invitedAdapter);

        // The click handler indexes into the list captured here, which is the same list that backs
        // the adapter, so positions line up.
        invitedAdapter.setOnItemClickListener((adapter, view, position) -> onInvitedPersonClick(list, adapter, view, position));
    }

    /**
     * Uses the same rebuild pattern as setupInvitedList and serves both ranking tabs, so the rows
     * it binds depend on the current type.
     */
    private void setupRankList(List<RanItemBean> list) {
        mShareRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rankAdapter = new BaseQuickAdapter<RanItemBean, BaseViewHolder>(R.layout.item_invite_list, list) {

            @Override
            public void convert(BaseViewHolder helper, RanItemBean item) {

                String number;
                // Both branches format the same reward field, and only the string template
                // differs: the people tab shows it through invite_person_num.
                if (type == TYPE_REWARD) {
                    number = getString(R.string.reward_num, item.reward);
                } else {
                    number = getString(R.string.invite_person_num, item.reward);
                }

                helper.setText(R.id.item_invite_ranking, item.no)
                        .setText(R.id.item_invite_tv_num, number);

                ImageView ivPraise = helper.getView(R.id.item_invite_iv);
                String url = ImageUrls.resize200Url(item.photo);
                GlideImageLoader.loadCircleWithError(mContext, url, R.drawable.ic_no_choose, ivPraise);

            }
        };
        if (list.size() > 1) {
            LogUtils2.debug(TAG, "rankListBean.size() = " + list.size());
            rankAdapter.addFooterView(View.inflate(context, R.layout.item_footer_share, null));
        }
        mShareRecycler.setAdapter(rankAdapter);
    }

    /**
     * day selects the ranking period (0 all, 1 month, 2 week, 3 day, as mapped in onViewClicked),
     * and refresh forces a request even when a cached response exists. For any other type nothing
     * happens. Example: on the reward tab lazyLoad calls loadRank(0, false); the first time
     * rankData is null, so the all-time ranking is fetched, and later visits keep the list already
     * shown.
     */
    private void loadRank(int day, boolean refresh) {
        //排行去获取数据
        if (type == TYPE_REWARD) {
            if (refresh || rankData == null) {
                // Shows the rank header, which lazyLoad hides on the invited tab.
                mLayoutShareRank.setVisibility(View.VISIBLE);
                addDisposable(dataManager.getRankingList(REWARD, day)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<RankResponseData>() {
                            @Override
                            public void onNext(RankResponseData value) {
                                rankData = value;
                                //更新排行列表
                                mShareTvRank.setText(value.number);

                                setupRankList(value.rankingList);
                                // rankTitle is read when the response arrives, so it shows the
                                // option chosen in the dialog that started this request.
                                mShareTvRankName.setText(rankTitle);
                            }
                        }));
            }
        }
        if (type == TYPE_PEOPLES) {
            if (refresh || peoplesRankData == null) {
                mLayoutShareRank.setVisibility(View.VISIBLE);
                addDisposable(dataManager.getRankingList(PEOPLES, day)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<RankResponseData>() {
                            @Override
                            public void onNext(RankResponseData value) {

                                peoplesRankData = value;
                                //更新排行列表
                                mShareTvRank.setText(value.number);

                                setupRankList(value.rankingList);
                                mShareTvRankName.setText(rankTitle);
                            }
                        }));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getArguments().getInt("type");
        LogUtils2.debug(TAG, "type = " + type);

        // The cast ties this fragment to ShareForMoneyActivity, whose getCurrentPosition lazyLoad
        // needs.
        activity = (ShareForMoneyActivity) getActivity();
    }

    /**
     * 弹出排行的对话框
     */
    @OnClick(R.id.layout_details)
    public void onViewClicked() {

        String title = type == TYPE_REWARD ? "奖励排行" : "人数排行";

        rankDialog = DialogUtils.showRankDialog(context, title, checkedId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextViewCheckable text = (TextViewCheckable) v;
                // checkedId is saved before the request starts, so the dialog preselects this
                // option next time even if loading fails.
                checkedId = text.getId();
                text.toggle();
                // Each option sets its title and calls loadRank with refresh true, which bypasses
                // the cache. For example, tapping tv_rank_week sets the week title and calls
                // loadRank(2, true). An unmatched id only closes the dialog.
                switch (text.getId()) {
                    case R.id.tv_rank_all: {
                        rankTitle = getString(R.string.rank_all);
                        loadRank(0, true);
                    }
                    break;
                    case R.id.tv_rank_month: {
                        rankTitle = getString(R.string.rank_month);
                        loadRank(1, true);
                    }
                    break;
                    case R.id.tv_rank_week: {
                        rankTitle = getString(R.string.rank_week);
                        loadRank(2, true);
                    }
                    break;
                    case R.id.tv_rank_day: {
                        rankTitle = getString(R.string.rank_day);
                        loadRank(3, true);
                    }
                    break;
                    default:
                        break;
                }

                // The dialog closes after any option tap, including ids that match no case.
                DialogUtils.dismissDialog(rankDialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(rankDialog);
            }
        });

    }

    /**
     * Loads only when the host activity's current position equals this fragment's type. The
     * invited tab fetches once, while rewardData is null; every other case calls loadRank without
     * refresh, which uses its own cache and does nothing for the invited type. Exceptions thrown
     * while starting a load are printed and swallowed.
     */
    @Override
    public void lazyLoad() {

        try {
            if (activity != null) {
                int currentPosition = activity.getCurrentPosition();
                if (currentPosition == type) {
                    //邀请好友
                    if (type == TYPE_INVITED && rewardData == null) {
                        // The ranking header does not apply to the invited list, so it is hidden
                        // here.
                        mLayoutShareRank.setVisibility(View.GONE);
                        addDisposable(dataManager.getMyInvitedList()
                                .compose(RxSchedulers.applySchedulers())
                                .compose(RxSchedulers.handleResult())
                                .subscribeWith(new LoadingSubscriber<RewardResponseData>() {
                                    @Override
                                    public void onNext(RewardResponseData value) {
                                        rewardData = value;
                                        mShareTvRank.setText(value.number);
                                        setupInvitedList(value.myInvitedList);
                                    }
                                }));
                    } else {
                        //排行
                        loadRank(0, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
