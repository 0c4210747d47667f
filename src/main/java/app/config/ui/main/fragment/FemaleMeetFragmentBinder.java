/*
 * Looks up three required views of a FemaleMeetFragment layout in the constructor and stores them
 * in the fragment's fields: the meet list, the swipe-refresh container and the loading-status
 * layout. Unbind reverses this by nulling each field and the target.
 */
package app.config.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.FemaleMeetFragment;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

public class FemaleMeetFragmentBinder<T extends FemaleMeetFragment> implements Unbinder {
    public T target;
    public FemaleMeetFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mRcvMeetList = finder.findRequiredViewAsType(source, R.id.rcv_meet_list, "field 'mRcvMeetList'", RecyclerView.class);
        // The swipe layout is found by the sw_layout id, the same id the customer list binder
        // uses, but it is stored in a differently named field.
        target.mSwpView = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwpView'", SwipeRefreshLayout.class);
        target.mLoadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingStatusLayout.class);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind: the target reference is gone after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

              target.mRcvMeetList = null;
              target.mSwpView = null;
              target.mLoadingLayout = null;

        this.target = null;
    }
}
