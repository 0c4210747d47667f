/*
 * Binds a ShareForMoneyActivity's share screen: sixteen view fields on the target and five click
 * targets, all routed to onViewClicked(View). The constructor finds each view through the Finder,
 * casting where a view is both a field and a click target, and saves the clickable ones in view to
 * view5 for unbind. unbind nulls the fields, strips the five listeners, then clears target, which
 * makes a second unbind throw.
 */
package app.bind.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.share.activity.ShareForMoneyActivity;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;

public class ShareForMoneyBinder<T extends ShareForMoneyActivity> implements Unbinder {
    public T target;
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    /**
     * Any required id absent from source, or bound to a view of another type, throws before the
     * remaining fields are set, leaving the target partly bound.
     */
    public ShareForMoneyBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
        target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
        this.view = view;
        // The debouncing listener forwards only the first of rapid taps; the return icon and the
        // title's right text share the handler and are told apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = finder.castView(view2, R.id.tv_right, "field 'mTvRight'", TextView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The tab indicator and view pager are bound as plain fields; this binder only stores them
        // and attaches nothing.
        target.mShareCommentTab = finder.findRequiredViewAsType(source, R.id.share_comment_tab, "field 'mShareCommentTab'", MagicIndicator.class);
        target.mShareViewpager = finder.findRequiredViewAsType(source, R.id.share_viewpager, "field 'mShareViewpager'", ViewPager.class);
        target.mTvCustom = finder.findRequiredViewAsType(source, R.id.tv_custom_id, "field 'mTvCustom'", TextView.class);
        target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
        target.mShareTvBoyCount = finder.findRequiredViewAsType(source, R.id.share_tv_boy_count, "field 'mShareTvBoyCount'", TextView.class);
        target.mShareTvGirlCount = finder.findRequiredViewAsType(source, R.id.share_tv_girl_count, "field 'mShareTvGirlCount'", TextView.class);
        // tv_copy and tv_share_notice are both fields on the target and click targets, so each is
        // found untyped, cast, and kept for listener removal.
        View view3 = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
        target.mTvCopy = finder.castView(view3, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view4 = finder.findRequiredView(source, R.id.tv_share_notice, "field 'mTvShareNotice' and method 'onViewClicked'");
        target.mTvShareNotice = finder.castView(view4, R.id.tv_share_notice, "field 'mTvShareNotice'", TextView.class);
        this.view4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The four divided labels and the balance and person views get no listener here; nulling
        // them in unbind is all the cleanup they need.
        target.mTvBoyOneDivided = finder.findRequiredViewAsType(source, R.id.tv_boy_one_divided, "field 'mTvBoyOneDivided'", TextView.class);
        target.mTvBoyTwoDivided = finder.findRequiredViewAsType(source, R.id.tv_boy_two_divided, "field 'mTvBoyTwoDivided'", TextView.class);
        target.mTvGirlOneDivided = finder.findRequiredViewAsType(source, R.id.tv_girl_one_divided, "field 'mTvGirlOneDivided'", TextView.class);
        target.mTvGirlTwoDivided = finder.findRequiredViewAsType(source, R.id.tv_girl_two_divided, "field 'mTvGirlTwoDivided'", TextView.class);
        target.mShareTvBal = finder.findRequiredViewAsType(source, R.id.share_tv_bal, "field 'mShareTvBal'", TextView.class);
        target.mShareTvPerson = finder.findRequiredViewAsType(source, R.id.share_tv_person, "field 'mShareTvPerson'", TextView.class);
        // btn_recommend has no field on the target; view5 is the binder's only reference to it,
        // used to detach its listener.
        View view5 = finder.findRequiredView(source, R.id.btn_recommend, "method 'onViewClicked'");
        this.view5 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a completed unbind, so this guard stops the nulled view fields
        // below from being dereferenced.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.mIvReturn = null;
        target.mTvRight = null;
        target.mShareCommentTab = null;
        target.mShareViewpager = null;
        target.mTvCustom = null;
        target.mRlLayout = null;
        target.mShareTvBoyCount = null;
        target.mShareTvGirlCount = null;
        target.mTvCopy = null;
        target.mTvShareNotice = null;
        target.mTvBoyOneDivided = null;
        target.mTvBoyTwoDivided = null;
        target.mTvGirlOneDivided = null;
        target.mTvGirlTwoDivided = null;
        target.mShareTvBal = null;
        target.mShareTvPerson = null;
        // Listeners are removed because each one captured target; left attached, a view outliving
        // the activity would keep it reachable and could still call its handler.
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
        this.target = null;
    }
}
