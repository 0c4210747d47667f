/*
 * Binds an AudioSelectActivity's title, audio list and loading layout into its fields, and routes
 * the iv_return click to onViewClicked() with no argument. That view is the only one with a
 * listener, so it is the only view the binder keeps. unbind nulls the three fields, detaches the
 * listener and clears target, and it throws if called again.
 */
package app.bind.audio;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.AudioSelectActivity;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

public class AudioSelectBinder<T extends AudioSelectActivity> implements Unbinder {
    public T target;
    private View view;

    public AudioSelectBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRcvAudioList = finder.findRequiredViewAsType(source, R.id.rcv_audio_list, "field 'mRcvAudioList'", RecyclerView.class);
        target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
        // iv_return is looked up for its click only; the target has no field for it, yet an absent
        // view still throws because the lookup is required.
        View view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.mTvTitle = null;
        target.mRcvAudioList = null;
        target.mLoadingStatusLayout = null;
        this.view.setOnClickListener(null);
        this.view = null;
        this.target = null;
    }
}
