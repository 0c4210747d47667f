/*
 * Connects AboutActivity's layout views to its fields and click handler, and later undoes that.
 * The constructor uses the Finder to find each view by id in source and stores it in the target's
 * field. Five views also get a debouncing listener that passes the clicked View to
 * target.onViewClicked, so that one handler can tell them apart by id. Those five views are kept
 * in private fields so unbind can detach their listeners. unbind clears the target's fields, the
 * listeners and target itself, and can succeed only once.
 */
package app.setting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.AboutActivity;

public class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
	 */
	public T target;

	/**
	 * These views are held only so unbind can remove their click listeners.
	 */
	private View returnView;
	private View givePraiseView;
	private View updateCheckView;
	private View protocolView;
	private View copyrightView;

	public AboutActivityUnbinder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// findRequiredView throws if iv_return is not under source; the description string names
		// the field and handler in that error, so a layout missing an id fails during binding
		// rather than on first use.
		view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
		// castView checks that the found view really is an ImageView before assigning it.
		target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
		returnView = view;
		// Butter Knife's debouncing listener ignores a click that arrives before the previous one
		// has been handled, so a quick double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// These views are only displayed: each is found and type-checked in one call and gets no
		// listener.
		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
		target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
		target.mAboutTvVersion = finder.findRequiredViewAsType(source, R.id.about_tv_version, "field 'mAboutTvVersion'", TextView.class);
		target.mAboutRecycler = finder.findRequiredViewAsType(source, R.id.about_recycler, "field 'mAboutRecycler'", RecyclerView.class);
		view = finder.findRequiredView(source, R.id.layout_give_praise, "field 'mLayoutGivePraise' and method 'onViewClicked'");
		target.mLayoutGivePraise = finder.castView(view, R.id.layout_give_praise, "field 'mLayoutGivePraise'", RelativeLayout.class);
		givePraiseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.update_check, "field 'mUpdateCheck' and method 'onViewClicked'");
		target.mUpdateCheck = finder.castView(view, R.id.update_check, "field 'mUpdateCheck'", RelativeLayout.class);
		updateCheckView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
		target.mTvProtocol = finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
		protocolView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// tv_copyright has no field on the target and is bound only for its listener. That is why
		// unbind nulls no field for it but still detaches the listener.
		view = finder.findRequiredView(source, R.id.tv_copyright, "method 'onViewClicked'");
		copyrightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		// After the first unbind, target is null, so a second call ends here with an exception
		// instead of touching cleared views.
		T t = this.target;
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		t.mIvReturn = null;
		t.mTvTitle = null;
		t.mTvRight = null;
		t.mIvTitleRight = null;
		t.mAboutTvVersion = null;
		t.mAboutRecycler = null;
		t.mLayoutGivePraise = null;
		t.mUpdateCheck = null;
		t.mTvProtocol = null;

		// Removing each listener drops the anonymous class's reference to target, so the views
		// stop holding the activity.
		returnView.setOnClickListener(null);
		returnView = null;
		givePraiseView.setOnClickListener(null);
		givePraiseView = null;
		updateCheckView.setOnClickListener(null);
		updateCheckView = null;
		protocolView.setOnClickListener(null);
		protocolView = null;
		copyrightView.setOnClickListener(null);
		copyrightView = null;

		// Cleared last, so a repeated unbind is caught by the check above.
		this.target = null;
	}
}
