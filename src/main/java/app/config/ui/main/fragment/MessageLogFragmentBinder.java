/*
 * Binds a MessageLogFragment's message-log recycler, swipe-refresh layout and loading-status
 * layout to its fields, and nulls them on unbind; no clicks are wired.
 */
package app.config.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.MessageLogFragment;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

/**
 * 为 {@link MessageLogFragment} 绑定视图的 ButterKnife 绑定类。
 */

public class MessageLogFragmentBinder<T extends MessageLogFragment> implements Unbinder {
    public T target;

    /**
     * The recycler field mReceiveGiftRecycler is bound to rcv_msg_log. All three lookups are
     * required and throw if an id is missing or the type differs.
     */
    public MessageLogFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mReceiveGiftRecycler = finder.findRequiredViewAsType(source, R.id.rcv_msg_log, "field 'mReceiveGiftRecycler'", RecyclerView.class);
        target.mSwpView = finder.findRequiredViewAsType(source, R.id.swp_view, "field 'mSwpView'", SwipeRefreshLayout.class);
        target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeat unbind, which throws IllegalStateException instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReceiveGiftRecycler = null;
        target.mSwpView = null;
        target.mLoadingStatusLayout = null;


        // Cleared last so the guard rejects any later call.
        this.target = null;
    }
}
