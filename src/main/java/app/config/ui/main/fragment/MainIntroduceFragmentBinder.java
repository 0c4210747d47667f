/*
 * Binds a MainIntroduceFragment's banner, recycler lists, scroll view, refresh layout and header
 * views to its fields, and forwards clicks from eight views to the fragment. Clicks on the two
 * "more" labels go to onViewClicked. Search, the four container views and rank_view go to onClick,
 * and each handler receives the clicked view. The constructor stores every clickable view. unbind
 * nulls the fields, detaches the eight listeners and then clears target; a second unbind throws.
 */
package app.config.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.MainIntroduceFragment;
import com.jalvelor.fentian.widget.AutoPollRecyclerView;
import com.jalvelor.fentian.widget.convenientbanner.ConvenientBanner;

/**
 * 为 {@link MainIntroduceFragment} 绑定视图和点击事件的 ButterKnife 绑定类。
 */
public class MainIntroduceFragmentBinder<T extends MainIntroduceFragment>  implements Unbinder {
    /**
     * Set to null by unbind; the guard at the top of unbind checks for that null.
     */
    public T target;

    /**
     * One field per clickable view. Four of them, the three mei containers and rank_view, have no
     * fragment field, so only this binder can detach their listeners.
     */
    private View viewTvMoreHot;
    private View viewTvMoreTopic;
    private View viewTvSearch;
    private View viewLlBoyContainer;
    private View viewLlMeiVoiceContainer;
    private View viewLlMeiMeetContainer;
    private View viewLlMeiRankContainer;
    private View viewRankView;

    /**
     * Each lookup is required. If an id is missing or a view has the wrong type, the Finder throws
     * and the fields assigned before that point stay set.
     */
    public MainIntroduceFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mMainFragmentBanner = finder.findRequiredViewAsType(source, R.id.main_fragment_banner, "field 'mMainFragmentBanner'", ConvenientBanner.class);
        // MainFragmentBinder binds the same recycler_rank id, but each binder searches only its
        // own source root.
        target.mRecyclerRank = finder.findRequiredViewAsType(source, R.id.recycler_rank, "field 'mRecyclerRank'", AutoPollRecyclerView.class);
        // Looked up untyped first because the same view fills mTvMoreHot and also gets the click
        // listener.
        view = finder.findRequiredView(source, R.id.tv_more_hot, "field 'mTvMoreHot' and method 'onViewClicked'");
        target.mTvMoreHot = finder.castView(view, R.id.tv_more_hot, "field 'mTvMoreHot'", TextView.class);
        viewTvMoreHot = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until
        // the main thread re-enables them after the current event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field mIvMoreHot is bound to the iv_arrow id; it is view-only and gets no listener.
        target.mIvMoreHot = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvMoreHot'", ImageView.class);
        target.mRecyclerHotTrend = finder.findRequiredViewAsType(source, R.id.recycler_hot_trend, "field 'mRecyclerHotTrend'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.tv_more_topic, "field 'mTvMoreTopic' and method 'onViewClicked'");
        target.mTvMoreTopic = finder.castView(view, R.id.tv_more_topic, "field 'mTvMoreTopic'", TextView.class);
        viewTvMoreTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerHotTopic = finder.findRequiredViewAsType(source, R.id.recycler_hot_topic,  "field 'mRecyclerHotTopic'", RecyclerView.class);
        target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nest_scrollview,  "field 'mNestedScrollView'", NestedScrollView.class);
        target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
        // Bound as a plain View, so no cast or type check is made for bg_view.
        target.mBgView = finder.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
        // From here on, clicks go to onClick instead of onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_boy_container, "field 'mBoyContainer' and method 'onClick'");
        target.mBoyContainer = finder.castView(view, R.id.ll_boy_container, "field 'mBoyContainer'", LinearLayout.class);
        viewLlBoyContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
        // The mei containers are bound for clicks only and are never assigned to the fragment.
        view = finder.findRequiredView(source, R.id.ll_mei_voice_container, "method 'onClick'");
        viewLlMeiVoiceContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mei_meet_container, "method 'onClick'");
        viewLlMeiMeetContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mei_rank_container, "method 'onClick'");
        viewLlMeiRankContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rank_view is a different id from recycler_rank above, and it too is click-only.
        view = finder.findRequiredView(source, R.id.rank_view, "method 'onClick'");
        viewRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here before it can touch the already-null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All thirteen view fields set by the constructor are cleared here.
        target.mMainFragmentBanner = null;
        target.mRecyclerRank = null;
        target.mTvMoreHot = null;
        target.mIvMoreHot = null;
        target.mRecyclerHotTrend = null;
        target.mTvMoreTopic = null;
        target.mRecyclerHotTopic = null;
        target.mNestedScrollView = null;
        target.mRcvList = null;
        target.mBgView = null;
        target.mTvSearch = null;
        target.mBoyContainer = null;
        target.mSwLayout = null;

        // Each listener captured the constructor's target, so removing it stops the views from
        // keeping the fragment alive.
        viewTvMoreHot.setOnClickListener(null);
        viewTvMoreHot = null;
        viewTvMoreTopic.setOnClickListener(null);
        viewTvMoreTopic = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewLlBoyContainer.setOnClickListener(null);
        viewLlBoyContainer = null;
        viewLlMeiVoiceContainer.setOnClickListener(null);
        viewLlMeiVoiceContainer = null;
        viewLlMeiMeetContainer.setOnClickListener(null);
        viewLlMeiMeetContainer = null;
        viewLlMeiRankContainer.setOnClickListener(null);
        viewLlMeiRankContainer = null;
        viewRankView.setOnClickListener(null);
        viewRankView = null;

        // Cleared last, because the guard above depends on it.
        this.target = null;
    }
}
