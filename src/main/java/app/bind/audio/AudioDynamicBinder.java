/*
 * Wires an AudioDynamicActivity's layout into its fields and click handlers, and undoes that
 * wiring. The constructor looks up each view through the Finder and stores typed references on the
 * target. It also keeps the three clickable views in private fields so unbind can detach their
 * listeners later. unbind reverses this: it nulls the target's view fields, removes the listeners,
 * then drops the target, so a second call fails.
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
import com.jalvelor.fentian.ui.trend.activity.AudioDynamicActivity;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;

public class AudioDynamicBinder<T extends AudioDynamicActivity> implements Unbinder {
    public T target;
    private View view;
    private View view2;
    private View view3;

    /**
     * Every lookup here is required: a view absent from source, or of another type, makes the
     * Finder throw with the quoted description in the message, and the target is left partly
     * bound.
     */
    public AudioDynamicBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mAudioRecycler = finder.findRequiredViewAsType(source, R.id.audio_recycler, "field 'mAudioRecycler'", RecyclerView.class);
        View view = finder.findRequiredView(source, R.id.iv_return_top, "field 'mIvReturnTop' and method 'onViewClicked'");
        target.mIvReturnTop = finder.castView(view, R.id.iv_return_top, "field 'mIvReturnTop'", ImageView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This view calls the no-argument handler, while iv_return and iv_release share
                // the View overload and receive the clicked view so the handler can tell them
                // apart.
                target.onViewClicked();
            }
        });
        target.mTopAudioView = finder.findRequiredViewAsType(source, R.id.top_audio_view, "field 'mTopAudioView'", AudioTopView.class);
        target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
        View view2 = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag; it is null only after a completed unbind, so calling
        // unbind twice throws.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.mTvTitle = null;
        target.mAudioRecycler = null;
        target.mIvReturnTop = null;
        target.mTopAudioView = null;
        target.mSwLayout = null;
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.target = null;
    }
}
