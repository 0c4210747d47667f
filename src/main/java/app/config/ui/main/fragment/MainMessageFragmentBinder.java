/*
 * Binds a MainMessageFragment's indicator, view pager, layout and add button to its fields. Clicks
 * on iv_add, tv_hide_self and iv_list go to the fragment's onClick along with the clicked view.
 * The constructor keeps each clickable view so unbind can remove its listener. unbind clears the
 * four fields, then the three listeners, then target, and it refuses a second call.
 */
package app.config.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.fragment.MainMessageFragment;
import com.jalvelor.fentian.widget.magicindicator.MagicIndicator;

/**
 * 为 {@link MainMessageFragment} 绑定视图和点击事件的 ButterKnife 绑定类。
 */
public class MainMessageFragmentBinder<T extends MainMessageFragment> implements Unbinder {
    public T target;

    /**
     * Only viewIvAdd has a matching fragment field; the other two views are kept only so their
     * listeners can be removed.
     */
    private View viewIvAdd;
    private View viewTvHideSelf;
    private View viewIvList;

    /**
     * Lookups are required, so a missing id or a mismatched type throws and leaves the earlier
     * fields already set.
     */
    public MainMessageFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The same main_indicator id is bound by other binders, but the lookup is scoped to this
        // source.
        target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
        target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMessageViewpager = finder.findRequiredViewAsType(source, R.id.message_viewpager, "field 'mMessageViewpager'", ViewPager.class);
        target.mLlLayout = finder.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
        // tv_hide_self is bound for its click only.
        view = finder.findRequiredView(source, R.id.tv_hide_self, "method 'onClick'");
        viewTvHideSelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_list, "method 'onClick'");
        viewIvList = view;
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
        // Throws on a repeat unbind instead of dereferencing the already-null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMagicIndicator = null;
        target.mIvAdd = null;
        target.mMessageViewpager = null;
        target.mLlLayout = null;

        // Removing the listeners drops the references they held to the captured target.
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewTvHideSelf.setOnClickListener(null);
        viewTvHideSelf = null;
        viewIvList.setOnClickListener(null);
        viewIvList = null;
        this.target = null;
    }
}
