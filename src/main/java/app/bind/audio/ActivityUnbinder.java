/*
 * Binds the TrendMsgListActivity layout into the activity's public view fields and routes clicks
 * on the back view to its no-argument onViewClicked, then undoes both in unbind. The constructor
 * resolves each id through the Butter Knife Finder in order and throws on the first missing or
 * mistyped view. unbind may run only once, because it clears target and a second call throws.
 */
package app.bind.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.TrendMsgListActivity;

/**
 * This class sits in another package, so each field it writes and onViewClicked() must be public
 * on the activity or on subclass T.
 */
public class ActivityUnbinder<T extends TrendMsgListActivity> implements Unbinder {
    public T target;
    private View viewIvReturn;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // The back view is fetched untyped and then cast, so one instance serves as the field, the
        // listener host and the handle that unbind needs.
        View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
        target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
        this.viewIvReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
        target.mTrendMsgRecycler = finder.findRequiredViewAsType(source, R.id.trend_msg_recycler, "field 'mTrendMsgRecycler'", RecyclerView.class);
        target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mIvReturn = null;
        t.mTvTitle = null;
        t.mIvTitle = null;
        t.mTvRight = null;
        t.mIvTitleRight = null;
        t.mRlLayout = null;
        t.mTrendMsgRecycler = null;
        t.mSwLayout = null;
        // The listener captures target, so detaching it removes the view's path back to the
        // activity.
        this.viewIvReturn.setOnClickListener(null);
        this.viewIvReturn = null;
        this.target = null;
    }
}
