/*
 * Binds BlacklistActivity's return icon, title and RecyclerView to the activity's fields. The
 * return icon alone gets a debouncing click listener. unbind nulls the three fields, detaches that
 * listener and clears target, and throws if target is already null.
 */
package app.setting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.BlacklistActivity;

public class BlacklistActivityViewBinder<T extends BlacklistActivity> implements Unbinder {
	public T target;

	private View returnView;

	public BlacklistActivityViewBinder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// Throws here if iv_return is not under source.
		view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
		target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
		returnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// onViewClicked takes no argument on this screen, so the clicked View is not
				// passed on; only this one view calls it.
				target.onViewClicked();
			}
		});
		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		// The list view must be a RecyclerView, or the typed lookup throws.
		target.mBlacklistRecycler = finder.findRequiredViewAsType(source, R.id.blacklist_recycler, "field 'mBlacklistRecycler'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T t = this.target;
		// Reached on a second unbind, because the first one set target to null.
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		t.mIvReturn = null;
		t.mTvTitle = null;
		t.mBlacklistRecycler = null;

		// Detaching the listener drops its reference to the activity.
		returnView.setOnClickListener(null);
		returnView = null;

		this.target = null;
	}
}
