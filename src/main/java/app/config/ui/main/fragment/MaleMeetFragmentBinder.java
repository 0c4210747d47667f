/*
 * Binds a MaleMeetFragment's background and animation images, two title-and-price text pairs and
 * three clickable containers. Clicks on rl_bottom_container, ll_god_girl and ll_normal_girl go to
 * the fragment's onClick. Each clickable view here also fills a fragment field, and the binder
 * keeps its own copy so unbind can detach the listener. unbind clears nine fields, then the three
 * listeners, then target, and a repeat call throws.
 */
package app.config.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.MaleMeetFragment;

/**
 * 为 {@link MaleMeetFragment} 绑定视图和点击事件的 ButterKnife 绑定类。
 */
public class MaleMeetFragmentBinder<T extends MaleMeetFragment>  implements Unbinder {
    /**
     * Null after unbind; the guard in unbind reads it.
     */
    public T target;
    /**
     * The binder's own copies of the three clickable views, used only to remove their listeners in
     * unbind.
     */
    private View viewRlBottomContainer;
    private View viewLlGodGirl;
    private View viewLlNormalGirl;

    /**
     * Lookups run in the order shown and each is required, so a missing id throws part-way with
     * the earlier fields already assigned.
     */
    public MaleMeetFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // View-only fields are typed and checked in a single findRequiredViewAsType call.
        target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvAni = finder.findRequiredViewAsType(source, R.id.iv_ani, "field 'mIvAni'", ImageView.class);
        // Clickable views take two steps: an untyped lookup for the listener, then castView to
        // check the type for the field.
        view = finder.findRequiredView(source, R.id.rl_bottom_container, "field 'mRlBottomContainer' and method 'onClick'");
        target.mRlBottomContainer = finder.castView(view, R.id.rl_bottom_container, "field 'mRlBottomContainer'", RelativeLayout.class);
        viewRlBottomContainer = view;
        // All three listeners pass the clicked view, so onClick receives rl_bottom_container,
        // ll_god_girl or ll_normal_girl.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mTvGodGirl and mTvGodPrice are looked up on their own, separately from their container
        // ll_god_girl.
        target.mTvGodGirl = finder.findRequiredViewAsType(source, R.id.tv_god_girl, "field 'mTvGodGirl'", TextView.class);
        target.mTvGodPrice = finder.findRequiredViewAsType(source, R.id.tv_god_price, "field 'mTvGodPrice'", TextView.class);
        view = finder.findRequiredView(source, R.id.ll_god_girl, "field 'mLlGodGirl' and method 'onClick'");
        target.mLlGodGirl = finder.castView(view, R.id.ll_god_girl, "field 'mLlGodGirl'", LinearLayout.class);
        viewLlGodGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvNormalGirl = finder.findRequiredViewAsType(source, R.id.tv_normal_girl, "field 'mTvNormalGirl'", TextView.class);
        target.mTvNormalPrice = finder.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'mTvNormalPrice'", TextView.class);
        view = finder.findRequiredView(source, R.id.ll_normal_girl, "field 'mLlNormalGirl' and method 'onClick'");
        target.mLlNormalGirl = finder.castView(view, R.id.ll_normal_girl, "field 'mLlNormalGirl'", LinearLayout.class);
        viewLlNormalGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Fields can be nulled before the listeners are removed, because the listeners call the
        // captured target rather than reading these fields.
        target.mIvBg = null;
        target.mIvAni = null;
        target.mRlBottomContainer = null;
        target.mTvGodGirl = null;
        target.mTvGodPrice = null;
        target.mLlGodGirl = null;
        target.mTvNormalGirl = null;
        target.mTvNormalPrice = null;
        target.mLlNormalGirl = null;

        // Detaching the listeners releases the captured fragment reference they hold.
        viewRlBottomContainer.setOnClickListener(null);
        viewRlBottomContainer = null;
        viewLlGodGirl.setOnClickListener(null);
        viewLlGodGirl = null;
        viewLlNormalGirl.setOnClickListener(null);
        viewLlNormalGirl = null;

        // Set last so a repeated unbind hits the guard.
        this.target = null;
    }
}
