/*
 * Binds the search layout of a RecListHeaderHolder into mLayoutSearch and sends its clicks,
 * debounced, to the holder's no-argument onViewClicked. unbind reverses the binding once; it
 * throws IllegalStateException if target is already null.
 */
package app.ui.binding.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.holder.RecListHeaderHolder;

/**
 * ViewHolder的ButterKnife实现
 */
public class ViewHolderUnbinder<T extends RecListHeaderHolder> implements Unbinder {
    public T target;

    private View layoutSearchView;

    public ViewHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onViewClicked'");
        target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
        layoutSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field reset. The local copy still reaches the holder, so
        // the order does not affect the lines below.
        this.target = null;

        target.mLayoutSearch = null;

        // Removing the listener drops the callback into the holder before the view reference is
        // released.
        layoutSearchView.setOnClickListener(null);
        layoutSearchView = null;
    }
}
