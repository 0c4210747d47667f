/*
 * Wires a GiftReceiveActivity's layout into its fields: the title, the right text, the right title
 * icon and the gift list. The constructor also routes clicks on the return icon to the activity's
 * onViewClicked. Unbind nulls the fields, removes the click listener and drops the target. It may
 * run once per binder.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.GiftReceiveActivity;

public class GiftReceiveActivityBinder<T extends GiftReceiveActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so that unbind can detach the click listener it set.
     */
    private View returnView;

    public GiftReceiveActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        target.mRcvGiftList = finder.findRequiredViewAsType(source, R.id.rcv_gift_list, "field 'mRcvGiftList'", RecyclerView.class);
        View view;
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        returnView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so the return action cannot fire twice in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvTitleRight = null;
        target.mRcvGiftList = null;

        // The listener is removed before the reference is dropped, so the view stops holding a
        // listener that points at the activity.
        returnView.setOnClickListener(null);
        returnView = null;

        this.target = null;
    }
}
