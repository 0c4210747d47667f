/*
 * Binds a MeetFragment's indicator and view pager, and sends clicks on go_back to the fragment's
 * no-argument onClick. unbind undoes both and may be called only once.
 */
package app.config.ui.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.MeetFragment;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;

/**
 * 为 {@link MeetFragment} 绑定视图和点击事件的 ButterKnife 绑定类。
 */
public class MeetFragmentBinder<T extends MeetFragment>  implements Unbinder {
    public T target;

    /**
     * Holds the go_back view, which has no fragment field, so unbind can remove its listener.
     */
    private View viewIvReturn;

    public MeetFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // A single lookup without a cast, because only the click is bound.
        View view = finder.findRequiredView(source, R.id.go_back, "method 'onClick'");
        viewIvReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, since onClick takes no argument.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind instead of dereferencing the already-null viewIvReturn.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mMagicIndicator = null;
        target.mViewPager = null;

        viewIvReturn.setOnClickListener(null);
        viewIvReturn = null;
        this.target = null;

    }
}
