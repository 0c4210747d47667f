/*
 * Populates five view fields on a ShareFragment and attaches one debounced click listener, then
 * reverses both in unbind. The clicked area is not stored on the target; the binder keeps it
 * privately so unbind can detach the listener before clearing target.
 */
package app.bind.share;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.share.activity.ShareFragment;

/**
 * Binds a ShareFragment's rank views. Only layout_details is clickable.
 */
public class ShareFragmentBinder<T extends ShareFragment> implements Unbinder {
    public T target;
    private View view;

    /**
     * The listener is attached before the last three rank fields are bound, so if one of those
     * lookups throws, layout_details already carries a listener bound to a partly filled target.
     */
    public ShareFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mShareRecycler = finder.findRequiredViewAsType(source, R.id.share_recycler, "field 'mShareRecycler'", RecyclerView.class);
        target.mShareTvRankName = finder.findRequiredViewAsType(source, R.id.share_tv_rank_name, "field 'mShareTvRankName'", TextView.class);
        View view = finder.findRequiredView(source, R.id.layout_details, "method 'onViewClicked'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The click discards the view and calls the no-argument handler, so the fragment
                // gets no indication of which view fired; here only one can.
                target.onViewClicked();
            }
        });
        target.mShareTvRank = finder.findRequiredViewAsType(source, R.id.share_tv_rank, "field 'mShareTvRank'", TextView.class);
        target.mShareTvMyCurrentRank = finder.findRequiredViewAsType(source, R.id.share_tv_my_current_rank, "field 'mShareTvMyCurrentRank'", TextView.class);
        target.mLayoutShareRank = finder.findRequiredViewAsType(source, R.id.layout_share_rank, "field 'mLayoutShareRank'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because target was cleared at the end of the first.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.mShareRecycler = null;
        target.mShareTvRankName = null;
        target.mShareTvRank = null;
        target.mShareTvMyCurrentRank = null;
        target.mLayoutShareRank = null;
        this.view.setOnClickListener(null);
        this.view = null;
        this.target = null;
    }
}
