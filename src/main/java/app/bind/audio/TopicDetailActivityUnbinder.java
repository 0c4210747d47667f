/*
 * Binds the TopicDetailActivity title, top back view, list and refresh layout into the activity's
 * public fields, attaches debounced click listeners to three views, and undoes both in unbind. The
 * activity needs two overloads of onViewClicked: the top back view calls the no-argument one,
 * while iv_return and iv_release call the one taking the clicked View. unbind may run once; it
 * clears target last, so a repeat call throws.
 */
package app.bind.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.TopicDetailActivity;

public class TopicDetailActivityUnbinder<T extends TopicDetailActivity> implements Unbinder {
    public T target;
    private View viewIvReturnTop;
    private View viewIvReturn;
    private View viewIvRelease;

    public TopicDetailActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // If iv_return_top is absent, findRequiredView fails with a message built from the
        // description string, before any of the later fields are set.
        View view = finder.findRequiredView(source, R.id.iv_return_top, "field 'mIvReturnTop' and method 'onViewClicked'");
        target.mIvReturnTop = finder.castView(view, R.id.iv_return_top, "field 'mIvReturnTop'", ImageView.class);
        this.viewIvReturnTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTopicDetailRecycler = finder.findRequiredViewAsType(source, R.id.topic_detail_recycler, "field 'mTopicDetailRecycler'", RecyclerView.class);
        target.mSwView = finder.findRequiredViewAsType(source, R.id.sw_view, "field 'mSwView'", SwipeRefreshLayout.class);
        // iv_return and iv_release are not stored on the activity. Their only record is the field
        // here, which is needed to detach the listener later, and the activity must tell the two
        // apart by the id of v.
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        this.viewIvReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
        this.viewIvRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mTvTitle = null;
        t.mIvReturnTop = null;
        t.mTopicDetailRecycler = null;
        t.mSwView = null;
        // Each listener captures target, so it is removed before its view handle is dropped.
        this.viewIvReturnTop.setOnClickListener(null);
        this.viewIvReturnTop = null;
        this.viewIvReturn.setOnClickListener(null);
        this.viewIvReturn = null;
        this.viewIvRelease.setOnClickListener(null);
        this.viewIvRelease = null;
        this.target = null;
    }
}
