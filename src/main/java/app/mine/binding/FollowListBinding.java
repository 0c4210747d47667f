/*
 * Binds the follow-list screen's views into FollowListActivity fields when the binding is
 * constructed, and sends back-button clicks to the activity's no-argument onViewClicked. unbind
 * undoes the same bindings and clears target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.FollowListActivity;

/**
 * 我的关注以及我的粉丝列表的ButterKnife绑定
 */
public class FollowListBinding<T extends FollowListActivity> implements Unbinder {
    public T target;

    private View returnView;

    public FollowListBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The return view is looked up once and used twice: it is cast into mIvReturn and given
        // the click listener. The description string names both uses in the error findRequiredView
        // raises when the id is missing.
        view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
        target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBlacklistRecycler = finder.findRequiredViewAsType(source, R.id.blacklist_recycler, "field 'mBlacklistRecycler'", RecyclerView.class);
        target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvReturn = null;
        target.mTvTitle = null;
        target.mBlacklistRecycler = null;
        target.mSwLayout = null;

        // The listener is removed before the reference is dropped, so the view no longer holds a
        // callback into the activity.
        returnView.setOnClickListener(null);
        returnView = null;

        this.target = null;
    }


}
