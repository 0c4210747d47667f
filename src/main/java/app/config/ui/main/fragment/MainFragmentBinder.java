/*
 * Wires the views of a MainFragment layout into the fragment's fields and sends clicks on five
 * views to the fragment's onViewClicked handlers. The constructor looks up each view by id through
 * the Finder and writes it into a target field. It also keeps its own reference to every clickable
 * view. unbind reverses all of this, and it may run only once, since a second call throws.
 */
package app.config.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.MainFragment;
import com.jalvelor.fentian.widget.AutoPollRecyclerView;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;

/**
 * 为 {@link MainFragment} 绑定视图和点击事件的 ButterKnife 绑定类。
 */
public class MainFragmentBinder<T extends MainFragment> implements Unbinder {
    /**
     * Public, and set to null by unbind; a null value marks these bindings as already released.
     */
    public T target;

    /**
     * These fields hold the clickable views so unbind can detach their listeners. Two of them,
     * rl_to_rank and main_tv_boy, have no matching fragment field.
     */
    private View viewMainIvFilter;
    private View viewRlToTop;
    private View viewMainTvHaiwai;
    private View viewRankView;
    private View viewMainTvBoy;

    /**
     * source is the root the Finder searches. Every lookup is required, so a missing id or a wrong
     * view type throws part-way, and the fields assigned before that point stay set.
     */
    public MainFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The quoted text only names the field in the exception message when main_indicator is
        // absent.
        target.mMainIndicator = finder.findRequiredViewAsType(source, R.id.main_indicator, "field 'mMainIndicator'", MagicIndicator.class);
        target.mViewPagerContainer = finder.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", ViewPager.class);
        target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.fl_root_container, "field 'mFrameLayout'", FrameLayout.class);
        // Uses an untyped lookup followed by castView because the same view gets the field and
        // also a click listener below.
        view = finder.findRequiredView(source, R.id.main_iv_filter, "field 'mIvFilter' and method 'onViewClicked'");
        target.mIvFilter = finder.castView(view, R.id.main_iv_filter, "field 'mIvFilter'", ImageView.class);
        viewMainIvFilter = view;
        // The anonymous listener holds the constructor's target parameter, not this.target, so
        // removing the listener in unbind is what drops that reference.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_to_top, "field 'mRelTop' and method 'onViewClicked'");
        target.mRelTop = finder.castView(view, R.id.rl_to_top, "field 'mRelTop'", RelativeLayout.class);
        viewRlToTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.main_tv_haiwai, "field 'mTvHaiwai' and method 'onViewClicked'");
        target.mTvHaiwai = finder.castView(view, R.id.main_tv_haiwai, "field 'mTvHaiwai'", TextView.class);
        viewMainTvHaiwai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerRank = finder.findRequiredViewAsType(source, R.id.recycler_rank, "field 'mRecyclerRank'", AutoPollRecyclerView.class);
        // rl_to_rank has no field on the fragment; only this binder keeps a reference to it,
        // for unbind.
        view = finder.findRequiredView(source, R.id.rl_to_rank, "method 'onViewClicked'");
        viewRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, this one calls the no-argument onViewClicked and does
                // not pass the clicked view.
                target.onViewClicked();
            }
        });
        // main_tv_boy is bound for its click only, so the fragment gets no field for it.
        view = finder.findRequiredView(source, R.id.main_tv_boy, "method 'onViewClicked'");
        viewMainTvBoy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind; the listener fields below would already be null and would throw
        // a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mMainIndicator = null;
        target.mViewPagerContainer = null;
        target.mFrameLayout = null;
        target.mIvFilter = null;
        target.mRelTop = null;
        target.mTvHaiwai = null;
        target.mRecyclerRank = null;

        // Each debounced listener captured target, so leaving it attached would keep the fragment
        // reachable from its views.
        viewMainIvFilter.setOnClickListener(null);
        viewMainIvFilter = null;
        viewRlToTop.setOnClickListener(null);
        viewRlToTop = null;
        viewMainTvHaiwai.setOnClickListener(null);
        viewMainTvHaiwai = null;
        viewRankView.setOnClickListener(null);
        viewRankView = null;
        viewMainTvBoy.setOnClickListener(null);
        viewMainTvBoy = null;

        // Cleared last so the guard above rejects any later unbind.
        this.target = null;
    }
}
