/*
 * Connects an AudioRecordActivity's recording screen views to its fields and routes ten clickable
 * views to one handler. The constructor fills nineteen view fields on the target through the
 * Finder. For each clickable view it keeps a private reference and attaches a debouncing listener
 * that forwards the clicked view to onViewClicked(View). unbind undoes both halves and then clears
 * target; construction must finish before unbind, since unbind dereferences every stored view.
 */
package app.bind.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.AudioRecordActivity;
import com.jalvelor.fentian.widget.RippleDiffuse;

public class AudioRecordBinder<T extends AudioRecordActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared last in unbind; a null value marks the binder as already
     * unbound.
     */
    public T target;
    /**
     * view through view10 hold only the clickable views, numbered in binding order, so unbind can
     * remove their listeners; non-clickable views are reachable only through the target's fields.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;

    /**
     * target is final so the anonymous listeners can capture it directly; because they hold it,
     * unbind must detach every listener or the views keep the activity reachable.
     */
    public AudioRecordBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        // For views that are both fields and click targets, the view is first found untyped, then
        // castView checks its type; a mismatch throws with the field description, and the untyped
        // view is the one that gets the listener.
        View view = finder.findRequiredView(source, R.id.iv_bg_audio_control, "field 'mIvBgAudioControl' and method 'onViewClicked'");
        target.mIvBgAudioControl = finder.castView(view, R.id.iv_bg_audio_control, "field 'mIvBgAudioControl'", ImageView.class);
        // The local variable shadows the field of the same name, so this. is needed to store the
        // reference that unbind uses.
        this.view = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a quick double tap reaches onViewClicked once; the flag is
        // shared by all such listeners, so a tap on another bound view in that same pass is
        // dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All ten listeners pass the clicked view, so onViewClicked must tell the ten
                // sources apart itself from the view it receives.
                target.onViewClicked(clickedView);
            }
        });
        target.mBgAudioName = finder.findRequiredViewAsType(source, R.id.bg_audio_name, "field 'mBgAudioName'", TextView.class);
        target.mTvRecIngTip = finder.findRequiredViewAsType(source, R.id.tv_rec_ing_tip, "field 'mTvRecIngTip'", TextView.class);
        View view2 = finder.findRequiredView(source, R.id.rl_bg_container, "field 'mRlBgContainer' and method 'onViewClicked'");
        target.mRlBgContainer = finder.castView(view2, R.id.rl_bg_container, "field 'mRlBgContainer'", RelativeLayout.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvBg = finder.findRequiredViewAsType(source, R.id.tv_bg, "field 'mTvBg'", TextView.class);
        // mSkBar is bound as a field only; this binder sets no listener on it.
        target.mSkBar = finder.findRequiredViewAsType(source, R.id.sk_bar, "field 'mSkBar'", SeekBar.class);
        target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
        target.mTvRecTime = finder.findRequiredViewAsType(source, R.id.tv_rec_time, "field 'mTvRecTime'", TextView.class);
        View view3 = finder.findRequiredView(source, R.id.iv_restart, "field 'mIvRestart' and method 'onViewClicked'");
        target.mIvRestart = finder.castView(view3, R.id.iv_restart, "field 'mIvRestart'", ImageView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Icon and label pairs such as iv_restart and tv_restart are separate click targets that
        // both reach the same handler with different views.
        View view4 = finder.findRequiredView(source, R.id.tv_restart, "field 'mTvRestart' and method 'onViewClicked'");
        target.mTvRestart = finder.castView(view4, R.id.tv_restart, "field 'mTvRestart'", TextView.class);
        this.view4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view5 = finder.findRequiredView(source, R.id.rp_control, "field 'mRpControl' and method 'onViewClicked'");
        target.mRpControl = finder.castView(view5, R.id.rp_control, "field 'mRpControl'", RippleDiffuse.class);
        this.view5 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view6 = finder.findRequiredView(source, R.id.iv_complete, "field 'mIvComplete' and method 'onViewClicked'");
        target.mIvComplete = finder.castView(view6, R.id.iv_complete, "field 'mIvComplete'", ImageView.class);
        this.view6 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view7 = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
        target.mTvComplete = finder.castView(view7, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        this.view7 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view8 = finder.findRequiredView(source, R.id.tv_rec_tip, "field 'mTvRecTip' and method 'onViewClicked'");
        target.mTvRecTip = finder.castView(view8, R.id.tv_rec_tip, "field 'mTvRecTip'", TextView.class);
        this.view8 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view9 = finder.findRequiredView(source, R.id.tv_rec_web, "field 'mTvRecWeb' and method 'onViewClicked'");
        target.mTvRecWeb = finder.castView(view9, R.id.tv_rec_web, "field 'mTvRecWeb'", TextView.class);
        this.view9 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_center_status, "field 'mTvStatus'", TextView.class);
        target.mIvRecordStatus = finder.findRequiredViewAsType(source, R.id.iv_center_status, "field 'mIvRecordStatus'", ImageView.class);
        // tv_cancel is a click target without a field, so the reference stored here is the only
        // one this binder keeps to it.
        View view10 = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        this.view10 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails fast on a second unbind rather than dereferencing the already nulled view fields
        // below.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        // Nulling the fields lets the activity release the view hierarchy; any activity code that
        // reads these fields afterwards sees null.
        target.mIvBg = null;
        target.mIvHeader = null;
        target.mIvBgAudioControl = null;
        target.mBgAudioName = null;
        target.mTvRecIngTip = null;
        target.mRlBgContainer = null;
        target.mTvBg = null;
        target.mSkBar = null;
        target.mTvProgress = null;
        target.mTvRecTime = null;
        target.mIvRestart = null;
        target.mTvRestart = null;
        target.mRpControl = null;
        target.mIvComplete = null;
        target.mTvComplete = null;
        target.mTvRecTip = null;
        target.mTvRecWeb = null;
        target.mTvStatus = null;
        target.mIvRecordStatus = null;
        // Each listener is removed before its reference is dropped, because the listener captures
        // target and the view may outlive this binder.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
        this.view5.setOnClickListener(null);
        this.view5 = null;
        this.view6.setOnClickListener(null);
        this.view6 = null;
        this.view7.setOnClickListener(null);
        this.view7 = null;
        this.view8.setOnClickListener(null);
        this.view8 = null;
        this.view9.setOnClickListener(null);
        this.view9 = null;
        this.view10.setOnClickListener(null);
        this.view10 = null;
        this.target = null;
    }
}
