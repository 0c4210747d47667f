/*
 * Binds an AudioPlayerView's view fields to views found by id in source, and wires three debounced
 * click listeners that forward to the target's handler methods. The constructor does all lookups
 * at once; unbind reverses it by nulling the fields, removing the listeners and dropping the
 * target. The clicked views are kept in fields so unbind can detach their listeners.
 */
package app.audio.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.widget.audio_play_view.AudioPlayerView;
import com.jalvelor.fentian.ui.trend.widget.audio_play_view.VisualizerView;

public class AudioPlayerViewBinder<T extends AudioPlayerView> implements Unbinder {
    public T target;

    private View changeCoverView;
    private View deleteView;
    private View playPhotoView;

    /**
     * Each findRequired call throws when its id is absent from source, and its description string
     * names the field or method in that error.
     */
    public AudioPlayerViewBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mIvBac = finder.findRequiredViewAsType(source, R.id.iv_bac, "field 'mIvBac'", ImageView.class);
        target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mVisualView = finder.findRequiredViewAsType(source, R.id.visual_view, "field 'mVisualView'", VisualizerView.class);
        target.mLayoutAudio = finder.findRequiredViewAsType(source, R.id.layout_audio, "field 'mLayoutAudio'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.change_cover, "field 'mChangeCover' and method 'onMChangeCoverClicked'");
        target.mChangeCover = finder.castView(view, R.id.change_cover, "field 'mChangeCover'", TextView.class);
        changeCoverView = view;
        // DebouncingOnClickListener ignores further clicks until its debounce resets, so a fast
        // double tap triggers the handler once.
        changeCoverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMChangeCoverClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onMIvDeleteClicked'");
        target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        deleteView = view;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMIvDeleteClicked();
            }
        });
        // iv_play is looked up twice: once typed as the mIvPlay field and once as the view that
        // receives the play click.
        target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        view = finder.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
        playPhotoView = view;
        playPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binder can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBac = null;
        target.mIvPhoto = null;
        target.mTvTime = null;
        target.mVisualView = null;
        target.mLayoutAudio = null;
        target.mChangeCover = null;
        target.mIvDelete = null;
        target.mIvPlay = null;

        // Listeners are cleared before the references are dropped so the views no longer hold
        // callbacks into the target.
        changeCoverView.setOnClickListener(null);
        changeCoverView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        playPhotoView.setOnClickListener(null);
        playPhotoView = null;

        this.target = null;
    }
}
